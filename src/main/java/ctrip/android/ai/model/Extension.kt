package ctrip.android.ai.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 用于存储AI模型的扩展信息
 * Id: 扩展信息的唯一标识符
 * Value: 扩展信息的值
 */
data class Extension(
    @SerializedName(value = "Id") var id:String = "",
    @SerializedName(value = "Value") var value:String = ""
):Serializable
