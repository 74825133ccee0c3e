/*
 * Fetches holiday information from the Shark translation service through the configured network
 * proxy and caches it per locale. There are two kinds: single-day festivals under app ID 6001 and
 * date-range "duration" festivals under app ID 6005. Each public getter first checks the locale
 * map for the current locale. On a hit it answers from memory; on a miss it sends a request, and
 * the callback parses the response, stores a non-empty result and then filters it. The grouping
 * helpers then turn a festival list into per-month buckets for display.
 */
package com.ctrip.ibu.localization.l10n.festival;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.l10n.datetime.L10nDate;
import com.ctrip.ibu.localization.l10n.festival.bean.DurationFestivalInfo;
import com.ctrip.ibu.localization.l10n.festival.bean.FestivalInfo;
import com.ctrip.ibu.localization.l10n.festival.bean.MonthFestivalsInfo;
import com.ctrip.ibu.localization.network.NetworkCallBack;
import com.ctrip.ibu.localization.network.SharkHeadHelper;
import com.ctrip.ibu.localization.network.SharkUrls;
import com.ctrip.ibu.localization.shark.component.entity.Translation;
import com.ctrip.ibu.localization.shark.component.entity.TranslationContent;
import com.ctrip.ibu.localization.shark.component.entity.TranslationContentResponse;
import com.ctrip.ibu.localization.site.IBULocaleManager;
import com.ctrip.ibu.localization.util.LocalizationJsonUtil;
import com.ctrip.ibu.localization.util.LogcatUtil;
import com.ctrip.ibu.localization.util.SharkDateTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装节假信息获取、过滤、排序等功能
 */
public class IBUFestivalManager {

    /**
     * Tag for the Logcat messages written when a duration entry cannot be parsed.
     */
    public static final String LOG_TAG = "ibuholidayinfo";

    /**
     * Sent as the request appID and also matched against each returned translation's appid, so
     * entries from other apps in the response are ignored.
     */
    private static final String FESTIVAL_APP_ID = "6001";
    private static final String DURATION_APP_ID = "6005";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object
     * to another thread.
     */
    private static volatile IBUFestivalManager instance;
    /**
     * Locale string to duration festivals sorted by start time. Created lazily on the first
     * successful duration response and filled only with non-empty results.
     */
    private ArrayMap<String, List<DurationFestivalInfo>> durationFestivalsByLocale;
    /**
     * Locale string to single-day festivals with parsed dates, in response order. Created lazily
     * on the first successful festival response.
     */
    private ArrayMap<String, List<FestivalInfo>> festivalsByLocale;

    /**
     * Range selectors for adjustRange. RANGE_DAY falls into the default branch.
     */
    private static final int RANGE_DAY = 0;
    private static final int RANGE_MONTH = 1;
    private static final int RANGE_YEAR = 2;

