/*
 * Turns a list of hotline groups into one flat list in which each group's header row is followed
 * by one row per hotline entry. rebuildPositions walks the groups once and records, for every flat
 * position, which group and which child it belongs to, plus the set of header positions. getCount,
 * getItemViewType and getView read those records to choose and fill a header or entry view. The
 * caller sets the groups, then notifyDataSetChanged clears the records so that the next getCount
 * rebuilds them.
 */
package com.ctrip.minotro.aphone.ui.telephone;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.common.model.HotlinGroupBean;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat list adapter showing hotline groups followed by their entries.
 */
public class HotlinAdapter extends BaseAdapter {
    /**
     * Cached row count; a positive value is reused as is, while 0 or -1 makes getCount rebuild the
     * position records first.
     */
    private int itemCount;
    /**
     * Flat positions of header rows; getItemViewType checks membership here, so a position listed
     * here is drawn as a header.
     */
    private final List<Integer> groupPositions = new ArrayList<>();
    /**
     * Maps every flat position, header or entry, to its group's index in groups.
     */
    private final SparseArray<Integer> groupIndexByPosition = new SparseArray<>();
    /**
     * Maps only entry positions to the entry's index inside its group's hotline list; header
     * positions have no key here.
     */
    private final SparseArray<Integer> childIndexByPosition = new SparseArray<>();
    private final List<HotlinGroupBean> groups = new ArrayList<>();
    /**
     * These two ids must stay within 0 and getViewTypeCount() minus one, which is 2, for
     * BaseAdapter view recycling.
     */
    private final int viewTypeGroup = 0, viewTypeChild = 1;
    private Context context;
    private LayoutInflater inflater;

    public HotlinAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the held groups with a copy of the given list's elements and rebuilds positions at
     * once; null leaves the adapter with no groups.
     */
    public void setGroups(List<HotlinGroupBean> groups) {
        clearGroups();

        if (groups == null) {
            return;
        }

        this.groups.addAll(groups);
        rebuildPositions();
    }

    public void clearGroups() {
        groups.clear();
    }

    /**
     * Resetting itemCount to -1 means the next getCount call does not reuse the old count and
     * rebuilds all three position records from groups.
     */
    @Override
    public void notifyDataSetChanged() {
        itemCount = -1; // MUST first
        groupPositions.clear();
        groupIndexByPosition.clear();
        childIndexByPosition.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Only a positive count is cached, so an empty adapter rebuilds on every getCount call.
        if (itemCount > 0) {
            return itemCount;
        }
        rebuildPositions();
        return itemCount;
    }

    /**
     * Attention: not thread safe
     */
    private void rebuildPositions() {
        if (groups.isEmpty()) {
            itemCount = 0;
            groupPositions.clear();
            groupIndexByPosition.clear();
            childIndexByPosition.clear();
            return;
        }

        itemCount = 0;
        groupIndexByPosition.clear();
        childIndexByPosition.clear();

        // Starts at -1 so that the first pre-increment gives 0; for group A with 2 entries and
        // group B with 1, headers land at 0 and 3, entries at 1, 2 and 4.
        int position = -1;
        for (int groupIndex = 0, groupSize = groups.size(); groupIndex < groupSize; groupIndex++) {
            ++position;
            HotlinGroupBean group = groups.get(groupIndex);

            groupPositions.add(position);
            groupIndexByPosition.put(position, groupIndex);

            if (group == null) return;

            // Each entry takes the next position and records both its group and its child index;
            // in the example, position 2 maps to group 0 and child 1.
            for (int childIndex = 0, childSize = group.getHotlinList().size(); childIndex < childSize; childIndex++) {
                ++position;
                groupIndexByPosition.put(position, groupIndex);
                childIndexByPosition.put(position, childIndex);
            }
        }

        // The last assigned position plus one is the count, so the example above gives 5 rows.
        itemCount = position + 1;
    }

