/*
 * Keeps one process-wide map, shared by all callers through static methods, from string keys to
 * send data. Entries go in under an explicit key or under a params object's sendMethodCode. They
 * come out one at a time by key or params, by key prefix, or all at once. Each return path closes
 * the AppMethodBeat trace opened on entry with the same id, so early exits keep entry and exit
 * paired.
 */
package com.Hotel.MinoTro.sender.model;

import com.Hotel.MinoTro.sender.model.request.EbkRetMetaParams;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.utils.RetUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 发送请求缓存，以唯一标识为键
 */
public class EbkRetHttpSendHandle {
    /**
     * 检查是否被踢下线的唯一标识
     */
    public static final String CHECK_RE_LOGIN = "EbkCheckReLoginUrl";
    /**
     * 发送缓存
     */
    public static final HashMap<String, Object> sendCache = new HashMap<>();


    /**
     * Drops every entry regardless of key; the overload taking a prefix removes only the matching
     * keys.
     */
    public static void clearSendCacheKey() {
        AppMethodBeat.i(9229);
        sendCache.clear();
        AppMethodBeat.o(9229);
    }

    /**
     * 包含唯一标识
     */
    public static boolean containsSendCacheKey(String uniqueKey) {
        AppMethodBeat.i(9228);
        // A null or blank key reports false, even if such a key was stored through putSendCache.
        if (RetUtils.isNullOrWhiteSpace(uniqueKey)) {
            AppMethodBeat.o(9228);
            return false;
        }
        boolean contain = EbkRetHttpSendHandle.sendCache.containsKey(uniqueKey);
        AppMethodBeat.o(9228);
        return contain;
    }

    /**
     * 放入发送数据，通过发送唯一标识来确定
     *
     * @param uniqueKey 键，唯一可识别标识
     * @param value     对应的值
     */
    public static void putSendCache(final String uniqueKey, final Object value) {
        AppMethodBeat.i(9226);
        // Replaces any value already stored under the same key.
        EbkRetHttpSendHandle.sendCache.put(uniqueKey, value);
        AppMethodBeat.o(9226);
    }

    public static void removeSendCache(final String uniqueKey) {
        AppMethodBeat.i(9224);
        EbkRetHttpSendHandle.sendCache.remove(uniqueKey);
        AppMethodBeat.o(9224);
    }

    public static void clearSendCacheKey(final String prefixKey) {
        AppMethodBeat.i(9231);
        if (RetUtils.isNullOrWhiteSpace(prefixKey)
                || (null == EbkRetHttpSendHandle.sendCache || EbkRetHttpSendHandle.sendCache.isEmpty())) {
            AppMethodBeat.o(9231);
            return;
        }
        // Removal goes through the iterator because removing from the map directly while iterating
        // its entry set would throw ConcurrentModificationException. Example: with keys order_1,
        // order_2 and notify_1, prefix order_ leaves only notify_1.
        for (final Iterator<Map.Entry<String, Object>> it = EbkRetHttpSendHandle.sendCache.entrySet()
                .iterator(); it.hasNext();) {
            final Map.Entry<String, Object> entry = it.next();
            if (null != entry
                    && !RetUtils.isNullOrWhiteSpace(entry.getKey())
                    && entry.getKey()
                    .startsWith(prefixKey)) {
                it.remove();// 对 key 以指定前缀开头的元素进行删除
            }
        }
        AppMethodBeat.o(9231);
    }

    /**
     * 放入发送数据，以 sendMethodCode 作为键
     *
     * @param httpSendParams 发送数据
     */
    public static void putSendCache(final EbkRetMetaParams httpSendParams) {
        AppMethodBeat.i(9227);
        // Skipped for a null params object or a null sendMethodCode, so this overload never stores
        // under a null key.
        if (null == httpSendParams || httpSendParams.sendMethodCode == null) {
            AppMethodBeat.o(9227);
            return;
        }
        EbkRetHttpSendHandle.putSendCache(httpSendParams.sendMethodCode, httpSendParams);
        AppMethodBeat.o(9227);
    }

    public static void removeSendCache(final EbkRetMetaParams httpSendParams) {
        AppMethodBeat.i(9225);
        if (null == httpSendParams) {
            AppMethodBeat.o(9225);
            return;
        }
        // Removes whatever is stored under this sendMethodCode, even if a different params object
        // put it there, since only the key is matched.
        EbkRetHttpSendHandle.sendCache.remove(httpSendParams.sendMethodCode);
        AppMethodBeat.o(9225);
    }

}
