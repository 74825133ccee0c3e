/*
 * Holds one hotel record read from JSON through Gson and identified by its hotel code. equals and
 * hashCode are both keyed on HotelCode, and each falls back to the superclass version when using
 * that code throws, as it does when HotelCode is null. clone goes through cloneHotel, which
 * returns null instead of throwing when copying fails. Each method first offers itself to a Robust
 * hot patch through changeQuickRedirect, then wraps its body in Matrix AppMethodBeat.i/o calls
 * that must pair on every return path.
 */
package com.ctrip.minotro.common.model;

import com.android.common.utils.HashCodeHelper;
import com.android.common.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

/**
 * Declares Cloneable so the superclass clone used by cloneHotel can copy it, and Serializable with
 * a fixed serialVersionUID.
 */
public class Hotel extends ObjectCloneable implements Serializable ,Cloneable{
    /**
     * Static hook read by every PatchProxy.proxy call below; while it is null no patch applies and
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 酒店名称(中文)
     */
    @SerializedName("HotelName")
    @Expose
    public String HotelName;
    /**
     * 酒店名称(英文)
     */
    @Expose
    public String HotelEnName;

    /**
     * 酒店编号
     */
    @SerializedName("Hotel")
    @Expose
    public String HotelCode;
    /**
     * 主子酒店ID
     */
    @SerializedName("MasterHotelID")
    @Expose
    public int MasterHotelID;

    /**
     * 用于排序的ID
     **/
    @SerializedName("OrderByID")
    @Expose
    public int OrderByID;

    /**
     * 酒店所属CQ id
     */
    @SerializedName("HotelBelongTo")
    @Expose
    public String HotelBelongTo;

    /**
     * 酒店所属CQ Name
     */
    @SerializedName("HotelBelongToName")
    @Expose
    public String HotelBelongToName;


    /**
     * Read from the JSON key "Star"; stays 0 when the key is absent.
     */
    @SerializedName("Star")
    @Expose
    public int Star;

    @SerializedName("UserName")
    @Expose
    public String UserName;

    /**
     *是否主子酒店
     */
    @Expose
    @SerializedName("isMasterHotel")
    public boolean isMasterHotel;


    /**
     * A long read from "HotelCompany"; printed by toString but not used in equality.
     */
    @SerializedName("HotelCompany")
    @Expose
    public long HotelCompany;

    /**
     * Delegates to cloneHotel, so despite the throws clause a failed copy comes back as null
     * rather than as an exception.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10795, new Class[0]);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return cloneHotel();
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 10791, new Class[]{Object.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Every branch below calls AppMethodBeat.o with the same value before returning, keeping
        // the trace entry and exit paired.
        AppMethodBeat.i(5008);
        // A null argument or any other runtime class, subclasses included, is unequal before any
        // field is read.
        if (obj == null) {
            AppMethodBeat.o(5008);
            return false;
        } else if (getClass() != obj.getClass()) {
            AppMethodBeat.o(5008);
            return false;
        } else {
            try {
                // Hotels match when their codes are equal strings; if this HotelCode is null the
                // call throws and the catch below decides instead.
                boolean sameCode = HotelCode.equals(((Hotel) obj).HotelCode);
                AppMethodBeat.o(5008);
                return sameCode;
            } catch (Exception e) {
                // Reached only through an exception, so the superclass comparison replaces the
                // code comparison.
                boolean sameInstance = super.equals(obj);
                AppMethodBeat.o(5008);
                return sameInstance;
            }
        }
    }

    /**
     * Example: with isChinese false and HotelEnName "  ", HotelName is returned; with isChinese
     * true, HotelName is returned even when blank, since there is no further fallback.
     */
    public String getDisplayHotelName(boolean isChinese) {
        // The boolean is passed to the patch as a Byte of 1 or 0.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isChinese ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10792, new Class[]{Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5015);
        String preferredName = isChinese ? this.HotelName : this.HotelEnName;
        // fall back to the Chinese name when the preferred one is blank
        String displayHoteName = StringUtils.isNullOrWhiteSpace(preferredName) ? this.HotelName : preferredName;
        AppMethodBeat.o(5015);
        return displayHoteName;
    }

    /**
     * Returns the copy made by the superclass clone, or null when that throws
     * CloneNotSupportedException.
     */
    public Hotel cloneHotel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10790, new Class[0]);
        if (proxyResult.isSupported) {
            return (Hotel) proxyResult.result;
        }
        AppMethodBeat.i(5003);
        Hotel hotel;
        try {
            hotel = (Hotel) super.clone();
        } catch (CloneNotSupportedException e) {
            // The failure is only logged at debug level, so callers must handle a null result.
            Logger.d(e);
            hotel = null;
        }
        AppMethodBeat.o(5003);
        return hotel;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10793, new Class[0]);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        AppMethodBeat.i(5019);
        int hashCode;
        try {
            // The hash comes from HotelCode alone, matching equals, so hotels with equal codes
            // hash alike; any exception switches to the superclass hash.
            hashCode = HashCodeHelper.getInstance().appendObj(this.HotelCode).getHashCode();
            AppMethodBeat.o(5019);
            return hashCode;
        } catch (Exception e) {
            hashCode = super.hashCode();
            AppMethodBeat.o(5019);
            return hashCode;
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10794, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5026);
        // HotelEnName, Star and isMasterHotel are left out; null fields print as "null".
        String text = "{ OrderByID: " + this.OrderByID + " Hotel: " + this.HotelCode + " MasterHotelID: " + this.MasterHotelID + " HotelName: " + this.HotelName + " HotelBelongTo: " + this.HotelBelongTo + " HotelBelongToName: " + this.HotelBelongToName + " UserName: " + this.UserName + " HotelCompany: " + this.HotelCompany + "}";
        AppMethodBeat.o(5026);
        return text;
    }

    /**
     * Fixed so that instances serialized earlier can still be read after the class changes.
     */
    private static final long serialVersionUID = -2916782040554354101L;
}
