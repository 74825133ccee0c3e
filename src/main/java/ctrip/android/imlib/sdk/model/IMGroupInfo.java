package ctrip.android.imlib.sdk.model;

/**
 * A group chat: name, avatar, notice (bulletin), member count and its business extension (JSON).
 */
public class IMGroupInfo implements java.io.Serializable {

    /**
     * There is no serialVersionUID. Adding or removing a field changes the computed one, and
     * serialized copies made before the change then fail to read.
     */
    private String groupId;
    private String groupName;
    private String avatar;
    private String desc;
    private String bulletin;
    private String bulletinTitle;
    /**
     * A stored number, not derived from any member list. It is 0 until set.
     */
    private int memberCount;
    private String source;
    /**
     * Kept as the raw JSON text and not parsed or checked here.
     */
    private String extend;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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
