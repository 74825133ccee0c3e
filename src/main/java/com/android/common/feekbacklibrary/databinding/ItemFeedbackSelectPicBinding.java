/*
 * Maps the item_feedback_select_pic resource onto typed fields: a RelativeLayout root holding a
 * RoundAngleImageView and a plain ImageView. Inflation and binding take the same path as the other
 * bindings in this package, with bind resolving both children by ID before constructing anything.
 */
package com.android.common.feekbacklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.feekbacklibrary.R;

import ctrip.android.basebusiness.ui.image.RoundAngleImageView;

public final class ItemFeedbackSelectPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundAngleImageView feedbackSelectItemPic;

  @NonNull
  public final ImageView feedbackSelectItemPicRemove;

  private ItemFeedbackSelectPicBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundAngleImageView feedbackSelectItemPic,
      @NonNull ImageView feedbackSelectItemPicRemove) {
    this.rootView = rootView;
    this.feedbackSelectItemPic = feedbackSelectItemPic;
    this.feedbackSelectItemPicRemove = feedbackSelectItemPicRemove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the root gets layout params suited to that parent even though it is not
    // attached yet; the one-argument inflate passes null, so the root gets no params from a
    // parent.
    View root = inflater.inflate(R.layout.item_feedback_select_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackSelectPicBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and stop at the first miss, so if both views were absent only
    // feedbackSelectItemPic would be named in the exception message.
    missingId: {
      RoundAngleImageView feedbackSelectItemPic = rootView.findViewById(R.id.feedback_select_item_pic);
      if (feedbackSelectItemPic == null) {
        missingId = "feedbackSelectItemPic";
        break missingId;
      }
      ImageView feedbackSelectItemPicRemove = rootView.findViewById(R.id.feedback_select_item_pic_remove);
      if (feedbackSelectItemPicRemove == null) {
        missingId = "feedbackSelectItemPicRemove";
        break missingId;
      }
      // The RelativeLayout cast happens last, so a root of another type throws ClassCastException
      // only after both lookups pass.
      return new ItemFeedbackSelectPicBinding((RelativeLayout) rootView, feedbackSelectItemPic,
          feedbackSelectItemPicRemove);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
