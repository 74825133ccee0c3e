/*
 * Wraps the imkit_chat_item_email_right layout with typed references to its content layout,
 * description text and jump text. The inflate overloads build the tree from the layout and
 * delegate to bind. bind resolves each child by ID and builds an immutable holder around the
 * RelativeLayout root. Callers use getRoot to place the item and the public fields to fill it in.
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

public final class ImkitChatItemEmailRightBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout emailMessageContent;
    @NonNull
    public final TextView emailMessageDesc;
    @NonNull
    public final TextView emailMessageJump;
    @NonNull
    private final RelativeLayout rootView;

    private ImkitChatItemEmailRightBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout emailMessageContent, @NonNull TextView emailMessageDesc, @NonNull TextView emailMessageJump) {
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
    public static ImkitChatItemEmailRightBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container, and it is left
        // detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImkitChatItemEmailRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. Instead, addView is called afterwards,
        // so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.imkit_chat_item_email_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImkitChatItemEmailRightBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run content, then description, then jump. A missing view short-circuits the rest
        // and records its field name for the error below.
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
                    // Only this branch builds a binding, after all three children exist. The root
                    // cast throws ClassCastException for a root of any other type.
                    return new ImkitChatItemEmailRightBinding((RelativeLayout) rootView, emailMessageContent, emailMessageDesc, emailMessageJump);
                }
            }
        }
        // The message joins the fixed prefix with the recorded field name, e.g. "Missing required
        // view with ID: emailMessageJump".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
