/*
 * Group member description with uid, nickname, avatar, account status and a list of integer roles,
 * all null until they are set.
 */
package com.chat.sender.model;

import java.util.List;

public class MemberDto {
    /**
     * 用户id，以合作方区分用户id
     */
    public String uid;

    /**
     * 用户名称
     */
    public String nick;

    /**
     * 用户头像
     */
    public String avatar;

    /**
     * 账号状态（由于IM消息不可靠，群成员如果有退群消息应该及时告诉IM，如果通道问题，下一次变化时，重新追回上次剩余状态，一期不做过多逻辑）
     */
    public String status;

    /**
     * 0 业务: 如果是返利需要是多值，在合入一个值就行 ，1 客服 2酒店
     */
    public List<Integer> roles;
}
