/*
 * Request body for creating a promotion, holding a list of rooms and a list of price entries. Both
 * lists are set by the caller, since no constructor fills them.
 */
package com.Hotel.MinoTro.sender.model.request.promotion;

import com.Hotel.MinoTro.sender.model.entity.promotion.PromotionPriceInfoEntity;
import com.Hotel.MinoTro.sender.model.entity.promotion.PromotionRequestRoomInfo;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.google.gson.annotations.Expose;

import java.util.List;

public class CreatePromotion4APPRequest extends EbkBaseRequest {
    private static final long serialVersionUID = -4448135924835544592L;
    @Expose
    public List<PromotionRequestRoomInfo> rooms;
    @Expose
    public List<PromotionPriceInfoEntity> prices;
}
