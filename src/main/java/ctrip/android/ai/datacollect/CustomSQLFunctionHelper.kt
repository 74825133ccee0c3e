/*
 * Registers a SQLite scalar function named JsonExtract that reads one value out of a JSON text by
 * a dot-separated path. SQL passes a single string holding the JSON and the path joined by
 * SEPARATOR. apply splits that string and parses the JSON. extractNestedValue then walks one key
 * per dot segment through nested objects, and extractValue turns the final value into text. Parse
 * and lookup failures are logged and give null, a missing separator gives an empty string, and
 * registration only happens on Android R or newer.
 */
package ctrip.android.ai.datacollect

import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import java.util.function.UnaryOperator
import org.json.JSONException
import org.json.JSONObject

class CustomSQLFunctionHelper{
    companion object {
        /**
         * Only the first occurrence of this character splits the input, so the path may contain it
         * but the JSON text must not.
         */
        private const val SEPARATOR = '\u001E' // 使用不可打印字符作为分隔符

        /**
         * Call this on each opened database before running SQL that uses JsonExtract. Below
         * Android R nothing is registered, because setCustomScalarFunction only exists from that
         * level.
         */
        fun registerFunction(database: SQLiteDatabase) {
            database.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    setCustomScalarFunction("JsonExtract", JsonExtract())
                }
            }
        }

        @RequiresApi(Build.VERSION_CODES.N)
        class JsonExtract : UnaryOperator<String?> {

            /**
             * Walks the path recursively, for example "$.a.b.c" gives key "a" with rest "b.c",
             * then key "b" with rest "c", then extractValue reads key "c". A leading "$." is
             * stripped at every level. If any intermediate value is missing or is not a
             * JSONObject, such as an array or a string, the result is null. Bracket indexes are
             * not parsed and stay part of the key text.
             */
            private fun extractNestedValue(json: JSONObject, path: String): String? {
                var cleanPath = path
                try {
                    // 1. 预处理路径（去除jsonpath前缀）
                    cleanPath = if (path.startsWith("$.")) {
                        path.substring(2)
                    } else {
                        path
                    }

                    // 2. 处理点符号分割的层级
                    val dotIndex = cleanPath.indexOf('.')
                    if (dotIndex == -1) {
                        // 最终叶子节点处理
                        return extractValue(json, cleanPath)
                    }

                    // 3. 递归处理下一层级
                    val key = cleanPath.substring(0, dotIndex)
                    val nextPath = cleanPath.substring(dotIndex + 1)

                    return when (val nextObj = json.opt(key)) {
                        is JSONObject -> extractNestedValue(nextObj, nextPath)
                        else -> null
                    }
                } catch (e: Exception) {
                    Log.e("JSON_EXTRACT", "Path resolution error: $cleanPath", e)
                    return null
                }
            }

            /**
             * A missing key gives null. Numbers and booleans become their toString text (for
             * example 1.5 becomes "1.5"), and a nested object becomes its JSON text. JSON null,
             * arrays and any other type give null.
             */
            private fun extractValue(json: JSONObject, key: String): String? {
                return try {
                    if (!json.has(key)) {
                        return null
                    }

                    when (val value = json.get(key)) {
                        is Number -> value.toString()
                        is String -> value
                        is Boolean -> value.toString()
                        JSONObject.NULL -> null
                        is JSONObject -> value.toString() // 自动JSON序列化
                        else -> null
                    }
                } catch (e: JSONException) {
                    Log.e("JSON_EXTRACT", "Error extracting value", e)
                    return null
                }
            }
            /**
             * For example, {"a":{"b":2}} followed by SEPARATOR and "$.a.b" returns "2". A null
             * input fails on the !! and is caught by the generic handler, so it returns null.
             */
            override fun apply(encodedParams: String?):String? {
                try {
                    // 按分隔符分割
                    val separatorIndex = encodedParams!!.indexOf(SEPARATOR)
                    if (separatorIndex == -1) {
                        Log.e("JSON_EXTRACT", "Invalid parameter format: $encodedParams")
                        // Malformed input gives an empty string here, while invalid JSON or other
                        // errors give null, so callers can tell the two cases apart.
                        return ""
                    }
                    val jsonString = encodedParams.substring(0, separatorIndex)
                    val requestPath = encodedParams.substring(separatorIndex + 1)
                    // 解析 JSON
                    val jsonObject = JSONObject(jsonString)
                    // 调用递归解析函数
                   return extractNestedValue(jsonObject, requestPath)
                }catch (e:JSONException){
                    Log.e("JSON_EXTRACT", "JSON parsing error", e)
                    return null
                }catch (e: Exception){
                    Log.e("JSON_EXTRACT", "Unexpected error", e)
                    return null
                }
            }
        }
    }
}
