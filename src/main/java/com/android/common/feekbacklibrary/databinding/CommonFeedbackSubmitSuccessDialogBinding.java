/*
 * Inflates or wraps a layout whose root is a LinearLayout and holds a final reference to its one
 * required child TextView, found by ID; both inflate overloads hand the new tree to bind, which
 * builds the object only if that child is present.
 */
package com.android.common.feekbacklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.feekbacklibrary.R;

public final class CommonFeedbackSubmitSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackSubmitSuccessConfirmBtn;

  private CommonFeedbackSubmitSuccessDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackSubmitSuccessConfirmBtn) {
    this.rootView = rootView;
    this.feedbackSubmitSuccessConfirmBtn = feedbackSubmitSuccessConfirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFeedbackSubmitSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout_ attributes are not resolved against a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFeedbackSubmitSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_feedback_submit_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFeedbackSubmitSuccessDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // A missing child breaks out of this labeled block, skipping the return and reaching the throw
    // with missingId still naming feedbackSubmitSuccessConfirmBtn.
    missingId: {
      missingId = "feedbackSubmitSuccessConfirmBtn";
      TextView feedbackSubmitSuccessConfirmBtn =
          rootView.findViewById(R.id.feedback_submit_success_confirm_btn);
      if (feedbackSubmitSuccessConfirmBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new CommonFeedbackSubmitSuccessDialogBinding((LinearLayout) rootView,
          feedbackSubmitSuccessConfirmBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
