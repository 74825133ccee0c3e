/*
 * Serializable sub-order row shown in an order's change history, carrying display flags, order
 * type, the form date and several order identifiers. getFormDate never hands back null: on first
 * access with no date it stores and returns a new RetGMTCalendar. Later calls return that same
 * object, so a caller that changes the returned calendar changes this model too.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.lang.RetGMTCalendar;

import java.io.Serializable;

/**
 * 功能：子订单对象
 */
public class EbkOrderSimpleModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -6138849565736980674L;

    /**
     * Row state flags for the list display; nothing in this class reads or sets them.
     */
    public boolean isTop;
    public boolean isBottom;
    public boolean isUseless;
    public boolean isUnprocess;
    public boolean isSelected;
    /**
     * C,P,H
     */
    public String orderType;

    public RetGMTCalendar formDate;
    /**
     * 展示用的离店日期
     */
    public String formDateDisplay;
    public String ctripSourceTypeDisplay;
    public CtripOrderSourceType ctripSourceType;
    public int orderStatus;
    public long ebkOrderID;
    /**
     * 订单ID
     */
    public long orderID;
    /**
     * 原始订单id，入住前的是-1
     */
    public long originalOrderID;
    public long formID;

    public RetGMTCalendar getFormDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1465, new Class[0]);
        if (result.isSupported) {
            return (RetGMTCalendar) result.result;
        } else {
            AppMethodBeat.i(2223);
            // A missing date is replaced by a new RetGMTCalendar that is kept in the field, so the
            // lazy default is created at most once per model.
            if (this.formDate == null) {
                this.formDate = new RetGMTCalendar();
            }

            RetGMTCalendar date = this.formDate;
            AppMethodBeat.o(2223);
            return date;
        }
    }
}
