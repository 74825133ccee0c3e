/*
 * Binds the common_calendar_layout resource to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up four child views by resource ID before calling the
 * private constructor. A binding is never created with a missing child, because bind throws first.
 * getRoot returns the LinearLayout root that holds all four views, so callers add it to a screen
 * and then use the public fields.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;
import ctrip.android.ui.view.CtripTitleView;
import ctrip.android.reactnative.views.CtripLoadingLayout;

public final class CommonCalendarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView calendarList;

  @NonNull
  public final CtripLoadingLayout calendarPartlayout;

  @NonNull
  public final LinearLayout calendarTipsId;

  @NonNull
  public final CtripTitleView calendarTitle;

  private CommonCalendarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView calendarList, @NonNull CtripLoadingLayout calendarPartlayout,
      @NonNull LinearLayout calendarTipsId, @NonNull CtripTitleView calendarTitle) {
    this.rootView = rootView;
    this.calendarList = calendarList;
    this.calendarPartlayout = calendarPartlayout;
    this.calendarTipsId = calendarTipsId;
    this.calendarTitle = calendarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater build layout parameters suited to
    // parent without attaching the view. Attaching happens separately below, so bind always
    // receives the layout's own root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.common_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCalendarLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is set before each search, so a break leaves the name of the first absent view,
    // and later views are never searched.
    missingId: {
      missingId = "calendarList";
      ListView calendarList = (ListView) rootView.findViewById(R.id.calendar_list);
      if (calendarList == null) {
        break missingId;
      }

      missingId = "calendarPartlayout";
      CtripLoadingLayout calendarPartlayout =
          (CtripLoadingLayout) rootView.findViewById(R.id.calendar_partlayout);
      if (calendarPartlayout == null) {
        break missingId;
      }

      missingId = "calendarTipsId";
      LinearLayout calendarTipsId = (LinearLayout) rootView.findViewById(R.id.calendar_tips_id);
      if (calendarTipsId == null) {
        break missingId;
      }

      missingId = "calendarTitle";
      CtripTitleView calendarTitle = (CtripTitleView) rootView.findViewById(R.id.calendar_title);
      if (calendarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new CommonCalendarLayoutBinding((LinearLayout) rootView, calendarList,
          calendarPartlayout, calendarTipsId, calendarTitle);
    }
    // Reached only through a break. A layout without calendar_partlayout gives "Missing required
    // view with ID: calendarPartlayout", which names the field, not the resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
