/*
 * Holds the hotel-wide time window and order-acceptance flags for automatic room confirmation as a
 * serializable data object. The static pre method normalizes an instance in place. A null instance
 * becomes a new one, null strings become empty strings and null Boolean flags become false, so
 * callers can read those fields without null checks. AutoConfirmSettings.pre runs it on its nested
 * hotelSettings.
 */
package com.Hotel.MinoTro.sender.model.response.orderSetting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

// 自动保留房时间设置
public class AutoConfirmHotelSettings implements Serializable {
    /**
     * Passed to PatchProxy.proxy in pre; when the returned result reports isSupported, pre returns
     * that result and skips its own defaults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -6399121911291500531L;
    public String strStartTime;// 开始时间（大部分情况不在意时间段，填空字符串，传null与填空字符串相同）
    public String strEndTime;// 结束时间（同上）
    public String weekDays;// 星期{1,2,3,4,5,6,7}自然日从星期一为起始
    public Boolean accepturgencyorder;// 接受急单
    public Boolean acceptremarkorder;// 有备注时接受订单
    public Boolean acceptfreeupgraderightorder;// 接受免费升级权益订单
    public Boolean acceptdelaycheckoutrightorder;// 接受延迟离店权益订单
    public Boolean acceptdelaycheckoutfeerightorder;// 接受延迟离店费用权益订单
    public Boolean isQuickSetting;// 是否是快捷设置

    /**
     * Returns the object it was given, or a new one for null, after mutating it. isQuickSetting is
     * never defaulted and may still be null afterwards.
     */
    public static AutoConfirmHotelSettings pre(AutoConfirmHotelSettings hotelSettings) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hotelSettings}, null, changeQuickRedirect, true, 1657,
                new Class[]{AutoConfirmHotelSettings.class});
        if (proxyResult.isSupported) {
            return (AutoConfirmHotelSettings) proxyResult.result;
        }
        // AppMethodBeat.i and the matching AppMethodBeat.o before the return bracket the body for
        // Matrix method tracing.
        AppMethodBeat.i(2141);
        if (hotelSettings == null) {
            hotelSettings = new AutoConfirmHotelSettings();
        }
        if (hotelSettings.strStartTime == null) {
            hotelSettings.strStartTime = "";
        }
        if (hotelSettings.strEndTime == null) {
            hotelSettings.strEndTime = "";
        }
        if (hotelSettings.weekDays == null) {
            hotelSettings.weekDays = "";
        }
        // Each acceptance flag left null is treated as not accepted.
        if (hotelSettings.accepturgencyorder == null) {
            hotelSettings.accepturgencyorder = false;
        }
        if (hotelSettings.acceptremarkorder == null) {
            hotelSettings.acceptremarkorder = false;
        }
        if (hotelSettings.acceptfreeupgraderightorder == null) {
            hotelSettings.acceptfreeupgraderightorder = false;
        }
        if (hotelSettings.acceptdelaycheckoutrightorder == null) {
            hotelSettings.acceptdelaycheckoutrightorder = false;
        }
        if (hotelSettings.acceptdelaycheckoutfeerightorder == null) {
            hotelSettings.acceptdelaycheckoutfeerightorder = false;
        }
        AppMethodBeat.o(2141);
        return hotelSettings;
    }
}
