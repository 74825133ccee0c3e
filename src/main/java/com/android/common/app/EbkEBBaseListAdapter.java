/*
 * Extends ArrayAdapter so that concrete subclasses create and bind item views through a holder
 * pair, while ArrayAdapter's own storage supplies getCount and getItem. getView rebinds a recycled
 * view whose tag holds a holder, and otherwise asks the subclass for a new view and holder and
 * binds it. Only setData writes both storages.
 */
package com.android.common.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.util.Pair;

import com.android.common.app.annotation.EbkAtomicData;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ArrayAdapter keeps its own copy of the items. The list field here is separate from it, so
 * getData and removeAll act on that field, not on what getCount and getItem read; setData fills both.
 */
public abstract class EbkEBBaseListAdapter<T, Holder extends EbkBaseViewHolder> extends ArrayAdapter<T> {
    private LayoutInflater inflater;
    private Context context;
    private List<T> list = new ArrayList<>();

    public EbkEBBaseListAdapter(Context context) {
        // Resource id 0 is passed because getView builds every view through onCreateViewHolder.
        super(context, 0);
        init(context, null);
    }

    public EbkEBBaseListAdapter(Context context, List<T> list) {
        super(context, 0);
        init(context, list);
    }

    /**
     * Super does not receive the list, so a non-empty list goes through setData.
     */
    private void init(Context context, List<T> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (list == null || list.isEmpty()) {
            return;
        }

        setData(list);
    }

    /**
     * Returns null for a null or untagged view. Because of erasure the cast is unchecked, so the
     * catch cannot see a holder of the wrong type.
     */
    private Holder getHolderViewFromConvertViewTag(View convert) {
        Holder holder = null;
        Object tag = convert != null ? convert.getTag() : null;
        if (tag != null) {
            try {
                holder = (Holder) tag;
            } catch (Exception e) {
                Logger.d(e);
            }
        }
        return holder;
    }

    @Override
    public void add(T object) {
        super.add(object);
    }

    @Override
    public void addAll(Collection<? extends T> collection) {
        super.addAll(collection);
    }

    /**
     * With EbkAtomicData set to true, the caller's list is kept by reference. Otherwise it is
     * copied into the field. Both paths also feed ArrayAdapter's own items.
     */
    public void setData(List<T> list) {
        // Clears ArrayAdapter's items first, so the list replaces the displayed items instead of
        // adding to them.
        clear();
        if (list == null) {
            return;
        }
        super.addAll(list);
        try {
            if (this.getClass().isAnnotationPresent(EbkAtomicData.class)) {
                EbkAtomicData atomicData = this.getClass().getAnnotation(EbkAtomicData.class);
                if (atomicData.value()) {
                    this.list = list;
                    return;
                }
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        this.list.addAll(list);
    }

    @Override
    public void remove(T object) {
        super.remove(object);
    }

    public void removeAll(Collection<? extends T> collection) {
        list.removeAll(collection);
    }

    @Override
    public void clear() {
        if (list == null) {
            list = new ArrayList<>();
        } else {
            super.clear();
        }
    }

    public List<T> getData() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public T getItem(int position) {
        // A position out of range is logged and gives null instead of an exception.
        try {
            return super.getItem(position);
        } catch (Exception e) {
            Logger.d(e);
            return null;
        }
    }

    public abstract Pair<View, Holder> onCreateViewHolder(int viewType, ViewGroup parent);

    /**
     * The same like getView in adapter
     */
    public abstract void onBindViewHolder(int position, View convertView, ViewGroup parent, T item, Holder baseViewHolder);

    @Override
    public int getPosition(T item) {
        return super.getPosition(item);
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return super.getCount();
    }

    @Override
    public boolean isEmpty() {
        if (list == null) {
            return true;
        }
        return super.isEmpty();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuse depends on the subclass having set the holder as the view's tag; ArrayAdapter's
        // default getItemViewType gives 0 for every position.
        Holder holder = getHolderViewFromConvertViewTag(convertView);
        if (convertView != null && holder != null) {
            this.onBindViewHolder(position, convertView, parent, getItem(position), holder);
            return convertView;
        }

        Pair<View, Holder> chuli = this.onCreateViewHolder(getItemViewType(position), parent);
        this.onBindViewHolder(position, chuli.first, parent, getItem(position), chuli.second);
        convertView = chuli.first;
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
