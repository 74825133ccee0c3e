package com.Hotel.MinoTro.sender.model.response.im;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's IM account: the IM uid, whether the user may use IM, and the client and order white
 * list states the chat reads.
 */
public class GetIMAccountInfoResponseType extends EbkBaseResponse {

    /**
     * IM 用户ID
     */
    public String uid;

    /**
     * 是否有IM权限
     */
    public boolean imPermission;

    /**
     * 客户端白名单状态
     */
    public int clientWhitelistingStatus;

    /**
     * 是否订单白名单
     */
    public boolean orderWhitelisting;

    /**
     * 白名单会话类型（bizType）
     */
    public List<String> whiteListType = new ArrayList<>();

    /**
     * A primitive: an absent value reads as false, which means no IM permission.
     */
    public boolean hasIMPermission() {
        return imPermission;
    }

    public int getClientWhitelistingStatus() {
        return clientWhitelistingStatus;
    }

    public boolean isOrderWhitelisting() {
        return orderWhitelisting;
    }

    /**
     * Empty by default, but the public field can be reassigned, even to null, so check before use.
     */
    public List<String> getWhiteListType() {
        return whiteListType;
    }
}
