/*
 * Vendor-side conversation record that changeVendorTypeToImType turns into an ImSessionInfo for
 * GetImSessionListResponseType. The conversion copies identifiers and display fields and maps
 * serviceType to bizType. It also takes the order and owner values out of classificationParams and
 * supplies a default tag. toString lists the raw fields for logs.
 */
package com.chat.sender.model;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

public class VendorActiveConversationInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatar;
    /**
     * Free-form key/value extras; the converter reads only the "orderid" and "ownerAgentUid" keys
     * and ignores the rest.
     */
    public Map<String, String> classificationParams;
    public String customerUid;
    /**
     * Numeric here, while ImSessionInfo stores it as a String.
     */
    public long groupId;
    public Boolean isOwner;
    public String lastMessage;
    public String lastMsgId;
    public long lastTimestamp;
    public String name;
    public String serviceType;
    public String sessionId;
    public TagEnum tag;
    public String taskKey;
    public String threadId;
    public int unreadCount;
    public String vendorRefId;
    public long worksheetId;

    /**
     * Builds a new ImSessionInfo on each call and leaves this object unchanged. worksheetId,
     * vendorRefId and isOwner have no assignment, so the result's workSheetId stays 0 and its
     * ebkUid and members stay null.
     */
    public ImSessionInfo changeVendorTypeToImType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6338, new Class[0]);
        if (proxy.isSupported) {
            return (ImSessionInfo) proxy.result;
        }
        AppMethodBeat.i(6091);
        ImSessionInfo imSessionInfo = new ImSessionInfo();
        imSessionInfo.customerUid = this.customerUid;
        // Concatenating with an empty string turns the long into its decimal text, so 12345
        // becomes "12345".
        imSessionInfo.groupId = this.groupId + "";
        imSessionInfo.sessionId = this.sessionId;
        imSessionInfo.taskKey = this.taskKey;
        imSessionInfo.bizType = this.serviceType;
        Map<String, String> map = this.classificationParams;
        // orderId is set only when the map exists and StringUtils.isEmptyOrNull rejects the value.
        // Otherwise it stays null, so a missing key or {"orderid": ""} leaves it unset.
        if (!(map == null || StringUtils.isEmptyOrNull((CharSequence) map.get("orderid")))) {
            imSessionInfo.orderId = this.classificationParams.get("orderid");
        }
        imSessionInfo.threadId = this.threadId;
        Map<String, String> map2 = this.classificationParams;
        // The owner agent uses the same guard: {"ownerAgentUid": "a1"} sets currentOpredUid to
        // "a1", while a missing or empty value leaves it null.
        if (!(map2 == null || StringUtils.isEmptyOrNull((CharSequence) map2.get("ownerAgentUid")))) {
            imSessionInfo.currentOpredUid = this.classificationParams.get("ownerAgentUid");
        }
        // A null tag becomes TagEnum.Default, so every converted session has a non-null tag.
        TagEnum tagEnum = this.tag;
        if (tagEnum != null) {
            imSessionInfo.tag = tagEnum;
        } else {
            imSessionInfo.tag = TagEnum.Default;
        }
        imSessionInfo.unreadCount = this.unreadCount;
        imSessionInfo.lastMessage = this.lastMessage;
        imSessionInfo.lastTimestamp = this.lastTimestamp;
        imSessionInfo.name = this.name;
        imSessionInfo.avatar = this.avatar;
        imSessionInfo.lastMsgId = this.lastMsgId;
        AppMethodBeat.o(6091);
        return imSessionInfo;
    }

    /**
     * Prints every field, with classificationParams shown through Map.toString. The label reads
     * VendorActiveConversationInfoV2.
     */
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6339, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(6100);
        StringBuilder sb = new StringBuilder();
        sb.append("VendorActiveConversationInfoV2{sessionId='");
        sb.append(this.sessionId);
        sb.append('\'');
        sb.append(", taskKey='");
        sb.append(this.taskKey);
        sb.append('\'');
        sb.append(", worksheetId=");
        sb.append(this.worksheetId);
        sb.append(", groupId=");
        sb.append(this.groupId);
        sb.append(", customerUid='");
        sb.append(this.customerUid);
        sb.append('\'');
        sb.append(", serviceType='");
        sb.append(this.serviceType);
        sb.append('\'');
        sb.append(", vendorRefId='");
        sb.append(this.vendorRefId);
        sb.append('\'');
        sb.append(", classificationParams=");
        sb.append(this.classificationParams);
        sb.append(", threadId='");
        sb.append(this.threadId);
        sb.append('\'');
        sb.append(", isOwner=");
        sb.append(this.isOwner);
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
        AppMethodBeat.o(6100);
        return sb2;
    }
}
