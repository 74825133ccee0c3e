/*
 * Request for business-type authorities. Field initialization reads the hotel star rating from
 * storage before the constructor body runs. The constructor then fills language, resource and the
 * extension parameters from local storage and the chat cache singleton. bizTypes is left for the
 * caller.
 */
package com.chat.sender;

import com.Hotel.MinoTro.sender.model.request.EbkBFFBaseRequest;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.common.storage.Storage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetEbkBizTypeAuthorityRequestType extends EbkBFFBaseRequest {

    /**
     * 语言
     * 中文版本使用“SimpChinese”，其它使用本地存储的语言类型
     */
    public String language;

    /**
     * 前端类型
     */
    public String resource;

    /**
     * 业务扩展字段
     * 1.ticket 订阅消息 token
     * 2.order_gid 会话组id
     * 3.order_sid 会话id
     */
    public Map<String, String> extParams;

    /**
     * 业务类型
     */
    public List<String> bizTypes;

    /**
     * 酒店星级
     */
    public int star = Storage.getHotelStar();

    public GetEbkBizTypeAuthorityRequestType() {
        // Stored "Chinese" is sent as "SimpChinese", and any other stored language string is
        // forwarded unchanged. equals is called on the stored value, so it must not be null.
        if (EbkChatStorage.getLanguageType().equals("Chinese")) {
            this.language = "SimpChinese";
        } else {
            this.language = EbkChatStorage.getLanguageType();
        }
        this.resource = "APP";
        this.extParams = new HashMap<>();
        this.extParams.put("ticket", EbkChatStorage.getSToken());
        // order_gid is always put, even when the cached chatId is null, since HashMap accepts null
        // values.
        this.extParams.put("order_gid", EbkChatMessageHelper.Instance().getChatCacheBean().chatId);
        // The session id comes first from the cache's own sessionId, then from currentSessionInfo.
        // When both are missing, order_sid is left out of the map entirely.
        if (EbkChatMessageHelper.Instance().getChatCacheBean().sessionId != null) {
            this.extParams.put("order_sid", EbkChatMessageHelper.Instance().getChatCacheBean().sessionId);
        } else if (EbkChatMessageHelper.Instance().getChatCacheBean().currentSessionInfo != null) {
            this.extParams.put("order_sid", EbkChatMessageHelper.Instance().getChatCacheBean().currentSessionInfo.sessionId);
        }
    }
}
