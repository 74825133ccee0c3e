/*
 * Response carrying a business-manager group, a vendor conversation, or both, which
 * getSessionInfos turns into one ImSessionInfo. Equality and hashing compare only that session's
 * groupId.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;
import com.android.common.utils.HashCodeHelper;
import com.android.common.utils.StringUtils;

import ctrip.android.minotro.chat.sender.model.BusinessManageGroupInfoDto;
import ctrip.android.minotro.chat.sender.model.ImSessionInfo;
import ctrip.android.minotro.chat.sender.model.VendorActiveConversationInfo;

/**
 * Function:获取当前用户未接入会话
 */
public class GetImSessionListByGroupIdResponseType extends EbkChatBaseResponse {
    /**
     * 转为imsession
     */
    public ImSessionInfo imSessionInfo = new ImSessionInfo();
    /**
     * BUSINESS_MANAGER
     */
    public BusinessManageGroupInfoDto groupInfo;
    /**
     * vendor
     */
    public VendorActiveConversationInfo vendorActiveConversationInfo;

    /**
     * Converts groupInfo first and the vendor conversation second, so when both are present the
     * vendor result wins. When neither is present, the field keeps its current value, which starts
     * as a new empty ImSessionInfo. Because this replaces the field, equals and hashCode can give
     * different results after it runs.
     */
    public ImSessionInfo getSessionInfos() {
        if (groupInfo != null) {
            imSessionInfo = groupInfo.changeBusManagerTypeToImType();
        }

        if (vendorActiveConversationInfo != null) {
            imSessionInfo = vendorActiveConversationInfo.changeVendorTypeToImType();
        }
        return imSessionInfo;
    }
    /**
     * Requires the exact same class, then compares only the groupId of each side's current
     * imSessionInfo. getSessionInfos is not called here.
     */
    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        GetImSessionListByGroupIdResponseType conversationInfo = (GetImSessionListByGroupIdResponseType) obj;
        return StringUtils.isEquals(imSessionInfo.groupId, conversationInfo.imSessionInfo.groupId);
    }

    /**
     * Uses the inherited hashCode when groupId is null; otherwise it hashes the groupId, matching
     * the comparison in equals.
     */
    @Override
    public int hashCode() {
        if (imSessionInfo.groupId == null) {
            return super.hashCode();
        }
        return HashCodeHelper.getInstance().appendObj(imSessionInfo.groupId).hashCode();
    }
}
