/*
 * Reports the progress and outcome of an APK download to the user through toasts, a progress
 * notification with id 1 and EventBus DownLoadEvent posts. It shares the notification manager,
 * builder and download handler held in static fields of UpdateFileUtils, so those must be set
 * before the download starts, as downloadApk does. Each progress update remembers the total
 * length, and success is judged by comparing that length with the saved file's size.
 */
package net.mirerex.afanti.util;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.File;

import net.mirerex.afanti.R;
import net.mirerex.afanti.event.DownLoadEvent;

final class ApkDownloadCallback extends RequestCallBack<File>
{
    /**
     * Target file, compared by size against the last reported total when the download succeeds.
     */
    final File file;
    final DownloadFinishListener finishListener;
    /**
     * Last total reported by onLoading; it stays 0 if no progress arrived, so any non-empty file
     * then counts as a failure.
     */
    private long totalLength;

    ApkDownloadCallback(File file, DownloadFinishListener finishListener)
    {
        this.file = file;
        this.finishListener = finishListener;
    }

    @Override
    public void onCancelled()
    {
        super.onCancelled();
        UpdateFileUtils.notificationManager.cancel(1);
    }

    @Override
    public void onFailure(HttpException e, String strMsg)
    {
        Toast.makeText(AppContextUtils.getAppContext(), strMsg, Toast.LENGTH_SHORT).show();
        UpdateFileUtils.notificationManager.cancel(1);
        EventBus.getDefault().post(new DownLoadEvent(1));
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading)
    {
        super.onLoading(total, current, isUploading);
        totalLength = total;
        // Stops when free space is below the bytes still to come: with total 10,000,000 and
        // current 4,000,000, at least 6,000,000 bytes must be free.
        if (SdCardUtils.getAvailableSpace() < total - current)
        {
            ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.error_sdcard_no_enough_room));
            UpdateFileUtils.downloadHandler.cancel();
            return;
        }
        UpdateFileUtils.notificationBuilder.setProgress((int) total, (int) current, false);
        UpdateFileUtils.notificationManager.notify(1, UpdateFileUtils.notificationBuilder.build());
        // Event code 0 marks progress; the failure and success paths post code 1.
        EventBus.getDefault().post(new DownLoadEvent(0));
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Toast.makeText(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.start_loading), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo)
    {
        // A file whose size differs from the announced total is treated as failed even though the
        // request itself succeeded.
        if (totalLength == file.length())
        {
            Toast.makeText(AppContextUtils.getAppContext(), "下载成功", Toast.LENGTH_SHORT).show();
            UpdateFileUtils.notificationBuilder.setContentTitle("下载完成").setProgress(0, 0, false);
            UpdateFileUtils.notificationManager.notify(1, UpdateFileUtils.notificationBuilder.build());
            // Only the size-matching branch calls the finish listener.
            finishListener.onFinished();
            EventBus.getDefault().post(new DownLoadEvent(1));
        }
        else
        {
            Toast.makeText(AppContextUtils.getAppContext(), "下载失败", Toast.LENGTH_SHORT).show();
            UpdateFileUtils.notificationBuilder.setContentTitle("下载失败").setProgress(0, 0, false);
            UpdateFileUtils.notificationManager.notify(1, UpdateFileUtils.notificationBuilder.build());
            EventBus.getDefault().post(new DownLoadEvent(1));
        }
        UpdateFileUtils.notificationManager.cancel(1);
    }
}
