/*
 * Binds the imkit_chat_item_image_left layout, whose root is an OverlayImageView, and exposes that
 * root plus one view found by the chat_message_image ID. inflate builds the tree and calls bind,
 * which throws if the ID is not found. If the root itself carries that ID, findViewById returns
 * the root, and both fields then point to the same view.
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

public final class ImkitChatItemImageLeftBinding implements ViewBinding {
    @NonNull
    public final OverlayImageView chatMessageImage;
    @NonNull
    private final OverlayImageView rootView;

    private ImkitChatItemImageLeftBinding(@NonNull OverlayImageView rootView, @NonNull OverlayImageView chatMessageImage) {
        this.rootView = rootView;
        this.chatMessageImage = chatMessageImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public OverlayImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImkitChatItemImageLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImkitChatItemImageLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, but attaching is done separately below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.imkit_chat_item_image_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImkitChatItemImageLeftBinding bind(@NonNull View rootView) {
        // findViewById also matches the view it is called on. A root with this ID therefore
        // satisfies the lookup on its own.
        OverlayImageView overlayImageView = (OverlayImageView) rootView.findViewById(R.id.chat_message_image);
        if (overlayImageView == null) {
            final String missingId = "chatMessageImage";
            // The only failure path: the message reads "Missing required view with ID:
            // chatMessageImage".
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast unchecked to OverlayImageView, so any other root type throws
        // ClassCastException.
        return new ImkitChatItemImageLeftBinding((OverlayImageView) rootView, overlayImageView);
    }
}
