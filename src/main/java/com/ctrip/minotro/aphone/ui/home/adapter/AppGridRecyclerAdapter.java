/*
 * Shows the home page's tab grid. Each cell has a title and a badge icon whose image is loaded
 * from a URL and whose corner mark is a red dot, a count or short text. Both onBindViewHolder
 * overloads route to bindItem, and onCreateViewHolder routes to createItemHolder, which inflates
 * the cell layout; getItem likewise routes to getTabItem. Each adapter method but the constructor
 * first asks PatchProxy whether a patch takes the call and returns its result if so; the longer
 * bodies run between AppMethodBeat enter and exit markers.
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
import com.android.common.utils.StringUtils;
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeImageView;
import com.bumptech.glide.Glide;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.home.model.CornerMarkType;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 标签区adapter
 */
public class AppGridRecyclerAdapter extends EbkRecyclerAdapter {
    public static final int COLUMN_COUNT = 5;
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppGridRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Gets the item from the superclass list and casts it to IndexTabItem; when that lookup yields
     * null, an empty IndexTabItem is returned in its place, so bindItem always has an object to
     * read on this path.
     */
    public IndexTabItem getTabItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8379,
                new Class[]{int.class});
        if (result.isSupported) {
            return (IndexTabItem) result.result;
        }
        AppMethodBeat.i(3191);
        IndexTabItem item = (IndexTabItem) super.getItem(position);
        if (item == null) {
            item = new IndexTabItem();
        }
        AppMethodBeat.o(3191);
        return item;
    }

    /**
     * Fills one cell. A missing item or a blank name selects the placeholder branch; otherwise the
     * title, the icon (with the gv_fail image on load error) and the corner mark are set from the
     * item.
     */
    public void bindItem(ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8381,
                new Class[]{ViewHolder.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3217);
        // Goes to the superclass binding directly; calling this.onBindViewHolder here would
        // dispatch back into bindItem and recurse without end.
        super.onBindViewHolder(holder, position);
        IndexTabItem item = getTabItem(position);
        if (item != null && !StringUtils.isNullOrWhiteSpace(item.name)) {
            holder.titleTv.setText(item.name);
            // Glide is given the application context, so the image load follows the application's
            // lifecycle rather than that of the screen holding the grid.
            Glide.with(EbkAppGlobal.getApplicationContext())
                    .load(item.iconUrl)
                    .error(R.mipmap.gv_fail)
                    .into(holder.itemIcon);
            if (item.cornerMarkType != null) {
                //增加额外极端判断，兼容没有角标数量的情况
                if ((item.updateFromServer && item.unCount != 0) || !item.updateFromServer) {
                    switch (item.cornerMarkType) {
                        case REDPOINT:
                            holder.itemIcon.setBadgeHorizontalMarginDp(10);
                            holder.itemIcon.setBadgeVerticalMarginDp(6);
                            holder.itemIcon.showCirclePointBadge();
                            break;
                        case NUMBER:
                            //10-99占用两个位置+1数字范围，大于99 占用3位空间
                            int uncountRule = 2;
                            // Width class by digit count: 7 gives 1, 45 gives 2 and 150 gives 3;
                            // setBadgeMargin then sets 8dp or 4dp, or leaves the margin unchanged
                            // for 3.
                            if (item.unCount < 10) {
                                uncountRule = 1;
                            } else if (item.unCount >= 10 && item.unCount <= 99) {
                                uncountRule = 2;
                            } else {
                                uncountRule = 3;
                            }
                            setBadgeMargin(holder, uncountRule);
                            // The shown text comes from getDisplayUnCount, while the width class
                            // above is taken from the raw unCount.
                            holder.itemIcon.showTextBadge(item.getDisplayUnCount());
                            break;
                        case TEXT:
                            // The text length picks the margin, so one or two characters get 8dp
                            // or 4dp and longer text keeps the current margin.
                            setBadgeMargin(holder, item.cornerText.length());
                            holder.itemIcon.showTextBadge(item.cornerText);
                            break;
                    }
                } else {
                    // The badge is hidden explicitly in both off cases because holders are
                    // recycled and may still show the mark of an earlier item.
                    holder.itemIcon.hiddenBadge();
                }
            } else {
                holder.itemIcon.hiddenBadge();
            }
        } else {
            // Placeholder cell: empty title, the gv_fail image set directly and an empty text
            // badge.
            holder.titleTv.setText("");
            holder.itemIcon.setImageResource(R.mipmap.gv_fail);
            holder.itemIcon.showTextBadge("");
        }
        AppMethodBeat.o(3217);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 8380, new Class[]{ViewGroup.class, int.class});
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        AppMethodBeat.i(3200);
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself; the
        // parent still supplies the layout params.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.index_module_item, parent, false));
        AppMethodBeat.o(3200);
        return holder;
    }

    /**
     * Only lengths 1 and 2 change the horizontal margin. Any other value, including 0, keeps
     * whatever the view last had, which on a recycled view may be the 10dp set for a red dot.
     */
    public void setBadgeMargin(ViewHolder holder, int len) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(len)}, this, changeQuickRedirect, false, 8382,
                new Class[]{ViewHolder.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3223);
        //一位或两位的角标调整水平边距
        if (len == 1) {
            holder.itemIcon.setBadgeHorizontalMarginDp(8);
        } else if (len == 2) {
            holder.itemIcon.setBadgeHorizontalMarginDp(4);
        }
        AppMethodBeat.o(3223);
    }

    @Override
    public int getItemCount() {
        // Returns the superclass count unless a patch answers first.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8378, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(3186);
        int count = super.getItemCount();
        AppMethodBeat.o(3186);
        return count;
    }

    /**
     * Holder for one grid cell; its two fields are package-private, which lets the ViewBinding
     * class assign and clear them directly.
     */
    public static class ViewHolder extends EbkBaseRecyclerViewHolder {
        @BindView(R.id.item_icon)
        BGABadgeImageView itemIcon;
        @BindView(R.id.item_title)
        TextView titleTv;

        public ViewHolder(@NonNull View view) {
            super(view);
        }
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8384,
                new Class[]{int.class});
        if (result.isSupported) {
            return result.result;
        }
        return getTabItem(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Called by RecyclerView; the cast inside bindItem's call assumes every holder came from
        // createItemHolder.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8385,
                new Class[]{RecyclerView.ViewHolder.class, int.class}).isSupported) {
            return;
        }
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 8386, new Class[]{ViewGroup.class, int.class});
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder holder, int position) {
        // Overload typed on the superclass holder; it binds the same way, through bindItem.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8383,
                new Class[]{EbkBaseRecyclerViewHolder.class, int.class}).isSupported) {
            return;
        }
        bindItem((ViewHolder) holder, position);
    }
}
