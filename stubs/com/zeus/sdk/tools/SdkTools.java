// Stand-in for the outside SDK's platform tools (com.zeus.sdk.tools.SdkTools): not the SDK. Calls
// log their name and arguments; no switch is on; every redemption code is refused unless a test's
// own call to acceptRedemptionCode accepts it.
package com.zeus.sdk.tools;

import android.util.Log;

import com.zeus.sdk.DataCallback;
import com.zeus.sdk.base.AresAwardCallback;

import java.util.HashSet;
import java.util.Set;

public class SdkTools {
	private static final String TAG = "SdkTools";
	private static final Set<String> acceptedCodes = new HashSet<>();

	public static void callPhone(String phoneNumber) { Log.d(TAG, "callPhone " + phoneNumber); }
	public static void joinQQGroup(String key) { Log.d(TAG, "joinQQGroup " + key); }
	public static void skipQQChat(String key) { Log.d(TAG, "skipQQChat " + key); }

	public static void launchAppStore(String packageName, String key) {
		Log.d(TAG, "launchAppStore " + packageName + " " + key);
	}

	public static void gotoMarket(AresAwardCallback callback) {
		Log.d(TAG, "gotoMarket");
		callback.onAward("market");
	}

	public static boolean showBuyButton() {
		Log.d(TAG, "showBuyButton");
		return false;
	}

	public static boolean swichState(String name) {
		Log.d(TAG, "swichState " + name);
		return false;
	}

	public static long getStandardTime() {
		Log.d(TAG, "getStandardTime");
		return System.currentTimeMillis();
	}

	public static String getChannelName() {
		Log.d(TAG, "getChannelName");
		return "test";
	}

	public static void acceptRedemptionCode(String code) {
		acceptedCodes.add(code);
	}

	public static void useRedemptionCode(String code, DataCallback<String> callback) {
		Log.d(TAG, "useRedemptionCode " + code);
		if (acceptedCodes.remove(code))
			callback.onSuccess("redeemed " + code);
		else
			callback.onFailed(404, "unknown code " + code);
	}
}
