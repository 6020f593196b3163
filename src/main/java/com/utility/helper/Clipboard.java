/*
 * Reads and writes plain text on the system clipboard for Unity callers, fetching the
 * ClipboardManager from the current Unity activity on first use. A read takes the first item's
 * text and then overwrites the clipboard with an empty string, so each copied text is handed back
 * only once.
 */
package com.utility.helper;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

@SuppressLint("NewApi")
public class Clipboard  {

	private static ClipboardManager	m_ClipboardManager	= null;

	public static String AndroidGetMsgFromClipboard(){
		EnsureManagerInstance();
		String text = "";
		if(m_ClipboardManager.hasPrimaryClip()){
			CharSequence clipText = m_ClipboardManager.getPrimaryClip().getItemAt(0).getText();
			// With no clip the empty string is returned; a clip whose first item carries no text
			// returns null.
			text = clipText != null ? clipText.toString() : null;
			AndroidSetMsgToClipboard("");
		}
		return text;
	}

	public static boolean AndroidSetMsgToClipboard(String msg){
		EnsureManagerInstance();
		ClipData clipData = ClipData.newPlainText("text",msg);
		m_ClipboardManager.setPrimaryClip(clipData);

		Log.v("Unity","set msg to clipboard " + msg);
		return true;
	}

	private static void EnsureManagerInstance(){
		if(null == m_ClipboardManager){
			m_ClipboardManager = (ClipboardManager)UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		}
	}

}
