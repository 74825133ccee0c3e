package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.EbkUserInfoEntity;
import com.Hotel.MinoTro.sender.model.entity.settlement.SettlementPersonGroupDto;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 获取结算联系人
 */
public class GetSettlementPersonResponse extends EbkBaseResponse {

    /**
     * 用户信息
     */
    @Expose
    public EbkUserInfoEntity userInfo;


    /**
     * 结算组
     */
    @Expose

    @SerializedName("settlementPersonGroup")
    public SettlementPersonGroupDto settlementPersonGroup;
}
