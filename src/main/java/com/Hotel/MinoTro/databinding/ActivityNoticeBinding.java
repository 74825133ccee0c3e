/*
 * Wraps the activity_notice layout, whose root must be a FrameLayout, as a ViewBinding with no
 * child views bound. inflate(LayoutInflater) forwards to the three-argument inflate, which
 * inflates the layout and passes the root to bind. bind only checks the root for null and casts
 * it. getRoot, both inflate overloads and bind first ask PatchProxy.proxy with the static
 * changeQuickRedirect and return its result when isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

public final class ActivityNoticeBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only view held; callers reach any child views of activity_notice through this root.
     */
    private final FrameLayout rootView;

    private ActivityNoticeBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // A supported PatchProxy result takes the place of the root returned below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76, new Class[]{}, View.class);
        if(proxyResult.isSupported){
            return (View)proxyResult.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 73, new Class[]{LayoutInflater.class}, ActivityNoticeBinding.class);
        if(proxyResult.isSupported){
            return (ActivityNoticeBinding)proxyResult.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent?(byte)1:0)}, null, changeQuickRedirect, true, 74, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityNoticeBinding.class);
        if(proxyResult.isSupported){
            return (ActivityNoticeBinding)proxyResult.result;
        }
        // Inflated with attachToRoot false, so the returned view is the layout root; a given
        // parent only shapes its layout params.
        View root = inflater.inflate(R.layout.activity_notice, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoticeBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 75, new Class[]{View.class}, ActivityNoticeBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityNoticeBinding)proxyResult.result;
        }
        // A null rootView throws NullPointerException with message rootView; a non-null view that
        // is not a FrameLayout fails at the cast on the next line with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new ActivityNoticeBinding((FrameLayout)rootView);
    }
}
