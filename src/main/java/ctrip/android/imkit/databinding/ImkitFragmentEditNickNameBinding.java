/*
 * Binds the nickname editing layout, whose root is a LinearLayout, to five typed view fields. The
 * inflate methods produce the root and call bind. bind finds each view by id in turn and either
 * returns the finished binding or throws, naming the first missing view.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitFragmentEditNickNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView ivEtNicknameClear;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Typed as Button, so the view under tv_save must be a Button, or the assignment in bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final Button tvSave;

  private ImkitFragmentEditNickNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNickname, @NonNull ImageView ivEtNicknameClear,
      @NonNull TextView tvCancel, @NonNull TextView tvPrompt, @NonNull Button tvSave) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.ivEtNicknameClear = ivEtNicknameClear;
    this.tvCancel = tvCancel;
    this.tvPrompt = tvPrompt;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitFragmentEditNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitFragmentEditNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; when attachToParent is true the root is added by
    // hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.imkit_fragment_edit_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitFragmentEditNickNameBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently looked up, reported if it is missing.
    String missingId;
    // Five lookups run in order, and missingId names the view being searched whenever a break
    // occurs.
    missingId: {
      missingId = "etNickname";
      EditText etNickname = rootView.findViewById(R.id.et_nickname);
      if (etNickname == null) {
        break missingId;
      }

      missingId = "ivEtNicknameClear";
      ImageView ivEtNicknameClear = rootView.findViewById(R.id.iv_et_nickname_clear);
      if (ivEtNicknameClear == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvPrompt";
      TextView tvPrompt = rootView.findViewById(R.id.tv_prompt);
      if (tvPrompt == null) {
        break missingId;
      }

      missingId = "tvSave";
      Button tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      // Returned only after all five lookups have found a view; the cast requires the root to be a
      // LinearLayout.
      return new ImkitFragmentEditNickNameBinding((LinearLayout) rootView, etNickname,
          ivEtNicknameClear, tvCancel, tvPrompt, tvSave);
    }
    // For example, a layout without iv_et_nickname_clear stops at the second step and throws with
    // "ivEtNicknameClear".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
