/*
 * Request body for deleting one promotion room, identified by the id given to the constructor.
 */
package com.Hotel.MinoTro.sender.model.request.promotion;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.google.gson.annotations.Expose;

public class DeletePromotion4APPRequest extends EbkBaseRequest {
    private static final long serialVersionUID = -6189186257293776073L;

    @Expose
    public Long ebkPromotionRoomID;

    /**
     * The id is a boxed Long, so a null argument is stored as null.
     */
    public DeletePromotion4APPRequest(Long ebkPromotionRoomID) {
        this.ebkPromotionRoomID = ebkPromotionRoomID;
    }
}
