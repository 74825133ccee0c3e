package ctrip.android.imlib.sdk.db.entity;

/**
 * What the account keeps on a contact (row of table contact_info): remark name and note, and the contact's own data.
 */
public class ContactInfo {

    /**
     * Long rather than long, so an entity not yet stored can carry a null key.
     */
    private Long id;
    private String contactId;
    /**
     * Every field is a nullable String with no checks. Absent data stays null rather than empty.
     */
    private String nickName;
    private String memoName;
    private String memoNote;
    private String avatar;
    private String gender;
    private String location;

    /**
     * No-argument constructor, so an empty instance can be created and filled field by field.
     */
    public ContactInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public String getMemoNote() {
        return memoNote;
    }

    public void setMemoNote(String memoNote) {
        this.memoNote = memoNote;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
