package ctrip.base.ui.ctcalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ctrip.base.ui.ctcalendar.util.CtripCalendarLogUtil;
import ctrip.business.sotp.CtripBussinessExchangeModel;

/**
 * The calendar as a dialog over the calling screen (the model's layer-as-dialog mode). Its arguments are those
 * CalendarSelectActivity takes: the exchange model builder under "CtripBussinessExchangeModel", whose extra bundle
 * holds the calendar model. It shows the calendar fragment the model names (the single-date one by default) and
 * closes when that fragment is done with it (CtripCalendarDialogDelegate); the picked dates reach the caller through
 * the fragment's own callbacks, as in the other modes.
 */
public class CtripCalendarDialog extends DialogFragment implements CtripCalendarDialogDelegate {

    private CtripCalendarViewBase calendarFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A bare container with a generated id, so the calendar fragment has a view id to be added
        // into.
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(View.generateViewId());
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        CtripCalendarModel calendarModel = null;
        // Missing arguments or a missing builder leave the model null, and the dialog closes
        // below.
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = args == null ? null
                : args.getParcelable("CtripBussinessExchangeModel");
        if (builder != null) {
            Bundle extra = builder.create().getExtraBundle();
            if (extra != null) {
                // Read with the same key CalendarSelectActivity uses, so one argument bundle
                // serves both hosts.
                calendarModel = (CtripCalendarModel) extra.get(CalendarSelectActivity.KEY_CALENDAR_MODEL);
            }
        }
        // Without a model there is nothing to show, so the failure is logged and the dialog
        // closes.
        if (calendarModel == null) {
            CtripCalendarLogUtil.logOpenCalendarFail("dialog", "CtripCalendarDialog", "calendar model is null");
            dismissAllowingStateLoss();
            return;
        }
        Class<?> calendarViewClass = calendarModel.getCalendarFragment();
        try {
            // Any failure here closes the dialog: no usable no-arg constructor, or a class that is
            // not a CtripCalendarViewBase (ClassCastException).
            calendarFragment = calendarViewClass == null ? new CtripCalendarViewForSingle()
                    : (CtripCalendarViewBase) calendarViewClass.newInstance();
        } catch (Exception e) {
            CtripCalendarLogUtil.logOpenCalendarFail("dialog", "CtripCalendarDialog", e.toString());
            dismissAllowingStateLoss();
            return;
        }
        // The fragment gets the dialog's own arguments, so it reads the same model.
        calendarFragment.setArguments(args);
        calendarFragment.setOpenViewCalendar(true);
        // Lets the fragment close this dialog through dismissCalendar.
        calendarFragment.setCalendarDialogDelegate(this);
        getChildFragmentManager().beginTransaction()
                .add(view.getId(), calendarFragment, calendarFragment.getTagName())
                .commitAllowingStateLoss();
    }

    @Override
    public void dismissCalendar() {
        // Allowing state loss so closing after the host saved its state does not throw.
        dismissAllowingStateLoss();
    }
}
