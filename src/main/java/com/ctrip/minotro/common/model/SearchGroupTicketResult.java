/*
 * Response model extending ApiResult whose payload under the JSON key Data carries a ticket's
 * availability, price and numeric status.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchGroupTicketResult extends ApiResult {
    /**
     * Each status is a distinct power of two, so TicketStatus can be tested against them with a
     * bitwise AND; no constant here uses 0x40.
     */
    public final static int TICKET_STATUS_AVAILABLE = 0x01; //可用
    public final static int TICKET_STATUS_LOCKED = 0x02; //已入住
    public final static int TICKET_STATUS_EXPIRED = 0x04; //已过期
    public final static int TICKET_STATUS_UNAVAILABLE = 0x08; //不可用
    public final static int TICKET_STATUS_REFUNDING = 0x10; //退款中
    public final static int TICKET_STATUS_REFUNDED = 0x20; //已退款
    public final static int TICKET_STATUS_USED = 0x80; //已使用
    public final static int TICKET_STATUS_BOOKED = 0x100; //已预定

    @Expose
    @SerializedName(value = "Data")
    public Data data;

    public static class Data {
        public String AvailableDateDesc;//初步估计：可用时间
        public boolean IsCanUsed;//初步估计：电子票可用
        public int AvailableNum;//初步估计：可用张数
        public String SalesPrice;//初步估计：销售价
        public int Ver;//初步估计：版本
        public int VendorId;//初步估计：供应商ID
        public int TicketStatus;//初步估计：电子票状态 0x01:可用；0x04:已过期；0x08:作废或不可用；0x80:已使用
        public String ProductName;//初步估计：产品名称
    }
}
