/*
 * Wraps common_date_picker, whose root is itself a DayPickerView, so bind does no child lookup: it
 * casts the root and stores that one object both as rootView and as pickerView.
 * inflate(LayoutInflater) calls the three-argument inflate with no parent, and that method
 * inflates the resource, optionally adds it to the parent and passes the root to bind. Each method
 * returns PatchProxy's result when it reports isSupported, using the static changeQuickRedirect;
 * otherwise it runs between matching AppMethodBeat.i and AppMethodBeat.o calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.view.calendarlistview.DayPickerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CommonDatePickerBinding implements ViewBinding {
    @NonNull
    public final DayPickerView pickerView;
    @NonNull
    private final DayPickerView rootView;

    /**
     * Shared by all methods of the class as the first check in each of them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private CommonDatePickerBinding(@NonNull DayPickerView rootView, @NonNull DayPickerView pickerView) {
        this.rootView = rootView;
        this.pickerView = pickerView;
    }

    @NonNull
    public DayPickerView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 200, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static CommonDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 197, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (CommonDatePickerBinding) result.result;
        }
        AppMethodBeat.i(2617);
        // With no parent the view gets no layout params from a container; the caller adds
        // getRoot() to one.
        CommonDatePickerBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2617);
        return inflate;
    }

    @NonNull
    public static CommonDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 198, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (CommonDatePickerBinding) result.result;
        }
        AppMethodBeat.i(2625);
        // attachToRoot stays false so the returned view is the DayPickerView itself; attaching is
        // left to addView below, which needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.common_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CommonDatePickerBinding bind = bind(root);
        AppMethodBeat.o(2625);
        return bind;
    }

    @NonNull
    public static CommonDatePickerBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 199, new Class[]{View.class});
        if (result.isSupported) {
            return (CommonDatePickerBinding) result.result;
        }
        AppMethodBeat.i(2636);
        // Checked at runtime despite @NonNull: null leads to a NullPointerException with message
        // rootView, and a non-null view of another type fails the cast with ClassCastException.
        if (rootView != null) {
            DayPickerView dayPickerView = (DayPickerView) rootView;
            CommonDatePickerBinding binding = new CommonDatePickerBinding(dayPickerView, dayPickerView);
            AppMethodBeat.o(2636);
            return binding;
        }
        // AppMethodBeat.o is called before throwing so this exit also closes the i call.
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(2636);
        throw nullPointerException;
    }
}
