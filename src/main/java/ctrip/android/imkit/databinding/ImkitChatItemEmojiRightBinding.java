/*
 * Binds the imkit_chat_item_emoji_right layout to typed references: a GifImageView for the image
 * and a RelativeLayout around it. Both come from ID lookups under a RelativeLayout root. The
 * inflate overloads create the views and route through bind. Callers can also call bind directly
 * on a view that is already inflated, which must contain both IDs.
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

public final class ImkitChatItemEmojiRightBinding implements ViewBinding {
    @NonNull
    public final GifImageView chatEmojiImg;
    @NonNull
    public final RelativeLayout rlEmojiLayout;
    @NonNull
    private final RelativeLayout rootView;

    private ImkitChatItemEmojiRightBinding(@NonNull RelativeLayout rootView, @NonNull GifImageView chatEmojiImg, @NonNull RelativeLayout rlEmojiLayout) {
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
    public static ImkitChatItemEmojiRightBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root's layout attributes are not turned into
        // params; the caller places the view later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImkitChatItemEmojiRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflate call and done with addView below, so passing true
        // with a null parent throws at that call.
        View root = inflater.inflate(R.layout.imkit_chat_item_emoji_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImkitChatItemEmojiRightBinding bind(@NonNull View rootView) {
        String missingId;
        // The lookups stop at the first missing view. If the image is present but the layout is
        // not, the message ends in rlEmojiLayout.
        GifImageView gifImageView = (GifImageView) rootView.findViewById(R.id.chat_emoji_img);
        if (gifImageView == null) {
            missingId = "chatEmojiImg";
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_emoji_layout);
            if (relativeLayout == null) {
                missingId = "rlEmojiLayout";
            } else {
                // Reached only when both children were found. The unchecked cast means the root
                // itself must be a RelativeLayout.
                return new ImkitChatItemEmojiRightBinding((RelativeLayout) rootView, gifImageView, relativeLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
