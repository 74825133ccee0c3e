/*
 * Holds direct references to the views of the ebk_chat_activity_chat_history_layout layout: a
 * LinearLayout root containing a SingleLineFitTextView title, an AppCompatImageView, and two
 * FrameLayouts, one for the title area and one for the content. The two inflate methods end in
 * bind, and callers that already have the inflated root can call bind directly. bind resolves the
 * four children in a fixed order and stores them in final fields, or throws if any is missing.
 * Each proxied method passes its arguments and an integer to PatchProxy.proxy together with the
 * shared changeQuickRedirect field, and returns the proxy's result when isSupported is true.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.imkit.widget.SingleLineFitTextView;

/**
 * 历史聊天记录页面布局
 */
public final class EbkChatActivityChatHistoryLayoutBinding implements ViewBinding {
    /**
     * Static and shared by every method of the class. Each PatchProxy.proxy call receives it, and
     * a method falls through to its own logic only when the returned result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final SingleLineFitTextView chatTitle;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout titleLayout;

    private EbkChatActivityChatHistoryLayoutBinding(@NonNull LinearLayout rootLayout,
                                                    @NonNull SingleLineFitTextView chatTitle,
                                                    @NonNull AppCompatImageView backImage,
                                                    @NonNull FrameLayout contentFrame,
                                                    @NonNull FrameLayout titleLayout) {
        this.rootLayout = rootLayout;
        this.chatTitle = chatTitle;
        this.backImage = backImage;
        this.contentFrame = contentFrame;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance calls hand the proxy false and this, where the static methods hand it true and
        // null. A supported result replaces the LinearLayout root as the returned view.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 452, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // getRootLayout yields the same object typed as LinearLayout, for callers that need the
        // concrete type.
        return getRootLayout();
    }

    @NonNull
    public static EbkChatActivityChatHistoryLayoutBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null,
                changeQuickRedirect, true, 451, new Class[]{View.class}, EbkChatActivityChatHistoryLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (EbkChatActivityChatHistoryLayoutBinding) proxyResult.result;
        }
        // id tracks the lookup in progress, so breaking out of the labeled block leaves it
        // pointing at the missing view. The order is chat_title, ebkChatBack_img,
        // ebkChatHistoryContent_frame, ebkChatTitle_layout. For example, if only the content frame
        // is absent, the title and back image are found, id becomes
        // R.id.ebkChatHistoryContent_frame, the break fires, and the title layout is never
        // checked.
        int id;
        missingId: {
            id = R.id.chat_title;
            SingleLineFitTextView chatTitle = rootView.findViewById(R.id.chat_title);
            if (chatTitle == null) {
                break missingId;
            }

            id = R.id.ebkChatBack_img;
            AppCompatImageView backImage = rootView.findViewById(R.id.ebkChatBack_img);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.ebkChatHistoryContent_frame;
            FrameLayout contentFrame = rootView.findViewById(R.id.ebkChatHistoryContent_frame);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.ebkChatTitle_layout;
            FrameLayout titleLayout = rootView.findViewById(R.id.ebkChatTitle_layout);
            if (titleLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose root has any other type fails
            // with ClassCastException after all four lookups succeed.
            return new EbkChatActivityChatHistoryLayoutBinding((LinearLayout) rootView, chatTitle, backImage,
                    contentFrame, titleLayout);
        }
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies the view rather than showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EbkChatActivityChatHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null,
                changeQuickRedirect, true, 449, new Class[]{LayoutInflater.class}, EbkChatActivityChatHistoryLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (EbkChatActivityChatHistoryLayoutBinding) proxyResult.result;
        }
        // A null parent with attachToParent false returns a root that is not attached to any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EbkChatActivityChatHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent,
                                                                  boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 450, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, EbkChatActivityChatHistoryLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (EbkChatActivityChatHistoryLayoutBinding) proxyResult.result;
        }
        // Passing the parent lets the inflater create matching layout params. attachToRoot false
        // makes inflate return the inflated root itself; with true it would return the parent.
        View root = inflater.inflate(R.layout.ebk_chat_activity_chat_history_layout, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
