/*
 * Binds the statistics_activity_recharge_payment layout, whose CoordinatorLayout root holds a
 * FloatingActionButton and an HWebView, to final fields. The inflate overloads inflate the layout
 * and pass its root to bind. bind finds the two children by ID, uses the root itself as
 * contentLayout, and throws a NullPointerException naming the first child it cannot find. Each
 * method first lets a Robust patch take over and otherwise brackets its body with matching
 * AppMethodBeat calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.view.webkit.HWebView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class StatisticsActivityRechargePaymentBinding implements ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Always the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final CoordinatorLayout contentLayout;

    @NonNull
    public final FloatingActionButton emailFloatingBtn;

    @NonNull
    public final HWebView webView;

    /**
     * Parameter order differs from field order: the button precedes contentLayout, which is the
     * order bind passes them in.
     */
    private StatisticsActivityRechargePaymentBinding(@NonNull CoordinatorLayout rootView,
                                                     @NonNull FloatingActionButton emailFloatingBtn, @NonNull CoordinatorLayout contentLayout,
                                                     @NonNull HWebView webView) {
        this.rootView = rootView;
        this.emailFloatingBtn = emailFloatingBtn;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }

    @NonNull
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A supporting patch supplies the result, and getRootView is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 874,
                new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootView();
    }

    @NonNull
    public static StatisticsActivityRechargePaymentBinding inflate(@NonNull LayoutInflater inf) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inf}, null, changeQuickRedirect, true,
                871, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (StatisticsActivityRechargePaymentBinding) proxyResult.result;
        }
        AppMethodBeat.i(3124);
        // No parent and no attach: the root is returned detached and without parent layout params.
        StatisticsActivityRechargePaymentBinding binding = inflate(inf, null, false);
        AppMethodBeat.o(3124);
        return binding;
    }

    @NonNull
    public static StatisticsActivityRechargePaymentBinding inflate(@NonNull LayoutInflater inf,
                                                                   @Nullable ViewGroup cont, boolean at) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inf, cont, new Byte(at ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 872,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxyResult.isSupported) {
            return (StatisticsActivityRechargePaymentBinding) proxyResult.result;
        }
        AppMethodBeat.i(3130);
        // cont only supplies layout params here; attaching, when at is true, is left to the
        // addView below.
        View view = inf.inflate(R.layout.statistics_activity_recharge_payment, cont, false);
        // When at is true, cont must be non-null or addView throws NullPointerException.
        if (at) {
            cont.addView(view);
        }
        StatisticsActivityRechargePaymentBinding binding = bind(view);
        AppMethodBeat.o(3130);
        return binding;
    }

    @NonNull
    public static StatisticsActivityRechargePaymentBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
                true, 873, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (StatisticsActivityRechargePaymentBinding) proxyResult.result;
        }
        AppMethodBeat.i(3137);
        // Look up each child in turn; the first one missing leaves its ID in id for the error.
        int id;
        missingId:
        {
            id = R.id.emailFloatingBtn;
            FloatingActionButton emailFloatingBtn = ViewBindings.findChildViewById(view, id);
            if (emailFloatingBtn == null) {
                break missingId;
            }

            // No lookup is needed because the root itself is the content layout. A root that is
            // not a CoordinatorLayout throws ClassCastException here, after the button is found
            // but before the web view is searched.
            CoordinatorLayout contentLayout = (CoordinatorLayout) view;

            id = R.id.webView;
            // Example: a root with the button but no webView breaks out with id equal to
            // R.id.webView, so the message names webView rather than the button.
            HWebView webView = ViewBindings.findChildViewById(view, id);
            if (webView == null) {
                break missingId;
            }

            // contentLayout fills both the root and the contentLayout slots, so getRoot() and
            // contentLayout return the same view.
            StatisticsActivityRechargePaymentBinding binding = new StatisticsActivityRechargePaymentBinding(
                    contentLayout, emailFloatingBtn, contentLayout, webView);
            AppMethodBeat.o(3137);
            return binding;
        }
        String missingId = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(3137);
        throw exception;
    }
}
