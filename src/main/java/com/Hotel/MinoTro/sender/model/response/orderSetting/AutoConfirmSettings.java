/*
 * Top-level automatic confirmation settings: a company id, the on/off switch, a blacklist flag,
 * the hotel-wide settings and the per-room-type list. The static pre fills defaults in place and
 * delegates the nested hotelSettings to AutoConfirmHotelSettings.pre. After it runs, no flag, list
 * or hotelSettings is null; companyid is left as received.
 */
package com.Hotel.MinoTro.sender.model.response.orderSetting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 自动保留房设置基类
public class AutoConfirmSettings implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -5739864977617155793L;
    public Integer companyid;
    public Boolean autoconfirm;
    public Boolean isInBlackList;
    public AutoConfirmHotelSettings hotelSettings;
    public List<AutoConfirmRoomSetting> roomSettings;

    /**
     * A null argument yields a new instance. roomSettings becomes an empty ArrayList when missing,
     * but elements inside an existing list are not normalized.
     */
    public static AutoConfirmSettings pre(AutoConfirmSettings autoConfirmSettings) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{autoConfirmSettings}, null, changeQuickRedirect, true, 1658,
                new Class[]{AutoConfirmSettings.class});
        if (proxyResult.isSupported) {
            return (AutoConfirmSettings) proxyResult.result;
        }
        AppMethodBeat.i(2140);
        if (autoConfirmSettings == null) {
            autoConfirmSettings = new AutoConfirmSettings();
        }
        if (autoConfirmSettings.autoconfirm == null) {
            autoConfirmSettings.autoconfirm = false;
        }
        if (autoConfirmSettings.isInBlackList == null) {
            autoConfirmSettings.isInBlackList = false;
        }
        if (autoConfirmSettings.roomSettings == null) {
            autoConfirmSettings.roomSettings = new ArrayList<>();
        }
        // The result is assigned back, so a null hotelSettings is replaced by a new, fully
        // defaulted object rather than staying null.
        autoConfirmSettings.hotelSettings = AutoConfirmHotelSettings.pre(autoConfirmSettings.hotelSettings);
        AppMethodBeat.o(2140);
        return autoConfirmSettings;
    }
}
