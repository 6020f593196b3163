/*
 * Static queries Unity calls for device identifiers, memory and storage figures, camera and
 * microphone permission state, camera presence and asset existence, each reached through
 * UnityPlayer.currentActivity. The identifier getters start from an empty string and keep it when
 * the context or service is null; otherwise they return whatever the system gives, which may
 * itself be null. Permission requests are only started here; their results come back through the
 * activity with the codes from HardwareAuthorizeCode.
 */
package com.utility.helper;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.hardware.Camera;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.InputStream;

public class MobileInterface {

	/**
	 * 判定是否为模拟器
	 */
	public static boolean AndroidIsEmulator(){
		TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Treats the device as an emulator when the network operator name contains "Android", or
		// when no telephony service exists at all.
		return tm != null ?tm.getNetworkOperatorName().contains("Android"):true;
	}

	/**
	 * 获取设备的IMSI
	 */
	public static String AndroidGetIMSI(){
		String result = "";
		Context mContext = UnityPlayer.currentActivity.getBaseContext();
		if(null != mContext){
			TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
			if(null != tm){
				result = tm.getSubscriberId();
			}
		}

		return result;
	}

	/**
	 * 获取手机号码
	 */
	public static String AndroidGetCellPhoneNumber(){
		String result = "";
		Context mContext = UnityPlayer.currentActivity.getBaseContext();
		if(null != mContext){
			TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
			if(null != tm){
				result = tm.getLine1Number();
			}
		}

		return result;
	}


	/**
	 * 获取设备的IMEI值
	 */
	public static String AndroidGetIMEI(){
		String result = "";
		Context mContext = UnityPlayer.currentActivity.getBaseContext();
		if(null != mContext){
			TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
			if(null != tm){
				// When the device id is null or empty, falls back to the Settings.Secure
				// ANDROID_ID.
				result = tm.getDeviceId();
				if(result == null || result.length() == 0)
				{
					result = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
				}
			}
		}
		return result;
	}

	/**
	 * 获取WIFI的MAC地址
	 */
	public static String AndroidGetMacAddress(){
		String result = "";
		Context mContext = UnityPlayer.currentActivity.getBaseContext();
		if(null != mContext){
			WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
			if(null != wm){
				result = wm.getConnectionInfo().getMacAddress();
			}
		}
		return result;
	}

	/**
	 * 获取SIM卡序列号(ICCID)
	 */
	public static String AndroidGetICCID(){
		String result = "";
		Context mContext = UnityPlayer.currentActivity.getBaseContext();
		if(null != mContext){
			TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
			if(null != tm){
				result = tm.getSimSerialNumber();
			}
		}
		return result;
	}

	/**
	 * 打开系统WIFI设置面板
	 */
	public static void AndroidOpenSystemWirelessSettings(){
		// NEW_TASK is needed because the intent is started from the base context rather than from
		// the activity itself.
		Intent mIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Context mContext = UnityPlayer.currentActivity.getBaseContext();
		if(null != mContext){
			mContext.startActivity(mIntent);
		}
	}

	public static int AndroidGetAvailableMemory() {
		ActivityManager manager = (ActivityManager)UnityPlayer.currentActivity.getBaseContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		int mem = 0;
		if (manager != null){
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			manager.getMemoryInfo(mi);
			// Converts bytes to whole megabytes, truncating; e.g. 3221225472 available bytes gives
			// 3072. Returns 0 without the service.
			mem = (int) (mi.availMem / (1024*1024));
		}
		return mem;
	}

