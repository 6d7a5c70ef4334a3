/*
 * ApkDownloadCallback calls this only when a download's saved size matches its reported total.
 */
package net.mirerex.afanti.util;

public interface DownloadFinishListener
{
    public void onFinished();
}
