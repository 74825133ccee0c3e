package com.ctrip.ibu.localization.shark.component.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson model of the answer to a version diff request: the translations changed between two app
 * versions, or the service's errors.
 */
class VersionTranslationResponse : Serializable {
    /**
     * Null when absent. A non-empty errors list carries the service's failures.
     */
    @SerializedName("ResponseStatus")
    @Expose
    val responseStatus: ResponseStatus? = null

    @SerializedName("translationList")
    @Expose
    val translationList: MutableList<Translation>? = null

    /**
     * Typed Double and 0.0 when absent. Convert it before using it as a count.
     */
    @SerializedName("dataCount")
    @Expose
    val dataCount: Double = 0.0

    /**
     * These JSON names are capitalized, unlike the other fields.
     */
    class ResponseStatus : Serializable {
        @SerializedName("Errors")
        @Expose
        val errors: List<ResponseError>? = null
    }

    class ResponseError : Serializable {
        @SerializedName("ErrorCode")
        @Expose
        val errorCode: String? = null

        @SerializedName("Message")
        @Expose
        val message: String? = null
    }
}
