/*
 * Request body for one page of promotions of a given type, covering the hotel ids held in stored
 * settings. Paging starts at page 1 with 20 items per page unless the caller changes those public
 * fields.
 */
package com.Hotel.MinoTro.sender.model.request.promotion;

import android.support.annotation.NonNull;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.AppGlobal;
import com.ctrip.minotro.common.storage.HotelSettingsStore;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Description: 促销请求入参数据
 */
public class PromotionList4APPRequest extends EbkBaseRequest {
    private static final long serialVersionUID = -440555534981483787L;
    @Expose
    public Integer pageIndex = 1;
    @Expose
    public Integer pageSize = 20;
    @Expose
    public List<Integer> hotelIds;
    @Expose
    public Integer promotionType;

    public PromotionList4APPRequest(@NonNull Integer promotionType) {
        this.promotionType = promotionType;
        // Hotel ids are read once here, at construction, not when the request is sent.
        this.hotelIds = HotelSettingsStore.getHotelIds(AppGlobal.getApplicationContext());
    }
}
