/*
 * Starts another installed app's launcher activity by package and class name, after finding the
 * package in the installed-package list.
 */
package com.utility.helper;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;

import java.util.List;

public class LaunchApplication {
	private static List<PackageInfo> m_ClientsInfo = null;
	/**
	 * 根据包名和类名启动应用
	 */
	@SuppressLint("NewApi")
	public static boolean AndroidLaunchApp(String strPkgName , String strClsName){
		// Returns false without starting anything when either name is null or empty or the package
		// is not installed; true once startActivity is reached.
		boolean ret = false;
		if(strPkgName == null || strPkgName.isEmpty()){
			ret = false;
		}else if(strClsName == null || strClsName.isEmpty()){
			ret = false;
		}else if(!isClientAvailble(strPkgName)){
			ret = false;
		}else{
			Intent intent = new Intent();
			ComponentName cn = new ComponentName(strPkgName, strClsName);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// NEW_TASK starts the other app in its own task rather than inside the game's.
			intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(cn);
			ret = true;
			UnityPlayer.currentActivity.startActivity(intent);
		}
		return ret;
	}

	protected static boolean isClientAvailble(String strClientPath){
		boolean ret = false;
		PackageManager pm =UnityPlayer.currentActivity.getPackageManager();
		// The static list is refetched on every check, so each call sees the current set of
		// installed packages.
		m_ClientsInfo = pm.getInstalledPackages(0);
		if(m_ClientsInfo != null){
			for(int i = 0; i < m_ClientsInfo.size();i++){
				if(m_ClientsInfo.get(i).packageName.equals(strClientPath)){
					ret = true;
					break;
				}
			}
		}
		return ret;
	}
}
