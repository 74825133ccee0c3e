/*
 * Saves auto-confirm settings: the constructor fills huid, username and companyid from Storage and
 * CrnStorage, and the caller assigns settings before the request is sent.
 */
package com.Hotel.MinoTro.sender.model.request.orderSetting;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.Hotel.MinoTro.sender.model.response.orderSetting.AutoConfirmSettings;
import com.android.common.utils.NumberUtils;
import com.ctrip.minotro.common.storage.CrnStorage;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SaveAutoConfirmSettingsRequestType extends EbkBaseRequest {
    private static final long serialVersionUID = 3031817374775770841L;
    public AutoConfirmSettings settings;
    public Integer companyid;
    public Integer huid;
    public String username;

    public SaveAutoConfirmSettingsRequestType() {
        AppMethodBeat.i(2037);
        // Storage.getHuid is turned into text and parsed back as an Integer, with null passed as
        // the second argument to NumberUtils.parseInteger.
        huid = NumberUtils.parseInteger(String.valueOf(Storage.getHuid()), null);
        username = Storage.getUserName();
        companyid = (int) CrnStorage.getHotelCompany2();
        AppMethodBeat.o(2037);
    }
}
