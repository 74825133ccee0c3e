/*
 * Auto Q&A request. The constructor fills in masterHotelId as a string and the stored token.
 */
package com.chat.sender;

import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.common.storage.Storage;

/**
 * 获取自动推荐的问题和回答
 */
public class GetIMAutoQARequest extends EbkChatBaseRequest {

    public GetIMAutoQARequest() {
        // The id comes from Storage, not EbkChatStorage, and becomes text by concatenation, so
        // 1234 turns into "1234".
        this.masterHotelId = Storage.getMasterHotelId() + "";
        this.token = EbkChatStorage.getSToken();
    }

    /**
     * 用户的masterId
     */
    public String masterHotelId;

    /**
     * 用户的token
     */
    public String token;
}
