/*
 * Describes one quick-pay order confirmation. It covers the hotel, order, own order and settlement
 * IDs, the room, guest and arrival and departure text, cost, other cost, commission and amount. It
 * also holds the chosen action, reason code, history flag and resulting status. Every numeric and
 * flag field is a boxed type, so any of them may be null when not set.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import java.io.Serializable;
import java.math.BigDecimal;

public class ConfirmQuickPayOrderEntity implements Serializable {

    private static final long serialVersionUID = -6716318850933148436L;

    public Integer hotelId;
    public Long orderId;
    public Long ownOrderID;
    public Long settlementId;
    public Integer roomId;
    public String clientName;
    public String eTA;
    public String eTD;
    public BigDecimal cost;
    public BigDecimal otherCost;
    public BigDecimal commission;
    public BigDecimal amount;
    public String remark;
    public QuickPayActionType actionType;
    public Integer reasonType;
    public Boolean isHistoryOrder;
    public Long fGID;
    public QuickSettlementConfirmStatus status;


}
