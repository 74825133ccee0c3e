/*
 * Maps the item_feedback_select_pic_last resource onto typed fields: a RelativeLayout root holding
 * an ImageView, a TextView and a RelativeLayout, each resolved by its own ID. Callers inflate
 * through either overload, which routes the root to bind, or call bind on an existing root. bind
 * throws a NullPointerException naming the first missing child instead of returning a partial
 * binding.
 */
package com.android.common.feekbacklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.feekbacklibrary.R;

/**
 * Feedback Select pictures last picture
 */
public final class ItemFeedbackSelectPicLastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView feedbackSelectItemAdd;

  @NonNull
  public final TextView feedbackSelectItemCount;

  @NonNull
  public final RelativeLayout feedbackSelectItemLayout;

  private ItemFeedbackSelectPicLastBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView feedbackSelectItemAdd, @NonNull TextView feedbackSelectItemCount,
      @NonNull RelativeLayout feedbackSelectItemLayout) {
    this.rootView = rootView;
    this.feedbackSelectItemAdd = feedbackSelectItemAdd;
    this.feedbackSelectItemCount = feedbackSelectItemCount;
    this.feedbackSelectItemLayout = feedbackSelectItemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackSelectPicLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackSelectPicLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; attaching happens below, so attachToParent true with a
    // null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.item_feedback_select_pic_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackSelectPicLastBinding bind(@NonNull View rootView) {
    String missingId;
    // Three lookups run in the order add, count, layout; e.g. with only the count view absent, the
    // first lookup passes, the second sets missingId to "feedbackSelectItemCount" and breaks to
    // the throw, and the third never runs.
    missingId: {
      ImageView feedbackSelectItemAdd = rootView.findViewById(R.id.feedback_select_item_add);
      if (feedbackSelectItemAdd == null) {
        missingId = "feedbackSelectItemAdd";
        break missingId;
      }
      TextView feedbackSelectItemCount = rootView.findViewById(R.id.feedback_select_item_count);
      if (feedbackSelectItemCount == null) {
        missingId = "feedbackSelectItemCount";
        break missingId;
      }
      RelativeLayout feedbackSelectItemLayout = rootView.findViewById(R.id.feedback_select_item_layout);
      if (feedbackSelectItemLayout == null) {
        missingId = "feedbackSelectItemLayout";
        break missingId;
      }
      // The cast of rootView is not checked until construction, so a root that is not a
      // RelativeLayout throws ClassCastException only after all three lookups succeed.
      return new ItemFeedbackSelectPicLastBinding((RelativeLayout) rootView, feedbackSelectItemAdd,
          feedbackSelectItemCount, feedbackSelectItemLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
