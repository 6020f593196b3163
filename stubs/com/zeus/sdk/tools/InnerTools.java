// Stand-in for the outside SDK's inner tools (com.zeus.sdk): not the SDK. No custom parameter is
// configured.
package com.zeus.sdk.tools;

import android.util.Log;

public class InnerTools {
	public static String getCustomParam() {
		Log.d("InnerTools", "getCustomParam");
		return null;
	}
}
