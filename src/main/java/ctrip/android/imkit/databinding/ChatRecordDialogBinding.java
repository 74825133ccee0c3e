/*
 * Binds the recording dialog layout: a LinearLayout root with a ProgressBar, two ImageViews and
 * two TextViews. The inflate overloads produce the root and hand it to bind, which looks up the
 * five children in a fixed order and builds the binding only when all exist; the fields are final,
 * so they keep pointing at these views for the binding's lifetime.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ChatRecordDialogBinding implements ViewBinding {
  /**
   * The view given to bind, typed as LinearLayout for getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar chatProgressBar;

  @NonNull
  public final TextView countdownDialogtext;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final ImageView dialogVoice;

  @NonNull
  public final TextView recorderDialogtext;

  private ChatRecordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar chatProgressBar, @NonNull TextView countdownDialogtext,
      @NonNull ImageView dialogIcon, @NonNull ImageView dialogVoice,
      @NonNull TextView recorderDialogtext) {
    this.rootView = rootView;
    this.chatProgressBar = chatProgressBar;
    this.countdownDialogtext = countdownDialogtext;
    this.dialogIcon = dialogIcon;
    this.dialogVoice = dialogVoice;
    this.recorderDialogtext = recorderDialogtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout's own root rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.chat_record_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRecordDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    int id;
    String missingField;
    // Order is chat_progressBar, countdown_dialogtext, dialog_icon, dialog_voice,
    // recorder_dialogtext; if the first two resolve and dialog_icon does not, the message ends in
    // dialogIcon and the last two are never searched.
    missingId: {
      id = R.id.chat_progressBar;
      missingField = "chatProgressBar";
      ProgressBar chatProgressBar = rootView.findViewById(id);
      if (chatProgressBar == null) {
        break missingId;
      }

      id = R.id.countdown_dialogtext;
      missingField = "countdownDialogtext";
      TextView countdownDialogtext = rootView.findViewById(id);
      if (countdownDialogtext == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      missingField = "dialogIcon";
      ImageView dialogIcon = rootView.findViewById(id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_voice;
      missingField = "dialogVoice";
      ImageView dialogVoice = rootView.findViewById(id);
      if (dialogVoice == null) {
        break missingId;
      }

      id = R.id.recorder_dialogtext;
      missingField = "recorderDialogtext";
      TextView recorderDialogtext = rootView.findViewById(id);
      if (recorderDialogtext == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null; a root of another class throws
      // ClassCastException at this cast.
      return new ChatRecordDialogBinding((LinearLayout) rootView, chatProgressBar,
          countdownDialogtext, dialogIcon, dialogVoice, recorderDialogtext);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
