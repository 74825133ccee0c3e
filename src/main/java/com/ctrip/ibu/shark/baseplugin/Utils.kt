/*
 * Lenient accessors for call parameters held in Maps or org.json objects. The scalar getters
 * accept the exact type or any value whose text parses, and otherwise return a default. The
 * collection getters accept both Kotlin collections and JSONArray or JSONObject values, and return
 * null for missing keys or values of any other type.
 */
package com.ctrip.ibu.shark.baseplugin

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The safe cast to the reified type turns a missing key or a value of another type into null.
 */
inline fun <reified T> JSONObject.getJsonValue(name: String): T? {
    return opt(name) as? T
}

fun Map<String, *>.getBoolean(key: String, default: Boolean = false): Boolean {
    val value = this[key] ?: return default
    // Strings match "true" or "false" ignoring case, so "TRUE" gives true, while "yes" or a number
    // gives the default.
    if (value is Boolean) return value
    return when (value) {
        is String -> {
            when {
                value.equals("true", true) -> {
                    true
                }
                value.equals("false", true) -> {
                    false
                }
                else -> {
                    default
                }
            }
        }
        else -> {
            default
        }
    }
}

fun Map<String, *>.getInt(key: String, default: Int = 0): Int {
    val value = this[key] ?: return default
    return when (value) {
        is Int -> {
            value
        }
        else -> {
            // Other values are parsed from their text: "42" gives 42, but a Double 3.0 becomes
            // "3.0", fails to parse and falls back to the default.
            value.toString().toIntOrNull() ?: default
        }
    }
}

fun Map<String, *>.getLong(key: String, default: Long = 0): Long {
    val value = this[key] ?: return default
    return when (value) {
        is Long -> {
            value
        }
        else -> {
            // An Int 5 is accepted as 5L through its text "5".
            value.toString().toLongOrNull() ?: default
        }
    }
}

fun Map<String, *>.getDouble(key: String, default: Double = 0.0): Double {
    val value = this[key] ?: return default
    return when (value) {
        is Double -> {
            value
        }
        else -> {
            // An Int 2 becomes 2.0, and text that does not parse gives the default.
            value.toString().toDoubleOrNull() ?: default
        }
    }
}

fun Map<String, *>.getString(key: String): String? {
    return this[key]?.toString()
}

@Throws(JSONException::class)
inline fun <reified T> Map<String, *>.getList(key: String): List<T>? {
    val value = this[key] ?: return null
    return when (value) {
        is List<*> -> {
            val resultList = ArrayList<T>(value.size)
            for (i in value) {
                // Each element is cast to T, so an element of another type makes the whole call
                // throw rather than being skipped.
                resultList.add(i as T)
            }
            resultList
        }
        is JSONArray -> {
            val resultList = ArrayList<T>()
            for (i in 0 until value.length()) {
                resultList.add(value[i] as T)
            }
            resultList
        }
        else -> {
            null
        }
    }
}

@Throws(JSONException::class)
inline fun <reified T> JSONArray.toList(): List<T> {
    val resultList = ArrayList<T>()
    for (i in 0 until this.length()) {
        resultList.add(this[i] as T)
    }
    return resultList
}

fun Map<String, *>.getStringList(key: String): List<String>? {
    val value = this[key] ?: return null
    return when (value) {
        is List<*> -> {
            // Null elements become the text "null" rather than being dropped.
            value.map { it.toString() }
        }
        is JSONArray -> {
            value.toList<Any>().map { it.toString() }
        }
        else -> {
            null
        }
    }
}

fun JSONObject.toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    // opt returns the JSONObject.NULL sentinel for explicit JSON nulls, so those keys are kept in
    // the map.
    this.keys().forEach { key ->
        this.opt(key)?.let { map[key] = it }
    }
    return map
}

fun Map<String, *>.getMap(key: String): Map<String, *>? {
    val value = this[key] ?: return null
    return when (value) {
        is Map<*, *> -> {
            // Keys are converted with toString, and if two keys give the same text, the later one
            // wins.
            value.mapKeys { it.key.toString() }
        }
        is JSONObject -> {
            value.toMap()
        }
        else -> {
            null
        }
    }
}
