/*
 * Carries a hotel's names and location, plus the audit status of several of them, and its getters
 * turn blank values into display text. Each name, address or street getter returns the stored
 * string unless StringUtils.isNullOrWhiteSpace reports it blank, in which case it returns the
 * hotelInfo_item_no_data resource read through the application context; getArea fills one resource
 * template with country, province and city. The audit status fields and latLon have no getters and
 * are read directly as stored.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelinfo;

import com.Hotel.MinoTro.R;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

/**
 * 酒店基本信息
 */
public class HotelBasicInfoDto implements Serializable {

    /**
     * Patch slot passed to every PatchProxy.proxy call here; when the returned result is
     * supported, its value is returned instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 430973505000826284L;


    /**
     * 酒店中文名称
     */
    public String hotelName;

    /**
     * 酒店英文名称
     */
    public String hotelNameEn;


    /**
     * 酒店英文名称审核状态
     */
    public String hotelNameEnAuditStatus;

    /**
     * 酒店简体中文名称
     */
    public String hotelSimpleName;

    /**
     * 国家
     */
    public String country;

    /**
     * 省份
     */
    public String province;

    /**
     * 城市
     */
    public String city;

    /**
     * 酒店地址
     */
    public String hotelAddress;

    /**
     * 酒店地址审核状态
     */
    public String hotelAddressAuditStatus;

    /**
     * 周边街道信息
     */
    public String nearbyStreet;

    /**
     * 周边街道信息审核状态
     */
    public String nearbyStreetAuditStatus;

    /**
     * 酒店经纬度
     */
    public String latLon;

    /**
     * 酒店经纬度审核状态
     */
    public String latLonAuditStatus;

    /**
     * 获取地区
     *
     * @param includeCountry 为true时不判断地区是否为空
     * @return String 地区
     */
    public String getArea(boolean includeCountry) {
        // The boolean is passed to the proxy boxed as a Byte, 1 for true and 0 for false, matching
        // the boolean.class entry in the type array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(includeCountry ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                1425, new Class[]{boolean.class});
        if (result.isSupported) {
            return (String) result.result;
        }

        AppMethodBeat.i(2200);
        if (includeCountry) {
            // The template receives an empty string first, then country, province and city in that
            // order; null parts are passed on unchanged.
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(),
                    R.string.hotelBasicInfo_country_province_city_text, "", country, province, city);
            AppMethodBeat.o(2200);
            return string;
        }
        // Without includeCountry, the three parts go through the blank check first; when it
        // reports blank, the placeholder is returned instead of the filled template.
        if (StringUtils.isNullOrWhiteSpace(country, city, province)) {
            String no_data = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2200);
            return no_data;
        }
        // This call is identical to the one in the includeCountry branch, so both paths give the
        // same text once the blank check passes.
        String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(),
                R.string.hotelBasicInfo_country_province_city_text, "", country, province, city);
        AppMethodBeat.o(2200);
        return string;
    }

    /**
     * 获取酒店地址
     *
     * @return String 酒店地址
     */
    public String getHotelAddress() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1426, new Class[]{});
        if (result.isSupported) {
            return (String) result.result;
        }

        AppMethodBeat.i(2205);
        // When the helper does not report hotelAddress blank, the value is returned exactly as
        // stored, untrimmed and including any surrounding spaces.
        if (StringUtils.isNullOrWhiteSpace(hotelAddress)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2205);
            return string;
        } else {
            String address = hotelAddress;
            AppMethodBeat.o(2205);
            return address;
        }
    }

    /**
     * 获取酒店中文名称
     *
     * @return String 酒店中文名称
     */
    public String getHotelName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1422, new Class[]{});
        if (result.isSupported) {
            return (String) result.result;
        }

        AppMethodBeat.i(2180);
        // Same rule as getHotelAddress: when the helper reports hotelName blank, callers get the
        // placeholder text rather than the raw value.
        if (StringUtils.isNullOrWhiteSpace(hotelName)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2180);
            return string;
        } else {
            String name = this.hotelName;
            AppMethodBeat.o(2180);
            return name;
        }
    }

    /**
     * 获取酒店英文名称
     *
     * @return String 酒店英文名称
     */
    public String getHotelNameEn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1423, new Class[]{});
        if (result.isSupported) {
            return (String) result.result;
        }

        AppMethodBeat.i(2183);
        // The English name is returned whatever hotelNameEnAuditStatus says; the status is not
        // consulted.
        if (StringUtils.isNullOrWhiteSpace(hotelNameEn)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2183);
            return string;
        } else {
            String name = hotelNameEn;
            AppMethodBeat.o(2183);
            return name;
        }
    }

    /**
     * 获取酒店简体中文名称
     *
     * @return String 酒店简体中文名称
     */
    public String getHotelSimpleName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1424, new Class[]{});
        if (result.isSupported) {
            return (String) result.result;
        }

        AppMethodBeat.i(2194);
        if (StringUtils.isNullOrWhiteSpace(hotelSimpleName)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2194);
            return string;
        } else {
            String name = hotelSimpleName;
            AppMethodBeat.o(2194);
            return name;
        }
    }

    /**
     * 获取周边街道信息
     *
     * @return String 周边街道信息
     */
    public String getNearbyStreet() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1427, new Class[]{});
        if (result.isSupported) {
            return (String) result.result;
        }

        AppMethodBeat.i(2209);
        // nearbyStreet follows the same blank-to-placeholder rule, independent of
        // nearbyStreetAuditStatus.
        if (StringUtils.isNullOrWhiteSpace(nearbyStreet)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2209);
            return string;
        } else {
            String street = nearbyStreet;
            AppMethodBeat.o(2209);
            return street;
        }
    }


}
