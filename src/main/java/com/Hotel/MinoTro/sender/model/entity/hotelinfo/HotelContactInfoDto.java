/*
 * Holds one contact person's name, phone, mobile and mail, with getters that turn blank values
 * into display text. Each getter returns the stored value unless StringUtils.isNullOrWhiteSpace
 * reports it blank, in which case it returns the hotelInfo_item_no_data resource read through the
 * application context, so all four share one placeholder.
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
 * 联系人信息
 */
public class HotelContactInfoDto implements Serializable {
    /**
     * Patch slot shared by all instances; each getter hands it to PatchProxy.proxy and uses a
     * supported result in place of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -3946577640497184620L;

    /**
     * 联系人名称
     */
    public String contactName;

    /**
     * 联系人电话
     */
    public String contactPhone;

    /**
     * 联系人手机
     */
    public String contactMobile;

    /**
     * 联系人邮箱
     */
    public String contactMail;

    /**
     * 获取联系人邮箱
     *
     * @return String 联系人邮箱
     */
    public String getContactMail() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1431, new Class[]{});
        if (result.isSupported) {
            return (String) result.result;
        }

        AppMethodBeat.i(2203);
        // The placeholder is text, not an empty string, so a caller that needs to know whether a
        // mail address exists must read contactMail directly rather than use this getter.
        if (StringUtils.isNullOrWhiteSpace(contactMail)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2203);
            return string;
        } else {
            String mail = contactMail;
            AppMethodBeat.o(2203);
            return mail;
        }
    }

    /**
     * 获取联系人手机
     *
     * @return String 联系人手机
     */
    public String getContactMobile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1430, new Class[]{});
        if (result.isSupported) {
            return (String) result.result;
        }

        AppMethodBeat.i(2197);
        // No format check is made: any mobile string the helper does not report blank, valid or
        // not, is returned as stored.
        if (StringUtils.isNullOrWhiteSpace(contactMobile)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2197);
            return string;
        } else {
            String mobile = contactMobile;
            AppMethodBeat.o(2197);
            return mobile;
        }
    }

    /**
     * 获取联系人名称
     *
     * @return String 联系人名称
     */
    public String getContactName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1428, new Class[]{});
        if (result.isSupported) {
            return (String) result.result;
        }

        AppMethodBeat.i(2185);
        // AppMethodBeat.o runs on both branches before returning, so each i call stays paired with
        // exactly one o.
        if (StringUtils.isNullOrWhiteSpace(contactName)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2185);
            return string;
        } else {
            String name = contactName;
            AppMethodBeat.o(2185);
            return name;
        }
    }

    /**
     * 获取联系人电话
     *
     * @return String 联系人电话
     */
    public String getContactPhone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1429, new Class[]{});
        if (result.isSupported) {
            return (String) result.result;
        }

        AppMethodBeat.i(2193);
        // contactPhone and contactMobile are checked separately, so a blank phone shows the
        // placeholder even when a mobile number is present.
        if (StringUtils.isNullOrWhiteSpace(contactPhone)) {
            String string = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hotelInfo_item_no_data);
            AppMethodBeat.o(2193);
            return string;
        } else {
            String phone = contactPhone;
            AppMethodBeat.o(2193);
            return phone;
        }
    }
}
