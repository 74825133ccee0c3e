/*
 * A recall result carries nothing beyond the fields it inherits from the base response.
 */
package com.Hotel.MinoTro.sender.model.response.im.recallImMessage;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;

public class RecallImMessageResponse extends EbkBFFBaseResponse {

}
