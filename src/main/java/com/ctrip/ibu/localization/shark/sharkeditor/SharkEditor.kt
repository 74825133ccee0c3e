/*
 * Tags translated strings with a numeric #{id} suffix so the on-screen editing tool can map
 * displayed text back to its translation key. As a filter, execute appends the suffix to each
 * request's raw value, and executeFromServer does the same for markup text found in views. Both
 * reuse the id already given to a key or take the next counter value and store the entry in
 * valuesMap. The view handler later reads the id back with getIdFromUniqueValue and strips it with
 * getTextWithoutBindID. A locale change clears the map but not the counter, so ids keep rising,
 * and registerToLocaleChangeListener must run for that clearing to happen.
 */
package com.ctrip.ibu.localization.shark.sharkeditor

import android.text.TextUtils
import android.widget.TextView
import com.ctrip.ibu.localization.shark.SharkFilter
import com.ctrip.ibu.localization.shark.SharkFilterManager
import com.ctrip.ibu.localization.site.IBULocaleManager
import com.ctrip.ibu.localization.site.ILocaleService
import com.ctrip.ibu.localization.site.model.IBULocale
import com.ctrip.ibu.localization.util.LogcatUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

object SharkEditor : SharkFilter, ILocaleService.LocaleChangeListener {

    private const val SHARK_EDIT = "sharkEdit"
    /**
     * 页面多语言编辑工具开关
     */
    var enable = false
    /**
     * 一键查找模式，关闭模式为点击查找
     */
    var findAllMode = false

    /**
     * 多语言调试悬浮球是否开启
     */
    var floatViewOpen = false
    /**
     * Maps each bound id, as decimal text, to the entry first stored for it.
     */
    var valuesMap: ConcurrentHashMap<String, EditKeyStore> = ConcurrentHashMap()
    var bindIdCount: AtomicInteger = AtomicInteger(0) //保证并发安全

    /**
     * Does nothing unless the floating debug ball is open, so values pass through untouched
     * otherwise. For a new key with the counter at 0, the counter becomes 1 and the value gets
     * #{1} appended. A later request for that key reuses id 1 and leaves the first stored entry in
     * place.
     */
    override fun execute(request: SharkFilterManager.SharkRequest) {
        if (floatViewOpen){
            val editKeyStore = EditKeyStore(request.model.appId, request.model.key, request.rawValue,
                    request.model.locale, false)

            var id = getIdBySharkKey(request.model.key)
            if (id == null) {
                id = bindIdCount.incrementAndGet().toString()
                valuesMap[id] = editKeyStore
            }

            request.rawValue = getUniqueValue(editKeyStore.sharkValue, id)
        }
    }

    /**
     * If the markup fails to parse, the view's text is left as it was.
     */
    fun executeFromServer(value: String, view: TextView) {
        if (floatViewOpen){
            val editKeyStore = parseKeyFromServer(value)
            editKeyStore?.let {
                var id = getIdBySharkKey(editKeyStore.sharkKey)
                if (id == null) {
                    id = bindIdCount.incrementAndGet().toString()
                    valuesMap[id] = editKeyStore
                }
                view.text = getUniqueValue(editKeyStore.sharkValue, id)
            }
        }
    }

    /**
     * Linear scan matching on key alone, so the same key under two app ids shares one id.
     */
    fun getIdBySharkKey(key: String): String? {
        valuesMap.entries.forEach { entry ->
            val id = entry.key
            val value: EditKeyStore = entry.value
            if (value.sharkKey == key) {
                return id
            }
        }
        return null
    }

    override fun onLocaleChange(locale: IBULocale?) {
        valuesMap.clear()
    }

