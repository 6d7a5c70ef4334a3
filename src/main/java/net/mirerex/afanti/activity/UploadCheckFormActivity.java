/*
 * The photo field links two steps. onClick opens the system content picker with request code 1,
 * and onActivityResult reads the chosen image into memory, previews it and stores its Base64 text
 * in photo. uploadForm, reached through UploadCheckFormSubmitListener, refuses to send while photo
 * is empty and otherwise posts it with the stored token and car_model_id.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 上传检查单: the user picks a photo of the check form and uploads it for the car of the profile.
 */
public class UploadCheckFormActivity extends GestureLockBaseActivity implements View.OnClickListener {

    private ImageView formImage;
    /** The picked photo, Base64 encoded as the app sends images; "" until one is picked. */
    String photo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_check_form);
        ((TextView) findViewById(R.id.title_text)).setText("上传检查单");
        findViewById(R.id.title_left_btn).setOnClickListener(new UploadCheckFormCloseListener(this));
        formImage = (ImageView) findViewById(R.id.check_form_image);
        // The image itself works as the pick button, and the activity's onClick serves only this
        // view.
        formImage.setOnClickListener(this);
        ((Button) findViewById(R.id.btn_submit)).setOnClickListener(new UploadCheckFormSubmitListener(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request code 1 is the only one that onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing intent or a null URI leaves both the preview and photo as
        // they were.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop; the whole image
                // is buffered in memory before it is decoded.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                byte[] bytes = out.toByteArray();
                formImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                // Base64.DEFAULT wraps its output in lines, so photo contains line breaks; it is
                // set last, only after the stream was read completely.
                photo = new String(Base64.encode(bytes, Base64.DEFAULT), "utf-8");
            } catch (Exception e) {
                // Any failure, such as a URI that cannot be opened, is only printed, and the
                // earlier photo is kept.
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the photo with the car model of the profile; UploadCheckFormSubmitListener has checked
     * that the profile holds one.
     */
    void uploadForm() {
        // An empty photo stops here with a toast, before any dialog is shown or request sent.
        if (TextUtils.isEmpty(photo)) {
            ToastUtils.showToast(this, "请先选择检查单照片");
            return;
        }
        DialogUtils.showLoadingDialog(this, "上传中...");
        // The token and car_model_id are read from preferences, each with an empty default.
        ApiClient.sendRequest("uploadCheckForm",
                JsonHelper.buildRequest("token", (String) PreferenceHelper.get(this, "token", ""),
                        "car_model_id", (String) PreferenceHelper.get(this, "car_model_id", ""),
                        "photo", photo),
                new UploadCheckFormUploadCallback(this), new UploadCheckFormErrorCallback(this));
    }
}
