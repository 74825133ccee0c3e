/*
 * Binds the imkit_chat_item_image_right layout, whose root is an OverlayImageView, and exposes a
 * second OverlayImageView found by the chat_message_image ID. Both inflate overloads end in bind,
 * which throws NullPointerException when that ID is absent. When the root has that ID itself, the
 * lookup returns the root, so chatMessageImage and getRoot refer to the same object.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.OverlayImageView;

public final class ImkitChatItemImageRightBinding implements ViewBinding {
    @NonNull
    public final OverlayImageView chatMessageImage;
    @NonNull
    private final OverlayImageView rootView;

    private ImkitChatItemImageRightBinding(@NonNull OverlayImageView rootView, @NonNull OverlayImageView chatMessageImage) {
        this.rootView = rootView;
        this.chatMessageImage = chatMessageImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public OverlayImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImkitChatItemImageRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImkitChatItemImageRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached by the inflater. addView below does that only on request and
        // needs parent to be non-null then.
        View root = inflater.inflate(R.layout.imkit_chat_item_image_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImkitChatItemImageRightBinding bind(@NonNull View rootView) {
        // A match can be the root itself, since findViewById checks the view it starts from.
        OverlayImageView overlayImageView = (OverlayImageView) rootView.findViewById(R.id.chat_message_image);
        if (overlayImageView == null) {
            final String missingId = "chatMessageImage";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Construction happens only after the lookup succeeds. The unchecked root cast requires an
        // OverlayImageView root.
        return new ImkitChatItemImageRightBinding((OverlayImageView) rootView, overlayImageView);
    }
}
