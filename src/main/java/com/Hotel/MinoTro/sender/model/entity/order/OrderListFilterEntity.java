/*
 * Holds the order-list channel and date filter selections and can copy them field by field from
 * another instance. copy(null) restores the defaults, which is how clean works. The display text
 * comes from the channel tag alone.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import androidx.annotation.IdRes;

import com.Hotel.MinoTro.R;
import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class OrderListFilterEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -4165228190477736053L;

    /**
     * Defaults to R.id.rb_filter_all, the same value copy(null) restores, so a new instance and a
     * cleaned one agree.
     */
    public @IdRes
    int mFilterChannelResId = R.id.rb_filter_all;
    public String mFilterChannelText;
    public String mFilterChannelTag;

    public int mFilterDatePIndex;
    public int mFilterDateIndex;
    public String mFilterDateText;
    public String mFilterDateTag;

    public void clean(){
        // Unless PatchProxy supplies a replacement, resets every field through copy(null).
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2505, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            copy(null);
        }
    }

    /**
     * With a source, copies all seven fields and shares its String references. With null, it sets
     * the resource id default, both indices to 0 and every string to null.
     */
    public void copy(OrderListFilterEntity cd) {
        mFilterChannelResId = (cd != null) ?
                cd.mFilterChannelResId : R.id.rb_filter_all;
        mFilterChannelText = (cd != null) ?
                cd.mFilterChannelText : null;
        mFilterChannelTag = (cd != null) ?
                cd.mFilterChannelTag : null;

        mFilterDatePIndex = (cd != null) ?
                cd.mFilterDatePIndex : 0;
        mFilterDateIndex = (cd != null) ?
                cd.mFilterDateIndex : 0;

        mFilterDateText = (cd != null) ?
                cd.mFilterDateText : null;
        mFilterDateTag = (cd != null) ?
                cd.mFilterDateTag : null;
    }


    public String getDisplayFilterText(boolean displayChannel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(displayChannel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2504, new Class[]{Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns mFilterChannelTag unless it is null or blank, in which case it returns an empty
        // string.
        if (!StringUtils.isNullOrWhiteSpace(mFilterChannelTag))
            return mFilterChannelTag;
        else
            return "";
    }

}
