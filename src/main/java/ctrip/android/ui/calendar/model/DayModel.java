/*
 * State of one calendar cell: its date, selection, enablement, range-end flags and optional
 * display config.
 */
package ctrip.android.ui.calendar.model;

import java.io.Serializable;
import java.util.Calendar;

public class DayModel implements Serializable{
    public Calendar calendar ;
    public boolean isSelect ;
    public boolean isAble;
    public boolean isEmpty = false;
    public boolean isStartDay,isEndDay;
    public DayConfig dayConfig;

    /**
     * Builds a placeholder with a null calendar, which DatePagerDayView hides as INVISIBLE.
     */
    public static DayModel getEmptyModel(){
        final DayModel emptyModel = new DayModel();
        emptyModel.isEmpty = true;
        return emptyModel;
    }
}
