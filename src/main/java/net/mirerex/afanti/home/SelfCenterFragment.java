/*
 * Self-center tab: a list whose header holds the avatar, user name, invite code, message entry and
 * edit arrow, each wired to a small listener class in this package. Changing the avatar runs a
 * chain of activity results. The camera (request 1) is followed by a crop, and the crop or gallery
 * pick (request 2) returns a bitmap that is written to cache/head.png, Base64-encoded and
 * uploaded. The upload callbacks read avatarView and cachedHeadFile back from this fragment.
 * onResume refreshes the name, avatar and message dot from preferences, and the content observer
 * registered with each view is released in onDestroyView.
 */
package net.mirerex.afanti.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.MainActivity;
import net.mirerex.afanti.activity.selfcenter.MoreActivity;
import net.mirerex.afanti.activity.selfcenter.MyAcountActivity;
import net.mirerex.afanti.activity.selfcenter.MyCouponsActivity;
import net.mirerex.afanti.activity.selfcenter.MyPurchaseRecordActivity;
import net.mirerex.afanti.adapter.SelfCenterAdapter;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.BitmapHelper;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.Logger;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.view.RoundImageView;

/**
 * 个人界面
 */
public class SelfCenterFragment extends BaseListFragment implements
        android.view.View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private View headerView;
    /**
     * Target chosen in onItemClick; it is reset to null after each launch.
     */
    private Intent pendingIntent;

    /**
     * Camera shots go to DCIM/Camera on external storage, under the name head.jpg.
     */
    private static final File cameraDir = new File(
            Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    private Button takePhotoButton;
    private Button pickPhotoButton;
    /**
     * Remembers where the camera was told to save, so request 1's result can crop that file.
     */
    private File pendingPhotoFile;
    /**
     * Kept so the dialog's button clicks in onClick can dismiss it.
     */
    private AlertDialog photoDialog;

    /**
     * These package-visible views are read and changed by the listener and callback classes in
     * this package.
     */
    TextView inviteCodeView;
    TextView copyView;
    RoundImageView avatarView;
    private TextView userNameView;
    private FrameLayout messageContainer;
    private ImageView arrowView;

    /**
     * Gallery pick with crop extras asking for a square 1:1, 92 by 92 image, returned inline as
     * the data bitmap rather than as a file. It is used with request 2.
     */
    public static Intent createPickIntent() {
        final Intent result = new Intent("android.intent.action.PICK", null);
        result.setType("image/*");
        result.putExtra("crop", "true");
        result.putExtra("aspectX", 1);
        result.putExtra("aspectY", 1);
        result.putExtra("outputX", 92);
        result.putExtra("outputY", 92);
        result.putExtra("return-data", true);
        return result;
    }

    /**
     * Crops an existing image URI using the same square, inline-bitmap extras as the pick intent,
     * so both results land in the same request-2 branch.
     */
    public static Intent createCropIntent(Uri key) {
        final Intent result = new Intent("com.android.camera.action.CROP");
        result.setDataAndType(key, "image/*");
        result.putExtra("crop", "true");
        result.putExtra("aspectX", 1);
        result.putExtra("aspectY", 1);
        result.putExtra("outputX", 92);
        result.putExtra("outputY", 92);
        result.putExtra("return-data", true);

        return result;
    }

    /**
     * Camera capture that writes the full image to saveTo through EXTRA_OUTPUT; request 1 then
     * crops that saved file rather than reading a bitmap from the result.
     */
    public static Intent createCaptureIntent(File saveTo) {
        final Intent result = new Intent("android.media.action.IMAGE_CAPTURE",
                null);
        result.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(saveTo));
        return result;
    }

    /**
     * Watches the notification-change URI and shows the new-message dot. It is registered on each
     * createContentView call with a fresh observer, and unregistered in onDestroyView.
     */
    private void registerMessageObserver() {
        Uri uri = Uri.parse("content://net.mirerex.message.notificationchange");
        ContentResolver contentResolver = AppContextUtils.getAppContext()
                .getContentResolver();

        // A Handler created here is bound to the calling thread's looper, and onChange runs on
        // that thread when it touches the dot view.
        messageObserver = new NotificationObserver(this, new Handler());
        // Passing false means only changes to this exact URI, not to its descendants, reach the
        // observer.
        contentResolver.registerContentObserver(uri, false,
                messageObserver);

    }

    /**
     * New-message dot: shown by NotificationObserver and onResume, and hidden by
     * MessageClickListener and onResume.
     */
    ImageView newMessageHint;

    /**
     * Non-null only while registered; onDestroyView unregisters it and sets it back to null.
     */
    private NotificationObserver messageObserver;

    /**
     * Builds a new dialog on each call and routes both buttons to this fragment's onClick, which
     * launches the chosen source and then dismisses photoDialog.
     */
    final void showPhotoDialog() {
        AlertDialog.Builder photoBuilder = new AlertDialog.Builder(
                getActivity());
        View photoView = View.inflate(getActivity(),
                R.layout.dialog_edit_photo, null);
        takePhotoButton = (Button) photoView.findViewById(R.id.btn_take_photo);
        pickPhotoButton = (Button) photoView.findViewById(R.id.btn_pick_photo);
        takePhotoButton.setOnClickListener(this);
        pickPhotoButton.setOnClickListener(this);
        photoBuilder.setView(photoView);
        photoDialog = photoBuilder.create();
        photoDialog.show();
    }

    /**
     * Request 2: the gallery returns the cropped bitmap directly in the result.
     */
    private void pickPhoto() {
        final Intent intent = createPickIntent();
        startActivityForResult(intent, 2);
    }

    private void takePhoto() {
        // The file name is fixed, so each capture replaces the previous head.jpg.
        pendingPhotoFile = new File(cameraDir, "/head.jpg");
        final Intent intent = createCaptureIntent(this.pendingPhotoFile);
        startActivityForResult(intent, 1);
    }

    /**
     * The head.png file from the last upload; the success callback deletes it once the server
     * accepts it.
     */
    File cachedHeadFile;

    /**
     * Reads cache/head.png, written by onActivityResult, Base64-encodes it and sends it with the
     * stored token. A read failure is only logged, and the request still goes out with an empty
     * photo string. Either callback dismisses the loading dialog shown here.
     */
    private void uploadHeadImage() {
        DialogUtils.showLoadingDialog(getActivity(), "上传中...");

        byte[] data = null;
        String imageBase64 = "";
        cachedHeadFile = new File(getActivity().getCacheDir().getAbsoluteFile()
                + "/head.png");
        try {
            FileInputStream is = new FileInputStream(cachedHeadFile);
            // The buffer is sized to the whole file, so the encoded string covers the full image.
            data = new byte[(int) cachedHeadFile.length()];
            is.read(data);
            // Base64.DEFAULT wraps its output in lines, and the string is sent with those line
            // breaks included.
            data = Base64.encode(data, Base64.DEFAULT);
            imageBase64 = new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request body pairs token and photo; an empty string is sent for either value that is
        // missing.
        ApiClient.sendRequest("uploadimage", JsonHelper.buildRequest("token", (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", ""), "photo", imageBase64), new AvatarUploadSuccessCallback(this), new AvatarUploadFailureCallback(this));
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        final View result = inflater
                .inflate(R.layout.fragment_self_center, null);
        listView = (ListView) result.findViewById(R.id.xListView);
        headerView = View.inflate(getActivity(), R.layout.top_img, null);
        // The header is added before setAdapter, so it takes list position 0 and adapter rows
        // start at position 1, which is how onItemClick counts.
        listView.addHeaderView(headerView);
        listView.setAdapter(new SelfCenterAdapter(getActivity()));
        listView.addFooterView(View
                .inflate(getActivity(), R.layout.trans_footer, null));
        inviteCodeView = (TextView) headerView.findViewById(R.id.invite_code);
        copyView = (TextView) headerView.findViewById(R.id.copy);
        newMessageHint = (ImageView) headerView.findViewById(R.id.new_msg_hint);
        messageContainer = (FrameLayout) headerView.findViewById(R.id.my_message);
        userNameView = (TextView) headerView.findViewById(R.id.user_name);
        avatarView = (RoundImageView) headerView.findViewById(R.id.iv_photo);
        arrowView = (ImageView) headerView.findViewById(R.id.right_arrow);
        // Each header view gets its own listener object, which holds a reference to this fragment.
        avatarView.setOnClickListener(new PhotoClickListener(this));
        //邀请码
        inviteCodeView.setOnClickListener(new InviteCodeClickListener(this));
        // 复制邀请码
        copyView.setOnClickListener(new CopyInviteClickListener(this));

        messageContainer.setOnClickListener(new MessageClickListener(this));

        arrowView.setOnClickListener(new EditInfoClickListener(this));

        listView.setOnItemClickListener(this);
        // 注册消息监听器
        registerMessageObserver();

        return result;
    }

    /**
     * Sends the camera file to the crop activity under request 2, so the cropped bitmap follows
     * the gallery path. A failure to launch is ignored, and no upload happens.
     */
    protected void cropPhoto(File f) {
        try {
            final Intent intent = createCropIntent(Uri.fromFile(f));
            startActivityForResult(intent, 2);
        } catch (Exception e) {
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera, crop or gallery leaves everything
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The camera has finished writing pendingPhotoFile, so crop that file next.
                    cropPhoto(this.pendingPhotoFile);
                    break;
                case 2:
                    // Both the pick and crop intents return the bitmap in the data extra because
                    // they set return-data.
                    Bitmap photo = (Bitmap) data.getParcelableExtra("data");
                    // With no bitmap there is nothing to save or upload.
                    if (photo == null) {
                        break;
                    }
                    File savedTo = new File(AppContextUtils.getAppContext().getCacheDir() + "/head.png");
                    try {
                        // PNG is lossless, so the quality value 50 does not affect the output.
                        photo.compress(Bitmap.CompressFormat.PNG, 50, new FileOutputStream(savedTo));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Uploads immediately; uploadHeadImage reads the same head.png path in the app
                    // cache directory.
                    uploadHeadImage();
                    break;
                // Request 10 is the result from MoreActivity, which onItemClick started; an OK
                // result sends the main activity home.
                case 10:
                    // 退出登陆
                    ((MainActivity) getActivity()).goHome();
                    Logger.error("logout");
                    break;
            }
        }

    }

    /**
     * Only the two photo-dialog buttons are routed here, and in both cases the dialog is dismissed
     * after the launch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_photo:
                takePhoto();
                photoDialog.dismiss();
                break;
            case R.id.btn_pick_photo:
                pickPhoto();
                photoDialog.dismiss();
                break;
        }

    }

    /**
     * Position 0 is the header, so adapter rows map from position 1: account, purchase records and
     * coupons. Position 4 is More, which is started for result 10 and returns early. Any other
     * position leaves pendingIntent null, so nothing is started.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        switch (position) {
            case 1:
                pendingIntent = new Intent(context, MyAcountActivity.class);
                break;
            case 2:
                pendingIntent = new Intent(context,
                        MyPurchaseRecordActivity.class);
                break;
            case 3:
                pendingIntent = new Intent(getActivity(),
                        MyCouponsActivity.class);
                break;
            case 4:
                pendingIntent = new Intent(context, MoreActivity.class);
                startActivityForResult(pendingIntent, 10);
                return;
        }
        if (pendingIntent != null) {
            startActivity(pendingIntent);
        }
        // Cleared so the next click starts from null.
        pendingIntent = null;
    }

    /**
     * Hides the revealed invite code whenever the fragment leaves the foreground, the same reset
     * that follows a copy.
     */
    @Override
    public void onPause() {
        super.onPause();
        copyView.setVisibility(View.GONE);
        inviteCodeView.setText("邀请码");

    }

    /**
     * Re-reads preferences on every resume, so a name or avatar URL changed on another screen
     * shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        String userName = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "name", "");
        // A blank or whitespace-only name shows the not-set placeholder.
        if (TextUtils.isEmpty(userName.trim())) {
            userNameView.setText("未设置");
        } else {
            userNameView.setText(userName);
        }

        String head_url = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "head_url", "");

        if (!TextUtils.isEmpty(head_url)) {
            BitmapHelper.getBitmapUtils().display(avatarView, head_url);
        } else {
            avatarView.setImageResource(R.drawable.head_photo_default);
        }

        // A flag_message stored as the string true hides the dot. message_exist is checked
        // afterwards, so if both hold, the dot ends up visible.
        String flag_message = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "flag_message", "");
        if ("true".equals(flag_message)) {
            newMessageHint.setVisibility(View.INVISIBLE);
        }

        boolean message_exist = (Boolean) PreferenceHelper.get(AppContextUtils.getAppContext(), "message_exist", false);
        if (message_exist) {
            newMessageHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scrolls the list back to the top for the next visit.
     */
    @Override
    public void onStop() {
        super.onStop();
        listView.setSelection(0);
    }

    /**
     * Unregisters the observer created with this view so that a recreated view registers a new one
     * without leaving the old one registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (messageObserver != null) {
            AppContextUtils.getAppContext().getContentResolver()
                    .unregisterContentObserver(messageObserver);
            messageObserver = null;
        }
    }
}
