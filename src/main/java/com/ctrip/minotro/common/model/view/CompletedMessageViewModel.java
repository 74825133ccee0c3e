/*
 * Paging state for the IM session history query, with paging starting at 1.
 * getGetImSessionHistoryListRequest copies pageIdx into the one shared request and returns it.
 */
package com.ctrip.minotro.common.model.view;

import com.chat.sender.GetImSessionHistoryListRequestType;
import com.meituan.robust.ChangeQuickRedirect;

public class CompletedMessageViewModel extends EbkViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GetImSessionHistoryListRequestType req = new GetImSessionHistoryListRequestType();

    public CompletedMessageViewModel() {
        pageIdx = 1;
    }

    public GetImSessionHistoryListRequestType getGetImSessionHistoryListRequest() {
        req.pageIndex = pageIdx;
        return req;
    }
}
