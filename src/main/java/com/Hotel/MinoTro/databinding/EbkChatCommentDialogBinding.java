/*
 * Holds direct references to the views of the ebk_chat_comment_dialog layout. The root is a
 * FrameLayout, and it holds eleven required children: a close ImageView, an EditText, an
 * expandable LinearLayout, three TextView tags, an avatar view, a submit button, and three
 * EbkI18nTextView views for the title and the two choices. The inflate methods inflate the layout
 * and pass its root to bind. bind looks up every child by id in a fixed order and constructs the
 * holder only when all are present. Otherwise it throws, naming the first id it did not find.
 * Every public method except getRootLayout starts by calling PatchProxy.proxy with the shared
 * changeQuickRedirect field, and returns that result when isSupported is true.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.chat.widget.EbkAvatarImageView;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 聊天评价弹窗
 */
public final class EbkChatCommentDialogBinding implements ViewBinding {
    /**
     * A single static value used by all instances and by the static methods. It is passed into
     * each PatchProxy.proxy call, and the method's own body runs only if the proxy reports no
     * support.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final EditText complainInput;

    @NonNull
    public final LinearLayout expandLayout;

    @NonNull
    public final EbkI18nTextView falseButton;

    @NonNull
    public final EbkAvatarImageView headIcon;

    @NonNull
    public final EbkNewButton submitButton;

    @NonNull
    public final TextView tag1;

    @NonNull
    public final TextView tag2;

    @NonNull
    public final TextView tag3;

    @NonNull
    public final EbkI18nTextView titleText;

    @NonNull
    public final EbkI18nTextView trueButton;

    /**
     * Private, so the only way to get an instance is through bind, after all eleven lookups have
     * returned non-null views.
     */
    private EbkChatCommentDialogBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView closeImage,
                                        @NonNull EditText complainInput, @NonNull LinearLayout expandLayout,
                                        @NonNull EbkI18nTextView falseButton, @NonNull EbkAvatarImageView headIcon,
                                        @NonNull EbkNewButton submitButton, @NonNull TextView tag1,
                                        @NonNull TextView tag2, @NonNull TextView tag3,
                                        @NonNull EbkI18nTextView titleText, @NonNull EbkI18nTextView trueButton) {
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.complainInput = complainInput;
        this.expandLayout = expandLayout;
        this.falseButton = falseButton;
        this.headIcon = headIcon;
        this.submitButton = submitButton;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
        this.titleText = titleText;
        this.trueButton = trueButton;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance calls pass false together with this, whereas the static methods pass true
        // together with null. A supported result is returned instead of the FrameLayout root.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 484, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static EbkChatCommentDialogBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null,
                changeQuickRedirect, true, 483, new Class[]{View.class}, EbkChatCommentDialogBinding.class);
        if (proxyResult.isSupported) {
            return (EbkChatCommentDialogBinding) proxyResult.result;
        }
        // id is assigned before each lookup so that, after a null result breaks out of the labeled
        // block, it identifies the absent view. Lookups follow the order comment_close through
        // comment_true as written. For example, if comment_tag2 is missing, the first seven views
        // are found, id becomes R.id.comment_tag2, the break fires, and comment_tag3,
        // comment_title and comment_true are never looked up.
        int id;
        missingId: {
            id = R.id.comment_close;
            ImageView closeImage = rootView.findViewById(R.id.comment_close);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.comment_complain;
            EditText complainInput = rootView.findViewById(R.id.comment_complain);
            if (complainInput == null) {
                break missingId;
            }

            id = R.id.comment_expand;
            LinearLayout expandLayout = rootView.findViewById(R.id.comment_expand);
            if (expandLayout == null) {
                break missingId;
            }

            id = R.id.comment_false;
            EbkI18nTextView falseButton = rootView.findViewById(R.id.comment_false);
            if (falseButton == null) {
                break missingId;
            }

            id = R.id.comment_headicon;
            EbkAvatarImageView headIcon = rootView.findViewById(R.id.comment_headicon);
            if (headIcon == null) {
                break missingId;
            }

            id = R.id.comment_submit;
            // Assigning the result of findViewById casts it to EbkNewButton. A view of another
            // type under this id throws ClassCastException rather than the missing-view exception.
            EbkNewButton submitButton = rootView.findViewById(R.id.comment_submit);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.comment_tag1;
            TextView tag1 = rootView.findViewById(R.id.comment_tag1);
            if (tag1 == null) {
                break missingId;
            }

            id = R.id.comment_tag2;
            TextView tag2 = rootView.findViewById(R.id.comment_tag2);
            if (tag2 == null) {
                break missingId;
            }

            id = R.id.comment_tag3;
            TextView tag3 = rootView.findViewById(R.id.comment_tag3);
            if (tag3 == null) {
                break missingId;
            }

            id = R.id.comment_title;
            EbkI18nTextView titleText = rootView.findViewById(R.id.comment_title);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.comment_true;
            EbkI18nTextView trueButton = rootView.findViewById(R.id.comment_true);
            if (trueButton == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so this binding fails with ClassCastException for a
            // layout whose root is any other type, even if all eleven children exist.
            return new EbkChatCommentDialogBinding((FrameLayout) rootView, closeImage, complainInput, expandLayout,
                    falseButton, headIcon, submitButton, tag1, tag2, tag3, titleText, trueButton);
        }
        // getResourceName maps the integer id to its full resource name, so the message shows
        // which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EbkChatCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null,
                changeQuickRedirect, true, 481, new Class[]{LayoutInflater.class}, EbkChatCommentDialogBinding.class);
        if (proxyResult.isSupported) {
            return (EbkChatCommentDialogBinding) proxyResult.result;
        }
        // Uses a null parent and attachToParent false, so the returned root has no container until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EbkChatCommentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 482, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, EbkChatCommentDialogBinding.class);
        if (proxyResult.isSupported) {
            return (EbkChatCommentDialogBinding) proxyResult.result;
        }
        // The parent is passed so the inflater can build layout params for the root, while
        // attachToRoot stays false so that inflate returns the root itself; attaching happens
        // below.
        View root = inflater.inflate(R.layout.ebk_chat_comment_dialog, parent, false);
        // With attachToParent true, parent must not be null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if the layout lacks a required id, the exception is
        // thrown even though the root may already sit inside the parent.
        return bind(root);
    }
}
