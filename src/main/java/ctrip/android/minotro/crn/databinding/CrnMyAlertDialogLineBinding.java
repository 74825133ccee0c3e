/*
 * Binds the crn_my_alert_dialog_line layout, which has no named children. Its root is held as a
 * plain View, so bind only rejects null and never casts.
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
public final class CrnMyAlertDialogLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CrnMyAlertDialogLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CrnMyAlertDialogLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrnMyAlertDialogLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it gains the new root only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.crn_my_alert_dialog_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrnMyAlertDialogLineBinding bind(@NonNull View rootView) {
    // Nothing else in bind touches rootView, so without this check a null root would be stored and
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CrnMyAlertDialogLineBinding(rootView);
  }
}
