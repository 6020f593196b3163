/*
 * Hosts the Unity game and forwards each lifecycle, configuration, intent, activity-result and
 * permission-result callback it overrides to the platform SDK singleton, after the base class has
 * handled it. onCreate registers this activity with the static AresAdInterface bridge. It then
 * initialises the platform/pay and ad SDKs with the listener fields declared at the bottom, and
 * starts a pay check. Results go back to Unity as messages to the CallbackWrapper object, mostly
 * as JSON strings with errcode and errmsg. The microphone request saves the Unity object and
 * method names, and onRequestPermissionsResult later reads them to deliver the answer.
 */
package com.dorrivio.colorbump;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.utility.helper.SendMsgUnity;
import com.utility.zeus.AresAdInterface;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;
import com.zeus.sdk.base.AresInitListener;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.param.AresToken;

import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

	public final String TAG = "Unity";
	/**
	 * Static, so it outlives any one instance. onPayResult creates it once and afterwards only
	 * swaps its text, so later pay results reuse a single toast.
	 */
	private static Toast toast = null;
	/**
	 * Passed to requestPermissions and matched in onRequestPermissionsResult; results carrying any
	 * other request code send nothing to Unity.
	 */
	private final int REQUEST_PERMISSION = 10086;

	/**
	 * Set by RequestPermission and read when the result arrives. Each new request overwrites them,
	 * so only the most recent caller gets the reply.
	 */
	private String m_callbackObjName;
	private String m_callbackFunName;

	/**
	 * The grant check runs first, but below Android 6.0 (API 23) runtime permissions don't exist,
	 * so the method returns true there whatever the check gave; from 6.0 on it returns the package
	 * manager's answer.
	 */
	public boolean CheckPermission() {
		boolean permission = getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, this.getPackageName()) == PackageManager.PERMISSION_GRANTED;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}
		else {
			return permission;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AresSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AresSDK.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stores this activity in the static bridge so that later Unity calls into AresAdInterface
		// can show ads, pay and start intents against it.
		AresAdInterface.Init(this);
		AresPlatform.getInstance().init(this, m_ZeusPayInitCallbackListener);
		AresAdSdk.getInstance().init(this, m_ZeusAdInitCallbackListener);
		AresAdSdk.getInstance().setAdCallbackListener(m_ZeusAdCallbacklistener);
		AresSDK.getInstance().onCreate();
		// Runs after both inits have been started; its result reaches Unity as onAresCheckPay.
		AresAdInterface.checkPay();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the static toast so it no longer holds this activity's context once the activity
		// is destroyed.
		toast = null;
		AresAdSdk.getInstance().exit();
		AresSDK.getInstance().onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AresSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		AresSDK.getInstance().onPause();
	}

	/**
	 * Called from Unity with the object and method that should receive the answer. It returns at
	 * once; the reply comes later through onRequestPermissionsResult.
	 */
	public void RequestPermission(String callbackObjName, String callbackFunName) {
		m_callbackObjName = callbackObjName;
		m_callbackFunName = callbackFunName;

		//Unity端处理返回结果0标识同意，1表示禁止，2表示禁止并选择了“不再提醒”
		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The SDK sees every permission result, including those for other request codes, before
		// this class filters out its own.
		AresSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			case REQUEST_PERMISSION: {
				// An empty permissions array sends nothing, so Unity gets no reply in that case.
				if (permissions.length > 0){
					for (int i=0; i<permissions.length;i++) {
						if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
							// Granted sends "0". A denial with
							// shouldShowRequestPermissionRationale false is read as "don't ask
							// again" and sends "2"; a denial while it is still true sends "1".
							if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
								//权限被赋予，返回0
								UnityPlayer.UnitySendMessage(m_callbackObjName, m_callbackFunName, "0");
							} else if (!(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO))) {
								//禁止以后提醒，返回2
								UnityPlayer.UnitySendMessage(m_callbackObjName, m_callbackFunName, "2");
							} else {
								//权限被禁用，返回1
								UnityPlayer.UnitySendMessage(m_callbackObjName, m_callbackFunName, "1");
							}
						}
					}
				}
				break;
			}
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		AresSDK.getInstance().onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		AresSDK.getInstance().onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		AresSDK.getInstance().onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		AresSDK.getInstance().onStop();
	}
		
	/**
	 * Relays the ad SDK's init outcome to Unity as onAresAdSdkInited. If building the JSON throws,
	 * a fixed fallback with errcode -102 is sent instead. onAward is left empty; rewards reach
	 * Unity through the ad callback listener below.
	 */
	private IAdListener m_ZeusAdInitCallbackListener = new IAdListener() {
		@Override
		public void onInitResult(int errcode, String errmsg) {
			Log.d(TAG, "init ares ad sdk ............................");
			JSONObject object = new JSONObject();
			try{
				object.put("errcode", errcode);
				object.put("errmsg", errmsg);
				SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onAresAdSdkInited", object.toString());
			} catch (Exception e) {
				SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onAresAdSdkInited", "{\"errcode\":\"-102\", \"errmsg\":\"解析数据失败！\"}");
			}
		}

		@Override
		public void onAward(String placeId) {

		}
	};

	/**
	 * A reward on a video or interstitial, or a click on an interstitial, sends onAresAdReward
	 * with the placement id. Show and close events on video, interstitial or banner send
	 * onAresAdOpened or onAresAdClosed. Other ad types and event kinds send nothing.
	 */
	private IAdCallbackListener m_ZeusAdCallbacklistener = new IAdCallbackListener() {
		@Override
		public void onAdCallback(AdType adType, AdCallbackType adCallbackType, String placementId) {
			Log.d(TAG, "onAdCallback: adType=" + adType + ",adCallbackType=" + adCallbackType + ",eventType=" + placementId);
			if((adType == AdType.VIDEO || adType == AdType.INTERSTITIAL) && adCallbackType == AdCallbackType.ON_REWARD){
				SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onAresAdReward", placementId);
			}else if(adType == AdType.INTERSTITIAL && adCallbackType == AdCallbackType.CLICK_AD){
				SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onAresAdReward", placementId);
			}
			if(adType == AdType.VIDEO || adType == AdType.INTERSTITIAL || adType == AdType.BANNER){
				switch (adCallbackType){
					case SHOW_AD:
						SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onAresAdOpened", placementId);
						break;
					case CLOSE_AD:
						SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onAresAdClosed", placementId);
						break;
				}
			}
		}
	};

	/**
	 * Relays the platform SDK's init and pay results to Unity; the login, logout and
	 * account-switch callbacks are empty.
	 */
	private AresInitListener m_ZeusPayInitCallbackListener = new AresInitListener() {
		@Override
		public void onInitResult(int resultCode, String resultMsg) {
			Log.d(TAG, "init result.code:" + resultCode + ";msg:" + resultMsg);

			JSONObject object = new JSONObject();
			try{
				object.put("errcode", resultCode);
				object.put("errmsg", resultMsg);
				SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onAresPaySdkInited", object.toString());
			} catch (Exception e) {
				SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onAresPaySdkInited", "{\"errcode\":\"-102\", \"errmsg\":\"解析数据失败！\"}");
			}
		}

		@Override
		public void onLoginResult(int resultCode, AresToken resultMsg) {

		}

		@Override
		public void onPayResult(int resultCode, String resultMsg) {
			Log.d(TAG, "pay result. code:" + resultCode + ";msg:" + resultMsg);

			// Codes 10, 33, 34 and 11 each pick a fixed message. Any other code leaves the toast
			// text empty, though the toast still shows.
			String str = "";
			switch (resultCode) {
				case 10:
					str = "支付成功";
					break;
				case 33:
					str = "支付取消";
					break;
				case 34:
					str = "未知错误";
					break;
				case 11:
					str = "支付失败";
					break;
			}

			if (toast == null)
				toast = Toast.makeText(MainActivity.this, str, Toast.LENGTH_SHORT);
			else
				toast.setText(str);

			toast.show();

			// Unlike the init listeners, errcode is sent here as a quoted string, e.g. code 10
			// becomes "errcode":"10".
			String msg = String.format("{\"errcode\":\"%d\", \"errmsg\":\"%s\"}" , resultCode, resultMsg);
			SendMsgUnity.SendMsgToUnity("CallbackWrapper", "onAresPay", msg);
		}

		@Override
		public void onLogout() {

		}

		@Override
		public void onSwitchAccount(AresToken aresToken) {

		}
	};
}
