/*
 * Binds the crn_layout_uri_handler_activity layout, which has no named child views. The binding
 * only holds its LinearLayout root, so bind is just a null check and a cast.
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

@SuppressWarnings("all")
public final class CrnLayoutUriHandlerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CrnLayoutUriHandlerActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrnLayoutUriHandlerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrnLayoutUriHandlerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crn_layout_uri_handler_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrnLayoutUriHandlerActivityBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here, so this explicit check is what rejects a null
    // root instead of storing it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws a ClassCastException rather than being bound.
    return new CrnLayoutUriHandlerActivityBinding((LinearLayout) rootView);
  }
}
