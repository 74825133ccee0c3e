/*
 * Feeds a three-column grid of home tab cells that always shows at least twelve cells and pads
 * longer lists up to a full last row. Any position whose base item is null resolves to a fresh
 * IndexTabItem through getTabItem, and binding draws a nameless item as a blank white cell. Each
 * cell's minimum height is about a quarter of the height given to the constructor. findAuditItem
 * picks the first entry named like the audit string resource.
 */
package com.ctrip.minotro.aphone.ui.home;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.utils.StringUtils;
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeImageView;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;

public class MainTabRecyclerAdapter extends EbkRecyclerAdapter {
    public static final int COLUMN_COUNT = 3;
    public static final int ROW_COUNT = 4;
    private int availableHeight;

    public MainTabRecyclerAdapter(Context context, int availableHeight) {
        super(context);
        this.availableHeight = availableHeight;
    }

    @Override
    public int getItemCount() {
        // 每行固定三个
        int count = super.getItemCount();
        //保留12个单元域
        if (count < COLUMN_COUNT * ROW_COUNT) {
            return COLUMN_COUNT * ROW_COUNT;
        } else {
            // Example: 14 items leave a remainder of 2, so 3 - 2 + 14 = 15 positions; with 12
            // items the remainder is 0 and 12 is returned.
            if (count % COLUMN_COUNT != 0) {
                int remain = count % COLUMN_COUNT;
                return COLUMN_COUNT - remain + count;
            }
        }
        return count;
    }

    public IndexTabItem findAuditItem() {
        Optional<IndexTabItem> optionalItem = Stream.of(getData())
                .filter(new Predicate<IndexTabItem>() {
                    @Override
                    public boolean test(IndexTabItem value) {
                        // Null entries are skipped, and the name is compared with the localized
                        // audit string, so the match follows the current language.
                        return value != null && StringUtils.isEquals(value.name, context.getString(R.string.home_audit));
                    }
                })
                .findFirst();

        // Returns null when no entry matches.
        return (optionalItem != null && optionalItem.isPresent()) ? optionalItem.get() : null;
    }

    public IndexTabItem getTabItem(int position) {
        IndexTabItem tabItem = (IndexTabItem) super.getItem(position);
        // Never returns null, so the binding code and getItem callers can read fields without a
        // null check.
        return tabItem == null ? new IndexTabItem() : tabItem;
    }

    @Override
    public Object getItem(int position) {
        return getTabItem(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MainTabRecyclerAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        MainTabRecyclerAdapter.ViewHolder holder = new MainTabRecyclerAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.index_module_item, parent, false));

        // 设置view的最小高度
        if (availableHeight > 0) {
            // Example: 1000 gives floor(250 - 0.5) = 249, and 1002 gives floor(250.5 - 0.5) = 250.
            double itemViewHeight = Math.floor((1.0 * availableHeight)/ROW_COUNT - 0.5);
            holder.itemView.setMinimumHeight((int) itemViewHeight);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MainTabRecyclerAdapter.ViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder holder, int position) {
        bindViewHolder((MainTabRecyclerAdapter.ViewHolder) holder, position);
    }

    public void bindViewHolder(MainTabRecyclerAdapter.ViewHolder holder, int position) {
        // The base binding runs first, before the cell-specific fields are set.
        super.onBindViewHolder(holder, position);

        IndexTabItem item = getTabItem(position);
        // Holders are recycled, so a blank cell must clear its title, icon and badge explicitly;
        // otherwise it would keep what a previous item showed.
        if (item == null || StringUtils.isNullOrWhiteSpace(item.name)) {
            holder.titleTv.setText("");
            holder.itemIcon.setImageDrawable(null);
            holder.itemIcon.showTextBadge("");
            //保持一样的背景
            holder.itemView.setBackgroundColor(getContext().getResources().getColor(android.R.color.white));
        } else {
            holder.titleTv.setText(item.name);
            holder.itemIcon.setImageResource(item.iconRes);
            // The badge text comes from getDisplayUnCount on the item.
            holder.itemIcon.showTextBadge(item.getDisplayUnCount());
            holder.itemView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.item_bg));
        }
    }

    /**
     * titleTv and itemIcon are filled in by MainTabRecyclerAdapter$ViewHolder_ViewBinding, which
     * looks them up by the same ids.
     */
    static class ViewHolder extends EbkBaseRecyclerViewHolder {
        @BindView(R.id.item_title) TextView titleTv;
        @BindView(R.id.item_icon) BGABadgeImageView itemIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
