/*
 * Identifies who is calling in a settlement request. The constructor fills the hotel, hotel
 * company, invoker, client IP and language from app-wide storage and system info at construction
 * time. userId, _operator and supplierId are left for the caller to set.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.Hotel.MinoTro.sender.model.entity.InvokerTypeEnum;
import com.android.common.utils.NumberUtils;
import com.ctrip.minotro.common.OSInfo;
import com.ctrip.minotro.common.storage.CrnStorage;
import com.ctrip.minotro.common.storage.Storage;

import java.io.Serializable;

public class RequestorType implements Serializable {
    private static final long serialVersionUID = 4100153866225792684L;
    //子账号ID
    public Integer userId;
    //操作人
    public String _operator;
    //母账号ID
    public Integer supplierId;
    //酒店编号
    public Integer hotelId;
    //集团Id
    public Integer hotelCompany;
    public String invoker;
    public String opClientIp;

    public Integer languageType;

    public RequestorType() {
        hotelId = Storage.getHotelCodeInt();
        // The stored value is turned into text by appending "" and then parsed with
        // NumberUtils.parseInt.
        hotelCompany = NumberUtils.parseInt(CrnStorage.getHotelCompany2()+"");
        invoker = InvokerTypeEnum.EbkApp.toString();
        opClientIp = OSInfo.getIpAddress();
        // Sends the enum's ordinal, so reordering the language enum constants changes the number
        // sent.
        languageType = EbkSenderHandler.getLanguageType().ordinal();
    }

}
