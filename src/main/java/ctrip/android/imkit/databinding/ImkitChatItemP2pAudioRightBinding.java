/*
 * Binds the views of the imkit_chat_item_p2p_audio_right layout to typed fields: a linear layout
 * root, a text view and an inner linear layout. Both inflate overloads inflate the layout and pass
 * the root to bind. Bind looks up the two children by id, and the result keeps all three views for
 * the caller to fill in.
 */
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

public final class ImkitChatItemP2pAudioRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final LinearLayout messageContentL;

  private ImkitChatItemP2pAudioRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatText, @NonNull LinearLayout messageContentL) {
    this.rootView = rootView;
    this.chatText = chatText;
    this.messageContentL = messageContentL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitChatItemP2pAudioRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChatItemP2pAudioRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.imkit_chat_item_p2p_audio_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChatItemP2pAudioRightBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup sets missingId before it searches, so a break leaves the name of the first
    // absent view; e.g. if chat_text is found but message_content_l is not, the exception reads
    // "Missing required view with ID: messageContentL".
    missingId: {
      id = R.id.chat_text;
      missingId = "chatText";
      TextView chatText = (TextView) rootView.findViewById(id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.message_content_l;
      missingId = "messageContentL";
      LinearLayout messageContentL = (LinearLayout) rootView.findViewById(id);
      if (messageContentL == null) {
        break missingId;
      }

      return new ImkitChatItemP2pAudioRightBinding((LinearLayout) rootView, chatText,
          messageContentL);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
