/*
 * Gives typed access to the six child views of the net-data-fail default error layout. Each
 * inflate overload builds the tree from R.layout.common_load_error_layout_net_data_fail_default
 * and hands the root to bind. bind finds every child by resource ID in a fixed order and only then
 * calls the private constructor. bind also works on a tree inflated elsewhere, as long as the tree
 * holds all six IDs and its root is a LinearLayout.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;

public final class CommonLoadErrorLayoutNetDataFailDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listviewErrorDialContent;

  @NonNull
  public final TextView listviewErrorDialText;

  @NonNull
  public final ImageView listviewErrorPic;

  @NonNull
  public final RelativeLayout loadLayoutDailBtn;

  @NonNull
  public final TextView loadLayoutErrorText;

  @NonNull
  public final TextView loadLayoutRefreashBtn;

  private CommonLoadErrorLayoutNetDataFailDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listviewErrorDialContent, @NonNull TextView listviewErrorDialText,
      @NonNull ImageView listviewErrorPic, @NonNull RelativeLayout loadLayoutDailBtn,
      @NonNull TextView loadLayoutErrorText, @NonNull TextView loadLayoutRefreashBtn) {
    this.rootView = rootView;
    this.listviewErrorDialContent = listviewErrorDialContent;
    this.listviewErrorDialText = listviewErrorDialText;
    this.listviewErrorPic = listviewErrorPic;
    this.loadLayoutDailBtn = loadLayoutDailBtn;
    this.loadLayoutErrorText = loadLayoutErrorText;
    this.loadLayoutRefreashBtn = loadLayoutRefreashBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadErrorLayoutNetDataFailDefaultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadErrorLayoutNetDataFailDefaultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit parent
    // while keeping the new tree unattached. When attachToParent is true the caller must supply a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.common_load_error_layout_net_data_fail_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadErrorLayoutNetDataFailDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.listview_error_dial_content;
      missingId = "listviewErrorDialContent";
      LinearLayout listviewErrorDialContent = rootView.findViewById(id);
      if (listviewErrorDialContent == null) {
        break missingId;
      }

      id = R.id.listview_error_dial_text;
      missingId = "listviewErrorDialText";
      TextView listviewErrorDialText = rootView.findViewById(id);
      if (listviewErrorDialText == null) {
        break missingId;
      }

      id = R.id.listview_error_pic;
      missingId = "listviewErrorPic";
      ImageView listviewErrorPic = rootView.findViewById(id);
      if (listviewErrorPic == null) {
        break missingId;
      }

      id = R.id.load_layout_dail_btn;
      missingId = "loadLayoutDailBtn";
      RelativeLayout loadLayoutDailBtn = rootView.findViewById(id);
      if (loadLayoutDailBtn == null) {
        break missingId;
      }

      id = R.id.load_layout_error_text;
      missingId = "loadLayoutErrorText";
      TextView loadLayoutErrorText = rootView.findViewById(id);
      if (loadLayoutErrorText == null) {
        break missingId;
      }

      id = R.id.load_layout_refreash_btn;
      missingId = "loadLayoutRefreashBtn";
      TextView loadLayoutRefreashBtn = rootView.findViewById(id);
      if (loadLayoutRefreashBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a tree with another root type
      // fails here with a ClassCastException even though every child was found.
      return new CommonLoadErrorLayoutNetDataFailDefaultBinding((LinearLayout) rootView,
          listviewErrorDialContent, listviewErrorDialText, listviewErrorPic, loadLayoutDailBtn,
          loadLayoutErrorText, loadLayoutRefreashBtn);
    }
    // Reached only through a break, so the message names the first absent view. For example, it
    // reads "Missing required view with ID: listviewErrorPic" when the first two lookups succeed
    // and the third returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
