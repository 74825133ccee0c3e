/*
 * Request body for one department's contacts. The constructor takes the department ID from the
 * caller and reads masterhotelid from Storage. masterhotelid is final and cannot change after
 * construction, while departmentId stays public and mutable.
 */
package com.Hotel.MinoTro.sender.model.request.hotelinfo;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class GetContactInfoRequestType extends EbkBaseRequest implements Serializable {

    private static final long serialVersionUID = -6762934969439639010L;

    public Integer departmentId;

    public final Integer masterhotelid;

    public GetContactInfoRequestType(Integer departmentId){
        AppMethodBeat.i(2024);
        this.departmentId = departmentId;
        this.masterhotelid = Storage.getMasterHotelId();
        AppMethodBeat.o(2024);
    }
}
