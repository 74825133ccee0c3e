/*
 * Binds the currency and locale DAOs to one database with one identity-scope setting. The
 * constructor clones each registered DaoConfig before setting its scope. The master's shared
 * configs are therefore never modified, and each session gets its own entity cache. clear empties
 * both caches.
 */
package com.ctrip.ibu.localization.site.dao;

import com.ctrip.ibu.localization.site.model.IBUCurrency;
import com.ctrip.ibu.localization.site.model.IBULocale;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class SiteDaoSession extends AbstractDaoSession {

    private final DaoConfig currencyConfig;
    private final DaoConfig localeConfig;

    private final IBUCurrencyDao currencyDao;
    private final IBULocaleDao localeDao;

    public SiteDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloning keeps the scope set below private to this session, because the master reuses the
        // same map on every newSession call.
        currencyConfig = daoConfigMap.get(IBUCurrencyDao.class).clone();
        currencyConfig.initIdentityScope(type);

        localeConfig = daoConfigMap.get(IBULocaleDao.class).clone();
        localeConfig.initIdentityScope(type);

        currencyDao = new IBUCurrencyDao(currencyConfig, this);
        localeDao = new IBULocaleDao(localeConfig, this);

        registerDao(IBUCurrency.class, currencyDao);
        registerDao(IBULocale.class, localeDao);
    }
    
    /**
     * Drops only cached entities; rows already in the database are not touched.
     */
    public void clear() {
        currencyConfig.clearIdentityScope();
        localeConfig.clearIdentityScope();
    }

    public IBUCurrencyDao getCurrencyDao() {
        return currencyDao;
    }

    public IBULocaleDao getLocaleDao() {
        return localeDao;
    }

}
