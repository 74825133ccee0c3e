package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;
import com.chat.sender.model.BuDto;
import ctrip.android.minotro.chat.sender.model.GroupDto;
import ctrip.android.minotro.chat.sender.model.ItemDto;
import ctrip.android.minotro.chat.sender.model.MemberDto;
import ctrip.android.minotro.chat.sender.model.SessionDto;

import java.util.List;

/**
 * 开启聊天窗口返回数据
 */
public class ImStartChatResponseType extends EbkChatBaseResponse {
    /**
     * 客户·ID
     */
    public String threadId;
    /**
     * 　是否替换会话类型  （0代表可以替换，1表示不能替换，基于接口返回bizType进行替换默认替换，目前作为接口扩展使用）
     * 0:可以替  1：不可替、
     */
    public String replaceBizType;
    /**
     * GroupDto
     */
    public GroupDto group;
    /**
     * List<MemberDto>
     */
    public List<MemberDto> members;
    /**
     * SessionDto
     */
    public SessionDto session;
    /**
     * ItemDto
     */
    public ItemDto item;
    /**
     * BuDto
     */
    public BuDto bu;

}