    public HotlinGroupBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * An out-of-range index throws inside the try and is logged; that case and a null element both
     * yield an empty bean, so callers never get null.
     */
    public HotlinGroupBean getGroupOrDefault(int groupPosition) {
        HotlinGroupBean item = null;
        try {
            item = groups.get(groupPosition);
        } catch (Exception e) {
            Logger.d(e);
        }
        if (item == null) {
            item = new HotlinGroupBean();
        }
        return item;
    }

    /**
     * Any failure along the group and list lookup, such as a bad index or a missing list, is
     * logged and gives an empty entry bean in place of null.
     */
    public HotlinGroupBean.HotlinBean getHotlinBean(int groupPosition, int childPosition) {
        HotlinGroupBean.HotlinBean item = null;
        try {
            item = groups.get(groupPosition).getHotlinList().get(childPosition);
        } catch (Exception e) {
            Logger.d(e);
        }

        if (item == null) {
            item = new HotlinGroupBean.HotlinBean();
        }
        return item;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Membership in groupPositions decides the type; every other position is treated as an
        // entry.
        return !groupPositions.contains(position) ? viewTypeChild : viewTypeGroup;
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The group index comes from groupIndexByPosition for both row kinds; entries also need
        // their child index.
        if (getItemViewType(position) == viewTypeGroup) {
            return buildGroupView(groupIndexByPosition.get(position), convertView, parent);
        }
        else {
            return buildChildView(
                    groupIndexByPosition.get(position),
                    childIndexByPosition.get(position),
                    convertView, parent);
        }
    }

    private View buildGroupView(int groupIndex, View convertView, ViewGroup parent) {
        View v;
        GroupHolderView holder;
        // Headers and entries tag their holders under different ids, so a recycled entry view has
        // no tag here and a fresh header layout is inflated in its place.
        if (convertView == null || convertView.getTag(R.id.group_tv) == null) {
            v = inflater.inflate(R.layout.hotline_list_group, null);
            holder = new GroupHolderView();
            holder.groupText = (TextView) v.findViewById(R.id.group_tv);
            v.setTag(R.id.group_tv, holder);
        }
        else {
            v = convertView;
            holder = (GroupHolderView) v.getTag(R.id.group_tv);
        }

        HotlinGroupBean item = getGroupOrDefault(groupIndex);
        holder.groupText.setText(StringUtils.changeNull(item.group));

        return v;
    }

    private View buildChildView(int groupIndex, int childIndex, View convertView, ViewGroup parent) {
        View v;
        ChildHolderView holder;
        // A recycled header view lacks this tag and is replaced by a newly inflated entry layout.
        if (convertView == null || convertView.getTag(R.id.hotline_layout) == null) {
            v = inflater.inflate(R.layout.hotline_list_item, null);
            holder = new ChildHolderView();
            holder.labelText = (TextView) v.findViewById(R.id.hotline_label_tv);
            holder.phoneText = (TextView) v.findViewById(R.id.hotline_phone_tv);
            v.setTag(R.id.hotline_layout, holder);
        }
        else {
            v = convertView;
            holder = (ChildHolderView) v.getTag(R.id.hotline_layout);
        }


        HotlinGroupBean.HotlinBean item = getHotlinBean(groupIndex, childIndex);
        // Label and tips are joined directly with no separator between them.
        holder.labelText.setText(
                StringUtils.changeNull(item.label)
                        + StringUtils.changeNull(item.tips));
        // The extension is appended straight after the number only when it has visible characters.
        if (StringUtils.isNullOrWhiteSpace(item.phoneExtension)) {
            holder.phoneText.setText(StringUtils.changeNull(item.phone));
        }
        else {
            holder.phoneText.setText(
                    StringUtils.changeNull(item.phone)
                            + item.phoneExtension);
        }

        return v;
    }

    /**
     * Holds the entry row's two text views so that recycled views skip the findViewById lookups.
     */
    public static class ChildHolderView {
        TextView labelText;
        TextView phoneText;
    }

    public static class GroupHolderView {
        TextView groupText;
    }
}
