/*
 * Checks whether external storage is mounted and how many bytes are free on it.
 */
package net.mirerex.afanti.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * SD卡状态
 */
public class SdCardUtils {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD卡可用空间, 字节
     */
    public static long getAvailableSpace() {
        // Counts the bytes available to the app on the file system holding the external storage
        // root.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return statFs.getAvailableBytes();
    }
}
