/*
 * Binds the prompt layout to typed fields: a LinearLayout root holding two TextViews. Callers
 * either use an inflate overload, which passes the new tree to bind, or call bind directly on a
 * tree that is already inflated. bind looks up each child by ID and stops at the first one it
 * cannot find.
 */
package ctrip.android.view.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.view.scan.R;

public final class CommonCpCardScanPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cpCardScanPrpmptBtn;

  @NonNull
  public final TextView cpCardScanPrpmptText;

  private CommonCpCardScanPromptBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cpCardScanPrpmptBtn, @NonNull TextView cpCardScanPrpmptText) {
    this.rootView = rootView;
    this.cpCardScanPrpmptBtn = cpCardScanPrpmptBtn;
    this.cpCardScanPrpmptText = cpCardScanPrpmptText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCpCardScanPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCpCardScanPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // while parent still supplies layout params. Attaching is done by hand on the next lines, so
    // passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_cp_card_scan_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCpCardScanPromptBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingId;
    // missingId is set to each view's name before that view's lookup, so a break leaves it naming
    // the first absent view. When both views are found, the return inside the block skips the
    // throw.
    missingId: {
      missingId = "cpCardScanPrpmptBtn";
      TextView cpCardScanPrpmptBtn = rootView.findViewById(R.id.cp_card_scan_prpmpt_btn);
      if (cpCardScanPrpmptBtn == null) {
        break missingId;
      }

      missingId = "cpCardScanPrpmptText";
      TextView cpCardScanPrpmptText = rootView.findViewById(R.id.cp_card_scan_prpmpt_text);
      if (cpCardScanPrpmptText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException even though both children were found.
      return new CommonCpCardScanPromptBinding((LinearLayout) rootView, cpCardScanPrpmptBtn,
          cpCardScanPrpmptText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
