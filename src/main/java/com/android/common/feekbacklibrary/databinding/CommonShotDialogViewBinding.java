/*
 * Inflates or wraps a layout whose root is a FrameLayout and keeps final references to four child
 * views, an ImageView, a FrameLayout and two LinearLayouts, each found by ID. Both inflate
 * overloads end in bind, which checks the children in a fixed order and either builds the object
 * through the private constructor or throws NullPointerException naming the first one it could not
 * find.
 */
package com.android.common.feekbacklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.feekbacklibrary.R;

public final class CommonShotDialogViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final FrameLayout shotCloseBt;

  @NonNull
  public final LinearLayout tvFeedback;

  @NonNull
  public final LinearLayout tvShare;

  private CommonShotDialogViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivThumbnail,
      @NonNull FrameLayout shotCloseBt, @NonNull LinearLayout tvFeedback,
      @NonNull LinearLayout tvShare) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.shotCloseBt = shotCloseBt;
    this.tvFeedback = tvFeedback;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonShotDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonShotDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout parameters, and the
    // addView below adds the root once when attachToParent is true.
    View root = inflater.inflate(R.layout.common_shot_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonShotDialogViewBinding bind(@NonNull View rootView) {
    String missingId;
    // Each name is recorded before its lookup, so a break leaves missingId on the absent view;
    // e.g. with ivThumbnail and shotCloseBt present but tvFeedback absent, the message ends in
    // tvFeedback.
    missingId: {
      missingId = "ivThumbnail";
      ImageView ivThumbnail = rootView.findViewById(R.id.iv_thumbnail);
      if (ivThumbnail == null) {
        break missingId;
      }

      missingId = "shotCloseBt";
      FrameLayout shotCloseBt = rootView.findViewById(R.id.shot_close_bt);
      if (shotCloseBt == null) {
        break missingId;
      }

      missingId = "tvFeedback";
      LinearLayout tvFeedback = rootView.findViewById(R.id.tv_feedback);
      if (tvFeedback == null) {
        break missingId;
      }

      missingId = "tvShare";
      LinearLayout tvShare = rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups pass, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view message.
      return new CommonShotDialogViewBinding((FrameLayout) rootView, ivThumbnail, shotCloseBt,
          tvFeedback, tvShare);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
