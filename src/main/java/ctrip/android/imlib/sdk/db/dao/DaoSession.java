/*
 * Holds one set of the eight DAOs bound to a single database and identity scope. The constructor
 * clones each DaoConfig that DaoMaster registered and sets the scope on the clone, then builds
 * every DAO on its own clone and registers it under its entity class so the inherited generic
 * entity methods can find it. clear() empties those per-session caches, and the getters return the
 * same DAO instances for the session's whole lifetime.
 */
package ctrip.android.imlib.sdk.db.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.db.entity.ContactInfo;
import ctrip.android.imlib.sdk.db.entity.Conversation;
import ctrip.android.imlib.sdk.db.entity.GroupInfo;
import ctrip.android.imlib.sdk.db.entity.GroupMember;
import ctrip.android.imlib.sdk.db.entity.Message;
import ctrip.android.imlib.sdk.db.entity.SyncFlag;
import ctrip.android.imlib.sdk.db.entity.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Per-session config copies; their identity scopes are the entity caches that clear() empties.
     */
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig groupInfoDaoConfig;
    private final DaoConfig groupMemberDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig syncFlagDaoConfig;
    private final DaoConfig threadDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig contactInfoDaoConfig;

    /**
     * Built once in the constructor and handed out unchanged by the getters.
     */
    private final ConversationDao conversationDao;
    private final GroupInfoDao groupInfoDao;
    private final GroupMemberDao groupMemberDao;
    private final MessageDao messageDao;
    private final SyncFlagDao syncFlagDao;
    private final ThreadDao threadDao;
    private final UserInfoDao userInfoDao;
    private final ContactInfoDao contactInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        AppMethodBeat.i(12325);
        // A DAO class missing from daoConfigMap makes get return null and this line throw, so this
        // list must match DaoMaster's registrations.
        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        // Sets the cache kind on the clone, leaving the entry in DaoMaster's map as it was for
        // other sessions.
        conversationDaoConfig.initIdentityScope(type);

        groupInfoDaoConfig = daoConfigMap.get(GroupInfoDao.class).clone();
        groupInfoDaoConfig.initIdentityScope(type);

        groupMemberDaoConfig = daoConfigMap.get(GroupMemberDao.class).clone();
        groupMemberDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        syncFlagDaoConfig = daoConfigMap.get(SyncFlagDao.class).clone();
        syncFlagDaoConfig.initIdentityScope(type);

        threadDaoConfig = daoConfigMap.get(ThreadDao.class).clone();
        threadDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        contactInfoDaoConfig = daoConfigMap.get(ContactInfoDao.class).clone();
        contactInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are ready; each receives its config copy together
        // with this session.
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        groupInfoDao = new GroupInfoDao(groupInfoDaoConfig, this);
        groupMemberDao = new GroupMemberDao(groupMemberDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        syncFlagDao = new SyncFlagDao(syncFlagDaoConfig, this);
        threadDao = new ThreadDao(threadDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        contactInfoDao = new ContactInfoDao(contactInfoDaoConfig, this);

        // Maps each entity class to its DAO for the inherited generic entity methods; Thread is
        // written fully qualified because the simple name would resolve to java.lang.Thread.
        registerDao(Conversation.class, conversationDao);
        registerDao(GroupInfo.class, groupInfoDao);
        registerDao(GroupMember.class, groupMemberDao);
        registerDao(Message.class, messageDao);
        registerDao(SyncFlag.class, syncFlagDao);
        registerDao(ctrip.android.imlib.sdk.db.entity.Thread.class, threadDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(ContactInfo.class, contactInfoDao);
        AppMethodBeat.o(12325);
    }

    /**
     * Empties every identity scope so later loads read from the database instead of returning
     * cached objects; stored rows are not touched.
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20278, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(12326);
        conversationDaoConfig.getIdentityScope().clear();
        groupInfoDaoConfig.getIdentityScope().clear();
        groupMemberDaoConfig.getIdentityScope().clear();
        messageDaoConfig.getIdentityScope().clear();
        syncFlagDaoConfig.getIdentityScope().clear();
        threadDaoConfig.getIdentityScope().clear();
        userInfoDaoConfig.getIdentityScope().clear();
        contactInfoDaoConfig.getIdentityScope().clear();
        AppMethodBeat.o(12326);
    }

    /**
     * The getters return the instances made in the constructor and never create a new DAO.
     */
    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public GroupInfoDao getGroupInfoDao() {
        return groupInfoDao;
    }

    public GroupMemberDao getGroupMemberDao() {
        return groupMemberDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public SyncFlagDao getSyncFlagDao() {
        return syncFlagDao;
    }

    public ThreadDao getThreadDao() {
        return threadDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public ContactInfoDao getContactInfoDao() {
        return contactInfoDao;
    }
}
