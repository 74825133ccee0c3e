/*
 * Serializable Gson model pairing an app id with its list of TranslationContent rows; Gson fills
 * the nullable fields through the annotated names, or callers use the two-argument constructor.
 */
package com.ctrip.ibu.localization.shark.component.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.Serializable

class Translation : Serializable {
    /**
     * 多语言翻译具体的内容
     */
    @SerializedName(value = "contentList", alternate = ["transList"])
    @Expose
    var contentList: List<TranslationContent>? = null

    /***
     * 内容的appId
     */
    @SerializedName(value = "appid", alternate = ["appId"])
    @Expose
    var appid: String? = null

    constructor()

    constructor(appid: String?, contentList: List<TranslationContent>?) {
        this.appid = appid
        this.contentList = contentList
    }

    override fun toString(): String {
        AppMethodBeat.i(14443)
        val s = "Translation(appid=$appid, contentList=$contentList)"
        AppMethodBeat.o(14443)
        return s
    }
}
