/*
 * Inflates or binds the imkit_fragment_share_list layout and keeps typed references to its
 * LinearLayout root and four child views. Among them is a PullToRefreshLayout and a RecyclerView
 * found under separate IDs. inflate inflates detached and calls bind. bind checks the IDs in field
 * order and either builds the object or throws a NullPointerException naming the first missing
 * field.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.pulltorefresh.PullToRefreshLayout;

public final class ImkitFragmentShareListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ImageView shareListBack;

  /**
   * Assigned straight from the generic findViewById in bind. A view of another class under
   * share_list_ptr_layout causes a ClassCastException there.
   */
  @NonNull
  public final PullToRefreshLayout shareListPtrLayout;

  /**
   * Looked up by its own ID from the root, not from shareListPtrLayout, so the field is set
   * wherever it sits in the tree under the root.
   */
  @NonNull
  public final RecyclerView shareListView;

  private ImkitFragmentShareListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTitle, @NonNull ImageView shareListBack,
      @NonNull PullToRefreshLayout shareListPtrLayout, @NonNull RecyclerView shareListView) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.shareListBack = shareListBack;
    this.shareListPtrLayout = shareListPtrLayout;
    this.shareListView = shareListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitFragmentShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitFragmentShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout's root for bind. parent only
    // provides layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.imkit_fragment_share_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitFragmentShareListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    String missingId;
    // Any null lookup breaks to the throw below, so the return is reached only when all four views
    // exist.
    missingId: {
      missingId = "rlTitle";
      RelativeLayout rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      missingId = "shareListBack";
      ImageView shareListBack = rootView.findViewById(R.id.share_list_back);
      if (shareListBack == null) {
        break missingId;
      }

      missingId = "shareListPtrLayout";
      PullToRefreshLayout shareListPtrLayout = rootView.findViewById(R.id.share_list_ptr_layout);
      if (shareListPtrLayout == null) {
        break missingId;
      }

      missingId = "shareListView";
      RecyclerView shareListView = rootView.findViewById(R.id.share_list_view);
      if (shareListView == null) {
        break missingId;
      }

      // The cast here means rootView must be a LinearLayout, or bind throws ClassCastException
      // after all lookups succeed.
      return new ImkitFragmentShareListBinding((LinearLayout) rootView, rlTitle, shareListBack,
          shareListPtrLayout, shareListView);
    }
    // Example: a layout lacking share_list_back gives "Missing required view with ID:
    // shareListBack". share_list_ptr_layout and share_list_view are then never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
