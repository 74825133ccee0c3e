/*
 * Describes one electronic invoice for a hotel and batch: number, status code and description, PDF
 * link and file extension. It also carries the express ID, logistic ID and mail number used for
 * delivery tracking.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import java.io.Serializable;

public class EInvoiceInfo implements Serializable {
    private static final long serialVersionUID = 2386823799789153958L;
    public int hotelId;
    public String isEInvoice;
    public String invoiceNo;
    public String invoiceStatus;
    public String invoicePdfUrl;
    public String invoiceStatusDec;
    public int batchId;
    public String invoiceFileExt;
    public int expressID;
    public String logisticID;
    public String mailNo;


}
