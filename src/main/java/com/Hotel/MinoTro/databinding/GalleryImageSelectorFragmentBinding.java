/*
 * Binds the gallery_image_selector_fragment layout: a RelativeLayout root holding a category text
 * view, a bottom divider, a footer, a grid and a preview button, each exposed as a public final
 * field. inflate and inflateAndAttach only produce the root view and hand it to bind, which looks
 * the five children up in a fixed order and either builds the holder or throws, naming the first
 * id it could not find. Each public method first lets PatchProxy take the call and falls through
 * to its own body only when the proxy result is unsupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GalleryImageSelectorFragmentBinding implements ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All five child fields are non-null once an instance exists, since the private constructor is
     * reached only after every lookup in bind passed.
     */
    @NonNull
    public final TextView categoryBtn;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final RelativeLayout footer;
    @NonNull
    public final GridView grid;
    @NonNull
    public final Button preview;
    @NonNull
    private final RelativeLayout rootLayout;

    private GalleryImageSelectorFragmentBinding(@NonNull RelativeLayout rootLayout,
            @NonNull TextView categoryBtn, @NonNull View dividerBottom,
            @NonNull RelativeLayout footer, @NonNull GridView grid, @NonNull Button preview) {
        this.rootLayout = rootLayout;
        this.categoryBtn = categoryBtn;
        this.dividerBottom = dividerBottom;
        this.footer = footer;
        this.grid = grid;
        this.preview = preview;
    }

    @NonNull
    public static GalleryImageSelectorFragmentBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 939, new Class[]{View.class}, GalleryImageSelectorFragmentBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryImageSelectorFragmentBinding) proxyResult.result;
        }
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        // Lookups run in the order category_btn, divider_bottom, footer, grid, preview and stop at
        // the first null; for example, if footer is absent, id still holds R.id.footer at the
        // break, grid and preview are never searched, and the error names footer.
        missingId:
        {
            id = R.id.category_btn;
            TextView categoryBtn = view.findViewById(id);
            if (categoryBtn == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            View dividerBottom = view.findViewById(id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.footer;
            RelativeLayout footer = view.findViewById(id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.grid;
            GridView grid = view.findViewById(id);
            if (grid == null) {
                break missingId;
            }

            id = R.id.preview;
            Button preview = view.findViewById(id);
            if (preview == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all children are found, so a root of
            // another type fails with ClassCastException instead of the missing-view error.
            return new GalleryImageSelectorFragmentBinding((RelativeLayout) view, categoryBtn, dividerBottom
                    , footer, grid, preview);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GalleryImageSelectorFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 937, new Class[]{LayoutInflater.class}, GalleryImageSelectorFragmentBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryImageSelectorFragmentBinding) proxyResult.result;
        }
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static GalleryImageSelectorFragmentBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 938, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, GalleryImageSelectorFragmentBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryImageSelectorFragmentBinding) proxyResult.result;
        }
        // The parent, when given, only supplies layout params here; the view is added afterwards
        // by hand, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.gallery_image_selector_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }


    @NonNull
    @Override
    public View getRoot() {
        // Instance call: passes this and false where the static methods pass null and true, with
        // empty argument arrays since getRoot takes no parameters.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 940, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }
}
