package com.ctrip.ibu.localization.shark.component.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson model of one app's translations in a language pack.
 */
class DBTranslation : Serializable {
    @SerializedName("appId")
    @Expose
    val appId: String? = null

    /**
     * Null, not empty, when the answer omits the field. Callers must null-check it.
     */
    @SerializedName("transList")
    @Expose
    val transList: List<Record>? = null

    /**
     * Each record carries its own locale, separate from the app.
     */
    class Record : Serializable {
        @SerializedName("key")
        @Expose
        val key: String? = null

        @SerializedName("locale")
        @Expose
        val locale: String? = null

        @SerializedName("value")
        @Expose
        val value: String? = null
    }
}
