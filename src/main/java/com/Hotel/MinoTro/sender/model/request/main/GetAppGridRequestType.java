/*
 * App-grid request whose constructor fills in the role currently held in storage and grid type 1.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetAppGridRequestType extends EbkBaseRequest {
    public int appGridType;
    public String userRole;

    public GetAppGridRequestType() {
        AppMethodBeat.i(1940);
        // The role is read once here, so a role change after construction needs a new request.
        this.userRole = Storage.getCurrentRole();
        this.appGridType = 1;
        AppMethodBeat.o(1940);
    }
}
