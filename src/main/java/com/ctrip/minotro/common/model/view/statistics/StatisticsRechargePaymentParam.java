/*
 * Serializable holder whose one public field carries an account-recharge response, so the response
 * can travel wherever a Serializable value is required.
 */
package com.ctrip.minotro.common.model.view.statistics;

import com.Hotel.MinoTro.sender.model.response.hotelStatistics.AccountRechargeResponseType;

import java.io.Serializable;

public class StatisticsRechargePaymentParam implements Serializable {
    private static final long serialVersionUID = -198556560880135950L;
    public AccountRechargeResponseType accountRechargeRsp;
}
