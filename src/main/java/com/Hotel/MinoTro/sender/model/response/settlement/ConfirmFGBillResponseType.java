/*
 * Response to confirming an FG bill, with no fields beyond the base response.
 */
package com.Hotel.MinoTro.sender.model.response.settlement;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class ConfirmFGBillResponseType extends EbkBaseResponse {
}
