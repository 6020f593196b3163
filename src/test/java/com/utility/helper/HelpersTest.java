/*
 * Checks the static helpers Clipboard, LaunchApplication, MobileInterface and SendMsgUnity, which
 * take no activity argument yet work against the activity GameHostTest starts. Each test first
 * sets up the Robolectric shadow of the system service that the helper reads (clipboard, package
 * manager, telephony, activity manager, storage statistics, cameras or permissions). It then
 * checks the helper's return value, the intent it started, the permission it requested or the
 * messages logged for Unity.
 */
package com.utility.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.dorrivio.colorbump.GameHostTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;
import java.util.Collections;

public class HelpersTest extends GameHostTest {

	@Test
	public void clipboardTextIsReadOnceThenCleared() {
		// Setting the clipboard reports success with true.
		assertTrue(Clipboard.AndroidSetMsgToClipboard("room-7"));
		assertEquals("room-7", Clipboard.AndroidGetMsgFromClipboard());
		// A second read gives "" because reading clears the clip.
		assertEquals("", Clipboard.AndroidGetMsgFromClipboard());
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.clearPrimaryClip();
		// An empty clipboard also reads as "", not null.
		assertEquals("", Clipboard.AndroidGetMsgFromClipboard());
		SpannableString styled = new SpannableString("room-8");
		styled.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, 0);
		clipboard.setPrimaryClip(ClipData.newPlainText("text", styled));
		// Styled text comes back as its plain characters, without the span.
		assertEquals("room-8", Clipboard.AndroidGetMsgFromClipboard());
	}

	@Test
	public void launchStartsAnInstalledAppAndRefusesOthers() {
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.reader";
		shadowOf(activity.getPackageManager()).installPackage(other);
		// An empty package name is refused even with a class name given.
		assertFalse(LaunchApplication.AndroidLaunchApp("", "com.example.reader.Main"));
		// A package that is not installed is refused and starts nothing.
		assertFalse(LaunchApplication.AndroidLaunchApp("com.example.missing", "com.example.missing.Main"));
		assertTrue(LaunchApplication.AndroidLaunchApp("com.example.reader", "com.example.reader.Main"));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.example.reader.Main", started.getComponent().getClassName());
		// Only the one accepted launch started an activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void deviceInfoComesFromTheSystemServices() {
		// The telephony reads below need READ_PHONE_STATE to be granted.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) activity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setNetworkOperatorName("Android");
		shadowOf(tm).setSubscriberId("460001234567890");
		shadowOf(tm).setLine1Number("13800000000");
		shadowOf(tm).setDeviceId("867530900000001");
		shadowOf(tm).setSimSerialNumber("89860000000000000001");
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.availMem = 512L * 1024 * 1024;
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 20, 10);

		// Under Robolectric this test expects the device to be reported as an emulator.
		assertTrue(MobileInterface.AndroidIsEmulator());
		assertEquals("460001234567890", MobileInterface.AndroidGetIMSI());
		assertEquals("13800000000", MobileInterface.AndroidGetCellPhoneNumber());
		assertEquals("867530900000001", MobileInterface.AndroidGetIMEI());
		// Android gives apps the fixed address 02:00:00:00:00:00 in place of the real MAC.
		assertEquals("02:00:00:00:00:00", MobileInterface.AndroidGetMacAddress());
		assertEquals("89860000000000000001", MobileInterface.AndroidGetICCID());
		// The result is in megabytes: 512 × 1024 × 1024 bytes of availMem divided by 1024 twice
		// gives 512.
		assertEquals(512, MobileInterface.AndroidGetAvailableMemory());
		assertTrue(MobileInterface.AndroidGetUsedMemory() >= 0);
		// registerStats gives 100 blocks in all, 20 free and 10 available; the result is the 10
		// available blocks times BLOCK_SIZE.
		assertEquals(10L * ShadowStatFs.BLOCK_SIZE, MobileInterface.AndroidGetAvailableSpace());
		assertEquals(Build.MODEL, MobileInterface.GetDeviceModel());
		// 35 is the SDK level these tests are expected to run at.
		assertEquals(35, MobileInterface.getSdkVersion());
	}

	@Test
	public void imeiFallsBackToAndroidIdAndSpaceIsMinusOneWhenUnmounted() {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// With no device ID the IMEI read falls back to the Android ID set next.
		shadowOf((TelephonyManager) activity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
		assertEquals("a1b2c3d4", MobileInterface.AndroidGetIMEI());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// When external storage is not mounted, the available space is -1.
		assertEquals(-1L, MobileInterface.AndroidGetAvailableSpace());
	}

	@Test
	public void cameraAndMicrophoneStatusAndAuthorize() {
		// Status 2 is the answer without the permission, and status 3, below, the answer once it
		// is granted.
		assertEquals(2, MobileInterface.AndroidCameraAuthorizationStatus());
		assertEquals(2, MobileInterface.AndroidMicrophoneAuthorizationStatus());
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
		assertEquals(3, MobileInterface.AndroidCameraAuthorizationStatus());
		assertEquals(3, MobileInterface.AndroidMicrophoneAuthorizationStatus());

		MobileInterface.AndroidCameraAuthorize();
		// Each authorize call requests its permission under its own code from
		// HardwareAuthorizeCode.
		assertEquals(HardwareAuthorizeCode.CODE_REQUEST_CAMERA, shadowOf(activity).getLastRequestedPermission().requestCode);
		MobileInterface.AndroidMicrophoneAuthorize();
		assertEquals(HardwareAuthorizeCode.CODE_REQUEST_MICROPHONE, shadowOf(activity).getLastRequestedPermission().requestCode);
		// The microphone request asks for RECORD_AUDIO first.
		assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void eachCameraIsAvailableOnlyWhenTheDeviceHasIt() {
		// Clearing the camera info leaves the device with no cameras, so the rear check must fail.
		ShadowCamera.clearCameraInfo();
		assertFalse(MobileInterface.AndroidRearCameraAvaliable());
		ShadowCamera.addCameraInfo(0, camera(Camera.CameraInfo.CAMERA_FACING_BACK));
		assertTrue(MobileInterface.AndroidRearCameraAvaliable());
		// A device with only a back camera has no front one.
		assertFalse(MobileInterface.AndroidFrontCameraAvailable());
		ShadowCamera.addCameraInfo(1, camera(Camera.CameraInfo.CAMERA_FACING_FRONT));
		assertTrue(MobileInterface.AndroidFrontCameraAvailable());
	}

	private static Camera.CameraInfo camera(int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		return info;
	}

	@Test
	public void settingsOpenTheAppDetailsAndTheWirelessPages() {
		MobileInterface.AndroidOpenApplicationSetting();
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		// The details page is picked by a package URI built from the app's own package name.
		assertEquals("package:com.dorrivio.colorbump", details.getDataString());
		MobileInterface.AndroidOpenSystemWirelessSettings();
		// The wireless settings are started from the application context, so the intent is read
		// from the application's shadow.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
	}

	@Test
	public void streamingAssetIsFoundOnlyWhenItIsThere() {
		// The asset must be present in the test assets; a missing path or an empty one gives
		// false.
		assertTrue(MobileInterface.IsBundleInStreamingAsset("bundles/level1.bundle"));
		assertFalse(MobileInterface.IsBundleInStreamingAsset("bundles/missing.bundle"));
		assertFalse(MobileInterface.IsBundleInStreamingAsset(""));
	}

	@Test
	public void sendMsgToUnityDropsNullAndEmptyParts() {
		SendMsgUnity.SendMsgToUnity(null, "onEvent", "m");
		SendMsgUnity.SendMsgToUnity("Obj", null, "m");
		SendMsgUnity.SendMsgToUnity("Obj", "onEvent", null);
		SendMsgUnity.SendMsgToUnity("", "onEvent", "m");
		SendMsgUnity.SendMsgToUnity("Obj", "", "m");
		SendMsgUnity.SendMsgToUnity("Obj", "onEvent", "");
		// A null or empty object or method, and a null message, send nothing; the empty message
		// from the last call is still sent.
		assertEquals(Collections.singletonList("Obj.onEvent: "), unity());
	}
}
