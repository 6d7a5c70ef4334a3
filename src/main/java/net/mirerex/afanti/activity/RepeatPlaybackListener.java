/*
 * Rewinds the scan screen's media player to the start when playback completes. It does not start
 * playing again.
 */
package net.mirerex.afanti.activity;

import android.media.MediaPlayer;

class RepeatPlaybackListener implements MediaPlayer.OnCompletionListener {
    final ScanActivity activity;

    RepeatPlaybackListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
