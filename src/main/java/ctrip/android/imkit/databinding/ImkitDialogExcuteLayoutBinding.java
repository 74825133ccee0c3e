/*
 * Binds the imkit_dialog_excute_layout layout, a FrameLayout root with seven children (five
 * TextViews, a LinearLayout and a RelativeLayout), to final fields. Control runs from inflate to
 * bind, which resolves each child by id in a fixed order and then calls the private constructor.
 * If any lookup returns null, bind stops at once and throws a NullPointerException naming that
 * field, so later views are not looked up.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitDialogExcuteLayoutBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final TextView lefBtn;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView subContentText;

  @NonNull
  public final TextView titelText;

  private ImkitDialogExcuteLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView contentText,
      @NonNull RelativeLayout dialogLayout, @NonNull TextView lefBtn, @NonNull TextView rightBtn,
      @NonNull TextView subContentText, @NonNull TextView titelText) {
    this.rootView = rootView;
    this.content = content;
    this.contentText = contentText;
    this.dialogLayout = dialogLayout;
    this.lefBtn = lefBtn;
    this.rightBtn = rightBtn;
    this.subContentText = subContentText;
    this.titelText = titelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitDialogExcuteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitDialogExcuteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes LayoutParams. Attaching is separate so that bind receives the
    // inflated root rather than parent.
    View root = inflater.inflate(R.layout.imkit_dialog_excute_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitDialogExcuteLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // content is looked up first; the seven checks run in declared order and any null ends the
      // block early.
      missingId = "content";
      LinearLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "contentText";
      TextView contentText = rootView.findViewById(R.id.content_text);
      if (contentText == null) {
        break missingId;
      }

      missingId = "dialogLayout";
      RelativeLayout dialogLayout = rootView.findViewById(R.id.dialog_layout);
      if (dialogLayout == null) {
        break missingId;
      }

      missingId = "lefBtn";
      TextView lefBtn = rootView.findViewById(R.id.lef_btn);
      if (lefBtn == null) {
        break missingId;
      }

      missingId = "rightBtn";
      TextView rightBtn = rootView.findViewById(R.id.right_btn);
      if (rightBtn == null) {
        break missingId;
      }

      // The field name set here is what the error shows, so a missing R.id.subContent_text reports
      // subContentText.
      missingId = "subContentText";
      TextView subContentText = rootView.findViewById(R.id.subContent_text);
      if (subContentText == null) {
        break missingId;
      }

      missingId = "titelText";
      TextView titelText = rootView.findViewById(R.id.titel_text);
      if (titelText == null) {
        break missingId;
      }

      // Every argument is non-null at this point; the cast needs a FrameLayout root or throws
      // ClassCastException.
      return new ImkitDialogExcuteLayoutBinding((FrameLayout) rootView, content, contentText,
          dialogLayout, lefBtn, rightBtn, subContentText, titelText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
