/*
 * Converts between model objects and org.json JSONObject values by going through fastjson's JSON
 * text, so field mapping follows fastjson rules. Each method first consults PatchProxy with
 * changeQuickRedirect and, when the result is marked supported, returns that result instead of
 * running its body. Conversion errors are printed and turned into a null return.
 */
package ctrip.business.plugin;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class CalendarFastjsonPaseUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static JSONObject parseJSONObjectFromModel(Object model){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 41207, new Class[]{Object.class});
        if(result.isSupported){
            return (JSONObject)result.result;
        }
        try{
            // Serializes with fastjson, then re-parses that text with org.json; a failure in
            // either step lands in the catch.
            return new JSONObject(JSON.toJSONString(model));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final <T> T parseObject(JSONObject jsonObject, Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, clazz}, null, changeQuickRedirect, true, 41205, new Class[]{JSONObject.class, Class.class});
        if(result.isSupported){
            return (T)result.result;
        }
        // Goes through the object's JSON text, so the String overload's null-on-failure handling
        // applies here too.
        return parseObject(jsonObject.toString(),clazz);
    }

    public static final <T> T parseObject(String text,Class<T> clazz){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, clazz}, null, changeQuickRedirect, true, 41206, new Class[]{String.class, Class.class});
        if(result.isSupported){
            return (T)result.result;
        }
        try{
            return JSON.parseObject(text,clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
