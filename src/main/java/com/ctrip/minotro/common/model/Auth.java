/*
 * Reads an authorization response whose Data object holds the auth string and user flags. getAuth
 * returns that string, or an empty one when data or auth is missing.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Auth {

    @Expose
    @SerializedName("Data")
    public Data data;

    public String ServerCode;

    public class Data {
        @Expose
        @SerializedName("Auth")
        public String auth;

        public boolean IsNonUser;
        public String UserID;
    }

    public String getAuth() {
        if (null == data) {
            return "";
        }
        if (null == data.auth) {
            return "";
        }
        return data.auth;
    }
}
