/*
 * Serves localized strings from the app's Android string resources for a given locale. getString
 * looks a resource id up by name. The reflection path works differently: generateExtra loads one
 * bucketed R string class for an appId, and getStringCustom passes it to getStringFromR, which
 * reads int fields from that class. Both getString and getStringFromR store what they find in
 * MemoryCacheDataSource under "key.appId.locale", as the value or as an empty entry.
 */
package com.ctrip.ibu.localization.shark.datasource

import android.content.res.Resources
import android.text.TextUtils
import androidx.annotation.Keep
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.shark.SharkCore
import com.ctrip.ibu.localization.shark.SharkDataModel
import com.ctrip.ibu.localization.shark.resource.SharkResource
import com.ctrip.ibu.localization.shark.util.LocaleUtil
import com.ctrip.ibu.localization.util.LogcatUtil
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.Locale

/*
 * 从xml文件中，读取对应的key
 */
@Keep
internal object XmlDataSource : ISharkDataSource {
    /**
     * Resolves the name against the Resources for the locale, in the app's package. Android's
     * getIdentifier returns 0 when no string with that name exists.
     */
    private fun getIdByName(key: String, locale: Locale): Int {
        val id = SharkResource.getResourceByLocale(locale)
                .getIdentifier(key, "string", Shark.getContext().getPackageName())
        return id
    }

    override fun getString(model: SharkDataModel): String? {
        var result: String? = null
        try {
            // The resource name is the key, a dot, the appId and two underscores. For example, key
            // "a.b" with appId "1" gives "a.b.1__".
            val key = "${model.key}.${model.appId}__"
            val id = getIdByName(key, LocaleUtil.getLocaleByLocaleStr(model.locale))
            // An id of 0 means no match. The code then skips to the observer report and the empty
            // cache entry below.
            if (id != 0) {
                result = SharkResource
                        .getResourceByLocale(LocaleUtil.getLocaleByLocaleStr(model.locale))
                        .getString(id)

                // The cache key is dotted and ends in the locale. It matches the format
                // getStringFromR uses, so both paths fill the same entries.
                if (!TextUtils.isEmpty(result)) {
                    MemoryCacheDataSource.addMemoryCache("${model.key}." +
                            "${model.appId}.${model.locale}", result!!)
                } else {
                    MemoryCacheDataSource.addEmptyMemoryCache("${model.key}.${model.appId}.${model.locale}")
                }
                // A found id returns here even when the string is empty. In that case an empty
                // cache entry is stored, but the empty string is still returned.
                return result
            }

            // This line is reached only when the id is 0. The miss is reported to the observer as
            // an IllegalStateException.
            SharkCore.observer.sharkCoreDidGetXmlStringFailed(IllegalStateException("$model: res id not found!"))
        } catch (throwable: Throwable) {
            // Any failure in locale parsing or resource access is reported here. Execution then
            // falls through to the empty cache entry and a null return.
            SharkCore.observer.sharkCoreDidGetXmlStringFailed(throwable)
        }

        // The miss is stored for both an unknown id and a thrown error.
        MemoryCacheDataSource.addEmptyMemoryCache("${model.key}.${model.appId}.${model.locale}")
        return null
    }

    /**
     * 需要自定义的时候中才能使用的扩展参数
     */
    override fun generateExtra(models: Collection<SharkDataModel>, appId: String, locale: String): Any? {
        // With reflection off, this returns null. getStringCustom then ignores extra and calls
        // getString.
        if (Shark.getConfiguration().useRFileReflection()) {
            // hashCode can be negative, so the remainder is taken as its absolute value and the
            // bucket ranges from 0 to 9, as the numbered string_of_shark classes do.
            val bucket = Math.abs(appId.hashCode() % BUCKET_SIZE)
            val rFilePath = Shark.getConfiguration().getRFilePackageName()
                    ?: Shark.getContext().packageName
            // For package "pkg" and bucket 3 this builds "pkg.R$string$string_of_shark3". The $
            // separators name nested classes, as Class.forName expects.
            val className = "$rFilePath.R\$string\$string_of_shark$bucket"
            LogcatUtil.debug("SharkCore", "reflect R file:$className")
            try {
                // A failure to load the class is swallowed and null is returned. getStringCustom
                // then yields null for every model in that batch.
                return Class.forName(className)
            } catch (e: Exception) {
                // 反射没成功啦
            }
        }
        return null
    }

    /**
     * 自定义时使用的方法，反射R文件
     */
    override fun getStringCustom(model: SharkDataModel, extra: Any?): String? {
        if (Shark.getConfiguration().useRFileReflection()) {
            // If extra is null or not a Class, run is skipped and the method returns null without
            // touching resources or the cache.
            val clazz: Class<*>? = (extra as? Class<*>)
            clazz?.run {
                return getStringFromR(this, model)
            }
        } else {
            return getString(model)
        }

        return null
    }

    private fun getStringFromR(rClazz: Class<*>, dataModel: SharkDataModel): String? {
        val locale = LocaleUtil.getLocaleByLocaleStr(dataModel.locale)
        val resources = SharkResource.getResourceByLocale(locale)
        // Field names cannot hold dots, so dots become underscores. Key "a.b" with appId "1" gives
        // the field "a_b_1__", but the cache entry still uses the dotted key.
        val key = "${dataModel.key.replace(".", "_")}_${dataModel.appId}__"
        val result = reflectKey(rClazz, key, resources)
        if (!TextUtils.isEmpty(result)) {
            MemoryCacheDataSource.addMemoryCache("${dataModel.key}." +
                    "${dataModel.appId}.${dataModel.locale}", result!!)
        } else {
            MemoryCacheDataSource.addEmptyMemoryCache("${dataModel.key}.${dataModel.appId}.${dataModel.locale}")
        }
        return result
    }

    /**
     * Delegates to the interface's default batch lookup without changes.
     */
    override fun getBatchStrings(dataModels: MutableCollection<SharkDataModel>, defaultSource: String, locale: String): MutableMap<SharkDataModel, String> {
        val result = super.getBatchStrings(dataModels, defaultSource, locale)
        return result
    }

    /**
     * Only fields declared directly on the class are searched. A missing field returns null
     * instead of throwing.
     */
    private fun reflectKey(rClazz: Class<*>, key: String, resources: Resources): String? {
        val field: Field = try {
            rClazz.getDeclaredField(key)
        } catch (e: Exception) {
            return null
        }
        // Only public static final int fields are read, since those hold resource ids.
        if (Modifier.isPublic(field.modifiers) && Modifier.isStatic(field.modifiers)
                && Modifier.isFinal(field.modifiers) && field.type == Int::class.java) {
            // The field is static, so the object passed to getInt is not used for the read.
            val intId = field.getInt(field.declaringClass)
            // An id of 0 is treated as absent and gives null.
            if (intId != 0) {
                val result = resources.getString(intId)
                return result
            }
        }
        return null
    }

    /**
     * This is the number of buckets generateExtra spreads appIds across.
     */
    private const val BUCKET_SIZE = 10
}
