/*
 * Binds the imkit_chat_item_audio_right layout to six typed final fields, using the same field
 * names and view IDs as the left-side audio binding. Inflation feeds the new tree into bind, and
 * bind can also be called on a tree inflated elsewhere. It resolves each child once, in
 * declaration order, and stops at the first absent one.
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

public final class ImkitChatItemAudioRightBinding implements ViewBinding {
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

  private ImkitChatItemAudioRightBinding(@NonNull LinearLayout rootView,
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
  public static ImkitChatItemAudioRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent leaves the inflated root without parent-derived layout params, so
    // its XML width and height are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChatItemAudioRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflater is told not to attach, and addView
    // below does it on request. A true flag with a null parent throws NullPointerException at that
    // call.
    View root = inflater.inflate(R.layout.imkit_chat_item_audio_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChatItemAudioRightBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by field name.
    String missingId;
    missingView: {
      missingId = "chatMessageVoiceSelf";
      LinearLayout chatMessageVoiceSelf = (LinearLayout) rootView.findViewById(R.id.chat_message_voice_self);
      if (chatMessageVoiceSelf == null) {
        break missingView;
      }

      missingId = "idRecorderAnim";
      // A view found here that is not an ImageView makes this cast throw ClassCastException
      // instead of the missing-view exception.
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

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ImkitChatItemAudioRightBinding((LinearLayout) rootView, chatMessageVoiceSelf,
          idRecorderAnim, loadingStatus, readStatus, recorderLength, recorderTime);
    }
    // For instance, a tree lacking only recorder_time passes five lookups and then reports
    // recorderTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
