/*
 * Binds the filter item group layout: inflate loads the layout resource and hands its root to
 * bind, which looks up the icon and text views by id and passes them with the root to the private
 * constructor. Every public method first offers its call to the static changeQuickRedirect through
 * PatchProxy. When the returned result reports isSupported, that result is returned and the
 * method's own body is skipped. The one-argument inflate forwards to the three-argument one, so
 * the usual path is inflate, then bind, then the constructor.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OrderRecycleFilterItemGroupBinding implements ViewBinding {
    /**
     * Static, so it is shared by all instances. Each method's PatchProxy check reads it, so
     * whatever is assigned here can take over getRoot, both inflate overloads and bind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Set only through the constructor, which bind calls only after both lookups return a view.
     */
    @NonNull
    public final AppCompatImageView filterIcon;

    /**
     * Filled from the view under R.id.filterText_tv, whose id does not match the field name.
     */
    @NonNull
    public final AppCompatTextView filterText;

    private OrderRecycleFilterItemGroupBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView filterIcon, @NonNull AppCompatTextView filterText) {
        this.rootView = rootView;
        this.filterIcon = filterIcon;
        this.filterText = filterText;
    }

    @NonNull
    public LinearLayoutCompat getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // An empty argument array, this as the target and false mark an instance call; each method
        // passes its own distinct integer, here 1416.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1416, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static OrderRecycleFilterItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root comes back detached and gets no layout params
        // from a parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1413,
                new Class[]{LayoutInflater.class}, OrderRecycleFilterItemGroupBinding.class);
        if (result.isSupported) {
            return (OrderRecycleFilterItemGroupBinding) result.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderRecycleFilterItemGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed as a Byte, 1 for true and 0 for false, while the type array
        // still lists boolean.class for it.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 1414,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                OrderRecycleFilterItemGroupBinding.class);
        if (result.isSupported) {
            return (OrderRecycleFilterItemGroupBinding) result.result;
        }
        // Inflating with attach set to false lets LayoutInflater use a non-null parent only to
        // build layout params; the view is added in the next step, if at all.
        View root = inflater.inflate(R.layout.order_recycle_filter_item_group, parent, false);
        // parent is nullable, but a null parent together with attachToParent true makes addView
        // throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderRecycleFilterItemGroupBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1415,
                new Class[]{View.class}, OrderRecycleFilterItemGroupBinding.class);
        if (result.isSupported) {
            return (OrderRecycleFilterItemGroupBinding) result.result;
        }
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // The lookups run icon first, then text, so when both views are absent the exception
            // names R.id.filterIcon.
            id = R.id.filterIcon;
            AppCompatImageView filterIcon = rootView.findViewById(id);
            if (filterIcon == null) {
                break missingId;
            }

            id = R.id.filterText_tv;
            AppCompatTextView filterText = rootView.findViewById(id);
            if (filterText == null) {
                break missingId;
            }

            // The root itself must be a LinearLayoutCompat; any other root type fails with a
            // ClassCastException here, after both lookups have succeeded.
            return new OrderRecycleFilterItemGroupBinding((LinearLayoutCompat) rootView, filterIcon, filterText);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
