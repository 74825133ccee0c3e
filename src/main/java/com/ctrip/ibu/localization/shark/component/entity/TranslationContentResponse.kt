package com.ctrip.ibu.localization.shark.component.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson model of an increment answer (incrQueryTrans): the changed translations per app and the
 * version they bring the locale to.
 */
class TranslationContentResponse : Serializable {
    @SerializedName("translationList")
    @Expose
    @JvmField
    val translationList: MutableList<Translation>? = null

    /**
     * Stays empty when the answer omits the version.
     */
    @SerializedName("newActionVersion")
    @Expose
    val newActionVersion: String = ""

    /**
     * How many translations the answer carries.
     */
    @SerializedName("dataCount")
    @Expose
    val dataCount: Double = 0.0
}
