package ctrip.android.imlib.sdk.db.entity;

/**
 * A stored chat user (row of table user_info).
 */
public class UserInfo {

    private Long id;
    private String userID;
    private String nickName;
    private String avatar;

    /** The contact data kept on this user (not a column: read from contact_info). */
    private transient ContactInfo contactInfo;

    public UserInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }
}
