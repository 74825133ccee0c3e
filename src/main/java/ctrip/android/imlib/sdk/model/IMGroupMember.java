package ctrip.android.imlib.sdk.model;

import android.text.TextUtils;
import ctrip.android.imlib.sdk.db.entity.ContactInfo;
import ctrip.android.imlib.sdk.utils.StringUtil;

/**
 * A member of a group chat. userRole: 1 the owner, 2 an administrator, 3 and up other roles, 0 a member; kickState 1 when removed.
 */
public class IMGroupMember implements java.io.Serializable {

    private String groupId;
    private String userId;
    private String userName;
    private String nick;
    private String portraitUrl;
    /**
     * Only the number is stored. The setter accepts any int, not just the values listed above.
     */
    private int userRole;
    private int kickState;
    /**
     * Serializing a member also serializes this field, so ContactInfo must be Serializable or
     * writing the member throws NotSerializableException.
     */
    private ContactInfo contactInfo;

    /** The name to show: the remark the user gave, else the nickname, the user name, or the hidden id. */
    public String getDisPlayPersonName() {
        // TextUtils.isEmpty treats null and "" alike at each step, so a blank remark falls through
        // to the nickname, then to the user name.
        if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getMemoName())) {
            return contactInfo.getMemoName();
        }
        if (!TextUtils.isEmpty(nick)) {
            return nick;
        }
        if (!TextUtils.isEmpty(userName)) {
            return userName;
        }
        // Reached only when remark, nick and userName are all null or empty.
        return StringUtil.encryptUID(userId);
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public int getKickState() {
        return kickState;
    }

    public void setKickState(int kickState) {
        this.kickState = kickState;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }
}
