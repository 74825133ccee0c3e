/*
 * One option in the order list filter panel, identified by a required non-blank type and shown
 * with a text label that defaults to the type. Two options are equal when both text and type
 * match, and hashCode combines the same two fields, so options behave consistently in sets and
 * maps. Selection, enable state and contentObj play no part in equality, so toggling an option
 * does not change its identity in a collection.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.android.common.utils.HashCodeHelper;
import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

/**
 * 功能：订单列表--筛选项
 */
public class EbkOrderListFilterEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -7484423073683483492L;

    /**
     * 是否选中
     */
    public boolean isSelected;

    /**
     * 筛选项在筛选浮窗布局中是否可用
     */
    public boolean isEnable;

    /**
     * 筛选项名称
     */
    public String text;

    /**
     * 筛选项类型
     */
    public final String type;

    /**
     * 筛选项所选的值（如日期类型）
     */
    public Object contentObj;

    /**
     * Uses type as the label too; isEnable stays false.
     */
    public EbkOrderListFilterEntity(String type, boolean isSelected) {
        this(type, type, isSelected);
    }

    /**
     * Same label default as above, with the enable state supplied.
     */
    public EbkOrderListFilterEntity(String type, boolean isSelected, boolean isEnable) {
        this(type, type, isSelected, isEnable);
    }

    /**
     * Fields are assigned before the check, but the throw still aborts construction: a null, empty
     * or whitespace type fails with NullPointerException, so no instance exists without a usable
     * type. isEnable is left false here.
     */
    public EbkOrderListFilterEntity(String type, String text, boolean isSelected) {
        AppMethodBeat.i(2252);
        this.text = text;
        this.type = type;
        this.isSelected = isSelected;
        if(StringUtils.isNullOrWhiteSpace(type))
        {
            // AppMethodBeat.o runs before the throw so the trace enter and exit calls stay paired.
            NullPointerException exception = new NullPointerException("Type Could not null");
            AppMethodBeat.o(2252);
            throw exception;
        }
        AppMethodBeat.o(2252);
    }

    public EbkOrderListFilterEntity(String type, String text, boolean isSelected, boolean isEnable) {
        AppMethodBeat.i(2258);
        this.text = text;
        this.type = type;
        this.isSelected = isSelected;
        this.isEnable = isEnable;

        if (StringUtils.isNullOrWhiteSpace(type)) {
            NullPointerException exception = new NullPointerException("Type Could not null");
            AppMethodBeat.o(2258);
            throw exception;
        }
        AppMethodBeat.o(2258);
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1463, new Class[]{Object.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(2265);
            if (obj == null) {
                AppMethodBeat.o(2265);
                return false;
            } else if (getClass() != obj.getClass()) {
                AppMethodBeat.o(2265);
                return false;
            } else {
                EbkOrderListFilterEntity entity = (EbkOrderListFilterEntity) obj;
                boolean isEqual;
                // Selection is ignored: two options with type "date" and text "Date" are equal
                // even if only one is selected.
                isEqual = StringUtils.isEquals(this.text, entity.text) && StringUtils.isEquals(type, entity.type);
                AppMethodBeat.o(2265);
                return isEqual;

            }
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1464, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            AppMethodBeat.i(2269);
            // Built from the same text and type that equals compares, so equal options always
            // produce equal hash codes.
            int hashCode = HashCodeHelper.getInstance().appendObj(text).appendObj(type).hashCode();
            AppMethodBeat.o(2269);
            return hashCode;
        }
    }

}
