/*
 * Binds the action sheet menu item layout, whose root is itself a TextView and whose only field is
 * looked up by the platform id android.R.id.text1.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitActionSheetMenuItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ImkitActionSheetMenuItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitActionSheetMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitActionSheetMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imkit_action_sheet_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitActionSheetMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    int id;
    String missingField;
    missingId: {
      // The id comes from the Android framework's R, not this module's.
      id = android.R.id.text1;
      missingField = "text1";
      // findViewById on a plain TextView matches only the view itself, so whenever this bind
      // returns, text1 is the very same object as rootView; a ViewGroup root holding a text1 child
      // fails the cast below instead.
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      return new ImkitActionSheetMenuItemBinding((TextView) rootView, text1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
