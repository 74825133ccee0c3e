/*
 * Binds the rn_activity_common tree: a CRNContainerLayout root holding another CRNContainerLayout,
 * three FrameLayouts and a CtripLoadingLayout. The inflate overloads delegate to bind, which looks
 * up the five children in field order. The first missing child ends the lookup with a
 * NullPointerException carrying that field's name. The holder is created only when all five are
 * present and the root casts to CRNContainerLayout.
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
import ctrip.android.reactnative.CRNContainerLayout;
import ctrip.android.reactnative.views.CtripLoadingLayout;

@SuppressWarnings("all")
public final class RnActivityCommonBinding implements ViewBinding {
  @NonNull
  private final CRNContainerLayout rootView;

  @NonNull
  public final CRNContainerLayout crnContainerCcl;

  @NonNull
  public final FrameLayout crnContentRl;

  @NonNull
  public final CtripLoadingLayout promotionLoadingContent;

  @NonNull
  public final FrameLayout rnFragmentView;

  @NonNull
  public final FrameLayout transparentTempFl;

  /**
   * Private, so outside code gets instances only from bind or inflate, both of which run the full
   * set of lookups first.
   */
  private RnActivityCommonBinding(@NonNull CRNContainerLayout rootView,
      @NonNull CRNContainerLayout crnContainerCcl, @NonNull FrameLayout crnContentRl,
      @NonNull CtripLoadingLayout promotionLoadingContent, @NonNull FrameLayout rnFragmentView,
      @NonNull FrameLayout transparentTempFl) {
    this.rootView = rootView;
    this.crnContainerCcl = crnContainerCcl;
    this.crnContentRl = crnContentRl;
    this.promotionLoadingContent = promotionLoadingContent;
    this.rnFragmentView = rnFragmentView;
    this.transparentTempFl = transparentTempFl;
  }

  @Override
  @NonNull
  public CRNContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RnActivityCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RnActivityCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means a given parent only contributes layout params; the explicit addView
    // on the next branch is the only place the root gets attached.
    View root = inflater.inflate(R.layout.rn_activity_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RnActivityCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "crnContainerCcl";
      // findViewById also matches the root itself, so if the root carries this id, crnContainerCcl
      // is the same object as rootView.
      CRNContainerLayout crnContainerCcl = rootView.findViewById(R.id.crn_container_ccl);
      if (crnContainerCcl == null) {
        break missingId;
      }

      missingId = "crnContentRl";
      FrameLayout crnContentRl = rootView.findViewById(R.id.crn_content_rl);
      if (crnContentRl == null) {
        break missingId;
      }

      // Because the field name is assigned before each lookup, the error always names the view
      // that failed. If only promotion_loading_content is absent, the message reads "Missing
      // required view with ID: promotionLoadingContent".
      missingId = "promotionLoadingContent";
      CtripLoadingLayout promotionLoadingContent = rootView.findViewById(R.id.promotion_loading_content);
      if (promotionLoadingContent == null) {
        break missingId;
      }

      missingId = "rnFragmentView";
      FrameLayout rnFragmentView = rootView.findViewById(R.id.rnFragmentView);
      if (rnFragmentView == null) {
        break missingId;
      }

      missingId = "transparentTempFl";
      FrameLayout transparentTempFl = rootView.findViewById(R.id.transparent_temp_fl);
      if (transparentTempFl == null) {
        break missingId;
      }

      // The root cast requires a CRNContainerLayout root; any other root type throws a
      // ClassCastException here, after all five lookups have succeeded.
      return new RnActivityCommonBinding((CRNContainerLayout) rootView, crnContainerCcl,
          crnContentRl, promotionLoadingContent, rnFragmentView, transparentTempFl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
