/*
 * Request body listing session IDs plus an IM user ID. The constructor preloads imUid from
 * Storage, so callers only need setSessionIdList unless they replace imUid with setImUid.
 * sessionIdList stays null until it is set.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * 用于查询会话状态的实体类
 */
public class QuerySessionsStatusRequestType extends EbkBFFBaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> sessionIdList;
    private String imUid;

    public QuerySessionsStatusRequestType() {
        AppMethodBeat.i(2061);
        this.imUid = Storage.getImUid();
        AppMethodBeat.o(2061);
    }

    public void setImUid(String imUid){
        this.imUid = imUid;
    }

    public void setSessionIdList(List<String> sessionIdList){
        this.sessionIdList = sessionIdList;
    }
}
