/*
 * Wraps the dialog layout imkit_dialog_person_detail_more so callers get its four Button children
 * as typed final fields instead of repeated lookups. Either inflate overload turns the layout
 * resource into a view tree and hands it to bind. bind resolves each button by ID, casts the root
 * to LinearLayout and builds the holder. bind can also be called directly on a view tree that
 * already exists. Once built, the binding keeps no other state and never looks the views up again.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitDialogPersonDetailMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button moreBlacklist;

  @NonNull
  public final Button moreCancel;

  @NonNull
  public final Button moreDelete;

  @NonNull
  public final Button moreRemark;

  private ImkitDialogPersonDetailMoreBinding(@NonNull LinearLayout rootView,
      @NonNull Button moreBlacklist, @NonNull Button moreCancel, @NonNull Button moreDelete,
      @NonNull Button moreRemark) {
    this.rootView = rootView;
    this.moreBlacklist = moreBlacklist;
    this.moreCancel = moreCancel;
    this.moreDelete = moreDelete;
    this.moreRemark = moreRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitDialogPersonDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitDialogPersonDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned View as the layout's own root rather
    // than the parent, so bind below receives the LinearLayout. When a parent is given, the
    // inflater still uses it to build the root's layout params.
    View root = inflater.inflate(R.layout.imkit_dialog_person_detail_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitDialogPersonDetailMoreBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that could not be found.
    String missingName;
    // Each lookup records its field name first, so a break out of the labeled block leaves
    // missingName naming the first absent button. For example, if more_cancel is absent the
    // message ends in moreCancel, and more_delete and more_remark are never searched.
    missingId: {
      missingName = "moreBlacklist";
      Button moreBlacklist = (Button) rootView.findViewById(R.id.more_blacklist);
      if (moreBlacklist == null) {
        break missingId;
      }

      missingName = "moreCancel";
      Button moreCancel = (Button) rootView.findViewById(R.id.more_cancel);
      if (moreCancel == null) {
        break missingId;
      }

      missingName = "moreDelete";
      Button moreDelete = (Button) rootView.findViewById(R.id.more_delete);
      if (moreDelete == null) {
        break missingId;
      }

      missingName = "moreRemark";
      Button moreRemark = (Button) rootView.findViewById(R.id.more_remark);
      if (moreRemark == null) {
        break missingId;
      }

      // The cast assumes the given root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ImkitDialogPersonDetailMoreBinding((LinearLayout) rootView, moreBlacklist,
          moreCancel, moreDelete, moreRemark);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
