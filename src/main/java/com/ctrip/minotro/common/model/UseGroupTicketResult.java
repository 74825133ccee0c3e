/*
 * Response model extending ApiResult whose payload under the JSON key Data holds a numeric Status
 * and an error message.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UseGroupTicketResult extends ApiResult {
    @Expose
    @SerializedName(value = "Data")
    public Data data;

    public class Data {
        public int Status;//初步估计:验证结果: 0:可用 1:约客单已销毁 2:已使用 3:过期
        public String ErrMsg;//初步估计:消息
    }
}
