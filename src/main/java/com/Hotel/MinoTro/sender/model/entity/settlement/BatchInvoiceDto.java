/*
 * Carries one collection entry of a batch invoice: the collection date as text, with the collected
 * and received amounts.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import java.io.Serializable;
import java.math.BigDecimal;

public class BatchInvoiceDto implements Serializable {
    private static final long serialVersionUID = -5237433971373068858L;

    public String collectionDate;
    public BigDecimal collectionAmount;
    public BigDecimal receivedAmount;
}
