/*
 * Serves a list's elements to a wheel by position: the count is the list size, a lookup by index
 * returns the element, and indexOf finds a position by equality. Each method first lets PatchProxy
 * answer the call and returns that result when it does.
 */
package com.android.common.dialog.PickerTimeDialog.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * The simplest adapter of wheel
 * Uses a list of any objects to obtain items
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private List<T> items;


    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 3556, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // An out-of-range index, such as -1 or size, returns an empty string instead of throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3557, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return items.size();
    }

    @Override
    public int indexOf(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 3558, new Class[]{Object.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns -1 when no element equals o.
        return items.indexOf(o);
    }
}
