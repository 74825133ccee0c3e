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
 * Binding for imkit_chat_item_p2p_audio_left; both its child views are required.
 */
public final class ImkitChatItemP2pAudioLeftBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /** {@code imkit_chat_item_p2p_audio_left.xml} */
    @NonNull
    public final TextView chatText;

    /** {@code imkit_chat_item_p2p_audio_left.xml} */
    @NonNull
    public final LinearLayout messageContentL;

    /**
     * Private; bind supplies both views after its null checks.
     */
    private ImkitChatItemP2pAudioLeftBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView chatText,
            @NonNull LinearLayout messageContentL) {
        this.rootView = rootView;
        this.chatText = chatText;
        this.messageContentL = messageContentL;
    }

    /**
     * Bind given view to new instance of ViewBinding.
     *
     * @param rootView of generated ViewBinding.
     * @return generated ViewBinding.
     */
    @NonNull
    public static ImkitChatItemP2pAudioLeftBinding bind(@NonNull View rootView) {
        int viewId;
        viewId = R.id.chat_text;
        TextView chatText = rootView.findViewById(viewId);
        // Throws with the field name if chat_text is missing from the layout.
        if (chatText == null) throw new NullPointerException("Missing required view with ID: " + "chatText");
        viewId = R.id.message_content_l;
        LinearLayout messageContentL = rootView.findViewById(viewId);
        // message_content_l is also required; its absence fails here rather than at first use.
        if (messageContentL == null) throw new NullPointerException("Missing required view with ID: " + "messageContentL");
        // The layout root must be a LinearLayout, or the cast throws ClassCastException.
        return new ImkitChatItemP2pAudioLeftBinding((LinearLayout) rootView, chatText, messageContentL);
    }

    /**
     * Create a new instance of the binding while inflating {@code LayoutInflater}.
     *
     * @param inflater LayoutInflater to inflate layout with.
     * @return Generated ViewBinding.
     */
    @NonNull
    public static ImkitChatItemP2pAudioLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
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
    public static ImkitChatItemP2pAudioLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachment is done separately so it happens at most once.
        View rootView = inflater.inflate(R.layout.imkit_chat_item_p2p_audio_left, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException.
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
