/*
 * Raised when an image message is tapped. It carries the message and the tapped thumbnail view,
 * both final and set only in the constructor.
 */
package ctrip.android.minotro.chat.model.even;

import android.view.View;

import ctrip.android.minotro.chat.richtext.EbkChatMessage;

/**
 * @discription: 图片点击事件
 **/
public class EbkChatImageMessageClickEvent extends EbkChatBaseEvent {

    private static final long serialVersionUID = 8652939682341718131L;

    /**
     * The argument order is message first, then view; the fields are assigned in the opposite
     * order.
     */
    public EbkChatImageMessageClickEvent(EbkChatMessage chatMessage, View view){
        this.thumbView = view;
        this.messageItem = chatMessage;
    }
    /**
     * @discription: 点击的缩略图
     **/
    public final View thumbView;
    /**
     * @discription: 消息内容
     **/
    public final EbkChatMessage messageItem;
}
