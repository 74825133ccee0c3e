/*
 * Serializable Gson model for one translated string: its key, language, value and last-change
 * time. Each field is nullable and stays null when it is absent from the JSON. Key, value and
 * language each also accept a short alternate JSON name, and toString prints all four fields.
 */
package com.ctrip.ibu.localization.shark.component.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.Serializable
import org.joda.time.DateTime

class TranslationContent : Serializable {
    /**
     * 上次更新时间
     */
    @SerializedName("datachangeLastTime")
    @Expose
    var datachangeLastTime: DateTime? = null

    /**
     * 语种
     */
    @SerializedName(value = "language", alternate = ["locale"])
    @Expose
    var language: String? = null

    /**
     * 翻译内容的唯一标识
     */
    @SerializedName(value = "translationContentKey", alternate = ["key"])
    @Expose
    var translationContentKey: String? = null

    /**
     * 原始值或者翻译后的值
     */
    @SerializedName(value = "translationContentValue", alternate = ["value"])
    @Expose
    var translationContentValue: String? = null

    override fun toString(): String {
        AppMethodBeat.i(14452)
        val s = "TranslationContent(translationContentKey=$translationContentKey, language=$language, translationContentValue=$translationContentValue, datachangeLastTime=$datachangeLastTime)"
        AppMethodBeat.o(14452)
        return s
    }
}
