/*
 * Request pairing a QueryEbkRepliesCondition (huid, masterHotelID, paging) with a RetGMTCalendar
 * lastReadTimeOfReply, on EbkBaseRequest(true).
 */
package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import common.android.sender.retrofit2.lang.RetGMTCalendar

class QueryEbkRepliesRequestType(val condition: QueryEbkRepliesCondition, val lastReadTimeOfReply: RetGMTCalendar) :
        EbkBaseRequest(true) {

}
