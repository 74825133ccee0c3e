/*
 * One received IM message, with ids, type, body, sender, creation time and an extension object.
 * checkIsSupport is the only logic: it asks the extension whether the message is supported and
 * treats a missing extension as unsupported. Every other method just reads or writes one field.
 */
package com.Hotel.MinoTro.sender.model.request.imbff.common;

import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMessageExtInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ReceiveImMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String actionCode;
    private String bizType;
    /**
     * A primitive long, so an unset creation time reads as 0.
     */
    private long createTime;
    private IMMessageExtInfo ext;
    private String messageBody;
    private String messageId;
    private String messageType;
    private String sendUid;

    /**
     * Returns false when ext is null and otherwise whatever ext.isSupport() reports; for example,
     * a message built without an ext object always gives false.
     */
    public boolean checkIsSupport() {
        // Robust hot-patch check: if a patch installed through changeQuickRedirect handles this
        // method, its boxed result is returned and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1593, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket the method for Matrix tracing, so each
        // return path after this point calls o before returning.
        AppMethodBeat.i(2094);
        // Copied to a local so that the null check and the isSupport call use the same reference.
        IMMessageExtInfo extInfo = this.ext;
        if (extInfo == null) {
            AppMethodBeat.o(2094);
            return false;
        }
        boolean isSupport = extInfo.isSupport();
        AppMethodBeat.o(2094);
        return isSupport;
    }

    public String getActionCode() {
        return this.actionCode;
    }

    public String getBizType() {
        return this.bizType;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public IMMessageExtInfo getExt() {
        return this.ext;
    }

    public String getMessageBody() {
        return this.messageBody;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public String getMessageType() {
        return this.messageType;
    }

    public String getSendUid() {
        return this.sendUid;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExt(IMMessageExtInfo ext) {
        this.ext = ext;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setSendUid(String sendUid) {
        this.sendUid = sendUid;
    }
}
