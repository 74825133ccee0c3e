/*
 * Binds the imkit_chat_item_emoji_left layout to a holder that exposes a GifImageView and a
 * RelativeLayout found by ID under a RelativeLayout root. inflate creates the tree and defers to
 * bind, and bind either returns a complete holder or throws. The fields are final and set once in
 * the private constructor, so a holder always refers to the views it was bound with.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.view.gif.GifImageView;

public final class ImkitChatItemEmojiLeftBinding implements ViewBinding {
    @NonNull
    public final GifImageView chatEmojiImg;
    @NonNull
    public final RelativeLayout rlEmojiLayout;
    @NonNull
    private final RelativeLayout rootView;

    private ImkitChatItemEmojiLeftBinding(@NonNull RelativeLayout rootView, @NonNull GifImageView chatEmojiImg, @NonNull RelativeLayout rlEmojiLayout) {
        this.rootView = rootView;
        this.chatEmojiImg = chatEmojiImg;
        this.rlEmojiLayout = rlEmojiLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImkitChatItemEmojiLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImkitChatItemEmojiLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent is used only for layout params. When attachToParent
        // is true, the root is added by hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.imkit_chat_item_emoji_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImkitChatItemEmojiLeftBinding bind(@NonNull View rootView) {
        String missingId;
        // The image is looked up first, so when both views are absent the error names
        // chatEmojiImg.
        GifImageView gifImageView = (GifImageView) rootView.findViewById(R.id.chat_emoji_img);
        if (gifImageView == null) {
            missingId = "chatEmojiImg";
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_emoji_layout);
            if (relativeLayout == null) {
                missingId = "rlEmojiLayout";
            } else {
                // The root is cast to RelativeLayout without a check, so a different root type
                // throws ClassCastException here.
                return new ImkitChatItemEmojiLeftBinding((RelativeLayout) rootView, gifImageView, relativeLayout);
            }
        }
        // Thrown only when one of the two lookups came back null, with the missing field's name
        // appended to the prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
