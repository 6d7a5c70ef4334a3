/*
 * Groups file helpers used around app updates: reading and writing small text files, checking that
 * a file exists with some content, and downloading and installing an APK. downloadApk fills the
 * static notification and handler fields that ApkDownloadCallback reads during the download, so
 * initNotification must run before the request is issued. The two write methods also record in
 * preferences the time of their last successful write.
 */
package net.mirerex.afanti.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import net.mirerex.afanti.R;

/**
 * 处理升级文件操作的工具类
 */
public class UpdateFileUtils
{
    /**
     * Set by initNotification and read by ApkDownloadCallback; null until the first download.
     */
    static NotificationManager notificationManager;

    static NotificationCompat.Builder notificationBuilder;

    /**
     * Handle of the running download; onLoading cancels through it when space runs out.
     */
    static HttpHandler<File> downloadHandler;

    public static String readFileToString(File file) //读取文件内容为字符串
    {
        FileInputStream inputStream = null;
        try
        {
            inputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len = 0;
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while ((len = inputStream.read(buf)) != -1)
            {
                outputStream.write(buf, 0, len);
                outputStream.flush();
            }
            // Decodes with the platform default charset, while the write methods below encode
            // UTF-8.
            return new String(outputStream.toByteArray());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure, including a missing file, yields null, so callers must check for it.
            return null;
        }
        finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void installApk(Context context, String apkFilePath)
    {
        File apkFile = new File(apkFilePath);
        if (!apkFile.exists())
        {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "文件不存在");
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needed because the context passed in may not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    public static void writeWzcxTimeFile(String content, File file)
    {
        try
        {
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(content.getBytes("utf-8"));
            outputStream.close();
            // Reached only when the write succeeded, so the stored value marks the last good
            // write, in milliseconds as a string.
            PreferenceHelper.put(AppContextUtils.getAppContext(), "wzcx_time_info", System.currentTimeMillis() + "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 下载Apk文件的方法
     *
     * @param url apk下载地址
     * @param filePath 文件保存到哪里
     * @param finishListener 完成下载之后的监听器
     */
    public static void downloadApk(String url, String filePath, DownloadFinishListener finishListener)
    {
        if (SdCardUtils.isSdCardAvailable())
        {
            File file = new File(filePath);
            if (file.exists())
            {
                // Removing an old file first means the callback's size check sees only the new
                // download.
                file.delete();
            }
            // Must precede the download so the callback finds the notification fields set.
            initNotification();
            HttpUtils httpUtils = new HttpUtils();
            downloadHandler = httpUtils.download(url, filePath, false, false, new ApkDownloadCallback(file, finishListener));
        }
        else
        {
            // No download starts, so the finish listener is never called.
            ToastUtils.showToast(AppContextUtils.getAppContext(), "sdCard不可用,请检查后再试");
        }
    }

    public static boolean isFileValid(String filePath)
    {
        File file = new File(filePath);
        // Files of 10 bytes or fewer count as invalid: 10 gives false, 11 gives true.
        return file.exists() && file.length() > 10;
    }

    public static void writeAccountAreaTimeFile(String content, File file)
    {
        try
        {
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(content.getBytes("utf-8"));
            outputStream.close();
            // Same pattern as writeWzcxTimeFile, under the account_area_time key.
            PreferenceHelper.put(AppContextUtils.getAppContext(), "account_area_time", System.currentTimeMillis() + "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static void initNotification()
    {
        // Recreated on every download, replacing the previous builder and its progress.
        notificationManager = (NotificationManager) AppContextUtils.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(AppContextUtils.getAppContext());
        notificationBuilder
                .setContentTitle("正在下载最新版本,请稍后")
                .setSmallIcon(R.drawable.ic_launcher);
    }

}
