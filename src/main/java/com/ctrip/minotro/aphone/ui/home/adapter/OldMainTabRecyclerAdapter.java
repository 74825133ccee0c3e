/*
 * Shows index tab items in a RecyclerView, each row with a title, an icon loaded from a URL and an
 * optional corner badge. Items are read through EbkRecyclerAdapter's getItem and getItemCount.
 * getIndexTabItem and the overridden getItem replace a missing entry with an empty IndexTabItem.
 * Both onBindViewHolder overloads cast to this ViewHolder and pass it to bindItem. bindItem blanks
 * rows whose name is empty and otherwise picks the badge style from cornerMarkType, sizing the
 * margins through setBadgeMargin. Each method first lets PatchProxy supply a patched result.
 */
package com.ctrip.minotro.aphone.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.imageloader.PhotoGalleryFactory;
import com.android.common.utils.StringUtils;
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeImageView;
import com.ctrip.minotro.aphone.ui.home.model.CornerMarkType;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class OldMainTabRecyclerAdapter extends EbkRecyclerAdapter {
    public static final int COLUMN_COUNT = 4;
    public static ChangeQuickRedirect changeQuickRedirect;

    public OldMainTabRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * The annotated fields are filled by id by the matching ViewBinding class, which also clears
     * them on unbind.
     */
    public static class ViewHolder extends EbkBaseRecyclerViewHolder {
        @BindView(R.id.item_title)
        TextView titleTv;
        @BindView(R.id.item_icon)
        BGABadgeImageView itemIcon;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public IndexTabItem getIndexTabItem(int index) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect,
                false, 10322, new Class[]{int.class}, IndexTabItem.class);
        if (patchResult.isSupported) {
            return (IndexTabItem) patchResult.result;
        }

        // The cast requires every stored entry to be an IndexTabItem; anything else throws
        // ClassCastException.
        IndexTabItem item = (IndexTabItem)super.getItem(index);
        if (null == item)
            item = new IndexTabItem();
        return item;
    }

    @Override
    public Object getItem(int index) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect,
                false, 10327, new Class[]{int.class}, Object.class);
        if (patchResult.isSupported) {
            return patchResult.result;
        }
        return getIndexTabItem(index);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10321,
                new Class[0], int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }

         return super.getItemCount();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 10323, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (patchResult.isSupported) {
            return (ViewHolder) patchResult.result;
        }

        // The old_index_module_item layout is inflated without being attached, and viewType is not
        // used.
        View view = LayoutInflater.from(context).inflate(R.layout.old_index_module_item,
                parent, false);
        ViewHolder holder = new OldMainTabRecyclerAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 10329, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (patchResult.isSupported) {
            return (RecyclerView.ViewHolder) patchResult.result;
        }
        return inflateViewHolder(parent, viewType);
    }

    public void bindItem(ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10324,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The base adapter's own binding runs before this method sets the row's fields.
        super.onBindViewHolder(holder, position);

        IndexTabItem item = getIndexTabItem(position);

        // A row with no item or a blank name clears its title, image and badge text and gets a
        // white background, so a recycled view shows nothing from its previous item.
        if (item == null || StringUtils.isNullOrWhiteSpace(item.name)) {
            holder.titleTv.setText("");
            holder.itemIcon.setImageDrawable(null);
            holder.itemIcon.showTextBadge("");
            holder.itemView.setBackgroundColor(getContext().getResources().getColor(android.R.color.white));
            return;
        }

        holder.titleTv.setText(item.name);
        PhotoGalleryFactory.displayImage(item.iconUrl, holder.itemIcon, R.mipmap.gv_fail);

        CornerMarkType cornerMarkType = item.cornerMarkType;
        // The badge is hidden when there is no cornerMarkType, or when unCount is 0 and disappear
        // is set. For example, a NUMBER item with unCount 0 and disappear false still shows its
        // badge.
        if (cornerMarkType == null || (item.unCount == 0 && item.disappear)) {
            holder.itemIcon.hiddenBadge();
        } else {
            switch (cornerMarkType) {
                case TEXT:
                    // The length of cornerText is passed as the character count. A text longer
                    // than two characters leaves the horizontal margin as it already was.
                    setBadgeMargin(holder, item.cornerText.length());
                    holder.itemIcon.showTextBadge(item.cornerText);
                    break;
                case NUMBER:
                    // num counts the digits of unCount to size the margin: 7 gives 1, 42 gives 2
                    // and 150 gives 3. Any negative count also gives 1.
                    int num = 1;
                    if (item.unCount < 10) {
                        num = 1;
                    } else if (item.unCount >= 10 && item.unCount <= 99) {
                        num = 2;
                    } else {
                        num = 3;
                    }
                    setBadgeMargin(holder, num);
                    holder.itemIcon.showTextBadge(item.getDisplayUnCount());
                    break;
                case REDPOINT:
                    // A red point uses fixed margins of 10dp horizontal and 6dp vertical instead
                    // of setBadgeMargin.
                    holder.itemIcon.setBadgeHorizontalMarginDp(10);
                    holder.itemIcon.setBadgeVerticalMarginDp(6);
                    holder.itemIcon.showCirclePointBadge();
                    break;
                default:
                    break;
            }
        }

        // Named rows get the item_bg drawable, which replaces the white color a blank bind may
        // have left on this recycled view.
        holder.itemView.setBackgroundDrawable(getContext().getResources()
                .getDrawable(com.ctrip.ebk.ui.R.drawable.item_bg));
    }

    /**
     * @param num 角标文字的位数
     */
    public void setBadgeMargin(ViewHolder holder,int num) {
        // Only num values of 1 and 2 change the horizontal margin, to 8dp and 4dp. Any other value
        // keeps the margin the view already had, which may come from an earlier item bound to the
        // same holder.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(num)}, this, changeQuickRedirect, false, 10325,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        if (num == 1) {
            holder.itemIcon.setBadgeHorizontalMarginDp(8);//如果数字为单位数居中 
        } else if (num == 2) {
            holder.itemIcon.setBadgeHorizontalMarginDp(4);//如果数字为2位，居中稍微偏移
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10328,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The cast requires holders made by inflateViewHolder; which overload runs depends on the
        // static type the caller uses.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10326,
                new Class[]{EbkBaseRecyclerViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        bindItem((ViewHolder) holder, position);
    }
}
