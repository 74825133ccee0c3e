/*
 * Echoes back three contact records (booking, sales and sales manager) plus a list of message
 * strings. Unlike the get-contact response, it has no executive or finance contact and no audit
 * status.
 */
package com.Hotel.MinoTro.sender.model.response.hotelinfo;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelContactInfoDto;

import java.io.Serializable;
import java.util.List;

/**
 * 修改酒店联系人信息接口
 */
public class ModifyHotelContactInfoResponseType extends EbkBaseResponse implements Serializable {

    private static final long serialVersionUID = -6910803252301500737L;
    //订房联系人信息
    public HotelContactInfoDto bookingContact;

    //销售联系人信息
    public HotelContactInfoDto salesContact;

    //销售经理联系人信息
    public HotelContactInfoDto salesManagerContact;

    //不能修改的字段说明，不能修改时提示用
    public List<String> resultInfo;
}
