/*
 * Request that opens a chat window. The constructor fills in the stored token, creates empty head,
 * ibuHead, bu and mode objects, and sets source to EBK-Android. Group, thread, agent, title and
 * item are left to the caller.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.model.BuDto;
import ctrip.android.minotro.chat.sender.model.IbuHeadDto;
import ctrip.android.minotro.chat.sender.model.ItemDto;
import ctrip.android.minotro.chat.sender.model.MobileRequestHeadDto;
import ctrip.android.minotro.chat.sender.model.ModeDto;
import ctrip.android.minotro.chat.util.EbkChatStorage;

/**
 * Function:开启聊天窗口
 */
public class ImStartChatRequestType extends EbkChatBaseRequest {
    /**
     * 	token
     */
    public String token;
    /**
     * groupId
     */
    public String groupId;
    /**
     * message 头部
     */
    public MobileRequestHeadDto head;

    /**
     * 附加数据
     */
    public IbuHeadDto ibuHead;
    /**
     * BuDto
     */
    public BuDto bu;
    /**
     * ModeDto
     */
    public ModeDto mode;
    /**
     * source
     */
    public String source;
    /**
     * threadId
     */
    public String threadId;
    /**
     * agentId
     */
    public String agentId;
    /**
     * groupTitle
     */
    public String groupTitle;

    /**
     * item
     */
    public ItemDto item;


    public ImStartChatRequestType() {
        super();
        this.token = EbkChatStorage.getSToken();
        head = new MobileRequestHeadDto();
        ibuHead = new IbuHeadDto();
        bu = new BuDto();
        // item is not created here, so it stays null until the caller assigns one.
        mode = new ModeDto();
        // A fixed source string; every request built here sends the same value unless a caller
        // overwrites it.
        source = "EBK-Android";
    }
}
