/*
 * Shows each tag item as a small text label, choosing its text and look from the item's tagType.
 * Each label is inflated from tag_view_order, with an optional minimum height. On bind, the
 * adapter first sets padding. It then applies the item's explicit style, if it has one: its text
 * appearance plus the background taken from that style. Finally the tagType switch sets the text,
 * and a default per-type look only where no style was applied.
 */
package com.minotro.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.EbkOrderFactory;
import com.Hotel.MinoTro.sender.model.entity.EbkTagItem;
import com.android.common.app.EbkBaseAdapter;
import com.android.common.app.EbkBaseViewHolder;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.UnitConverterUtils;
import com.orhanobut.logger.Logger;

public class EbkTagAdapter extends EbkBaseAdapter<EbkTagItem, EbkTagAdapter.TagViewHolder> {
    /**
     * Zero or less means no minimum. It is read only when a view is inflated, so setMinHeight
     * affects only views created after the call.
     */
    private int minHeight;
    /**
     * A single-attribute array, so the style's background lands at index 0 of the TypedArray read
     * during binding.
     */
    private final int[] ATTRS = new int[]{android.R.attr.background};
    /**
     * This is 2dp converted to pixels once, in the constructor, and it is used for the gaps
     * between tags.
     */
    private final int padding;

    public EbkTagAdapter(Context context) {
        super(context);
        padding = UnitConverterUtils.dip2px(getContext(), 2.0F);
    }

    @Override
    public Pair<View, TagViewHolder> onCreateViewHolder(int viewType, ViewGroup parent) {
        // Inflating with the parent but without attaching lets the parent's layout params apply
        // without adding the view here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tag_view_order, parent, false);
        if (minHeight > 0) {
            view.setMinimumHeight(minHeight);
        }
        return new Pair<>(view, new TagViewHolder(view));
    }

    @Override
    public void onBindViewHolder(int position, View view, ViewGroup parent, EbkTagItem item, TagViewHolder holder) {
        // The first tag gets no left padding, so the row starts flush. Every other side of every
        // tag gets the 2dp padding.
        view.setPadding(position == 0 ? 0 : padding, padding, padding, padding);

        // An explicit style on the item overrides the per-type default look
        boolean setStyle = item.styleResId > 0 && item.styleResId != -1;
        if (setStyle) {
            holder.textView.setTextAppearance(getContext(), item.styleResId);
            try {
                // setTextAppearance applies only text attributes, so the background is read from
                // the same style resource separately.
                TypedArray a = getContext().obtainStyledAttributes(item.styleResId, ATTRS);
                if (a != null) {
                    Drawable drawable = a.getDrawable(0);
                    holder.textView.setBackgroundDrawable(drawable);
                    a.recycle();
                }
            } catch (Exception e) {
                // If the background cannot be read, the error is only logged, and binding goes on
                // with the text appearance already applied.
                Logger.d(e);
            }
        }
        // tagType values other than 0 to 3 leave the text view as it was.
        switch (item.tagType) {
            case 0: // basic
                holder.textView.setText(item.text);
                if (!setStyle) {
                    holder.textView.setBackgroundColor(Color.TRANSPARENT);
                    holder.textView.setTextColor(ContextCompat.getColor(getContext(), com.ctrip.ebk.ui.R.color.textColorGray));
                }
                break;
            case 2: // order status
                holder.textView.setText(item.text);
                if (!setStyle) {
                    // item.type is parsed as an int, with 0 passed as the fallback. The same code
                    // picks both the text style and the background.
                    holder.textView.setTextAppearance(getContext(), EbkOrderFactory.getOrderTagStyleRes(NumberUtils.parseInt(item.type, 0), false));
                    holder.textView.setBackgroundResource(EbkOrderFactory.getOrderTagBackgroundRes(NumberUtils.parseInt(item.type, 0), false));
                }
                break;
            case 1: // order type
                // For order types, item.text is a key passed to EbkOrderFactory, and the looked-up
                // string is shown rather than the raw text.
                holder.textView.setText(EbkOrderFactory.getOrderTypeStringRes(item.text));
                if (!setStyle) {
                    holder.textView.setBackgroundResource(EbkOrderFactory.getOrderTypeBackgroundRes(item.text));
                    holder.textView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                }
                break;
            case 3: // order value service
                // Only the text is set here, so the look comes solely from an explicit style or
                // from whatever the view already had.
                holder.textView.setText(item.text);

                break;
        }

    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public static class TagViewHolder extends EbkBaseViewHolder {
        /**
         * Looked up once from tagTv, so binding avoids repeated findViewById calls.
         */
        public TextView textView;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tagTv);
        }
    }
}
