// Stand-in for the outside pay platform (com.zeus.sdk.base.AresPlatform): not the SDK and no
// billing service. It answers unpaid: pay reports code 11 and checkPay finds no paid order. Only a
// test's own call to setPayResult changes the pay answer.
package com.zeus.sdk.base;

import android.app.Activity;
import android.util.Log;

import com.zeus.sdk.param.PayParams;

public class AresPlatform {
	private static final String TAG = "AresPlatform";
	private static final AresPlatform instance = new AresPlatform();

	private Activity activity;
	private AresInitListener listener;
	private int payCode = 11;
	private String payMessage = "unpaid";

	public static AresPlatform getInstance() {
		return instance;
	}

	public void init(Activity activity, AresInitListener listener) {
		Log.d(TAG, "init " + activity);
		this.activity = activity;
		this.listener = listener;
		listener.onInitResult(0, "success");
	}

	public void setPayResult(int code, String message) {
		payCode = code;
		payMessage = message;
	}

	public void pay(Activity activity, PayParams params) {
		Log.d(TAG, "pay " + params.getProductId() + " " + params.getProductName() + " " + params.getPrice() + " x" + params.getBuyNum());
		listener.onPayResult(payCode, payMessage + ": " + params.getProductName());
	}

	public void checkPay(AresPayListener payListener) {
		Log.d(TAG, "checkPay");
		payListener.onResult(1, "no paid order");
	}

	public void leisureGameSubject() {
		Log.d(TAG, "leisureGameSubject");
	}

	public void exitSDK() {
		Log.d(TAG, "exitSDK");
		activity.finish();
	}
}
