/*
 * Wraps common_map_navigation_map_item_layout: a LinearLayout root holding one TextView found by
 * the id name_tv. Instances come from bind, directly or through inflate; the one-argument inflate
 * forwards a null parent to the three-argument form, which inflates the resource, optionally adds
 * it to the parent and passes the root to bind. Each method first lets PatchProxy handle the call
 * through the static changeQuickRedirect, returning its result when isSupported is set; otherwise
 * the body runs between AppMethodBeat.i and AppMethodBeat.o calls with matching numbers.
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
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CommonMapNavigationMapItemLayoutBinding implements ViewBinding {
    /**
     * Always non-null once constructed, because bind throws before construction if the name_tv
     * lookup fails.
     */
    @NonNull
    public final TextView nameText;
    @NonNull
    private final LinearLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;

    private CommonMapNavigationMapItemLayoutBinding(@NonNull LinearLayout rootView,
                                                    @NonNull TextView nameText) {
        this.rootView = rootView;
        this.nameText = nameText;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 216, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static CommonMapNavigationMapItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 213, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (CommonMapNavigationMapItemLayoutBinding) result.result;
        }
        AppMethodBeat.i(2630);
        // Without a parent the item view is returned detached and without container layout params.
        CommonMapNavigationMapItemLayoutBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2630);
        return inflate;
    }

    @NonNull
    public static CommonMapNavigationMapItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 214, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (CommonMapNavigationMapItemLayoutBinding) result.result;
        }
        AppMethodBeat.i(2642);
        // attachToRoot stays false so the returned view is the item root; with a true flag,
        // addView below does the attaching and the parent must not be null.
        View root = inflater.inflate(R.layout.common_map_navigation_map_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CommonMapNavigationMapItemLayoutBinding bind = bind(root);
        AppMethodBeat.o(2642);
        return bind;
    }

    @NonNull
    public static CommonMapNavigationMapItemLayoutBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 215, new Class[]{View.class});
        if (result.isSupported) {
            return (CommonMapNavigationMapItemLayoutBinding) result.result;
        }
        AppMethodBeat.i(2653);
        // id holds the id being searched so the exception can name it; with only this lookup the
        // message always ends with the full resource name of name_tv.
        int id = R.id.name_tv;
        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.name_tv);
        if (nameText != null) {
            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            CommonMapNavigationMapItemLayoutBinding binding = new CommonMapNavigationMapItemLayoutBinding((LinearLayout) rootView, nameText);
            AppMethodBeat.o(2653);
            return binding;
        }
        // AppMethodBeat.o is called before the throw so the i call is closed on this path as well.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2653);
        throw nullPointerException;
    }
}
