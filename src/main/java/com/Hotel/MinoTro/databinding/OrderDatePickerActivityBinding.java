/*
 * Holds typed references into the order_date_picker_activity layout: a CoordinatorLayout root and
 * the ListView found under id order_arrival_listView. Both inflate overloads end in bind, which
 * looks the list up and throws when it is absent. getRoot hands back the stored root. getRoot,
 * bind and both inflate overloads first call PatchProxy.proxy with the shared static
 * changeQuickRedirect and return that call's result whenever it reports isSupported; only
 * otherwise does their own body run.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OrderDatePickerActivityBinding implements ViewBinding {
    /**
     * Static and shared by every instance; the static methods pass it with a null target and true
     * as the static flag, while getRoot passes this and false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final ListView listView;

    private OrderDatePickerActivityBinding(@NonNull CoordinatorLayout rootLayout,
                                           @NonNull ListView listView) {
        this.rootLayout = rootLayout;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1332, new Class[0], View.class);

        if (proxyResult.isSupported) {

            return (View) proxyResult.result;

        } else {

            return getRootLayout();
        }

    }


    @NonNull
    public static OrderDatePickerActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {

        // attachToParent is boxed as a Byte, 1 for true and 0 for false, although the Class array
        // still lists boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,

                changeQuickRedirect, true, 1330, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},

                OrderDatePickerActivityBinding.class);


        if (proxyResult.isSupported) {

            return (OrderDatePickerActivityBinding) proxyResult.result;

        } else {

            // Passing parent with attach false lets the parent supply layout params without adding
            // the view, so attachToParent true with a null parent fails at addView.
            View root = inflater.inflate(R.layout.order_date_picker_activity, parent, false);

            if (attachToParent) {
                parent.addView(root);
            }

            return bind(root);
        }
    }

    @NonNull
    public static OrderDatePickerActivityBinding inflate(@NonNull LayoutInflater inflater) {

        //补丁方法
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1329, new Class[]{LayoutInflater.class}, OrderDatePickerActivityBinding.class);

        if (proxyResult.isSupported) {

            return (OrderDatePickerActivityBinding) proxyResult.result;

        } else {

            return inflate(inflater, null, false);
        }
    }
    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static OrderDatePickerActivityBinding bind(@NonNull View rootView) {

        //补丁方法

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1331, new Class[]{View.class}, OrderDatePickerActivityBinding.class);

        if (proxyResult.isSupported) {

            return (OrderDatePickerActivityBinding) proxyResult.result;

        } else {

            // Declared outside the labeled block so that, after a break, it still holds the id
            // that was not found.
            int id;

            missingId:
            {

                id = R.id.order_arrival_listView;

                ListView listView = rootView.findViewById(id);

                if (listView == null) {
                    break missingId;
                }

                // A root that is not a CoordinatorLayout throws ClassCastException here instead of
                // the missing-view error.
                return new OrderDatePickerActivityBinding((CoordinatorLayout) rootView, listView);

            }

            // getResourceName turns the numeric id into its resource name, so the message names
            // the missing view rather than a bare number.
            String missingId = rootView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(missingId));

        }

    }
}
