package com.ctrip.ibu.localization.site;

import com.ctrip.ibu.localization.site.exception.LocaleLoadException;
import com.ctrip.ibu.localization.site.model.IBULocale;

import java.util.List;

/**
 * The app's locales: the current one, the supported ones, and who is told of a change.
 */
public interface ILocaleService {

    interface LocaleChangeListener {
        void onLocaleChange(IBULocale locale);
    }

    void addLocaleChangeListener(LocaleChangeListener localeChangeListener);

    void removeLocaleChangeListener(LocaleChangeListener localeChangeListener);

    void clearLocaleChangeListeners();

    IBULocale useSystemLocale();

    void setLocale(IBULocale locale);

    /**
     * Throws LocaleLoadException when no locale list can be loaded.
     */
    List<IBULocale> getAllLocales() throws LocaleLoadException;

    IBULocale findLocale(String localeString);

    IBULocale getCurrentLocale();
}
