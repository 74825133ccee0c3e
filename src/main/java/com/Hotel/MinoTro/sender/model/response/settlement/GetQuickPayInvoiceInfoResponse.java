/*
 * Plain holder for quick-pay invoice data: a flag for each invoice direction, account info for
 * both sides, the invoice amount, invoice details for each direction and the invoice list per
 * batch.
 */
package com.Hotel.MinoTro.sender.model.response.settlement;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.settlement.AccountInfo;
import com.Hotel.MinoTro.sender.model.entity.settlement.BatchInvoiceDto;
import com.Hotel.MinoTro.sender.model.entity.settlement.InvoiceInfo;

import java.math.BigDecimal;
import java.util.List;

public class GetQuickPayInvoiceInfoResponse extends EbkBaseResponse {

    private static final long serialVersionUID = 2599566017005549192L;

    public boolean ctripToHotelIsNeedInvoice;

    public boolean hotelToCtripIsNeedInvoice;

    public AccountInfo ctripAccInfo;

    public AccountInfo hotelAccInfo;

    /**
     * A BigDecimal with no default, so it stays null until it is filled.
     */
    public BigDecimal hotelToCtripInvoiceAmount;

    public InvoiceInfo ctripToHotelInvoiceInfo;

    public InvoiceInfo hotelToCtripInvoicePPInfo;

    public List<BatchInvoiceDto> batchInvoices;
}
