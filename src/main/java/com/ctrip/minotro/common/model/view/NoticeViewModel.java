/*
 * Builds a notice list request covering the 90 days before construction. It also keeps a local
 * record of read notice IDs, stored as JSON in app storage and keyed by yyyy-MM-dd date strings.
 * getNoticeReaderRecord loads that map, drops dates older than three days and writes the trimmed
 * map back. The count and set methods both start from it, so they also prune storage. Each method
 * first calls PatchProxy.proxy and returns that result instead when isSupported is set.
 */
package com.ctrip.minotro.common.model.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.model.request.GetTendencyListInfoRequestType;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StorageUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NoticeViewModel extends EbkViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -8659320507501995012L;
    public static final String CACHE_FILE = "notice_cache";
    public static final String CACHE_KEY = "notice_record";

    /**
     * Length in days of the query window that the constructor sets.
     */
    public final short DATE_LEN = 90;
    public final GetTendencyListInfoRequestType request = new GetTendencyListInfoRequestType();

    public NoticeViewModel() {
        // The window is fixed here; getRequest refreshes only the page index, so a long-lived
        // model keeps its original end time.
        request.endTimestamp = System.currentTimeMillis();
        request.beginTimestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(DATE_LEN);
    }

    public GetTendencyListInfoRequestType getRequest() {
        // reqPageInfo is dereferenced without a check, so it must already be non-null inside the
        // request object.
        request.reqPageInfo.pageIndex = pageIdx;
        return request;
    }

    /**
     * @param context Context
     * @return Map<yyyy-MM-dd, List<Integer>>
     */
    public static HashMap<String, List<Integer>> getNoticeReaderRecord(@NonNull Context context) {
        // When isSupported is set, the proxy result is returned and neither pruning nor saving
        // happens.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14638, new Class[]{Context.class}, HashMap.class);
        if (result.isSupported) return (HashMap<String, List<Integer>>) result.result;

        // With nothing stored, the default is parsed; a null parse result returns a new empty map
        // and skips the write-back below.
        String json = StorageUtils.getString(context, CACHE_FILE, CACHE_KEY, "");
        @SuppressWarnings("unchecked")
        HashMap<String, List<Integer>> map = JSONUtils.fromJson(json, new TypeToken<HashMap<String, List<Integer>>>() {}.getType());
        if (map == null) return new HashMap<>();

        final HashMap<String, List<Integer>> ret = new HashMap<>();

        // 清理3天前的信息ID
        final long threeDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3);
        // Compares the parsed date key with an instant, not with a date. If keys parse to
        // midnight, then at noon on day 10 the entry for day 7 fails (it is before noon on day 7)
        // while day 8 passes. Null entries are also dropped.
        Stream.of(map).filter(new Predicate<Map.Entry<String, List<Integer>>>() {
            @Override
            public boolean test(Map.Entry<String, List<Integer>> e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{threeDaysAgo, e}, null, changeQuickRedirect, true, 14645, new Class[]{long.class, Map.Entry.class}, boolean.class);
                if (result.isSupported) return (boolean) result.result;

                return e != null && TimeUtils.toMilliseconds(e.getKey(), "yyyy-MM-dd") >= threeDaysAgo;
            }
        }).forEach(new Consumer<Map.Entry<String, List<Integer>>>() {
            @Override
            public void accept(Map.Entry<String, List<Integer>> e) {
                if (PatchProxy.proxy(new Object[]{ret, e}, null, changeQuickRedirect, true, 14644, new Class[]{HashMap.class, Map.Entry.class}, void.class).isSupported)
                    return;
                ret.put(e.getKey(), e.getValue());
            }
        });

        // 选取在期限内(3天)的数据, 保存到文件
        StorageUtils.putStringSync(context, CACHE_FILE, CACHE_KEY, JSONUtils.toJson(ret));

        // The result is a new mutable map, so setNoticeReaderRecord can add to it and save it
        // directly.
        return ret;
    }

    /**
     * Totals read IDs across the retained dates, after the pruning done by getNoticeReaderRecord.
     * Entries with a blank key or a null or empty list add nothing. For example, day A with [3, 5]
     * plus day B with [7] gives 3.
     */
    public static int getNoticeReaderRecordCount(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14639, new Class[]{Context.class}, int.class);
        if (result.isSupported) return (int) result.result;

        HashMap<String, List<Integer>> recordMap = getNoticeReaderRecord(context);

        // One-element array, so the anonymous consumer can add to a value held by a final local.
        final int[] ret = {0};
        Stream.of(recordMap).filter(new Predicate<Map.Entry<String, List<Integer>>>() {
            @Override
            public boolean test(Map.Entry<String, List<Integer>> e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 14643, new Class[]{Map.Entry.class}, boolean.class);
                if (result.isSupported) return (boolean) result.result;

                return e != null && !StringUtils.isNullOrWhiteSpace(e.getKey())
                        && e.getValue() != null && !e.getValue().isEmpty();
            }
        }).map(new Function<Map.Entry<String, List<Integer>>, Integer>() {
            @Override
            public Integer apply(Map.Entry<String, List<Integer>> e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 14642, new Class[]{Map.Entry.class}, Integer.class);
                if (result.isSupported) return (Integer) result.result;

                return e.getValue().size();
            }
        }).forEach(new Consumer<Integer>() {
            @Override
            public void accept(Integer value) {
                if (PatchProxy.proxy(new Object[]{ret, value}, null, changeQuickRedirect, true, 14641, new Class[]{int[].class, Integer.class}, void.class).isSupported)
                    return;
                ret[0] += value;
            }
        });

        return ret[0];
    }

    /**
     * @param context Context
     * @param dateStr 日期(yyyy-MM-dd)
     * @param id      id
     * @return true/false
     */
    public static boolean setNoticeReaderRecord(@NonNull Context context, String dateStr, int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, dateStr, new Integer(id)}, null, changeQuickRedirect, true, 14640, new Class[]{Context.class, String.class, int.class}, boolean.class);
        if (result.isSupported) return (boolean) result.result;

        // Appends id under dateStr, then saves the whole map and returns true. If the id is
        // already recorded for that date, it returns false without writing. A dateStr older than
        // three days is saved now but dropped at the next load.
        HashMap<String, List<Integer>> recordMap = getNoticeReaderRecord(context);
        List<Integer> list = recordMap.get(dateStr);
        if (list == null) list = new ArrayList<>();
        // The int is autoboxed, so contains compares IDs by value.
        if (list.contains(id)) return false;
        list.add(id);
        // Needed when the list was just created; for an existing list this re-puts the same
        // reference.
        recordMap.put(dateStr, list);
        StorageUtils.putStringSync(context, CACHE_FILE, CACHE_KEY, JSONUtils.toJson(recordMap));

        return true;
    }
}
