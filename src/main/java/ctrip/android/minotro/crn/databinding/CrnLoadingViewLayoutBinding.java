/*
 * Binds the crn_loading_view_layout tree, whose root and single required child are both
 * CtripLoadingLayout views. Inflating delegates to bind. bind finds the child by id and builds the
 * holder, or throws a NullPointerException naming the missing field.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;
import ctrip.android.reactnative.views.CtripLoadingLayout;

@SuppressWarnings("all")
public final class CrnLoadingViewLayoutBinding implements ViewBinding {
  @NonNull
  private final CtripLoadingLayout rootView;

  @NonNull
  public final CtripLoadingLayout promotionLoadingContent;

  /**
   * Takes the root and the child as separate arguments, so the two fields stay distinct even
   * though they share a type.
   */
  private CrnLoadingViewLayoutBinding(@NonNull CtripLoadingLayout rootView,
      @NonNull CtripLoadingLayout promotionLoadingContent) {
    this.rootView = rootView;
    this.promotionLoadingContent = promotionLoadingContent;
  }

  @Override
  @NonNull
  public CtripLoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrnLoadingViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrnLoadingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params for the inflated root; adding the root
    // to the parent is left to the attach step below.
    View root = inflater.inflate(R.layout.crn_loading_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrnLoadingViewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "promotionLoadingContent";
      // findViewById also checks the root itself, so if the root carries this id, this field
      // refers to the same object as rootView.
      CtripLoadingLayout promotionLoadingContent = rootView.findViewById(R.id.promotion_loading_content);
      if (promotionLoadingContent == null) {
        break missingId;
      }

      // The root is cast to CtripLoadingLayout; a root of any other type throws a
      // ClassCastException.
      return new CrnLoadingViewLayoutBinding((CtripLoadingLayout) rootView, promotionLoadingContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
