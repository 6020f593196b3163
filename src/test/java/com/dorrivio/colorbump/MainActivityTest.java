package com.dorrivio.colorbump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.unity3d.player.UnityPlayer;
import com.utility.zeus.AresAdInterface;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.base.AresPlatform;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class MainActivityTest extends GameHostTest {

	@Test
	public void startSetsTheCurrentActivityAndReportsTheSdkInitsThenTheCheckPay() {
		// A second activity is built because GameHostTest cleared the log after starting its own;
		// only this start's three messages are logged now.
		MainActivity started = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSame(started, UnityPlayer.currentActivity);
		// Pay init is reported before ad init, and the check-pay answer comes last with code 1
		// when no order is paid.
		assertEquals(Arrays.asList(
				"CallbackWrapper.onAresPaySdkInited: {\"errcode\":0,\"errmsg\":\"success\"}",
				"CallbackWrapper.onAresAdSdkInited: {\"errcode\":0,\"errmsg\":\"success\"}",
				"CallbackWrapper.onAresCheckPay: {\"errcode\":1, \"errmsg\":\"no paid order\"}"), unity());
	}

	@Test
	public void everyLifecycleEventReachesTheSdkAndDestroyExitsTheAdSdk() {
		controller.pause().stop().restart().resume();
		controller.newIntent(new Intent("again"));
		controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
		// Called directly because nothing was started for a result; RESULT_OK is -1, which is why
		// the SDK line expected below reads "7 -1 null".
		activity.onActivityResult(7, Activity.RESULT_OK, null);
		activity.onRequestPermissionsResult(8, new String[0], new int[0]);
		controller.pause().stop().destroy();
		// Joined into one string so each expected call can be found with contains, in any order;
		// only the start of the intent's text, "Intent { act=again", is matched.
		String sdk = String.join("\n", logs("AresSDK"));
		for (String call : new String[]{"onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent Intent { act=again",
				"onConfigurationChanged", "onActivityResult 7 -1 null", "onRequestPermissionResult 8 [] []", "onDestroy"})
			assertTrue(call, sdk.contains(call));
		// Destroy reaches the ad SDK's exit, which is the first line under its tag since the log
		// was cleared.
		assertTrue(logs("AresAdSdk").get(0).startsWith("exit"));
	}

	@Test
	public void grantedMicrophoneIsCheckedAndReportedAsZero() {
		// Granting through the shadow application is what makes CheckPermission see RECORD_AUDIO
		// as held.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		assertTrue(activity.CheckPermission());

		activity.RequestPermission("Voice", "onMicrophone");
		// 10086 is the request code that answerMicrophone replies with; another code would not be
		// matched to this request.
		assertEquals(10086, shadowOf(activity).getLastRequestedPermission().requestCode);
		answerMicrophone(PackageManager.PERMISSION_GRANTED);
		// A granted answer goes to the object and method given to RequestPermission, with the
		// message "0".
		assertEquals(Collections.singletonList("Voice.onMicrophone: 0"), unity());
	}

	@Test
	public void deniedMicrophoneIsOneOrTwoAndAnEmptyResultSendsNothing() {
		activity.RequestPermission("Voice", "onMicrophone");
		// Empty arrays under the same code send nothing, which is why only two messages are
		// expected at the end.
		activity.onRequestPermissionsResult(10086, new String[0], new int[0]);
		// A denial while a rationale should be shown gives "1"; the same denial without a
		// rationale gives "2".
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
		answerMicrophone(PackageManager.PERMISSION_DENIED);
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
		answerMicrophone(PackageManager.PERMISSION_DENIED);
		assertEquals(Arrays.asList("Voice.onMicrophone: 1", "Voice.onMicrophone: 2"), unity());
	}

	private void answerMicrophone(int result) {
		// Replies as the system would, with one RECORD_AUDIO entry and its result at index 0.
		activity.onRequestPermissionsResult(10086, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{result});
	}

	@Test
	public void anInterstitialClickIsARewardAndNativeAdsSendNothing() {
		// The native show and close send no Unity message, since the expected list starts with the
		// interstitial.
		AresAdInterface.showNativeAd("feed", 300, 200, 0, 0);
		AresAdInterface.closeNativeAd();
		AresAdInterface.openInterstitialAD("pause");
		// The stub reports a click on the interstitial on screen, and the host passes it to Unity
		// as onAresAdReward for that placement.
		AresAdSdk.getInstance().clickAd(AdType.INTERSTITIAL);
		AresAdInterface.closeInterstitialAD();
		assertEquals(Arrays.asList("CallbackWrapper.onAresAdOpened: pause", "CallbackWrapper.onAresAdReward: pause",
				"CallbackWrapper.onAresAdClosed: pause"), unity());
	}

	@Test
	public void unpaidResultShowsItsToastAndReachesUnity() {
		// With the platform's default result, code 11 and "unpaid", the errmsg is the result
		// message, ": ", then the product name.
		AresAdInterface.pay(1, 600, "gems_60", "60 Gems", "A pack of gems");
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.singletonList("CallbackWrapper.onAresPay: {\"errcode\":\"11\", \"errmsg\":\"unpaid: 60 Gems\"}"), unity());
	}

	@Test
	public void eachPayCodeHasItsToastTextAndOthersAnEmptyOne() {
		// Each row pairs a pay code with its expected toast; code 99 has no text of its own, so
		// its toast is the empty string.
		String[][] cases = {{"10", "支付成功"}, {"33", "支付取消"}, {"34", "未知错误"}, {"99", ""}};
		try {
			for (String[] c : cases) {
				AresPlatform.getInstance().setPayResult(Integer.parseInt(c[0]), "result");
				AresAdInterface.pay(1, 600, "gems_60", "60 Gems", "A pack of gems");
				assertEquals(c[1], ShadowToast.getTextOfLatestToast());
				// Only the last message is read, since each pay adds one; here errcode is quoted
				// as a string, unlike the numeric one in check pay.
				assertTrue(unity().get(unity().size() - 1).endsWith("{\"errcode\":\"" + c[0] + "\", \"errmsg\":\"result: 60 Gems\"}"));
			}
		} finally {
			// Puts back the code 11 "unpaid" result that the other pay tests expect, even when an
			// assertion above fails.
			AresPlatform.getInstance().setPayResult(11, "unpaid");
		}
	}
}
