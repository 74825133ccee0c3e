/*
 * Request for an order's full-room calendar, bound at construction to one form id that is final
 * and marked with Gson's @Expose.
 */
package com.Hotel.MinoTro.sender.model.request.order;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.google.gson.annotations.Expose;

public class GetOrderFullRoomCalendarRequest extends EbkBaseRequest {
    private static final long serialVersionUID = -5840962726594363624L;
    @Expose
    public final long formID;

    public GetOrderFullRoomCalendarRequest(long formID) {
        this.formID = formID;
    }
}
