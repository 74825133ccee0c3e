package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;
import ctrip.android.ui.view.text.CtripDateTextView;
import ctrip.android.ui.view.text.CtripTextView;

/**
 * Binds the depart and arrive label and value views plus their row container; all five must be
 * present.
 */
public final class CommonCalendarTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CtripTextView calendarArriveLabel;

  @NonNull
  public final CtripDateTextView calendarArriveValue;

  @NonNull
  public final CtripTextView calendarDepartLabel;

  @NonNull
  public final CtripDateTextView calendarDepartValue;

  @NonNull
  public final LinearLayout calendarRounddateLayout;

  private CommonCalendarTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CtripTextView calendarArriveLabel,
      @NonNull CtripDateTextView calendarArriveValue, @NonNull CtripTextView calendarDepartLabel,
      @NonNull CtripDateTextView calendarDepartValue,
      @NonNull LinearLayout calendarRounddateLayout) {
    this.rootView = rootView;
    this.calendarArriveLabel = calendarArriveLabel;
    this.calendarArriveValue = calendarArriveValue;
    this.calendarDepartLabel = calendarDepartLabel;
    this.calendarDepartValue = calendarDepartValue;
    this.calendarRounddateLayout = calendarRounddateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCalendarTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCalendarTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens after inflation so bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.common_calendar_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCalendarTabLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Arrive views are looked up before depart views, so when both are missing the exception names
    // an arrive field.
    missingId: {
      missingId = "calendarArriveLabel";
      CtripTextView calendarArriveLabel =
          (CtripTextView) rootView.findViewById(R.id.calendar_arrive_label);
      if (calendarArriveLabel == null) {
        break missingId;
      }

      missingId = "calendarArriveValue";
      CtripDateTextView calendarArriveValue =
          (CtripDateTextView) rootView.findViewById(R.id.calendar_arrive_value);
      if (calendarArriveValue == null) {
        break missingId;
      }

      missingId = "calendarDepartLabel";
      CtripTextView calendarDepartLabel =
          (CtripTextView) rootView.findViewById(R.id.calendar_depart_label);
      if (calendarDepartLabel == null) {
        break missingId;
      }

      missingId = "calendarDepartValue";
      CtripDateTextView calendarDepartValue =
          (CtripDateTextView) rootView.findViewById(R.id.calendar_depart_value);
      if (calendarDepartValue == null) {
        break missingId;
      }

      missingId = "calendarRounddateLayout";
      LinearLayout calendarRounddateLayout =
          (LinearLayout) rootView.findViewById(R.id.calendar_rounddate_layout);
      if (calendarRounddateLayout == null) {
        break missingId;
      }

      // Root must be a LinearLayout, or the cast throws after the lookups pass.
      return new CommonCalendarTabLayoutBinding((LinearLayout) rootView, calendarArriveLabel,
          calendarArriveValue, calendarDepartLabel, calendarDepartValue, calendarRounddateLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
