/*
 * Application form for online room selection: the caller sets the contact fields, while huid and
 * masterHotelID are final and fixed from Storage when the object is built.
 */
package com.Hotel.MinoTro.sender.model.request.room;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.utils.NumberUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

import java.io.Serializable;

public class ApplyOnlineSelectRoomRequest extends EbkBaseRequest implements Serializable {

	private static final long serialVersionUID = -2443103408462260551L;
	public String hotelName;
    public String userName;
    public String phone;
    public String email;
    public final Integer huid;
    public final Integer masterHotelID;

    public ApplyOnlineSelectRoomRequest(){
        // The huid is parsed from its text form with null as the second argument, a value the
        // boxed Integer can hold.
        huid = NumberUtils.parseInteger(String.valueOf(Storage.getHuid()), null);
        masterHotelID = Storage.getMasterHotelId();
    }
}
