package com.chat.sender.model;

public class OrderInfo {
    //酒店id
    public int hotelId;
    //订单sourceType
    public String sourceType;

    //原始订单号
    public long fromId;

    //订单id
    public long orderId;

    //债务人金额
    public double amount;
    //离店时间
    public String departureDate;
    //入住时间
    public String arrivalDate;
    //客人昵称
    public String clientName;
    //间夜数
    public int night;
    //类型
    public String roomType;
    //房间数量
    public int quantity;
    //保证类型
    public boolean isGuaranteed;
    //担保类型
    public boolean isHoldRoom;
    //酒店名字
    public String hotelName;
    //预订实收金额，一般是结算金额，结算币种默认为人民币
    public double roomAmount;
    //房间币种
    public String roomCurrency;

    public String ctripRemark;
    //用户填写的remarks
    public String remarks;

    public String commonRemark;

    public String arrivalLatest;

    //订单类型 服务端提供
    public String orderStatusDes;

    /**
     * 是否重新下单
     */
    public boolean isResend;

}
