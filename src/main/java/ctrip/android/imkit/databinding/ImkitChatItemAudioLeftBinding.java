/*
 * Binds the imkit_chat_item_audio_left layout so its six child views are reached through typed
 * final fields. Callers either inflate a fresh tree or hand an existing one to bind. Either way,
 * bind resolves every child once in declaration order, and the instance keeps those same
 * references for its lifetime, so a view replaced in the tree afterwards is not seen here.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitChatItemAudioLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatMessageVoiceSelf;

  @NonNull
  public final ImageView idRecorderAnim;

  @NonNull
  public final ProgressBar loadingStatus;

  @NonNull
  public final View readStatus;

  @NonNull
  public final FrameLayout recorderLength;

  @NonNull
  public final TextView recorderTime;

  private ImkitChatItemAudioLeftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatMessageVoiceSelf, @NonNull ImageView idRecorderAnim,
      @NonNull ProgressBar loadingStatus, @NonNull View readStatus,
      @NonNull FrameLayout recorderLength, @NonNull TextView recorderTime) {
    this.rootView = rootView;
    this.chatMessageVoiceSelf = chatMessageVoiceSelf;
    this.idRecorderAnim = idRecorderAnim;
    this.loadingStatus = loadingStatus;
    this.readStatus = readStatus;
    this.recorderLength = recorderLength;
    this.recorderTime = recorderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitChatItemAudioLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to build layout params from, so the root's layout width
    // and height attributes have no effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChatItemAudioLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params while attaching is forced off. The root is added
    // below only when asked, and a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.imkit_chat_item_audio_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChatItemAudioLeftBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by field name.
    String missingId;
    missingView: {
      missingId = "chatMessageVoiceSelf";
      LinearLayout chatMessageVoiceSelf = (LinearLayout) rootView.findViewById(R.id.chat_message_voice_self);
      if (chatMessageVoiceSelf == null) {
        break missingView;
      }

      missingId = "idRecorderAnim";
      ImageView idRecorderAnim = (ImageView) rootView.findViewById(R.id.id_recorder_anim);
      if (idRecorderAnim == null) {
        break missingView;
      }

      missingId = "loadingStatus";
      ProgressBar loadingStatus = (ProgressBar) rootView.findViewById(R.id.loading_status);
      if (loadingStatus == null) {
        break missingView;
      }

      missingId = "readStatus";
      // This lookup has no cast, so unlike the others it can only fail by returning null.
      View readStatus = rootView.findViewById(R.id.read_status);
      if (readStatus == null) {
        break missingView;
      }

      missingId = "recorderLength";
      FrameLayout recorderLength = (FrameLayout) rootView.findViewById(R.id.recorder_length);
      if (recorderLength == null) {
        break missingView;
      }

      missingId = "recorderTime";
      TextView recorderTime = (TextView) rootView.findViewById(R.id.recorder_time);
      if (recorderTime == null) {
        break missingView;
      }

      // If the view handed to bind is not a LinearLayout, this cast throws ClassCastException.
      return new ImkitChatItemAudioLeftBinding((LinearLayout) rootView, chatMessageVoiceSelf,
          idRecorderAnim, loadingStatus, readStatus, recorderLength, recorderTime);
    }
    // For example, if loading_status is absent, the first two lookups succeed, the message ends
    // with loadingStatus, and read_status and the later IDs are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
