/*
 * Wraps the crn_fragment_layout view tree in a typed holder that exposes its FrameLayout root, the
 * rnRootContainer frame and the top holder view. Both inflate overloads lead into bind. bind looks
 * up each child by resource id and builds the holder only when every child is found; otherwise it
 * throws.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;

@SuppressWarnings("all")
public final class CrnFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rnRootContainer;

  @NonNull
  public final View topHolderView;

  /**
   * Private, so the shown code creates instances only through bind, which has already checked that
   * each view is non-null.
   */
  private CrnFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rnRootContainer, @NonNull View topHolderView) {
    this.rootView = rootView;
    this.rnRootContainer = rnRootContainer;
    this.topHolderView = topHolderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrnFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrnFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent, when given, only supplies layout params. Attaching is
    // done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.crn_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrnFragmentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "rnRootContainer";
      FrameLayout rnRootContainer = rootView.findViewById(R.id.rnRootContainer);
      if (rnRootContainer == null) {
        break missingId;
      }

      missingId = "topHolderView";
      View topHolderView = rootView.findViewById(R.id.top_holder_view);
      if (topHolderView == null) {
        break missingId;
      }

      return new CrnFragmentLayoutBinding((FrameLayout) rootView, rnRootContainer, topHolderView);
    }
    // The message names the field rather than the resource id. For example, a layout without
    // top_holder_view fails with "Missing required view with ID: topHolderView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
