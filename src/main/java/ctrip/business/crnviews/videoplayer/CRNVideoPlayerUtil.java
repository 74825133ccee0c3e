/*
 * Parses JSON text into an instance of the given class using fastjson.
 */
package ctrip.business.crnviews.videoplayer;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CRNVideoPlayerUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so code outside this package cannot create instances.
     */
    CRNVideoPlayerUtil() {
    }

    static <T> T parseObjectFromJsonString(String json, Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, cls}, null, changeQuickRedirect, true, 38296, new Class[]{String.class, Class.class});
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Any exception during parsing, such as malformed JSON or a type mismatch, yields null, so
        // callers must check for null.
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
