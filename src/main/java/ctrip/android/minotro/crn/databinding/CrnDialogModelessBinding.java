/*
 * Gives typed access to the single ProgressBar of R.layout.crn_dialog_modeless. inflate builds
 * that layout and passes the root to bind. bind finds the progressbar ID and wraps it together
 * with the root, cast to LinearLayout.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;

public final class CrnDialogModelessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  private CrnDialogModelessBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrnDialogModelessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrnDialogModelessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crn_dialog_modeless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrnDialogModelessBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.progressbar;
      missingId = "progressbar";
      // If the ID is absent the block is left and the exception reports "progressbar"; there is no
      // fallback view.
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even after the progress
      // bar was found.
      return new CrnDialogModelessBinding((LinearLayout) rootView, progressbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
