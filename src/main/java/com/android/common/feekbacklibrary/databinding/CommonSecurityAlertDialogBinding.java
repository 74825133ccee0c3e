/*
 * Inflates or wraps a layout whose root is a LinearLayout and keeps a final reference to one
 * required TextView found by ID. Both inflate overloads pass the new tree to bind, which returns
 * the object when that view exists and otherwise throws NullPointerException naming
 * securityAlertOk.
 */
package com.android.common.feekbacklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.feekbacklibrary.R;

public final class CommonSecurityAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView securityAlertOk;

  private CommonSecurityAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView securityAlertOk) {
    this.rootView = rootView;
    this.securityAlertOk = securityAlertOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSecurityAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSecurityAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the addView below does it once when asked, and a
    // non-null parent still shapes the layout parameters.
    View root = inflater.inflate(R.layout.common_security_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSecurityAlertDialogBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "securityAlertOk";
      TextView securityAlertOk = rootView.findViewById(R.id.security_alert_ok);
      if (securityAlertOk == null) {
        break missingId;
      }

      // Reached only when the lookup found the view; the cast requires the root to be a
      // LinearLayout.
      return new CommonSecurityAlertDialogBinding((LinearLayout) rootView, securityAlertOk);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
