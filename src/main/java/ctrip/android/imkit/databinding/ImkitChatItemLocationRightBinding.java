/*
 * Binds the imkit_chat_item_location_right layout to a holder with an address TextView, two
 * ImageViews and an inner RelativeLayout, all under a RelativeLayout root. Both inflate overloads
 * end in bind, which looks up the four children by ID. bind returns a holder only when every
 * lookup succeeds and otherwise throws NullPointerException naming the first one missing. Unlike
 * the left-side location layout, this one also requires rl_location_image, so a tree lacking that
 * ID cannot be bound here.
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

public final class ImkitChatItemLocationRightBinding implements ViewBinding {
    @NonNull
    public final TextView chatLocationAddress;
    @NonNull
    public final ImageView chatLocationImage;
    @NonNull
    public final ImageView chatLocationOverImage;
    @NonNull
    public final RelativeLayout rlLocationImage;
    @NonNull
    private final RelativeLayout rootView;

    private ImkitChatItemLocationRightBinding(@NonNull RelativeLayout rootView, @NonNull TextView chatLocationAddress, @NonNull ImageView chatLocationImage, @NonNull ImageView chatLocationOverImage, @NonNull RelativeLayout rlLocationImage) {
        this.rootView = rootView;
        this.chatLocationAddress = chatLocationAddress;
        this.chatLocationImage = chatLocationImage;
        this.chatLocationOverImage = chatLocationOverImage;
        this.rlLocationImage = rlLocationImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImkitChatItemLocationRightBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent, so its layout attributes are not applied as
        // params, and it stays detached for the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImkitChatItemLocationRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent while attaching is left to addView below. Passing true
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.imkit_chat_item_location_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImkitChatItemLocationRightBinding bind(@NonNull View rootView) {
        String missingId;
        // Four nested checks run in field order: address, image, overlay image, then the inner
        // layout. Each missing view sets missingId and skips the rest.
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
                    // This lookup is the last, so it is reached only when the first three views
                    // were all found.
                    RelativeLayout rlLocationImage = (RelativeLayout) rootView.findViewById(R.id.rl_location_image);
                    if (rlLocationImage == null) {
                        missingId = "rlLocationImage";
                    } else {
                        // Construction needs all four children. The root is cast unchecked, so it
                        // must be a RelativeLayout or a ClassCastException follows.
                        return new ImkitChatItemLocationRightBinding((RelativeLayout) rootView, chatLocationAddress, chatLocationImage, chatLocationOverImage, rlLocationImage);
                    }
                }
            }
        }
        // For example, a tree with every view except the inner layout produces "Missing required
        // view with ID: rlLocationImage".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
