/*
 * BFF response wrapper whose data field carries the business-type authority lists.
 */
package com.chat.sender;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;

public class GetEbkBizTypeAuthorityResponseType extends EbkBFFBaseResponse {

    public GetEbkBizTypeAuthorityData data;
}
