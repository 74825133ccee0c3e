/*
 * Gives typed access to the picture and the error text of the no-data style 2 layout. inflate
 * builds the tree from R.layout.common_load_error_layout_nodata_style_2 and passes its root to
 * bind. bind looks up both children by ID and builds the instance only when both are present.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;

public final class CommonLoadErrorLayoutNodataStyle2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listviewErrorPic;

  @NonNull
  public final TextView loadLayoutErrorText;

  private CommonLoadErrorLayoutNodataStyle2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView listviewErrorPic, @NonNull TextView loadLayoutErrorText) {
    this.rootView = rootView;
    this.listviewErrorPic = listviewErrorPic;
    this.loadLayoutErrorText = loadLayoutErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadErrorLayoutNodataStyle2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the new root unattached and without container layout params, so the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadErrorLayoutNodataStyle2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_load_error_layout_nodata_style_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadErrorLayoutNodataStyle2Binding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    String missingId;
    missingId: {
      // Lookups run in this order, so if both views are absent the exception names
      // listviewErrorPic, the first one tried.
      id = R.id.listview_error_pic;
      missingId = "listviewErrorPic";
      ImageView listviewErrorPic = rootView.findViewById(id);
      if (listviewErrorPic == null) {
        break missingId;
      }

      id = R.id.load_layout_error_text;
      missingId = "loadLayoutErrorText";
      TextView loadLayoutErrorText = rootView.findViewById(id);
      if (loadLayoutErrorText == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to pass. findViewById also checks the
      // root, so a matching ID on the root counts as found.
      return new CommonLoadErrorLayoutNodataStyle2Binding((LinearLayout) rootView, listviewErrorPic,
          loadLayoutErrorText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
