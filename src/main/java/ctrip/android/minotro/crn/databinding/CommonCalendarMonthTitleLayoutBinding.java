/*
 * Binds the common_calendar_month_title_layout resource, a FrameLayout root with one TextView
 * child. inflate creates the view and passes it to bind, which either finds the text view and
 * constructs the binding or throws.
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

public final class CommonCalendarMonthTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView calendarMonthTitle;

  private CommonCalendarMonthTitleLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView calendarMonthTitle) {
    this.rootView = rootView;
    this.calendarMonthTitle = calendarMonthTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCalendarMonthTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCalendarMonthTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters. Attaching is left to the explicit
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_calendar_month_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCalendarMonthTitleLayoutBinding bind(@NonNull View rootView) {
    // Records the field name of the lookup in progress so the throw below can report it.
    String missingId;
    missingId: {
      missingId = "calendarMonthTitle";
      TextView calendarMonthTitle = (TextView) rootView.findViewById(R.id.calendar_month_title);
      if (calendarMonthTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. Any other root type throws
      // ClassCastException.
      return new CommonCalendarMonthTitleLayoutBinding((FrameLayout) rootView, calendarMonthTitle);
    }
    // Only the single lookup can lead here, so the message always ends in "calendarMonthTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
