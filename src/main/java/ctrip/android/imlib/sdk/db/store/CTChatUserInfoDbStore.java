package ctrip.android.imlib.sdk.db.store;

import java.util.List;

import ctrip.android.imlib.sdk.db.dao.ContactInfoDao;
import ctrip.android.imlib.sdk.db.dao.DaoSession;
import ctrip.android.imlib.sdk.db.dao.UserInfoDao;
import ctrip.android.imlib.sdk.db.entity.ContactInfo;
import ctrip.android.imlib.sdk.db.entity.UserInfo;
import ctrip.android.imlib.sdk.model.IMUserInfo;

/**
 * Chat users and the contact data the account keeps on them.
 */
public class CTChatUserInfoDbStore {

    private static final CTChatUserInfoDbStore inst = new CTChatUserInfoDbStore();

    public static CTChatUserInfoDbStore instance() {
        return inst;
    }

    /** The stored user with its contact data; null when the user is not stored. */
    public synchronized UserInfo userInfoForID(String userId) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || userId == null) {
            return null;
        }
        List<UserInfo> list = session.getUserInfoDao().queryBuilder()
                .where(UserInfoDao.Properties.UserID.eq(userId)).limit(1).list();
        if (list.isEmpty()) {
            return null;
        }
        UserInfo userInfo = list.get(0);
        // The contact comes from its own table, matched on the same id. It is null when none is
        // stored.
        userInfo.setContactInfo(contactForID(userId));
        return userInfo;
    }

    public synchronized IMUserInfo userForID(String userId) {
        UserInfo entity = userInfoForID(userId);
        if (entity == null) {
            return null;
        }
        IMUserInfo info = new IMUserInfo();
        info.setUserID(entity.getUserID());
        info.setNick(entity.getNickName());
        info.setPortraitUrl(entity.getAvatar());
        info.setContactInfo(entity.getContactInfo());
        return info;
    }

    /** Stores the user (and its contact data when it has some), replacing the stored one. */
    public synchronized void insertUserInfo(IMUserInfo info) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || info == null || info.getUserID() == null) {
            return;
        }
        // Reuses the stored row so the replace keeps its row id. Only nick and avatar are written
        // to the user table.
        UserInfo entity = userInfoForID(info.getUserID());
        if (entity == null) {
            entity = new UserInfo();
            entity.setUserID(info.getUserID());
        }
        entity.setNickName(info.getNick());
        entity.setAvatar(info.getPortraitUrl());
        session.getUserInfoDao().insertOrReplace(entity);
        // A null contact leaves the stored contact as it is.
        if (info.getContactInfo() != null) {
            insertContactInfo(info.getUserID(), info.getContactInfo());
        }
    }

    public synchronized ContactInfo contactForID(String contactId) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || contactId == null) {
            return null;
        }
        List<ContactInfo> list = session.getContactInfoDao().queryBuilder()
                .where(ContactInfoDao.Properties.ContactId.eq(contactId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Also called from the group member store while that store holds its own lock. Nothing here
     * calls back into it.
     */
    public synchronized void insertContactInfo(String contactId, ContactInfo contactInfo) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || contactId == null || contactInfo == null) {
            return;
        }
        ContactInfo old = contactForID(contactId);
        // The passed object is changed in place: its contact id comes from the argument. Its row
        // id is set to the stored one, or cleared, so each contact id keeps a single row.
        contactInfo.setContactId(contactId);
        contactInfo.setId(old != null ? old.getId() : null);
        session.getContactInfoDao().insertOrReplace(contactInfo);
    }
}
