package ctrip.android.imlib.sdk.db.store;

import java.util.List;

import ctrip.android.imlib.sdk.db.dao.DaoSession;
import ctrip.android.imlib.sdk.db.dao.GroupInfoDao;
import ctrip.android.imlib.sdk.db.entity.GroupInfo;
import ctrip.android.imlib.sdk.model.IMGroupInfo;

/**
 * Groups of the account's group chats.
 */
public class CTChatGroupInfoDbStore {

    private static final CTChatGroupInfoDbStore inst = new CTChatGroupInfoDbStore();

    public static CTChatGroupInfoDbStore instance() {
        return inst;
    }

    /**
     * The group id is matched against ConversationID. If several rows match, only the first is
     * used.
     */
    public synchronized GroupInfo getGroupInfoByGroupId(String groupId) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || groupId == null) {
            return null;
        }
        List<GroupInfo> list = session.getGroupInfoDao().queryBuilder()
                .where(GroupInfoDao.Properties.ConversationID.eq(groupId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized void insertGroupInfoWithEntity(GroupInfo groupInfo) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || groupInfo == null || groupInfo.getConversationID() == null) {
            return;
        }
        // An entity without a row id takes the stored group's id. insertOrReplace then overwrites
        // that row instead of adding a second row for the same group.
        if (groupInfo.getId() == null) {
            GroupInfo old = getGroupInfoByGroupId(groupInfo.getConversationID());
            if (old != null) {
                groupInfo.setId(old.getId());
            }
        }
        session.getGroupInfoDao().insertOrReplace(groupInfo);
    }

    /** The stored group as the chat pages show it; null when it is not stored. */
    public synchronized IMGroupInfo recordForGroupId(String groupId) {
        return toGroupInfo(getGroupInfoByGroupId(groupId));
    }

    /** Stores the group, keeping the stored fields the model does not carry. */
    public synchronized void insertGroupInfo(IMGroupInfo info) {
        if (info == null || info.getGroupId() == null) {
            return;
        }
        // Starts from the stored row so that its row id and any columns the model does not carry
        // survive the replace.
        GroupInfo entity = getGroupInfoByGroupId(info.getGroupId());
        if (entity == null) {
            entity = new GroupInfo();
            entity.setConversationID(info.getGroupId());
        }
        entity.setGroupName(info.getGroupName());
        entity.setGroupAvatar(info.getAvatar());
        entity.setGroupDesc(info.getDesc());
        entity.setBulletin(info.getBulletin());
        entity.setBulletinTitle(info.getBulletinTitle());
        entity.setMemberCount(info.getMemberCount());
        entity.setSource(info.getSource());
        entity.setExtend(info.getExtend());
        insertGroupInfoWithEntity(entity);
    }

    /**
     * Null in gives null out. The row id is not carried into the model.
     */
    static IMGroupInfo toGroupInfo(GroupInfo entity) {
        if (entity == null) {
            return null;
        }
        IMGroupInfo info = new IMGroupInfo();
        info.setGroupId(entity.getConversationID());
        info.setGroupName(entity.getGroupName());
        info.setAvatar(entity.getGroupAvatar());
        info.setDesc(entity.getGroupDesc());
        info.setBulletin(entity.getBulletin());
        info.setBulletinTitle(entity.getBulletinTitle());
        info.setMemberCount(entity.getMemberCount());
        info.setSource(entity.getSource());
        info.setExtend(entity.getExtend());
        return info;
    }
}
