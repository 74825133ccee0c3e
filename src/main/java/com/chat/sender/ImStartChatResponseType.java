/*
 * Response for starting a group chat, which may carry its ids as top-level group, session and
 * threadId fields or inside the nested data object. mapData fills the top-level fields from data.
 * Call mapData after deserialization and before reading group, session or threadId.
 */
package com.chat.sender;

import com.chat.sender.model.BuDto;
import com.chat.sender.model.GroupDto;
import com.chat.sender.model.ImStartChatRespData;
import com.chat.sender.model.ItemDto;
import com.chat.sender.model.MemberDto;
import com.chat.sender.model.SessionDto;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * im 拉群返回实体
 */
public class ImStartChatResponseType extends EbkChatBaseResponse {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 群组信息
    public GroupDto group;

    // 会话信息
    public SessionDto session;

    // 会话项
    public ItemDto item;

    // 成员列表
    public List<MemberDto> members;

    // 业务板块BU信息
    public BuDto bu;

    // 主题id
    public String threadId;

    // 拉群跳转的目标业务类型
    public String replaceBizType;

    // 拉群信息
    public ImStartChatRespData data;

    /**
     * 映射数据
     */
    public void mapData() {
        // When a Robust patch is loaded for this method, the patch runs instead and the original
        // body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8132, new Class[0], void.class).isSupported) {
            return;
        }
        if (data != null) {
            // 群组信息
            if (group == null) {
                // An existing group or session object is kept as is. Only a missing one is built
                // from data, and then only its id field is set.
                group = new GroupDto();
                group.id = data.groupId;
            }

            // 会话信息
            if (session == null) {
                session = new SessionDto();
                session.sid = data.sessionId;
            }

            // Unlike group and session, threadId is always overwritten from data, even with null.
            threadId = data.threadId;
        }
    }

}
