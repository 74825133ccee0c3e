/*
 * Converts between lists and strings, and stringToList returns a new empty ArrayList for any
 * input.
 */
package com.example.ebkdebug.utils

object ListUtils {
    fun listToString(list: List<*>): String {
        return ""
    }

    fun <T> stringToList(json: String, clazz: Class<T>): ArrayList<T> {
        return arrayListOf()
    }
}
