/*
 * Binds a layout whose LinearLayout root contains a single AppCompatTextView. Both inflate
 * overloads end in bind, which finds that view by numeric ID and creates the binding through the
 * private constructor. Each method except getRootView checks PatchProxy first and returns the
 * patch's result when one supports the call.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OrderActivityOrderDatePickerBinding implements ViewBinding {
    // Robust hot-patch redirect; when a patch is loaded, methods below delegate to it
    public static ChangeQuickRedirect changeQuickRedirect = null;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView datePicker;

    /**
     * Called only from bind once the text view lookup has succeeded.
     */
    private OrderActivityOrderDatePickerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView datePicker) {
        this.rootView = rootView;
        this.datePicker = datePicker;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Without a supporting patch, this returns the LinearLayout kept by the constructor.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1304, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    @NonNull
    public static OrderActivityOrderDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1301, new Class[]{LayoutInflater.class}, OrderActivityOrderDatePickerBinding.class);
        if (proxy.isSupported) {
            return (OrderActivityOrderDatePickerBinding) proxy.result;
        }
        // Uses a null parent and false, so the returned root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderActivityOrderDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1302, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OrderActivityOrderDatePickerBinding.class);
        if (proxy.isSupported) {
            return (OrderActivityOrderDatePickerBinding) proxy.result;
        }
        // Inflating with false keeps attaching under the flag below; passing true with a null
        // parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.order_activity_order_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderActivityOrderDatePickerBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1303, new Class[]{View.class}, OrderActivityOrderDatePickerBinding.class);
        if (proxy.isSupported) {
            return (OrderActivityOrderDatePickerBinding) proxy.result;
        }
        // The same numeric ID is used in the lookup and in the throw; if only one of them is
        // changed, the message names a different resource than the one looked up.
        AppCompatTextView datePicker = (AppCompatTextView) rootView.findViewById(2131296759);
        if (datePicker != null) {
            // Throws a ClassCastException if the inflated root is not a LinearLayout.
            return new OrderActivityOrderDatePickerBinding((LinearLayout) rootView, datePicker);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296759)));
    }
}
