/*
 * View holder that stores itself as its row view's tag and binds its ButterKnife fields to that
 * view once, so adapters can recognise and reuse tagged views.
 */
package com.android.common.app;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseViewHolder {
    public BaseViewHolder(@NonNull View convertView) {
        convertView.setTag(this);
        initViews(convertView);
    }

    protected void initViews(@NonNull View convertView) {
        if (convertView != null && unbinder == null) {
            unbinder = ButterKnife.bind(this, convertView);
        }
    }

    private Unbinder unbinder;
}
