/*
 * Holds the view tree of the imkit_chat_item_mix_right layout in one object, with final fields for
 * its root RelativeLayout and eight child views, including a price TextView. Either inflate
 * overload builds the tree from the layout resource, optionally adds it to a parent, and hands the
 * root to bind. bind finds each child by its R.id, stops with a NullPointerException at the first
 * missing one, and only then passes all of them to the private constructor. Every instance
 * therefore has all fields set. After construction the object does nothing but return these
 * references.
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

public final class ImkitChatItemMixRightBinding implements ViewBinding {

    /**
     * Private and reached only through getRoot, whose return type narrows ViewBinding's View to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /** {@code imkit_chat_item_mix_right.xml} */
    @NonNull
    public final ImageView chatMessageMiximage;

    /** {@code imkit_chat_item_mix_right.xml} */
    @NonNull
    public final RelativeLayout chatMessageMiximageSelfLl;

    /** {@code imkit_chat_item_mix_right.xml} */
    @NonNull
    public final TextView chatMessageMiximageText;

    /** {@code imkit_chat_item_mix_right.xml} */
    @NonNull
    public final TextView chatMixMsgDesc;

    /** {@code imkit_chat_item_mix_right.xml} */
    @NonNull
    public final FrameLayout chatMixMsgFr;

    /** {@code imkit_chat_item_mix_right.xml} */
    @NonNull
    public final TextView chatMixMsgPrice;

    /** {@code imkit_chat_item_mix_right.xml} */
    @NonNull
    public final TextView chatMixMsgTitle;

    /** {@code imkit_chat_item_mix_right.xml} */
    @NonNull
    public final RelativeLayout content;

    /**
     * Private, so every instance comes from bind with all eight children already checked for null.
     */
    private ImkitChatItemMixRightBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView chatMessageMiximage,
            @NonNull RelativeLayout chatMessageMiximageSelfLl,
            @NonNull TextView chatMessageMiximageText,
            @NonNull TextView chatMixMsgDesc,
            @NonNull FrameLayout chatMixMsgFr,
            @NonNull TextView chatMixMsgPrice,
            @NonNull TextView chatMixMsgTitle,
            @NonNull RelativeLayout content) {
        this.rootView = rootView;
        this.chatMessageMiximage = chatMessageMiximage;
        this.chatMessageMiximageSelfLl = chatMessageMiximageSelfLl;
        this.chatMessageMiximageText = chatMessageMiximageText;
        this.chatMixMsgDesc = chatMixMsgDesc;
        this.chatMixMsgFr = chatMixMsgFr;
        this.chatMixMsgPrice = chatMixMsgPrice;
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
    public static ImkitChatItemMixRightBinding bind(@NonNull View rootView) {
        int viewId;
        // Lookups run in field order and each result is checked before the next lookup. A layout
        // missing chat_mix_msg_fr and chat_mix_msg_price reports only chatMixMsgFr, because the
        // throw for it comes first.
        viewId = R.id.chat_message_miximage;
        // The generic findViewById casts to the declared type here, so a view with this id that is
        // not an ImageView throws ClassCastException instead of the null check.
        ImageView chatMessageMiximage = rootView.findViewById(viewId);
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
        // The price view goes through the same required check as the rest; a layout variant
        // without it cannot be bound at all.
        viewId = R.id.chat_mix_msg_price;
        TextView chatMixMsgPrice = rootView.findViewById(viewId);
        // The text names the field, so a missing chat_mix_msg_price is reported as
        // "chatMixMsgPrice".
        if (chatMixMsgPrice == null) throw new NullPointerException("Missing required view with ID: " + "chatMixMsgPrice");
        viewId = R.id.chat_mix_msg_title;
        TextView chatMixMsgTitle = rootView.findViewById(viewId);
        if (chatMixMsgTitle == null) throw new NullPointerException("Missing required view with ID: " + "chatMixMsgTitle");
        viewId = R.id.content;
        RelativeLayout content = rootView.findViewById(viewId);
        if (content == null) throw new NullPointerException("Missing required view with ID: " + "content");
        // The root is cast only after all lookups succeed, so a root that is not a RelativeLayout
        // shows up as ClassCastException and never as a missing-view error.
        return new ImkitChatItemMixRightBinding((RelativeLayout) rootView, chatMessageMiximage, chatMessageMiximageSelfLl, chatMessageMiximageText, chatMixMsgDesc, chatMixMsgFr, chatMixMsgPrice, chatMixMsgTitle, content);
    }

    /**
     * Create a new instance of the binding while inflating {@code LayoutInflater}.
     *
     * @param inflater LayoutInflater to inflate layout with.
     * @return Generated ViewBinding.
     */
    @NonNull
    public static ImkitChatItemMixRightBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root has no container LayoutParams and the
        // caller must place getRoot() itself.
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
    public static ImkitChatItemMixRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false applies the parent's LayoutParams to the root, while
        // LayoutInflater returns the new root and not the parent.
        View rootView = inflater.inflate(R.layout.imkit_chat_item_mix_right, parent, false);
        if (attachToParent) {
            // Attaching here instead of through inflate keeps the root as the view handed to bind;
            // a true flag with a null parent fails at this call.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Same RelativeLayout passed in at construction; no lookup is repeated.
        return rootView;
    }
}
