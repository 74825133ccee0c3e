/*
 * Gson request body for an audit step on one order, with every field marked @Expose; under Gson's
 * default naming the field names are the JSON keys, so fgid and isPrepayQuickcheckIn differ in
 * spelling from the matching AuditOrderEntity fields.
 */
package com.Hotel.MinoTro.sender.model.entity.audit;

import com.google.gson.annotations.Expose;

import java.math.BigDecimal;

public class OrderAuditRequestModel {
    @Expose
    public int hotelId;
    @Expose
    public long orderId;
    @Expose
    public String checkInDate;
    @Expose
    public String checkOutDate;
    @Expose
    public String clientName;
    @Expose
    public int actionType;
    @Expose
    public String reCheck;
    @Expose
    public String reCheckReason;
    @Expose
    public boolean isPrepayQuickcheckIn;
    @Expose
    public int fgid;
    @Expose
    public String confirmNo;
    @Expose
    public BigDecimal extFee;
    @Expose
    public String roomNo;
}
