/*
 * Shows a list of picker items as single text rows in a RecyclerView and forwards row taps to one
 * registered listener. The constructor copies the caller's items into a private list that
 * getItemCount and onBindViewHolder read. Each bind sets the title and a text color from
 * MediaToolsResourceManager, and only when isInternationalSDK is true it also sets a ripple
 * background built from two plain rectangles. The listener is read at tap time, so it can be set
 * after the adapter is attached.
 */
package ctrip.business.pic.album.systemphotopicker.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗列表 Adapter
 */
public class PhotoPickerAdapter extends RecyclerView.Adapter<PhotoPickerAdapter.ViewHolder> {

    /**
     * Own copy of the items; a null constructor argument leaves it empty, so the list shows no
     * rows.
     */
    private final List<PhotoPickerItem> mItems = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public PhotoPickerAdapter(List<PhotoPickerItem> items) {
        if (items != null) {
            mItems.clear();
            mItems.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_float_photo_picker_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PhotoPickerItem item = mItems.get(position);
        holder.textView.setText(item.getTitle());
        holder.textView.setTextColor(MediaToolsResourceManager.getInstance().getBlackTextColor(holder.textView.getContext()));

        // Outside the international SDK the row keeps whatever background the inflated layout
        // gives it.
        if (CTMediaToolsExternalApiProvider.isInternationalSDK()) {
            holder.itemView.setBackground(createTripRippleTextBg(holder.textView.getContext()));
        }
        // The click handler captures this bind's position and item, and does nothing while no
        // listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, item);
                }
            }
        });
    }

    /**
     * 旅游背景按压色（默认）
     */
    private static RippleDrawable createTripRippleTextBg(Context context) {
        final int rippleColor = ContextCompat.getColor(FoundationContextHolder.context, R.color.trip_gallery_item_btn_bg_ripple_color);
        // The first drawable is the resting fill in the dialog item color; the second is the mask,
        // which only bounds where the ripple shows, so its own color is not drawn.
        return new RippleDrawable(ColorStateList.valueOf(rippleColor),
                createDrawable(MediaToolsResourceManager.getInstance().getPhotoPickerDialogItemTextBgColor(context), 0), createDrawable(rippleColor, 0));
    }

    /**
     * A corner of 0, as the only caller passes, gives square corners.
     */
    private static Drawable createDrawable(int color, int corner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(corner);
        return drawable;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, PhotoPickerItem item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(View root) {
            super(root);
            textView = root.findViewById(R.id.photo_picker_item_tv);
        }
    }
}
