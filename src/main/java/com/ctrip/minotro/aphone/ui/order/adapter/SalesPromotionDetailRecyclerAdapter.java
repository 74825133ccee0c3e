/*
 * Shows PromotionFee entries, each a name, a gap price and an optional sell gap price, through one
 * layout used two ways: as a RecyclerView adapter via EbkRecyclerAdapter and as a ListAdapter. On
 * the RecyclerView side both onBindViewHolder overloads route to bindItem, and onCreateViewHolder
 * routes to createItemHolder. On the ListAdapter side, getView finds the TextViews itself. Both
 * paths take items from the base class's getItem and cast them to PromotionFee.
 */
package com.ctrip.minotro.aphone.ui.order.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.order.PromotionFee;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SalesPromotionDetailRecyclerAdapter extends EbkRecyclerAdapter implements ListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SalesPromotionDetailRecyclerAdapter(Context context) {
        super(context);
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 12345, new Class[]{ViewHolder.class, int.class}, Void.TYPE).isSupported)
            return;
        // The base class binding runs before the fee fields are written into the holder's views.
        super.onBindViewHolder(viewHolder, position);
        PromotionFee promotionFee = (PromotionFee) getItem(position);
        if (promotionFee == null || viewHolder == null) return;
        ViewUtils.setText(viewHolder.type, promotionFee.name);
        ViewUtils.setText(viewHolder.gapPrice, promotionFee.gapPrice);
        // Setting VISIBLE in this branch matters because holders are recycled and may arrive with
        // sellGapPrice hidden from an earlier item.
        if (promotionFee.sellGapPrice != null) {
            ViewUtils.setText(viewHolder.sellGapPrice, promotionFee.sellGapPrice);
            viewHolder.sellGapPrice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sellGapPrice.setVisibility(View.GONE);
        }
    }

    public ViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 12344, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported)
            return (ViewHolder) result.result;
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.promotion_detail_item, viewGroup, false));
    }

    /**
     * Observers are not stored, so this adapter never pushes data changes to a ListView.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public int getCount() {
        // Fixed at one, so as a ListAdapter only position 0 is shown, however many items the base
        // class holds.
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 12346, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported)
            return (View) result.result;

        if (view == null) { // if it's not recycled, initialize some attributes
            view = LayoutInflater.from(EbkAppGlobal.getApplicationContext()).inflate(R.layout.promotion_detail_item, parent, false);

            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the row fills the parent's width;
            // requestLayout applies the change.
            view.getLayoutParams().width = -1;
            view.requestLayout();
        }
        TextView type = (TextView) view.findViewById(R.id.type);
        TextView sellGapPrice = (TextView) view.findViewById(R.id.sellGapPrice);
        TextView gapPrice = (TextView) view.findViewById(R.id.gapPrice);

        PromotionFee promotionFee = (PromotionFee) getItem(position);

        if (promotionFee != null) {
            type.setText(promotionFee.name);
            gapPrice.setText(promotionFee.gapPrice);
        }

        // The sell gap price is hidden when there is no fee or no sell gap price.
        if (promotionFee != null && promotionFee.sellGapPrice != null) {
            sellGapPrice.setText(promotionFee.sellGapPrice);

        } else {
            sellGapPrice.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false for every position makes the ListView rows neither clickable nor
        // selectable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 12348, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported)
            return;
        // The cast holds for holders made by createItemHolder.
        bindItem((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 12349, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported)
            return (RecyclerView.ViewHolder) result.result;
        return createItemHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder ebkBaseRecyclerViewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{ebkBaseRecyclerViewHolder, new Integer(position)}, this, changeQuickRedirect, false, 12347, new Class[]{EbkBaseRecyclerViewHolder.class, int.class}, Void.TYPE).isSupported)
            return;
        bindItem((ViewHolder) ebkBaseRecyclerViewHolder, position);
    }

    /**
     * item自定义
     */
    public static class ViewHolder extends EbkBaseRecyclerViewHolder {
        /**
         * Package-private, so SalesPromotionDetailRecyclerAdapter$ViewHolder_ViewBinding in the
         * same package can assign these fields.
         */
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.sellGapPrice)
        TextView sellGapPrice;
        @BindView(R.id.gapPrice)
        TextView gapPrice;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
