/*
 * Carries a hotel's descriptive and contact details as strings and turns each into display text.
 * Most getters return the field as stored, or the localized hotelInfo_item_no_data text when the
 * field is null or only whitespace, so a screen always has something to show. getHotelStarType
 * joins the star type and its licence number into one value, and getTotalRooms skips the
 * placeholder when its flag is set. The two audit status fields have no getter and are read
 * directly. Every getter first defers to the Robust patch proxy and wraps its body in
 * AppMethodBeat enter and exit calls with a matching id.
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
 * "展示酒店信息"酒店详细信息
 */
public class HotelDetailInfoDto implements Serializable {

    /**
     * Consulted by every PatchProxy.proxy call below; a result with isSupported set is returned in
     * place of the getter's own logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept fixed so that serialized copies stay readable across builds as long as the fields
     * remain compatible.
     */
    private static final long serialVersionUID = 8525334462899092812L;
    /// <summary>
    /// 酒店开业时间
    /// </summary>
    public String openDate;
    /// <summary>
    /// 酒店装修时间
    /// </summary>
    public String fitmentDate;
    /// <summary>
    /// 酒店集团品牌
    /// </summary>
    public String hotelGroup;
    /// <summary>
    /// 酒店星级类型
    /// </summary>
    public String hotelStarType;
    /// <summary>
    /// 酒店星级证号
    /// </summary>
    public String hotelStarTypeLience;
    /// <summary>
    /// 酒店总房间数
    /// </summary>
    public String totalRooms;
    /// <summary>
    /// 酒店联系电话
    /// </summary>
    public String hotelTelephone;
    /// <summary>
    /// 销售传真
    /// </summary>
    public String saleFax;
    /// <summary>
    /// 商务传真
    /// </summary>
    public String businessFax;
    /// <summary>
    /// 酒店描述
    /// </summary>
    public String hotelDescription;
    /// <summary>
    /// 酒店描述审核状态
    /// </summary>
    public String hotelDescriptionAuditStatus;
    /// <summary>
    /// 酒店电话审核
    /// </summary>
    public String hotelTelephoneAuditStatus;

    /**
     * Returns openDate unchanged when it has any non-whitespace text; the placeholder replaces
     * both null and blank values.
     */
    public String getOpenDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1440, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each return path below calls AppMethodBeat.o with the same id as this i call, so any new
        // early return must do the same.
        AppMethodBeat.i(2201);
        if (StringUtils.isNullOrWhiteSpace(openDate)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2201);
            return string;
        }
        String value = openDate;
        AppMethodBeat.o(2201);
        return value;
    }

    /**
     * Same placeholder rule as getOpenDate, applied to fitmentDate.
     */
    public String getFitmentDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1441, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2207);
        if (StringUtils.isNullOrWhiteSpace(fitmentDate)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2207);
            return string;
        }
        String value = fitmentDate;
        AppMethodBeat.o(2207);
        return value;
    }

    /**
     * Applies the placeholder rule to hotelGroup.
     */
    public String getHotelGroup() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1438, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2190);
        if (StringUtils.isNullOrWhiteSpace(hotelGroup)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2190);
            return string;
        }
        String value = hotelGroup;
        AppMethodBeat.o(2190);
        return value;
    }

    /**
     * Unlike the single-field getters, this one shows the placeholder only when both the star type
     * and the licence number are blank.
     */
    public String getHotelStarType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1439, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2196);
        // If either part has text, both raw values are joined with one space, e.g. "5" and "A123"
        // give "5 A123"; neither part is trimmed or replaced.
        if (!StringUtils.isNullOrWhiteSpace(hotelStarType) || !StringUtils.isNullOrWhiteSpace(hotelStarTypeLience)) {
            String value = hotelStarType + " " + hotelStarTypeLience;
            AppMethodBeat.o(2196);
            return value;
        }
        String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
        AppMethodBeat.o(2196);
        return string;
    }

    /**
     * needNumInd chooses between the raw count and display text. True returns totalRooms as
     * stored, even when it is null or blank. False substitutes the placeholder for a blank value.
     */
    public String getTotalRooms(boolean needNumInd) {
        // The boolean reaches the proxy boxed as a Byte of 1 or 0, with boolean.class as its
        // declared parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(needNumInd ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1442, new Class[]{boolean.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2210);
        if (needNumInd) {
            String value = totalRooms;
            AppMethodBeat.o(2210);
            return value;
        } else if (StringUtils.isNullOrWhiteSpace(totalRooms)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2210);
            return string;
        } else {
            String value = totalRooms;
            AppMethodBeat.o(2210);
            return value;
        }

    }

    /**
     * Applies the placeholder rule to hotelTelephone; hotelTelephoneAuditStatus is not consulted.
     */
    public String getHotelTelephone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1443, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2214);
        if (StringUtils.isNullOrWhiteSpace(hotelTelephone)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2214);
            return string;
        }
        String value = hotelTelephone;
        AppMethodBeat.o(2214);
        return value;
    }

    /**
     * saleFax and businessFax each follow the rule on their own, so one fax can show the
     * placeholder while the other shows a number.
     */
    public String getSaleFax() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1444, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2220);
        if (StringUtils.isNullOrWhiteSpace(saleFax)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2220);
            return string;
        }
        String value = saleFax;
        AppMethodBeat.o(2220);
        return value;
    }

    public String getBusinessFax() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1445, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2228);
        if (StringUtils.isNullOrWhiteSpace(businessFax)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2228);
            return string;
        }
        String value = businessFax;
        AppMethodBeat.o(2228);
        return value;
    }

    /**
     * hotelDescription is returned whole, and hotelDescriptionAuditStatus does not affect the
     * result.
     */
    public String getHotelDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1446, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2232);
        if (StringUtils.isNullOrWhiteSpace(hotelDescription)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2232);
            return string;
        }
        String value = hotelDescription;
        AppMethodBeat.o(2232);
        return value;
    }
}
