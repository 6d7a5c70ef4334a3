/*
 * ZBar camera: plain stand-in (a device). A camera that opens and previews but sees nothing, so no
 * code is ever decoded here; a test hands the decoded text to ScanActivity.handleDecodeResult.
 */
package net.zbar.lib.camera;

import android.content.Context;
import android.graphics.Point;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    private static CameraManager cameraManager;

    private final Point cameraResolution = new Point(1280, 720);
    private boolean open;
    private boolean previewing;

    private CameraManager(Context context) {
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * The holder is ignored and nothing is opened or thrown, while the real class opens the device
     * camera here.
     */
    public void openCamera(SurfaceHolder holder) throws IOException {
        open = true;
    }

    public void closeCamera() {
        previewing = false;
        open = false;
    }

    /** The preview size in camera (landscape) pixels. */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    public void startPreview() {
        previewing = open;
    }

    public void stopPreview() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }
}
