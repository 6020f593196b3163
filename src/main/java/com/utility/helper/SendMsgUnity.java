/*
 * Forwards a message to a Unity object method, dropping it silently if any argument is null or the
 * tag or callback is empty.
 */
package com.utility.helper;

import android.annotation.SuppressLint;

import com.unity3d.player.UnityPlayer;

public class SendMsgUnity {
	public static final String LOG_TAG = "Unity";

	@SuppressLint("NewApi")
	public static void SendMsgToUnity(String tag, String callback, String msg) {
		if (tag == null || msg == null || callback == null) {

		}
		else
			if (tag.isEmpty() || callback.isEmpty())
			{

			}
			else {
				UnityPlayer.UnitySendMessage(tag, callback, msg);

			}
	}
}
