/*
 * Checks DownloadUtil, which fetches an APK through the system DownloadManager into the external
 * cache directory, reports progress and completion to Unity, and installs or discards a cached APK
 * by its version. The download helper starts a download and returns the one request it queued;
 * finish sets that request's status, broadcasts the download-complete action and runs the main
 * looper so the util's receiver handles it. Progress reports are triggered by change notifications
 * on the downloads URI, and OnDestroy stops them.
 */
package com.utility.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.dorrivio.colorbump.GameHostTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

public class DownloadUtilTest extends GameHostTest {
	/**
	 * The URI whose change notifications, in these tests, make DownloadUtil send a
	 * DownloadProgress message.
	 */
	private static final Uri DOWNLOADS = Uri.parse("content://downloads/my_downloads");

	private DownloadManager.Request download(DownloadUtil util) {
		util.downloadAPK("http://localhost/update.apk", true);
		ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
		// Each downloadAPK call must queue exactly one request; the tests then work on that
		// request.
		assertEquals(1, manager.getRequestCount());
		return manager.getRequest(0);
	}

	private void finish(DownloadManager.Request request, int status) {
		shadowOf(request).setStatus(status);
		activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		// The broadcast is delivered on the main looper, so it must be idled before the test can
		// see the toast, Unity message or install intent.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void downloadReportsProgressThenCompletesAndInstalls() {
		DownloadManager.Request request = download(new DownloadUtil(activity, "update.apk"));
		// The target file is the given name inside the external cache directory.
		assertEquals(Uri.fromFile(new File(activity.getExternalCacheDir(), "update.apk")), shadowOf(request).getDestination());
		activity.getContentResolver().notifyChange(DOWNLOADS, null);
		finish(request, DownloadManager.STATUS_SUCCESSFUL);
		// The one change notification yields one progress message, "0_0", and the success yields
		// DownloadApkComplete with an empty message.
		assertEquals(Arrays.asList("CatEdu.DownloadProgress: 0_0", "CatEdu.DownloadApkComplete: "), unity());
		// On success an ACTION_VIEW intent with the APK MIME type is started to install the file.
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void failedDownloadShowsAToastAndOnDestroyStopsTheProgress() {
		DownloadUtil util = new DownloadUtil(activity, "update.apk");
		DownloadManager.Request request = download(util);
		finish(request, DownloadManager.STATUS_FAILED);
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		// After the failure toast, OnDestroy means the next change notification sends no progress,
		// so Unity got nothing at all.
		util.OnDestroy();
		activity.getContentResolver().notifyChange(DOWNLOADS, null);
		assertEquals(Collections.emptyList(), unity());
	}

	@Test
	public void aNewerApkIsKeptAndInstalledAndAnOlderOneDeleted() throws IOException {
		File apk = new File(activity.getExternalCacheDir(), "update.apk");
		DownloadUtil util = new DownloadUtil(activity, "update.apk");
		// No file in the cache yet, so there is nothing to install.
		assertFalse(util.CheckApk());

		writeApk(apk, 2);
		// With version code 2 the cached APK counts as newer here: it is kept and CheckApk returns
		// true.
		assertTrue(util.CheckApk());
		assertTrue(apk.exists());
		util.ReInstallApk();
		Intent install = shadowOf(activity).getNextStartedActivity();
		// The install intent points at a content URI from a file provider under the "apk" path,
		// not at a file URI.
		assertEquals("content://com.kzcat.education.provider/apk/update.apk", install.getDataString());

		writeApk(apk, 1);
		// With version code 1 the APK is not newer, so ReInstallApk deletes it and starts nothing;
		// CheckApk below deletes it the same way.
		util.ReInstallApk();
		assertFalse(apk.exists());
		assertNull(shadowOf(activity).getNextStartedActivity());
		writeApk(apk, 1);
		assertFalse(util.CheckApk());
		assertFalse(apk.exists());
	}

	private void writeApk(File apk, int versionCode) throws IOException {
		try (FileOutputStream out = new FileOutputStream(apk)) {
			// The bytes are not a real archive; the code reads the package info the package
			// manager shadow registers for this path below.
			out.write(new byte[]{'P', 'K'});
		}
		PackageInfo info = new PackageInfo();
		info.packageName = activity.getPackageName();
		info.versionCode = versionCode;
		shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
	}
}
