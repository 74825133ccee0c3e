/*
 * Hosts an ImageSelectorFragment and collects the image paths it reports, returning them to the
 * caller as a string list under EXTRA_RESULT. onCreate reads the count, mode, camera and
 * preselected-list extras, passes them to the fragment as arguments, and wires the title bar's
 * back and done controls. The fragment then calls back. Single picks and camera shots finish at
 * once with RESULT_OK. Multi-mode selections update selectedImages and the done counter until done
 * is tapped. Back finishes with RESULT_CANCELED.
 */
package com.ctrip.minotro.aphone.ui.gallery;


import com.ctrip.ebooking.aphone.ui.gallery.ImageSelectorFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

@EbkTitle(R.string.title_photo_gallery)
public class ImageSelectorActivity extends EbkBaseActivity implements ImageSelectorFragment.Callback {

    /**
     * Values for EXTRA_SELECT_MODE; multi is the default when the extra is missing.
     */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only used for the done counter text here; defaults to 9 when the extra is absent.
     */
    private int maxSelectCount;
    /**
     * Paths chosen so far; starts empty and may be replaced by the caller's preselected list,
     * which is then added to and returned.
     */
    private ArrayList<String> selectedImages = new ArrayList<String>();

    private TextView doneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9936,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gallery_image_selector_activity);

        Intent intent = getIntent();
        maxSelectCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        int mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        boolean showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        // The preselected list is only used in multi mode. getStringArrayListExtra can return
        // null, in which case the empty list is kept.
        if (mode == MODE_MULTI && intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST) != null) {
            selectedImages = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        }

        Bundle data = new Bundle();
        data.putInt(EXTRA_SELECT_COUNT, maxSelectCount);
        data.putInt(EXTRA_SELECT_MODE, mode);
        data.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
        // The fragment receives the preselection under default_result, not under the activity's
        // default_list key.
        data.putStringArrayList("default_result", selectedImages);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.image_grid, Fragment.instantiate(this, ImageSelectorFragment.class.getName(), data))
                .commit();


        getTitleBar().getTitleBarBackView().setOnClickListener(v -> ImageSelectorActivity.this.onBackClick(v));
        doneButton = getTitleBar().getMenuTextView();
        // Example: 3 preselected paths with the default maximum show the done label plus (3/9);
        // with none, the button stays hidden until a selection.
        if (null != selectedImages && selectedImages.size() > 0) {
            doneButton.setText(getString(R.string.done) + "(" + selectedImages.size() + "/" + maxSelectCount + ")");
            doneButton.setVisibility(View.VISIBLE);
        } else {
            doneButton.setText(R.string.done);
            doneButton.setVisibility(View.INVISIBLE);
        }
        doneButton.setOnClickListener(v -> ImageSelectorActivity.this.onDoneClick(v));
    }

    private void onBackClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9942, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        setResult(RESULT_CANCELED);
        finish();
    }


    private void onDoneClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9941, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // 返回已选择的图片数据
        if (null != selectedImages && selectedImages.size() > 0) {
            Intent data = new Intent();
            data.putStringArrayListExtra(EXTRA_RESULT, selectedImages);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onSingleImageSelected(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 9937, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        Intent data = new Intent();
        // In single mode the list starts empty, because preselection is only read in multi mode,
        // and it is returned at once.
        selectedImages.add(path);
        data.putStringArrayListExtra(EXTRA_RESULT, selectedImages);
        setResult(RESULT_OK, data);
        finish();

    }

    @Override
    public void onImageSelected(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 9938, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Repeated reports of the same path are ignored so the counter is not inflated.
        if (!selectedImages.contains(path)) {
            selectedImages.add(path);
        }
        if (selectedImages.size() > 0) {
            doneButton.setText(getString(R.string.done) + "(" + selectedImages.size() + "/" + maxSelectCount + ")");
        }
        doneButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onImageUnselected(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 9939, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // An unknown path leaves the list unchanged, but the counter text is still refreshed.
        if (selectedImages.contains(path)) {
            selectedImages.remove(path);
            doneButton.setText(getString(R.string.done) + "(" + selectedImages.size() + "/" + maxSelectCount + ")");
        } else {
            doneButton.setText(getString(R.string.done) + "(" + selectedImages.size() + "/" + maxSelectCount + ")");
        }
        // Dropping to zero restores the plain label and hides the button, matching the empty state
        // set in onCreate.
        if (selectedImages.size() == 0) {
            doneButton.setText(R.string.done);
            doneButton.setVisibility(View.INVISIBLE);
        } else {
            doneButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCameraShot(String imageFile) {
        if (PatchProxy.proxy(new Object[]{imageFile}, this, changeQuickRedirect, false, 9940, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // A null file leaves the activity open with no result set.
        if (imageFile != null) {
            Intent data = new Intent();
            selectedImages.add(imageFile);
            data.putStringArrayListExtra(EXTRA_RESULT, selectedImages);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
