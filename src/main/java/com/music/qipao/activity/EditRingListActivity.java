/*
 * Edits a ring list received as JSON in the "data" extra and returns the saved version the same
 * way. start launches it for result with REQUEST_EDIT; onCreate parses the details and fills the
 * fields. A tap on the picture opens the gallery directly when read-storage access is already
 * granted, otherwise the permission dialog runs first. save posts the trimmed name and description
 * with photoUrl; only on server success does it update details, set RESULT_OK and finish.
 */
package com.music.qipao.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.music.qipao.R;
import com.music.qipao.bean.RingListDetails;
import com.music.qipao.dialog.PermissionCheckDialog;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;
import com.music.qipao.net.utils.AppUtils;

import app.listener.StoragePermissionCallback;

/**
 * Edits a ring list: name, description and picture. Picking the picture needs the storage
 * permission, asked for through PermissionCheckDialog (result code 100). 保存 sends the list to
 * the server and hands it back to the caller.
 */
public class EditRingListActivity extends AppCompatActivity {
    /**
     * REQUEST_EDIT is the code the caller sees in its onActivityResult; REQUEST_PICTURE is this
     * screen's own gallery pick. The permission request uses the separate literal 100.
     */
    public static final int REQUEST_EDIT = 1;
    public static final int REQUEST_PICTURE = 2;

    public RingListDetails details;
    public EditText etName;
    public EditText etDesc;
    public ImageView ivPhoto;
    /**
     * Holds either the server URL from details or, after a pick, the picked content URI as a
     * string; whichever is current is what save sends.
     */
    public String photoUrl;

    public static void start(Activity activity, RingListDetails details) {
        Intent intent = new Intent(activity, EditRingListActivity.class);
        // The details travel as JSON text, so the caller and this screen each work on their own
        // parsed object.
        intent.putExtra("data", AppUtils.toJson(details));
        activity.startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ring_list);
        details = AppUtils.fromJson(getIntent().getStringExtra("data"), RingListDetails.class);
        // A missing or unreadable extra yields a blank RingListDetails, with whatever id that
        // class starts with.
        if (details == null) {
            details = new RingListDetails();
        }
        ((TextView) findViewById(R.id.tv_title)).setText("编辑歌单");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("保存");
        tvRight.setOnClickListener(v -> save());
        etName = findViewById(R.id.et_name);
        etDesc = findViewById(R.id.et_desc);
        ivPhoto = findViewById(R.id.iv_photo);
        etName.setText(details.getRingtoneName());
        etDesc.setText(details.getDescription());
        photoUrl = details.getPhotoUrl();
        // An empty URL leaves the image view as the layout defines it.
        if (!TextUtils.isEmpty(photoUrl)) {
            AppUtils.loadImage(this, photoUrl, ivPhoto);
        }
        ivPhoto.setOnClickListener(v -> choosePicture());
    }

    public void choosePicture() {
        // With permission already granted the gallery opens at once and the dialog is skipped.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pickPicture();
            return;
        }
        PermissionCheckDialog dialog = new PermissionCheckDialog();
        dialog.setMessage("选择歌单封面需要存储权限");
        // The dialog's click goes to StoragePermissionCallback, which holds this activity; the
        // system's answer then arrives in onRequestPermissionsResult.
        dialog.onClickListener = new StoragePermissionCallback(this);
        dialog.show(getSupportFragmentManager(), "PermissionCheckDialog");
    }

    public void pickPicture() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 100 is handled; an empty grantResults, as when the request is cancelled,
        // counts as denied.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickPicture();
            } else {
                AppUtils.showToast(this, "未获得存储权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no URI, keeps the previous photo.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The photo is now a local URI string, and save passes it to updateRingListDetails
            // exactly as it is.
            photoUrl = uri.toString();
            AppUtils.loadImage(this, photoUrl, ivPhoto);
        }
    }

    public void save() {
        String name = etName.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces is rejected as empty.
        if (TextUtils.isEmpty(name)) {
            AppUtils.showToast(this, "请输入歌单名称");
            return;
        }
        String desc = etDesc.getText().toString().trim();
        // Only the name is required; the description may be empty.
        ServerApi.updateRingListDetails(details.getId(), photoUrl, name, desc, new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                // details changes only after the server accepts, so a failed save leaves the
                // screen open and nothing is returned.
                details.setRingtoneName(name);
                details.setDescription(desc);
                details.setPhotoUrl(photoUrl);
                AppUtils.showToast(EditRingListActivity.this, "保存成功");
                // The result carries the updated details as JSON under "data", the same key start
                // uses.
                setResult(RESULT_OK, new Intent().putExtra("data", AppUtils.toJson(details)));
                finish();
            }

            @Override
            public void onError(String code, String message, String detail) {
                AppUtils.showToast(EditRingListActivity.this, message);
            }
        });
    }
}
