/*
 * Response to a room price change request. It holds a request ID for tracking and the approval
 * status string, both marked @Expose so that Gson includes them when it is set to require that
 * annotation.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.google.gson.annotations.Expose;

public class ChangeRoomPriceResponseType extends EbkBaseResponse {

    private static final long serialVersionUID = 7411562932963292987L;

    /**
     * 请求ID
     */
    @Expose
    public long reqID;
    /**
     * 审核状态 Auditing：审核中 Haveapprove：审批通过 Haverefuse：拒绝 InvalidTime：超过一分钟未回复系统会提示失效
     */
    @Expose
    public String reqStatus;
}
