/*
 * Singleton that supplies country data for the current app locale, builds flag image URLs and
 * stores the user's country code. getCountries keeps the list loaded from DefaultCountryRepo in a
 * static cache and reloads it when the cache is empty or the current locale from IBULocaleManager
 * differs from the one it was loaded for. getShortNames, getCodeByShortName and getCountryName
 * read through that cache, but getCountryName loads a one-off list for any other locale without
 * replacing the cache. getCountryCode prefers the saved choice and otherwise derives one from the
 * system locale and saves it.
 */
package com.ctrip.ibu.localization.site;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.shark.util.LocaleUtil;
import com.ctrip.ibu.localization.site.country.DefaultCountryRepo;
import com.ctrip.ibu.localization.site.model.IBUCountry;
import com.ctrip.ibu.localization.site.model.IBULocale;
import com.ctrip.ibu.localization.site.util.SiteSPUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class IBUCountryManager {

    private static IBUCountryManager instance = new IBUCountryManager();
    @Nullable
    private static List<IBUCountry> countries = new ArrayList<>();
    /**
     * Takes one file-name token, which buildFlagUrl fills with "flag_icon_" plus the lowercase
     * code.
     */
    private static String flagUrlFormat = "https://images.example/shark/flags/%s.png";
    /**
     * Lowercase codes that have a flag; buildFlagUrl returns null for any code not listed here.
     * setFlagCodes replaces the contents in place.
     */
    private static List<String> flagCodes = new ArrayList<>(Arrays.asList("gu", "gb", "pk", "sg", "ru", "kw", "gt", "do", "dm", "fr", "ga", "dz", "hn", "ss",
            "ph", "rw", "sd", "se", "sr", "jp", "eh", "gw", "gd", "gs", "kg", "kp", "hk", "io", "sa", "re", "sv", "pm",
            "rs", "pl", "in", "gr", "ge", "dk", "gp", "il", "py", "sb", "pn", "st", "sc", "kr", "ke", "gq", "dj", "gf",
            "ci", "bm", "bz", "mu", "us", "vi", "tv", "mc", "no", "mt", "aw", "bl", "ch", "bn", "au", "by", "mv", "lr",
            "nz", "ma", "tt", "ug", "tc", "ye", "ls", "nl", "mw", "ck", "at", "bo", "ag", "cx", "co", "md", "ms", "zm",
            "tf", "vn", "tg", "om", "lv", "ni", "mr", "la", "me", "cn", "aq", "bj", "cy", "af", "ad", "cl", "bh", "as",
            "lc", "mg", "lt", "mp", "ua", "tr", "td", "yt", "mq", "lu", "mf", "lb", "ar", "bi", "cm", "ae", "cz", "bs",
            "cw", "bd", "np", "mk", "ng", "um", "uz", "va", "th", "ws", "ly", "nf", "ca", "be", "cv", "br", "ai", "cc",
            "bg", "mh", "za", "tj", "vu", "wf", "uy", "vc", "tk", "zw", "ne", "nr", "bf", "cu", "cf", "bb", "mz", "na",
            "li", "mm", "vg", "to", "tn", "ml", "bt", "ao", "cg", "ba", "az", "am", "bv", "cr", "my", "nu", "mn", "xx",
            "tl", "tm", "tz", "ve", "lk", "mo", "nc", "mx", "bw", "al", "cd", "fo", "et", "ec", "kh", "sn", "sy", "sx",
            "so", "pt", "jm", "ki", "hr", "gh", "it", "jo", "sm", "sz", "pa", "sl", "pw", "de", "gi", "fm", "ee", "fi",
            "er", "gm", "ky", "iq", "hu", "kn", "ps", "sh", "si", "pr", "pe", "qa", "ht", "gl", "es", "gy", "gn", "fj",
            "kz", "ie", "km", "ir", "pg", "sk", "ro", "pf", "is", "id", "fk", "eg"));
    /**
     * Locale the static countries cache was last loaded for, compared by getCountries and
     * getCountryName to decide whether the cache can be reused.
     */
    private @Nullable
    String lastLocale = null;

    private IBUCountryManager() {

    }

    /**
     * Keeps only the part before the first underscore and requires exactly two characters, without
     * changing case: "GB_x" gives "GB", while "", null or "GBR" give "US".
     */
    private static String normalizeCountryCode(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return "US";
        }

        if (!TextUtils.isEmpty(countryCode) && countryCode.contains("_")) {
            countryCode = countryCode.substring(0, countryCode.indexOf("_"));
        }

        if (countryCode.length() != 2) {
            return "US";
        }

        return countryCode;
    }

    public static IBUCountryManager getInstance() {
        return IBUCountryManager.instance;
    }

    /**
     * True only when the app locale is zh_TW and the system language is zh. If the system locale
     * has a country, it must be TW; if not, its string form must carry the Hant script, as in
     * "zh__#Hant".
     */
    public static boolean isTaiwanLocale() {
        Locale sysLocal = LocaleUtil.getSystemLocale();
        String countryCode = sysLocal.getCountry();
        String languageCode = sysLocal.getLanguage();
        IBULocale currentLocale = IBULocaleManager.getInstance().getCurrentLocale();
        if (countryCode.isEmpty()) {
            return currentLocale.getLocale().equalsIgnoreCase("zh_TW")
                    && sysLocal.toString().contains("Hant")
                    && languageCode.equalsIgnoreCase("zh");
        }

        return currentLocale.getLocale().equalsIgnoreCase("zh_TW")
                && countryCode.equalsIgnoreCase("TW")
                && languageCode.equalsIgnoreCase("zh");
    }

    @NonNull
    private List<IBUCountry> loadCountries(@NonNull Context context, String forLocale) {
        return new DefaultCountryRepo().loadCountries(context, forLocale);
    }

    public String getFlagUrl(String countryCode) {
        return buildFlagUrl(countryCode);
    }

    public String buildFlagUrl(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return null;
        }
        // Lowercasing with a fixed en_US locale keeps the lookup independent of the device's
        // default case rules. For example, "GB" becomes "gb", which is listed, so the token
        // "flag_icon_gb" goes into the format.
        if (!flagCodes.contains(countryCode.toLowerCase(new Locale("en", "US")))) {
            return null;
        }
        return String.format(IBUCountryManager.flagUrlFormat, String.format("flag_icon_%s", countryCode.toLowerCase(new Locale("en", "US"))));
    }

    @NonNull
    public List<String> getShortNames(Context context, @NonNull String countryCode) {
        List<String> usingCountries = new ArrayList<>();

        if (TextUtils.isEmpty(countryCode)) {
            return usingCountries;
        }

        List<IBUCountry> countries = getCountries(context);

        for (IBUCountry country : countries) {
            if (TextUtils.isEmpty(country.getCode())) {
                continue;
            }

            // Exact, case-sensitive code match; every matching entry adds its short name, so one
            // code can yield several names.
            if (countryCode.equals(country.getCode())) {
                usingCountries.add(country.getShortName());
            }
        }

        return usingCountries;
    }

    @NonNull
    public List<IBUCountry> getCountries(Context context) {
        String newLocale = IBULocaleManager.getInstance().getCurrentLocale().getLocale();

        // Reloads when nothing is cached or the app locale changed since the last load, and
        // records the new locale so the next call can reuse the list.
        if (IBUCountryManager.countries == null
                || IBUCountryManager.countries.isEmpty()
                || !newLocale.equals(lastLocale)) {
            IBUCountryManager.countries = loadCountries(context, newLocale);
            lastLocale = newLocale;
        }
        return IBUCountryManager.countries;
    }

    @Nullable
    public String getCountryNameForCurrentLocale(String shortName) {
        return getCountryName(shortName, IBULocaleManager.getInstance().getCurrentLocale().getLocale());
    }

    @Nullable
    public String getCountryName(String shortName, String locale) {
        // Country lists are loaded through Shark's context, so without initialization the error is
        // logged and null is returned.
        if (!Shark.isSharkInit()) {
            Shark.getConfiguration().getLogIntercepter().logError("ibu.shark.getcountryname.init.error@ibu.framework", new RuntimeException("shark has not initialized"));
            return null;
        }

        if (TextUtils.isEmpty(locale)) {
            return null;
        }

        if (TextUtils.isEmpty(shortName)) {
            return null;
        }

        // Only the locale already cached goes through getCountries; any other locale is loaded
        // fresh each call and leaves the cache and lastLocale untouched. The first case-sensitive
        // short-name match wins.
        List<IBUCountry> countries = locale.equals(lastLocale)
                ? getCountries(Shark.getContext())
                : loadCountries(Shark.getContext(), locale);

        for (IBUCountry country : countries) {
            if (country.getShortName().equals(shortName)) {
                return country.getCountryName();
            }
        }
        return null;
    }

    @Nullable
    public String getCodeByShortName(Context context, @NonNull String cityShortName) {
        String cityCode = null;
        if (!TextUtils.isEmpty(cityShortName)) {
            List<IBUCountry> countries = getCountries(context);
            if (countries.size() > 0) {
                // Case-insensitive match that keeps looping, so if several entries match, the code
                // of the last one is returned.
                for (IBUCountry city : getCountries(context)) {
                    if (cityShortName.equalsIgnoreCase(city.getShortName())) {
                        cityCode = city.getCode();
                    }
                }
            }
        }
        return cityCode;
    }

    public String getCountryCode(Context context) {
        String selectCountry = SiteSPUtil.getUserCountry(context);
        if (!TextUtils.isEmpty(selectCountry)) {
            return selectCountry;
        }
        // The first call without a saved value stores the system-derived code, so later system
        // locale changes have no effect until saveCountryCode overwrites it.
        String code = normalizeCountryCode(LocaleUtil.getSystemLocale().getCountry());
        SiteSPUtil.setUserCountry(context, code);

        return code;
    }

    public void saveCountryCode(Context context, String code) {
        SiteSPUtil.setUserCountry(context, code);
    }

    @SuppressWarnings("unused")
    public void setFlagCodes(ArrayList<String> codes) {
        // Copies the given codes into the existing list rather than keeping the caller's list.
        flagCodes.clear();
        flagCodes.addAll(codes);
    }
}
