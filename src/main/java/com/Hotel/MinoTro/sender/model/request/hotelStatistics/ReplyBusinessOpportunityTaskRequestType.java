/*
 * Request to reply to a business-opportunity task. The master hotel ID is read from Storage,
 * replyType defaults to "Agree", and the caller sets taskId and may overwrite the reply type.
 */
package com.Hotel.MinoTro.sender.model.request.hotelStatistics;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;

public class ReplyBusinessOpportunityTaskRequestType extends EbkBaseRequest {
    public int masterHotelId;
    public long taskId;
    public String replyType;

    public ReplyBusinessOpportunityTaskRequestType() {
        masterHotelId = Storage.getMasterHotelId();
        replyType = "Agree";
    }
}
