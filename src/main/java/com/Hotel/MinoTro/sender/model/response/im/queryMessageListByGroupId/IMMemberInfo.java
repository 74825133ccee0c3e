/*
 * Holds one chat member's display data, a nick name, a picture value and a uid, each a plain
 * string set and read through its own getter and setter with no checks.
 */
package com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId;

public class IMMemberInfo {
    private String nickName;
    private String pic;
    private String uid;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
