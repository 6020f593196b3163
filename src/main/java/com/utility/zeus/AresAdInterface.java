/*
 * Static bridge that Unity calls to reach the ad, pay, analytics and utility SDKs.
 * MainActivity.onCreate must call Init first, because the ad-display, ad-availability, clipboard,
 * share and pay methods use the stored activity; OnDestory clears it. Most methods pass their
 * arguments straight to an SDK call. Results that arrive later, such as pay checks, redemption
 * codes and market visits, go back to Unity's CallbackWrapper object as messages. Three instance
 * methods read named SDK switches and log the outcome.
 */
package com.utility.zeus;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.unity3d.player.UnityPlayer;
import com.utility.helper.SendMsgUnity;
import com.zeus.sdk.AresAnalyticsAgent;
import com.zeus.sdk.DataCallback;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.base.AresAwardCallback;
import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.param.PayParams;
import com.zeus.sdk.tools.InnerTools;
import com.zeus.sdk.tools.SdkTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AresAdInterface {

	/**
	 * Null before Init and after OnDestory. copyContent and share dereference it directly and
	 * throw NullPointerException in that state.
	 */
	private static Activity m_currentActivity = null;

	/**
	 * Logged by showCustom when the SDK custom parameter is null or empty.
	 */
	private static String mDefaultMessage = "Not configured";
	private static final String TAG = AresAdInterface.class.getName();

	public static void Init(Activity currentActivity) {
		m_currentActivity = currentActivity;
	}
	
	public static void OnDestory() {
		m_currentActivity = null;
	}

	public static void callPhone(String phoneNumber) {
		SdkTools.callPhone(phoneNumber);
	}

	public static void checkPay() {
		// The answer arrives asynchronously through this listener. Here errcode is written as a
		// bare JSON number, not a quoted string.
		AresPlatform.getInstance().checkPay(new AresPayListener() {
			@Override
			public void onResult(int errcode, String errmsg) {
				String msg = String.format("{\"errcode\":%d, \"errmsg\":\"%s\"}", errcode, errmsg);
				SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onAresCheckPay", msg);
			}
		});
	}

	public static void closeAwardVideoAD() {
		AresAdSdk.getInstance().closeAd(AdType.VIDEO);
	}

	public static void closeBannerAD() {
		AresAdSdk.getInstance().closeAd(AdType.BANNER);
	}

	public static void closeInterstitialAD() {
		AresAdSdk.getInstance().closeAd(AdType.INTERSTITIAL);
	}

	public static void closeNativeAd() {
		AresAdSdk.getInstance().closeAd(AdType.NATIVE);
	}

	/**
	 * Puts the text on the system clipboard as plain text labelled "Label". It returns true
	 * whenever it completes, since no failure is detected.
	 */
	public static boolean copyContent(String content){
		ClipboardManager cm = (ClipboardManager) m_currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText("Label", content);
		cm.setPrimaryClip(clipData);
		return true;
	}

	public static String GetChannelName(){
		return SdkTools.getChannelName();
	}
	
	public static void GotoLeisureGameSubject(){
		AresPlatform.getInstance().leisureGameSubject();
	}
		
	public static void GameForum(){
	}
	
	/**
	 * Gives the ad SDK the back press first; the platform exit flow runs only when the ad SDK
	 * reports that it did not handle it.
	 */
	public static void exit() {
		if (!AresAdSdk.getInstance().onBackPressed()) {
			AresPlatform.getInstance().exitSDK();
		}
	}

	public static void failLevel(String level) {
		AresAnalyticsAgent.failLevel(level);
		Log.d(TAG, "关卡失败:" + level);
	}

	public static void finishLevel(String level) {
		AresAnalyticsAgent.finishLevel(level);
		Log.d(TAG, "关卡成功:" + level);
	}

	public static void gotoMarket() {
		// Unity receives onPlayerGotoMarket with "1" only when the SDK grants the award; the award
		// type is ignored.
		SdkTools.gotoMarket(new AresAwardCallback() {
			@Override
			public void onAward(String awardType) {
				Log.d(TAG, "goto market award.");
				UnityPlayer.UnitySendMessage("CallbackWrapper",
						"onPlayerGotoMarket", "1");
			}
		});
	}

	/**
	 * Returns the getValue() of the ad type the SDK reports for this placement, so Unity receives
	 * an int rather than a boolean.
	 */
	public static int hasAwardVideoAD(String placementId) {
		return AresAdSdk.getInstance().hasRewardAd(m_currentActivity, placementId).getValue();
	}

	public static boolean hasInterstitialAd(String placementId) {
		return AresAdSdk.getInstance().hasInterstitialAd(m_currentActivity, placementId);
	}

	public static boolean hasNativeAd(String placementId) {
		return AresAdSdk.getInstance().hasNativeAd(m_currentActivity, placementId);
	}

	public static void hideNativeAd() {
		AresAdSdk.getInstance().hideNativeAd();
	}

	public static boolean includeAD() {
		boolean isInclude = AresAdSdk.getInstance().isIncludeAd();
		Log.d(TAG, "是否是广告包:" + isInclude);
		return isInclude;
	}

	public static void joinQQGroup(String key) {
		SdkTools.joinQQGroup(key);
	}

	public static void launchAppStore(String packageName, String key){
		SdkTools.launchAppStore(packageName, key);
	}

	/**
	 * Shows the reward ad only when the SDK reports a video or interstitial for this placement,
	 * then returns true. Any other answer, null included, returns false without showing anything.
	 */
	public static boolean openAwardVideoAD(String placementId) {
		AdType adType = AresAdSdk.getInstance().hasRewardAd(m_currentActivity, placementId);

		if (!(adType == AdType.VIDEO || adType == AdType.INTERSTITIAL))
			return false;

		AresAdSdk.getInstance().showRewardAd(m_currentActivity, placementId);
		return true;
	}

	/**
	 * Both banner methods use the fixed placement "main" and differ only in gravity.
	 */
	public static void openBannerADBottom() {
		AresAdSdk.getInstance().showBannerAd(m_currentActivity, Gravity.BOTTOM, "main");
	}

	public static void openBannerADTop() {
		AresAdSdk.getInstance().showBannerAd(m_currentActivity, Gravity.TOP, "main");
	}

	public static void openIntersitialVideoAD(String placementId) {
		AresAdSdk.getInstance().showInterstitialVideoAd(m_currentActivity, placementId);
	}

	public static void openInterstitialAD(String placementId) {
		AresAdSdk.getInstance().showInterstitialAd(m_currentActivity, placementId);
	}

	/**
	 * amount is passed to setPrice unchanged. The pay outcome is not returned here; it comes
	 * through the pay listener registered at platform init.
	 */
	public static void pay(int buyNum, int amount, String productId, String productName, String productDesc) {
		PayParams payParams = new PayParams();
		payParams.setBuyNum(buyNum);
		payParams.setPrice(amount);
		payParams.setProductId(productId);
		payParams.setProductName(productName);
		payParams.setProductDesc(productDesc);

		AresPlatform.getInstance().pay(m_currentActivity, payParams);
	}

	public static void purchaseCount(double cash, String currencyType, int virtualCurrencyAmount, double virtualCurrencyPrice) {
		AresAnalyticsAgent.pay(cash, currencyType, virtualCurrencyAmount, virtualCurrencyPrice);
		Log.d(TAG, "购买统计:" + currencyType);
	}

	public static void setNativeAdSize(int width, int height) {
		AresAdSdk.getInstance().setNativeAdSize(width, height);
	}

	/**
	 * Wraps a plain-text send intent in a chooser so the user picks the target app; value is
	 * appended to a fixed prefix.
	 */
	public static void share(String value) {
		//调用系统自带的分享功能
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		intent.putExtra(Intent.EXTRA_TEXT, "HI 推荐您使用一款软件:" + value);
		intent = Intent.createChooser(intent, "分享到：");
		m_currentActivity.startActivity(intent);
	}

	public static boolean showADTip() {
		boolean result = AresAdSdk.getInstance().showAdTip();
		Log.d(TAG, "计费点上是否显示‘无广告’标识:" + result);
		return result;
	}

	/**
	 * Only writes to the log and sends nothing back to Unity.
	 */
	public static void showCustom() {
		String custom = InnerTools.getCustomParam();
		if (TextUtils.isEmpty(custom))
			Log.d(TAG, mDefaultMessage);
		else
			Log.d(TAG, custom);
	}

	public static void showNativeAd(String placement, int width, int height, int x, int y) {
		AresAdSdk.getInstance().showNativeAd(m_currentActivity, placement, width, height, x, y);
	}

	public static boolean showPurchaseButton() {
		return SdkTools.showBuyButton();
	}

	/**
	 * Identical to switchState; both query the SDK switch named by lineNum.
	 */
	public static boolean showState(String lineNum) {
		return SdkTools.swichState(lineNum);
	}
	
	public static void skipQQChat() {
		SdkTools.skipQQChat("");
	}

	public static void startLevel(String level) {
		AresAnalyticsAgent.startLevel(level);
		Log.d(TAG, "开始关卡:" + level);
	}

	public static void submit(String eventId) {
		AresAnalyticsAgent.onEvent(eventId);
	}

	/**
	 * Attaches one key/value pair and a numeric value to the event; submitThreeParam does the same
	 * without the number.
	 */
	public static void submitFourParam(String eventId, String k1, String v1, int value) {
		Map<String, String> args = new HashMap<>();
		args.put(k1, v1);
		AresAnalyticsAgent.onEventValue(eventId, args, value);
	}

	public static void submitThreeParam(String eventId, String k1, String v1) {
		Map<String, String> args = new HashMap<>();
		args.put(k1, v1);
		AresAnalyticsAgent.onEvent(eventId, args);
	}

	public static boolean switchState(String lineNum) {
		return SdkTools.swichState(lineNum);
	}

	/**
	 * Both outcomes reply to Unity as onPlayerUsedCDKey. Success sends errcode 0 with the SDK's
	 * message, failure sends the SDK's code and message, and a JSON error falls back to errcode
	 * -102.
	 */
	public static void useCDKEY(String cdkey){
		SdkTools.useRedemptionCode(cdkey, new DataCallback<String>() {
            @Override
            public void onFailed(int code, String message) {
				Log.e(TAG, "Failed,code:" +code +" ,msg:" + message);
				JSONObject object = new JSONObject();
				try{
					object.put("errcode", code);
					object.put("errmsg", message);
					SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onPlayerUsedCDKey", object.toString());
				} catch (Exception e) {
					SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onPlayerUsedCDKey", "{\"errcode\":\"-102\", \"errmsg\":\"解析数据失败！\"}");
				}
            }
            @Override
            public void onSuccess(String msg) {
				JSONObject object = new JSONObject();
				try{
					object.put("errcode", 0);
					object.put("errmsg", msg);
					SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onPlayerUsedCDKey", object.toString());
				} catch (Exception e) {
					SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onPlayerUsedCDKey", "{\"errcode\":\"-102\", \"errmsg\":\"解析数据失败！\"}");
				}
            }
        });
	}

	/**
	 * Unlike the static members above, this and the three methods below need an AresAdInterface
	 * instance.
	 */
	public long getStandardTime() {
		return SdkTools.getStandardTime();
	}

	/**
	 * Reads the "showBuy" switch; showLogin and showMarket read "showLogin" and "showMarket" the
	 * same way.
	 */
	public boolean showGotAward() {
		boolean result = SdkTools.swichState("showBuy");
		Log.d(TAG, "Show Buy:" + result);
		return result;
	}

	public boolean showLogin() {
		boolean result = SdkTools.swichState("showLogin");
		Log.d(TAG, "Show Login:" + result);
		return result;
	}

	public boolean showMarket() {
		boolean result = SdkTools.swichState("showMarket");
		Log.d(TAG, "Show Market:" + result);
		return result;
	}
}
