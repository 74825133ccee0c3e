package com.ctrip.ibu.localization.shark.component.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson model of a language pack answer (queryLanguagePackByLocale): all translations of a locale.
 */
class DBTranslationContentResponse : Serializable {
    /**
     * Null when the answer omits the list. It holds one entry per app.
     */
    @SerializedName("appTransList")
    @Expose
    val appTransList: List<DBTranslation>? = null
}
