/*
 * Base list adapter that reuses row views through a holder kept in the row view's tag. getView
 * reads the tag of a recycled view, asks the subclass for a new view and holder pair when there is
 * no holder, and then always hands the view, item and holder to onBindViewHolder. This class never
 * sets the tag itself, so unless onCreateViewHolder stores the holder as the view's tag, every
 * call builds a new view.
 */
package com.android.common.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public abstract class EbkBaseAdapter<Bean, Holder extends EbkBaseViewHolder>  extends EbkAbsBaseAdapter<Bean> {

    public EbkBaseAdapter(Context context) {
        this(context, null);
    }

    public EbkBaseAdapter(Context context, List<Bean> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        @SuppressWarnings("unchecked")
        Holder holder = getHolderViewFromConvertViewTag(convertView);
        // A recycled view without a holder tag is handled the same as no view at all: a new view
        // and holder are built and the recycled view is dropped.
        if (convertView == null || holder == null) {
            // onCreateViewHolder receives the item view type here, not the position.
            Pair<View, Holder> viewHolderRoot = onCreateViewHolder(getItemViewType(position), parent);
            onBindViewHolder(position, viewHolderRoot.first, parent, getItem(position), viewHolderRoot.second);
            return viewHolderRoot.first;
        }

        onBindViewHolder(position, convertView, parent, getItem(position), holder);
        return convertView;
    }

    /**
     * Reads the second type argument of the direct superclass, e.g. ItemHolder for class A extends
     * EbkBaseAdapter<Item, ItemHolder>; the subclass must extend this class directly with both
     * arguments written out, or the ParameterizedType cast fails.
     */
    @SuppressWarnings("unchecked")
    public Class<Holder> getHolderViewClass() {
        AppMethodBeat.i(5953);
        Class holderClass = (Class<Holder>) ((ParameterizedType) getClass()
                .getGenericSuperclass())
                .getActualTypeArguments()[1];
        AppMethodBeat.o(5953);
        return holderClass;
    }

    @SuppressWarnings("unchecked")
    private Holder getHolderViewFromConvertViewTag(View convertView) {
        AppMethodBeat.i(5983);
        Object tag = convertView == null ? null : convertView.getTag();
        EbkBaseViewHolder toBeReturn = null;
        try {
            // A tag that is not an EbkBaseViewHolder throws ClassCastException here, which is
            // logged and gives null, so getView builds a fresh view.
            toBeReturn = tag == null ? null : ((EbkBaseViewHolder) tag);
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(5983);
        return (Holder) toBeReturn;
    }

    /**
     * @return holderViewRoot
     */
    public abstract Pair<View, Holder> onCreateViewHolder(int position,ViewGroup parent);

    public abstract void onBindViewHolder(int position, View convertView, ViewGroup parent, Bean item, Holder holder);
}
