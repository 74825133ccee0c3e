/*
 * Binds the imkit_dialog_action_sheet layout, a RelativeLayout root with a Button and a ListView,
 * to final fields. inflate builds the view tree, and bind checks both ids in order. If either
 * lookup returns null, bind throws a NullPointerException with the first missing field name.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitDialogActionSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button menuCancel;

  /**
   * Holds the ListView reference only; no adapter is set on it here.
   */
  @NonNull
  public final ListView menuItems;

  private ImkitDialogActionSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button menuCancel, @NonNull ListView menuItems) {
    this.rootView = rootView;
    this.menuCancel = menuCancel;
    this.menuItems = menuItems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitDialogActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitDialogActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so root is the layout's own root rather than parent, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.imkit_dialog_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitDialogActionSheetBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "menuCancel";
      Button menuCancel = rootView.findViewById(R.id.menu_cancel);
      if (menuCancel == null) {
        break missingId;
      }

      // Reached only when menu_cancel was found; if menu_items is absent the error names
      // menuItems.
      missingId = "menuItems";
      ListView menuItems = rootView.findViewById(R.id.menu_items);
      if (menuItems == null) {
        break missingId;
      }

      return new ImkitDialogActionSheetBinding((RelativeLayout) rootView, menuCancel, menuItems);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
