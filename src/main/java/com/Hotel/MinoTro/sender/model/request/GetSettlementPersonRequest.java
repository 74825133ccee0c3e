package com.Hotel.MinoTro.sender.model.request;

import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

/**
 *
 * 获取结算人联系人
 */
public class GetSettlementPersonRequest extends EbkBaseRequest {

    /**
     *
     * 酒店ID
     */
    public int masterHotelId = Storage.getMasterHotelId();
}
