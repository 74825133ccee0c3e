/*
 * Binds the hotel_contact_info_activity layout, whose RelativeLayout root holds a ScrollView and
 * an included toolbar. bind looks up the ScrollView and then the toolbar view, and wraps the
 * toolbar in CommonToolbarRighttextBinding. It fills both rootView and contentLayout with the same
 * root object. The inflate methods end in bind, and every static method plus getRoot first tries
 * PatchProxy with the shared changeQuickRedirect.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HotelContactInfoActivityBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the same object as rootView; bind makes no separate lookup for it.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final CommonToolbarRighttextBinding titleBar;

    /**
     * rootView and contentLayout get the same argument from bind, so changes through either field
     * act on one view.
     */
    private HotelContactInfoActivityBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView scrollView, @NonNull RelativeLayout contentLayout, @NonNull CommonToolbarRighttextBinding titleBar) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    public static HotelContactInfoActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 1037, new Class[]{LayoutInflater.class}, HotelContactInfoActivityBinding.class);
        return result.isSupported ? (HotelContactInfoActivityBinding) result.result : inflate(layoutInflater, null, false);
    }

    /**
     * Requires a non-null viewGroup when attachToParent is true, as addView is called on it.
     */
    @NonNull
    public static HotelContactInfoActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1038, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HotelContactInfoActivityBinding.class);
        if (result.isSupported) {
            return (HotelContactInfoActivityBinding) result.result;
        }
        // The parent is given only for layout params; attaching, when asked for, happens through
        // the addView below.
        View root = layoutInflater.inflate(R.layout.hotel_contact_info_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotelContactInfoActivityBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 1039, new Class[]{View.class}, HotelContactInfoActivityBinding.class);
        if (result.isSupported) {
            return (HotelContactInfoActivityBinding) result.result;
        }
        // Starts at the ScrollView's id and is replaced by R.id.titleBar only when the ScrollView
        // exists and the toolbar view does not.
        int id = 2131297118;
        ScrollView scrollView = (ScrollView) view.findViewById(2131297118);
        if (scrollView != null) {
            // the root view doubles as the content layout
            RelativeLayout relativeLayout = (RelativeLayout) view;
            // Only two lookups are made in this method: the ScrollView above and this toolbar
            // view.
            View titleBarView = view.findViewById(R.id.titleBar);
            if (titleBarView != null) {
                // The toolbar binding is created only after both views were found.
                return new HotelContactInfoActivityBinding(relativeLayout, scrollView, relativeLayout, CommonToolbarRighttextBinding.bind(titleBarView));
            }
            id = R.id.titleBar;
        }
        // Message names the ScrollView's resource if it was missing, otherwise the titleBar
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns a supported proxy result, else the same RelativeLayout that getRootLayout
        // returns.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1040, new Class[0], View.class);
        return result.isSupported ? (View) result.result : getRootLayout();
    }
}
