package ctrip.android.imlib.sdk.db.store;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imlib.sdk.db.dao.DaoSession;
import ctrip.android.imlib.sdk.db.dao.GroupMemberDao;
import ctrip.android.imlib.sdk.db.entity.GroupMember;
import ctrip.android.imlib.sdk.model.IMGroupMember;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Members of the account's groups.
 */
public class CTChatGroupMemberDbStore {

    private static final CTChatGroupMemberDbStore inst = new CTChatGroupMemberDbStore();

    public static CTChatGroupMemberDbStore instance() {
        return inst;
    }

    /**
     * A member is keyed by group and user together, so the same user in two groups is two rows.
     */
    private GroupMember entity(DaoSession session, String groupId, String userId) {
        List<GroupMember> list = session.getGroupMemberDao().queryBuilder()
                .where(GroupMemberDao.Properties.ConversationID.eq(groupId), GroupMemberDao.Properties.UserID.eq(userId))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The member of the group; null when it is not stored. ("Grogup" as its callers name it.) */
    public synchronized IMGroupMember getGrogupMember(String groupId, String userId) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || groupId == null || userId == null) {
            return null;
        }
        return toMember(entity(session, groupId, userId));
    }

    /** Members still in the group, in the order they were stored; limit below 0 for all. */
    public synchronized List<IMGroupMember> activityMembersForGroupId(String groupId, int limit) {
        List<IMGroupMember> members = new ArrayList<>();
        DaoSession session = CTChatDbStore.session();
        if (session == null || groupId == null) {
            return members;
        }
        // Members whose kick state is 1 are left out. Ascending row id keeps the stored order, and
        // an updated member keeps its place because insertGroupMember reuses its row.
        QueryBuilder<GroupMember> builder = session.getGroupMemberDao().queryBuilder()
                .where(GroupMemberDao.Properties.ConversationID.eq(groupId), GroupMemberDao.Properties.KickState.notEq(1))
                .orderAsc(GroupMemberDao.Properties.Id);
        // A limit of 0 gives an empty list; only a negative limit returns every member.
        if (limit >= 0) {
            builder.limit(limit);
        }
        for (GroupMember entity : builder.list()) {
            members.add(toMember(entity));
        }
        return members;
    }

    public synchronized void insertGroupMember(IMGroupMember member) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || member == null || member.getGroupId() == null || member.getUserId() == null) {
            return;
        }
        // Reuses the stored row so the replace updates it rather than adding a duplicate member.
        GroupMember entity = entity(session, member.getGroupId(), member.getUserId());
        if (entity == null) {
            entity = new GroupMember();
            entity.setConversationID(member.getGroupId());
            entity.setUserID(member.getUserId());
        }
        entity.setUserName(member.getUserName());
        entity.setNickName(member.getNick());
        entity.setAvatar(member.getPortraitUrl());
        entity.setRole(member.getUserRole());
        entity.setKickState(member.getKickState());
        session.getGroupMemberDao().insertOrReplace(entity);
        // Contact data is stored by user id alone, so it is shared by every group the user is in.
        // A null contact leaves the stored one as it is.
        if (member.getContactInfo() != null) {
            CTChatUserInfoDbStore.instance().insertContactInfo(member.getUserId(), member.getContactInfo());
        }
    }

    private IMGroupMember toMember(GroupMember entity) {
        if (entity == null) {
            return null;
        }
        IMGroupMember member = new IMGroupMember();
        member.setGroupId(entity.getConversationID());
        member.setUserId(entity.getUserID());
        member.setUserName(entity.getUserName());
        member.setNick(entity.getNickName());
        member.setPortraitUrl(entity.getAvatar());
        member.setUserRole(entity.getRole());
        member.setKickState(entity.getKickState());
        // Each member costs one more query for its contact. While that query runs, this store's
        // lock and the user store's lock are both held.
        member.setContactInfo(CTChatUserInfoDbStore.instance().contactForID(entity.getUserID()));
        return member;
    }
}
