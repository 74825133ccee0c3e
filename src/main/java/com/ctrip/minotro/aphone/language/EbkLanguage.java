/*
 * Maps the app's language setting, stored under the key Language_Country_Code as a "language" or
 * "language,country" string, onto positions in the parallel resource arrays language_Country,
 * language_select_arr, country_icon and languageParams, and from there onto Locale objects.
 * Lookups fall back in a fixed order: first the stored code, then the entry matching the device's
 * default locale, then entry 0. getDisplayLanguage is the hub: getCurrentLocale and the isChinese,
 * isEnglish and isRtl helpers build on it, and it also saves a code when none is stored.
 * wrapContextWithLanguage applies a code to a Context through AppUtils.updateLanguage4App. Many
 * methods first offer the call to PatchProxy, and they bracket their body with AppMethodBeat.i and
 * AppMethodBeat.o, using the same id for both calls.
 */
package com.ctrip.minotro.aphone.language;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.lang.ArrayUtils;
import com.android.common.utils.AppUtils;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.ebooking.common.BaseInit;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class EbkLanguage {
    /**
     * Entry 0 is the last-resort language in getDisplayLanguage and saveLanguageSetting, which
     * write the literal 0.
     */
    public static final int defaultIndex = 0;
    public static final String actionUpdateLanguage = "Action_Update_Language";
    public static final String actionUpdateLanguageSelected = "Action_Update_Language_Selected";
    /**
     * Passed to each PatchProxy.proxy call in this class together with that method's arguments and
     * parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public EbkLanguage() {
    }

    /**
     * Reads entry index of language_Country, splits it at the comma into language and country, and
     * builds a Locale; index must lie within that array. zh, ja and ko codes are swapped for the
     * matching Locale constants, so "zh,CN" yields Locale.CHINA. "en,US" stays new
     * Locale("en","US") because only an en code without a country becomes Locale.ENGLISH.
     */
    public static EbkLocale localeForIndex(int index) {
        // When the proxy result has isSupported set, its value is returned and the body is
        // skipped; the other proxied methods open the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, null, changeQuickRedirect, true, 7589, new Class[]{Integer.TYPE});
        if (result.isSupported) {
            return (EbkLocale) result.result;
        } else {
            // Every return path below calls AppMethodBeat.o with this same id, so a new return
            // must do so too.
            AppMethodBeat.i(4247);
            EbkLocale retValue = new EbkLocale();
            retValue.index = index;
            if (FEbkBaseApplicationImpl.mContext != null && FEbkBaseApplicationImpl.mContext.getResources() != null) {
                // Only the first two comma-separated parts are used; anything after a second comma
                // is ignored.
                String language_code = FEbkBaseApplicationImpl.mContext.getResources().getStringArray(R.array.language_Country)[retValue.index];
                String language = language_code;
                String country = "";
                if (language_code.contains(",")) {
                    String[] splash = (language_code.split(","));
                    language = splash[0];
                    country = splash[1];
                }
                // A Locale is built for every code first, so languages other than zh, en, ja and
                // ko keep it unchanged, for example "fr" becomes new Locale("fr","").
                retValue.locale = new Locale(language, StringUtils.changeNull(country));
                if (StringUtils.isEquals("zh", language)) {
                    if (StringUtils.isNullOrWhiteSpace(country)) {
                        retValue.locale = Locale.CHINESE;
                    } else if (StringUtils.isEquals("CN", country)) {
                        retValue.locale = Locale.CHINA;
                    }
                } else if (StringUtils.isEquals("en", language)) {
                    if (StringUtils.isNullOrWhiteSpace(country)) {
                        retValue.locale = Locale.ENGLISH;
                    }
                } else if (StringUtils.isEquals("ja", language)) {
                    if (StringUtils.isNullOrWhiteSpace(country)) {
                        retValue.locale = Locale.JAPANESE;
                    } else if (StringUtils.isEquals("JP", country)) {
                        retValue.locale = Locale.JAPAN;
                    }
                } else if (StringUtils.isEquals("ko", language)) {
                    if (StringUtils.isNullOrWhiteSpace(country)) {
                        retValue.locale = Locale.KOREAN;
                    } else if (StringUtils.isEquals("KR", country)) {
                        retValue.locale = Locale.KOREA;
                    }
                }

                AppMethodBeat.o(4247);
                return retValue;
            } else {
                // Without an application context or resources, the requested index is kept but the
                // locale is plain Chinese.
                retValue.locale = Locale.CHINESE;
                AppMethodBeat.o(4247);
                return retValue;
            }
        }
    }

    /**
     * Resolves a country and language to an array position, then builds the locale for it; an
     * unmatched pair resolves to entry 0.
     */
    public static EbkLocale localeForCountryAndLanguage(String country, String language) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{country, language}, null, changeQuickRedirect, true, 7588, new Class[]{String.class, String.class});
        if (result.isSupported) {
            return (EbkLocale) result.result;
        } else {
            AppMethodBeat.i(4227);
            EbkLocale retValue = localeForIndex(indexOfLocale(country, language));
            AppMethodBeat.o(4227);
            return retValue;
        }
    }

    /**
     * Maps the device's default locale through the same matching as localeForCountryAndLanguage.
     */
    public static EbkLocale getSystemLocale() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7586, new Class[0]);
        if (result.isSupported) {
            return (EbkLocale) result.result;
        } else {
            AppMethodBeat.i(4208);
            EbkLocale retValue = localeForCountryAndLanguage(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage());
            AppMethodBeat.o(4208);
            return retValue;
        }
    }

    /**
     * Resolves the stored code to a position in language_Country and reads the name and icon at
     * the same position. If it is missing or unmatched, it tries the device locale and then entry
     * 0. It also saves a code when none was stored.
     */
    public static EbkDisplayLanguage getDisplayLanguage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7590, new Class[0]);
        if (result.isSupported) {
            return (EbkDisplayLanguage) result.result;
        } else {
            AppMethodBeat.i(4265);
            EbkDisplayLanguage el = new EbkDisplayLanguage();
            String languageCountryCode = Storage.getStringOrEmpty(EbkAppGlobal.getContext(), "Language_Country_Code");
            int index = 0;
            String[] languages = EbkAppGlobal.getContext().getResources().getStringArray(R.array.language_Country);
            String[] displayLanguages = EbkAppGlobal.getContext().getResources().getStringArray(R.array.language_select_arr);
            String[] countryIcon = EbkAppGlobal.getContext().getResources().getStringArray(R.array.country_icon);

            try {
                // All three arrays must be in the same order and at least as long as
                // language_Country. An exception here clears displayName, so the fallback below
                // runs.
                int idx = ArrayUtils.indexOf(languages, languageCountryCode);
                if (idx >= 0) {
                    el.index = idx;
                    el.displayName = displayLanguages[idx];
                    el.countryIconName = countryIcon[idx];
                }
            } catch (Exception e) {
                Logger.d(e);
                el.displayName = "";
            }

            try {
                if (StringUtils.isNullOrWhiteSpace(el.displayName)) {
                    // The device-locale index is assigned before the two array reads, so a failing
                    // read leaves el.index set to this index but displayName blank.
                    index = getSystemLocale().index;
                    el.index = index;
                    el.displayName = displayLanguages[index];
                    el.countryIconName = countryIcon[index];
                }
            } catch (Exception e) {
                Logger.d(e);
            }

            try {
                // A code is saved only when none was stored. It is the device-locale entry, or
                // entry 0 if getSystemLocale threw. A stored but unmatched code is left as it is.
                if (StringUtils.isNullOrWhiteSpace(languageCountryCode)) {
                    Storage.putStringSync(EbkAppGlobal.getApplicationContext(), "Language_Country_Code", languages[index]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Last resort; it needs the arrays to be non-empty, or the index 0 reads throw.
            if (StringUtils.isNullOrWhiteSpace(el.displayName)) {
                el.index = 0;
                el.displayName = displayLanguages[0];
                el.countryIconName = countryIcon[0];
            }

            AppMethodBeat.o(4265);
            return el;
        }
    }

    /**
     * Builds the locale through localeForIndex, so it follows the language_Country entry rather
     * than the mapping used by wrapContextWithLanguage.
     */
    public static Locale getCurrentLocale() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7596, new Class[0]);
        if (result.isSupported) {
            return (Locale) result.result;
        } else {
            AppMethodBeat.i(4329);
            EbkDisplayLanguage language = getDisplayLanguage();
            Locale locale = localeForIndex(language.index).locale;
            AppMethodBeat.o(4329);
            return locale;
        }
    }

    /**
     * Compares display names rather than indexes. A null result or an index outside
     * language_select_arr gives false.
     */
    public boolean isLanguageSelected(int languageIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(languageIndex)}, this, changeQuickRedirect, false, 7595, new Class[]{Integer.TYPE});
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(4325);
            EbkDisplayLanguage language = getDisplayLanguage();
            String[] displayLanguages = ResourceUtils.getStringArray(EbkAppGlobal.getApplicationContext(), R.array.language_select_arr);
            if (language != null && displayLanguages != null) {
                if (languageIndex >= 0 && languageIndex < displayLanguages.length) {
                    boolean isSelected = StringUtils.isEquals(displayLanguages[languageIndex], language.displayName);
                    AppMethodBeat.o(4325);
                    return isSelected;
                } else {
                    AppMethodBeat.o(4325);
                    return false;
                }
            } else {
                AppMethodBeat.o(4325);
                return false;
            }
        }
    }

    /**
     * Two passes over language_Country. An entry without a country that equals language is
     * returned at once. "language,country" entries with a matching language are collected, and the
     * first whose country also matches is returned. Otherwise the result is 0. Example: with
     * ["zh,CN","en","zh,TW"], ("US","en") returns 1. ("TW","zh") returns 2 only when traditional
     * Chinese is shown; otherwise "zh,TW" is skipped, "zh,CN" does not match TW, and the result is
     * 0.
     */
    public static int indexOfLocale(String country, String language) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{country, language}, null, changeQuickRedirect, true, 7587, new Class[]{String.class, String.class});
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            AppMethodBeat.i(4222);
            int retValue = 0;

            try {
                if (FEbkBaseApplicationImpl.mContext != null && FEbkBaseApplicationImpl.mContext.getResources() != null) {
                    String[] languages = FEbkBaseApplicationImpl.mContext.getResources().getStringArray(R.array.language_Country);
                    // Keys are array positions, so the returned index is directly usable with the
                    // parallel arrays.
                    Map<Integer, String> mappedCountries = new HashMap();

                    int idx;
                    for(idx = 0; idx < languages.length; ++idx) {
                        String language_code = languages[idx];
                        if (!StringUtils.isNullOrWhiteSpace(language_code)) {
                            try {
                                // Traditional Chinese entries are skipped unless enabled
                                if (!Storage.isShowTraditionalChinese()) {
                                    if (language_code.equalsIgnoreCase("zh,TW")) {
                                        continue;
                                    }

                                    if (language_code.equalsIgnoreCase("zh,HK")) {
                                        continue;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (language_code.contains(",")) {
                                if (StringUtils.isEquals(language_code.split(",")[0], language)) {
                                    mappedCountries.put(idx, language_code);
                                }
                            } else if (StringUtils.isEquals(language_code, language)) {
                                AppMethodBeat.o(4222);
                                return idx;
                            }
                        }
                    }

                    // A language match whose country matches no entry still falls through to 0,
                    // not to the first entry with the same language. The order in which keys are
                    // checked is the HashMap's iteration order.
                    if (!mappedCountries.isEmpty()) {
                        Iterator keyIterator = mappedCountries.keySet().iterator();

                        while(keyIterator.hasNext()) {
                            idx = (Integer)keyIterator.next();
                            if (StringUtils.isEquals(country, ((String)mappedCountries.get(idx)).split(",")[1])) {
                                AppMethodBeat.o(4222);
                                return idx;
                            }
                        }
                    }
                    AppMethodBeat.o(4222);
                    return retValue;
                }

                // Without a context or resources, and after any exception, the result is 0.
                AppMethodBeat.o(4222);
            } catch (Exception e) {
                Logger.d(e);
                AppMethodBeat.o(4222);
            }

            return retValue;
        }
    }

    /**
     * Whether the app's current language is Chinese (any script or region).
     */
    public static boolean isChineseLanguage() {
        Locale locale = getCurrentLocale();
        return locale != null && "zh".equalsIgnoreCase(locale.getLanguage());
    }

    public static boolean isChineseLanguage(Context context) {
        return isChineseLanguage();
    }

    public static boolean isChinese(Context context) {
        return isChineseLanguage();
    }

    /** Short Chinese titles are centered; titles in other languages start at the left. */
    public static boolean isTitleCentered(Context context) {
        return isChinese(context);
    }

    public static boolean isEnglish(Context context) {
        // Only the language part is compared, so both Locale.ENGLISH and an en_US locale count as
        // English.
        return "en".equals(getCurrentLocale().getLanguage());
    }

    public static boolean isNotEnglish(Context context) {
        return !isEnglish(context);
    }

    /** Whether the app's current language is written right to left. */
    public static boolean isRtl(Context context) {
        Locale locale = getCurrentLocale();
        // Takes the layout direction from the resolved app locale, not from the device setting.
        return locale != null && android.text.TextUtils.getLayoutDirectionFromLocale(locale) == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isDefaultLanguageInApp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7594, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(4316);
            // Uses the application context to read the display-name array.
            boolean retValue = isDefaultLanguage(EbkAppGlobal.getApplicationContext());
            AppMethodBeat.o(4316);
            return retValue;
        }
    }

    /**
     * The language counts as default when its display name equals the first entry of
     * language_select_arr. A null or empty array gives true.
     */
    public static boolean isDefaultLanguage(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7593, new Class[]{Context.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(4313);
            EbkDisplayLanguage language = getDisplayLanguage();
            String[] displayLanguages = ResourceUtils.getStringArray(context, R.array.language_select_arr);
            boolean isDefault = true;
            if (displayLanguages != null && displayLanguages.length != 0) {
                isDefault = StringUtils.isEquals(displayLanguages[0], language.displayName);
            }

            AppMethodBeat.o(4313);
            return isDefault;
        }
    }

    /**
     * Resolves the request parameters for the chosen language from languageParams, which is
     * indexed like language_Country, and stores them. When the flag is true, it writes only if no
     * parameters are stored yet.
     */
    public static void saveLanguageSetting(boolean doNotSaveIfNullOrEmpty) {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (doNotSaveIfNullOrEmpty ? 1 : 0))}, null, changeQuickRedirect, true, 7591, new Class[]{Boolean.TYPE}).isSupported) {
            AppMethodBeat.i(4275);
            if (!doNotSaveIfNullOrEmpty || StringUtils.isNullOrWhiteSpace(Storage.getLanguageParams(EbkAppGlobal.getContext()))) {
                String languageCountryCode = Storage.getStringOrEmpty(EbkAppGlobal.getContext(), "Language_Country_Code");
                int index = 0;
                String languageParams = "";
                String[] languages = EbkAppGlobal.getContext().getResources().getStringArray(R.array.language_Country);
                String[] languageParamsArray = EbkAppGlobal.getContext().getResources().getStringArray(R.array.languageParams);

                try {
                    // Same fallback order as getDisplayLanguage: stored code, then device locale,
                    // then entry 0.
                    int idx = ArrayUtils.indexOf(languages, languageCountryCode);
                    if (idx >= 0) {
                        index = idx;
                        languageParams = languageParamsArray[idx];
                    }
                } catch (Exception e) {
                    Logger.d(e);
                }

                try {
                    if (StringUtils.isNullOrWhiteSpace(languageParams)) {
                        index = getSystemLocale().index;
                        languageParams = languageParamsArray[index];
                    }
                } catch (Exception e) {
                    Logger.d(e);
                }

                // Entry 0 is used when neither lookup produced parameters; this needs a non-empty
                // languageParams array.
                if (StringUtils.isNullOrWhiteSpace(languageParams)) {
                    index = 0;
                    languageParams = languageParamsArray[index];
                }

                // Saves the value even when it equals what is already stored.
                Storage.setLanguageParams(EbkAppGlobal.getContext(), languageParams);
                AppMethodBeat.o(4275);
            } else {
                AppMethodBeat.o(4275);
            }
        }
    }

    /**
     * Returns a Context set to the locale for languageCode, a "language" or "language,country"
     * string. A blank code falls back first to "zh,CN" and then to the stored code. The device
     * locale is used when the code is still blank, when its language part is blank, or when
     * anything throws.
     */
    public static Context wrapContextWithLanguage(Context context, String languageCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, languageCode}, null, changeQuickRedirect, true, 7592, new Class[]{Context.class, String.class});
        if (result.isSupported) {
            return (Context) result.result;
        } else {
            AppMethodBeat.i(4304);
            // A null context is replaced by the application context and returned without applying
            // a language.
            if (context == null) {
                context = FEbkBaseApplicationImpl.mContext;
                AppMethodBeat.o(4304);
                return context;
            } else {
                // Once StringUtils is usable, a blank code always becomes "zh,CN", so the
                // stored-code lookup below is reached only before then.
                if (BaseInit.isStringUtilsUsable() && StringUtils.isNullOrWhiteSpace(languageCode)) {
                    languageCode = "zh,CN";
                }

                if (StringUtils.isNullOrWhiteSpace(languageCode)) {
                    languageCode = Storage.getStringOrEmpty(context, "Language_Country_Code");
                }

                try {
                    if (StringUtils.isNullOrWhiteSpace(languageCode)) {
                        context = AppUtils.updateLanguage4App(context, getSystemLocale().locale);
                    } else {
                        String[] values = languageCode.split(",");
                        if (values != null && values.length > 0 && !StringUtils.isNullOrWhiteSpace(values[0])) {
                            // zh uses the country to choose traditional Chinese for TW, zh_HK for
                            // HK and Locale.CHINA for anything else. This differs from
                            // localeForIndex, which keeps other countries as given.
                            if (StringUtils.isEquals(values[0], "zh")) {
                                if (values.length > 1 && !StringUtils.isNullOrWhiteSpace(values[1])) {
                                    if (StringUtils.isEquals(values[1], "TW")) {
                                        context = AppUtils.updateLanguage4App(context, Locale.TRADITIONAL_CHINESE);
                                    } else if (StringUtils.isEquals(values[1], "HK")) {
                                        context = AppUtils.updateLanguage4App(context, new Locale("zh", "HK"));
                                    } else {
                                        context = AppUtils.updateLanguage4App(context, Locale.CHINA);
                                    }
                                } else {
                                    context = AppUtils.updateLanguage4App(context, Locale.CHINA);
                                }
                            } else if (StringUtils.isEquals(values[0], "en")) {
                                // Any en code becomes Locale.ENGLISH whatever its country, for
                                // example "en,US" as well as "en".
                                context = AppUtils.updateLanguage4App(context, Locale.ENGLISH);
                            } else if (StringUtils.isEquals(values[0], "ja")) {
                                if (values.length >= 2 && StringUtils.isEquals(values[1], "JP")) {
                                    context = AppUtils.updateLanguage4App(context, Locale.JAPAN);
                                } else {
                                    context = AppUtils.updateLanguage4App(context, Locale.JAPANESE);
                                }
                            } else if (StringUtils.isEquals(values[0], "ko")) {
                                if (values.length >= 2 && StringUtils.isEquals(values[1], "KR")) {
                                    context = AppUtils.updateLanguage4App(context, Locale.KOREA);
                                } else {
                                    context = AppUtils.updateLanguage4App(context, Locale.KOREAN);
                                }
                            } else {
                                // For a code without a comma, the country is left empty.
                                context = AppUtils.updateLanguage4App(context, new Locale(values[0], values.length > 1 ? StringUtils.changeNull(values[1]) : ""));
                            }
                        } else {
                            context = AppUtils.updateLanguage4App(context, getSystemLocale().locale);
                        }
                    }

                    AppMethodBeat.o(4304);
                    return context;
                } catch (Exception e) {
                    // Any exception, including one thrown by updateLanguage4App itself, retries
                    // with the device locale.
                    context = AppUtils.updateLanguage4App(context, getSystemLocale().locale);
                    AppMethodBeat.o(4304);
                    return context;
                }
            }
        }
    }
}
