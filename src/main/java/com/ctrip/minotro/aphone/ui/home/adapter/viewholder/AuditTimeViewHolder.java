/*
 * A list-row holder for audit time items that casts each bound object to AuditItem and passes it
 * to the base holder's binding, adding nothing of its own.
 */
package com.ctrip.minotro.aphone.ui.home.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.ctrip.minotro.aphone.ui.home.model.AuditItem;

/**
 * @包名 com.ctrip.minotro.aphone.ui.home.adapter.viewholder
 */

public class AuditTimeViewHolder extends MainBaseViewHolder {
    public AuditTimeViewHolder(View view, Context context) {
        super(view, context);
    }

    @Override
    public void bind(Object data, int position) {
        bindAuditItem((AuditItem) data, position);
    }

    public void bindAuditItem(final AuditItem data, int position) {
        super.bind(data, position);

    }
}
