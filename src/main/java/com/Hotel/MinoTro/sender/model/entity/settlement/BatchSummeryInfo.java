/*
 * Summarizes an invoice batch range: start and end batch identifiers, currency, total quantity and
 * invoice amount, order quantity and amount, adjustments and total prepaid. The money totals such
 * as totalInvoiceAmount use BigDecimal so they keep exact decimal values.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import java.io.Serializable;
import java.math.BigDecimal;

public class BatchSummeryInfo implements Serializable {
    private static final long serialVersionUID = -4036422337794303328L;
    public String invoiceStartBatch;
    public String invoiceEndBatch;
    public String currency;
    public int totalQuantity;
    public BigDecimal totalInvoiceAmount;
    public int orderQuantity;
    public BigDecimal orderAmount;
    public int otherAdjustAmount;
    public BigDecimal adjustAmount;
    public BigDecimal totalPrepaid;
}
