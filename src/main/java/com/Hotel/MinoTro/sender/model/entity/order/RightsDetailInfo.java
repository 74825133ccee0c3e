/*
 * Per-date detail of a right: a date and time label, a count, an enabled flag and a confirmed
 * count, which start at zero or false.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import java.io.Serializable;

public class RightsDetailInfo implements Serializable {
    private static final long serialVersionUID = -4711615358177304364L;
    public String dateTimeInfo;
    public int count = 0;
    public boolean enabled = false;
    public int confirmCount = 0;
}
