package com.android.common.imagepicker.zzti.fengyongge.imagepicker.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.ImagePickerHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.helper.PhotoHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.model.PhotoModel;
import com.android.common.universalimageloader.R;

/**
 * One cell of the picker's grid: the picture and its check box. Each cell registers itself with
 * {@link PhotoHelper} so the preview screen can toggle the cell of the picture it shows.
 */
public class SelectPhotoItem extends LinearLayout implements View.OnClickListener {

    /** Told when a cell's check changes; answers whether another picture may still be chosen. */
    public interface OnPhotoItemCheckedListener {
        void onCheckedChanged(PhotoModel photoModel, boolean isChecked);

        boolean canSelectMore();
    }

    /** Told when the picture of a cell is tapped (to preview it). */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ImageView photoImage;
    private final CheckBox checkBox;
    private final OnPhotoItemCheckedListener checkedListener;
    private final int limit;
    private OnItemClickListener itemClickListener;
    private PhotoModel photo;
    private int position;

    public SelectPhotoItem(Context context, OnPhotoItemCheckedListener listener, int limit) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.imagepicker_layout_photoitem, this, true);
        this.checkedListener = listener;
        this.limit = limit;
        photoImage = (ImageView) findViewById(R.id.iv_photo_lpsi);
        checkBox = (CheckBox) findViewById(R.id.cb_photo_lpsi);
        photoImage.setOnClickListener(this);
        // Taps are taken on the area around the box, and the box itself ignores clicks, so each
        // tap toggles once and always through onClickCheckBox.
        findViewById(R.id.cb_photo_RL).setOnClickListener(v -> onClickCheckBox(getContext()));
        checkBox.setClickable(false);
        PhotoHelper.getInstance().getPhotoItems().add(this);
    }

    public PhotoModel getPhoto() {
        return photo;
    }

    public void setImageDrawable(PhotoModel photo) {
        this.photo = photo;
        String path = photo.getOriginalPath();
        // This uses the same scheme rule as the preview. The photo and its path must not be null
        // here.
        ImageLoader.getInstance().displayImage(path.contains("://") ? path : "file://" + path, photoImage,
                ImagePickerHelper.getImagePickerDisplayImageOptions(getContext()));
        // The check comes from the model, so a reused cell shows the state of its new picture.
        checkBox.setChecked(photo.isChecked());
    }

    public void setOnClickListener(OnItemClickListener listener, int position) {
        this.itemClickListener = listener;
        this.position = position;
    }

    /** Toggles the picture's check, refusing a new check once the limit is reached. */
    public void onClickCheckBox(Context context) {
        // Before setImageDrawable there is no model, so a tap does nothing.
        if (photo == null) {
            return;
        }
        boolean checked = !photo.isChecked();
        // Only a new check can be refused; unchecking is always allowed. The listener's
        // canSelectMore decides, and limit only fills the toast. With no listener there is no
        // limit.
        if (checked && checkedListener != null && !checkedListener.canSelectMore()) {
            Toast.makeText(context, "最多添加" + limit + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        // The model is updated before the listener is told, so the listener sees the new state.
        photo.setChecked(checked);
        checkBox.setChecked(checked);
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(photo, checked);
        }
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }
}
