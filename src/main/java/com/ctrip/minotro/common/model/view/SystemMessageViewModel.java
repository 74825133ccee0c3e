/*
 * Reuses one notify request. getRequest copies pageIdx into the request's query page index and
 * returns the same instance.
 */
package com.ctrip.minotro.common.model.view;

import com.Hotel.MinoTro.sender.model.request.im.GetNotifyRequestType;
import com.meituan.robust.ChangeQuickRedirect;

public class SystemMessageViewModel extends EbkViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GetNotifyRequestType request = new GetNotifyRequestType();

    public GetNotifyRequestType getRequest() {
        // request.query is dereferenced without a check, so it must be non-null when this runs.
        request.query.pageindex = pageIdx;
        return request;
    }
}
