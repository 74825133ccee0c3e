/*
 * Inflates or wraps a layout whose root is a FrameLayout and keeps final references to two child
 * views found by ID. Both inflate overloads end in bind, which looks the children up in order and
 * either builds the object or throws naming the first view it could not find.
 */
package com.android.common.feekbacklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.feekbacklibrary.R;

public final class CommonFeedbackLoginDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View feedbackCloseLoginBtn;

  @NonNull
  public final TextView feedbackGoLoginBtn;

  private CommonFeedbackLoginDialogBinding(@NonNull FrameLayout rootView,
      @NonNull View feedbackCloseLoginBtn, @NonNull TextView feedbackGoLoginBtn) {
    this.rootView = rootView;
    this.feedbackCloseLoginBtn = feedbackCloseLoginBtn;
    this.feedbackGoLoginBtn = feedbackGoLoginBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFeedbackLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFeedbackLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters without adding the view; the
    // add below runs only when asked, so this method adds the root at most once.
    View root = inflater.inflate(R.layout.common_feedback_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFeedbackLoginDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set just before each lookup, so a break out of this labeled block leaves it
    // naming the absent view; e.g. close view found but go-login view absent gives a message
    // ending in feedbackGoLoginBtn.
    missingId: {
      missingId = "feedbackCloseLoginBtn";
      View feedbackCloseLoginBtn = rootView.findViewById(R.id.feedback_close_login_btn);
      if (feedbackCloseLoginBtn == null) {
        break missingId;
      }

      missingId = "feedbackGoLoginBtn";
      TextView feedbackGoLoginBtn = rootView.findViewById(R.id.feedback_go_login_btn);
      if (feedbackGoLoginBtn == null) {
        break missingId;
      }

      return new CommonFeedbackLoginDialogBinding((FrameLayout) rootView, feedbackCloseLoginBtn,
          feedbackGoLoginBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
