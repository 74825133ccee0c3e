/*
 * Helpers for the console: pretty-printing JSON, logging tab-click trace events, looking up a
 * value in a name/value JSON array and formatting times.
 */
package ctrip.android.devtools.console

import android.text.TextUtils
import ctrip.foundation.util.UBTLogUtil
import java.text.SimpleDateFormat
import org.json.JSONArray
import org.json.JSONObject

object AppConsoleUtils {
    /**
     * 将传入的String尝试转成JSONObject
     */
    fun formatJson(jsonString: String): String {
        var formatJson = jsonString
        try {
            val json = JSONObject(jsonString)
            // Indents by four spaces; if parsing fails, as for plain text or a top-level JSON
            // array, the input is returned unchanged.
            formatJson = json.toString(4)//转换成json的字符串
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return formatJson
    }

    /**
     * 打点统计事件
     */
    fun logTabClick(type: String, extData: Map<String, String>?) {
        try {
            val data = HashMap<String, String>()
            if (extData != null && !extData.isEmpty()) {
                data.putAll(extData)
            }
            // "type" is set after extData is copied, so it overwrites any "type" key the caller
            // passed.
            data["type"] = type
            UBTLogUtil.logDevTrace("app_console_tab_click", data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logNetworkTabClick(type: String, extData: Map<String, String>?) {
        try {
            val data = HashMap<String, String>()
            if (extData != null && !extData.isEmpty()) {
                data.putAll(extData)
            }
            data["type"] = type
            // Builds the same map as logTabClick but logs it under the network usage event name.
            UBTLogUtil.logDevTrace("app_console_network_usage_click", data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 在name/value数组中查找key对应的value
     */
    fun requestTypeFormat(array: JSONArray?, key: String): String {
        // A null array, an empty array or an empty key all give "".
        if (array == null || array.length() < 1 || TextUtils.isEmpty(key)) {
            return ""
        }
        try {
            val size = array.length()
            for (i in 0 until size) {
                val item = array.getJSONObject(i)
                // The first match wins: for [{"name":"a","value":"1"},{"name":"a","value":"2"}]
                // and key "a" the result is "1". An element that is not an object throws and the
                // method returns "".
                if (item != null && item.optString("name", "") == key) {
                    return item.optString("value", "")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 格式化时间
     */
    fun timeFormat(time: Long): String = SimpleDateFormat("HH:mm:ss").format(time)
}
