/*
 * Carries a captcha response: Gson maps the JSON "Data" object to an image byte array and its
 * identifier.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCaptchaResult extends ApiResult {
    @Expose
    @SerializedName("Data")
    public Data data;

    public class Data {
        public byte[] CaptchaImage;
        public String CaptchaID;
    }
}
