/*
 * Binds the crn_my_alert_dialog_line_vertical layout, a root-only tree held as a plain View. bind
 * therefore needs no lookups and fails only on a null root.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;

@SuppressWarnings("all")
public final class CrnMyAlertDialogLineVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CrnMyAlertDialogLineVerticalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CrnMyAlertDialogLineVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrnMyAlertDialogLineVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and the parent only supplies its layout params. The root
    // joins the parent on the next branch only if attaching was asked for, and that branch needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.crn_my_alert_dialog_line_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrnMyAlertDialogLineVerticalBinding bind(@NonNull View rootView) {
    // This check is the sole guard against null, because the root is stored as a plain View with
    // no cast and no child lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CrnMyAlertDialogLineVerticalBinding(rootView);
  }
}
