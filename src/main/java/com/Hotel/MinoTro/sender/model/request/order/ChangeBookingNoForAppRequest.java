/*
 * Request to change an order's booking number. @Expose marks the fields Gson includes when it is
 * set to require that annotation, and the constructor fixes eid to "App".
 */
package com.Hotel.MinoTro.sender.model.request.order;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.google.gson.annotations.Expose;

public class ChangeBookingNoForAppRequest extends EbkBaseRequest {
    private static final long serialVersionUID = -4138224670890671995L;
    @Expose
    public String bookingNo;
    @Expose
    public final String eid;
    @Expose
    public long formId;
    @Expose
    public int formStatus;
    @Expose
    public long orderID;

    public ChangeBookingNoForAppRequest() {
        this.eid = "App";
    }
}
