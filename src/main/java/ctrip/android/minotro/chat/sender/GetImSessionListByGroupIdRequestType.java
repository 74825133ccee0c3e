/*
 * Request for the sessions of one group. The constructor fills in the stored uid and a fixed login
 * type of hotel, and the caller supplies groupId.
 */
package ctrip.android.minotro.chat.sender;

import ctrip.android.minotro.chat.util.EbkChatStorage;

/**
 * Function:获取未接入会话
 */
public class GetImSessionListByGroupIdRequestType extends EbkChatBaseRequest {
    /**
     * GroupId
     */
    public String groupId;
    /**
     * uid
     */
    public String ebkIMUid;

    /**
     * loginType
     */
    public String loginType;

    public GetImSessionListByGroupIdRequestType() {
        super();
        this.ebkIMUid = EbkChatStorage.getUid();
        this.loginType = "hotel";
    }
}
