/*
 * Binds the common_holiday_item resource: a FrameLayout root holding one TextView. inflate
 * inflates the layout, optionally attaches it, and passes the root to bind. bind either finds
 * holiday_text and builds the binding or throws, so every binding has a non-null holidayText.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;

public final class CommonHolidayItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView holidayText;

  private CommonHolidayItemBinding(@NonNull FrameLayout rootView, @NonNull TextView holidayText) {
    this.rootView = rootView;
    this.holidayText = holidayText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHolidayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHolidayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters. The explicit addView below attaches the
    // root, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_holiday_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHolidayItemBinding bind(@NonNull View rootView) {
    // Set before the lookup so the throw below can name the field that was not found.
    String missingId;
    missingId: {
      missingId = "holidayText";
      TextView holidayText = (TextView) rootView.findViewById(R.id.holiday_text);
      if (holidayText == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other type throws ClassCastException.
      return new CommonHolidayItemBinding((FrameLayout) rootView, holidayText);
    }
    // With only one lookup, a failure always gives "Missing required view with ID: holidayText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
