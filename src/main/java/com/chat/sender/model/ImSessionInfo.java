/*
 * One chat session record, built by VendorActiveConversationInfo.changeVendorTypeToImType and
 * filtered on bizType by GetImSessionListResponseType.getSessionList. Apart from its public fields
 * it defines only toString, which lists those fields for logs.
 */
package com.chat.sender.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.minotro.chat.sender.model.BusinessManageGroupInfoDto;

import java.util.List;

public class ImSessionInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatar;
    /**
     * getSessionList compares this with the requested type; the converter fills it from the
     * vendor's serviceType.
     */
    public String bizType;
    public String currentOpredUid;
    public String customerUid;
    public String ebkUid;
    /**
     * The converter stores the vendor's numeric groupId here as decimal text, so 0 becomes "0" and
     * the value is never null after conversion.
     */
    public String groupId;
    public String lastMessage;
    public String lastMsgId;
    public long lastTimestamp;
    public String name;
    public String orderId;
    public String sessionId;
    /**
     * The converter sets this to TagEnum.Default when the source tag is null.
     */
    public TagEnum tag;
    public String taskKey;
    public String threadId;
    public int unreadCount;
    /**
     * changeVendorTypeToImType does not assign this, so converted sessions keep 0 here.
     */
    public long workSheetId;
    /** The members of a business manager (1383) session, whose senders the message rows look up. */
    public List<BusinessManageGroupInfoDto.IMMemberInfoDto> members;

    /**
     * Lists the fields in a fixed order with string values in single quotes. Null strings print as
     * null, and members is left out. The label reads ImSessionInfoV2, not the class name.
     */
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6335, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(6062);
        StringBuilder sb = new StringBuilder();
        sb.append("ImSessionInfoV2{customerUid='");
        sb.append(this.customerUid);
        sb.append('\'');
        sb.append(", groupId='");
        sb.append(this.groupId);
        sb.append('\'');
        sb.append(", sessionId='");
        sb.append(this.sessionId);
        sb.append('\'');
        sb.append(", orderId='");
        sb.append(this.orderId);
        sb.append('\'');
        sb.append(", threadId='");
        sb.append(this.threadId);
        sb.append('\'');
        sb.append(", ebkUid='");
        sb.append(this.ebkUid);
        sb.append('\'');
        sb.append(", currentOpredUid='");
        sb.append(this.currentOpredUid);
        sb.append('\'');
        sb.append(", bizType='");
        sb.append(this.bizType);
        sb.append('\'');
        sb.append(", workSheetId=");
        sb.append(this.workSheetId);
        sb.append(", taskKey='");
        sb.append(this.taskKey);
        sb.append('\'');
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", unreadCount=");
        sb.append(this.unreadCount);
        sb.append(", lastMessage='");
        sb.append(this.lastMessage);
        sb.append('\'');
        sb.append(", lastTimestamp=");
        sb.append(this.lastTimestamp);
        sb.append(", name='");
        sb.append(this.name);
        sb.append('\'');
        sb.append(", avatar='");
        sb.append(this.avatar);
        sb.append('\'');
        sb.append(", lastMsgId='");
        sb.append(this.lastMsgId);
        sb.append('\'');
        sb.append('}');
        String sb2 = sb.toString();
        AppMethodBeat.o(6062);
        return sb2;
    }
}
