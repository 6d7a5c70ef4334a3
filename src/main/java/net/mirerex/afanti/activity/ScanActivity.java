/*
 * Runs a QR code scanner over the camera preview and hands a valid payment code to
 * ScanToPayActivity. initCamera opens the camera, either from onResume when the surface already
 * exists or from surfaceCreated when it does not. onPause stops the CaptureHandler and closes the
 * camera, so each resume starts fresh. initCamera also maps the on-screen crop frame into
 * camera-resolution coordinates and stores it in the crop fields, which are exposed through public
 * getters along with isPreviewReady and getHandler. handleDecodeResult takes a decoded string,
 * plays a beep and vibrates, then either rejects it or parses it into a ShopPayInfo and opens the
 * payment page.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ShopPayInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.ToastUtils;
import net.zbar.lib.camera.CameraManager;
import net.zbar.lib.capture.CaptureHandler;
import net.zbar.lib.capture.InactivityTimer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码扫描页
 */
public class ScanActivity extends GestureLockBaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Created once the camera opens and set to null in onPause, so getHandler returns null outside
     * that span.
     */
    private CaptureHandler captureHandler;
    // 裁剪的左边界
    private int cropLeft = 0;
    // 裁剪的上边界
    private int cropTop = 0;
    // 裁剪的宽度
    private int cropWidth = 0;
    // 裁剪的高度
    private int cropHeight = 0;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume uses it to decide whether the
     * camera can be opened at once.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Reset on every onResume, and false unless the ringer mode is normal.
     */
    private boolean playBeep;
    private boolean vibrate;
    private TextView cancelButton;

    private RelativeLayout containerLayout = null;
    private RelativeLayout cropLayout = null;
    // 预览是否就绪
    private boolean previewReady = false;
    private ShopPayInfo payInfo;

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openCamera(surfaceHolder);
            // 预览界面矫正
            Point point = CameraManager.get().getCameraResolution();
            // The preview is shown in portrait, so the camera resolution's x and y are swapped
            // before scaling.
            int width = point.y;
            int height = point.x;

            // Scales the crop frame from container pixels to camera pixels, multiplying before
            // dividing to keep integer precision; for example, a left of 240 in a 720-wide
            // container with width 1080 gives 240*1080/720 = 360.
            int x = cropLayout.getLeft() * width / containerLayout.getWidth();
            int y = cropLayout.getTop() * height / containerLayout.getHeight();

            // These locals shadow the cropWidth and cropHeight fields; the setters below write to
            // the fields.
            int cropWidth = cropLayout.getWidth() * width / containerLayout.getWidth();
            int cropHeight = cropLayout.getHeight() * height / containerLayout.getHeight();

            // 设置裁剪区域
            setCropLeft(x);
            setCropTop(y);
            setCropWidth(cropWidth);
            setCropHeight(cropHeight);

            setPreviewReady(true);
        } catch (IOException ioe) {
            // If opening the camera fails, the method returns before creating the CaptureHandler,
            // so no decoding runs until a later attempt succeeds.
            return;
        } catch (RuntimeException e) {
            return;
        }
        // An existing handler is reused; onPause sets it to null, so a resume after a pause builds
        // a new one.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this);
        }
    }

    private void parsePayInfo(String result) {
        JSONObject jsonObject = JsonHelper.decryptDataObject(result);
        try {
            JSONObject body = jsonObject.getJSONObject("body");
            String time = body.getString("time");
            payInfo.setTime(time);
            String content = body.getString("content");
            payInfo.setContent(content);
            String serviceId = body.getString("service_id");
            payInfo.setServiceId(serviceId);
            String money = body.getString("money");
            payInfo.setMoney(money);
            String shopid = body.getString("shopid");
            payInfo.setShopid(shopid);
            String shopName = body.getString("shopName");
            payInfo.setShopName(shopName);

        } catch (JSONException e) {
            // A missing key stops parsing: fields set before it stay on payInfo, and later ones
            // keep whatever a new ShopPayInfo holds.
            e.printStackTrace();
        }
    }

    private void initBeepSound() {
        // The player is built once per activity instance and only when beeps are allowed; later
        // resumes reuse it.
        if (playBeep && mediaPlayer == null) {
            // 提示音在音乐流上播放
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // onCompletionListener is set by a field initializer, so it already exists when
            // onResume first reaches this point.
            mediaPlayer.setOnCompletionListener(onCompletionListener);

            // The raw resource descriptor is closed once the data source has taken its descriptor,
            // offset and length.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.5f, 0.5f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // A failed load leaves mediaPlayer null, so playBeepAndVibrate skips the sound and
                // only vibrates.
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 milliseconds.
            vibrator.vibrate(200);
        }
    }

    public void setCropLeft(int cropLeft) {
        this.cropLeft = cropLeft;
    }

    // 处理扫描结果
    public void handleDecodeResult(String res) {
        // Reports activity to the inactivity timer before the result is handled.
        inactivityTimer.onActivity();
        ScanActivity.this.playBeepAndVibrate();
        // 5秒后重新开始预览
        captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, 5000);
        // A fresh ShopPayInfo is needed here because parsePayInfo writes into payInfo.
        payInfo = new ShopPayInfo();
        // The restart message is already queued above, so it is still sent when a code is
        // rejected; an accepted code must start with {"data":.
        if (!res.startsWith("{\"data\":")) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "无效的二维码");
        } else {
            parsePayInfo(res);
            Intent it = new Intent(this,ScanToPayActivity.class);
            // Passed as the code_info extra that ScanToPayActivity reads back; finish then takes
            // the scanner off the back stack.
            it.putExtra("code_info", payInfo);
            startActivity(it);
            finish();
        }
    }

    public void setPreviewReady(boolean previewReady) {
        this.previewReady = previewReady;
    }

    public boolean isPreviewReady() {
        return previewReady;
    }

    public int getCropLeft() {
        return cropLeft;
    }

    public void setCropTop(int cropTop) {
        this.cropTop = cropTop;
    }

    public int getCropTop() {
        return cropTop;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    private final MediaPlayer.OnCompletionListener onCompletionListener = new RepeatPlaybackListener(this);

    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the cancel text view is registered with this listener.
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    boolean active = true; // 扫描控制标记

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);

        // 初始化 CameraManager
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        containerLayout = (RelativeLayout) findViewById(R.id.capture_containter);
        cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);

        ImageView mQrLineView = (ImageView) findViewById(R.id.capture_scan_line);
        // Moves the scan line from the top of its parent down to 90% of the parent's height and
        // back every 1.5 seconds, with no sideways motion; a repeat count of -1 makes it repeat
        // forever.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(1500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());
        mQrLineView.setAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            captureHandler.stop();
            // Dropping the handler makes initCamera build a new one after the next resume.
            captureHandler = null;
        }
        CameraManager.get().closeCamera();
        // Sends an analytics event through the Umeng agent each time the page is paused.
        MobclickAgent.onEvent(this, "smrk");
    }

    /**
     * 若SurfaceView已经创建好了，则不会调用surfaceCreated方法，也就拉不起摄像头。因此单靠surfaceCreated
     * 方法是不行的，还得在onResume()方法里做一次surfaceCreated方法里的工作。
     */
    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        if (hasSurface) {
            // activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
            // Camera previews on older platform versions need the push-buffers type; newer
            // versions set it themselves.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn off the beep until the next resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        // Vibration is turned on at every resume, whatever the ringer mode.
        vibrate = true;

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a second surfaceCreated from opening the camera again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that the next onResume waits for surfaceCreated instead of using a surface
        // that no longer exists.
        hasSurface = false;

    }
}
