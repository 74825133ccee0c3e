/*
 * Binds the tag_view_order layout, a LinearLayout root holding one TextView, to a typed field for
 * setting the tag text. The inflate overloads inflate the layout and hand its root to bind, which
 * finds the TextView by ID and wraps it, or throws a NullPointerException naming the missing ID.
 * Each method first lets a Robust patch answer and otherwise brackets its body with matching
 * AppMethodBeat calls.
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

public final class TagViewOrderBinding implements ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tagTv;

    /**
     * Private; bind is the only caller, and it passes a tagTv already checked non-null.
     */
    private TagViewOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView tagTv) {
        this.rootView = rootView;
        this.tagTv = tagTv;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 882,
                new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Same view as getRootView, widened to View for the ViewBinding interface.
        return getRootView();
    }

    @NonNull
    public static TagViewOrderBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
                879, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (TagViewOrderBinding) proxyResult.result;
        }
        AppMethodBeat.i(3133);
        // Null parent and no attach: the caller gets a detached root with no parent layout params.
        TagViewOrderBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(3133);
        return binding;
    }

    @NonNull
    public static TagViewOrderBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 880,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxyResult.isSupported) {
            return (TagViewOrderBinding) proxyResult.result;
        }
        AppMethodBeat.i(3135);
        // The parent only supplies layout params at inflation. When attachToParent is true, the
        // addView below does the attaching, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.tag_view_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TagViewOrderBinding binding = bind(root);
        AppMethodBeat.o(3135);
        return binding;
    }

    @NonNull
    public static TagViewOrderBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
                true, 881, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (TagViewOrderBinding) proxyResult.result;
        }
        AppMethodBeat.i(3140);
        int id = R.id.tagTv;
        TextView tagTv = ViewBindings.findChildViewById(rootView, id);
        if (tagTv == null) {
            // Example: a root lacking the tag view yields a message ending in id/tagTv, taken from
            // the package:type/entry name that getResourceName returns.
            String missingId = rootView.getResources().getResourceName(id);
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(3140);
            throw exception;
        }

        // The root must be an android.widget.LinearLayout, otherwise this cast throws
        // ClassCastException.
        TagViewOrderBinding binding = new TagViewOrderBinding((LinearLayout) rootView, tagTv);
        AppMethodBeat.o(3140);
        return binding;
    }
}
