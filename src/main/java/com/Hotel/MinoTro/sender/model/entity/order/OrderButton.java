package com.Hotel.MinoTro.sender.model.entity.order;

/**
 * 功能：订单按钮类型
 */
public class OrderButton {
    /**
     * 按钮展示
     */
    public String buttonDisplay;

    /**
     * 表明按钮是否可用
     */
    public boolean buttonDisabled;

    /**
     * 按钮类型
     */
    public OrderButtonType buttonType;

    /**
     * 按钮展示类型（0--正常显示，1--字符串显示; 2--灰色显示>）（当前3点后确认，会用到1-- 附图以及文字描述）
     */
    public int buttonDisplayType;

}
