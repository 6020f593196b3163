// Stand-in for the Unity engine's host activity (com.unity3d.player.UnityPlayerActivity): not the
// engine. When created it makes itself UnityPlayer.currentActivity, as the engine's player does.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}
