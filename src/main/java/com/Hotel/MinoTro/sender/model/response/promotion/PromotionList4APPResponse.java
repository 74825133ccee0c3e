/*
 * Response for one page of promotion rooms, with the total count across pages and the returned
 * page index.
 */
package com.Hotel.MinoTro.sender.model.response.promotion;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.promotion.PromotionRoomInfoEntity;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:返回数据
 */
public class PromotionList4APPResponse extends EbkBaseResponse {

    private static final long serialVersionUID = 4890461016536114640L;
    /**
     * 总数
     */
    @Expose
    public long totalCount;

    /**
     * 页码
     */
    @Expose
    public Integer pageIndex;

    /**
     * 内容
     */
    @Expose
    public List<PromotionRoomInfoEntity> items;

    /**
     * Replaces a missing item list with a stored empty list, so callers can iterate without a null
     * check.
     */
    public List<PromotionRoomInfoEntity> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }
}
