/*
 * Carries one chat participant's settings data (identity, role, and mute, leader and pinned flags,
 * plus a business type) in a Serializable form.
 */
package ctrip.android.minotro.chat.model;

import java.io.Serializable;

public class EbkChatSettingViewModel implements Serializable {
    /**
     * A fixed value, so data serialized earlier still deserializes after compatible field changes.
     */
    private static final long serialVersionUID = -851742503962176905L;
    public String userId;
    public String userNickName;
    public String userAvatar;
    public int userRole;
    public boolean isMessageBlock;
    public boolean isLeader;
    public boolean isTop;

    public int bizType;

    public EbkChatSettingViewModel(String userId, String userAvatar, String userNickName) {
        // Defaults to not blocked and business type 0; role, leader and top keep their field
        // defaults. Note the argument order: the avatar comes before the nickname.
        this(userId, userAvatar, userNickName, false, 0);
    }

    public EbkChatSettingViewModel(String userId, String userAvatar, String userNickName, boolean msgBlock, int bizType) {
        this.userId = userId;
        this.userAvatar = userAvatar;
        this.userNickName = userNickName;
        this.isMessageBlock = msgBlock;
        this.bizType = bizType;
    }
}
