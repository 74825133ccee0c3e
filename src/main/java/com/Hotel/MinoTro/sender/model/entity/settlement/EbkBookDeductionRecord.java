/*
 * Records one deduction against a hotel settlement: the deduction batch and settlement IDs, the
 * amount and the part already deducted, currency, hotel name and unpaid period. It also holds the
 * applied currency with an exchange rate and an exchanged amount.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import java.io.Serializable;
import java.math.BigDecimal;

public class EbkBookDeductionRecord implements Serializable {
    private static final long serialVersionUID = -2906476009837006281L;
    public int hotelId;
    public int deductBatchId;
    public long settlementId;
    public BigDecimal amount;
    public BigDecimal deductedAmount;
    public String currency;
    public String hotelName;
    public String unpayPeriod;
    public String applyCurrency;
    public BigDecimal exchangeAmount;
    public BigDecimal exchangeRate;

}
