/*
 * Request to accept an auto-confirm order for one form id, stamped at construction with the stored
 * huid and user name.
 */
package com.Hotel.MinoTro.sender.model.request.order;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.utils.NumberUtils;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AcceptAutoConfirmOrderRequest extends EbkBaseRequest {
    public Long formid;
    public Integer huid;
    public String username;

    public AcceptAutoConfirmOrderRequest(Long formid) {
        AppMethodBeat.i(1994);
        this.formid = formid;
        // huid is a boxed Integer so it can hold the null passed as parseInteger's second
        // argument.
        this.huid = NumberUtils.parseInteger(String.valueOf(Storage.getHuid()), null);
        this.username = Storage.getUserName();
        AppMethodBeat.o(1994);
    }
}
