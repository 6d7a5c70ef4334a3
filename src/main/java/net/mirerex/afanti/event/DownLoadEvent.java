/*
 * Event carrying one integer download status, meant to be one of the three constants. The field
 * defaults to DOWNLOADING (0), but the constructor always overwrites it, and nothing checks that a
 * value is in range.
 */
package net.mirerex.afanti.event;

public class DownLoadEvent {

    private int mDownLoadStatus = 0;
    public static final int DOWNLOAD_STATUS_DOWNLOADING  = 0;
    public static final int DOWNLOAD_STATUS_FINISHED = 1;
    public static final int DOWNLOAD_STATUS_SUCCEED = 2;

    public DownLoadEvent(int _downLoadStatus){
        mDownLoadStatus = _downLoadStatus;
    }

    public int getmDownLoadStatus() {
        return mDownLoadStatus;
    }

    public void setmDownLoadStatus(int mDownLoadStatus) {
        this.mDownLoadStatus = mDownLoadStatus;
    }
}
