/*
 * Declares no members, so it carries only what EbkBaseResponse provides, as a distinct type.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class SetPushNotifyReadResponseType extends EbkBaseResponse {
}
