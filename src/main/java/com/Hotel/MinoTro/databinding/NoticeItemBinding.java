/*
 * Binds the notice_item layout: a LinearLayout root holding three text views for a notice's
 * content, time and title. inflateAndAttach inflates the layout, optionally adds it to a parent,
 * and passes the root to bind, while inflate does the same with no parent. bind looks up the three
 * views in a fixed order and throws naming the first one it cannot find. Each public method except
 * getRootLayout first offers the call to PatchProxy and returns the patched result when one is
 * supported.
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

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class NoticeItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView noticeContentTv;
    @NonNull
    public final TextView noticeTimeTv;
    @NonNull
    public final TextView noticeTitleTv;

    /**
     * Private, so every instance comes from bind with all three views already checked non-null.
     */
    private NoticeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeContentTv, @NonNull TextView noticeTimeTv, @NonNull TextView noticeTitleTv) {
        this.rootView = rootView;
        this.noticeContentTv = noticeContentTv;
        this.noticeTimeTv = noticeTimeTv;
        this.noticeTitleTv = noticeTitleTv;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1276, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Returns the same LinearLayout as getRootLayout, typed as View.
        return getRootLayout();
    }

    @NonNull
    public static NoticeItemBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1275, new Class[]{View.class}, NoticeItemBinding.class);
        if (proxy.isSupported) {
            return (NoticeItemBinding) proxy.result;
        }
        // Lookups run content, time, title, and the first null ends the chain. Example: with
        // content and time present but title absent, iD is set to the title id and the message
        // names noticeTitle_tv.
        int iD = R.id.noticeContent_tv;
        TextView noticeContentTv = (TextView) rootView.findViewById(R.id.noticeContent_tv);
        if (noticeContentTv != null) {
            int iD2 = R.id.noticeTime_tv;
            TextView noticeTimeTv = (TextView) rootView.findViewById(R.id.noticeTime_tv);
            if (noticeTimeTv != null) {
                int iD3 = R.id.noticeTitle_tv;
                TextView noticeTitleTv = (TextView) rootView.findViewById(R.id.noticeTitle_tv);
                if (noticeTitleTv != null) {
                    // The root is cast to LinearLayout, so a layout whose root is another type
                    // throws ClassCastException here.
                    return new NoticeItemBinding((LinearLayout) rootView, noticeContentTv, noticeTimeTv, noticeTitleTv);
                }
                // Content and time were found, so title is the one reported.
                iD = iD3;
            } else {
                // Time was missing, so title is never looked up and only the time id is reported.
                iD = iD2;
            }
        }
        // Reached only when a lookup failed; getResourceName gives the full resource name, and the
        // failure surfaces as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(iD)));
    }

    @NonNull
    public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1273, new Class[]{LayoutInflater.class}, NoticeItemBinding.class);
        // Inflates without a parent, so the root gets no parent-generated layout params.
        return proxy.isSupported ? (NoticeItemBinding) proxy.result : inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static NoticeItemBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, (byte) (attachToParent ? 1 : 0)}, null, changeQuickRedirect, true, 1274, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, NoticeItemBinding.class);
        if (proxy.isSupported) {
            return (NoticeItemBinding) proxy.result;
        }
        // attachToRoot is always false, so the returned view is the layout root, which bind needs
        // rather than the parent.
        View root = inflater.inflate(R.layout.notice_item, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
