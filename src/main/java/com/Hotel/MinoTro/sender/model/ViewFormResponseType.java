/*
 * Response model holding a package-private response status and a public result status.
 */
package com.Hotel.MinoTro.sender.model;

import com.Hotel.EBooking.sender.model.BaijiCommonTypes;

public class ViewFormResponseType {
    BaijiCommonTypes.ResponseStatusType responseStatus;
    public ResultStatusType resultStatus;


}
