/*
 * Shows the signed-in user's stored profile, lets them edit it and sends the edits to the server.
 * onCreate binds the views and calls loadUserInfo, which fills them from preferences. Row taps
 * arrive in onClick and open a text, gender, date, car-type or photo picker. Photo and car choices
 * come back through onActivityResult under request codes 1 (camera), 2 (pick or crop) and 3 (car
 * type), which set headPhotoChanged, carInfo and related fields. Submitting runs
 * uploadHeadThenSubmit, which either posts the image through UploadHeadCallback or goes straight
 * to postEditUser; saveUserInfoToPrefs and the toast helpers are protected and are not called
 * inside this class.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.activity.SelectCarTypeBrandActivity;
import net.mirerex.afanti.domain.PaiLiangInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.BitmapHelper;
import net.mirerex.afanti.util.DateUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.view.RoundImageView;

public class EditSelfInfoActivity extends GestureLockBaseActivity implements View.OnClickListener {

    /**
     * Full-size camera shots are written to head.jpg under this public folder; see openCamera.
     */
    private static final File CAMERA_DIR = new File(
            Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    private TextView titleText;
    private TextView rightText;
    private ImageView leftBtn;
    private ImageView rightBtn;

    private RoundImageView headImage;
    private TextView nicknameView;
    TextView genderView;
    private TextView phoneView;
    private TextView carNumberView;
    private TextView carTypeView;
    private TextView purchaseDateView;

    private RelativeLayout headLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout genderLayout;
    private RelativeLayout carNumberLayout;
    private RelativeLayout carTypeLayout;
    private RelativeLayout purchaseDateLayout;
    private RelativeLayout gesturePwdLayout;

    private AlertDialog photoDialog;
    private Button takePhotoBtn;
    private Button pickPhotoBtn;

    /**
     * Set by openCamera and read by the request-code-1 result, which sends this same file to the
     * cropper.
     */
    private File photoFile;
    /**
     * Package-visible; it is reassigned on every submit to head.png in the activity's cache
     * directory.
     */
    File cachedHeadFile;

    /**
     * Becomes true once a cropped bitmap has been written to head.png. Without it
     * uploadHeadThenSubmit skips the upload, even when an older head.png is still on disk.
     */
    private boolean headPhotoChanged = false;
    /**
     * Zero means no car was chosen in this session, so postEditUser falls back to the stored
     * car_model_id.
     */
    private int carModelId;
    private String carModel;
    /**
     * Non-null only after a car type result (request 3); saveUserInfoToPrefs writes the car
     * preferences only in that case.
     */
    private PaiLiangInfo carInfo;
    private String carBrand;
    private String carPailiang;
    private String carBrandLogoUrl;
    boolean photoPending;
    /**
     * Set to true when a submit goes straight to postEditUser without uploading a photo.
     */
    boolean skipUpload;
    private boolean carInfoChanged = false;

    /**
     * Asks the camera to write the shot to the given file rather than return it, which is why the
     * request-1 result reads photoFile and not the result intent.
     */
    public static Intent buildCaptureIntent(File output) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        return cameraIntent;
    }

    /**
     * Builds the crop request for an existing image: a 1:1 square scaled to 92 by 92 pixels.
     * return-data is true, so the cropped bitmap comes back in the result's data extra, which
     * request code 2 reads.
     */
    public static Intent buildCropIntent(Uri uri) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 92);
        cropIntent.putExtra("outputY", 92);
        cropIntent.putExtra("return-data", true);
        return cropIntent;
    }

    /**
     * Adds the same crop extras as buildCropIntent to a gallery pick, so a picked image also
     * returns as a 92 by 92 bitmap under request code 2.
     */
    public static Intent buildPickIntent() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setType("image/*");
        pickIntent.putExtra("crop", "true");
        pickIntent.putExtra("aspectX", 1);
        pickIntent.putExtra("aspectY", 1);
        pickIntent.putExtra("outputX", 92);
        pickIntent.putExtra("outputY", 92);
        pickIntent.putExtra("return-data", true);
        return pickIntent;
    }

    /**
     * GenderSelectListener handles the chosen item; it is given the activity, not the genderText
     * argument.
     */
    private void showGenderDialog(final TextView genderText) {
        AlertDialog.Builder genderBuilder = new AlertDialog.Builder(this);
        genderBuilder.setItems(R.array.gender, new GenderSelectListener(
                this));
        genderBuilder.show();
    }

    /**
     * selectEdit tells the watcher and the confirm listener which field is being edited: 1 for the
     * nickname, 2 for the car number (see onClick).
     */
    private void showEditDialog(final TextView textView, String selectEdit) {
        AlertDialog.Builder editBuilder = new AlertDialog.Builder(this);
        editBuilder.create();

        final View view = View.inflate(this, R.layout.dialog_edit_self_info,
                null);
        final EditText editText = (EditText) view.findViewById(R.id.content);
        // Starts from the value currently on the page; the cursor is then moved past its last
        // character so typing continues at the end.
        editText.setText(textView.getText());
        editText.addTextChangedListener(new InputLengthWatcher(this,
                selectEdit, editText));
        editText.setSelection(editText.getText().length());

        // Confirm passes both the edit box and the target view to InputConfirmListener; cancel
        // goes to DialogShowListener.
        editBuilder.setPositiveButton("确定", new InputConfirmListener(
                this, selectEdit, editText, textView));

        editBuilder.setNegativeButton("取消", new DialogShowListener(this));

        editBuilder.setView(view);
        editBuilder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so backing out of the camera, crop or picker leaves every
        // field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // Camera result: the photo is in photoFile, so it goes on to the cropper, whose own
            // result comes back as code 2.
            case 1:
                cropPhoto(photoFile);
                break;

            case 2:
                // Both a crop and a gallery pick return the small bitmap in the data extra because
                // return-data was set.
                Bitmap photo = data.getParcelableExtra("data");
                if (photo == null) {
                    break;
                }
                // Saved as lossless PNG to head.png in the application cache directory;
                // uploadHeadThenSubmit later looks for head.png in the cache directory.
                File file = new File(AppContextUtils.getAppContext()
                        .getCacheDir() + "/head.png");
                try {
                    photo.compress(Bitmap.CompressFormat.PNG, 100,
                            new FileOutputStream(file));
                    // The flag and the preview change only after the stream has opened; a
                    // FileNotFoundException leaves the old photo and the old flag in place.
                    headPhotoChanged = true;
                    headImage.setImageBitmap(photo);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                // Car type result: the label joins the brand, carInfo's name and its pailiang with
                // " - ". carModelId takes the new id so that postEditUser sends it instead of the
                // stored one.
                if (data != null) {
                    carInfoChanged = true;
                    carInfo = (PaiLiangInfo) data
                            .getSerializableExtra("pailiang_info");
                    carTypeView.setText(data.getStringExtra("car_brand")
                            + " - " + carInfo.getName() + " - "
                            + carInfo.getPailiang());
                    carModelId = carInfo.getId();
                    carModel = data.getStringExtra("car_model");
                    carBrand = data.getStringExtra("car_brand");
                    carPailiang = data.getStringExtra("car_pailiang");
                    carBrandLogoUrl = data.getStringExtra("car_brand_logo_url");
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Row layouts arrive here. The nickname, gender, car-number and date cases look up their
        // TextView inside the row that was tapped.
        switch (v.getId()) {
        case R.id.title_right_text: // 提交
            submit();
            break;
        case R.id.rl_car_type: // 车型选择
            openCarTypeSelect();
            break;
        case R.id.head: // 弹出对话框, 选择拍照或从相册中选择
            showPhotoDialog();
            break;
        case R.id.rl_nickname: // 编辑昵称
            TextView nicknameView = (TextView) v.findViewById(R.id.nickname);
            showEditDialog(nicknameView, "1");
            break;
        case R.id.rl_gender: // 编辑性别
            TextView genderView = (TextView) v.findViewById(R.id.gender);
            showGenderDialog(genderView);
            break;
        case R.id.rl_car_number: // 编辑车牌号
            TextView carNumberView = (TextView) v.findViewById(R.id.car_number);
            showEditDialog(carNumberView, "2");
            break;
        case R.id.rl_car_purchase_date: // 编辑购车日期
            TextView purchaseDateView = (TextView) v
                    .findViewById(R.id.purchase_date);
            DateUtils.showDatePicker(this, purchaseDateView);
            break;
        case R.id.rl_gesture_password: // 前往手势密码管理
            startActivity(new Intent(AppContextUtils.getAppContext(),
                    GesturePasswordManagementActivity.class));
            break;
        // These two buttons exist only inside photoDialog, and showPhotoDialog creates that dialog
        // before it registers this listener, so photoDialog is set when they fire.
        case R.id.btn_take_photo:
            openCamera();
            photoDialog.dismiss();
            break;
        case R.id.btn_pick_photo:
            openPickPhoto();
            photoDialog.dismiss();
            break;
        }

    }

    /**
     * 提交用户信息编辑.
     */
    private void submit() {
        // The loading dialog opens before any request is sent; nothing in this class closes it.
        DialogUtils.showLoadingDialog(this, "提交中...");
        uploadHeadThenSubmit();

    }

    /**
     * 向服务器请求修改用户信息.
     */
    final void postEditUser() {
        // Sends the current text of each field together with the stored token; the phone number is
        // not sent. Gender maps "男" to M, any other non-blank text to F, and blank text to an
        // empty string. car_model_id uses this session's choice when it is non-zero, and otherwise
        // the stored value. For example, with no new choice and a stored "17" it sends "17"; a new
        // choice with id 42 sends "42".
        ApiClient.sendRequest(
                "editUser",
                JsonHelper.buildRequest("token",
                        (String) PreferenceHelper.get(this, "token", ""),
                        "name", nicknameView.getText().toString(), "gender",
                        TextUtils.isEmpty(genderView.getText().toString()
                                .trim()) ? "" : "男".equals(genderView.getText()
                                .toString()) ? "M" : "F", "car_num",
                        carNumberView.getText().toString(), "car_model_id",
                        (carModelId == 0 ? (String) PreferenceHelper.get(this,
                                "car_model_id", "0") : carModelId) + "",
                        "buy_car_date", purchaseDateView.getText().toString()),
                new EditInfoSuccessCallback(this), new EditInfoFailureCallback(
                        this));
    }

    /**
     * 若头像有改动, 则先上传头像, 再修改用户信息.
     */
    private void uploadHeadThenSubmit() {
        // Holds the Base64 text of the PNG; it stays empty if the file can't be read.
        String encodeString = "";
        cachedHeadFile = new File(getCacheDir().getAbsoluteFile()
                + "/head.png");
        // Uploads only when a new photo was saved in this session; an old head.png alone is not
        // enough. For example, if the user changes only the nickname, the flag is false and
        // control goes straight to postEditUser.
        if (cachedHeadFile.exists() && headPhotoChanged) {
            // 如果头像有更改
            try {
                FileInputStream fis = new FileInputStream(cachedHeadFile);
                // Reads the whole file into one buffer sized from its length, then Base64-encodes
                // it with DEFAULT flags, which insert line breaks, and turns the result into UTF-8
                // text.
                byte[] bytes = new byte[(int) cachedHeadFile.length()];
                fis.read(bytes);
                byte[] encode = Base64.encode(bytes, Base64.DEFAULT);
                encodeString = new String(encode, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the image is sent here; the profile fields are not posted in this branch.
            ApiClient.sendRequest(
                    "uploadimage",
                    JsonHelper.buildRequest("token",
                            (String) PreferenceHelper.get(this, "token", ""),
                            "photo", encodeString),
                    new UploadHeadCallback(this), new NetErrorCallback(this));
        } else {
            // 跳过上传头像步骤
            skipUpload = true;
            postEditUser();
        }
    }

    /**
     * 选择车辆型号
     */
    private void openCarTypeSelect() {
        Intent intent = new Intent(this, SelectCarTypeBrandActivity.class);
        // Uses request code 3; the chosen car comes back in onActivityResult.
        startActivityForResult(intent, 3);
    }

    /**
     * 调用相册.
     */
    private void openPickPhoto() {
        // Uses request code 2, the same code as the crop result, because both return the bitmap in
        // the data extra.
        startActivityForResult(buildPickIntent(), 2);
    }

    /**
     * 调用相机.
     */
    private void openCamera() {
        // Every camera run overwrites the same head.jpg; the file is kept in photoFile for the
        // code-1 result.
        photoFile = new File(CAMERA_DIR, "/head.jpg");
        startActivityForResult(buildCaptureIntent(photoFile),
                1);
    }

    /**
     * 显示选择照片方式的对话框.
     */
    private void showPhotoDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A new dialog is built on every tap, and photoDialog points to the latest one, which the
        // two button cases dismiss.
        View contentView = View.inflate(this, R.layout.dialog_edit_photo, null);

        takePhotoBtn = (Button) contentView.findViewById(R.id.btn_take_photo);
        pickPhotoBtn = (Button) contentView.findViewById(R.id.btn_pick_photo);

        takePhotoBtn.setOnClickListener(this);
        pickPhotoBtn.setOnClickListener(this);

        builder.setView(contentView);
        photoDialog = builder.create();
        photoDialog.show();

    }

    /**
     * Shows a short, centred, image-only toast for a failed submit; it is not called in this
     * class.
     */
    protected void showFailToast() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.submit_fail);
        Toast toast = new Toast(this);
        toast.setView(imageView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_self_info);

        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("个人信息");
        titleText.setTextColor(Color.BLACK);

        rightText = (TextView) findViewById(R.id.title_right_text);
        rightText.setText("提交");
        rightText.setVisibility(View.VISIBLE);

        leftBtn = (ImageView) findViewById(R.id.title_left_btn);
        leftBtn.setImageResource(R.drawable.black_back_arrow_selector);
        leftBtn.setOnClickListener(new EditSelfInfoBackListener(this));

        rightBtn = (ImageView) findViewById(R.id.title_right_btn);
        rightBtn.setVisibility(View.GONE);

        carBrand = (String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "car_brand", "");
        carPailiang = (String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "car_pailiang", "");

        headImage = (RoundImageView) findViewById(R.id.head_phone);

        nicknameView = (TextView) findViewById(R.id.nickname);
        genderView = (TextView) findViewById(R.id.gender);
        phoneView = (TextView) findViewById(R.id.phone_number);
        carNumberView = (TextView) findViewById(R.id.car_number);
        carTypeView = (TextView) findViewById(R.id.tv_car_type);
        purchaseDateView = (TextView) findViewById(R.id.purchase_date);

        headLayout = (RelativeLayout) findViewById(R.id.head);
        nicknameLayout = (RelativeLayout) findViewById(R.id.rl_nickname);
        genderLayout = (RelativeLayout) findViewById(R.id.rl_gender);
        carNumberLayout = (RelativeLayout) findViewById(R.id.rl_car_number);
        carTypeLayout = (RelativeLayout) findViewById(R.id.rl_car_type);
        purchaseDateLayout = (RelativeLayout) findViewById(R.id.rl_car_purchase_date);
        gesturePwdLayout = (RelativeLayout) findViewById(R.id.rl_gesture_password);

        headLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        carNumberLayout.setOnClickListener(this);
        carTypeLayout.setOnClickListener(this);
        purchaseDateLayout.setOnClickListener(this);
        gesturePwdLayout.setOnClickListener(this);
        rightText.setOnClickListener(this);

        // Runs last because it may clear the gender row's listener set above; running it earlier
        // would let that registration undo the lock.
        loadUserInfo();
    }

    /**
     * 加载用户信息.
     */
    private void loadUserInfo() {
        // Shows the remote head image when a URL is stored, and the default picture otherwise.
        String headUrl = (String) PreferenceHelper.get(EditSelfInfoActivity.this,
                "head_url", "");
        if (!TextUtils.isEmpty(headUrl)) {
            BitmapHelper.getBitmapUtils().display(headImage, headUrl);
        } else {
            headImage.setImageResource(R.drawable.head_photo_default);
        }

        String name = (String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "name", "");
        // An empty value leaves the text blank and shows only a hint, so getText stays empty and
        // postEditUser sends an empty string for that field.
        if (TextUtils.isEmpty(name)) {
            nicknameView.setHint("未设置");
        } else {
            nicknameView.setText(name);
        }

        String gender = (String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "gender", "");
        if (TextUtils.isEmpty(gender)) {
            genderView.setHint("未设置");
        } else {
            genderView.setText(gender);
        }

        String realName = (String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "realName", "");
        String cardNo = (String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "cardNo", "");
        // When both realName and cardNo are stored, the gender row stops responding to taps and
        // can't be edited.
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(cardNo)) {
            genderLayout.setOnClickListener(null);
        } else {
            genderLayout.setOnClickListener(this);
        }

        String phoneNum = (String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "mobile", "");
        // With those same two values present, the number is masked: the first three characters,
        // four stars, then everything from index 7. For example, 12345678901 becomes 123****8901.
        // Otherwise it is shown as stored, or as a hint when empty.
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(cardNo)) {
            phoneView.setText(phoneNum.substring(0, 3) + "****"
                    + phoneNum.substring(7, phoneNum.length()));
        } else if (TextUtils.isEmpty(phoneNum)) {
            phoneView.setHint("未设置");
        } else {
            phoneView.setText(phoneNum);
        }

        String carNum = (String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "car_num", "");
        if (TextUtils.isEmpty(carNum)) {
            carNumberView.setHint("未设置");
        } else {
            carNumberView.setText(carNum);
        }

        carBrand = (String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "car_brand", "");
        carModel = (String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "car_model", "");
        carPailiang = (String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "car_pailiang", "");
        // All three parts must be present to show the car label; if any is missing, only the hint
        // is shown.
        if (TextUtils.isEmpty(carBrand) || TextUtils.isEmpty(carModel)
                || TextUtils.isEmpty(carPailiang)) {
            carTypeView.setHint("未设置");
        } else {
            carTypeView.setText(carBrand + " - " + carModel + " - "
                    + carPailiang);
        }

        String buyCarDate = (String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "buy_car_date", "");
        if (TextUtils.isEmpty(buyCarDate)) {
            purchaseDateView.setHint("未设置");
        } else {
            purchaseDateView.setText(buyCarDate);
        }
        
    }

    /**
     * The phone is not edited here, so the stored number is left as it is (the displayed text may
     * be the masked form shown by loadUserInfo).
     */
    protected void saveUserInfoToPrefs() {
        // Stores the page's current text, which excludes hints, so a field left unset is saved as
        // an empty string.
        PreferenceHelper.put(this, "name",
                nicknameView.getText().toString());
        PreferenceHelper.put(this, "gender",
                genderView.getText().toString());
        PreferenceHelper.put(this, "car_num",
                carNumberView.getText().toString());
        // Car fields are written only after a car was chosen in this session; otherwise the stored
        // car stays untouched. car_model_id is saved as text, matching the string default that
        // postEditUser reads.
        if (carInfo != null) {
            PreferenceHelper.put(this, "car_brand",
                    carBrand);
            PreferenceHelper.put(this, "car_model",
                    carInfo.getName());
            PreferenceHelper.put(this,
                    "car_pailiang", carInfo.getPailiang());
            PreferenceHelper.put(this, "car_year",
                    carInfo.getYear());
            PreferenceHelper.put(this,
                    "car_chan_di", carInfo.getChanDi());
            PreferenceHelper.put(this,
                    "car_model_id", carInfo.getId() + "");
            PreferenceHelper.put(this,
                    "car_brand_logo_url", carInfo.getLogoUrl());
        }

        PreferenceHelper.put(this, "buy_car_date",
                purchaseDateView.getText().toString());
    }

    /**
     * Any exception, such as no app handling the crop action, is swallowed, and the photo flow
     * simply stops without feedback.
     */
    protected void cropPhoto(File file) {
        try {
            Uri imgUri = Uri.fromFile(file);
            startActivityForResult(buildCropIntent(imgUri),
                    2);
        } catch (Exception e) {
        }
    }

    /**
     * Shows a short, centred, image-only toast for a successful submit; it is not called in this
     * class.
     */
    protected void showSuccessToast() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.submit_success);
        Toast toast = new Toast(this);
        toast.setView(imageView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
