/*
 * Wraps a layout whose root is a LinearLayout and gives typed final references to seven child
 * views: three RelativeLayouts, a LinearLayout, two TextViews and a title view from a shared UI
 * package. The two inflate overloads and a direct call to bind all end in bind, which looks each
 * child up by ID in declaration order and builds the object only when all seven are found,
 * otherwise throwing with the name of the first one missing.
 */
package com.android.common.feekbacklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.feekbacklibrary.R;

import ctrip.android.ui.view.CtripTitleView;

public final class CommonPubFeedbackGuideActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout feedbackGuideA;

  @NonNull
  public final RelativeLayout feedbackGuideB;

  @NonNull
  public final RelativeLayout feedbackGuideC;

  @NonNull
  public final LinearLayout feedbackGuideCustom;

  @NonNull
  public final TextView feedbackGuideCustomSubtitleTv;

  @NonNull
  public final TextView feedbackGuideCustomTitleTv;

  @NonNull
  public final CtripTitleView title;

  /**
   * Private so every instance comes through bind, which has already null-checked all seven
   * arguments.
   */
  private CommonPubFeedbackGuideActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout feedbackGuideA, @NonNull RelativeLayout feedbackGuideB,
      @NonNull RelativeLayout feedbackGuideC, @NonNull LinearLayout feedbackGuideCustom,
      @NonNull TextView feedbackGuideCustomSubtitleTv,
      @NonNull TextView feedbackGuideCustomTitleTv, @NonNull CtripTitleView title) {
    this.rootView = rootView;
    this.feedbackGuideA = feedbackGuideA;
    this.feedbackGuideB = feedbackGuideB;
    this.feedbackGuideC = feedbackGuideC;
    this.feedbackGuideCustom = feedbackGuideCustom;
    this.feedbackGuideCustomSubtitleTv = feedbackGuideCustomSubtitleTv;
    this.feedbackGuideCustomTitleTv = feedbackGuideCustomTitleTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPubFeedbackGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and attachToParent false, so the
    // returned root is not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPubFeedbackGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; the parent, when given, only supplies layout
    // parameters, and the addView below attaches the root once when requested.
    View root = inflater.inflate(R.layout.common_pub_feedback_guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPubFeedbackGuideActivityBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is written before each lookup, so a break out of this labeled block skips the
    // remaining lookups and the return and leaves the name of the absent view for the throw; e.g.
    // if only feedbackGuideCustomTitleTv is absent, the first five lookups pass and the message
    // ends in that name.
    missingId: {
      missingId = "feedbackGuideA";
      RelativeLayout feedbackGuideA = rootView.findViewById(R.id.feedback_guide_a);
      if (feedbackGuideA == null) {
        break missingId;
      }

      missingId = "feedbackGuideB";
      RelativeLayout feedbackGuideB = rootView.findViewById(R.id.feedback_guide_b);
      if (feedbackGuideB == null) {
        break missingId;
      }

      missingId = "feedbackGuideC";
      RelativeLayout feedbackGuideC = rootView.findViewById(R.id.feedback_guide_c);
      if (feedbackGuideC == null) {
        break missingId;
      }

      missingId = "feedbackGuideCustom";
      LinearLayout feedbackGuideCustom = rootView.findViewById(R.id.feedback_guide_custom);
      if (feedbackGuideCustom == null) {
        break missingId;
      }

      missingId = "feedbackGuideCustomSubtitleTv";
      TextView feedbackGuideCustomSubtitleTv =
          rootView.findViewById(R.id.feedback_guide_custom_subtitle_tv);
      if (feedbackGuideCustomSubtitleTv == null) {
        break missingId;
      }

      missingId = "feedbackGuideCustomTitleTv";
      TextView feedbackGuideCustomTitleTv =
          rootView.findViewById(R.id.feedback_guide_custom_title_tv);
      if (feedbackGuideCustomTitleTv == null) {
        break missingId;
      }

      missingId = "title";
      CtripTitleView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed; a different root
      // type fails with ClassCastException.
      return new CommonPubFeedbackGuideActivityBinding((LinearLayout) rootView, feedbackGuideA,
          feedbackGuideB, feedbackGuideC, feedbackGuideCustom, feedbackGuideCustomSubtitleTv,
          feedbackGuideCustomTitleTv, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
