/*
 * Holds typed references to the close icon, the quick-reply list and its title in the
 * ebk_chat_quick_reply_dialog layout, whose root must be a LinearLayout. Both inflate methods
 * inflate the layout and then call bind, and a caller with an inflated view can call bind
 * directly. bind finds each child before building the object, so every field is non-null once an
 * instance exists.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;

import common.xrecyclerview.MaxHeightXRecyclerView;

/**
 * 聊天快捷回复dialog视图Binding
 */
public final class EbkChatQuickReplyDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeList;

    @NonNull
    public final MaxHeightXRecyclerView quickReplyList;

    @NonNull
    public final EbkI18nTextView quickReplyTitle;

    private EbkChatQuickReplyDialogBinding(@NonNull LinearLayout rootView,
                                @NonNull ImageView closeList,
                                @NonNull MaxHeightXRecyclerView quickReplyList,
                                @NonNull EbkI18nTextView quickReplyTitle) {
        this.rootView = rootView;
        this.closeList = closeList;
        this.quickReplyList = quickReplyList;
        this.quickReplyTitle = quickReplyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EbkChatQuickReplyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is left detached and has no parent to resolve its
        // layout parameters against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EbkChatQuickReplyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so root is the layout's own root, which bind
        // needs; parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.ebk_chat_quick_reply_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EbkChatQuickReplyDialogBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // The first failed lookup breaks out of this block with the field name for the error, and
        // the later lookups are skipped.
        missingId: {
            id = R.id.close_list;
            ImageView closeList = rootView.findViewById(id);
            if (closeList == null) {
                missingId = "closeList";
                break missingId;
            }

            id = R.id.quick_reply_list;
            MaxHeightXRecyclerView quickReplyList = rootView.findViewById(id);
            if (quickReplyList == null) {
                missingId = "quickReplyList";
                break missingId;
            }

            id = R.id.quick_reply_title;
            EbkI18nTextView quickReplyTitle = rootView.findViewById(id);
            if (quickReplyTitle == null) {
                missingId = "quickReplyTitle";
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, but only after
            // all three children were found.
            return new EbkChatQuickReplyDialogBinding((LinearLayout) rootView, closeList, quickReplyList,
                    quickReplyTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
