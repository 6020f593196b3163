/*
 * Downloads an APK through the system DownloadManager into the app's external cache directory,
 * reports progress and completion to Unity, and opens the package installer. downloadAPK queues
 * the request and, on first use, registers a content observer that sends byte counts and a
 * completion broadcast receiver that runs checkStatus. Both read the single downloadId field, so
 * only the latest download is tracked. CheckApk and ReInstallApk compare an already downloaded
 * file's versionCode with the running app's, keeping a newer file and deleting an older or equal
 * one, and OnDestroy unregisters both listeners.
 */
package com.utility.helper;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.File;

public class DownloadUtil {
    /**
     * Set by each downloadAPK call; when false, a finished download is reported to Unity but not
     * installed.
     */
    private boolean isForceUpdate = true;
    private String apkPath;//下载路径
    private String apkName;//下载文件名
    private Context mContext;

    private DownloadManager downloadManager;
    /**
     * Id of the most recent enqueue; a later downloadAPK call replaces it, so earlier downloads
     * are no longer queried.
     */
    private long downloadId;

    /**
     * Non-null exactly while the observer and the receiver are registered, which is what stops
     * them being registered twice.
     */
    private DownloadChangeObserver downloadObserver;

    /**
     * 广播接受者
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast fires for any finished download, but checkStatus only looks at the row
            // for downloadId.
            checkStatus();
        }
    };
    
    public DownloadUtil(Context context,String name){
        this.mContext = context;
        this.apkName = name;
        this.apkPath = mContext.getExternalCacheDir().getAbsolutePath();
    }
    
    /**
     * Paused, pending and running states are ignored; success notifies Unity and installs when
     * forced, failure shows a toast.
     */
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    UnityPlayer.UnitySendMessage("CatEdu","DownloadApkComplete","");
                    if(isForceUpdate){
                        //下载完成安装APK
                        installApk();
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    //下载失败
                    Toast.makeText(mContext,"下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        c.close();
    }
    /**
     * 检查已下载的apk是否比当前版本新,不新则删除
     */
    public boolean CheckApk(){
        String path = new File(apkPath, apkName).getPath();

        // Example: a stored file with versionCode 12 against an installed 11 returns true and
        // keeps the file; 11 against 11 deletes the file and returns false.
        if(apkIsExists(path)){
            int apkVersionCode = getApkVersionCode(path);
            int currentVersionCode = getVersionCode();
            if(apkVersionCode > currentVersionCode){
                Log.d("Unity","exists new apk package");
                return true;
            }
            Log.d("Unity","apk package is Installed");
            deleteApk(path);
            return false;
        }
        return false;
    }

    public void OnDestroy(){
        // Guarded so a repeat call, or a call before any download, does not unregister listeners
        // that were never registered.
        if(downloadObserver != null){
            mContext.getContentResolver().unregisterContentObserver(downloadObserver);
            mContext.unregisterReceiver(receiver);
            downloadObserver = null;
        }
    }

    /**
     * Same version rule as CheckApk, but a newer file goes straight to the installer by file path
     * instead of the DownloadManager URI.
     */
    public void ReInstallApk(){

        String path = new File(apkPath, apkName).getPath();

        if(apkIsExists(path)){
            int apkVersionCode = getApkVersionCode(path);
            int currentVersionCode = getVersionCode();
            if(apkVersionCode > currentVersionCode){
                installApk(path);
            }else{
                deleteApk(path);
            }
        }

    }

    public Boolean apkIsExists(String file){
        try{
            if (!(new File(file)).exists())
            {
                return false;
            }
        }
        catch(Exception e){
            Log.d("Unity",e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Deletes only a regular file; directories and missing paths are left alone, and failures are
     * only logged.
     */
    public void deleteApk(String file){
        try{
            File apk = new File(file);
            if(apk.exists() && apk.isFile()){
                apk.delete();
            }
        }
        catch(Exception e){
            Log.d("Unity",e.getMessage());
        }
    }

    public void downloadAPK(String url, boolean isForceUpdate){
        this.isForceUpdate = isForceUpdate;
        //创建下载任务,url就是下载链接
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //设置通知栏的描述
        request.setDescription("下载");

        request.setVisibleInDownloadsUi(true);

        request.setMimeType("application/vnd.android.package-archive");
        //设置通知栏的标题
        request.setTitle("YoYoCat学习中心");

        //漫游时不允许下载
        request.setAllowedOverRoaming(false);

        //设置通知的显示类型，下载进行时和完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //设置允许使用的网络类型，这里只允许wifi
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        //指定下载路径和下载文件名
        request.setDestinationUri(Uri.fromFile(new File(apkPath, apkName)));

        //获取DownloadManager
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        //将下载请求放入队列
        downloadId = downloadManager.enqueue(request);

        // Listeners are registered on the first call only; later calls reuse them, and they follow
        // the new id because they read the field each time.
        if(downloadObserver == null){
            mContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            downloadObserver = new DownloadChangeObserver(null);

            // With descendants set to true the observer fires for changes to any row under this
            // downloads URI, and each change triggers a progress query.
            mContext.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadObserver);
        }

    }

    public int getApkVersionCode(final String apkfilepath){
        PackageInfo packinfo = mContext.getPackageManager().getPackageArchiveInfo(apkfilepath, PackageManager.GET_ACTIVITIES);
        // A file the package manager cannot parse yields 1, which loses to any installed
        // versionCode above 1 and so gets the file deleted.
        return packinfo != null ? packinfo.versionCode : 1;
    }

    public int getVersionCode(){
        int versionCode = 0;
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),0);//获取当前程序的版本号
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }
    public void installApk() {

        // Uses the DownloadManager's own URI for the finished download; nothing happens if the
        // system returns none.
        Uri fileUri = downloadManager.getUriForDownloadedFile(downloadId);
        if(fileUri != null){
            Log.d("Unity",fileUri.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * Installs from an explicit path; a missing file does nothing and any exception, such as one
     * from the FileProvider lookup, is only logged.
     */
    public void installApk(String apkPath) {

        try{
            File file = new  File(apkPath);
            if (file.exists())
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

                    // Above API 23 the file is exposed through a FileProvider content URI with
                    // read permission granted; older versions use a raw file URI.
                    Uri fileUri = FileProvider.getUriForFile(mContext, "com.kzcat.education.provider", file);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                mContext.startActivity(intent);
            }
        }
        catch(Exception e){
            Log.d("Unity",e.getMessage());
        }


    }

    /**
     * Sends Unity a progress string of downloaded and total bytes joined by an underscore, e.g.
     * 524288 of 2097152 bytes gives "524288_2097152".
     */
    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);  //下载id
            DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = downloadManager.query(query);
            if(cursor != null && cursor.moveToFirst()) {

                //下载文件大小
                int totalSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                //下载文件已经下载的数据大小
                int downLoadSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                UnityPlayer.UnitySendMessage("CatEdu","DownloadProgress",String.format("%d_%d",downLoadSize, totalSize));
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
