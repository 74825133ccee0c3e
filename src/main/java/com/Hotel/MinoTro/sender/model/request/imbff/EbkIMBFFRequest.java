/*
 * Base for the IM requests in this package. Each new instance reads the stored IM uid and the
 * current IM ticket once, in the constructor, so a subclass instance carries the values that were
 * current when it was built.
 */
package com.Hotel.MinoTro.sender.model.request.imbff;

import com.Hotel.MinoTro.sender.model.request.EbkBFFBaseRequest;
import com.chat.EbkChatLogin;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkIMBFFRequest extends EbkBFFBaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String imticket;
    private String imuid;

    public EbkIMBFFRequest() {
        AppMethodBeat.i(2068);
        this.imuid = Storage.getImUid();
        // The ticket is read only here, so if it changes after construction, setImticket is the
        // only way to refresh it on this object.
        this.imticket = EbkChatLogin.getIMTicket();
        AppMethodBeat.o(2068);
    }

    public String getImticket() {
        return this.imticket;
    }

    public void setImticket(String imticket) {
        this.imticket = imticket;
    }

    public void setImuid(String imuid) {
        this.imuid = imuid;
    }
}
