/*
 * Captures the current user's hotel context once, at construction. The huid, company id and
 * country are read from storage into final fields. The hotel id list is filled from the chosen
 * hotels only when storage reports company type H; otherwise it stays null until setHotelList
 * assigns it.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.android.common.utils.NumberUtils;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.common.storage.CrnStorage;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.List;

public class UserHotel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public  List<Integer> hotelList;
    public final Integer huid;
    public final Long companyId;
    public final Integer country;

    public UserHotel() {
        AppMethodBeat.i(2198);
        // The stored huid is turned into a string and parsed back to an Integer, with null passed
        // as the fallback value.
        this.huid = NumberUtils.parseInteger(String.valueOf(Storage.getHuid()), null);
        this.companyId = CrnStorage.getHotelCompany2();
        this.country = Storage.getCountry();
        if (Storage.isCompanyTypeH()) {
            this.hotelList = EbkHotelInfoHelper.getChooseHotelIds();
        }
        AppMethodBeat.o(2198);
    }

    public void setHotelList(List<Integer> hotelList) {
        this.hotelList = hotelList;
    }
}
