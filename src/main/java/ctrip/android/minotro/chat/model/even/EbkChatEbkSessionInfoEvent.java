/*
 * Event that carries an instant-messaging session list response; the constructor sets only the
 * response, so both boolean flags start false until a caller sets them.
 */
package ctrip.android.minotro.chat.model.even;

import ctrip.android.minotro.chat.sender.GetImSessionListResponseType;

public class EbkChatEbkSessionInfoEvent extends EbkChatBaseEvent {

    private static final long serialVersionUID = 920752277827440693L;
    public GetImSessionListResponseType sessionListResponse;

    /**
     * 是否需要更新[消息页 消息]
     */
    public boolean needUpdateMessageFragment;

    public boolean isFromStartChat;

    public EbkChatEbkSessionInfoEvent(GetImSessionListResponseType sessionListResponse) {
        this.sessionListResponse = sessionListResponse;
    }
}
