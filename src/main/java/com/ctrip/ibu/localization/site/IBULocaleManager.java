/*
 * Keeps the app's current locale as a process-wide singleton. The first getCurrentLocale call
 * loads the saved selection from shared preferences, optionally remaps it through the
 * ChangeLocaleListener mapping, and looks it up through the external query hook before the local
 * IBULocaleService. It then aligns the result with the stored country code. If nothing resolves,
 * it derives a locale from the system locale through a chain of fallbacks that ends in a locally
 * built object. setLocale saves the choice, rebuilds the Shark cache, fetches increments and
 * notifies listeners on the main thread. The query hooks and listener only affect loading if they
 * are set before currentLocale is first filled.
 */
package com.ctrip.ibu.localization.site;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.shark.component.SharkCacheComponent;
import com.ctrip.ibu.localization.shark.util.LocaleUtil;
import com.ctrip.ibu.localization.site.exception.LocaleLoadException;
import com.ctrip.ibu.localization.site.model.IBULocale;
import com.ctrip.ibu.localization.site.model.IBULocaleHelper;
import com.ctrip.ibu.localization.site.service.IBULocaleService;
import com.ctrip.ibu.localization.site.util.SiteSPUtil;
import com.ctrip.ibu.localization.util.LogcatUtil;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IBULocaleManager implements ILocaleService {
    /**
     * Volatile so the double-checked creation in getInstance never hands out a partly built
     * instance.
     */
    private static volatile IBULocaleManager instance = null;
    /**
     * Shared by singleton creation and the lazy fill of currentLocale in getCurrentLocale.
     */
    private static final Object lock = new Object();
    /**
     * Static and public, so any code can replace it; it stays null until getCurrentLocale or
     * setLocale fills it.
     */
    public static IBULocale currentLocale;
    /**
     * Every read and write synchronizes on this list itself.
     */
    private final List<LocaleChangeListener> localeChangeListeners;

    private ChangeLocaleListener changeLocaleListener;
    /**
     * Set by loadCurrentLocale when the stored selection was remapped; getCurrentLocale reports it
     * through onMappedLocaleChange and resets it to empty.
     */
    private String mappedLocaleKey = "";
    private QueryAllLocale allLocaleQuery;
    private QueryLocaleInfoSelf localeInfoQuery;
    private IBULocaleService localeService;

    public interface ChangeLocaleListener {
        void onMappedLocaleChange(String mappedLocaleKey, String previousLocale, String newLocale);

        Map<String, String> getLocaleMapping();
    }

    public interface QueryAllLocale {
        List<IBULocale> queryAllLocales();
    }

    public interface QueryLocaleInfoSelf {
        IBULocale queryLocaleInfo(String locale);
    }

    private IBULocaleManager() {
        localeChangeListeners = new ArrayList<>();
        localeService = new IBULocaleService();
    }

    /**
     * The cache is set up for the new locale before the increment fetch, so the fetch runs against
     * the new locale's cache.
     */
    private void refreshCacheAfterChange(IBULocale currentLocale) {
        LogcatUtil.log("shark_log_locale", "set up cache and fetch increment after change locale");
        SharkCacheComponent.setupCache(currentLocale);
        Shark.updateIncrement();
    }

    public static IBULocaleManager getInstance() {
        // The unlocked check skips the lock once the instance exists; the second check inside
        // stops two racing threads from each building one.
        if (instance == null)
            synchronized (lock) {
                if (instance == null) {
                    instance = new IBULocaleManager();
                }
            }
        return instance;
    }

    /**
     * Returns null when the stored selection cannot be resolved, which makes getCurrentLocale fall
     * back to the system locale.
     */
    private IBULocale loadCurrentLocale() {
        String selectedLocale = SiteSPUtil.getSelectedLanguage(Shark.getContext());
        IBULocale locale = null;
        if (TextUtils.isEmpty(selectedLocale)) {
            // 兼容老的存储方式
            try {
                locale = SiteSPUtil.getCurrentLocale(Shark.getContext());
                if (locale != null) {
                    // 将老方式获取的locale 新方式重新存下
                    SiteSPUtil.setSelectedLanguage(Shark.getContext(), locale.getLocale());
                }
                LogcatUtil.log("shark_log_locale", "get current locale from old sp and refresh new sp");
            } catch (JsonSyntaxException jsonException) {
                Shark.getConfiguration().getLogIntercepter().logError("ibu.l10n.site.locale.current.objget.error", jsonException);
            }
        } else {
            // 加载映射后的locale
            if (changeLocaleListener != null) {
                final Map<String, String> localeMapping = changeLocaleListener.getLocaleMapping();
                // For a mapping {"A" -> "B"} with "A" stored, mappedLocaleKey becomes "A" and
                // every later lookup uses "B"; a missing or empty target leaves the selection as
                // is.
                if (localeMapping != null
                        && localeMapping.containsKey(selectedLocale)
                        && !TextUtils.isEmpty(localeMapping.get(selectedLocale))) {
                    mappedLocaleKey = selectedLocale;
                    selectedLocale = localeMapping.get(selectedLocale);
                }
            }

            // 1. 优先使用外部查询到的locale
            if (localeInfoQuery != null) {
                IBULocale ibuSightSetLocale = localeInfoQuery.queryLocaleInfo(selectedLocale);
                if (ibuSightSetLocale != null) {
                    locale = ibuSightSetLocale;
                }
            }

            // 2. 否则从本地服务查找
            if (locale == null) {
                // Reached when no query hook is set or the hook returns null for this string.
                locale = localeService.findLocale(selectedLocale);
            }

            if (locale == null) {
                // Clears the stored selection so later loads stop retrying it.
                SiteSPUtil.setSelectedLanguage(Shark.getContext(), "");
            } else {
                LogcatUtil.log("shark_log_locale", "get current locale from new sp");
                // Only after a remap is the locale's own country code saved, so
                // matchLocaleWithCountry below combines it with that country and not a stale one.
                if (changeLocaleListener != null && !TextUtils.isEmpty(mappedLocaleKey)) {
                    final String countryCode = locale.getCountryCode();
                    IBUCountryManager.getInstance().saveCountryCode(Shark.getContext(), countryCode);
                }
            }
        }

        // For example, a locale "en_US" with stored country "GB" looks for "en_GB" and returns it
        // if listed; otherwise "en_US" is kept.
        return locale != null ? matchLocaleWithCountry(locale, IBUCountryManager.getInstance().getCountryCode(Shark.getContext())) : null;
    }

    private void notifyLocaleChanged(final IBULocale locale) {
        synchronized (localeChangeListeners) {
            if (localeChangeListeners.isEmpty()) {
                return;
            }

            // Iterates over a copy, so a listener that adds or removes listeners during its
            // callback does not disturb the loop.
            for (final LocaleChangeListener listener : new ArrayList<>(localeChangeListeners)) {
                if (listener != null) {
                    listener.onLocaleChange(locale);
                }
            }
        }
    }

    @Override
    public void removeLocaleChangeListener(final LocaleChangeListener localeChangeListener) {
        if (localeChangeListener == null) {
            return;
        }
        // Matches are collected first and removed afterwards, because removing inside the for-each
        // would fail. A listener added twice is found twice.
        List<LocaleChangeListener> removeListeners = new ArrayList<>();
        synchronized (localeChangeListeners) {
            for (final LocaleChangeListener listener : localeChangeListeners) {
                if (listener != null && listener == localeChangeListener) {
                    removeListeners.add(listener);
                }
                LogcatUtil.log("IBULocaleManager", "remove listener:" + listener);
            }
            localeChangeListeners.removeAll(removeListeners);
        }
    }

    @Override
    public void addLocaleChangeListener(LocaleChangeListener localeChangeListener) {
        synchronized (localeChangeListeners) {
            // Null is ignored, but duplicates are kept, so a listener added twice is notified
            // twice per change.
            if (localeChangeListener != null) {
                localeChangeListeners.add(localeChangeListener);
            }
        }
    }

    @Override
    public IBULocale useSystemLocale() {
        LogcatUtil.log("shark_log_locale", "Set app locale by system locale");
        Locale systemLocale = getSystemLocale(Shark.getContext());
        return resolveSystemLocale(systemLocale);
    }

    @Override
    public void setLocale(final IBULocale locale) {
        // The locale must be non-null; its string is read immediately.
        Map<String, Object> tLogData = new HashMap<>();
        tLogData.put("locale", locale.getLocale());
        if (currentLocale != null) {
            tLogData.put("previousLocaleString", currentLocale.getLocale());
        }

        Shark.getConfiguration().getLogIntercepter().logEventData("ibu.l10n.shark.update.locale", tLogData);
        SiteSPUtil.setSelectedLanguage(Shark.getContext(), locale.getLocale());
        // Assigned before notifying, so listeners that call getCurrentLocale already see the new
        // value.
        IBULocaleManager.currentLocale = locale;
        refreshCacheAfterChange(locale);

        // From a background thread, the notification is scheduled on the main thread and this
        // method returns before listeners run. On the main thread they run synchronously.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> e) throws Exception {
                    notifyLocaleChanged(locale);
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        } else {
            notifyLocaleChanged(locale);
        }
    }

    @Override
    public List<IBULocale> getAllLocales() throws LocaleLoadException {
        List<IBULocale> localeList = null;

        if (allLocaleQuery != null) {
            localeList = allLocaleQuery.queryAllLocales();
        }

        if (localeList == null) {
            localeList = localeService.getAllLocales();
        }

        if (localeList == null) {
            throw new LocaleLoadException();
        }

        return localeList;
    }

    @Override
    public IBULocale findLocale(String localeString) {
        // A null or empty string throws NullPointerException rather than returning null.
        if (TextUtils.isEmpty(localeString)) throw new NullPointerException("locale string can not be null");

        try {
            // A linear, case-sensitive search over the full list. A load failure is logged and
            // reported as null, the same as no match.
            List<IBULocale> iBULocales = getAllLocales();
            for (IBULocale l : iBULocales) {
                if (localeString.equals(l.getLocale())) {
                    return l;
                }
            }
        } catch (LocaleLoadException e) {
            Shark.getConfiguration().getLogIntercepter().logError("shark_locale", e);
            return null;
        }
        return null;
    }

    @Override
    public void clearLocaleChangeListeners() {
        synchronized (localeChangeListeners) {
            localeChangeListeners.clear();
        }
    }

    @Override
    public IBULocale getCurrentLocale() {
        // Double-checked under lock, so concurrent first callers load only once.
        if (currentLocale == null) {
            synchronized (lock) {
                if (currentLocale == null) {
                    currentLocale = loadCurrentLocale();
                }
                // 保底
                if (currentLocale == null) {
                    // useSystemLocale cannot return null, because resolveSystemLocale ends by
                    // building a locale. Saving it means the next cold start loads it from
                    // preferences.
                    currentLocale = useSystemLocale();
                    SiteSPUtil.setSelectedLanguage(Shark.getContext(), currentLocale.getLocale());
                }

                // 处理映射后的locale信息
                if (changeLocaleListener != null && !TextUtils.isEmpty(mappedLocaleKey)) {
                    // Reports the mapped key, the locale that was loaded and the locale the system
                    // would give. The key is then cleared so this fires once per load.
                    changeLocaleListener.onMappedLocaleChange(mappedLocaleKey, currentLocale.getLocale(), useSystemLocale().getLocale());
                    mappedLocaleKey = "";
                }

            }
        }
        return currentLocale;
    }

    /**
     * 用当前locale的语言代码拼上国家代码，查找对应的Locale，存在的话返回该Locale（有变化时记录日志）；
     * 反之，则沿用老Locale。
     *
     * @param oldLocale   当前保存的locale对象
     * @param countryCode 国家代码
     */
    public IBULocale matchLocaleWithCountry(IBULocale oldLocale, String countryCode) {
        // Returns the first listed locale whose string equals the language plus new country. If
        // the list cannot be loaded, the old locale is returned unchanged.
        try {
            // 此处用旧的languageCode拼上新的国家，查找对应的locale，存在的话，做一次映射修正
            final String languageCode = oldLocale.getLauangeCode();
            final String newLocaleString = String.format("%s_%s", languageCode, countryCode);
            List<IBULocale> allLocales = getAllLocales();
            for (IBULocale l : allLocales) {
                if (newLocaleString.equals(l.getLocale())) {
                    // Compared without case, so the migration event is logged only when the match
                    // really differs from the old locale.
                    if (!l.getLocale().equalsIgnoreCase(oldLocale.getLocale())) {
                        Map<String, Object> tLogData = new HashMap<>();
                        tLogData.put("newLocale", l.getLocale());
                        tLogData.put("countryCode", countryCode);
                        tLogData.put("oldLocale", oldLocale.getLocale());
                        Shark.getConfiguration().getLogIntercepter().logEventData("ibu.l10.illegal.countrycode.combination.migrate", tLogData);
                    }
                    return l;
                }
            }
        } catch (LocaleLoadException lle) {
            lle.printStackTrace();
        }
        return oldLocale;
    }

    /**
     * 获取当前locale字符串，未设置时返回系统locale
     */
    @NonNull
    public String getLocaleString(Context context) {
        // Does not trigger loading: before currentLocale is filled it returns the system locale's
        // string.
        if (currentLocale == null) {
            return getSystemLocale(context).toString();
        } else {
            return currentLocale.getLocale();
        }
    }


    /**
     * Tries, in order, an exact match of the corrected system locale string, then the first locale
     * for the system language, then the default language with the system country, then the first
     * locale for the default language, and finally a locally built default locale. The result is
     * never null.
     */
    public IBULocale resolveSystemLocale(Locale locale) {
        if (locale != null) {
            LogcatUtil.log("shark_log_locale", "System locale is: " + locale.toString());
        }

        // 先做一次处理安卓扩展Locale
        Locale systemLocale = LocaleUtil.correctExtensionLocale(locale);
        IBULocale appLocale = null;
        String systemLocaleString = LocaleUtil.correctIllegalLocale(systemLocale);
        // Locale str 全匹配
        if (!TextUtils.isEmpty(systemLocaleString)) {
            LogcatUtil.log("shark_log_locale", "全匹配Locale");
            appLocale = localeService.findLocale(systemLocaleString);
        }
        // 语言匹配
        if (appLocale == null && !TextUtils.isEmpty(systemLocaleString)) {
            LogcatUtil.log("shark_log_locale", "Locale 全匹配失败！使用DB对应语言rank第一的locale");
            String targetLang = LocaleUtil.getLanguageCodeByLocale(systemLocaleString);
            List<IBULocale> list = IBULocaleHelper.getLocalesByLanguage(targetLang);
            if (list != null && !list.isEmpty()) {
                // Takes the first locale the helper returns for that language; per the log text,
                // this is the one ranked first.
                appLocale = list.get(0);
            }
        }

        // 默认语言 + 系统国家匹配
        if (appLocale == null && !TextUtils.isEmpty(systemLocaleString)) {
            String defaultLocaleLang = LocaleUtil.getLanguageCodeByLocale(
                    Shark.getConfiguration().getDefaultLocale());
            // For a system locale "fr_CA" and a default language "en", this looks up "en_CA".
            String countryCode = LocaleUtil.getCountryCodeByLocale(systemLocaleString);
            if (!TextUtils.isEmpty(defaultLocaleLang)
                    && !TextUtils.isEmpty(countryCode)) {
                String matchLocale = IBULocaleHelper.buildLocaleKey(defaultLocaleLang,
                        countryCode);
                appLocale = localeService.findLocale(matchLocale);
                if (appLocale != null) {
                    HashMap<String, Object> data = new HashMap<>(4);
                    data.put("correctedSystemLocaleStr", systemLocaleString);
                    data.put("languageCode", defaultLocaleLang);
                    data.put("countryCode", countryCode);
                    data.put("matchLocale", matchLocale);
                    Shark.getConfiguration().getLogIntercepter().logEventData("trip_locale_init_locale_match",
                            data);
                }
            }
        }

        // 默认locale
        if (appLocale == null) {
            // The default-language step runs whatever the system locale was, including when its
            // string was empty.
            LogcatUtil.log("shark_log_locale", "使用默认locale");
            String targetLang = LocaleUtil.getLanguageCodeByLocale(
                    Shark.getConfiguration().getDefaultLocale());
            List<IBULocale> list = IBULocaleHelper.getLocalesByLanguage(targetLang);
            if (list != null && !list.isEmpty()) {
                appLocale = list.get(0);
            }
        }

        if (appLocale == null) {
            LogcatUtil.log("shark_log_locale", "使用保底locale");
            // The last fallback keeps the configured default locale string and sets the other
            // fields to fixed values.
            appLocale = new IBULocale();
            appLocale.setLocale(Shark.getConfiguration().getDefaultLocale());
            appLocale.setLocaleName("English");
            appLocale.setFlagUrl("https://static.example/flags/english.png");
            appLocale.setHost("site.example");
            appLocale.setLanguage("ENGLISH");
            appLocale.setSite("en");
            appLocale.setTopCurrency(Arrays.asList("CNY", "USD", "HKD"));
        }


        Map<String, Object> log = new HashMap<>();
        log.put("appLocale", appLocale);
        log.put("systemLocale", systemLocale);
        // Logged for every resolution, whichever step produced the result.
        Shark.getConfiguration().getLogIntercepter().logEventData("shark.locale.default.match", log);

        LogcatUtil.log("shark_log_locale", "根系系统获取Locale成功: " + appLocale.getLocale());
        return appLocale;
    }


    public IBULocale getLocaleOrDefault(String locale) {
        // Shares findLocale's precondition: an empty string throws instead of falling back.
        IBULocale localeObj = findLocale(locale);
        return localeObj == null ? useSystemLocale() : localeObj;
    }

    public Locale getSystemLocale(Context context) {
        Locale locale = LocaleUtil.getSystemLocale(context);
        return LocaleUtil.correctExtensionLocale(locale);
    }

    /**
     * 根据IBULocale对象保存的localeString刷新currentLocale对象
     */
    public void refreshCurrentLocale() {
        // Looks the saved string up again in the local service, not the query hook, and reapplies
        // the stored country. Nothing changes when currentLocale is null or the string is no
        // longer listed.
        if (currentLocale != null) {
            String localeString = currentLocale.getLocale();
            IBULocale targetLocale = localeService.findLocale(localeString);
            if (targetLocale != null) {
                currentLocale = matchLocaleWithCountry(targetLocale, IBUCountryManager.getInstance().getCountryCode(Shark.getContext()));
            }
        }
    }

    public boolean isValidLocaleList(List<IBULocale> locales) {
        // Returns the service's save result, so a true result also means the list was saved.
        return localeService.saveLocales(locales);
    }

    public void setChangeLocaleListener(ChangeLocaleListener changeLocaleListener) {
        // Read only by loadCurrentLocale and the first getCurrentLocale, so setting it later does
        // not affect an already loaded locale.
        this.changeLocaleListener = changeLocaleListener;
    }

    public void setAllLocaleQuery(QueryAllLocale allLocaleQuery) {
        // Takes precedence over the local service in getAllLocales. A null result from it falls
        // back to the service.
        this.allLocaleQuery = allLocaleQuery;
    }

    public void setLocaleInfoQuery(QueryLocaleInfoSelf localeInfoQuery) {
        // Consulted only while loading the stored selection, never by findLocale or
        // refreshCurrentLocale.
        this.localeInfoQuery = localeInfoQuery;
    }
}
