/*
 * Groups an invoice's type code, special and header details, batch summary, electronic invoices
 * and standard invoice info; unlike its parts, it is not Serializable.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import java.util.List;

public class InvoiceInfo {
    public int invoiceType;
    public SpecialInvoiceInfo specialInvoice;
    public InvoiceHeadInfo invoiceHead;
    public BatchSummeryInfo batchInvoiceSummery;
    public List<EInvoiceInfo> eInvoices;
    public CtripNormalInvoiceInfo ctripNormalInvoiceInfo;
}
