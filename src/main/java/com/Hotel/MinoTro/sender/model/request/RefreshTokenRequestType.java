/*
 * Request body carrying a token and a hotel ID as strings. Both are null after construction and
 * are filled only through setUuToken and setHotelId.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 去请求刷新token的类
 */
public class RefreshTokenRequestType extends EbkBFFBaseRequest{
    public static ChangeQuickRedirect changeQuickRedirect;

    public RefreshTokenRequestType(){
    }

    private String uuToken;
    private String hotelId;

    public void setHotelId(String hotelId){
        this.hotelId=hotelId;
    }

    public void setUuToken(String uuToken){
        this.uuToken=  uuToken;
    }



}
