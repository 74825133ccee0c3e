/*
 * Carries the result of a hotel staff status request as a bus message. It holds either the
 * response or the RetApiException. The one-argument constructors leave the other field null, so a
 * receiver checks which field is set.
 */
package com.ctrip.minotro.common.model.event;

import com.android.common.app.rx.bus.event.EbkMessageEvent;
import com.chat.sender.GetHotelStaffStatusInfoResponseType;

import common.android.sender.retrofit2.RetApiException;

public class EbkHotelStaffInfoEvent extends EbkMessageEvent {
    private static final long serialVersionUID = 6746724599125907510L;
    public final GetHotelStaffStatusInfoResponseType hotelStaffInfo;
    public final RetApiException retApiException;

    public EbkHotelStaffInfoEvent(GetHotelStaffStatusInfoResponseType hotelStaffInfo) {
        this(hotelStaffInfo, null);
    }

    public EbkHotelStaffInfoEvent(RetApiException retApiException) {
        this(null, retApiException);
    }

    public EbkHotelStaffInfoEvent(GetHotelStaffStatusInfoResponseType hotelStaffInfo, RetApiException retApiException) {
        // The tag is the same for success and failure, so one subscriber matching this tag
        // receives both outcomes.
        super("GetHotelStaffStatusInfoResponseType");
        this.hotelStaffInfo  = hotelStaffInfo;
        this.retApiException = retApiException;
    }
}
