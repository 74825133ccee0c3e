package ctrip.base.ui.ctcalendar.model;

import java.io.Serializable;

/**
 * The area above the confirm button: laid out vertically or not, and how many dates are chosen in multiple selection.
 */
public class ConfirmTopInfoModel implements Serializable {
    public boolean isShowVertical;
    /**
     * The number of dates chosen; it only has meaning in multiple selection.
     */
    public int multipleSelectedCount;
}
