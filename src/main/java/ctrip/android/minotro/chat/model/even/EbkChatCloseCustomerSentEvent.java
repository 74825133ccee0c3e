/*
 * Request event for closing a customer session. It carries the session entity, whether a failed
 * reply should show a prompt, and whether the session is IM.
 */
package ctrip.android.minotro.chat.model.even;

import ctrip.android.minotro.chat.sender.model.ImSessionInfo;

/**
 * @discription: 发送拒单事件
 **/
public class EbkChatCloseCustomerSentEvent extends EbkChatBaseEvent {

    private static final long serialVersionUID = 920752277827440693L;

    /**
     * @discription: 会话实体
     **/
    public ImSessionInfo imSessionInfo;
    /**
     * @discription: 返回失败后是否需要显示提示
     **/
    public boolean needShowErrorMsg;
    /**
     * @discription: 是否是IM会话
     **/
    public boolean isIm;

}
