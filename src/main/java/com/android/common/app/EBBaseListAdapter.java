/*
 * Base ArrayAdapter that keeps its items in two places: the ArrayAdapter's own store, which drives
 * getCount, getItem and getPosition, and a separate list field that getData returns. setData
 * refills both. It copies into the field, or keeps the caller's list itself when the runtime
 * subclass carries EbkAtomicData with value true. getView reuses a row when the convertView's tag
 * holds a holder, otherwise asks the subclass to create one, and in both cases calls
 * onBindViewHolder with the item at that position.
 */
package com.android.common.app;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.common.app.annotation.EbkAtomicData;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class EBBaseListAdapter<T, Holder extends BaseViewHolder> extends ArrayAdapter<T> {
    private List<T> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public EBBaseListAdapter(Context context) {
        // Resource 0 is passed because getView is overridden and never inflates through
        // ArrayAdapter.
        super(context, 0);
        init(context, null);
    }

    public EBBaseListAdapter(Context context, List<T> list) {
        super(context, 0);
        init(context, list);
    }

    private void init(Context context, List<T> lists) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        setData(lists);
    }

    public void setData(List<T> lists) {
        clear();
        if(lists != null) {
            super.addAll(lists);
            try{
                // The annotation is looked up on the runtime subclass. Only value true makes the
                // field point at the caller's list; in every other case the items are appended to
                // the field with addAll. A null argument leaves both stores as clear left them.
                if(getClass().isAnnotationPresent(EbkAtomicData.class)) {
                    EbkAtomicData data = getClass().getAnnotation(EbkAtomicData.class);
                    if(data.value()) {
                        list = lists;
                        return;
                    }
                }
            } catch (Exception e) {
                Logger.d(e);
            }
            list.addAll(lists);
        }
    }

    public List<T> getData(){
        if(list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Any exception from the store, such as an out-of-range position, is logged and null is
     * returned, so onBindViewHolder may receive null data.
     */
    @Override
    public T getItem(int position) {
        T item = null;
        try{
            item = super.getItem(position);
        } catch (Exception e) {
            Logger.d(e);
        }
        return item;
    }

    @Override
    public void add(T object) {
        super.add(object);
    }

    @Override
    public void addAll(Collection<? extends T> collection) {
        super.addAll(collection);
    }

    @Override
    public void remove(T data) {
        super.remove(data);
    }

    /**
     * This touches only the list field; the ArrayAdapter's store, and with it getCount and
     * getItem, stays as it was.
     */
    public void removeAll(Collection<? extends T> collection) {
        list.removeAll(collection);
    }

    @Override
    public void clear() {
        if(list == null) {
            list = new ArrayList<>();
        } else {
            super.clear();
        }
    }

    @Override
    public int getCount() {
        // Reports zero while the field is null, whatever the ArrayAdapter's store holds.
        return list == null ?  0 : super.getCount();
    }

    @Override
    public boolean isEmpty() {
        return list == null ? true : super.isEmpty();
    }

    @Override
    public int getPosition(T item) {
        return super.getPosition(item);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        Holder holder = getHolderViewFromConvertViewTag(convertView);
        if (itemView != null && holder != null) {
            onBindViewHolder(position, itemView, parent, getItem(position), holder);
        } else {
            // getView never tags the new view, so onCreateViewHolder must set the holder as the
            // view's tag, or no row is ever reused.
            Pair<View, Holder> pair = onCreateViewHolder(getItemViewType(position), parent);
            onBindViewHolder(position, pair.first, parent, getItem(position), pair.second);
            itemView = pair.first;
        }

        return itemView;
    }

    /**
     * 此方法判断了convertView是否能作为holder的容器，若返回为空则表示不能作为holder容器
     */
    private Holder getHolderViewFromConvertViewTag(View convertView) {
        Holder holder = null;
        Object tag = convertView != null ? convertView.getTag() : null;
        try {
            if (tag != null) {
                // The cast erases to BaseViewHolder, so a tag of another type throws
                // ClassCastException here. It is logged and yields null, which forces a new view.
                holder = (Holder) tag;
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        return holder;
    }

    protected abstract Pair<View, Holder> onCreateViewHolder(int viewType, ViewGroup parent);

    protected abstract void onBindViewHolder(int position, View convertView, ViewGroup parent, T data, Holder holder);
}
