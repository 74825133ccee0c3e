/*
 * Plain holder for one audit log entry: order id, fgId, operator, time, content and description.
 */
package com.Hotel.MinoTro.sender.model.entity.audit;

public class HotelAuditOrderLog {
    public long orderId;
    public int fgId;
    public String operator;
    public String operatTime;
    public String operatContent;
    public String operatDescription;
}
