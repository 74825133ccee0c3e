/*
 * Binds the imkit_item_pager_image_pure layout, a FrameLayout root holding a PhotoView for the
 * picture and a ProgressBar. inflate builds the tree, and bind finds both children by ID before
 * wrapping them with the root, throwing for the first one missing.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

import uk.co.senab.photoview.PhotoView;

public final class ImkitItemPagerImagePureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * PhotoView comes from the uk.co.senab.photoview library; the lookup assigns into this type, so
   * the page_image view must be one.
   */
  @NonNull
  public final PhotoView pageImage;

  @NonNull
  public final ProgressBar pageLoading;

  private ImkitItemPagerImagePureBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView pageImage, @NonNull ProgressBar pageLoading) {
    this.rootView = rootView;
    this.pageImage = pageImage;
    this.pageLoading = pageLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitItemPagerImagePureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitItemPagerImagePureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root unattached; the parent only supplies layout parameters,
    // and addView below attaches on request.
    View root = inflater.inflate(R.layout.imkit_item_pager_image_pure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitItemPagerImagePureBinding bind(@NonNull View rootView) {
    String missingId;
    // pageImage is searched first, so when neither child is present the message names pageImage.
    missingId: {
      missingId = "pageImage";
      PhotoView pageImage = rootView.findViewById(R.id.page_image);
      if (pageImage == null) {
        break missingId;
      }

      missingId = "pageLoading";
      ProgressBar pageLoading = rootView.findViewById(R.id.page_loading);
      if (pageLoading == null) {
        break missingId;
      }

      return new ImkitItemPagerImagePureBinding((FrameLayout) rootView, pageImage, pageLoading);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
