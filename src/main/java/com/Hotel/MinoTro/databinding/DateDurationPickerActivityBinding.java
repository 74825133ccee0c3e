/*
 * Binds the date duration picker screen: a CoordinatorLayout root holding a DayPickerView and
 * three TextViews for first, last and reset. inflate calls inflateWithParent with no parent, and
 * inflateWithParent inflates and passes the root to bind. Each public method first calls
 * PatchProxy.proxy with the static changeQuickRedirect and returns the proxy's result when it
 * reports isSupported. bind looks up the four children in a fixed order and throws
 * NullPointerException naming the first one missing, so it builds an instance only when all four
 * are present.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.view.calendarlistview.DayPickerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DateDurationPickerActivityBinding implements ViewBinding {
    @NonNull
    public final DayPickerView dayPickerView;
    @NonNull
    public final TextView firstTv;
    @NonNull
    public final TextView lastTv;
    @NonNull
    public final TextView resetTv;
    @NonNull
    private final CoordinatorLayout rootLayout;
    /**
     * Public and static, so every instance and factory method reads the same value in its proxy
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parameter order follows the lookups in bind; the three TextViews share a type, so reordering
     * them would compile but bind the wrong views.
     */
    private DateDurationPickerActivityBinding(@NonNull CoordinatorLayout root, @NonNull DayPickerView dayPicker, @NonNull TextView first, @NonNull TextView last, @NonNull TextView reset) {
        this.rootLayout = root;
        this.dayPickerView = dayPicker;
        this.firstTv = first;
        this.lastTv = last;
        this.resetTv = reset;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // No arguments and an instance receiver: an empty array, this and false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 384, new Class[]{}, View.class);
        // Without a proxy result, getRoot returns the CoordinatorLayout root as a plain View.
        return proxyResult.isSupported ? (View) proxyResult.result : getRootLayout();
    }

    @NonNull
    public CoordinatorLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static DateDurationPickerActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 381, new Class[]{LayoutInflater.class}, DateDurationPickerActivityBinding.class);
        // A null parent and false leave the returned root detached, so the caller must attach it.
        return proxyResult.isSupported ? (DateDurationPickerActivityBinding) proxyResult.result : inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static DateDurationPickerActivityBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 382, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DateDurationPickerActivityBinding.class);
        if (proxyResult.isSupported) {
            return (DateDurationPickerActivityBinding) proxyResult.result;
        }
        // attachToRoot is false, so the returned View is the CoordinatorLayout root that bind
        // casts; with true, inflate would return viewGroup instead.
        View inflate = layoutInflater.inflate(R.layout.date_duration_picker_activity, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true, or this throws.
            viewGroup.addView(inflate);
        }
        // Binding happens after any attaching, on the same root view.
        return bind(inflate);
    }

    @NonNull
    public static DateDurationPickerActivityBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 383, new Class[]{View.class}, DateDurationPickerActivityBinding.class);
        if (proxyResult.isSupported) {
            return (DateDurationPickerActivityBinding) proxyResult.result;
        }
        // Set by the single failing branch and thrown once below.
        String message;
        // The DayPickerView is checked first; the three TextView lookups run only once it is
        // found.
        DayPickerView dayPicker = (DayPickerView) view.findViewById(R.id.DayPickerView);
        if (dayPicker != null) {
            TextView first = (TextView) view.findViewById(R.id.tv_first);
            if (first != null) {
                TextView last = (TextView) view.findViewById(R.id.tv_last);
                if (last != null) {
                    TextView reset = (TextView) view.findViewById(R.id.tv_reset);
                    if (reset != null) {
                        // The root is cast to CoordinatorLayout only after all four children are
                        // found; any other root type throws ClassCastException here.
                        return new DateDurationPickerActivityBinding((CoordinatorLayout) view, dayPicker, first, last, reset);
                    }
                    // Example: with the picker, tv_first and tv_last found but tv_reset absent,
                    // the message is the prefix plus the full resource name of tv_reset.
                    message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_reset));
                } else {
                    message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_last));
                }
            } else {
                message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_first));
            }
        } else {
            message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.DayPickerView));
        }
        // Only the first missing ID reaches the message, because the later lookups are skipped.
        throw new NullPointerException(message);
    }
}
