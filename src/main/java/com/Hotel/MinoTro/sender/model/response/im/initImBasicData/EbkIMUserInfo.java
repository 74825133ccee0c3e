/*
 * Holds the IM user profile that comes with the basic IM setup data: an account id, a display name
 * and an avatar, a long hotel id, two region flags, and a text-plus-link pair for an automatic
 * reply. Each field is set and read only through plain accessors. Nothing is checked, defaulted or
 * derived, so unset strings stay null, the id stays 0 and the flags stay false.
 */
package com.Hotel.MinoTro.sender.model.response.im.initImBasicData;

import com.meituan.robust.ChangeQuickRedirect;

public class EbkIMUserInfo {
    /**
     * Static, so it belongs to the class and is not part of any user object's state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 机智侠账号ID */
    private String uid;
    /** 机智侠昵称 */
    private String nickname;
    /** 机智侠头像 */
    private String avatar;
    /** 母酒店ID */
    private long masterHotelId;
    /** 是否港澳台 */
    private boolean isGAT;
    /** 是否海外 */
    private boolean isOversea;
    /** 5分钟自动回复内容 */
    private String manualReply5m;
    /** 5分钟自动回复链接 */
    private String manualReply5mUrl;

    public String getAvatar() {
        return avatar;
    }

    public String getManualReply5m() {
        return manualReply5m;
    }

    public String getManualReply5mUrl() {
        return manualReply5mUrl;
    }

    public long getMasterHotelId() {
        return masterHotelId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    /**
     * The accessors are named isGAT and setGAT rather than isIsGAT, so bean-style naming maps them
     * to a property called GAT even though the field is isGAT.
     */
    public boolean isGAT() {
        return isGAT;
    }

    public boolean isOversea() {
        return isOversea;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGAT(boolean GAT) {
        isGAT = GAT;
    }

    public void setManualReply5m(String manualReply5m) {
        this.manualReply5m = manualReply5m;
    }

    public void setManualReply5mUrl(String manualReply5mUrl) {
        this.manualReply5mUrl = manualReply5mUrl;
    }

    public void setMasterHotelId(long masterHotelId) {
        this.masterHotelId = masterHotelId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOversea(boolean oversea) {
        isOversea = oversea;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
