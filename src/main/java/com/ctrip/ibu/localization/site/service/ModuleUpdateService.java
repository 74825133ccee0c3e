/*
 * Keeps a locale-version record per locale in the ModuleUpdate table of the increment session.
 * Locale names pass through LocaleUtil.wrapLocaleToSharkLang both when saving and when querying,
 * so callers can give the same raw locale to saveLocaleVersion and getLocaleVersion2. Writes
 * report success as a boolean and log failures rather than throwing; reads return null when
 * nothing is stored.
 */
package com.ctrip.ibu.localization.site.service;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.shark.dao.shark.ModuleUpdateDao;
import com.ctrip.ibu.localization.shark.util.LocaleUtil;
import com.ctrip.ibu.localization.site.dao.SessionManager;
import com.ctrip.ibu.localization.site.model.ModuleUpdate;
import com.ctrip.ibu.localization.util.LogcatUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.List;

public class ModuleUpdateService {


    public static List<ModuleUpdate> getAllModuleUpdates() {
        AppMethodBeat.i(16901);List<ModuleUpdate> list= SessionManager.getIncrementSession(Shark.getContext())
                .getModuleUpdateDao()
                .queryBuilder()
                .list();AppMethodBeat.o(16901);
        return list;
    }

    /**
     * Returns null when no row matches the wrapped locale; with several matches, the version of
     * the last row in the query result wins.
     */
    public static String getLocaleVersion2(String localeName) {
        AppMethodBeat.i(16906);
        List<ModuleUpdate> moduleUpdates = SessionManager.getIncrementSession(Shark.getContext()).getModuleUpdateDao().queryBuilder()
            .where(ModuleUpdateDao.Properties.LocaleName.eq(LocaleUtil.wrapLocaleToSharkLang(localeName)))
            .build()
            .list();

        if (moduleUpdates == null || moduleUpdates.isEmpty()) {
            AppMethodBeat.o(16906);
            return null;
        } else {
            String localeVersion=moduleUpdates.get(moduleUpdates.size() - 1).getLocaleVersion();AppMethodBeat.o(16906);
            return localeVersion;
        }
    }

    /**
     * Returns true only when insertOrReplaceInTx completes without throwing. On any exception, the
     * failure is written to logcat and to the configured log interceptor with the unwrapped locale
     * as extra data, and false is returned.
     */
    public static boolean saveLocaleVersion(String locale, String version) {
        AppMethodBeat.i(16899);
        boolean isSaveSuccess = false;
        try {
            ModuleUpdate update = new ModuleUpdate();
            update.setLocaleName(LocaleUtil.wrapLocaleToSharkLang(locale));
            update.setLocaleVersion(version);
            SessionManager.getIncrementSession(Shark.getContext()).getModuleUpdateDao().insertOrReplaceInTx(update);
            isSaveSuccess = true;


        } catch (Exception e) {

            LogcatUtil.log("ModuleUpdateService", "update locale version fail");


            HashMap<String, Object> extras = new HashMap<>();
            extras.put("locale", locale);

            Shark.getConfiguration().getLogIntercepter().logErrorWithExtra("ibu.l10n.site.locale.version.update.fail", e, extras);
        }AppMethodBeat.o(16899);
        return isSaveSuccess;
    }

}
