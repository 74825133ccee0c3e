/*
 * Wraps common_map_navigation_google_map_tips_dialog: a LinearLayout root holding two TextViews
 * found by the ids negative_btn and positive_btn. dialogContainer is not looked up; bind passes
 * the root itself for it. Instances come from bind, directly or via inflate, where the
 * one-argument form forwards a null parent to the three-argument form that inflates, optionally
 * attaches and then binds. Each method returns PatchProxy's result when it reports isSupported,
 * using the static changeQuickRedirect, and otherwise runs between AppMethodBeat.i and
 * AppMethodBeat.o calls with a shared number.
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

public final class CommonMapNavigationGoogleMapTipsDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout dialogContainer;
    @NonNull
    public final TextView negativeButton;
    @NonNull
    public final TextView positiveButton;
    @NonNull
    private final LinearLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The argument order differs from the field order, with dialogContainer last; bind, the only
     * caller of this private constructor, passes the views in this order.
     */
    private CommonMapNavigationGoogleMapTipsDialogBinding(@NonNull LinearLayout rootView,
                                                          @NonNull TextView negativeButton,
                                                          @NonNull TextView positiveButton,
                                                          @NonNull LinearLayout dialogContainer) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.dialogContainer = dialogContainer;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 212, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static CommonMapNavigationGoogleMapTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 209, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (CommonMapNavigationGoogleMapTipsDialogBinding) result.result;
        }
        AppMethodBeat.i(2622);
        // A null parent and false leave the dialog view detached and without container layout
        // params.
        CommonMapNavigationGoogleMapTipsDialogBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2622);
        return inflate;
    }

    @NonNull
    public static CommonMapNavigationGoogleMapTipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 210, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (CommonMapNavigationGoogleMapTipsDialogBinding) result.result;
        }
        AppMethodBeat.i(2629);
        // Inflated unattached so the returned view is the LinearLayout root; a true flag relies on
        // addView below and on a non-null parent.
        View root = inflater.inflate(R.layout.common_map_navigation_google_map_tips_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CommonMapNavigationGoogleMapTipsDialogBinding bind = bind(root);
        AppMethodBeat.o(2629);
        return bind;
    }

    @NonNull
    public static CommonMapNavigationGoogleMapTipsDialogBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 211, new Class[]{View.class});
        if (result.isSupported) {
            return (CommonMapNavigationGoogleMapTipsDialogBinding) result.result;
        }
        AppMethodBeat.i(2643);
        // The lookups run negative then positive, and id is set before each one, so the exception
        // names the first missing view; a layout lacking only positive_btn reports positive_btn.
        int id = R.id.negative_btn;
        TextView negativeButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.negative_btn);
        if (negativeButton != null) {
            id = R.id.positive_btn;
            TextView positiveButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.positive_btn);
            if (positiveButton != null) {
                // rootView is cast and passed twice, once as the root and once as dialogContainer;
                // a non-LinearLayout root throws ClassCastException.
                CommonMapNavigationGoogleMapTipsDialogBinding binding = new CommonMapNavigationGoogleMapTipsDialogBinding((LinearLayout) rootView, negativeButton, positiveButton, (LinearLayout) rootView);
                AppMethodBeat.o(2643);
                return binding;
            }
        }
        // Reached if either button is missing; AppMethodBeat.o runs before the throw to close the
        // i call.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2643);
        throw nullPointerException;
    }
}
