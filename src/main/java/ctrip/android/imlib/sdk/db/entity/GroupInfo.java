package ctrip.android.imlib.sdk.db.entity;

/**
 * A stored group (row of table group_info), keyed by conversationID (the group id).
 */
public class GroupInfo {

    /**
     * Long, so an unsaved group can carry a null key.
     */
    private Long id;
    private String conversationID;
    private String groupName;
    private String groupAvatar;
    private String groupType;
    private String groupDesc;
    private String bulletin;
    private String bulletinTitle;
    /**
     * The int fields default to 0 when never set, so a stored 0 can't be told apart from a missing
     * value.
     */
    private int memberCount;
    /**
     * An int rather than a boolean; no range is enforced here.
     */
    private int isPush;
    private String source;
    /**
     * Free text, stored as given without parsing.
     */
    private String extend;

    public GroupInfo() {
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    public String getBulletinTitle() {
        return bulletinTitle;
    }

    public void setBulletinTitle(String bulletinTitle) {
        this.bulletinTitle = bulletinTitle;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
