/*
 * Static helpers that look up locales through the IBULocaleManager singleton, either by a
 * case-normalized language and country key or by scanning the full locale list. The scanning
 * methods reduce each IBULocale to the codes that it splits from its own locale string.
 */
package com.ctrip.ibu.localization.site.model;

import androidx.annotation.Nullable;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.site.IBULocaleManager;
import com.ctrip.ibu.localization.site.exception.LocaleLoadException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class IBULocaleHelper {

    /**
     * Normalizes case with Locale.US, so results do not shift under locales with special case
     * rules: ("EN", "us") gives "en_US". A null argument throws NullPointerException.
     */
    public static String buildLocaleKey(String language, String country) {
        AppMethodBeat.i(16829);
        String key = language.toLowerCase(Locale.US) + "_" + country.toUpperCase(Locale.US);
        AppMethodBeat.o(16829);
        return key;
    }

    @Nullable
    public static IBULocale findLocaleByLanguageAndCountry(String languageCode, String countryCode) {
        AppMethodBeat.i(16827);
        String localeKey = buildLocaleKey(languageCode, countryCode);
        IBULocale ibuLocale = IBULocaleManager.getInstance().findLocale(localeKey);
        AppMethodBeat.o(16827);
        return ibuLocale;
    }

    public static IBULocale getLocaleByLanguageAndCountry(String languageCode, String countryCode) {
        AppMethodBeat.i(16828);
        String localeKey = buildLocaleKey(languageCode, countryCode);
        IBULocale ibuLocale = IBULocaleManager.getInstance().getLocaleOrDefault(localeKey);
        AppMethodBeat.o(16828);
        return ibuLocale;
    }

    /**
     * Collects each locale's country code once, in first-seen order, through the LinkedHashSet; a
     * locale without a country adds "". Any exception while loading or scanning returns null, not
     * an empty set.
     */
    public static Collection<String> getCountryCodes() {
        AppMethodBeat.i(16825);
        Collection<String> countryCodes;
        try {
            List<IBULocale> ibuLocaleList = IBULocaleManager.getInstance().getAllLocales();
            Set<String> codes = new LinkedHashSet<>();
            for (IBULocale ibuLocale : ibuLocaleList) {
                codes.add(ibuLocale.getCountryCode());
            }
            countryCodes = codes;
        } catch (Exception ex) {
            AppMethodBeat.o(16825);
            return null;
        }
        AppMethodBeat.o(16825);
        return countryCodes;
    }

    /**
     * Works like getCountryCodes for language codes: "en_US" and "en_GB" add "en" once.
     */
    public static Collection<String> getLanguageCodes() {
        AppMethodBeat.i(16826);
        Collection<String> languageCode;
        try {
            List<IBULocale> ibuLocaleList = IBULocaleManager.getInstance().getAllLocales();
            Set<String> codes = new LinkedHashSet<>();
            for (IBULocale ibuLocale : ibuLocaleList) {
                codes.add(ibuLocale.getLauangeCode());
            }
            languageCode = codes;
        } catch (Exception ex) {
            AppMethodBeat.o(16826);
            return null;
        }
        AppMethodBeat.o(16826);
        return languageCode;
    }

    /**
     * Keeps the locales whose language part matches ignoring case, so "EN" matches "en_US", and a
     * null language matches nothing and yields an empty list. Only LocaleLoadException is caught;
     * it is logged as a warning and turned into null. Other exceptions propagate, unlike in the
     * two code collectors above.
     */
    public static List<IBULocale> getLocalesByLanguage(String language) {
        AppMethodBeat.i(16824);
        List<IBULocale> result;
        try {
            List<IBULocale> locales = IBULocaleManager.getInstance().getAllLocales();

            List<IBULocale> localesWithSameLanguage = new ArrayList<>();
            for (IBULocale locale : locales) {
                if (locale.getLauangeCode().equalsIgnoreCase(language)) {
                    localesWithSameLanguage.add(locale);
                }
            }
            result = localesWithSameLanguage;
        } catch (LocaleLoadException ex) {
            Shark.getConfiguration().getLogIntercepter().logWarning("ibu.locale.get.support.locales", ex);
            AppMethodBeat.o(16824);
            return null;
        }
        AppMethodBeat.o(16824);
        return result;
    }
}
