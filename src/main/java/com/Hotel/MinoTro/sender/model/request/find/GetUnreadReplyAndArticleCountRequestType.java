/*
 * Asks for unread reply and article counts for the current hotel, measured from two last-read
 * times.
 */
package com.Hotel.MinoTro.sender.model.request.find;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.utils.NumberUtils;
import com.ctrip.minotro.common.storage.Storage;

import common.android.sender.retrofit2.lang.RetGMTCalendar;

import java.io.Serializable;

public class GetUnreadReplyAndArticleCountRequestType extends EbkBaseRequest implements Serializable{
    public int huid;
    public RetGMTCalendar lastReadTimeOfReply;
    public RetGMTCalendar lastReadTime;

    public GetUnreadReplyAndArticleCountRequestType(){
        // huid is read here, so a request built before the hotel changes keeps the old id; both
        // times stay null unless set.
        this.huid = NumberUtils.parseInt(String.valueOf(Storage.getHuid()));
    }
}
