/*
 * Request for the messages of one group, bounded by a begin and an end message time and with an
 * optional list of uids to leave out. The IM uid and ticket come from the base class.
 */
package com.Hotel.MinoTro.sender.model.request.imbff;

import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class GetMessageListByGroupRequestType extends EbkIMBFFRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Long beginMsgTime;
    private String bizType;
    private Long endMsgTime;
    private String groupId;
    private List<String> noNeedUids;
    private String sessionId;
    private String uid;

    public GetMessageListByGroupRequestType() {
        AppMethodBeat.i(2067);
        // Both bounds start as the same boxed 0 rather than null, so a request with no times set
        // still carries 0 for each; the setters accept null and can replace them with it.
        Long zero = 0L;
        this.endMsgTime = zero;
        this.beginMsgTime = zero;
        AppMethodBeat.o(2067);
    }

    public void setBeginMsgTime(Long beginMsgTime) {
        this.beginMsgTime = beginMsgTime;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setEndMsgTime(Long endMsgTime) {
        this.endMsgTime = endMsgTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * The list is stored by reference, so any change the caller makes to it later also shows in
     * this request.
     */
    public void setNoNeedUids(List<String> noNeedUids) {
        this.noNeedUids = noNeedUids;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
