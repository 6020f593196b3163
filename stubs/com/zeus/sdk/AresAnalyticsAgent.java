// Stand-in for the outside SDK's analytics (com.zeus.sdk): not the SDK. Each call only logs its
// name and arguments.
package com.zeus.sdk;

import android.util.Log;

import java.util.Map;

public class AresAnalyticsAgent {
	private static final String TAG = "AresAnalyticsAgent";

	public static void startLevel(String level) { Log.d(TAG, "startLevel " + level); }
	public static void finishLevel(String level) { Log.d(TAG, "finishLevel " + level); }
	public static void failLevel(String level) { Log.d(TAG, "failLevel " + level); }

	public static void pay(double cash, String currencyType, int virtualCurrencyAmount, double virtualCurrencyPrice) {
		Log.d(TAG, "pay " + cash + " " + currencyType + " " + virtualCurrencyAmount + " " + virtualCurrencyPrice);
	}

	public static void onEvent(String eventId) { Log.d(TAG, "onEvent " + eventId); }

	public static void onEvent(String eventId, Map<String, String> args) {
		Log.d(TAG, "onEvent " + eventId + " " + args);
	}

	public static void onEventValue(String eventId, Map<String, String> args, int value) {
		Log.d(TAG, "onEventValue " + eventId + " " + args + " " + value);
	}
}
