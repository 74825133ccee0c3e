/*
 * Loads the site's locale and currency lists from a bundled JSON asset, from a caller-supplied
 * SiteInfo, or from a JSON string, and hands them to IBULocaleManager and IBUCurrencyManager.
 * updateFromAssets and updateFromInfo pass through checkAndUpdate, which pushes data only when the
 * stored app version, timestamp or hash differs from the incoming one. updateFromJson pushes with
 * no such check. The stored markers in SiteSPUtil are written only after a push reports an update,
 * and an optional listener receives each SiteInfo before the lists are applied.
 */
package com.ctrip.ibu.localization.site;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.site.model.IBUCurrency;
import com.ctrip.ibu.localization.site.model.IBULocale;
import com.ctrip.ibu.localization.site.model.SiteInfo;
import com.ctrip.ibu.localization.site.util.SiteSPUtil;
import com.ctrip.ibu.localization.util.LocalizationJsonUtil;
import com.ctrip.ibu.localization.util.LogcatUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class SiteInfoManager {
    /**
     * Names the asset that loadSiteInfo opens; it also appears in the error message when no
     * SiteInfo can be obtained.
     */
    private static String assetFileName;
    private static final SiteInfoManager INSTANCE;

    static {
        // The AppMethodBeat i/o calls mark method entry and exit for Matrix tracing, and each
        // early return or throw in this class has its own exit call so the pairs stay matched.
        AppMethodBeat.i(16527);
        assetFileName = "sharkSiteInfo.json";
        // The private constructor makes this eagerly built instance the only one, so the
        // synchronized methods all lock the same monitor.
        INSTANCE = new SiteInfoManager();
        AppMethodBeat.o(16527);
    }

    private SiteInfoManager() {
    }

    @SuppressLint("infer")
    @Nullable
    private static SiteInfo loadSiteInfo() {
        // Opens the asset through Shark's context, decodes it as UTF-8 and parses it into a
        // SiteInfo. If an IOException occurs, it logs the error and returns null, and
        // checkAndUpdate turns that null into an IllegalStateException.
        AppMethodBeat.i(16525);
        InputStream is = null;
        BufferedReader br = null;
        try {
            is = Shark.getContext().getAssets().open(assetFileName);
            br = new BufferedReader(new InputStreamReader(is, "utf-8"));
            // The finally block still runs after this return, so the streams are closed and the
            // trace exit is recorded once parsing is done.
            return LocalizationJsonUtil.parseReaderType(br, SiteInfo.class);
        } catch (IOException e) {
            Shark.getConfiguration().getLogIntercepter().logError("ibu.l10n.cargo.local.site.json.failed", e);
        } finally {
            // Any exception from close is swallowed, so a close failure never replaces the parsed
            // result or the logged read error.
            try {
                if (is != null) {
                    is.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {

            }
            AppMethodBeat.o(16525);
        }

        return null;
    }

    public static SiteInfoManager getInstance() {
        return INSTANCE;
    }

    private SiteInfoUpdateResult checkAndUpdate(SiteInfo siteInfo) {
        // Tries three rules in order: a changed app version, then a positive timestamp, then a
        // hash of the serialized JSON. The first rule that applies decides whether updateDatabase
        // runs, and the returned result records which rule was used.
        AppMethodBeat.i(16493);
        if (siteInfo == null) {
            IllegalStateException e = new IllegalStateException("Please make sure you have a valid " + assetFileName + " file!");
            AppMethodBeat.o(16493);
            throw e;
        }

        // An app version that differs from the stored one forces a push whatever the timestamp or
        // hash are, so each new app version applies its bundled data at least once.
        if (!SiteSPUtil.getAppVersion(Shark.getContext()).equals(
            Shark.getConfiguration().getAppVersion())) {
            LogcatUtil.log("shark_log_site", "update site info since version not same");
            // 版本信息不相同，需要更新，然后重置版本号
            SiteInfoUpdateResult updateResult = updateDatabase(siteInfo);
            // The version and timestamp are saved only on success, so after a rejected push the
            // stored version still differs and the next call tries again. The hash is not saved on
            // this path.
            if (updateResult.isUpdated()) {
                SiteSPUtil.setAppVersion(Shark.getContext(), Shark.getConfiguration().getAppVersion());
                SiteSPUtil.setSiteInfoTimestamp(Shark.getContext(), siteInfo.getTimestamp());
            }
            updateResult.setCheckType(SiteInfoUpdateResult.UpdateCheckType.APP_VERSION);
            AppMethodBeat.o(16493);
            return updateResult;
        }

        // Example: stored timestamp 5 and incoming 5 gives sameTimestamp with no push; incoming 6
        // pushes and saves 6 only if the push reports an update. A stored value of -1 never
        // matches.
        if (siteInfo.getTimestamp() > 0) { // timestamp有效，根据timestamp是否更新
            long currentTimestamp = SiteSPUtil.getSiteInfoTimestamp(Shark.getContext());
            if (currentTimestamp > -1 && currentTimestamp == siteInfo.getTimestamp()) {
                SiteInfoUpdateResult sameResult = SiteInfoUpdateResult.Companion.sameTimestamp();
                AppMethodBeat.o(16493);
                return sameResult;
            }

            LogcatUtil.log("shark_log_site", "update site info since timestamp not same");
            SiteInfoUpdateResult updateResult = updateDatabase(siteInfo);
            if (updateResult.isUpdated()) {
                SiteSPUtil.setSiteInfoTimestamp(Shark.getContext(), siteInfo.getTimestamp());
            }
            updateResult.setCheckType(SiteInfoUpdateResult.UpdateCheckType.TIMESTAMP);
            AppMethodBeat.o(16493);
            return updateResult;
        } else { // 根据hashcode是否更新
            // With no positive timestamp, the SiteInfo is serialized and String.hashCode of that
            // JSON serves as the change marker. A stored value of -1 never matches, so the first
            // call always pushes.
            String siteInfoJson = LocalizationJsonUtil.
                toJsonStringWithOptions(siteInfo, true);
            int currentHashcode = siteInfoJson.hashCode();
            int lastHashcode = SiteSPUtil.getSiteInfoHashCode(Shark.getContext());
            if (lastHashcode != -1 && lastHashcode == currentHashcode) {
                SiteInfoUpdateResult sameResult = SiteInfoUpdateResult.Companion.sameHashCode();
                AppMethodBeat.o(16493);
                return sameResult;
            }

            LogcatUtil.log("shark_log_site", "update site info since hashcode not same");
            SiteInfoUpdateResult updateResult = updateDatabase(siteInfo);
            if (updateResult.isUpdated()) {
                SiteSPUtil.setSiteInfoHashCode(Shark.getContext(), currentHashcode);
            }
            updateResult.setCheckType(SiteInfoUpdateResult.UpdateCheckType.HASHCODE);
            AppMethodBeat.o(16493);
            return updateResult;
        }
    }

    /**
     * 从assets读取json文件，更新数据库
     */
    public synchronized SiteInfoUpdateResult updateFromAssets() {
        AppMethodBeat.i(16474);
        // A failed asset read yields null here, which makes checkAndUpdate throw instead of
        // returning a result.
        SiteInfo siteInfo = loadSiteInfo();
        SiteInfoUpdateResult updateResult = checkAndUpdate(siteInfo);
        AppMethodBeat.o(16474);
        return updateResult;
    }

    /**
     * 从外部传入siteInfo更新数据库
     */
    public synchronized SiteInfoUpdateResult updateFromInfo(SiteInfo siteInfo) {
        AppMethodBeat.i(16476);
        // A null siteInfo throws IllegalStateException in checkAndUpdate, the same as a failed
        // asset read.
        SiteInfoUpdateResult updateResult = checkAndUpdate(siteInfo);
        AppMethodBeat.o(16476);
        return updateResult;
    }

    /**
     * 设置监听器，自己处理locale和rank
     */
    public void setListener(UpdateSiteInfoSelf listener) {
        // Passing null removes the listener, because updateDatabase skips the callback when the
        // field is null.
        this.listener = listener;
    }

    public UpdateSiteInfoSelf listener;

    /**
     * 将siteInfo中的locale和currency更新到数据库
     */
    @NonNull
    public synchronized SiteInfoUpdateResult updateDatabase(@NonNull SiteInfo siteInfo) {
        AppMethodBeat.i(16508);
        LogcatUtil.log("shark_log_site", "update site info to db");
        SiteInfoUpdateResult updateResult = new SiteInfoUpdateResult();

        List<IBULocale> ibuLocaleList = siteInfo.getLocaleList();
        List<IBUCurrency> ibuCurrencyList = siteInfo.getCurrencyList();

        // The field is read once into a local, so the null check and the call use the same
        // reference even if setListener runs meanwhile.
        UpdateSiteInfoSelf listener = this.listener;
        if (listener != null) {
            // The listener runs before any validation, so it sees the full SiteInfo even when the
            // lists are empty or later rejected. It runs while this manager's lock is held.
            listener.onSiteInfoUpdated(siteInfo);
        }

        boolean updateLocaleResult = false;
        boolean updateCurrencyResult = false;
        // A null or empty locale list leaves localeUpdated false and does not call the locale
        // manager.
        if (ibuLocaleList != null && !ibuLocaleList.isEmpty()) {
            LogcatUtil.log("shark_log_site", "update locale info to db");
            // The current locale is refreshed only when isValidLocaleList accepts the list.
            updateLocaleResult = IBULocaleManager.getInstance().isValidLocaleList(ibuLocaleList);
            if (updateLocaleResult) {
                IBULocaleManager.getInstance().refreshCurrentLocale();
            }
        }

        if (ibuCurrencyList != null && !ibuCurrencyList.isEmpty()) {
            LogcatUtil.log("shark_log_site", "update currency info to db");
            // The currency list is judged independently of the locales. For example, valid locales
            // with an empty currency list give locale true and currency false.
            updateCurrencyResult = IBUCurrencyManager.getInstance().checkCurrencyList(ibuCurrencyList);
            if (updateCurrencyResult) {
                IBUCurrencyManager.getInstance().refreshCurrentCurrency(ibuCurrencyList);
            }
        }

        updateResult.setLocaleUpdated(updateLocaleResult);
        updateResult.setCurrencyUpdated(updateCurrencyResult);

        AppMethodBeat.o(16508);
        return updateResult;
    }

    /**
     * 字符串方式更新数据
     */
    @NonNull
    public synchronized SiteInfoUpdateResult updateFromJson(@NonNull String sharkSiteInfoJsonString) {
        AppMethodBeat.i(16497);
        // A string that parses to null throws IllegalArgumentException, unlike the
        // IllegalStateException raised by the checked paths.
        SiteInfo siteInfo = LocalizationJsonUtil.parseString(sharkSiteInfoJsonString, SiteInfo.class);
        if (siteInfo == null) {
            IllegalArgumentException e = new IllegalArgumentException("Please make sure you have a valid" +
                " shark site info json!");
            AppMethodBeat.o(16497);
            throw e;
        }

        // Skips checkAndUpdate, so there is no version, timestamp or hash comparison and none of
        // the stored markers change.
        SiteInfoUpdateResult updateResult = updateDatabase(siteInfo);
        AppMethodBeat.o(16497);
        return updateResult;
    }

    /**
     * 自己处理locale和rank
     */
    public interface UpdateSiteInfoSelf {
        /**
         * Called from updateDatabase on the calling thread, with the raw SiteInfo, while the
         * manager's monitor is held.
         */
        void onSiteInfoUpdated(SiteInfo siteInfo);
    }

}
