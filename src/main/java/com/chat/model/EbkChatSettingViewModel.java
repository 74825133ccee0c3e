/*
 * A serializable holder for one chat partner's settings view: id, avatar and nickname, plus block,
 * pin, leader and role values.
 */
package com.chat.model;

import java.io.Serializable;

public class EbkChatSettingViewModel implements Serializable {
    private static final long serialVersionUID = -851742503962176905L;
    public int bizType;
    public boolean isLeader;
    public boolean isMessageBlock;
    public boolean isTop;
    public int userRole;
    public String userAvatar;
    public String userId;
    public String userNickName;

    public EbkChatSettingViewModel(String userId, String avatar, String name) {
        // The short form leaves messages unblocked and bizType at 0. In both constructors, isTop,
        // isLeader and userRole keep their Java defaults.
        this(userId, avatar, name, false, 0);
    }

    public EbkChatSettingViewModel(String userId, String avatar, String name, boolean isMessageBlock, int bizType) {
        this.userId = userId;
        this.userAvatar = avatar;
        this.userNickName = name;
        this.isMessageBlock = isMessageBlock;
        this.bizType = bizType;
    }
}
