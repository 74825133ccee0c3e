package ctrip.android.imkit.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * 群视图
 * <p>
 * group detail setting model.
 *
 */
public class GroupChatSettingModel {

    /**
     * Hook slot for PatchProxy; while it is null every PatchProxy.proxy call in this class reports
     * unsupported and the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 群成员信息,ok
     */
    private List<ChatSettingViewModel> groupMembers;

    /**
     * group Id, ok
     */
    private final String groupId;    //不可变对象

    /**
     * group name, ok
     */
    private final String groupName;  //不可变对象

    /**
     * grop description, ok
     */
    private final String groupDescription;   //不可变对象

    /**
     * 群昵称,ok
     */
    private String groupNickName;

    /**
     * 是否为置顶,ok
     */
    private boolean isTop;

    /**
     * 是否是消息免扰,ok
     */
    private boolean messageBlock;  //消息免扰

    /**
     * myself user id,ok
     */
    private final String userId;    //不可变对象

    /**
     * 群成员数量，ok
     */
    private int groupMemberCount;

    /**
     * constructor for new GroupChatSettingModel
     *
     * @param userId     操作用户(本人)，不可变
     * @param groupId    群ID，不可变
     * @param groupName  群名称，不可变
     * @param groupDesc  群描述，不可变
     * @param memberCount 当前群人数量
     */
    public GroupChatSettingModel(String userId, String groupId, String groupName, String groupDesc, int memberCount) {
        // Delegates with no member list, no nickname and message block off, so getGroupMembers and
        // getGroupNickName return null until set.
        this(userId, null, groupId, groupName, groupDesc, null, false, memberCount);
    }

    /**
     * Includes members, ids, names and the two flags; userId and groupMemberCount are left out of
     * the text.
     */
    @Override
    public String toString() {
        // If a patch claims this call, its result replaces the whole method body, including the
        // AppMethodBeat bracket below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19127, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Every return path must pair AppMethodBeat.i with AppMethodBeat.o using the same id, here
        // 15879.
        AppMethodBeat.i(15879);
        String text = "GroupChatSettingModel{groupMembers=" + this.groupMembers + ", groupId='" + this.groupId + "', groupName='" + this.groupName + "', groupDescription='" + this.groupDescription + "', groupNickName='" + this.groupNickName + "', isTop='" + this.isTop + "', messageBlock=" + this.messageBlock + '}';
        AppMethodBeat.o(15879);
        return text;
    }

    /**
     * constructor for new GroupChatSettingModel
     *
     * @param userId          操作用户(本人)，不可变
     * @param isMessageBlock  是否消息免扰
     * @param groupId         群ID，不可变
     * @param groupName       群名称，不可变
     * @param groupDesc       群描述，不可变
     * @param nickName        群昵称
     * @param memberCount     当前群人数量
     */
    public GroupChatSettingModel(String userId, boolean isMessageBlock, String groupId, String groupName, String groupDesc,
                                 String nickName, int memberCount) {
        // Same as the five-argument form but carries the nickname and message-block flag; members
        // stay null.
        this(userId, null, groupId, groupName, groupDesc, nickName, isMessageBlock, memberCount);
    }

    /**
     * constructor for new GroupChatSettingModel
     *
     * @param userId          操作用户(本人)，不可变
     * @param members         当前群成员(包括本人)信息
     * @param groupId         群ID，不可变
     * @param groupName       群名称，不可变
     * @param groupDesc       群描述，不可变
     * @param groupNick       群昵称
     * @param isMessageBlock  是否消息免扰
     * @param currentMemberCount 当前群人数量
     */
    public GroupChatSettingModel(String userId, List<ChatSettingViewModel> members, String groupId,
                                 String groupName, String groupDesc, String groupNick, boolean isMessageBlock, int currentMemberCount) {
        // The list is stored as given, so later changes by the caller show through
        // getGroupMembers. isTop is never set here and starts false.
        this.groupMembers = members;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupDescription = groupDesc;
        this.groupNickName = groupNick;
        this.messageBlock = isMessageBlock;
        this.userId = userId;
        this.groupMemberCount = currentMemberCount;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getGroupMemberCount() {
        return groupMemberCount;
    }

    public List<ChatSettingViewModel> getGroupMembers() {
        return groupMembers;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isMessageBlock() {
        return messageBlock;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * The count is kept separately from groupMembers and is not recomputed from the list size.
     */
    public void setGroupMemberCount(int groupMemberCount) {
        this.groupMemberCount = groupMemberCount;
    }

    public void setGroupMembers(List<ChatSettingViewModel> groupMembers) {
        this.groupMembers = groupMembers;
    }

    public void setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
    }

    public void setMessageBlock(boolean messageBlock) {
        this.messageBlock = messageBlock;
    }

    public void setTop(boolean top) {
        isTop = top;
    }
}