	public static double AndroidGetUsedMemory(){
		double result = 0;
		try {
			ActivityManager manager = (ActivityManager)UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
			Debug.MemoryInfo[] memInfo = manager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
			if(memInfo.length > 0){
				// Total PSS is in kilobytes; dividing by 1024.0 gives megabytes, e.g. 153600
				// becomes 150.0. A negative value or any exception leaves 0.
				int totalPss = memInfo[0].getTotalPss();
				if(totalPss >= 0)
					result = totalPss / 1024.0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static long AndroidGetAvailableSpace(){
		long result = -1L;
		// Returns -1 when external storage is not mounted or has no directory.
		if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return result;
		File	storage = Environment.getExternalStorageDirectory();
		if(storage == null)
			return result;

		StatFs stat = new StatFs(storage.getPath());
		// From API 18 the byte count comes directly; earlier versions multiply block count by
		// block size, cast to long first so the product cannot overflow int.
		result = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
				? stat.getAvailableBytes()
				: (long) stat.getAvailableBlocks() * stat.getBlockSize();

		return result;
	}

	public static int AndroidCameraAuthorizationStatus(){
		int checked = ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, Manifest.permission.CAMERA);

		// Returns 3 when the camera permission is granted and 2 otherwise; the microphone check
		// below uses the same two values.
		if(checked == PackageManager.PERMISSION_GRANTED)
			return 3;
		else
			return 2;
	}

	public static void AndroidCameraAuthorize(){
		ActivityCompat.requestPermissions(
				UnityPlayer.currentActivity,
				new String[]{Manifest.permission.CAMERA},
				HardwareAuthorizeCode.CODE_REQUEST_CAMERA);
	}

	public static boolean AndroidRearCameraAvaliable(){
		// A camera counts as usable only if one with that facing exists and can actually be
		// opened.
		boolean result = IsCameraAvailable(Camera.CameraInfo.CAMERA_FACING_BACK);
		if(result)
			result = IsCameraCanUsage(Camera.CameraInfo.CAMERA_FACING_BACK);
		return result;
	}

	public static boolean AndroidFrontCameraAvailable()
	{
		boolean result = IsCameraAvailable(Camera.CameraInfo.CAMERA_FACING_FRONT);
		if(result)
			result = IsCameraCanUsage(Camera.CameraInfo.CAMERA_FACING_FRONT);
		return result;
	}

	public static int AndroidMicrophoneAuthorizationStatus(){
		int checked = ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, Manifest.permission.RECORD_AUDIO);

		if(checked == PackageManager.PERMISSION_GRANTED)
			return 3;
		else
			return 2;
	}


	public static void AndroidMicrophoneAuthorize(){
		ActivityCompat.requestPermissions(
				UnityPlayer.currentActivity,
				new String[]{Manifest.permission.RECORD_AUDIO},
				HardwareAuthorizeCode.CODE_REQUEST_MICROPHONE);
	}

	public static void AndroidOpenApplicationSetting(){
		ApplicationSettingManager.OpenPermissionSetting(UnityPlayer.currentActivity);
	}

	public static String GetDeviceModel(){
		return Build.MODEL;
	}

	public static int getSdkVersion()
	{
		return Build.VERSION.SDK_INT;
	}

	private static boolean IsCameraAvailable(int nCameraType){
		boolean result = false;
		int				nSDKVersion = getSdkVersion();
		// Below API 23 this reports no camera of either facing without checking the hardware.
		if(nSDKVersion < Build.VERSION_CODES.M){
			return false;
		}
		// check device
		int		nCameras = Camera.getNumberOfCameras();

		Camera.CameraInfo	cam	= new Camera.CameraInfo();

		for(int i = 0; i < nCameras; ++i){
			Camera.getCameraInfo(i, cam);
			if(nCameraType == cam.facing){
				result = true;
				return result;
			}
		}
		return result;
	}

	/**
	 * Opens the first camera with the requested facing to prove it can be acquired, then releases
	 * it at once; an exception from open means unusable. If no camera matches, camera 0 is tried.
	 */
	@SuppressWarnings("deprecation")
	private static boolean IsCameraCanUsage(int nCameraType){
		Camera			cam			= null;
		boolean			result		= true;
		int				nCameraId	= 0;
		Camera.CameraInfo	info	= new Camera.CameraInfo();
		for(int i = 0; i < Camera.getNumberOfCameras(); ++i){
			Camera.getCameraInfo(i, info);
			if(nCameraType == info.facing){
				nCameraId = i;
				break;
			}
		}
		try{
			cam = Camera.open(nCameraId);
		}
		catch (Exception e)	{
			result = false;
		}

		if(result)
			cam.release();
		return result;
	}

	public static boolean IsBundleInStreamingAsset(String bundlePath){
		boolean result = false;

		// Null or empty paths return false without touching the asset manager.
		if(bundlePath == null || bundlePath.equals(""))
			return false;

		AssetManager as = UnityPlayer.currentActivity.getBaseContext().getResources().getAssets();
		if(as != null){
			try {
				// Opening the path inside the APK assets is the existence test; the stream is
				// closed straight away and any exception counts as absent.
				InputStream is  = as.open(bundlePath);
				result = is != null;
				if(is != null)
					is.close();
			} catch (Exception e) {
				// 资源不存在或无法读取
			}
		}

		return result;
	}

}
