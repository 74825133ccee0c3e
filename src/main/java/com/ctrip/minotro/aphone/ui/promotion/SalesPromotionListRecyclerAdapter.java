/*
 * Shows each promotion room entry as a row with its room name, an optional description block, a
 * tag icon for one payment type and a delete control. Delete taps are forwarded to a listener that
 * the hosting screen sets. Both onBindViewHolder overloads route to bindItem, which reads the
 * entry at the position from the base adapter's items.
 */
package com.ctrip.minotro.aphone.ui.promotion;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.promotion.PromotionRoomInfoEntity;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.language.EbkLanguage;

public class SalesPromotionListRecyclerAdapter extends EbkRecyclerAdapter {
    private final boolean isChinese;
    private OnDeleteClickListener deleteListener;

    public SalesPromotionListRecyclerAdapter(Context context) {
        super(context);
        isChinese = EbkLanguage.isChinese(context);
    }

    public void setDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.sales_promotion_list_item, parent, false));
        // The tag icon starts hidden; bindItem sets it per row.
        viewHolder.tagIconView.setVisibility(View.GONE);
        return viewHolder;
    }

    public void bindItem(ViewHolder vh, int position) {
        // The base adapter's binding runs before the row fields are set.
        super.onBindViewHolder(vh, position);

        final PromotionRoomInfoEntity item = (PromotionRoomInfoEntity) getItem(position);
        // With a null holder or item, the row keeps whatever an earlier bind left in its views.
        if(vh != null && item != null) {
            ViewUtils.setText(vh.roomNameTv, item.roomName);

            // The icon shows only for a payment type of exactly PP; a null paymentType hides it.
            ViewUtils.setVisibility(vh.tagIconView, "PP".equals(item.paymentType));

            String detailDesc = item.getDesc(context.getApplicationContext());
            ViewUtils.setText(vh.detailsDescTv, detailDesc);
            // The details block is hidden when the description is null or only whitespace.
            ViewUtils.setVisibility(vh.detailsView, !StringUtils.isNullOrWhiteSpace(detailDesc));

            // The delete control is hidden for entries whose status is W.
            ViewUtils.setVisibility(vh.delView, !"W".equals(item.status));
            vh.delView.setOnClickListener(view -> {
                // The listener is read at tap time, so a row bound before setDeleteListener still
                // reaches it, and taps do nothing while none is set.
                if(deleteListener != null) {
                    deleteListener.onDeleteClick(view, item);
                }
            });
        }
    }

    interface OnDeleteClickListener {
        void onDeleteClick(View v, PromotionRoomInfoEntity entity);
    }

    static class ViewHolder extends EbkBaseRecyclerViewHolder {
        @BindView(R.id.detailsView)
        View detailsView;
        @BindView(R.id.tagIconView)
        View tagIconView;
        @BindView(R.id.detailsDescTv)
        TextView detailsDescTv;
        @BindView(R.id.roomNameTv)
        TextView roomNameTv;
        @BindView(R.id.delView)
        View delView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
