/*
 * Adapts a list of sections, each holding a list of child beans, to the pinned sectioned list base
 * class, so the list's section and position lookups become reads of dataList. Concrete subclasses
 * create and bind the header and item views. getItemView and getSectionHeaderView rebind a
 * recycled view when its tag holds a holder, and otherwise ask the subclass for a new view and
 * holder pair. The add, set and remove methods change dataList or a section's children in place
 * and never call notifyDataSetChanged, so the caller must call it afterwards. An EbkAtomicData
 * annotation on the runtime class decides whether setData keeps the caller's list by reference.
 */
package com.android.common.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import com.android.common.app.annotation.EbkAtomicData;
import com.android.common.app.annotation.EbkContentViewResEx;
import com.orhanobut.logger.Logger;

import common.android.ui.myxlistview.libraries.PinnedSectionedListAdapter;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class EbkBasePinnedSectionedListAdapter<Section extends ExGroup<Bean>, Bean, SectionHeaderHolderView extends EbkBaseViewHolder, HolderView extends EbkBaseViewHolder> extends PinnedSectionedListAdapter {
    protected Context context;
    protected LayoutInflater layoutInflater;
    /**
     * Can be replaced by the caller's own list, or by null, through setData in atomic mode, so the
     * readers fall back to an empty list when it is null.
     */
    protected List<Section> dataList = new ArrayList<>();

    public EbkBasePinnedSectionedListAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the section list; null or empty input changes nothing.
     */
    public void addAll(List<Section> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.addAll(data);
    }

    /**
     * Clears and then appends, so null or empty data leaves an empty section list.
     */
    public void reAddData(List<Section> data) {
        clear();
        addAll(data);
    }

    /**
     * Returns false without searching when there are no sections; otherwise removes the first
     * section equal to object.
     */
    public boolean remove(Section object) {
        if (dataList == null || dataList.isEmpty()) {
            return false;
        }
        return dataList.remove(object);
    }

    public boolean removeAll(Collection<Section> collection) {
        if (dataList == null || dataList.isEmpty()) {
            return false;
        }
        return dataList.removeAll(collection);
    }

    public void clear() {
        if (dataList == null) {
            return;
        }
        if (!dataList.isEmpty()) {
            dataList.clear();
        }
    }

    /**
     * Does nothing when the section index is out of range, because getSectionItem_2 then returns
     * null, or when that section has no child list.
     */
    public void addAllItem(int sectionPosition, List<Bean> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        Section section = getSectionItem_2(sectionPosition);
        if (section != null && section.getChildren() != null) {
            section.getChildren().addAll(datas);
        }
    }

    public void addItem(int sectionPosition, Bean data) {
        Section section = getSectionItem_2(sectionPosition);
        if (section != null && section.getChildren() != null) {
            section.getChildren().add(data);
        }
    }

    /**
     * Replaces the section's children in place: the list is cleared first, so null or empty datas
     * leaves the section with no children.
     */
    public void setItem(int sectionPosition, List<Bean> datas) {
        Section section = getSectionItem_2(sectionPosition);
        if (section == null) {
            return;
        }
        section.getChildren().clear();
        if (datas != null && !datas.isEmpty()) {
            section.getChildren().addAll(datas);
        }
    }

    /**
     * In atomic mode the caller's list itself becomes dataList, so later edits on either side are
     * shared. Otherwise the sections are copied into the adapter's own list.
     */
    public void setData(List<Section> datas) {
        if (isUseAtomicData()) {
            dataList = datas;
        } else {
            clear();
            reAddData(datas);
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Builds one entry per section, keeping indexes aligned with sections. For sections [A with 2
     * children, null] the result is [A's child list, new empty list]. Each entry is whatever
     * getChildren returns; no copy is made here.
     */
    public List<List<Bean>> getItemData() {
        if (dataList == null) {
            return new ArrayList<>();
        }
        List<List<Bean>> dataBeans = new ArrayList<>();
        for (Section section : dataList) {
            if (section == null) {
                dataBeans.add(new ArrayList<Bean>());
                continue;
            }

            dataBeans.add(section.getChildren());
        }
        return dataBeans;
    }

    public List<Section> getData() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    /**
     * Any exception, such as an index past the end, is logged and turned into null. With 2
     * sections, position 3 gives null, so callers must check for null.
     */
    public Section getSectionItem_2(int sectionPosition) {
        try {
            return getData().get(sectionPosition);
        } catch (Exception e) {
            Logger.d(e);
            return null;
        }
    }

    /**
     * The returned view is shown as is. It is recycled later only if its tag holds the holder;
     * nothing in this class sets that tag.
     */
    public abstract Pair<View, SectionHeaderHolderView> onCreateSectionViewHolder(int viewType, ViewGroup parent);

    public abstract Pair<View, HolderView> onCreateViewHolder(int viewType, ViewGroup parent);

    @Override
    public int getItemViewTypeCount() {
        return 1;
    }

    /**
     * 如果有多个headerview，需要自行实现改方法
     */
    @Override
    public int getSectionHeaderViewType(int section) {
        return 0;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    /**
     * The same like getView in adapter
     */
    public abstract void onBindViewHolder(int section, int position, View convertView, ViewGroup parent, Bean item, HolderView holderView);

    /**
     * The same like getView in adapter.
     */
    public abstract void onBindSectionViewHolder(int itemPosition, View convertView, ViewGroup parent, Section sectionItem, SectionHeaderHolderView holderView);

    /**
     * Items between different sections
     */
    @Override
    public int getItemViewType(int section, int position) {
        return 1;
    }

    /**
     * return id for item at position
     */
    @Override
    public long getItemId(int section, int position) {
        // The id is the position inside its section, so items at the same position in different
        // sections share an id.
        return position;
    }

    /**
     * Reads the annotation from the runtime class, and any reflection failure counts as false.
     */
    public boolean isUseAtomicData() {
        try {
            if (this.getClass().isAnnotationPresent(EbkAtomicData.class)) {
                EbkAtomicData atomicData = this.getClass().getAnnotation(EbkAtomicData.class);
                return atomicData.value();
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger.d(e);
            return false;
        }
    }

    @Override
    public int getCountForSection(int section) {
        try {
            return getSectionItem_2(section).getChildren().size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getSectionCount() {
        return getData().size();
    }

    @Override
    public Object getSectionItem(int section) {
        return getSectionItem_2(section);
    }


    @Override
    public Bean getItem(int section, int position) {
        try {
            List<Bean> datas = getSectionItem_2(section).getChildren();
            if (datas == null) {
                return null;
            }
            return datas.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public View getItemView(int sectionPosition, int itemPosition, View convertView, ViewGroup parent) {
        // Reuse needs a non-null convertView whose tag is a holder; otherwise a new view of the
        // item's type is created, bound with the item and returned.
        HolderView holder = getHolderViewFromConvertViewTag(convertView);
        if (convertView != null && holder != null) {
            this.onBindViewHolder(sectionPosition, itemPosition, convertView, parent, getItem(sectionPosition, itemPosition), holder);
            return convertView;
        }

        Pair<View, HolderView> chuli = this.onCreateViewHolder(getItemViewType(sectionPosition, itemPosition), parent);
        this.onBindViewHolder(sectionPosition, itemPosition, chuli.first, parent, getItem(sectionPosition, itemPosition), chuli.second);
        convertView = chuli.first;
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int itemPosition, View convertView, ViewGroup parent) {
        // The cast is unchecked because of erasure, so a tag of another holder type is not caught
        // here.
        SectionHeaderHolderView holder = (SectionHeaderHolderView) getHolderViewFromConvertViewTag(convertView);
        if (convertView != null && holder != null) {
            this.onBindSectionViewHolder(itemPosition, convertView, parent, getSectionItem_2(itemPosition), holder);
            return convertView;
        }

        Pair<View, SectionHeaderHolderView> chuli = this.onCreateSectionViewHolder(getSectionHeaderViewType(itemPosition), parent);
        this.onBindSectionViewHolder(itemPosition, chuli.first, parent, getSectionItem_2(itemPosition), chuli.second);
        convertView = chuli.first;
        return convertView;
    }

    /**
     * Inflates the group layout from {@link EbkContentViewResEx} when needed and tags it with a new header holder.
     */
    public View bindSectionHeaderView(View convertView) {
        // A view that already has a tag is returned untouched.
        if (convertView != null && convertView.getTag() != null) {
            return convertView;
        }
        try {
            // A null view, or an untagged view when the annotation is present, is replaced by a
            // fresh inflation of groupResId; -1 skips inflating. With no annotation and a null
            // view, getAnnotation returns null, the call on it throws, and the catch returns null.
            if (convertView == null || getClass().isAnnotationPresent(EbkContentViewResEx.class)) {
                EbkContentViewResEx contentViewResEx = getClass().getAnnotation(EbkContentViewResEx.class);
                if (contentViewResEx.groupResId() != -1) {
                    convertView = layoutInflater.inflate(contentViewResEx.groupResId(), null);
                }
            }
        } catch (Exception e) {
            Logger.d(e);
            return convertView;
        }
        // The tag is set only when both the view and the holder from the subclass exist.
        SectionHeaderHolderView holder = initSectionHeaderHolderView(convertView);
        if (convertView != null && holder != null) {
            convertView.setTag(holder);
        }
        return convertView;
    }

    /**
     * Returns null for a null or untagged view; a tag that is not an EbkBaseViewHolder throws
     * ClassCastException at the cast.
     */
    private <T> T getHolderViewFromConvertViewTag(View convert) {
        EbkBaseViewHolder holder = null;
        Object tag = convert != null ? convert.getTag() : null;
        if (tag != null) {
            holder = (EbkBaseViewHolder) tag;
            return (T) holder;
        }
        return (T) holder;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    public abstract SectionHeaderHolderView initSectionHeaderHolderView(View convertView);

    public Class<SectionHeaderHolderView> getSectionHeaderHolderViewClass() {
        // Index 2 is the third type argument, SectionHeaderHolderView. This works only when the
        // concrete class directly extends this adapter with concrete type arguments; otherwise the
        // cast fails or yields a type variable.
        return (Class<SectionHeaderHolderView>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[2];
    }

    public Class<HolderView> getItemHolderViewClass() {
        // Index 3 is the fourth type argument, HolderView, under the same rule.
        return (Class<HolderView>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[3];
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
