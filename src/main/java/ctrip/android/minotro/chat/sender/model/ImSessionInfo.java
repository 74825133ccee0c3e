/*
 * Plain holder for one chat session's identifiers, filled by changeBusManagerTypeToImType and
 * changeVendorTypeToImType. Its ids are kept as strings.
 */
package ctrip.android.minotro.chat.sender.model;

import java.util.List;

public class ImSessionInfo {
    /**
     *
     * groupId
     */
    public String groupId;
    /**
     * sessionId
     */
    public String sessionId;

    /**
     * taskKey
     */
    public String taskKey;
    /**
     * ebkUid
     */
    public String ebkUid;

    /**
     * customerUid
     */
    public String customerUid;

    /**
     * orderId
     */
    public String orderId;


    /**
     * bizType
     */
    public String bizType;

    /**
     * 当前会话负责人UID
     */
    public String currentOpredUid;

    /**
     * IBU ThreadId
     */
    public String threadId;

    /**
     * A primitive long, so it reads 0 when unset, and neither converter writes it.
     */
    public long workSheetId;

    /**
     * 打标
     */
    public TagEnum tag;

    // minotro 卡片背后对应的 mapping 相关的参数
    public String groupavator;
    /**
     * changeBusManagerTypeToImType points this at the group's own member list, which is shared
     * rather than copied.
     */
    public List<BusinessManageGroupInfoDto.IMMemberInfoDto> members;
}
