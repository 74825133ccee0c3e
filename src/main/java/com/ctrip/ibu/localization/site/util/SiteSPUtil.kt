/*
 * Wraps three SharedPreferences files: "site" for the site-info app version, timestamp and hash,
 * "ctrip.store.main" for the selected language and currency plus the current locale and currency
 * stored as JSON, and "UserLocale" for the user's country. Writers use apply, so they return
 * before the value reaches disk, while later reads in the process already see it. Every string
 * getter turns a missing or null value into an empty string, and the number getters default to 0.
 */
package com.ctrip.ibu.localization.site.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.ctrip.ibu.localization.site.model.IBUCurrency
import com.ctrip.ibu.localization.site.model.IBULocale
import com.ctrip.ibu.localization.util.LocalizationJsonUtil
import com.tencent.matrix.trace.core.AppMethodBeat

object SiteSPUtil {

    /**
     * Name of the preferences file for site-info metadata; the language, currency and country keys
     * live in other files.
     */
    private const val SP_NAME = "site"
    private const val KEY_SITE_INFO_APP_VERSION = "key.site.info.app.version"
    private const val KEY_SITE_INFO_TIMESTAMP = "key.site.info.timestamp"
    private const val KEY_SITE_INFO_HASH_CODE = "key.site.info.hash.code"
    private const val KEY_SELECTED_LANGUAGE = "K_Selected_Language"
    /**
     * Holds a JSON-encoded locale object, which getCurrentLocale reads.
     */
    private const val KEY_K_LANGUAGE = "K_Language"
    /**
     * Holds a JSON-encoded currency object, unlike KEY_SELECTED_CURRENCY, which holds a plain
     * string.
     */
    private const val KEY_CURRENCY = "current_currency"
    private const val KEY_SELECTED_CURRENCY = "selected_currency"
    private const val KEY_USER_COUNTRY = "UserCountry"

    /**
     * 返回site信息时间戳
     */
    @JvmStatic
    fun getSiteInfoTimestamp(context: Context): Long {
        AppMethodBeat.i(16918);
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // Returns 0 when nothing has been saved.
        val timestamp: Long = sharedPreferences.getLong(KEY_SITE_INFO_TIMESTAMP, 0L)
        AppMethodBeat.o(16918);
        return timestamp
    }

    /**
     * 保存site信息时间戳
     */
    @JvmStatic
    fun setSiteInfoTimestamp(context: Context, timestamp: Long) {
        AppMethodBeat.i(16919);
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .edit()
            .putLong(KEY_SITE_INFO_TIMESTAMP, timestamp)
            .apply()
        AppMethodBeat.o(16919);
    }

    /**
     * 读取Site信息的Hash值
     */
    @JvmStatic
    fun getSiteInfoHashCode(context: Context): Int {
        AppMethodBeat.i(16922);
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // Returns 0 when unset, so a stored hash of 0 cannot be told apart from no hash at all.
        val hashCode: Int = sharedPreferences.getInt(KEY_SITE_INFO_HASH_CODE, 0)
        AppMethodBeat.o(16922);
        return hashCode
    }

    /**
     * 保存Site信息的Hash值
     */
    @JvmStatic
    fun setSiteInfoHashCode(context: Context, siteInfoHash: Int) {
        AppMethodBeat.i(16923);
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .edit()
            .putInt(KEY_SITE_INFO_HASH_CODE, siteInfoHash)
            .apply()
        AppMethodBeat.o(16923);
    }

    /**
     * 保存所选语言
     */
    @JvmStatic
    fun setSelectedLanguage(context: Context, locale: String) {
        AppMethodBeat.i(16925);
        // Only the plain selected-language key is written; the JSON under K_Language that
        // getCurrentLocale reads is not touched here.
        getMainPrefs(context).edit().putString(KEY_SELECTED_LANGUAGE, locale).apply()
        AppMethodBeat.o(16925);
    }

