package com.Hotel.MinoTro.sender.model.response.hotelStatistics;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

import java.io.Serializable;

/*
 * 账户充值基类
 * */

public class AccountRechargeResponseType extends EbkBaseResponse implements Serializable {
    /**
     * Payment fields are all optional strings; which ones are filled depends on the payment
     * channel, per the field notes.
     */
    private static final long serialVersionUID = -6087001041634290984L;

    /**
     * @Fields outTradeId 慧体系内的流水ID，目前是微信支付查询状态时使用
     */
    public String outTradeId;
    /**
     * @Fields payToken 支付流水号(支付宝支付时使用)
     */
    public String payToken;
    /**
     * @Fields sign 微信/支付宝签名
     */
    public String sign;
    /**
     * @Fields transactionId 微信支付参数
     */
    public String transactionId;
    /**
     * @Fields head 微信支付参数
     */
    public String head;
    /**
     * @Fields ctripTradeId 支付id，调用支付时使用
     */
    public String ctripTradeId;
}
