/*
 * Carries the result of an IM session list request as a bus message. It holds either the response
 * or the RetApiException. The one-argument constructors set the other field to null.
 */
package com.ctrip.minotro.common.model.event;

import com.android.common.app.rx.bus.event.EbkMessageEvent;
import com.chat.sender.GetImSessionListResponseType;

import common.android.sender.retrofit2.RetApiException;

public class EbkSessionListEvent extends EbkMessageEvent {
    private static final long serialVersionUID = -1949901560894194665L;
    public final GetImSessionListResponseType sessionListRsp;
    public final RetApiException retApiException;

    public EbkSessionListEvent(GetImSessionListResponseType sessionListRsp) {
        this(sessionListRsp, null);
    }

    public EbkSessionListEvent(RetApiException retApiException) {
        this(null, retApiException);
    }

    public EbkSessionListEvent(GetImSessionListResponseType sessionListRsp, RetApiException retApiException) {
        // Success and error events share this tag, so receivers tell them apart by checking which
        // field is non-null.
        super("GetImSessionListResponseType");
        this.sessionListRsp = sessionListRsp;
        this.retApiException = retApiException;
    }
}
