/*
 * Binds the activity_notice_details layout, rooted in a NestedScrollView, exposing four child
 * views: three TextViews and one HWebView. inflate(LayoutInflater) calls the three-argument
 * inflate, which inflates the layout and passes its root to bind. bind looks each view up by id in
 * a fixed order and passes them to the private constructor, or throws NullPointerException naming
 * the first absent id. getRoot, both inflate overloads and bind first consult PatchProxy.proxy
 * with the static changeQuickRedirect and return its result when isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.view.webkit.HWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityNoticeDetailsBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returned by getRoot and getRootLayout; bind casts the root to NestedScrollView, so another
     * root type fails there with ClassCastException.
     */
    private final NestedScrollView rootView;

    public final TextView noticeContentText;

    /**
     * Type from com.android.common.view.webkit; only the reference is stored, and no settings are
     * applied to it here.
     */
    public final HWebView noticeContentWeb;

    public final TextView noticeTimeText;

    public final TextView noticeTitleText;

    /**
     * Private, so bind is the only producer; the argument order (content text, web view, time,
     * title) must match the call in bind.
     */
    private ActivityNoticeDetailsBinding(@NonNull NestedScrollView rootView,
                                         @NonNull TextView noticeContentText,
                                         @NonNull HWebView noticeContentWeb,
                                         @NonNull TextView noticeTimeText,
                                         @NonNull TextView noticeTitleText) {
        this.rootView = rootView;
        this.noticeContentText = noticeContentText;
        this.noticeContentWeb = noticeContentWeb;
        this.noticeTimeText = noticeTimeText;
        this.noticeTitleText = noticeTitleText;
    }

    @NonNull
    public NestedScrollView getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // When PatchProxy reports support, its result replaces the root from getRootLayout.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80, new Class[]{}, View.class);
        if(proxyResult.isSupported){
            return (View)proxyResult.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static ActivityNoticeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77, new Class[]{LayoutInflater.class}, ActivityNoticeDetailsBinding.class);
        if(proxyResult.isSupported){
            return (ActivityNoticeDetailsBinding)proxyResult.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoticeDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent?(byte)1:0)}, null, changeQuickRedirect, true, 78, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityNoticeDetailsBinding.class);
        if(proxyResult.isSupported){
            return (ActivityNoticeDetailsBinding)proxyResult.result;
        }
        // attachToRoot is false so the inflated root, not parent, is returned and bound; parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.activity_notice_details, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoticeDetailsBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 79, new Class[]{View.class}, ActivityNoticeDetailsBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityNoticeDetailsBinding)proxyResult.result;
        }
        // Leaves the block with the id of the first view that is missing
        int id;
        // Example: with noticeContent_tv and noticeContent_web present but noticeTime_tv absent,
        // the third break fires, id holds R.id.noticeTime_tv, and the two views already found are
        // discarded.
        missingId: {
            id = R.id.noticeContent_tv;
            TextView noticeContent = rootView.findViewById(id);
            if (noticeContent == null) {
                break missingId;
            }

            id = R.id.noticeContent_web;
            HWebView noticeWeb = rootView.findViewById(id);
            if (noticeWeb == null) {
                break missingId;
            }

            id = R.id.noticeTime_tv;
            TextView noticeTime = rootView.findViewById(id);
            if (noticeTime == null) {
                break missingId;
            }

            id = R.id.noticeTitle_tv;
            TextView noticeTitle = rootView.findViewById(id);
            if (noticeTitle == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, so a missing id is reported
            // before a wrong root type.
            return new ActivityNoticeDetailsBinding((NestedScrollView) rootView, noticeContent, noticeWeb,
                    noticeTime, noticeTitle);
        }
        // The message carries the full package:type/entry resource name from getResourceName.
        String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
