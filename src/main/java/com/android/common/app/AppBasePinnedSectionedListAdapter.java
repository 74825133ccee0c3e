/*
 * Backs a pinned-section list with a list of Section groups, each holding its own child Bean list,
 * and answers the base adapter's count, item and view queries from that nested data. Lookups go
 * through getData and getSectionItem, which turn a bad index into null rather than an exception.
 * Header and item views share one reuse rule: a recycled view whose tag holds a holder is rebound;
 * otherwise a subclass creates a view and holder pair, which is then bound.
 */
package com.android.common.app;

import android.content.Context;
import androidx.core.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.common.app.annotation.EbkAtomicData;
import com.android.common.app.annotation.EbkContentViewResEx;
import com.orhanobut.logger.Logger;

import common.android.ui.myxlistview.libraries.PinnedSectionedListAdapter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The type arguments are read back by position through reflection, so the third must be the header
 * holder and the fourth the item holder.
 */
@SuppressWarnings("all")
public abstract class AppBasePinnedSectionedListAdapter<Section extends ExGroup<Bean>, Bean, SectionHeaderHolderView extends BaseViewHolder, HolderView extends BaseViewHolder>
        extends PinnedSectionedListAdapter {

    protected Context context;
    protected LayoutInflater layoutInflater;

    /**
     * Can become null through setData in atomic mode; getData and addAll recreate it, so read it
     * through getData.
     */
    protected List<Section> dataList = new ArrayList<Section>();


    public AppBasePinnedSectionedListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    public Context getContext() {
        return context;
    }


    public List<Section> getData() {
        if (dataList == null) {
            dataList = new ArrayList<Section>();
        }
        return dataList;
    }

    /**
     * True only when the runtime class carries EbkAtomicData with value true; any reflection
     * failure is logged and treated as false.
     */
    protected boolean isUseAtomicData() {
        try {
            if (this.getClass().isAnnotationPresent(EbkAtomicData.class)) {
                return ((EbkAtomicData) this.getClass().getAnnotation(EbkAtomicData.class)).value();

            }
        } catch (Exception e) {
            Logger.d(e);
        }
        return false;
    }

    /**
     * In atomic mode the caller's list itself becomes the backing list, so later changes the
     * caller makes to it show up here. Otherwise its sections are copied into the existing list,
     * and null or empty input leaves the adapter empty.
     */
    public void setData(List<Section> dataList) {
        if (isUseAtomicData())
            this.dataList = dataList;
        else {
            clear();
            reAddData(dataList);
        }
    }

    public void reAddData(List<Section> dataList) {
        clear();
        addAll(dataList);
    }


    /**
     * Null or empty input is ignored, so the existing list is left untouched.
     */
    public void addAll(List<Section> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        if (this.dataList == null) {
            this.dataList = new ArrayList<Section>();
        }
        this.dataList.addAll(dataList);
    }

    public boolean remove(Section group) {
        if (dataList == null || dataList.isEmpty()) {
            return false;
        }
        return this.dataList.remove(group);
    }

    public boolean removeAll(Collection<Section> collection) {
        if (dataList == null || dataList.isEmpty()) {
            return false;
        }
        return this.dataList.removeAll(collection);
    }

    public void clear() {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        this.dataList.clear();
    }


    /**
     * Builds one entry per section, in section order. A null section yields a fresh empty list so
     * indexes stay aligned with section numbers; other entries are whatever getChildren returns,
     * with no copy made here.
     */
    public List<List<Bean>> getItemData() {
        List<List<Bean>> beanLists;
        if (dataList == null) {
            beanLists = new ArrayList<List<Bean>>();
        } else {
            beanLists = new ArrayList<List<Bean>>();
            for (Section sectionBean : dataList) {
                if (sectionBean == null) {
                    beanLists.add(new ArrayList<Bean>());
                } else {
                    beanLists.add(sectionBean.getChildren());
                }
            }
        }
        return beanLists;
    }


    /**
     * Replaces a section's children in place: the list is cleared, then refilled, so null or empty
     * input leaves the section with no items. An out-of-range section does nothing.
     */
    public void setItem(int section, List<Bean> itemList) {
        Section sectionBean = getSectionItem(section);
        if (sectionBean != null) {
            sectionBean.getChildren().clear();
            if (itemList != null && !itemList.isEmpty()) {
                sectionBean.getChildren().addAll(itemList);
            }
        }
    }

    /**
     * Appends without replacing; skipped for empty input, a missing section or a null children
     * list.
     */
    public void addAllItem(int section, List<Bean> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        Section sectionBean = getSectionItem(section);
        if (sectionBean != null) {
            if (sectionBean.getChildren() != null)
                sectionBean.getChildren().addAll(itemList);
        }
    }

    public void addItem(int section, Bean item) {
        Section sectionBean = getSectionItem(section);
        if (sectionBean != null) {
            if (sectionBean.getChildren() != null)
                sectionBean.getChildren().add(item);
        }
    }

    /**
     * All items share a single view type.
     */
    @Override
    public int getItemViewType(int section, int position) {
        // Must stay below getItemViewTypeCount (1); this constant is also what getItemView passes
        // to onCreateViewHolder.
        return 1;
    }

    @Override
    public int getItemViewTypeCount() {
        return 1;
    }

    /**
     * All section headers share a single view type.
     */
    @Override
    public int getSectionHeaderViewType(int section) {
        return 0;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    @Override
    public Bean getItem(int section, int position) {
        Bean item = null;
        try {
            // A null section, null children or an out-of-range position all end in null because
            // the exception is swallowed.
            List<Bean> itemList = getSectionItem(section).getChildren();
            if (itemList != null) {
                item = itemList.get(position);
            }
        } catch (Exception e) {
        }
        return item;
    }

    @Override
    public long getItemId(int section, int position) {
        // Ids are unique only within one section: position 2 of section 0 and position 2 of
        // section 1 both return 2.
        return position;
    }

    @Override
    public Section getSectionItem(int section) {
        Section item = null;
        try {
            item = getData().get(section);
        } catch (Exception e) {
            Logger.d(e);
        }
        return item;
    }

    @Override
    public int getSectionCount() {
        return getData().size();
    }


    @Override
    public int getCountForSection(int section) {
        int count = 0;
        try {
            // A missing section or a null children list throws into the catch and leaves the count
            // at 0.
            count = getSectionItem(section).getChildren().size();
        } catch (Exception e) {
        }
        return count;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


    /**
     * Returns SectionHeaderHolderView.class.
     */
    public Class<SectionHeaderHolderView> getSectionHeaderHolderViewClass() {
        // Needs the runtime class to extend this adapter directly with concrete arguments. If the
        // generic superclass is not a ParameterizedType, as under a raw or non-generic
        // intermediate class, this cast throws ClassCastException.
        Type type = getClass().getGenericSuperclass();
        Class<SectionHeaderHolderView> modelClass =
                (Class<SectionHeaderHolderView>) ((ParameterizedType) type).getActualTypeArguments()[2];
        return modelClass;
    }

    /**
     * Returns HolderView.class.
     */
    public Class<HolderView> getItemHolderViewClass() {
        Type type = getClass().getGenericSuperclass();
        Class<HolderView> modelClass = (Class<HolderView>) ((ParameterizedType) type).getActualTypeArguments()[3];
        return modelClass;
    }


    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        //Use the holder Pattern please,
        SectionHeaderHolderView holderView = getHolderViewFromConvertViewTag(convertView);
        // A view is reused only when it exists and its tag already holds a holder; an untagged
        // view is treated like no view.
        if (convertView != null && holderView != null) {
            onBindSectionViewHolder(section, convertView, parent, getSectionItem(section), holderView);
        } else {
            // The header view type is passed so a subclass can pick a layout; the new view
            // replaces convertView as the return value.
            Pair<View, SectionHeaderHolderView> dividerViewPair = onCreateSectionViewHolder(getSectionHeaderViewType(section), parent);
            onBindSectionViewHolder(section, dividerViewPair.first, parent, getSectionItem(section), dividerViewPair.second);
            convertView = dividerViewPair.first;
        }
        return convertView;
    }


    private <T> T getHolderViewFromConvertViewTag(View view) {
        // A null view or an untagged view gives null, which both getSectionHeaderView and
        // getItemView read as a request to create a new view.
        Object holder = view == null ? null : view.getTag();
        return holder == null ? null : (T) holder;
    }


    protected View bindSectionHeaderView(View convertView) {
        if (convertView == null || convertView.getTag() == null) {
            try {
                // When convertView is null and the class has no EbkContentViewResEx, the
                // annotation is null and the exception path returns null. A groupResId of -1 skips
                // inflation.
                if (convertView == null || this.getClass().isAnnotationPresent(EbkContentViewResEx.class)) {
                    EbkContentViewResEx annotation = (EbkContentViewResEx) this.getClass().getAnnotation(EbkContentViewResEx.class);
                    if (annotation.groupResId() != -1) {
                        convertView = layoutInflater.inflate(annotation.groupResId(), null);
                    }
                }
            } catch (Exception e) {
                Logger.d(e);
                return convertView;
            }
            // The holder is stored as the tag only when both view and holder exist, so the next
            // call sees a tagged view and skips this block.
            SectionHeaderHolderView headerHolderView = initSectionHeaderHolderView(convertView);
            if (convertView != null && headerHolderView != null) {
                convertView.setTag(headerHolderView);
            }
        }
        return convertView;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        //Use the holder Pattern please,
        HolderView holderView = getHolderViewFromConvertViewTag(convertView);
        // Same reuse rule as headers; a null item from a bad position is passed on to
        // onBindViewHolder.
        if (convertView != null && holderView != null) {
            onBindViewHolder(section, position, convertView, parent, getItem(section, position), holderView);
        } else {
            Pair<View, HolderView> dividerViewPair = onCreateViewHolder(getItemViewType(section, position), parent);
            onBindViewHolder(section, position, dividerViewPair.first, parent, getItem(section, position), dividerViewPair.second);
            convertView = dividerViewPair.first;
        }
        return convertView;
    }


    protected abstract SectionHeaderHolderView initSectionHeaderHolderView(View convertView);

    protected abstract Pair<View, SectionHeaderHolderView> onCreateSectionViewHolder(int viewType, ViewGroup parent);

    protected abstract void onBindSectionViewHolder(int section, View convertView, ViewGroup parent, Section item, SectionHeaderHolderView holderView);


    protected abstract Pair<View, HolderView> onCreateViewHolder(int viewType, ViewGroup parent);

    protected abstract void onBindViewHolder(int section, int position, View convertView, ViewGroup parent, Bean item, HolderView holderView);


}
