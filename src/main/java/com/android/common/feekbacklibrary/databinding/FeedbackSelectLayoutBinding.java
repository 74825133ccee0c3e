/*
 * Maps the feedback_select_layout resource, a RelativeLayout root with one RecyclerView, onto
 * typed fields. Both inflate overloads end in bind, and bind can also wrap a root inflated
 * elsewhere. It looks the child up by ID and throws before building, so a returned instance holds
 * non-null views.
 */
package com.android.common.feekbacklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.common.feekbacklibrary.R;

public final class FeedbackSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView feedbackSelectRecycleview;

  private FeedbackSelectLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView feedbackSelectRecycleview) {
    this.rootView = rootView;
    this.feedbackSelectRecycleview = feedbackSelectRecycleview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.feedback_select_layout, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackSelectLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // Breaking out of the labeled block records which lookup failed and reaches the single throw,
    // e.g. "Missing required view with ID: feedbackSelectRecycleview".
    missingId: {
      RecyclerView feedbackSelectRecycleview = rootView.findViewById(R.id.feedback_select_recycleview);
      if (feedbackSelectRecycleview == null) {
        missingId = "feedbackSelectRecycleview";
        break missingId;
      }
      return new FeedbackSelectLayoutBinding((RelativeLayout) rootView, feedbackSelectRecycleview
          );
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
