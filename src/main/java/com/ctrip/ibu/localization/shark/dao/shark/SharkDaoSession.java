package com.ctrip.ibu.localization.shark.dao.shark;

import com.ctrip.ibu.localization.site.model.ModuleUpdate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session over a Shark database, holding the translation and version DAOs.
 */
public class SharkDaoSession extends AbstractDaoSession {

    private final DaoConfig multiLanguageConfig;
    private final DaoConfig moduleUpdateConfig;

    private final MultiLanguageDao multiLanguageDao;
    private final ModuleUpdateDao moduleUpdateDao;

    public SharkDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so this session's identity scope is its own and is not shared with other sessions
        // of the same master.
        multiLanguageConfig = daoConfigMap.get(MultiLanguageDao.class).clone();
        multiLanguageConfig.initIdentityScope(type);

        moduleUpdateConfig = daoConfigMap.get(ModuleUpdateDao.class).clone();
        moduleUpdateConfig.initIdentityScope(type);

        multiLanguageDao = new MultiLanguageDao(multiLanguageConfig, this);
        moduleUpdateDao = new ModuleUpdateDao(moduleUpdateConfig, this);

        registerDao(MultiLanguage.class, multiLanguageDao);
        registerDao(ModuleUpdate.class, moduleUpdateDao);
    }

    /**
     * Drops the cached entities, so rows changed outside these DAOs are read fresh again.
     */
    public void clear() {
        multiLanguageConfig.clearIdentityScope();
        moduleUpdateConfig.clearIdentityScope();
    }

    public MultiLanguageDao getMultiLanguageDao() {
        return multiLanguageDao;
    }

    public ModuleUpdateDao getModuleUpdateDao() {
        return moduleUpdateDao;
    }
}
