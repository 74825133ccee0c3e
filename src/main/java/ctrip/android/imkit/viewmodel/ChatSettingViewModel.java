/*
 * Holds one user's chat settings as plain values with getters and setters and no further logic.
 * The three-argument constructor delegates to the five-argument one with isMessageBlock false and
 * bizType 0. Neither constructor sets userRole, isTop or isLeader, so they start as 0, false and
 * false until their setters run.
 */
package ctrip.android.imkit.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;

public final class ChatSettingViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String userId;
    private int userRole;
    private String userAvatar;
    private String userNickName;
    private boolean isMessageBlock;
    private boolean isTop;
    private int bizType;
    private boolean isLeader;

    /**
     * Leaves the message block off and bizType at 0 by passing them explicitly to the full
     * constructor.
     */
    public ChatSettingViewModel(String userId, String userAvatar, String userNickName) {
        this(userId,userAvatar,userNickName,false,0);
    }

    /**
     * Sets only the five given values. Role, pinned state and leader flag keep their Java
     * defaults.
     */
    public ChatSettingViewModel(String userId, String userAvatar, String userNickName,boolean isMessageBlock,int bizType) {
        this.userId = userId;
        this.userAvatar = userAvatar;
        this.userNickName = userNickName;
        this.isMessageBlock = isMessageBlock;
        this.bizType  = bizType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userID) {
        this.userId = userID;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public boolean isLeader() {
        return isLeader;
    }

    public void setLeader(boolean leader) {
        isLeader = leader;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    /**
     * Reads the block flag that the five-argument constructor or setMessageBlock stored. The
     * three-argument constructor leaves it false.
     */
    public boolean getMessageBlock() {
        return isMessageBlock;
    }

    public void setMessageBlock(boolean messageBlock) {
        isMessageBlock = messageBlock;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

}
