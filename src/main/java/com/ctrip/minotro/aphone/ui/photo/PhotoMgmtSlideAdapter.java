/*
 * Lists picture categories from the response, one row per category, each labelled with its name
 * and picture count. A row is highlighted when its cateId equals the host PhotoMgmtActivity's
 * currentSlideId, and this adapter writes that field when a row is clicked. Clicking a different
 * category updates the field, rebinds every row and then notifies the listener; clicking the
 * selected category does nothing.
 */
package com.ctrip.minotro.aphone.ui.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelPictureCatDto;
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetAllHotelPictureResponseType;
import com.android.common.app.EbkBaseRecyclerViewHolder;

class PhotoMgmtSlideAdapter extends RecyclerView.Adapter<PhotoMgmtSlideAdapter.ViewHolder> {
    private GetAllHotelPictureResponseType catData;
    private OnClickItemListener listener;
    private final PhotoMgmtActivity activity;

    public PhotoMgmtSlideAdapter(Context act, GetAllHotelPictureResponseType data, OnClickItemListener listener) {
        // The Context is cast to PhotoMgmtActivity, so constructing this adapter from any other
        // Context throws ClassCastException.
        activity = (PhotoMgmtActivity) act;
        this.catData = data;
        this.listener = listener;
    }

    /**
     * Does not call notifyDataSetChanged, so rows only change when the caller refreshes the
     * adapter.
     */
    public void setData(GetAllHotelPictureResponseType data) {
        catData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // Is zero when either the response or its category list is null.
        int count = 0;
        if (catData != null) {
            if (catData.hotelPictureCatList != null) {
                count = catData.hotelPictureCatList.size();
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.photo_mgmt_activity_slide_item, null);
        PhotoMgmtSlideAdapter.ViewHolder viewHolder = new PhotoMgmtSlideAdapter.ViewHolder(layout);
        return viewHolder;
    }

    public void bindItem(ViewHolder holder, int position) {
        HotelPictureCatDto cat = catData.getHotelPictureCatList().get(position);
        if (cat != null) {
            // A category named "Room" with a quantity of 3 is labelled "Room(3)".
            holder.nameView.setText(cat.cateTypeName + "(" + cat.catPictureQuantity + ")");
        }
        if (cat != null && activity.currentSlideId == cat.cateId) {
            holder.nameView.setSelected(true);
        } else {
            holder.nameView.setSelected(false);
        }

        holder.nameView.setOnClickListener(v -> onItemClick(cat, position, v));

    }

    private void onItemClick(HotelPictureCatDto cat, int position, View v) {
        // Rows are rebound before the listener runs, so the highlight already reflects the new
        // category. A null category or a click on the current one returns without calling the
        // listener.
        if (cat != null && activity.currentSlideId != cat.cateId) {
            activity.currentSlideId = cat.cateId;
            this.notifyDataSetChanged();
        } else {
            return;
        }

        if (listener != null) {
            listener.onClickItem(v, position, cat);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(View view, int position, HotelPictureCatDto cat);
    }

    public class ViewHolder extends EbkBaseRecyclerViewHolder {
        public TextView nameView;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.item_tv);
        }
    }
}
