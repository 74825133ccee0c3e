/*
 * Maps the item_common_feedback_opinion resource, a LinearLayout root with one TextView, onto
 * typed fields. The one-argument inflate delegates with no parent, the three-argument form
 * inflates and optionally attaches, and both hand the root to bind, which looks up the TextView by
 * ID and throws if it is absent.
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

public final class ItemCommonFeedbackOpinionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemFeedbackOption;

  private ItemCommonFeedbackOpinionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemFeedbackOption) {
    this.rootView = rootView;
    this.itemFeedbackOption = itemFeedbackOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonFeedbackOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonFeedbackOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the optional addView below is the only attach step; it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_common_feedback_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonFeedbackOpinionBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      TextView itemFeedbackOption = rootView.findViewById(R.id.item_feedback_option);
      if (itemFeedbackOption == null) {
        missingId = "itemFeedbackOption";
        break missingId;
      }
      // The root is cast only after the lookup succeeds, so a missing TextView is reported before
      // any ClassCastException from a root that is not a LinearLayout.
      return new ItemCommonFeedbackOpinionBinding((LinearLayout) rootView, itemFeedbackOption);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