    @JvmStatic
    fun getSelectedLanguage(context: Context): String {
        AppMethodBeat.i(16926);
        // The elvis keeps the result non-null even if getString yields null for a stored null
        // value.
        val language: String = getMainPrefs(context).getString(KEY_SELECTED_LANGUAGE, "") ?: ""
        AppMethodBeat.o(16926);
        return language
    }

    /**
     * 保存所选货币
     */
    @JvmStatic
    fun setSelectedCurrency(context: Context, currency: String) {
        AppMethodBeat.i(16931);
        // Writes the selected_currency key, which is separate from the current_currency JSON that
        // getCurrentCurrency reads.
        getMainPrefs(context).edit().putString(KEY_SELECTED_CURRENCY, currency).apply()
        AppMethodBeat.o(16931);
    }

    @JvmStatic
    fun getSelectedCurrency(context: Context): String {
        AppMethodBeat.i(16930);
        val currency: String = getMainPrefs(context).getString(KEY_SELECTED_CURRENCY, "") ?: ""
        AppMethodBeat.o(16930);
        return currency
    }

    /**
     * 读取当前locale对象
     */
    @JvmStatic
    fun getCurrentLocale(context: Context): IBULocale? {
        AppMethodBeat.i(16928);
        val json: String = getMainPrefs(context).getString(KEY_K_LANGUAGE, "") ?: ""
        // An empty or missing value gives null without parsing; otherwise LocalizationJsonUtil
        // turns the stored JSON into an IBULocale.
        val locale: IBULocale? = if (TextUtils.isEmpty(json)) null else LocalizationJsonUtil.parseString(json, IBULocale::class.java)
        AppMethodBeat.o(16928);
        return locale
    }

    /**
     * 读取当前currency对象
     */
    @JvmStatic
    fun getCurrentCurrency(context: Context): IBUCurrency? {
        AppMethodBeat.i(16933);
        val json: String = getMainPrefs(context).getString(KEY_CURRENCY, "") ?: ""
        // Follows the same rule as getCurrentLocale, reading the current_currency key.
        val currency: IBUCurrency? = if (TextUtils.isEmpty(json)) null else LocalizationJsonUtil.parseString(json, IBUCurrency::class.java)
        AppMethodBeat.o(16933);
        return currency
    }

    /**
     * Shared by the selected and current language and currency accessors, which all use this file
     * rather than "site".
     */
    private fun getMainPrefs(context: Context): SharedPreferences {
        AppMethodBeat.i(16934);
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("ctrip.store.main", Context.MODE_PRIVATE)
        AppMethodBeat.o(16934);
        return sharedPreferences
    }

    /**
     * 设置app版本
     */
    @JvmStatic
    fun setAppVersion(context: Context, appVersion: String) {
        AppMethodBeat.i(16915);
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_SITE_INFO_APP_VERSION, appVersion)
            .apply()
        AppMethodBeat.o(16915)
    }

    @JvmStatic
    fun getAppVersion(context: Context): String {
        AppMethodBeat.i(16912);
        // Returns an empty string when no version was stored.
        val version: String = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_SITE_INFO_APP_VERSION, "") ?: ""
        AppMethodBeat.o(16912)
        return version
    }

    /**
     * 设置UserCountry
     */
    @JvmStatic
    fun setUserCountry(context: Context, countryCode: String) {
        AppMethodBeat.i(16937);
        // The country code is stored without any check of its format.
        getUserLocalePrefs(context).edit().putString(KEY_USER_COUNTRY, countryCode).apply()
        AppMethodBeat.o(16937);
    }

    @JvmStatic
    fun getUserCountry(context: Context): String {
        AppMethodBeat.i(16938);
        val code: String = getUserLocalePrefs(context).getString(KEY_USER_COUNTRY, "") ?: ""
        AppMethodBeat.o(16938);
        return code
    }

    /**
     * Holds only the UserCountry key among the keys in this object.
     */
    private fun getUserLocalePrefs(context: Context): SharedPreferences {
        AppMethodBeat.i(16940);
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("UserLocale", Context.MODE_PRIVATE)
        AppMethodBeat.o(16940);
        return sharedPreferences
    }

}
