/*
 * Wraps the common_list_view_loading_indicator resource around its LinearLayout root, with no
 * child views exposed. inflate inflates the layout and can attach it to a parent. It then passes
 * the root to bind, which checks for null and casts.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;

public final class CommonListViewLoadingIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommonListViewLoadingIndicatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListViewLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListViewLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root. Attaching is done only
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_list_view_loading_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListViewLoadingIndicatorBinding bind(@NonNull View rootView) {
    // Without child lookups, this check alone catches a null root, and the exception message is
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new CommonListViewLoadingIndicatorBinding((LinearLayout) rootView);
  }
}
