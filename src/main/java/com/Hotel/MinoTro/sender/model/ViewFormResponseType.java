package com.Hotel.MinoTro.sender.model;

/**
 * Response fields for viewing a form; responseStatus is package-private.
 */
public class ViewFormResponseType {
    BaijiCommonTypes.ResponseStatusType responseStatus;
    public ResultStatusType resultStatus;


}
