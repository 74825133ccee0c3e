/*
 * Builds the query for fetching notifications. The constructor fills a nested query object with
 * defaults: the stored huid as the key, the current language, the app platform and a page size.
 * Callers then change only what differs, such as the page index or status.
 */
package com.Hotel.MinoTro.sender.model.request.im;

import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.Hotel.MinoTro.sender.model.LanguageType;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetNotifyRequestType extends EbkBaseRequest {
    public GetNotifyQuery query;

    public GetNotifyRequestType() {
        AppMethodBeat.i(2065);
        GetNotifyQuery getNotifyQuery = new GetNotifyQuery();
        this.query = getNotifyQuery;
        // The query object is created first and assigned to this.query, so every later line can
        // write through this.query.
        getNotifyQuery.notifytype = 1;
        this.query.notifykey = String.valueOf(Storage.getHuid());
        this.query.biztype = "";
        // Pages hold 20 entries, while pageindex keeps its int default of 0 and status stays null
        // unless a caller sets them.
        this.query.pagesize = 20;
        this.query.platform = "app";
        this.query.language = EbkSenderHandler.getLanguageType();
        AppMethodBeat.o(2065);
    }

    /**
     * GetNotifyQuery is an inner, non-static class, so each instance is tied to an enclosing
     * GetNotifyRequestType, and creating one elsewhere needs an outer instance.
     */
    public class GetNotifyQuery {
        public String biztype;
        public LanguageType language;
        public String notifykey;
        public int notifytype;
        public int pageindex;
        public int pagesize;
        public String platform;
        public Integer status;
    }
}
