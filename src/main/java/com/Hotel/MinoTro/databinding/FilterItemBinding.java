/*
 * Holds the views of one filter_item row: a RelativeLayout root with a text label and a selection
 * image exposed as final fields. The one-argument inflate delegates to the three-argument inflate
 * with no parent. That overload inflates R.layout.filter_item, may add the view to the given
 * parent, then calls bind. bind looks up both children by id and fails with a NullPointerException
 * naming the first one it cannot find. Each method except getRootLayout first gives PatchProxy the
 * chance to return a substitute result through the static changeQuickRedirect.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public final class FilterItemBinding implements ViewBinding {
    /**
     * Shared by the static factories and getRoot alike; when PatchProxy reports isSupported, the
     * method returns proxy.result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView filterItemText;
    @NonNull
    public final ImageView selectedImage;
    @NonNull
    private final RelativeLayout rootLayout;

    private FilterItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull ImageView imageView) {
        this.rootLayout = relativeLayout;
        this.filterItemText = textView;
        this.selectedImage = imageView;
    }

    @NonNull
    public static FilterItemBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 617, new Class[]{View.class});
        if (proxy.isSupported) {
            return (FilterItemBinding) proxy.result;
        }
        AppMethodBeat.i(2942);
        // Lookups run in a fixed order, text first, then image, and i records the id being tried,
        // so the error names the first absent child; with no filter_item_text the image lookup
        // never runs.
        int i = R.id.filter_item_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.filter_item_text);
        if (textView != null) {
            i = R.id.selected_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.selected_image);
            if (imageView != null) {
                // A root that is not a RelativeLayout throws ClassCastException here rather than
                // reaching the NullPointerException below.
                FilterItemBinding binding = new FilterItemBinding((RelativeLayout) view, textView, imageView);
                AppMethodBeat.o(2942);
                return binding;
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(2942);
        throw nullPointerException;
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 615, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (FilterItemBinding) proxy.result;
        }
        AppMethodBeat.i(2922);
        // A null parent means the root gets no parent layout params, and false keeps addView from
        // being called on that null parent.
        FilterItemBinding inflate = inflate(layoutInflater, (ViewGroup) null, false);
        AppMethodBeat.o(2922);
        return inflate;
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, (byte) (attachToParent ? 1 : 0)}, (Object) null, changeQuickRedirect, true, 616, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (FilterItemBinding) proxy.result;
        }
        AppMethodBeat.i(2934);
        // The root is never attached by the inflater itself; attaching happens only through
        // addView, before bind runs, so bind works on the same view either way.
        View inflate = layoutInflater.inflate(R.layout.filter_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        FilterItemBinding bind = bind(inflate);
        AppMethodBeat.o(2934);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Without a patch this returns the same RelativeLayout as getRootLayout, typed as View to
        // satisfy ViewBinding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 618, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }
}