    /**
     * Only the first #{digits} match counts, so 'A#{3} B#{7}' returns the entry for 3. An id
     * missing from the map, as after a locale change clears it, gives null with an error log; text
     * without '#' gives null silently.
     */
    fun getIdFromUniqueValue(value: String): EditKeyStore? {
        if (TextUtils.isEmpty(value)) {
            return null
        }

        if (value.contains("#")) {
            val matcher = Pattern.compile("#\\{(\\d)+\\}").matcher(value)

            if (matcher.find()) {
                val group = matcher.group()
                // From a match such as #{12} this pulls out 12, the form used as a map key.
                val digitMatchr = Pattern.compile("(\\d)+").matcher(group)

                if (digitMatchr.find()) {
                    val id = digitMatchr.group()
                    if (valuesMap.containsKey(id)) {
                        return valuesMap[id]
                    } else {
                        LogcatUtil.error(SHARK_EDIT, "getKeyStore error: (id:" + id + ", value:" + value + ") not found")
                    }
                } else {
                    LogcatUtil.error(SHARK_EDIT, "getKeyStore error: regex not match $value")
                }
            } else {
                LogcatUtil.error(SHARK_EDIT, "regex not found: $value")
            }
        }

        return null
    }

    /**
     * remove id tag bind to translatedValue
     * 去除多语言编辑工具添加的Id
     *
     * @param value translatedValue
     * @return value without `#{uniqueID}`
     */
    fun getTextWithoutBindID(value: String): String? {
        return if (TextUtils.isEmpty(value)) {
            value
        } else if (value.contains("#")) {
            // Removes every #{digits} occurrence, not just a trailing one: 'Hi#{4}' gives 'Hi'.
            val matcher = Pattern.compile("#\\{(\\d)+\\}").matcher(value)
            matcher.replaceAll("")
        } else {
            value
        }
    }

    /**
     * uuidtext = value + #{uid}
     *
     * @param value value to bind
     * @param id uid to bind
     */
    fun getUniqueValue(value: String?, id: String): String {
        // Builds the form the other methods parse: value Save with id 12 gives Save#{12}.
        return StringBuilder(value.toString()).append("#{").append(id).append("}").toString()
    }

    fun isTextWithUid(value: String): Boolean {
        if (!TextUtils.isEmpty(value)) {
            val m = Pattern.compile("#\\{(\\d)+\\}").matcher(value)
            if (m.find()) {
                return true
            }
        }
        return false
    }

    fun isValueFromServer(value: String): Boolean {
        // Recognises markup only by its opening '<i ' and the presence of both attribute names; it
        // does not parse the tag.
        return !TextUtils.isEmpty(value) && value.startsWith("<i ") && value.contains("data-key") && value.contains("data-appid")
    }

    fun parseKeyFromServer(value: String): EditKeyStore? {
        if (isValueFromServer(value)) {
            // The match is lazy and must end with a quote and a space, so the key stops at the
            // first "' " and text with an apostrophe cannot run into it.
            val keyRegex = "data-key='.*?' "

            val keyMatchr = Pattern.compile(keyRegex).matcher(value)
            var key = ""
            if (keyMatchr.find()) {
                key = keyMatchr.group().replace("data-key=", "").replace("'", "")
            }

            val appIdRegex = "data-appid='.*?'"
            val appIdMatchr = Pattern.compile(appIdRegex).matcher(value)
            var appid = ""
            if (appIdMatchr.find()) {
                // Quotes are stripped from the match, so data-appid='100' yields 100.
                appid = appIdMatchr.group().replace("data-appid=", "").replace("'", "")
            }

            var initValue = ""
            // Greedy: it spans from the first '>' to the last '<', then all angle brackets are
            // dropped, so a nested tag's name stays in the result.
            val valueRegex = ">.*<"
            val valueMatchr = Pattern.compile(valueRegex).matcher(value)
            if (valueMatchr.find()) {
                initValue = valueMatchr.group().replace(">", "").replace("<", "")
            }

            // The locale comes from the current app setting, not from the markup.
            val locale = IBULocaleManager.getInstance().currentLocale.locale

            return EditKeyStore(appid, key, initValue, locale, true)
        }
        return null
    }

    fun registerToLocaleChangeListener(){
        IBULocaleManager.getInstance().addLocaleChangeListener(this)
    }
}
