/*
 * Response whose data field carries the quick-pay summary next to the EbkBaseResponse fields.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class QuickPaySummaryEntityResponse extends EbkBaseResponse {
    private static final long serialVersionUID = 7889604873665271L;
    public QuickPaySummaryEntity data;
}
