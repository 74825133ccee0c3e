/*
 * Binds the imkit_chat_item_location_left layout to a holder with an address TextView and two
 * ImageViews under a RelativeLayout root. inflate builds the tree from the layout resource and
 * delegates to bind. bind resolves the address, the image and the overlay image in that order, and
 * gives up at the first one missing. The resulting fields are final and non-null, so a caller
 * holding a binding can use all three without checks.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitChatItemLocationLeftBinding implements ViewBinding {
    @NonNull
    public final TextView chatLocationAddress;
    @NonNull
    public final ImageView chatLocationImage;
    @NonNull
    public final ImageView chatLocationOverImage;
    @NonNull
    private final RelativeLayout rootView;

    private ImkitChatItemLocationLeftBinding(@NonNull RelativeLayout rootView, @NonNull TextView chatLocationAddress, @NonNull ImageView chatLocationImage, @NonNull ImageView chatLocationOverImage) {
        this.rootView = rootView;
        this.chatLocationAddress = chatLocationAddress;
        this.chatLocationImage = chatLocationImage;
        this.chatLocationOverImage = chatLocationOverImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImkitChatItemLocationLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params from a container, and the view stays detached until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImkitChatItemLocationLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The explicit addView below runs only for
        // attachToParent true, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.imkit_chat_item_location_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImkitChatItemLocationLeftBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookup order is address, image, overlay. If the address is found but neither image is,
        // the error names chatLocationImage.
        TextView chatLocationAddress = (TextView) rootView.findViewById(R.id.chat_location_address);
        if (chatLocationAddress == null) {
            missingId = "chatLocationAddress";
        } else {
            ImageView chatLocationImage = (ImageView) rootView.findViewById(R.id.chat_location_image);
            if (chatLocationImage == null) {
                missingId = "chatLocationImage";
            } else {
                ImageView chatLocationOverImage = (ImageView) rootView.findViewById(R.id.chat_location_over_image);
                if (chatLocationOverImage == null) {
                    missingId = "chatLocationOverImage";
                } else {
                    // Reached only when all three children exist. The unchecked cast requires the
                    // root to be a RelativeLayout.
                    return new ImkitChatItemLocationLeftBinding((RelativeLayout) rootView, chatLocationAddress, chatLocationImage, chatLocationOverImage);
                }
            }
        }
        // The only exit without a binding. The text is the fixed prefix joined with the first
        // missing field's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
