/*
 * Holds the status part shared by the server responses: Rcode, Msg and Script, annotated for Gson.
 * The is-checks compare Rcode with fixed code strings, so callers can branch on success or on
 * session, token or UK expiry. Subclasses add a typed Data payload and inherit these checks.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResult extends ObjectCloneable implements Serializable, Cloneable, IEBKData {
    private static final long serialVersionUID = 284403783300220738L;
    public static final String RCODE_SUCCESS = "0";
    public static final String RCODE_TOKEN_EXPIRED = "-99";
    public static final String RCODE_UK_EXPIRED = "-100";
    public static final String RCODE_SESSION_EXPIRED = "100";

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Expose
    @SerializedName("Rcode")
    public String Rcode;
    @Expose
    public String Msg;
    @Expose
    public String Script;

    public boolean isSessionExpired() {
        // equals is called on the constant, so a null Rcode gives false instead of throwing; the
        // other three checks work the same way.
        return RCODE_SESSION_EXPIRED.equals(Rcode);
    }

    public boolean isSuccess() {
        return RCODE_SUCCESS.equals(Rcode);
    }

    public boolean isTokenExpired() {
        return RCODE_TOKEN_EXPIRED.equals(Rcode);
    }

    public boolean isUKExpired() {
        return RCODE_UK_EXPIRED.equals(Rcode);
    }

    @Override
    public String toString() {
        return "ApiResult [rcode=" + Rcode + ", msg=" + Msg + ", script=" + Script + "]";
    }

}
