/*
 * Feeds a RecyclerView with learning guides laid out as a header row, guide rows and a footer row,
 * or as a single "done" row when the list is empty. getItemViewType maps each adapter position to
 * one of the type constants. onCreateViewHolder and onBindViewHolder delegate to createHolder and
 * bindHolder, which inflate and fill a layout for each type. The constructor creates the item list
 * and hands that same instance to MainHelper, so rows reflect whatever that shared list holds.
 */
package com.ctrip.minotro.aphone.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import com.Hotel.MinoTro.sender.model.entity.main.LearnItem;
import com.android.app.helper.EbkSharkHelper;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.adapter.viewholder.LearnMapViewHolder;
import com.ctrip.minotro.aphone.ui.home.adapter.viewholder.MainBaseViewHolder;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;

import java.util.ArrayList;
import java.util.List;

public class LearnListAdapter extends RecyclerView.Adapter<MainBaseViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in createHolder and bindHolder;
     * any other code falls through to a fallback holder.
     */
    public static final int TYPE_DONE = 0;
    public static final int TYPE_FOOT = 1;
    public static final int TYPE_MAP = 2;
    public static final int TYPE_HEAD = 3;
    private Context context;
    private List<LearnItem> items;

    public LearnListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        // The list object is shared with MainHelper, so items added through either reference
        // appear in this adapter.
        MainHelper.getInstance().setLearnItems(items);
    }

    public MainBaseViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DONE) {
            return new MainBaseViewHolder(LayoutInflater.from(context).inflate(com.Hotel.MinoTro.R.layout.learn_done, parent, false), context);
        } else if (viewType == TYPE_FOOT) {
            return new MainBaseViewHolder(LayoutInflater.from(context).inflate(com.Hotel.MinoTro.R.layout.learn_foot, parent, false), context);
        } else if (viewType == TYPE_MAP) {
            return new LearnMapViewHolder(LayoutInflater.from(context).inflate(com.Hotel.MinoTro.R.layout.learn_map_item, parent, false), context);
        } else if (viewType == TYPE_HEAD) {
            return new LearnMapViewHolder(LayoutInflater.from(context).inflate(com.Hotel.MinoTro.R.layout.learn_head, parent, false), context);
        }
        // Reached for the -1 code from getItemViewType; the holder wraps the parent view itself
        // rather than an inflated layout.
        return new MainBaseViewHolder(parent, context);
    }

    public void bindHolder(MainBaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_DONE) {
            return;
        } else if (type == TYPE_HEAD) {
            TextView titleView = holder.itemView.findViewById(R.id.title);
            // The header covers index 0, so the count shown is size minus one; with four items the
            // text reports 3 guides.
            titleView.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.learnMapTips1", "帮你找到 " + (getItems().size() - 1) + " 项指南", new Object[]{String.valueOf(getItems().size() - 1)}));
            return;
        } else if (type == TYPE_FOOT) {
            ((TextView) holder.itemView.findViewById(com.Hotel.MinoTro.R.id.foot_text)).setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.moreLearn", "更多学习") + " >");
            ((TextView) holder.itemView.findViewById(com.Hotel.MinoTro.R.id.foot_text)).setOnClickListener(this::onMoreClick);
            return;
        }
        // Only guide rows reach here, and position indexes items directly, so rows 1 to size-1
        // show items 1 to size-1.
        holder.bind(items.get(position), position);
    }

    private void onMoreClick(View view) {
        // The context is cast to Activity, so the adapter must be built with an Activity context
        // or this click throws ClassCastException.
        SchemeFilter.navScheme((Activity) context, "https://portal.example/htlcommunity/list?type=BasicOperation&hiddenNav=t&from=more&token=[token]");
        // The click event is logged after navigation starts.
        EbkAppGlobal.homeUbtClickNew("Map_More");
    }

    public void setItems(List<LearnItem> items) {
        // Only the reference is replaced and no refresh is triggered here, so callers must notify
        // the adapter themselves.
        this.items = items;
    }

    public List<LearnItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row so the done view shows; otherwise one extra row is
        // added for the footer, so four items give five rows.
        if (items.size() == 0) {
            return 1;
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 0) {
            return -1;
        } else if (items.size() == 0) {
            return TYPE_DONE;
        } else {
            if (position == 0) {
                return TYPE_HEAD;
            }
            // With four items, position 0 is the header, positions 1 to 3 are guide rows and
            // position 4 is the footer.
            if (position >= items.size()) {
                return TYPE_FOOT;
            }
            // A null entry falls through to -1 and therefore gets the fallback holder.
            if (items.get(position) != null) {
                return TYPE_MAP;
            }
        }
        return -1;
    }

    @Override
    public MainBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MainBaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }
}
