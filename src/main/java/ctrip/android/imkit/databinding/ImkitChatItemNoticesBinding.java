package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

/**
 * Binding for imkit_chat_item_notices, whose root is a LinearLayout holding one required TextView.
 */
public final class ImkitChatItemNoticesBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /** {@code imkit_chat_item_notices.xml} */
    @NonNull
    public final TextView chatText;

    /**
     * Only bind calls this, so chatText is never null.
     */
    private ImkitChatItemNoticesBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView chatText) {
        this.rootView = rootView;
        this.chatText = chatText;
    }

    /**
     * Bind given view to new instance of ViewBinding.
     *
     * @param rootView of generated ViewBinding.
     * @return generated ViewBinding.
     */
    @NonNull
    public static ImkitChatItemNoticesBinding bind(@NonNull View rootView) {
        int viewId;
        viewId = R.id.chat_text;
        TextView chatText = rootView.findViewById(viewId);
        // A notices layout without chat_text fails immediately with this message.
        if (chatText == null) throw new NullPointerException("Missing required view with ID: " + "chatText");
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ImkitChatItemNoticesBinding((LinearLayout) rootView, chatText);
    }

    /**
     * Create a new instance of the binding while inflating {@code LayoutInflater}.
     *
     * @param inflater LayoutInflater to inflate layout with.
     * @return Generated ViewBinding.
     */
    @NonNull
    public static ImkitChatItemNoticesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Create a new instance of the binding while inflating {@code LayoutInflater} and root view.
     *
     * @param inflater LayoutInflater to inflate layout with.
     * @param parent Root view to attach layout to.
     * @param attachToParent Flag to attach or not.
     * @return Generated ViewBinding.
     */
    @NonNull
    public static ImkitChatItemNoticesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflate; the conditional addView below does the attaching.
        View rootView = inflater.inflate(R.layout.imkit_chat_item_notices, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
