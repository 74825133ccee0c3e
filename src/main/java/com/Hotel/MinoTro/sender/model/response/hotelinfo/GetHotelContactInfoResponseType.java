/*
 * Returns five contact records of the same HotelContactInfoDto type, one per role, plus a string
 * audit status. The class also declares Serializable directly, and every field is public and null
 * until assigned.
 */
package com.Hotel.MinoTro.sender.model.response.hotelinfo;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelContactInfoDto;

import java.io.Serializable;

/**
 * 获取酒店联系人信息接口
 */
public class GetHotelContactInfoResponseType extends EbkBaseResponse implements Serializable {

    /**
     * Java serialization compares this id on read, so changing it makes previously stored
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 3529725125242672566L;
    //订房联系人信息
    public HotelContactInfoDto bookingContact;

    //对接酒店联系人信息
    public HotelContactInfoDto executiveContact;

    //财务联系人信息
    public HotelContactInfoDto financeContact;

    //销售联系人信息
    public HotelContactInfoDto salesContact;

    //销售经理联系人信息
    public HotelContactInfoDto salesManagerContact;

    //单独修改联系人信息审核状态
    public String contactInfoAuditStatus;
}
