/*
 * Supplies the cells of the home screen's tab grid, where each IndexTabItem becomes a title plus a
 * remotely loaded icon with an optional corner badge. onCreateViewHolder inflates the cell layout,
 * and onBindViewHolder fills it from getItem, which replaces a null item with a blank one. The
 * kind of badge comes from cornerMarkType, and adjustBadgeMargin sets its horizontal offset from
 * how many characters it shows.
 */
package com.ctrip.minotro.aphone.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.utils.StringUtils;
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeImageView;
import com.bumptech.glide.Glide;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;

public class MainTabRecyclerAdapter extends EbkRecyclerAdapter {

    public final static int DEFAULT_COLUMNS = 5;

    public MainTabRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the cell the parent's layout
        // params and leaves attaching to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.index_module_item, parent,false));
    }

    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder baseHolder, int position) {
        super.onBindViewHolder(baseHolder, position);
        ViewHolder holder = (ViewHolder) baseHolder;
        IndexTabItem entity = getItem(position);
        // An item whose name is empty or whitespace is drawn as a blank cell by the else branch.
        if(null!=entity&&!StringUtils.isNullOrWhiteSpace(entity.name)){
            holder.titleTv.setText(entity.name);
            // Glide loads the icon with the application context, and a failed load shows the
            // gv_fail image.
            Glide.with(EbkAppGlobal.getApplicationContext()).load(entity.iconUrl)
                    .error(R.mipmap.gv_fail)
                    .into(holder.itemIcon);
            // The badge is hidden when there is no mark type, or when the server supplied the item
            // and its count is zero.
            if(null==entity.cornerMarkType||(entity.updateFromServer&&entity.unCount==0)){
                holder.itemIcon.hiddenBadge();
            }else{
                switch (entity.cornerMarkType){
                    case TEXT:
                        // The text length serves as the margin level, so one character gives an
                        // 8dp offset, two give 4dp, and longer text keeps the margin the holder
                        // already had.
                        adjustBadgeMargin(holder, entity.cornerText.length());
                        holder.itemIcon.showTextBadge(entity.cornerText);
                        break;
                    case NUMBER:
                        int unCount = entity.unCount;
                        int marginLevel = 1;
                        // The level follows the digit count, so 7 gives level 1 (8dp), 42 gives
                        // level 2 (4dp) and 150 gives level 3, which leaves the margin unchanged.
                        if(unCount<10){
                            marginLevel = 1;
                        }else if(unCount>=10&&unCount<=99){
                            marginLevel = 2;
                        }else{
                            marginLevel =3;
                        }
                        adjustBadgeMargin(holder,marginLevel);
                        holder.itemIcon.showTextBadge(entity.getDisplayUnCount());
                        break;
                    case REDPOINT:
                        // A red point uses fixed offsets instead of a level.
                        holder.itemIcon.setBadgeHorizontalMarginDp(10);
                        holder.itemIcon.setBadgeVerticalMarginDp(6);
                        holder.itemIcon.showCirclePointBadge();
                        break;
                }
            }
            holder.itemView.setBackgroundDrawable(getContext().getResources().getDrawable(com.ctrip.ebk.ui.R.drawable.item_bg));
        }else{
            // Recycled holders keep their earlier state, so every view is reset here: title, icon,
            // badge text and background.
            holder.titleTv.setText("");
            holder.itemIcon.setImageResource(R.mipmap.gv_fail);
            holder.itemIcon.showTextBadge("");
            holder.itemView.setBackgroundColor(getContext().getResources().getColor(android.R.color.white));
        }

    }

    // Shifts the badge horizontally depending on how many characters it shows
    public void adjustBadgeMargin(final MainTabRecyclerAdapter.ViewHolder holder,final int level){
        // Levels other than 1 and 2 set nothing, so the badge keeps its previous horizontal
        // margin.
        if(level == 1){
            holder.itemIcon.setBadgeHorizontalMarginDp(8);
        }else if(level==2){
            holder.itemIcon.setBadgeHorizontalMarginDp(4);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public IndexTabItem getItem(int position) {
        IndexTabItem indexTabItem = (IndexTabItem) super.getItem(position);
        // Callers never receive null, because a missing item becomes a new blank IndexTabItem.
        return indexTabItem==null?new IndexTabItem():indexTabItem;
    }

    /**
     * The view-binding class fills these fields from the inflated cell.
     */
    static class ViewHolder extends EbkBaseRecyclerViewHolder {
        @BindView(R.id.item_icon) BGABadgeImageView itemIcon;
        @BindView(R.id.item_title) TextView titleTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
