/*
 * Wraps the common_calendar_trangle_view resource around its LinearLayout root and exposes no
 * child views. inflate inflates the layout, optionally attaches it to parent, and passes the root
 * to bind. bind only checks the root for null and casts it.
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

public final class CommonCalendarTrangleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommonCalendarTrangleViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCalendarTrangleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCalendarTrangleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout's own root, not parent, reaches bind.
    // Attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.common_calendar_trangle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCalendarTrangleViewBinding bind(@NonNull View rootView) {
    // This check is the only one bind makes. A null root throws with the message "rootView",
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new CommonCalendarTrangleViewBinding((LinearLayout) rootView);
  }
}
