/*
 * Holds the view tree of the imkit_chat_item_mix_left layout in one object, with final fields for
 * its root RelativeLayout and seven child views, so callers reach them without repeated lookups.
 * Control runs from either inflate overload into bind. inflate builds the tree from the layout
 * resource and can add it to a parent. bind looks up each child by its R.id and passes them all to
 * the private constructor. bind throws a NullPointerException at the first child it cannot find,
 * so no instance is built with a field left unset. Beyond the references set at construction, the
 * object holds no state.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitChatItemMixLeftBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout; it is the same object bind received.
     */
    @NonNull
    private final RelativeLayout rootView;

    /** {@code imkit_chat_item_mix_left.xml} */
    @NonNull
    public final ImageView chatMessageMiximage;

    /** {@code imkit_chat_item_mix_left.xml} */
    @NonNull
    public final RelativeLayout chatMessageMiximageSelfLl;

    /** {@code imkit_chat_item_mix_left.xml} */
    @NonNull
    public final TextView chatMessageMiximageText;

    /** {@code imkit_chat_item_mix_left.xml} */
    @NonNull
    public final TextView chatMixMsgDesc;

    /** {@code imkit_chat_item_mix_left.xml} */
    @NonNull
    public final FrameLayout chatMixMsgFr;

    /** {@code imkit_chat_item_mix_left.xml} */
    @NonNull
    public final TextView chatMixMsgTitle;

    /** {@code imkit_chat_item_mix_left.xml} */
    @NonNull
    public final RelativeLayout content;

    /**
     * Private, so an instance can only come from bind, which has already rejected a null child
     * before any of them reaches these assignments.
     */
    private ImkitChatItemMixLeftBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView chatMessageMiximage,
            @NonNull RelativeLayout chatMessageMiximageSelfLl,
            @NonNull TextView chatMessageMiximageText,
            @NonNull TextView chatMixMsgDesc,
            @NonNull FrameLayout chatMixMsgFr,
            @NonNull TextView chatMixMsgTitle,
            @NonNull RelativeLayout content) {
        this.rootView = rootView;
        this.chatMessageMiximage = chatMessageMiximage;
        this.chatMessageMiximageSelfLl = chatMessageMiximageSelfLl;
        this.chatMessageMiximageText = chatMessageMiximageText;
        this.chatMixMsgDesc = chatMixMsgDesc;
        this.chatMixMsgFr = chatMixMsgFr;
        this.chatMixMsgTitle = chatMixMsgTitle;
        this.content = content;
    }

    /**
     * Bind given view to new instance of ViewBinding.
     *
     * @param rootView of generated ViewBinding.
     * @return generated ViewBinding.
     */
    @NonNull
    public static ImkitChatItemMixLeftBinding bind(@NonNull View rootView) {
        int viewId;
        // Each lookup sets viewId, searches rootView's tree for it and checks the result before
        // the next one. If both chat_mix_msg_desc and chat_mix_msg_title were absent, the check
        // for chatMixMsgDesc would throw first and the title would never be looked up.
        viewId = R.id.chat_message_miximage;
        ImageView chatMessageMiximage = rootView.findViewById(viewId);
        // The message carries the field name, not the resource name, so a missing
        // chat_message_miximage reports "chatMessageMiximage".
        if (chatMessageMiximage == null) throw new NullPointerException("Missing required view with ID: " + "chatMessageMiximage");
        viewId = R.id.chat_message_miximage_self_ll;
        RelativeLayout chatMessageMiximageSelfLl = rootView.findViewById(viewId);
        if (chatMessageMiximageSelfLl == null) throw new NullPointerException("Missing required view with ID: " + "chatMessageMiximageSelfLl");
        viewId = R.id.chat_message_miximage_text;
        TextView chatMessageMiximageText = rootView.findViewById(viewId);
        if (chatMessageMiximageText == null) throw new NullPointerException("Missing required view with ID: " + "chatMessageMiximageText");
        viewId = R.id.chat_mix_msg_desc;
        TextView chatMixMsgDesc = rootView.findViewById(viewId);
        if (chatMixMsgDesc == null) throw new NullPointerException("Missing required view with ID: " + "chatMixMsgDesc");
        viewId = R.id.chat_mix_msg_fr;
        FrameLayout chatMixMsgFr = rootView.findViewById(viewId);
        if (chatMixMsgFr == null) throw new NullPointerException("Missing required view with ID: " + "chatMixMsgFr");
        viewId = R.id.chat_mix_msg_title;
        TextView chatMixMsgTitle = rootView.findViewById(viewId);
        if (chatMixMsgTitle == null) throw new NullPointerException("Missing required view with ID: " + "chatMixMsgTitle");
        viewId = R.id.content;
        RelativeLayout content = rootView.findViewById(viewId);
        if (content == null) throw new NullPointerException("Missing required view with ID: " + "content");
        // The cast runs only after all seven children are found; a root that is not a
        // RelativeLayout then fails with ClassCastException instead of a missing-view error.
        return new ImkitChatItemMixLeftBinding((RelativeLayout) rootView, chatMessageMiximage, chatMessageMiximageSelfLl, chatMessageMiximageText, chatMixMsgDesc, chatMixMsgFr, chatMixMsgTitle, content);
    }

    /**
     * Create a new instance of the binding while inflating {@code LayoutInflater}.
     *
     * @param inflater LayoutInflater to inflate layout with.
     * @return Generated ViewBinding.
     */
    @NonNull
    public static ImkitChatItemMixLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no LayoutParams from a container, and
        // the caller must add getRoot() somewhere itself.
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
    public static ImkitChatItemMixLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent supply LayoutParams for the root's layout
        // attributes, and LayoutInflater then returns the inflated root rather than the parent.
        View rootView = inflater.inflate(R.layout.imkit_chat_item_mix_left, parent, false);
        if (attachToParent) {
            // Attached by hand so that bind still receives the layout root; a true flag needs a
            // non-null parent because addView is called on it directly.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root stored at construction, the same view that inflate attached or that the
        // caller passed to bind.
        return rootView;
    }
}
