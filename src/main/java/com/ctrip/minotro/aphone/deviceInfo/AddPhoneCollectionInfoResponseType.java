/*
 * Response to the phone-collection upload; it adds nothing to EbkBaseResponse.
 */
package com.ctrip.minotro.aphone.deviceInfo;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class AddPhoneCollectionInfoResponseType extends EbkBaseResponse {

}
