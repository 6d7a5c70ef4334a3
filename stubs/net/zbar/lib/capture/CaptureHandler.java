/*
 * ZBar camera: plain stand-in (a device). The scan screen's handler: starts the (empty) preview
 * and takes the screen's restart messages; it never decodes anything.
 */
package net.zbar.lib.capture;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import net.zbar.lib.camera.CameraManager;

public final class CaptureHandler extends Handler {

    /**
     * The activity is ignored; the real handler reports decode results to it.
     */
    public CaptureHandler(Activity activity) {
        super(Looper.getMainLooper());
        CameraManager.get().startPreview();
    }

    @Override
    public void handleMessage(Message message) {
        // Any message (e.g. the screen's restart_preview) restarts the preview.
        CameraManager.get().startPreview();
    }

    public void stop() {
        CameraManager.get().stopPreview();
        removeCallbacksAndMessages(null);
    }
}
