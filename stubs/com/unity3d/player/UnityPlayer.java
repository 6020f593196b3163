// Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer): not the engine. It holds
// the current activity and writes each message meant for the game to the log, tag "UnitySendMessage".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		// This only logs; Unity would send the message to the game object.
		Log.i("UnitySendMessage", gameObject + "." + methodName + ": " + message);
	}
}
