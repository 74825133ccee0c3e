/*
 * Carries one int count; the field's default of 0 is always replaced by the constructor argument.
 */
package com.ctrip.minotro.aphone.ui.home.event;

/*
* 设置待确认订单数量角标事件，0表示隐藏
*
* */
public class EbkSetOrderUnreadCountEvent {

    public int unreadCount = 0;

    public EbkSetOrderUnreadCountEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }


}
