/*
 * Exposes static entry points that forward game requests to the Ares ad, payment, analytics and
 * tool SDKs, plus a few Android clipboard and share helpers. One Activity is shared by all of
 * them: Init stores it, OnDestory clears it, and every call that passes or uses it expects Init to
 * have run first. Results that arrive later, from the pay check, the market visit and redemption
 * codes, are sent back as strings to the receiver object "CallbackWrapper" under a method name per
 * feature. Most other methods return the SDK answer directly or return nothing.
 */
package com.dorrivio.colorbump;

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
    private static final String TAG = AresAdInterface.class.getName();
    /**
     * Static, so it outlives any single call; it is null before Init and after OnDestory.
     * copyContent and share call methods on it directly rather than only handing it to the SDK.
     */
    private static Activity m_currentActivity;
    /**
     * Text logged by showCustom when the custom parameter string is null or empty.
     */
    private static String mDefaultMessage = "Not configured";

    /**
     * Dropping the reference stops the static field from holding on to an activity that is being
     * torn down; call Init again before any method that needs it.
     */
    public static void OnDestory() {
        m_currentActivity = null;
    }

    public static void Init(Activity activity) {
        m_currentActivity = activity;
    }

    public static void closeInterstitialAD() {
        AresAdSdk.getInstance().closeAd(AdType.INTERSTITIAL);
    }

    public static boolean hasInterstitialAd(String position){
        return AresAdSdk.getInstance().hasInterstitialAd(m_currentActivity, position);
    }

    public static void openInterstitialAD(String position) {
        AresAdSdk.getInstance().showInterstitialAd(m_currentActivity, position);
    }

    /**
     * Returns the numeric value of the AdType the SDK reports for this position, so the caller
     * must compare it against the AdType values rather than treat it as a boolean.
     */
    public static int hasAwardVideoAD(String position) {
        return AresAdSdk.getInstance().hasRewardAd(m_currentActivity, position).getValue();
    }

    /**
     * Only VIDEO or INTERSTITIAL counts as showable; any other type leaves nothing shown and gives
     * false. True means a show was requested, not that a reward was earned.
     */
    public static boolean openAwardVideoAD(String position) {
        AdType adType = AresAdSdk.getInstance().hasRewardAd(m_currentActivity, position);
        if (adType == AdType.VIDEO || adType == AdType.INTERSTITIAL) {
            AresAdSdk.getInstance().showRewardAd(m_currentActivity, position);
            return true;
        }
        return false;
    }

    public static void closeAwardVideoAD() {
        AresAdSdk.getInstance().closeAd(AdType.VIDEO);
    }

    /**
     * All sizing and alignment arguments go to the SDK unchanged.
     */
    public static void showNativeAd(String position, int align, int width, int height, int maxWidth) {
        AresAdSdk.getInstance().showNativeAd(m_currentActivity, position, align, width, height, maxWidth);
    }

    public static void closeNativeAd() {
        AresAdSdk.getInstance().closeAd(AdType.NATIVE);
    }

    public static boolean hasNativeAd(String position) {
        return AresAdSdk.getInstance().hasNativeAd(m_currentActivity, position);
    }

    public static boolean showADTip() {
        boolean result = AresAdSdk.getInstance().showAdTip();
        Log.d(TAG, "计费点上是否显示‘无广告’标识:"+result);
        return result;
    }

    public static void callPhone(String phone) {
        SdkTools.callPhone(phone);
    }

    public static void openBannerADTop() {
        // Both banner methods use the "main" position and differ only in gravity.
        AresAdSdk.getInstance().showBannerAd(m_currentActivity, Gravity.TOP, "main");
    }

    public static void openBannerADBottom() {
        AresAdSdk.getInstance().showBannerAd(m_currentActivity, Gravity.BOTTOM, "main");
    }

    public static void closeBannerAD() {
        AresAdSdk.getInstance().closeAd(AdType.BANNER);
    }

    public static void checkPay() {
        // The answer comes through the listener, not a return value, and is forwarded to the
        // onAresCheckPay receiver.
        AresPlatform.getInstance().checkPay(new AresPayListener() {
            @Override
            public void onResult(int errcode, String errmsg) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("errcode", errcode);
                    jsonObject.put("errmsg", errmsg);
                    SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onAresCheckPay", jsonObject.toString());
                } catch (Exception e) {
                    // If building the JSON throws, a fixed message with errcode -102 is sent so
                    // the receiver still gets a reply; here errcode is a quoted string rather than
                    // a number.
                    SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onAresCheckPay", "{\"errcode\":\"-102\", \"errmsg\":\"解析数据失败！\"}");
                }
            }
        });
    }

    public static boolean includeAD() {
        boolean isInclude = AresAdSdk.getInstance().isIncludeAd();
        Log.d(TAG,"是否是广告包:"+isInclude);
        return isInclude;
    }

    public static void gotoMarket() {
        // Unity hears only about the award case, always with the value "1", and the message goes
        // through UnityPlayer directly rather than SendMsgUnity.
        SdkTools.gotoMarket(new AresAwardCallback() {
            @Override
            public void onAward(String type) {
                Log.d(TAG, "goto market award.");
                UnityPlayer.UnitySendMessage("CallbackWrapper", "onPlayerGotoMarket", "1");
            }
        });
    }

    public static void exit() {
        AresPlatform.getInstance().exitSDK();
    }

    public static void joinQQGroup(String groupKey) {
        SdkTools.joinQQGroup(groupKey);
    }

    public static void GameForum() {
    }

    public static boolean showPurchaseButton() {
        return SdkTools.showBuyButton();
    }

    /**
     * Passes the state name to SdkTools.swichState and returns its answer; showState does the
     * same.
     */
    public static boolean switchState(String state) {
        return SdkTools.swichState(state);
    }

    public static boolean showState(String state) {
        return SdkTools.swichState(state);
    }

    /**
     * Always returns true once the clip is set; the clip label is fixed and only the text varies.
     */
    public static boolean copyContent(String content){
        ClipboardManager cmb = (ClipboardManager)m_currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("Label", content);
        cmb.setPrimaryClip(myClip);

        return  true;
    }

    /**
     * Builds a plain-text send intent, puts the value after a fixed prefix, and wraps it in a
     * chooser so the user picks the target app.
     */
    public static void share(String value){
        Intent shareInt = new Intent();
        shareInt.setAction(Intent.ACTION_SEND);
        shareInt.setType("text/plain");
        shareInt.putExtra(Intent.EXTRA_SUBJECT,"分享");
        shareInt.putExtra(Intent.EXTRA_TEXT,"HI 推荐您使用一款软件:"+value);
        shareInt=Intent.createChooser(shareInt, "分享到：");
        m_currentActivity.startActivity(shareInt);
    }

    public static void finishLevel(String level) {
        AresAnalyticsAgent.finishLevel(level);
        Log.d(TAG,"关卡成功:"+level);
    }

    public static void failLevel(String level) {
        AresAnalyticsAgent.failLevel(level);
        Log.d(TAG, "关卡失败:" + level);
    }

    public static void startLevel(String level) {
        AresAnalyticsAgent.startLevel(level);
        Log.d(TAG,"开始关卡:"+level);
    }

    public static void setNativeAdSize(int width, int height) {
        AresAdSdk.getInstance().setNativeAdSize(width, height);
    }

    public static void hideNativeAd() {
        AresAdSdk.getInstance().hideNativeAd();
    }

    public static void skipQQChat() {
        SdkTools.skipQQChat("");
    }

    /**
     * Each argument is copied unchanged into PayParams; the outcome is not returned by this
     * method.
     */
    public static void pay(int buyNum, int price, String productId, String productName, String productDesc) {
        PayParams params = new PayParams();
        params.setBuyNum(buyNum);
        params.setPrice(price);
        params.setProductId(productId);
        params.setProductName(productName);
        params.setProductDesc(productDesc);
        AresPlatform.getInstance().pay(m_currentActivity, params);
    }

    public static void useCDKEY(String cdKEY){
        // Success and failure both report to onPlayerUsedCDKey. Success always uses errcode 0 with
        // the SDK description, and failure passes on the SDK code, so the receiver tells them
        // apart by errcode.
        SdkTools.useRedemptionCode(cdKEY, new DataCallback<String>() {
            @Override
            public void onSuccess(String desc) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("errcode", 0);
                    jsonObject.put("errmsg", desc);
                    SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onPlayerUsedCDKey", jsonObject.toString());
                } catch (Exception e) {
                    // Same -102 fallback as in checkPay, sent when the JSON cannot be built.
                    SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onPlayerUsedCDKey", "{\"errcode\":\"-102\", \"errmsg\":\"解析数据失败！\"}");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Log.e(TAG, "Failed,code:" + code + " ,msg:" + message);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("errcode", code);
                    jsonObject.put("errmsg", message);
                    SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onPlayerUsedCDKey", jsonObject.toString());
                } catch (Exception e) {
                    SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onPlayerUsedCDKey", "{\"errcode\":\"-102\", \"errmsg\":\"解析数据失败！\"}");
                }
            }
        });
    }


    /**
     * Unlike the static methods, these four need an AresAdInterface instance to call.
     */
    public boolean showMarket() {
        boolean result = SdkTools.swichState("showMarket");
        Log.d(TAG, "Show Market:" + result);
        return result;
    }

    public boolean showLogin() {
        boolean result = SdkTools.swichState("showLogin");
        Log.d(TAG, "Show Login:" + result);
        return result;
    }

    /**
     * Checks the "showBuy" state, as the log line shows, not a state named after the method.
     */
    public boolean showGotAward() {
        boolean result = SdkTools.swichState("showBuy");
        Log.d(TAG, "Show Buy:" + result);
        return result;
    }

    public long getStandardTime() {
        return SdkTools.getStandardTime();
    }

    /**
     * Only logs: the custom parameter JSON when present, otherwise the default message; nothing is
     * returned to the caller.
     */
    public static void showCustom(){
        String json=InnerTools.getCustomParam();
        if(TextUtils.isEmpty(json)){
            Log.d(TAG,mDefaultMessage);
        }
        else{
            Log.d(TAG,json);
        }
    }

    /**
     * Cash and virtual currency figures are passed through as given; only the currency type is
     * logged.
     */
    public static void purchaseCount(double cash,String currencyType,int virtualCurrencyAmount,double virtualCurrencyPrice){
        AresAnalyticsAgent.pay(cash,currencyType,virtualCurrencyAmount,virtualCurrencyPrice);
        Log.d(TAG,"购买统计:"+currencyType);
    }

    public static void submit(String event) {
        AresAnalyticsAgent.onEvent(event);
    }

    /**
     * Builds a one-entry map with message as key and time as value; for example ("win", "level",
     * "30") sends event "win" with {"level": "30"}.
     */
    public static void submitThreeParam(String event,String message,String time) {
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put(message, time);
        AresAnalyticsAgent.onEvent(event, stringMap);
    }

    /**
     * Same one-entry map as submitThreeParam, with unit passed as the numeric value of the event.
     */
    public static void submitFourParam(String event,String message,String time,int unit) {
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put(message, time);
        AresAnalyticsAgent.onEventValue(event, stringMap, unit);
    }
}
