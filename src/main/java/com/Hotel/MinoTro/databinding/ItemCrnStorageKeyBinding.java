/*
 * Wraps the item_crn_storage_key layout in a view binding that exposes its LinearLayoutCompat root
 * and two TextViews, keyName and valueText. The one-argument inflate delegates to the
 * three-argument inflate, which inflates the layout and hands the root to bind. bind looks each
 * child up by ID and throws if any is missing, so every instance that exists holds non-null views.
 * Each public method first offers the call to PatchProxy.proxy and returns the patch's result when
 * it reports isSupported; otherwise the body below runs.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ItemCrnStorageKeyBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView keyName;

    @NonNull
    public final TextView valueText;

    /**
     * Private, so instances come only from bind, after both child lookups have succeeded.
     */
    private ItemCrnStorageKeyBinding(@NonNull LinearLayoutCompat rootView,
                                     @NonNull TextView keyName, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.keyName = keyName;
        this.valueText = valueText;
    }

    @NonNull
    public LinearLayoutCompat getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance method, so this is passed as the target and the static flag is false, unlike
        // the factory methods below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 722, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ItemCrnStorageKeyBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 719,
                new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (ItemCrnStorageKeyBinding) result.result;
        }
        // AppMethodBeat.i and .o bracket the body with the same number; every path out of a method
        // calls .o, including the throw in bind, so the pair stays matched.
        AppMethodBeat.i(3015);
        ItemCrnStorageKeyBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(3015);
        return binding;
    }

    @NonNull
    public static ItemCrnStorageKeyBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 720, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported) {
            return (ItemCrnStorageKeyBinding) result.result;
        }
        AppMethodBeat.i(3023);
        // Always inflates without attaching, so root is the layout's own root view and not the
        // parent. The attach, when asked for, is done by addView below, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_crn_storage_key, parent, false);
        
        if (attachToParent) {
            parent.addView(root);
        }
        
        ItemCrnStorageKeyBinding binding = bind(root);
        AppMethodBeat.o(3023);
        return binding;
    }

    @NonNull
    public static ItemCrnStorageKeyBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 721,
                new Class[]{View.class});
        if (result.isSupported) {
            return (ItemCrnStorageKeyBinding) result.result;
        }
        AppMethodBeat.i(3030);
        // id tracks the lookup in progress so the exception names the first missing view. For
        // example, if tvCRNStorageKeyName is found but tvCRNStorageKeyValue is not, id has moved
        // on and the message names tvCRNStorageKeyValue.
        int id = R.id.tvCRNStorageKeyName;
        TextView keyName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCRNStorageKeyName);
        if (keyName != null) {
            id = R.id.tvCRNStorageKeyValue;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCRNStorageKeyValue);
            if (valueText != null) {
                // The cast throws ClassCastException if the given root is not a
                // LinearLayoutCompat.
                ItemCrnStorageKeyBinding binding = new ItemCrnStorageKeyBinding((LinearLayoutCompat) rootView,
                                                   keyName, valueText);
                AppMethodBeat.o(3030);
                return binding;
            }
        }
        // Reached only when a lookup returned null. The missing view is reported as a
        // NullPointerException carrying its resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(3030);
        throw e;
    }
}
