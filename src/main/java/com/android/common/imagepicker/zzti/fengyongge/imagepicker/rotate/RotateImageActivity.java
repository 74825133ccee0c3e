/*
 * Screen that loads one image file into a bitmap, lets the user turn it by -90, 90 or 180 degrees
 * as often as they like, and returns the saved result to the caller. Each turn builds a new bitmap
 * from the current one, recycles the old one and shows the new one, so rotations add up in the
 * single bitmap field. Saving writes that bitmap through ImageUtils and returns the new file path
 * under ROTATE_IMAGE_PATH; backing out returns nothing. loadImage must run before any rotate
 * button fires, because rotateBitmap draws into the image view that loadImage finds.
 */
package com.android.common.imagepicker.zzti.fengyongge.imagepicker.rotate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.common.imagepicker.zzti.fengyongge.imagepicker.BaseActivity;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.util.ImageUtils;
import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class RotateImageActivity extends BaseActivity {
    /**
     * Extra key for the saved file's path; the grid screen reads the same literal when the result
     * arrives.
     */
    public static final String ROTATE_IMAGE_PATH = "rotate_image_path";
    public static ChangeQuickRedirect changeQuickRedirect;
    private AppCompatImageView imageView;
    private LinearLayout backView;
    private TextView saveButton;
    private TextView inverseAngle90Button;
    private TextView angle180Button;
    private TextView angle90Button;
    private String imagePath;
    /**
     * The current, already-rotated image; it is replaced on each turn and written out on save.
     */
    private Bitmap bitmap;

    public RotateImageActivity() {
    }

    private void initRotateButtons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3317, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(9651);
        this.inverseAngle90Button = (TextView) findViewById(R.id.rotate_inverse_angle_90);
        this.angle180Button = (TextView) findViewById(R.id.rotate_angle_180);
        this.angle90Button = (TextView) findViewById(R.id.rotate_angle_90);
        this.inverseAngle90Button.setOnClickListener(view -> onRotateInverse90Click(view));
        this.angle180Button.setOnClickListener(view -> onRotate180Click(view));
        this.angle90Button.setOnClickListener(view -> onRotate90Click(view));
        AppMethodBeat.o(9651);
    }

    private void loadImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3315, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(9649);
        String stringExtra = getIntent().getStringExtra(CheckImageOrientationActivity.EXTRA_CLICK_IMAGE_ITEM_PATH);
        this.imagePath = stringExtra;
        // The path comes from the grid screen's extra; a null bitmap here makes every later turn
        // do nothing.
        this.bitmap = BitmapHelper.convertPathToBitmap(stringExtra);
        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById(R.id.rotate_img);
        this.imageView = appCompatImageView;
        appCompatImageView.setImageBitmap(this.bitmap);
        AppMethodBeat.o(9649);
    }

    private void initBottomBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3314, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(9648);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bv_back_lh);
        this.backView = linearLayout;
        linearLayout.setOnClickListener(view -> onBackClick(view));
        TextView textView = (TextView) findViewById(R.id.btn_right_lh);
        this.saveButton = textView;
        textView.setOnClickListener(view -> onSaveClick(view));
        AppMethodBeat.o(9648);
    }

    private void onRotateInverse90Click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3320, new Class[]{View.class}).isSupported) {
            return;
        }
        // Turns add up, so a -90 after a 90 brings the image back to its loaded orientation.
        rotateBitmap(this.bitmap, -90.0f);
    }

    private void onRotate180Click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3319, new Class[]{View.class}).isSupported) {
            return;
        }
        rotateBitmap(this.bitmap, 180.0f);
    }

    private void onRotate90Click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3318, new Class[]{View.class}).isSupported) {
            return;
        }
        rotateBitmap(this.bitmap, 90.0f);
    }

    private void onBackClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3322, new Class[]{View.class}).isSupported) {
            return;
        }
        finish();
    }

    private void onSaveClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3321, new Class[]{View.class}).isSupported) {
            return;
        }
        // Writes the current bitmap to a new file; that new path, not the original one, goes back
        // to the caller.
        String saveImageFromBitmap = ImageUtils.saveImageFromBitmap(this, this.bitmap);
        // On a null path the screen stays open and returns nothing, so the user can try again or
        // back out.
        if (saveImageFromBitmap != null) {
            Intent intent = new Intent();
            intent.putExtra(ROTATE_IMAGE_PATH, saveImageFromBitmap);
            // The result code equals the request code; the grid screen checks only the request
            // code and a non-null intent.
            setResult(CheckImageOrientationActivity.REQUEST_CODE_ROTATE, intent);
            finish();
        }
    }

    private void rotateBitmap(Bitmap bitmap, float degrees) {
        Bitmap bitmap2 = bitmap;
        if (PatchProxy.proxy(new Object[]{bitmap2, new Float(degrees)}, this, changeQuickRedirect, false, 3316, new Class[]{Bitmap.class, Float.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(9650);
        if (bitmap2 == null) {
            AppMethodBeat.o(9650);
            return;
        }
        // Positive degrees turn clockwise on screen, so a 400x300 bitmap turned 90 becomes
        // 300x400, while a 180 turn keeps it 400x300.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Passing true smooths the resampled pixels; createBitmap may hand back the source itself,
        // so the old bitmap is recycled only when it differs.
        this.bitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
        // The previous bitmap is no longer shown once a new one was created.
        if (bitmap2 != this.bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // The image view was set in loadImage, so this relies on onCreate having already run that
        // step.
        this.imageView.setImageBitmap(this.bitmap);
        AppMethodBeat.o(9650);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 3313, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(9647);
        super.onCreate(bundle);
        setContentView(R.layout.activity_rotate_image);
        // loadImage runs before initRotateButtons because the rotate handlers use the bitmap and
        // image view it sets.
        initBottomBar();
        loadImage();
        initRotateButtons();
        AppMethodBeat.o(9647);
    }
}
