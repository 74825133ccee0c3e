/*
 * Holds typed references to the two text views of the mine_faq_tablayout_item layout, number and
 * title, under a LinearLayout root. inflateAndAttach inflates the layout, optionally adds it to a
 * parent, and hands the root to bind, while inflate is the shortcut with no parent. bind resolves
 * both children by id, number first, and throws naming whichever is missing. Each public method
 * except getRootLayout asks PatchProxy first and returns its result when the call is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MineFaqTablayoutItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView number;
    @NonNull
    public final TextView title;

    /**
     * Only bind calls this, after both text views were found.
     */
    private MineFaqTablayoutItemBinding(@NonNull LinearLayout rootView, @NonNull TextView number, @NonNull TextView title) {
        this.rootView = rootView;
        this.number = number;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1272, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Same object as getRootLayout, widened to View as the ViewBinding interface requires.
        return getRootLayout();
    }

    @NonNull
    public static MineFaqTablayoutItemBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1271, new Class[]{View.class}, MineFaqTablayoutItemBinding.class);
        if (proxy.isSupported) {
            return (MineFaqTablayoutItemBinding) proxy.result;
        }
        // Lookup order is number then title; iD ends up holding the id of the lookup that failed.
        int iD = R.id.number_tv;
        TextView number = (TextView) rootView.findViewById(R.id.number_tv);
        if (number != null) {
            // Unlike number_tv, the title id is read from a different package's R class, so the
            // inflated layout must use that id for the title view.
            int iD2 = ctrip.android.tools.R.id.title_tv;
            TextView title = (TextView) rootView.findViewById(ctrip.android.tools.R.id.title_tv);
            if (title != null) {
                // The root is cast to LinearLayout, so a layout with another root type throws
                // ClassCastException here.
                return new MineFaqTablayoutItemBinding((LinearLayout) rootView, number, title);
            }
            // Number was found and title was not, so the message names title_tv.
            iD = iD2;
        }
        // Only a null lookup leads here; the exception is a NullPointerException carrying the full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(iD)));
    }

    @NonNull
    public static MineFaqTablayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1269, new Class[]{LayoutInflater.class}, MineFaqTablayoutItemBinding.class);
        // Inflates with no parent, so the root has no parent layout params.
        return proxy.isSupported ? (MineFaqTablayoutItemBinding) proxy.result : inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MineFaqTablayoutItemBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, (byte) (attachToParent ? 1 : 0)}, null, changeQuickRedirect, true, 1270, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, MineFaqTablayoutItemBinding.class);
        if (proxy.isSupported) {
            return (MineFaqTablayoutItemBinding) proxy.result;
        }
        // attachToRoot is false even when attaching, so inflate returns the layout root that bind
        // expects.
        View root = inflater.inflate(R.layout.mine_faq_tablayout_item, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
