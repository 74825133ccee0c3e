/*
 * Gives typed access to the five child views of crn_common_layout: a status-bar frame, a
 * back-arrow IconFontView, a CtripLoadingLayout, and frames for the title and the fragment.
 * inflate builds R.layout.crn_common_layout and passes the root to bind. bind looks the children
 * up in order and builds the instance only if all are found and the root is a LinearLayout.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.basebusiness.iconfont.IconFontView;
import ctrip.android.minotro.crn.R;
import ctrip.android.reactnative.views.CtripLoadingLayout;

/**
 * Views are looked up with the generic findViewById, so the declared type of each field is a
 * requirement. If the view under an ID has another type, the assignment in bind throws
 * ClassCastException.
 */
public final class CrnCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout crnStatusBarLayout;

  @NonNull
  public final IconFontView leftBtnBackArrow;

  @NonNull
  public final CtripLoadingLayout promotionLoadingContent;

  @NonNull
  public final FrameLayout rnFragmentView;

  @NonNull
  public final FrameLayout rnTitleview;

  private CrnCommonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout crnStatusBarLayout, @NonNull IconFontView leftBtnBackArrow,
      @NonNull CtripLoadingLayout promotionLoadingContent, @NonNull FrameLayout rnFragmentView,
      @NonNull FrameLayout rnTitleview) {
    this.rootView = rootView;
    this.crnStatusBarLayout = crnStatusBarLayout;
    this.leftBtnBackArrow = leftBtnBackArrow;
    this.promotionLoadingContent = promotionLoadingContent;
    this.rnFragmentView = rnFragmentView;
    this.rnTitleview = rnTitleview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrnCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrnCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view below gives the same hierarchy as
    // attaching directly. It also keeps the returned root as the layout's own root view rather
    // than parent.
    View root = inflater.inflate(R.layout.crn_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrnCommonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.crnStatusBarLayout;
      missingId = "crnStatusBarLayout";
      FrameLayout crnStatusBarLayout = rootView.findViewById(id);
      if (crnStatusBarLayout == null) {
        break missingId;
      }

      id = R.id.left_btn_back_arrow;
      missingId = "leftBtnBackArrow";
      IconFontView leftBtnBackArrow = rootView.findViewById(id);
      if (leftBtnBackArrow == null) {
        break missingId;
      }

      id = R.id.promotion_loading_content;
      missingId = "promotionLoadingContent";
      CtripLoadingLayout promotionLoadingContent = rootView.findViewById(id);
      if (promotionLoadingContent == null) {
        break missingId;
      }

      id = R.id.rnFragmentView;
      missingId = "rnFragmentView";
      FrameLayout rnFragmentView = rootView.findViewById(id);
      if (rnFragmentView == null) {
        break missingId;
      }

      id = R.id.rnTitleview;
      missingId = "rnTitleview";
      FrameLayout rnTitleview = rootView.findViewById(id);
      if (rnTitleview == null) {
        break missingId;
      }

      return new CrnCommonLayoutBinding((LinearLayout) rootView, crnStatusBarLayout,
          leftBtnBackArrow, promotionLoadingContent, rnFragmentView, rnTitleview);
    }
    // Reached only by a break, so no binding is ever built for a partially found tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
