/*
 * Wraps the common_calendar_popup resource, whose LinearLayout root is the only view the binding
 * keeps. inflate creates the view tree and passes its root to bind, which checks it and wraps it.
 * No child views are looked up.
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

public final class CommonCalendarPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommonCalendarPopupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCalendarPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCalendarPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching is done explicitly below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_calendar_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCalendarPopupBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the only guard, so a null root throws
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-LinearLayout root throws ClassCastException here.
    return new CommonCalendarPopupBinding((LinearLayout) rootView);
  }
}
