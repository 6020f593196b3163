package com.utility.zeus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.dorrivio.colorbump.GameHostTest;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.tools.SdkTools;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class AresAdInterfaceTest extends GameHostTest {

	@Test
	public void rewardVideoIsShownRewardedAndClosed() {
		// hasAwardVideoAD returns the integer value of the AdType; the stub has a video ready for
		// any non-empty placement.
		assertEquals(AdType.VIDEO.getValue(), AresAdInterface.hasAwardVideoAD("level_end"));
		// The stub rewards as soon as the video is shown, so the reward message comes before the
		// close.
		assertTrue(AresAdInterface.openAwardVideoAD("level_end"));
		AresAdInterface.closeAwardVideoAD();
		assertEquals(Arrays.asList("CallbackWrapper.onAresAdOpened: level_end", "CallbackWrapper.onAresAdReward: level_end",
				"CallbackWrapper.onAresAdClosed: level_end"), unity());
	}

	@Test
	public void noRewardVideoIsOpenedWhenNoneIsReady() {
		// An empty placement has no ad, so the check gives NONE and opening returns false without
		// any message.
		assertEquals(AdType.NONE.getValue(), AresAdInterface.hasAwardVideoAD(""));
		assertFalse(AresAdInterface.openAwardVideoAD(""));
		assertEquals(Collections.emptyList(), unity());
	}

	@Test
	public void interstitialAndInterstitialVideoAreShownAndClosed() {
		assertTrue(AresAdInterface.hasInterstitialAd("pause"));
		AresAdInterface.openInterstitialAD("pause");
		AresAdInterface.closeInterstitialAD();
		// The interstitial video rewards and the plain interstitial does not; closeInterstitialAD
		// closes both because the stub keeps both under INTERSTITIAL.
		AresAdInterface.openIntersitialVideoAD("bonus");
		AresAdInterface.closeInterstitialAD();
		assertEquals(Arrays.asList("CallbackWrapper.onAresAdOpened: pause", "CallbackWrapper.onAresAdClosed: pause",
				"CallbackWrapper.onAresAdOpened: bonus", "CallbackWrapper.onAresAdReward: bonus", "CallbackWrapper.onAresAdClosed: bonus"), unity());
	}

	@Test
	public void bannerOpensAtTopAndBottomAndCloses() {
		AresAdInterface.openBannerADTop();
		AresAdInterface.closeBannerAD();
		AresAdInterface.openBannerADBottom();
		AresAdInterface.closeBannerAD();
		// 48 and 80 are Gravity.TOP and Gravity.BOTTOM; the banner always uses the placement
		// "main".
		assertEquals(Arrays.asList("showBannerAd 48 main", "closeAd BANNER", "showBannerAd 80 main", "closeAd BANNER"), logs("AresAdSdk"));
		assertEquals(Arrays.asList("CallbackWrapper.onAresAdOpened: main", "CallbackWrapper.onAresAdClosed: main",
				"CallbackWrapper.onAresAdOpened: main", "CallbackWrapper.onAresAdClosed: main"), unity());
	}

	@Test
	public void nativeAdCallsReachTheAdSdk() {
		assertTrue(AresAdInterface.hasNativeAd("feed"));
		AresAdInterface.showNativeAd("feed", 300, 200, 10, 20);
		AresAdInterface.setNativeAdSize(320, 240);
		AresAdInterface.hideNativeAd();
		AresAdInterface.closeNativeAd();
		// Each native call reaches the ad SDK once, in order, starting with the check.
		assertEquals(Arrays.asList("hasNativeAd feed", "showNativeAd feed 300 200 10 20", "setNativeAdSize 320 240", "hideNativeAd",
				"closeAd NATIVE"), logs("AresAdSdk"));
	}

	@Test
	public void adFlagsComeFromTheAdSdk() {
		assertTrue(AresAdInterface.includeAD());
		// The stub fixes includeAd to true and showAdTip to false.
		assertFalse(AresAdInterface.showADTip());
		assertEquals(Arrays.asList("isIncludeAd", "showAdTip"), logs("AresAdSdk"));
	}

	@Test
	public void payReachesThePlatformAndCheckPayAnswersUnity() {
		AresAdInterface.pay(2, 600, "gems_60", "60 Gems", "A pack of gems");
		AresAdInterface.checkPay();
		// The platform logs product ID, name, price 600 and count 2, in another order than the
		// bridge takes them.
		assertEquals("pay gems_60 60 Gems 600 x2", logs("AresPlatform").get(0));
		// Index 1 because pay sends its own message first and check pay answers second.
		assertEquals("CallbackWrapper.onAresCheckPay: {\"errcode\":1, \"errmsg\":\"no paid order\"}", unity().get(1));
	}

	@Test
	public void redemptionCodeReportsTheSdkCodeOrZero() {
		// An unknown code gets the SDK's error code, 404 here; an accepted one gets 0.
		AresAdInterface.useCDKEY("WRONG");
		SdkTools.acceptRedemptionCode("GIFT2026");
		AresAdInterface.useCDKEY("GIFT2026");
		assertEquals(Arrays.asList("CallbackWrapper.onPlayerUsedCDKey: {\"errcode\":404,\"errmsg\":\"unknown code WRONG\"}",
				"CallbackWrapper.onPlayerUsedCDKey: {\"errcode\":0,\"errmsg\":\"redeemed GIFT2026\"}"), unity());
	}

	@Test
	public void marketAwardReachesUnityAndTheAppStoreTheSdk() {
		AresAdInterface.gotoMarket();
		AresAdInterface.launchAppStore("com.dorrivio.colorbump", "store");
		// Only gotoMarket sends a Unity message, "1"; launchAppStore reaches just the tools SDK.
		assertEquals(Collections.singletonList("CallbackWrapper.onPlayerGotoMarket: 1"), unity());
		assertEquals(Arrays.asList("gotoMarket", "launchAppStore com.dorrivio.colorbump store"), logs("SdkTools"));
	}

	@Test
	public void contactCallsReachTheSdk() {
		AresAdInterface.callPhone("4000000000");
		AresAdInterface.joinQQGroup("group-key");
		AresAdInterface.skipQQChat();
		AresAdInterface.GotoLeisureGameSubject();
		// skipQQChat passes an empty argument, hence the trailing space; the game-subject call
		// goes to the platform, not to the tools SDK.
		assertEquals(Arrays.asList("callPhone 4000000000", "joinQQGroup group-key", "skipQQChat "), logs("SdkTools"));
		assertEquals(Collections.singletonList("leisureGameSubject"), logs("AresPlatform"));
	}

	@Test
	public void shareStartsAChooserAroundTheText() {
		AresAdInterface.share("Color Bump");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Only the end is checked, since the shared text may carry something before the given
		// string.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Color Bump"));
	}

	@Test
	public void copyContentPutsTheTextOnTheClipboard() {
		assertTrue(AresAdInterface.copyContent("invite-42"));
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void switchesAndInfoComeFromTheSdk() {
		// showMarket, showLogin, showGotAward and getStandardTime are instance methods, so a
		// bridge object is needed.
		AresAdInterface bridge = new AresAdInterface();
		assertFalse(AresAdInterface.showPurchaseButton());
		assertFalse(AresAdInterface.switchState("line1"));
		assertFalse(AresAdInterface.showState("line2"));
		assertFalse(bridge.showMarket());
		assertFalse(bridge.showLogin());
		assertFalse(bridge.showGotAward());
		// The standard time only has to be within a minute of the local clock.
		assertTrue(Math.abs(bridge.getStandardTime() - System.currentTimeMillis()) < 60000);
		assertEquals("test", AresAdInterface.GetChannelName());
		AresAdInterface.showCustom();
		// showGotAward asks the switch "showBuy", and showPurchaseButton asks showBuyButton.
		assertEquals(Arrays.asList("showBuyButton", "swichState line1", "swichState line2", "swichState showMarket",
				"swichState showLogin", "swichState showBuy", "getStandardTime", "getChannelName"), logs("SdkTools"));
		// showCustom logs "Not configured" under a tag equal to the bridge's class name.
		assertTrue(logs(AresAdInterface.class.getName()).contains("Not configured"));
	}

	@Test
	public void analyticsReachTheAgentWithTheirArguments() {
		AresAdInterface.startLevel("3");
		AresAdInterface.finishLevel("3");
		AresAdInterface.failLevel("4");
		AresAdInterface.submit("open_shop");
		AresAdInterface.submitThreeParam("buy", "item", "hat");
		// The three- and four-argument events pass their middle arguments as a one-entry map; the
		// fourth is the event value.
		AresAdInterface.submitFourParam("spend", "coins", "hat", 30);
		// purchaseCount reaches the analytics pay call with its four arguments in the same order.
		AresAdInterface.purchaseCount(6.0, "CNY", 60, 0.1);
		assertEquals(Arrays.asList("startLevel 3", "finishLevel 3", "failLevel 4", "onEvent open_shop", "onEvent buy {item=hat}",
				"onEventValue spend {coins=hat} 30", "pay 6.0 CNY 60 0.1"), logs("AresAnalyticsAgent"));
	}

	@Test
	public void exitClosesTheAdOnScreenElseExitsThePlatform() {
		AresAdInterface.openAwardVideoAD("level_end");
		// With a video on screen, exit closes it and leaves the activity running; the close
		// message is third, after opened and reward.
		AresAdInterface.exit();
		assertEquals("CallbackWrapper.onAresAdClosed: level_end", unity().get(2));
		assertFalse(activity.isFinishing());
		AresAdInterface.exit();
		// With no ad on screen, exit finishes the activity.
		assertTrue(activity.isFinishing());
	}
}
