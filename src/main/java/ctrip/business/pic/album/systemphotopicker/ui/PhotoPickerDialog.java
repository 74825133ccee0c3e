/*
 * Shows a bottom sheet that lists picker items and reports either the chosen item or a cancel to
 * one OnItemSelectListener. The constructor runs init, which inflates the layout, rounds the top
 * corners, docks the window at the bottom at full width, and wires the close button, the list and
 * the cancel listener. showDialog sets the listener before show, and because every callback reads
 * the field when the event happens, the listener can be set any time before a tap. A tap on a row
 * dismisses and calls onItemSelected; the close button, back key and outside touch each end in
 * onCancel.
 */
package ctrip.business.pic.album.systemphotopicker.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;

import java.util.List;

/**
 * 系统相册选择 Dialog
 */
public class PhotoPickerDialog extends Dialog {

    private OnItemSelectListener mOnItemSelectListener;

    public PhotoPickerDialog(@NonNull Context context, @Nullable List<PhotoPickerItem> items) {
        super(context, R.style.common_photo_picker_dialog_style);
        init(items);
    }

    private void init(List<PhotoPickerItem> items) {
        setContentView(R.layout.common_float_photo_picker_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // 圆角
        View root = findViewById(R.id.photo_picker_root);
        if (root != null) {
            // 12dp converted to pixels; at density 2.0 this is 24px.
            float radius = 12.0f * root.getContext().getResources().getDisplayMetrics().density;
            // GradientDrawable reads these as x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top two corners are rounded, matching a sheet that sits on
            // the screen bottom.
            float[] radii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
            GradientDrawable background = new GradientDrawable();
            background.setColor(MediaToolsResourceManager.getInstance().getDialogWhiteBgColor(root.getContext()));
            background.setCornerRadii(radii);
            root.setBackground(background);
        }
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and only as tall as its content, so the sheet grows with the number of
            // rows.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.common_photo_picker_dialog_anima);
        }
        View closeBtn = findViewById(R.id.photo_picker_close_btn);
        ImageView closeIcon = findViewById(R.id.photo_picker_close_icon);
        CTMediaToolsAccessibilityUtil.setViewContentDescription(closeBtn, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getCloseTextData()));
        closeIcon.setImageResource(MediaToolsResourceManager.getInstance().getBlackCloseIconResId(closeBtn.getContext()));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss does not fire the OnCancelListener set below, so the cancel has to be
                // reported here by hand.
                PhotoPickerDialog.this.dismiss();
                notifyCancel();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.photo_picker_recycler);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.addItemDecoration(new PhotoPickerItemDecoration(getContext()));

            PhotoPickerAdapter adapter = new PhotoPickerAdapter(items);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new PhotoPickerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, PhotoPickerItem item) {
                    // Selecting an item dismisses without cancel(), so onCancel is not also
                    // reported on this path.
                    PhotoPickerDialog.this.dismiss();
                    if (mOnItemSelectListener != null) {
                        mOnItemSelectListener.onItemSelected(position, item);
                    }
                }
            });
        }
        // Fires on back key or outside touch, which go through cancel() because both are enabled
        // above.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                notifyCancel();
            }
        });
    }

    private void notifyCancel() {
        if (mOnItemSelectListener != null) {
            mOnItemSelectListener.onCancel();
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position, PhotoPickerItem pickerItem);

        void onCancel();
    }

    public static void showDialog(@NonNull Activity activity, @Nullable List<PhotoPickerItem> items, @Nullable OnItemSelectListener listener) {
        PhotoPickerDialog photoPickerDialog = new PhotoPickerDialog(activity, items);
        photoPickerDialog.setOnItemSelectListener(listener);
        photoPickerDialog.show();
    }

    @Override
    public void dismiss() {
        // Any exception from the platform dismiss is caught and dropped, so the caller never sees
        // a failure from it.
        try {
            super.dismiss();
        } catch (Exception e) { }
    }

    @Override
    public void show() {
        // Same as dismiss: a failure inside the platform show is swallowed and the dialog simply
        // does not appear.
        try {
            super.show();
        } catch (Exception e) { }
    }

    public void setOnItemSelectListener(@Nullable OnItemSelectListener listener) {
        this.mOnItemSelectListener = listener;
    }
}
