/*
 * JSON helpers shared by the plugin classes. They turn a string into an org.json JSONObject, turn
 * any object into a JSONObject by way of a fastjson string, and parse a string with fastjson into
 * one typed object or a typed list. Each returns null instead of throwing when parsing or
 * serialization fails with the exceptions it catches.
 */
package ctrip.base.ui.mediatools.plugin;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HybridParseUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static JSONObject convertJSONObject(String jsonString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonString}, null, changeQuickRedirect, true, 33640,
                new Class[]{String.class});
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        try {
            // Malformed text raises JSONException, which becomes null. Only that exception type is
            // caught here.
            JSONObject jsonObject = new JSONObject(jsonString);
            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

    static JSONObject getJSONObjectFromObj(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 33639,
                new Class[]{Object.class});
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        try {
            // Round trip: fastjson writes the object to text, then org.json parses it. fastjson
            // leaves out null fields by default, so fields that were never set do not appear.
            return new JSONObject(JSON.toJSONString(object));
        } catch (Exception e) {
            // The stack trace is printed and the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    static <T> List<T> parseArrayFromJsonString(String jsonString, Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonString, clazz}, null, changeQuickRedirect, true, 33638,
                new Class[]{String.class, Class.class});
        if (result.isSupported) {
            return (List) result.result;
        }
        try {
            // Any parse error yields null, so callers can't tell bad input from a failed
            // conversion.
            List<T> model = JSON.parseArray(jsonString, clazz);
            return model;
        } catch (Exception o_O) {
            return null;
        }
    }

    static <T> T parseObjectFromJsonString(String jsonString, Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonString, clazz}, null, changeQuickRedirect, true, 33637,
                new Class[]{String.class, Class.class});
        if (result.isSupported) {
            return (T) result.result;
        }
        try {
            // Any exception is printed and turned into null. latestAssest then forwards that null
            // as its query parameters.
            T model = JSON.parseObject(jsonString, clazz);
            return model;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
