/*
 * Summarizes quick-pay settlement for one date: income, expense and balance amounts, with that
 * settlement's QuickPaySettlementOrder entries; not Serializable.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import java.math.BigDecimal;
import java.util.List;

public class QuickPaySettlementItem {

    public String settlementDate;
    public BigDecimal income;
    public BigDecimal expense;
    public BigDecimal balance;
    public List<QuickPaySettlementOrder> orders;
}
