/*
 * Opens the Android details settings page for the given activity's own package, where the user can
 * grant the app its permissions.
 */
package com.utility.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class ApplicationSettingManager {

	/**
	 * 打开本应用的详情设置页(在此授予权限)
	 */
	public static void OpenPermissionSetting(Activity activity){
		// Uri.fromParts with the "package" scheme and no fragment gives a URI of the form
		// "package:<name>", which selects this app's page.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", activity.getPackageName(), null));
		activity.startActivity(intent);
	}
}
