/*
 * Request body pairing a caller-supplied HotelDepartmentInfo with the master hotel ID, which the
 * constructor reads from Storage. The final masterhotelid is fixed once the object is built,
 * whereas departmentInfo is a public field that can still be replaced or edited before sending.
 */
package com.Hotel.MinoTro.sender.model.request.hotelinfo;

import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentInfo;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class SaveContactInfoRequestType extends EbkBaseRequest implements Serializable {

    private static final long serialVersionUID = 5141443178954858466L;

    public HotelDepartmentInfo departmentInfo;

    public final Integer masterhotelid;

    public SaveContactInfoRequestType(HotelDepartmentInfo departmentInfo){
        AppMethodBeat.i(2026);
        this.departmentInfo = departmentInfo;
        this.masterhotelid = Storage.getMasterHotelId();
        AppMethodBeat.o(2026);
    }
}
