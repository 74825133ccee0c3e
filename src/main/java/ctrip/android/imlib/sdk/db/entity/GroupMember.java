package ctrip.android.imlib.sdk.db.entity;

/**
 * A stored member of a group (row of table group_member).
 */
public class GroupMember {

    /**
     * Long, so an unsaved member can carry a null key.
     */
    private Long id;
    private String conversationID;
    private String userID;
    private String userName;
    private String nickName;
    private String avatar;
    /**
     * role and kickState default to 0 when never set, so 0 also stands for unknown.
     */
    private int role;
    private int kickState;

    public GroupMember() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getKickState() {
        return kickState;
    }

    public void setKickState(int kickState) {
        this.kickState = kickState;
    }
}
