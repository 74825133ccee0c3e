/*
 * Wraps the imkit_chat_item_email_left layout in a holder with typed references to its views.
 * Either inflate method builds the view tree from that layout and passes the root to bind. bind
 * finds the three child views by ID and stores them, with the root, in final fields. Callers then
 * read the public fields directly, and getRoot hands back the RelativeLayout the tree hangs from.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitChatItemEmailLeftBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout emailMessageContent;
    @NonNull
    public final TextView emailMessageDesc;
    @NonNull
    public final TextView emailMessageJump;
    @NonNull
    private final RelativeLayout rootView;

    private ImkitChatItemEmailLeftBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout emailMessageContent, @NonNull TextView emailMessageDesc, @NonNull TextView emailMessageJump) {
        this.rootView = rootView;
        this.emailMessageContent = emailMessageContent;
        this.emailMessageDesc = emailMessageDesc;
        this.emailMessageJump = emailMessageJump;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImkitChatItemEmailLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImkitChatItemEmailLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params here.
        // Attaching happens explicitly below, which means a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.imkit_chat_item_email_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImkitChatItemEmailLeftBinding bind(@NonNull View rootView) {
        String missingId;
        // Each ID is checked in field order and the chain stops at the first one not found, so the
        // exception names only that view even if later IDs are absent too.
        RelativeLayout emailMessageContent = (RelativeLayout) rootView.findViewById(R.id.email_message_content);
        if (emailMessageContent == null) {
            missingId = "emailMessageContent";
        } else {
            TextView emailMessageDesc = (TextView) rootView.findViewById(R.id.email_message_desc);
            if (emailMessageDesc == null) {
                missingId = "emailMessageDesc";
            } else {
                TextView emailMessageJump = (TextView) rootView.findViewById(R.id.email_message_jump);
                if (emailMessageJump == null) {
                    missingId = "emailMessageJump";
                } else {
                    // The root is cast unchecked, so a root that is not a RelativeLayout fails
                    // here with ClassCastException.
                    return new ImkitChatItemEmailLeftBinding((RelativeLayout) rootView, emailMessageContent, emailMessageDesc, emailMessageJump);
                }
            }
        }
        // This is reached only when a child is missing. For example, a found content layout with
        // no description view gives "Missing required view with ID: emailMessageDesc".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
