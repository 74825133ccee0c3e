package com.ctrip.minotro.aphone.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.ebooking.aphone.ui.video.MediaUploader;
import com.ctrip.minotro.aphone.ui.gallery.CameraActivity;
import com.ctrip.minotro.aphone.ui.gallery.ImageSelectorActivity;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.storage.HotelSettingsStore;

import java.util.ArrayList;

import ctrip.business.imageloader.CtripImageLoader;

/**
 * Uploads one picture to the hotel's pictures, from the photo management screens' chooser: the
 * camera (EXTRA_IS_CAMERA true) or the gallery takes the picture first, then the picture type is
 * picked (PhotoTypeActivity) and the picture goes to the file store and to the hotel. Leaving the
 * camera or gallery without a picture closes this screen too.
 */
@EbkAddTitleBar
@EbkTitle(R.string.title_photo_upload)
@EbkContentViewRes(R.layout.photo_edit_upload_activity)
public class PhotoEditUploadActivity extends EbkBaseActivity {
    /**
     * Absent or false, the picture comes from the gallery.
     */
    public static final String EXTRA_IS_CAMERA = "EXTRA_IS_CAMERA";

    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_GALLERY = 100;
    private static final int REQUEST_TYPE = 102;

    private static final String STATE_PATH = "photo_path";

    private String photoPath;
    /**
     * -1 means no type is chosen yet; showType and onUploadClick both test typeId < 0.
     */
    private int typeId = -1;
    private String typeName;
    private String catalog;
    private int catId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.layout_upload_type).setOnClickListener(this::onTypeClick);
        findViewById(R.id.tv_upload_confirm).setOnClickListener(this::onUploadClick);

        // After recreation the saved picture and type are shown again.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(STATE_PATH);
            typeId = savedInstanceState.getInt(PhotoTypeActivity.EXTRA_TYPE_ID, -1);
            typeName = savedInstanceState.getString(PhotoTypeActivity.EXTRA_TYPE_NAME);
            catalog = savedInstanceState.getString(PhotoTypeActivity.EXTRA_CATALOG);
            catId = savedInstanceState.getInt(PhotoTypeActivity.EXTRA_CATAID, -1);
            showPhoto();
            showType();
            // Returning here keeps the camera or gallery from opening a second time.
            return;
        }
        pickPhoto();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The type fields are saved under PhotoTypeActivity's extra names, the same keys it
        // returns them with.
        outState.putString(STATE_PATH, photoPath);
        outState.putInt(PhotoTypeActivity.EXTRA_TYPE_ID, typeId);
        outState.putString(PhotoTypeActivity.EXTRA_TYPE_NAME, typeName);
        outState.putString(PhotoTypeActivity.EXTRA_CATALOG, catalog);
        outState.putInt(PhotoTypeActivity.EXTRA_CATAID, catId);
    }

    private void pickPhoto() {
        if (getIntent().getBooleanExtra(EXTRA_IS_CAMERA, false)) {
            startActivityForResult(new Intent(this, CameraActivity.class), REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(this, ImageSelectorActivity.class);
            intent.putExtra(ImageSelectorActivity.EXTRA_SELECT_MODE, ImageSelectorActivity.MODE_SINGLE);
            // Single mode, with no camera entry in the gallery.
            intent.putExtra(ImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA:
            case REQUEST_GALLERY:
                // A cancel or a result without a path closes this screen, since there is nothing
                // to upload.
                photoPath = resultCode == RESULT_OK ? pickedPath(requestCode, data) : null;
                if (StringUtils.isNullOrWhiteSpace(photoPath)) {
                    finish();
                    return;
                }
                showPhoto();
                return;
            case REQUEST_TYPE:
                // Backing out of the type screen keeps the type chosen before.
                if (resultCode == RESULT_OK && data != null) {
                    typeId = data.getIntExtra(PhotoTypeActivity.EXTRA_TYPE_ID, -1);
                    typeName = data.getStringExtra(PhotoTypeActivity.EXTRA_TYPE_NAME);
                    catalog = data.getStringExtra(PhotoTypeActivity.EXTRA_CATALOG);
                    catId = data.getIntExtra(PhotoTypeActivity.EXTRA_CATAID, -1);
                    showType();
                }
                return;
            default:
        }
    }

    private static String pickedPath(int requestCode, Intent data) {
        if (data == null) {
            return null;
        }
        if (requestCode == REQUEST_CAMERA) {
            return data.getStringExtra(CameraActivity.EXTRA_OUTPUT_FILE);
        }
        // Single mode: the gallery hands back one path.
        ArrayList<String> paths = data.getStringArrayListExtra(ImageSelectorActivity.EXTRA_RESULT);
        // An empty result gives null, which closes the screen like a cancel.
        return paths == null || paths.isEmpty() ? null : paths.get(0);
    }

    private void showPhoto() {
        if (StringUtils.isNullOrWhiteSpace(photoPath)) {
            return;
        }
        CtripImageLoader.getInstance().displayImage("file://" + photoPath, (ImageView) findViewById(R.id.iv_upload_photo));
    }

    private void showType() {
        ((TextView) findViewById(R.id.tv_upload_type)).setText(typeId < 0 ? null : typeName);
    }

    private void onTypeClick(View view) {
        Intent intent = new Intent(this, PhotoTypeActivity.class);
        // The current choice goes in under the same keys the type screen hands back.
        intent.putExtra(PhotoTypeActivity.EXTRA_TYPE_ID, typeId);
        intent.putExtra(PhotoTypeActivity.EXTRA_TYPE_NAME, typeName);
        intent.putExtra(PhotoTypeActivity.EXTRA_CATALOG, catalog);
        intent.putExtra(PhotoTypeActivity.EXTRA_CATAID, catId);
        startActivityForResult(intent, REQUEST_TYPE);
    }

    private void onUploadClick(View view) {
        // Without a picture the button does nothing.
        if (StringUtils.isNullOrWhiteSpace(photoPath)) {
            return;
        }
        // A picture goes to the hotel only under a type.
        if (typeId < 0) {
            ToastUtils.show(this, R.string.photo_upload_choose_type);
            return;
        }
        new UploadTask(this).execute();
    }

    private class UploadTask extends MinoTroLoader {

        UploadTask(Activity activity) {
            super(activity, true, true, R.string.log_image_upload);
        }

        @Override
        protected ApiResult doInBackground(Object... params) {
            // The file goes to the store first; without its URL there is nothing to add (null
            // shows the loader's error toast).
            String url = MediaUploader.uploadFileToGallery(photoPath, "image/jpeg");
            if (StringUtils.isNullOrWhiteSpace(url)) {
                return null;
            }
            return MinoTroApi.uploadImage(PhotoEditUploadActivity.this, url, typeId, catalog);
        }

        @Override
        protected boolean onPostExecute(ApiResult result) {
            // When the base loader has already handled the result, as for null, nothing more is
            // done here.
            if (super.onPostExecute(result)) {
                return true;
            }
            if (result.isSuccess()) {
                // The photo management screen reloads when it shows again.
                HotelSettingsStore.setNeedRefreshPhotos(PhotoEditUploadActivity.this, true);
                ToastUtils.show(PhotoEditUploadActivity.this, R.string.photo_upload_success);
                // RESULT_OK tells the caller that a picture was added.
                setResult(RESULT_OK);
                finish();
            }
            // A failed upload leaves the screen open, so the user can try again.
            return true;
        }
    }
}
