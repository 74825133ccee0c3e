package com.android.common.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's expandable list adapters: holds the context and the groups (each an {@link ExGroup} that lists its
 * children), reuses the holder kept in a recycled row's tag, and leaves creating and binding group and child rows to
 * the subclasses.
 */
public abstract class EbkBaseExpandableListAdapter<Group extends ExGroup, GroupHolder extends EbkBaseViewHolder, ChildHolder extends EbkBaseViewHolder>
        extends BaseExpandableListAdapter {

    protected Context context;
    protected final LayoutInflater layoutInflater;
    /**
     * Filled only through setData or getData. A position outside it reads as a null group with no
     * children.
     */
    protected final List<Group> data = new ArrayList<>();

    public EbkBaseExpandableListAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    /** the adapter's own list of groups */
    public List<Group> getData() {
        return data;
    }

    /** replaces the groups (none for null) and redraws the list */
    public void setData(List<Group> groups) {
        data.clear();
        if (groups != null) {
            data.addAll(groups);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition >= 0 && groupPosition < data.size() ? data.get(groupPosition) : null;
    }

    /** the group at the position, or null */
    public ExGroup getExGroup(int groupPosition) {
        // Same bounds as getGroup. The cast holds because Group extends ExGroup.
        return groupPosition >= 0 && groupPosition < data.size() ? (ExGroup) data.get(groupPosition) : null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ExGroup group = getExGroup(groupPosition);
        // A missing group and a null child list both count as no children, so the count is never
        // taken from null.
        List<?> children = group == null ? null : group.getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ExGroup group = getExGroup(groupPosition);
        List<?> children = group == null ? null : group.getChildren();
        return children == null || childPosition < 0 || childPosition >= children.size() ? null : children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds is false. A child id is unique only
        // within its group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Only checks that the tag is some EbkBaseViewHolder. The cast to H is unchecked, so a group
     * holder in a child row's tag is not caught here. A row whose tag holds no holder is treated
     * as not reusable.
     */
    @SuppressWarnings("unchecked")
    private static <H> H holderOf(View convertView) {
        Object tag = convertView == null ? null : convertView.getTag();
        try {
            return tag instanceof EbkBaseViewHolder ? (H) tag : null;
        } catch (ClassCastException e) {
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = holderOf(convertView);
        View view = convertView;
        // The holder comes back only from the view's tag, so onCreate... must set it as the new
        // view's tag. Otherwise every call builds a new row.
        if (view == null || holder == null) {
            Pair<View, GroupHolder> created = onCreateGroupViewHolder(groupPosition, parent);
            view = created.first;
            holder = created.second;
        }
        onBindGroupViewHolder(groupPosition, isExpanded, view, parent, (Group) getGroup(groupPosition), holder);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = holderOf(convertView);
        View view = convertView;
        if (view == null || holder == null) {
            // The type is 0 unless a subclass overrides getChildType and getChildTypeCount.
            Pair<View, ChildHolder> created = onCreateChildViewHolder(getChildType(groupPosition, childPosition), parent);
            view = created.first;
            holder = created.second;
        }
        onBindChildViewHolder(groupPosition, childPosition, isLastChild, view, parent, getChild(groupPosition, childPosition), holder);
        return view;
    }

    /** a new group row and its holder */
    public abstract Pair<View, GroupHolder> onCreateGroupViewHolder(int groupPosition, ViewGroup parent);

    /** a new child row of the view type (getChildType) and its holder */
    public abstract Pair<View, ChildHolder> onCreateChildViewHolder(int childViewType, ViewGroup parent);

    /**
     * Runs for every row, new or recycled, so it must set every field the row shows.
     */
    public abstract void onBindGroupViewHolder(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent, Group group, GroupHolder holder);

    /**
     * child is null when either position is out of range.
     */
    public abstract void onBindChildViewHolder(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent, Object child, ChildHolder holder);
}
