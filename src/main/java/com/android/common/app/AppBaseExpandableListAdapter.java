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
 * Expandable list adapter over {@link BaseViewHolder} rows, the expandable companion of {@link AppBaseAdapter}: holds
 * the context, an inflater and the groups (each an {@link ExGroup} listing its children), reuses the holder a recycled
 * row carries as its tag, and leaves creating and binding group and child rows to the subclasses.
 */
public abstract class AppBaseExpandableListAdapter<Group extends ExGroup>
        extends BaseExpandableListAdapter {

    protected Context context;
    protected final LayoutInflater layoutInflater;
    /**
     * setData copies the given groups into this list, so later changes to the caller's list do not
     * reach the adapter.
     */
    private final List<Group> data = new ArrayList<>();

    public AppBaseExpandableListAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    /** the adapter's own list of groups */
    public List<Group> getData() {
        // Returned live: changes made through it show only after notifyDataSetChanged.
        return data;
    }

    /** replaces the groups (none for null) and redraws the list */
    public void setData(List<Group> groups) {
        // Cleared and refilled in place, so a list got from getData stays the same object.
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
        // Out-of-range positions give null instead of throwing, and the methods below rely on
        // that.
        return groupPosition >= 0 && groupPosition < data.size() ? data.get(groupPosition) : null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A missing group, or a group with null children, counts as having no children.
        ExGroup group = (ExGroup) getGroup(groupPosition);
        List<?> children = group == null ? null : group.getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ExGroup group = (ExGroup) getGroup(groupPosition);
        List<?> children = group == null ? null : group.getChildren();
        return children == null || childPosition < 0 || childPosition >= children.size() ? null : children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change when groups move, so they are not stable; child
        // ids also repeat across groups.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static BaseViewHolder holderOf(View convertView) {
        Object tag = convertView == null ? null : convertView.getTag();
        // A recycled row whose tag is not a BaseViewHolder gets a new row instead of a bad cast.
        return tag instanceof BaseViewHolder ? (BaseViewHolder) tag : null;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BaseViewHolder holder = holderOf(convertView);
        View view = convertView;
        // Row and holder are made anew whenever either is missing, so the pair always belong
        // together.
        if (view == null || holder == null) {
            Pair<View, ? extends BaseViewHolder> created = onCreateGroupViewHolder(groupPosition, parent);
            view = created.first;
            holder = created.second;
        }
        // The group passed on may be null for an out-of-range position.
        onBindGroupViewHolder(groupPosition, isExpanded, view, parent, (ExGroup) getGroup(groupPosition), holder);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BaseViewHolder holder = holderOf(convertView);
        View view = convertView;
        if (view == null || holder == null) {
            // Overriding getChildType needs getChildTypeCount overridden as well, or recycled rows
            // of another type arrive here.
            Pair<View, ? extends BaseViewHolder> created = onCreateChildViewHolder(getChildType(groupPosition, childPosition), parent);
            view = created.first;
            holder = created.second;
        }
        // child may be null when the group or position has no entry.
        onBindChildViewHolder(groupPosition, childPosition, isLastChild, view, parent, getChild(groupPosition, childPosition), holder);
        return view;
    }

    /** a new group row and its holder */
    protected abstract Pair<View, ? extends BaseViewHolder> onCreateGroupViewHolder(int groupPosition, ViewGroup parent);

    /** a new child row of the view type (getChildType) and its holder */
    protected abstract Pair<View, ? extends BaseViewHolder> onCreateChildViewHolder(int childViewType, ViewGroup parent);

    protected abstract void onBindGroupViewHolder(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent, ExGroup group, BaseViewHolder holder);

    protected abstract void onBindChildViewHolder(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent, Object child, BaseViewHolder holder);
}
