package com.ctrip.minotro.common.model;

import android.content.Context;
import android.text.TextUtils;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.request.AuthenticationType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Result of a login (the older model the login responses convert to): the tokens, the login
 * status, a second-factor request and the user and hotel of the login.
 */
public class LoginCheckResult extends ApiResult {
    /**
     * A fixed id lets copies serialized earlier still read after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The message shown for this result: the server's message, else the generic login error.
     */
    public String getErrorInfo(Context context) {
        // isEmpty treats null and "" alike, so both fall back to the generic message.
        if (!TextUtils.isEmpty(Msg)) {
            return Msg;
        }
        // The string resource needs a context, so a null context gives "" instead of throwing.
        return context == null ? "" : context.getString(R.string.login_error_other);
    }

    public static class Data implements Serializable {
        public String Token;
        public String SToken;
        public String accessToken;
        public String openid;
        /**
         * "0" is a completed login.
         */
        public String LoginStatus;
        public AuthenticationType authenticationType;
        public String email;
        public String emailToken;
        public String mobile;
        public String mobileToken;
        public String Huid;
        public String LoginName;
        /**
         * This is an int, while HotelInfo keeps hotelCompany as a long.
         */
        public int HotelCompany;
        public String UserName;
        public String CompanyType;
        public String HotelName;
        public int MasterHotelId;
        public int Country;
        public int Province;
        public int City;
        public int currentLoginMode;
        /**
         * The hotels of the login.
         */
        public ArrayList<Hotel> PagerData;
    }

    /**
     * The JSON key is "Data" while the field is data. Renaming the field keeps the mapping;
     * changing the annotation does not.
     */
    @Expose
    @SerializedName("Data")
    public Data data;
}
