package ctrip.android.imlib.sdk.model;

import android.text.TextUtils;
import ctrip.android.imlib.sdk.db.entity.ContactInfo;
import ctrip.android.imlib.sdk.utils.StringUtil;

/**
 * A chat user: id, nickname, avatar, and the contact data the account keeps on them (remark name, ...).
 */
public class IMUserInfo implements java.io.Serializable {

    private String userID;
    private String nick;
    private String portraitUrl;
    /**
     * Serializing a user also serializes this field, so ContactInfo must be Serializable or
     * writing the user throws NotSerializableException.
     */
    private ContactInfo contactInfo;

    /** The name to show: the remark the user gave, else the nickname, or the hidden id. */
    public String getDisPlayPersonName() {
        // TextUtils.isEmpty treats null and "" alike, so a blank remark falls through to the
        // nickname. Unlike IMGroupMember, there is no user-name step.
        if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getMemoName())) {
            return contactInfo.getMemoName();
        }
        if (!TextUtils.isEmpty(nick)) {
            return nick;
        }
        // Reached only when both remark and nick are null or empty.
        return StringUtil.encryptUID(userID);
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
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

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }
}
