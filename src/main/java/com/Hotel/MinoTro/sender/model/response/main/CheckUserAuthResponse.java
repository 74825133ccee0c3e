/*
 * A login check result: a user auth value plus its expiry, kept both as a string and as a long
 * timestamp. The two expiry fields are stored separately, and nothing here keeps them in step.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;

/**
 *
 * 检查用户是否登陆接口返回数据结构
 *
 */

public class CheckUserAuthResponse extends EbkBFFBaseResponse {

    private String expireTime;
    /**
     * Reads 0 when unset.
     */
    private long expireTimestamp;
    private String userAuth;

    public String getExpireTime() {
        return expireTime;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getUserAuth() {
        return userAuth;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public void setUserAuth(String userAuth) {
        this.userAuth = userAuth;
    }
}
