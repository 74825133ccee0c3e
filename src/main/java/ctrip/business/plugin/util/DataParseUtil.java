/*
 * Converts between JSON text and objects for the plugin utilities using fastjson, logging failures
 * and returning null rather than throwing. Parsing turns a string into an instance of the
 * requested class. The reverse direction serializes any object with fastjson and re-parses that
 * text into an org.json JSONObject.
 */
package ctrip.business.plugin.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

/**
 * 数据解析相关工具类
 *
 */
public class DataParseUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    DataParseUtil() {

    }

    /**
     * 解析jsonStr
     *
     */
    static <T> T parseObjectFromJsonString(String jsonString, Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonString, clazz}, null, changeQuickRedirect, true, 41673, new Class[]{String.class, Class.class});
        if (result.isSupported) {
            return (T) result.result;
        }
        try {
            // Null or empty input skips parsing and returns null, and malformed JSON that makes
            // fastjson throw ends the same way.
            if (!TextUtils.isEmpty(jsonString)) {
                return JSON.parseObject(jsonString, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    static JSONObject getJSONObjectFromObj(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 41674, new Class[]{Object.class});
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        try {
            // The object reaches org.json through fastjson text, and any exception in either step,
            // such as text that is not a JSON object, is caught and yields null.
            String json = JSON.toJSONString(data);
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
