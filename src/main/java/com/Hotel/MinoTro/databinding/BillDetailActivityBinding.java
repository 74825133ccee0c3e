/*
 * Binds the bill_detail_activity screen: a CoordinatorLayout root holding a FrameLayout, an
 * included home-button layout, a Toolbar and two TextViews. bind looks these up in a fixed order
 * and stops at the first one that is missing, reporting its id. The included home_button view is
 * wrapped in turn by HomeButtonBinding.bind, so any children that binding needs are checked there.
 * The inflate overloads feed a freshly inflated tree into bind. Each static method and getRoot
 * first defer to the Robust PatchProxy, and AppMethodBeat.i/o pairs with a matching number
 * surround the rest of each static method.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BillDetailActivityBinding implements ViewBinding {
    /**
     * All PatchProxy.proxy calls in this class share this field, which the Robust patch runtime
     * assigns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final HomeButtonBinding homeButton;
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * The TextView with id toolbar_subTitle_txt.
     */
    @NonNull
    public final TextView subtitleText;
    /**
     * The TextView with id toolbar_title_txt.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameter order follows the lookup order in bind, toolbar before subtitle before title,
     * not the order of the field declarations.
     */
    private BillDetailActivityBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout frameLayout, @NonNull HomeButtonBinding homeButtonBinding, @NonNull Toolbar toolbar, @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = coordinatorLayout;
        this.contentLayout = frameLayout;
        this.homeButton = homeButtonBinding;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public static BillDetailActivityBinding bind(@NonNull View view) {
        // Robust hotfix hook: a loaded patch may replace this method's result
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 119, new Class[]{View.class});
        if (proxy.isSupported) {
            return (BillDetailActivityBinding) proxy.result;
        }
        AppMethodBeat.i(2557);
        // i tracks the id of the view being looked up, for the error message
        int i = R.id.fl_content;
        // Lookups run in the order fl_content, home_button, toolbar, toolbar_subTitle_txt,
        // toolbar_title_txt. For example, if the toolbar and both text views are missing, the loop
        // stops at toolbar and only toolbar is reported.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_content);
        if (frameLayout != null) {
            i = R.id.home_button;
            View homeButtonView = ViewBindings.findChildViewById(view, R.id.home_button);
            if (homeButtonView != null) {
                // If HomeButtonBinding.bind throws, that exception leaves this method directly,
                // before the missing-view message below is built.
                HomeButtonBinding bind = HomeButtonBinding.bind(homeButtonView);
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    i = R.id.toolbar_subTitle_txt;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.toolbar_subTitle_txt);
                    if (subtitleText != null) {
                        i = R.id.toolbar_title_txt;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.toolbar_title_txt);
                        if (titleText != null) {
                            // The root cast assumes the top element of the layout is a
                            // CoordinatorLayout; any other type throws ClassCastException.
                            BillDetailActivityBinding billDetailActivityBinding = new BillDetailActivityBinding((CoordinatorLayout) view, frameLayout, bind, toolbar, subtitleText, titleText);
                            AppMethodBeat.o(2557);
                            return billDetailActivityBinding;
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. i holds the id of that lookup, so for a missing
        // toolbar the message ends in id/toolbar.
        String resourceName = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(2557);
        throw nullPointerException;
    }

    @NonNull
    public static BillDetailActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 117, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (BillDetailActivityBinding) proxy.result;
        }
        AppMethodBeat.i(2542);
        // Delegates with a null parent and attachToParent false, so the screen's view tree is
        // returned without a parent.
        BillDetailActivityBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2542);
        return inflate;
    }

    @NonNull
    public static BillDetailActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 118, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (BillDetailActivityBinding) proxy.result;
        }
        AppMethodBeat.i(2550);
        // Inflates with attachToRoot false; attaching happens only through the addView below, so
        // attachToParent true requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.bill_detail_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        BillDetailActivityBinding bind = bind(inflate);
        AppMethodBeat.o(2550);
        return bind;
    }

    @NonNull
    public CoordinatorLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120, new Class[0]);
        // Returns the patched view when a patch handles the call, otherwise the CoordinatorLayout
        // stored by bind.
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
