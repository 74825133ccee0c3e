/*
 * Request carrying the current huid, read from storage when the request is built.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetUserRoleRequestType extends EbkBaseRequest {
    public int huid;

    public GetUserRoleRequestType() {
        AppMethodBeat.i(1956);
        // The stored value goes through String so it can be parsed as an int; a non-numeric or
        // out-of-range huid throws NumberFormatException at construction.
        this.huid = Integer.parseInt(String.valueOf(Storage.getHuid()));
        AppMethodBeat.o(1956);
    }
}
