/*
 * Binds the common_calendar_layout_v2 resource to eleven typed fields under a LinearLayout root.
 * inflate creates the view tree and always finishes by calling bind. bind checks the children one
 * after another in a fixed order and builds the binding only if every one is found. The first view
 * that is missing stops the lookup and raises a NullPointerException that names its field. The
 * fields are final and set once in the constructor, so a binding always refers to the same views
 * it was created with.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;
import ctrip.android.ui.calendar.CtripWeekTitleView;
import ctrip.android.reactnative.views.CtripLoadingLayout;
import ctrip.android.ui.view.scroll.CycleScrollView;

public final class CommonCalendarLayoutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view type with this ID passes bind without a cast.
   */
  @NonNull
  public final View calendarDivider;

  @NonNull
  public final CycleScrollView calendarHoliday;

  @NonNull
  public final ListView calendarList;

  @NonNull
  public final TextView calendarMonthTitle;

  @NonNull
  public final CtripLoadingLayout calendarPartlayout;

  @NonNull
  public final TextView calendarTipTv;

  @NonNull
  public final LinearLayout calendarTipsId;

  @NonNull
  public final FrameLayout calendarTitleHolder;

  @NonNull
  public final CtripWeekTitleView calendarWeekTitleView;

  @NonNull
  public final LinearLayout holidayContainer;

  /**
   * Also a plain View with no cast. A missing view fails bind, but a view of any type is accepted.
   */
  @NonNull
  public final View viewCalendarTitle;

  private CommonCalendarLayoutV2Binding(@NonNull LinearLayout rootView,
      @NonNull View calendarDivider, @NonNull CycleScrollView calendarHoliday,
      @NonNull ListView calendarList, @NonNull TextView calendarMonthTitle,
      @NonNull CtripLoadingLayout calendarPartlayout, @NonNull TextView calendarTipTv,
      @NonNull LinearLayout calendarTipsId, @NonNull FrameLayout calendarTitleHolder,
      @NonNull CtripWeekTitleView calendarWeekTitleView,
      @NonNull LinearLayout holidayContainer, @NonNull View viewCalendarTitle) {
    this.rootView = rootView;
    this.calendarDivider = calendarDivider;
    this.calendarHoliday = calendarHoliday;
    this.calendarList = calendarList;
    this.calendarMonthTitle = calendarMonthTitle;
    this.calendarPartlayout = calendarPartlayout;
    this.calendarTipTv = calendarTipTv;
    this.calendarTipsId = calendarTipsId;
    this.calendarTitleHolder = calendarTitleHolder;
    this.calendarWeekTitleView = calendarWeekTitleView;
    this.holidayContainer = holidayContainer;
    this.viewCalendarTitle = viewCalendarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCalendarLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no container: the root is neither given parent layout parameters
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCalendarLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create layout parameters here. The explicit addView below attaches
    // the view, which keeps bind's argument equal to the inflated root instead of parent. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.common_calendar_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCalendarLayoutV2Binding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // The labelled block lets every failed lookup jump to the single throw below. A successful run
    // returns from inside the block and never reaches the throw.
    missingId: {
      missingId = "calendarDivider";
      // No cast is needed, because the field type matches findViewById's return type.
      View calendarDivider = rootView.findViewById(R.id.calendar_divider);
      if (calendarDivider == null) {
        break missingId;
      }

      missingId = "calendarHoliday";
      CycleScrollView calendarHoliday =
          (CycleScrollView) rootView.findViewById(R.id.calendar_holiday);
      if (calendarHoliday == null) {
        break missingId;
      }

      missingId = "calendarList";
      ListView calendarList = (ListView) rootView.findViewById(R.id.calendar_list);
      if (calendarList == null) {
        break missingId;
      }

      missingId = "calendarMonthTitle";
      TextView calendarMonthTitle = (TextView) rootView.findViewById(R.id.calendar_month_title);
      if (calendarMonthTitle == null) {
        break missingId;
      }

      missingId = "calendarPartlayout";
      CtripLoadingLayout calendarPartlayout =
          (CtripLoadingLayout) rootView.findViewById(R.id.calendar_partlayout);
      if (calendarPartlayout == null) {
        break missingId;
      }

      missingId = "calendarTipTv";
      TextView calendarTipTv = (TextView) rootView.findViewById(R.id.calendar_tip_tv);
      if (calendarTipTv == null) {
        break missingId;
      }

      missingId = "calendarTipsId";
      LinearLayout calendarTipsId = (LinearLayout) rootView.findViewById(R.id.calendar_tips_id);
      if (calendarTipsId == null) {
        break missingId;
      }

      missingId = "calendarTitleHolder";
      FrameLayout calendarTitleHolder =
          (FrameLayout) rootView.findViewById(R.id.calendar_title_holder);
      if (calendarTitleHolder == null) {
        break missingId;
      }

      missingId = "calendarWeekTitleView";
      CtripWeekTitleView calendarWeekTitleView =
          (CtripWeekTitleView) rootView.findViewById(R.id.calendar_week_title_view);
      if (calendarWeekTitleView == null) {
        break missingId;
      }

      missingId = "holidayContainer";
      LinearLayout holidayContainer = (LinearLayout) rootView.findViewById(R.id.holiday_container);
      if (holidayContainer == null) {
        break missingId;
      }

      missingId = "viewCalendarTitle";
      View viewCalendarTitle = rootView.findViewById(R.id.view_calendar_title);
      // This is the last check, so a null here is reported only after all ten earlier views have
      // been found.
      if (viewCalendarTitle == null) {
        break missingId;
      }

      // Constructor arguments follow field order. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new CommonCalendarLayoutV2Binding((LinearLayout) rootView, calendarDivider,
          calendarHoliday, calendarList, calendarMonthTitle, calendarPartlayout, calendarTipTv,
          calendarTipsId, calendarTitleHolder, calendarWeekTitleView, holidayContainer,
          viewCalendarTitle);
    }
    // For example, if calendar_holiday is absent but calendar_divider exists, missingId was last
    // set to "calendarHoliday", and that name completes the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
