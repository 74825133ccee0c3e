/*
 * Binds the ebk_chat_quick_reply_view layout: a LinearLayout root holding a MaxHeightXRecyclerView
 * list and an EbkI18nTextView title. inflate produces the root view, and bind turns it into a
 * binding after checking that both children exist under it. The single-argument inflate simply
 * calls the three-argument one with no parent. A Robust patch installed in changeQuickRedirect can
 * replace every static method and getRoot at run time, and AppMethodBeat trace marks wrap each
 * unpatched body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.xrecyclerview.MaxHeightXRecyclerView;

public final class EbkChatQuickReplyViewBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by R.id.quick_reply_list. The field type must match the class declared in the layout,
     * or the assignment from findChildViewById fails with ClassCastException.
     */
    @NonNull
    public final MaxHeightXRecyclerView quickReplyList;

    @NonNull
    public final EbkI18nTextView quickReplyTitle;

    private EbkChatQuickReplyViewBinding(@NonNull LinearLayout rootView,
                                         @NonNull MaxHeightXRecyclerView quickReplyList,
                                         @NonNull EbkI18nTextView quickReplyTitle) {
        this.rootView = rootView;
        this.quickReplyList = quickReplyList;
        this.quickReplyTitle = quickReplyTitle;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static EbkChatQuickReplyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // When a patch handles this call, its result is returned as is, and no inflation or trace
        // marks happen here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 373, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatQuickReplyViewBinding) proxyResult.result;
        }
        AppMethodBeat.i(2759);
        EbkChatQuickReplyViewBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2759);
        return inflate;
    }

    @NonNull
    public static EbkChatQuickReplyViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 374, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatQuickReplyViewBinding) proxyResult.result;
        }
        AppMethodBeat.i(2766);
        // Inflates with attach false whatever the flag says, so root is always the new
        // LinearLayout. Attaching is done separately below and requires parent to be non-null.
        View root = inflater.inflate(R.layout.ebk_chat_quick_reply_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        EbkChatQuickReplyViewBinding bind = bind(root);
        AppMethodBeat.o(2766);
        return bind;
    }

    @NonNull
    public static EbkChatQuickReplyViewBinding bind(@NonNull View rootView) {
        int id;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 375, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatQuickReplyViewBinding) proxyResult.result;
        }
        AppMethodBeat.i(2775);
        // The list is looked up before the title, so if both are missing, the exception names
        // quick_reply_list.
        id = R.id.quick_reply_list;
        MaxHeightXRecyclerView quickReplyList = ViewBindings.findChildViewById(rootView, id);
        if (quickReplyList != null) {
            id = R.id.quick_reply_title;
            EbkI18nTextView quickReplyTitle = ViewBindings.findChildViewById(rootView, id);
            if (quickReplyTitle != null) {
                EbkChatQuickReplyViewBinding ebkChatQuickReplyViewBinding = new EbkChatQuickReplyViewBinding((LinearLayout) rootView, quickReplyList, quickReplyTitle);
                AppMethodBeat.o(2775);
                return ebkChatQuickReplyViewBinding;
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's ID. The exit
        // mark is recorded before throwing so the AppMethodBeat entry and exit stay paired.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2775);
        throw nullPointerException;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 376, new Class[0]);
        return proxyResult.isSupported ? (View) proxyResult.result : getRootView();
    }
}
