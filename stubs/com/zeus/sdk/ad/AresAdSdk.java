// Stand-in for the outside ad SDK (com.zeus.sdk.ad.AresAdSdk): not the SDK and no ad network. Every
// non-empty placement has a test ad of each kind ready; an ad shown stays on screen until closeAd
// or onBackPressed closes it, and each event goes to the listener given to setAdCallbackListener.
package com.zeus.sdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;

import java.util.EnumMap;
import java.util.Map;

public class AresAdSdk {
	private static final String TAG = "AresAdSdk";
	private static final AresAdSdk instance = new AresAdSdk();

	private Activity activity;
	private IAdCallbackListener callbackListener;
	/** The placement of each kind of ad on screen. */
	private final Map<AdType, String> onScreen = new EnumMap<>(AdType.class);

	public static AresAdSdk getInstance() {
		return instance;
	}

	public void init(Activity activity, IAdListener listener) {
		Log.d(TAG, "init " + activity);
		this.activity = activity;
		listener.onInitResult(0, "success");
	}

	public void setAdCallbackListener(IAdCallbackListener listener) {
		Log.d(TAG, "setAdCallbackListener " + listener);
		callbackListener = listener;
	}

	private static boolean ready(String placement) {
		return placement != null && !placement.isEmpty();
	}

	public AdType hasRewardAd(Activity activity, String placement) {
		Log.d(TAG, "hasRewardAd " + placement);
		return ready(placement) ? AdType.VIDEO : AdType.NONE;
	}

	public boolean hasInterstitialAd(Activity activity, String placement) {
		Log.d(TAG, "hasInterstitialAd " + placement);
		return ready(placement);
	}

	public boolean hasNativeAd(Activity activity, String placement) {
		Log.d(TAG, "hasNativeAd " + placement);
		return ready(placement);
	}

	public void showRewardAd(Activity activity, String placement) {
		Log.d(TAG, "showRewardAd " + placement);
		if (show(AdType.VIDEO, placement))
			report(AdType.VIDEO, AdCallbackType.ON_REWARD, placement);
	}

	public void showInterstitialVideoAd(Activity activity, String placement) {
		Log.d(TAG, "showInterstitialVideoAd " + placement);
		if (show(AdType.INTERSTITIAL, placement))
			report(AdType.INTERSTITIAL, AdCallbackType.ON_REWARD, placement);
	}

	public void showInterstitialAd(Activity activity, String placement) {
		Log.d(TAG, "showInterstitialAd " + placement);
		show(AdType.INTERSTITIAL, placement);
	}

	public void showBannerAd(Activity activity, int gravity, String placement) {
		Log.d(TAG, "showBannerAd " + gravity + " " + placement);
		show(AdType.BANNER, placement);
	}

	public void showNativeAd(Activity activity, String placement, int width, int height, int x, int y) {
		Log.d(TAG, "showNativeAd " + placement + " " + width + " " + height + " " + x + " " + y);
		show(AdType.NATIVE, placement);
	}

	public void setNativeAdSize(int width, int height) {
		Log.d(TAG, "setNativeAdSize " + width + " " + height);
	}

	public void hideNativeAd() {
		Log.d(TAG, "hideNativeAd");
	}

	/** A tap on the ad of this kind on screen, as the player would make it. */
	public void clickAd(AdType type) {
		Log.d(TAG, "clickAd " + type);
		if (onScreen.containsKey(type))
			report(type, AdCallbackType.CLICK_AD, onScreen.get(type));
	}

	public void closeAd(AdType type) {
		Log.d(TAG, "closeAd " + type);
		String placement = onScreen.remove(type);
		if (placement != null)
			report(type, AdCallbackType.CLOSE_AD, placement);
	}

	/** Closes a full-screen ad on screen; false when there is none. */
	public boolean onBackPressed() {
		Log.d(TAG, "onBackPressed");
		for (AdType type : new AdType[]{AdType.VIDEO, AdType.INTERSTITIAL}) {
			if (onScreen.containsKey(type)) {
				closeAd(type);
				return true;
			}
		}
		return false;
	}

	public boolean isIncludeAd() {
		Log.d(TAG, "isIncludeAd");
		return true;
	}

	public boolean showAdTip() {
		Log.d(TAG, "showAdTip");
		return false;
	}

	public void exit() {
		Log.d(TAG, "exit " + activity);
	}

	private boolean show(AdType type, String placement) {
		if (!ready(placement))
			return false;
		onScreen.put(type, placement);
		report(type, AdCallbackType.SHOW_AD, placement);
		return true;
	}

	private void report(AdType type, AdCallbackType callbackType, String placement) {
		if (callbackListener != null)
			callbackListener.onAdCallback(type, callbackType, placement);
	}
}
