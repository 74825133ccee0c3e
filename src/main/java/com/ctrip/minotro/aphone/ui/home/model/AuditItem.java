/*
 * Data holder for an order awaiting check-in audit, with its guest, room, date and payment
 * details. AuditCheckFGDialog reads clientName, confirmNo, orderId, otoken, hotel and fgid to
 * build its check-in request.
 */
package com.ctrip.minotro.aphone.ui.home.model;

import common.android.sender.retrofit2.lang.RetGMTCalendar;

import java.util.List;

public class AuditItem {
    public String roomNo;
    public String confirmNo;
    public String clientName;

    /**
     * The order id here is spelled orderId, while in AuditRoomEntity it is orderid.
     */
    public long orderId;
    public int hotel;
    public int checkInStatus;
    public int orderstatus;
    public String checkInType;
    public String roomName;
    public int nights;

    public int fgid;
    public String otoken;
    public boolean enableAudit;
    public List<AuditRoomEntity> rooms;

    public RetGMTCalendar bookingDate;
    public RetGMTCalendar arrival;
    public RetGMTCalendar departure;
    public String arrivalEarliest; //最早到店
    public String arrivalLatest; //最晚到店
    public String paymentType;
    public int roomCount;
    public int guestCount;

    public boolean isCreditOrder;   //是否信用住
    public boolean earlyMorningOrder;       //是否凌晨单

    /**
     * This inner class is not static, so creating an instance needs an enclosing AuditItem.
     */
    public class AuditRoomEntity {
        public String roomNo;
        public String confirmNo;
        public String clientName;

        public long orderid;
        public int hotel;
        public int checkInStatus;
        public String checkInType;

        public int fgid;
        public boolean enableAudit;
    }
}
