/*
 * Base holder for the home list: it keeps the Context given at construction for subclasses and
 * declares bind, which does nothing here, so each card type overrides it.
 */
package com.ctrip.minotro.aphone.ui.home.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public class MainBaseViewHolder<T> extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public MainBaseViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }


    public void bind(T model, int position) {

    }
}
