/*
 * Request to follow a business-opportunity task. The master hotel ID comes from Storage in the
 * constructor, and the caller sets taskId.
 */
package com.Hotel.MinoTro.sender.model.request.hotelStatistics;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;

public class FollowBusinessOpportunityTaskRequestType extends EbkBaseRequest {
    public int masterHotelId;
    public long taskId;

    public FollowBusinessOpportunityTaskRequestType() {
        masterHotelId = Storage.getMasterHotelId();
    }
}
