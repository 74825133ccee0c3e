/*
 * Requests all pictures of the master hotel; masterHotelId is final and read from Storage once, at
 * construction.
 */
package com.Hotel.MinoTro.sender.model.request.hotelinfo;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

import java.io.Serializable;

/**
 * 加载酒店所有图片请求类
 */
public class GetAllHotelPictureRequestType extends EbkBaseRequest implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible while the fields stay the
     * same.
     */
    private static final long serialVersionUID = 2223635933537925713L;

    /**
     * 主酒店ID
     */
    public final Integer masterHotelId;

    public GetAllHotelPictureRequestType(){
        this.masterHotelId = Storage.getMasterHotelId();
    }
}
