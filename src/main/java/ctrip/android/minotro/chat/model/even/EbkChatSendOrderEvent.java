package ctrip.android.minotro.chat.model.even;

/**
 * @discription: 发送订单到IM
 **/
public class EbkChatSendOrderEvent extends EbkChatBaseEvent {
    /** The order to send; null when the chat's own order is meant. */
    private String orderId;

    public EbkChatSendOrderEvent() {
    }

    public EbkChatSendOrderEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
