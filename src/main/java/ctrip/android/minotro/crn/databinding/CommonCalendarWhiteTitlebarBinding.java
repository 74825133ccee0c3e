/*
 * Wraps the common_calendar_white_titlebar resource, whose root is itself a CtripTitleView, so
 * getRoot returns that type directly. inflate inflates the layout, optionally attaches it, and
 * passes the root to bind. bind only checks the root for null and casts it.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;
import ctrip.android.ui.view.CtripTitleView;

public final class CommonCalendarWhiteTitlebarBinding implements ViewBinding {
  @NonNull
  private final CtripTitleView rootView;

  private CommonCalendarWhiteTitlebarBinding(@NonNull CtripTitleView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CtripTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCalendarWhiteTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the title bar unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCalendarWhiteTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but attaches only through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.common_calendar_white_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCalendarWhiteTitlebarBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView". No child views are searched.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast makes the layout's root type a requirement: any root other than CtripTitleView
    // throws ClassCastException.
    return new CommonCalendarWhiteTitlebarBinding((CtripTitleView) rootView);
  }
}
