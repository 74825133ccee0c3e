/*
 * Serializable whitelist entry that pairs two master hotel ids, one held as a String and one as an
 * int, with change times and a remark.
 */
package com.Hotel.MinoTro.sender.model.entity;

import java.io.Serializable;

public class EbkQunarLoginWhitesEntity implements Serializable{

    private static final long serialVersionUID = -2573814771565289064L;
    public String qunarMasterHotelId;
    public int ctripMasterHotelId;
    public String datachangeLasttime;
    public String datachangeCreateTime;
    public String remark;
}
