/*
 * Banner query whose bannerType defaults to "AppInformationFlow" and can be overwritten before
 * sending.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

public class QueryBannersRequestType extends EbkBaseRequest {
    public String bannerType = "AppInformationFlow";
}
