/*
 * Declares no members, so it carries only what EbkBaseResponse provides, as a distinct type.
 */
package com.Hotel.MinoTro.sender.model.response.order;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class AcceptAutoConfirmOrderResponse extends EbkBaseResponse {
}