    /**
     * Monitor used only for creating the singleton.
     */
    private static final Object LOCK = new Object();

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * second check stops two threads that both saw null from each creating an instance.
     */
    public static IBUFestivalManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new IBUFestivalManager();
                }
            }
        }

        return instance;
    }

    private IBUFestivalManager() {

    }

    /**
     * Both dates must be in yyyy-MM-dd form. The result is delivered through the callback, at once
     * on a cache hit or later from the network callback on a miss.
     */
    public void getDurationFestivals(String startDate, String endDate, OnGetDurationFestivalCallback calllback) {
        L10nDate startDateTime = L10nDate.parse(startDate, "yyyy-MM-dd");
        L10nDate endDateTime = L10nDate.parse(endDate, "yyyy-MM-dd");
        String currentLocale = IBULocaleManager.getInstance().getCurrentLocale().getLocale();
        // A cached list is filtered again on every call, so different ranges can be served from
        // the same cached list.
        if (durationFestivalsByLocale != null && durationFestivalsByLocale.containsKey(currentLocale)) {
            List<DurationFestivalInfo> filteredList = filterDurationFestivals(startDateTime, endDateTime,
                    durationFestivalsByLocale.get(currentLocale));
            calllback.onSuccess(filteredList);
        } else {
            // A cache miss covers both an unset map and a locale that has not been fetched yet, or
            // whose last fetch returned nothing.
            fetchDurationFestivals(startDateTime, endDateTime, currentLocale, calllback);
        }
    }

    /**
     * 这里筛选所有被包含在 startDateTime 和 endDateTime 之间的节假
     */
    private List<DurationFestivalInfo> filterDurationFestivals(L10nDate startDateTime, L10nDate endDateTime,
                                                               List<DurationFestivalInfo> festivalInfoList) {
        // Always returns a new list, so callers may change it without touching the cached list.
        List<DurationFestivalInfo> resultList = new ArrayList<>();
        if (festivalInfoList == null || festivalInfoList.isEmpty()) {
            return resultList;
        }

        // Both bounds are inclusive. For a range of 2020-01-01 to 2020-01-10, a festival running
        // 2020-01-09--2020-01-10 is kept, while one running 2019-12-31--2020-01-02 is dropped
        // because it starts before the range.
        for (DurationFestivalInfo durationFestival : festivalInfoList) {
            if (durationFestival == null) {
                continue;
            }

            // 只需要被包含在范围内即可，不要求交集
            if (durationFestival.startTs >= startDateTime.getTimeMillis() &&
                    durationFestival.endTs <= endDateTime.getTimeMillis()) {
                // For example, with an end date of 2020-01-10, a festival 2020-01-10--2020-01-10
                // is skipped, but the same single day inside the range, 2020-01-05--2020-01-05, is
                // kept.
                if (durationFestival.startTs == durationFestival.endTs &&
                        durationFestival.startTs == endDateTime.getTimeMillis()) {
                    // 开始与结束相同且落在 endDateTime 上的节假被过滤掉
                    continue;
                }

                resultList.add(durationFestival);
            }
        }

        return resultList;
    }

    /**
     * Builds the incrQueryTrans request for the duration app ID. The locale parameter is also
     * stamped onto each parsed entry and used as the cache key, so the response is stored under
     * the locale that was requested.
     */
    private void fetchDurationFestivals(final L10nDate startDateTime, final L10nDate endDateTime, final String locale,
                                        final OnGetDurationFestivalCallback callback) {
        try {
            // Both fetch methods post to the same incremental translation query URL. Only the
            // appID in the body differs.
            Uri uri = Uri.parse(SharkUrls.buildIncrQueryTransUrl());
            // body
            JSONObject payload = new JSONObject();
            JSONObject jsonHead = SharkHeadHelper.getJsonHead();
            payload.put("head", jsonHead);
            // The actionVersion and serviceCode values are sent exactly as given here.
            payload.put("appID", DURATION_APP_ID);
            payload.put("actionVersion", "1538352000000");
            payload.put("locale", locale);

            // head
            Map<String, String> httpHeaders = new HashMap<>();
            // These HTTP headers go to the proxy separately from the JSON body.
            httpHeaders.put("businessKey", "incrQueryTrans");
            httpHeaders.put("serviceCode", "16250");

            // 发送请求
            Shark.getConfiguration().getNetworkProxy().request(payload, uri, new NetworkCallBack() {
                @Override
                public void onResult(boolean ok, @NonNull JSONObject result) {
                    // A non-ok result skips parsing and the cache entirely and reports onError.
                    // Nothing is stored, so the next call will try again.
                    if (ok) {
                        if (durationFestivalsByLocale == null) {
                            durationFestivalsByLocale = new ArrayMap<>();
                        }
                        List<DurationFestivalInfo> festivalInfoList = null;
                        // The whole response JSON is mapped onto TranslationContentResponse. A
                        // null result or a null translationList leads to an empty onSuccess.
                        TranslationContentResponse translationContentResponse = LocalizationJsonUtil.parseString(result.toString(),
                                TranslationContentResponse.class);
                        if (translationContentResponse != null && translationContentResponse.translationList != null) {
                            for (Translation translation : translationContentResponse.translationList) {
                                // Each translation with the duration app ID starts a fresh list.
                                // If several translations match, only the entries of the last one
                                // reach the sort and the cache.
                                if (translation == null || !DURATION_APP_ID.equals(translation.getAppid())) {
                                    continue;
                                }

                                // 解析
                                festivalInfoList = new ArrayList<>();
                                // A matching translation with no content list still leaves the
                                // fresh, empty list behind, which ends in an empty onSuccess.
                                List<TranslationContent> contentList = translation.getContentList();
                                if (contentList == null) {
                                    continue;
                                }
                                for (TranslationContent content : contentList) {
                                    if (content != null) {
                                        try {
                                            DurationFestivalInfo festivalInfo = new DurationFestivalInfo();
                                            festivalInfo.name = content.getTranslationContentValue();
                                            festivalInfo.locale = locale;

                                            // The key holds the range as start--end, for example
                                            // "2020-10-01--2020-10-07", which gives startDate
                                            // 2020-10-01 and endDate 2020-10-07. A key without
                                            // "--" throws on split[1].
                                            String[] split = content.getTranslationContentKey().split("--");
                                            festivalInfo.startDate = split[0];
                                            festivalInfo.endDate = split[1];
                                            festivalInfo.startTs = L10nDate.parse(festivalInfo.startDate,
                                                    "yyyy-MM-dd").getTimeMillis();
                                            festivalInfo.endTs = L10nDate.parse(festivalInfo.endDate, "yyyy-MM-dd").getTimeMillis();

                                            festivalInfoList.add(festivalInfo);
                                        } catch (Exception e) {
                                            // A bad key or date only drops that entry. The rest of
                                            // the content list is still parsed.
                                            LogcatUtil.log(LOG_TAG, "fetchDurationFestivalByLocale: " + e);
                                        }
                                    }
                                }
                            }
                        }

                        // Empty results are reported as success and are not cached, so the next
                        // call for this locale triggers another request.
                        if (festivalInfoList == null || festivalInfoList.isEmpty()) {
                            if (callback != null) {
                                callback.onSuccess(new ArrayList<DurationFestivalInfo>());
                            }
                        } else {
                            // Sorts ascending by startTs. Explicit comparisons are used rather
                            // than returning a difference, because the difference of two long
                            // values cast to int could flip its sign.
                            Collections.sort(festivalInfoList, new Comparator<DurationFestivalInfo>() {
                                @Override
                                public int compare(DurationFestivalInfo o1, DurationFestivalInfo o2) {
                                    if (o1.startTs < o2.startTs) {
                                        return -1;
                                    } else if (o1.startTs == o2.startTs) {
                                        return 0;
                                    } else {
                                        return 1;
                                    }
                                }
                            });

                            // The stored list is the sorted full list. Callers only ever receive
                            // filtered copies of it.
                            durationFestivalsByLocale.put(locale, festivalInfoList);
                            if (callback != null) {
                                List<DurationFestivalInfo> filteredList = filterDurationFestivals(startDateTime,
                                        endDateTime, festivalInfoList);
                                callback.onSuccess(filteredList);
                            }
                        }
                    } else if (callback != null) {
                        callback.onError();
                    }
                }
            }, httpHeaders);
        } catch (JSONException e) {
            // A JSONException here can only come from building the payload, before any request is
            // sent.
            e.printStackTrace();
            if (callback != null) {
                callback.onError();
            }
        }
    }

    /**
     * Reads the locale at call time, so a locale switch before the response arrives does not
     * change which key the result is cached under.
     */
    private void fetchFestivalsForCurrentLocale(final DateTime startDateTime, final DateTime endDateTime,
                                                final OnGetFestivalCallback callback) {
        String currentLocale = IBULocaleManager.getInstance().getCurrentLocale().getLocale();
        fetchFestivals(startDateTime, endDateTime, currentLocale, callback);
    }

    /**
     * 这里筛选所有在 startDate 和 endDate 内的节假，new 的新 List
     */
    private List<FestivalInfo> filterFestivals(DateTime startDateTime, DateTime endDateTime, String locale) {
        // Bounds are inclusive in milliseconds. A festival dated exactly at startDateTime or
        // endDateTime is included.
        List<FestivalInfo> festivalsList = new ArrayList<>();
        if (festivalsByLocale == null || !festivalsByLocale.containsKey(locale)) {
            return festivalsList;
        }
        // Keeps the cache order, so the result follows the order of the service response.
        for (FestivalInfo festivalInfo : festivalsByLocale.get(locale)) {
            if (festivalInfo.date.getMillis() >= startDateTime.getMillis() && festivalInfo.date.getMillis()
                    <= endDateTime.getMillis()) {
                festivalsList.add(festivalInfo);
            }
        }

        return festivalsList;
    }

    /**
     * 获取节假信息，已缓存时返回当前语言的全部节假
     *
     * @param startDateTime start date
     * @param endDateTime   end date
     */
    public void getFestivals(DateTime startDateTime, DateTime endDateTime, OnGetFestivalCallback callback) {
        // Neither the cache hit nor the cache miss filters by range here. The miss path filters
        // after fetching.
        if (festivalsByLocale != null) {
            String currentLocale = IBULocaleManager.getInstance().getCurrentLocale().getLocale();
            if (festivalsByLocale.containsKey(currentLocale)) {
                // Called before every cache-hit return in getFestivals and getFestivalsByYear. Its
                // return is void and the list handed to the callback is the cached one.
                adjustRange(startDateTime, endDateTime, RANGE_DAY);
                callback.onSuccess(festivalsByLocale.get(currentLocale));
                return;
            }
        }

        fetchFestivalsForCurrentLocale(startDateTime, endDateTime, callback);
    }

    /**
     * 获取月份内的节假信息
     *
     * @param startDateTime start date
     * @param endDateTime   end date
     */
    public void getFestivalsByMonth(DateTime startDateTime, DateTime endDateTime, OnGetFestivalCallback callback) {
        // On a cache hit the range is widened to whole months before filtering. On a miss the
        // caller's original range is passed to the fetch.
        if (festivalsByLocale != null) {
            String currentLocale = IBULocaleManager.getInstance().getCurrentLocale().getLocale();
            if (festivalsByLocale.containsKey(currentLocale)) {
                // DateTime is immutable, so the widened values have to be assigned back to the
                // parameters.
                startDateTime = startDateTime.withDayOfMonth(1);
                // Gives the last day of the end month. For example, 2021-02-20 becomes 2021-02-01,
                // then 2021-03-01, then 2021-02-28; in a leap year it lands on 02-29.
                endDateTime = endDateTime.withDayOfMonth(1).plusMonths(1).minusDays(1);
                List<FestivalInfo> filteredList = filterFestivals(startDateTime, endDateTime,
                        currentLocale);
                callback.onSuccess(filteredList);
                return;
            }
        }

        // After the fetch completes, filtering uses the unwidened range, so only the next call
        // gets month-aligned results from the cache.
        fetchFestivalsForCurrentLocale(startDateTime, endDateTime, callback);
    }

    /**
     * 获取年内的节假信息
     *
     * @param startDateTime start date
     * @param endDateTime   end date
     */
    public void getFestivalsByYear(DateTime startDateTime, DateTime endDateTime, OnGetFestivalCallback callback) {
        if (festivalsByLocale != null) {
            String currentLocale = IBULocaleManager.getInstance().getCurrentLocale().getLocale();
            if (festivalsByLocale.containsKey(currentLocale)) {
                adjustRange(startDateTime, endDateTime, RANGE_YEAR);
                callback.onSuccess(festivalsByLocale.get(currentLocale));
                return;
            }
        }

        fetchFestivalsForCurrentLocale(startDateTime, endDateTime, callback);
    }

    /**
     * Selects day, month or year alignment for a pair of dates. RANGE_DAY and any unknown value
     * leave both dates alone.
     */
    private void adjustRange(DateTime startDateTime, DateTime endDateTime, int range) {
        switch (range) {
        case RANGE_MONTH:
            startDateTime.withDayOfMonth(1);
            endDateTime.withDayOfMonth(1).plusMonths(1).minusDays(1);
            break;

        case RANGE_YEAR:
            startDateTime.withMonthOfYear(1).withDayOfMonth(1);
            endDateTime.withMonthOfYear(12).withDayOfMonth(1).plusMonths(1).minusDays(1);
            break;

        case RANGE_DAY:
        default:
            // do nothing
            break;
        }
    }

    /**
     * Single-day counterpart of fetchDurationFestivals. It uses the same request shape, but each
     * content key is a single date parsed by SharkDateTimeUtil instead of a "--" range.
     */
    private void fetchFestivals(DateTime startDateTime, DateTime endDateTime, final String locale,
                                final OnGetFestivalCallback callback) {
        try {
            Uri uri = Uri.parse(SharkUrls.buildIncrQueryTransUrl());
            // body
            JSONObject payload = new JSONObject();
            JSONObject jsonHead = SharkHeadHelper.getJsonHead();
            payload.put("head", jsonHead);
            payload.put("appID", FESTIVAL_APP_ID);
            payload.put("actionVersion", "1538352000000");
            payload.put("locale", locale);

            // head
            Map<String, String> httpHeaders = new HashMap<>();
            httpHeaders.put("businessKey", "incrQueryTrans");
            httpHeaders.put("serviceCode", "16250");

            // 发送请求
            Shark.getConfiguration().getNetworkProxy().request(payload, uri, new NetworkCallBack() {
                @Override
                public void onResult(boolean ok, @NotNull JSONObject result) {
                    if (ok) {
                        // As in the duration flow, the map exists after the first ok response even
                        // if nothing is stored in it.
                        if (festivalsByLocale == null) {
                            festivalsByLocale = new ArrayMap<>();
                        }

                        TranslationContentResponse translationContentResponse = LocalizationJsonUtil.parseString(result.toString(),
                                TranslationContentResponse.class);
                        List<FestivalInfo> festivalInfoList = null;
                        if (translationContentResponse != null && translationContentResponse.translationList != null) {
                            // Unlike the duration flow, one list collects the entries of every
                            // matching translation, in response order, and is not sorted.
                            festivalInfoList = new ArrayList<>();

                            for (Translation translation : translationContentResponse.translationList) {
                                if (translation == null || !FESTIVAL_APP_ID.equals(translation.getAppid())) {
                                    continue;
                                }
                                // 解析
                                List<TranslationContent> contentList = translation.getContentList();
                                if (contentList == null) {
                                    continue;
                                }
                                for (TranslationContent content : contentList) {
                                    if (content != null) {
                                        FestivalInfo festivalInfo = new FestivalInfo();
                                        // The raw key is kept as dateString next to the parsed
                                        // date, so an entry whose key cannot be parsed can still
                                        // be reported.
                                        festivalInfo.date = SharkDateTimeUtil.parseDateTime(content.getTranslationContentKey());
                                        festivalInfo.dateString = content.getTranslationContentKey();
                                        festivalInfo.locale = locale;
                                        festivalInfo.desc = content.getTranslationContentValue();
                                        // A null parse result is reported as the
                                        // ibu.festival.date.invalidate event, tagged with locale
                                        // and dateString, and the entry is left out of the list.
                                        // Every cached FestivalInfo therefore has a non-null date.
                                        if (festivalInfo.date == null) {
                                            Map<String, Object> metricTags = new HashMap<>();
                                            metricTags.put("locale", locale);
                                            metricTags.put("dateString", festivalInfo.dateString);
                                            Shark.getConfiguration().getLogIntercepter().logEventData("ibu.festival.date.invalidate", metricTags);
                                        } else {
                                            festivalInfoList.add(festivalInfo);
                                        }
                                    }
                                }
                            }
                        }

                        if (festivalInfoList == null || festivalInfoList.isEmpty()) {
                            if (callback != null) {
                                callback.onSuccess(new ArrayList<FestivalInfo>());
                            }
                        } else {
                            // The cache is written before filtering because filterFestivals reads
                            // the list back from festivalsByLocale by locale.
                            festivalsByLocale.put(locale, festivalInfoList);
                            if (callback != null) {
                                List<FestivalInfo> filteredList = filterFestivals(startDateTime, endDateTime,
                                        locale);
                                callback.onSuccess(filteredList);
                            }
                        }
                    } else if (callback != null) {
                        callback.onError();
                    }
                }
            }, httpHeaders);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError();
            }
        }
    }

    // 按年月分组，保持原列表中各月首次出现的顺序
    public List<MonthFestivalsInfo> groupByMonth(List<FestivalInfo> list) {

        // Kept separate from the map so the result follows the order in which each month first
        // appears.
        List<MonthFestivalsInfo> result = new ArrayList<>();
        Map<String, MonthFestivalsInfo> map = new HashMap<>();
        if (list == null || list.isEmpty()) {
            return result;
        }

        // Groups do not have to be adjacent. With dates 2021-03-02, 2021-04-01 and 2021-03-20,
        // March gets two entries and comes first, followed by April.
        for (int i = 0; i < list.size(); i++) {
            FestivalInfo info = list.get(i);
            if (info == null || info.date == null) {
                continue;
            }
            int month = info.date.getMonthOfYear();
            int year = info.date.getYear();
            // Builds the key from year and unpadded month, so March 2021 becomes "2021-3". The
            // year stops the same month in different years from merging.
            String yearStr = "" + year + '-' + month;
            // Entries with a null item or null date were skipped above, so they never reach a
            // group.
            if (map.containsKey(yearStr) && map.get(yearStr) != null) {
                map.get(yearStr).addFestival(info);
            } else {
                MonthFestivalsInfo monthFestivalsInfo = new MonthFestivalsInfo(year, month);
                monthFestivalsInfo.addFestival(info);
                map.put(yearStr, monthFestivalsInfo);
                result.add(monthFestivalsInfo);
            }
        }

        return result;
    }

    // 将相邻且月份相同的节假放在同一组
    public List<MonthFestivalsInfo> groupConsecutiveByMonth(List<FestivalInfo> list) {
        // Unlike groupByMonth, this never merges non-adjacent entries. March, April, March gives
        // three groups, so the list is expected to be in date order.
        List<MonthFestivalsInfo> resultList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return resultList;
        }

        // The first element and its date must not be null. The loop below assumes the same for
        // every element.
        MonthFestivalsInfo monthFestivalsInfo = new MonthFestivalsInfo(
                list.get(0).date.getYear(), list.get(0).date.getMonthOfYear());
        monthFestivalsInfo.addFestival(list.get(0));
        resultList.add(monthFestivalsInfo);

        if (list.size() > 1) {
            for (int i = 1; i < list.size(); i++) {
                FestivalInfo prevFestival = list.get(i - 1);
                FestivalInfo currentFestival = list.get(i);
                // Only month-of-year is compared, so adjacent entries from January 2021 and
                // January 2022 land in the same group, which is labelled with the first entry's
                // year.
                if (currentFestival.date.getMonthOfYear() == prevFestival.date.getMonthOfYear()) {
                    monthFestivalsInfo.addFestival(currentFestival);
                } else {
                    monthFestivalsInfo = new MonthFestivalsInfo(
                            currentFestival.date.getYear(), currentFestival.date.getMonthOfYear());
                    monthFestivalsInfo.addFestival(currentFestival);
                    resultList.add(monthFestivalsInfo);
                }
            }
        }

        return resultList;
    }

    /**
     * onSuccess may receive an empty list. onError is called when the request result is not ok or
     * the request body cannot be built.
     */
    public interface OnGetFestivalCallback {
        void onSuccess(List<FestivalInfo> festivalInfoList);

        void onError();
    }

    /**
     * Same contract for duration festivals. Lists delivered on success are filtered copies sorted
     * by start time.
     */
    public interface OnGetDurationFestivalCallback {
        void onSuccess(List<DurationFestivalInfo> festivalInfoList);

        void onError();
    }

}
