/*
 * Maps the two-digit upgrade channel codes "00" to "11" onto twelve constants, and findByCode
 * resolves a code string back to its constant.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum AppChannel {
    AppUpgradeChannelA0("00"),
    AppUpgradeChannelA1("01"),
    AppUpgradeChannelA2("02"),
    AppUpgradeChannelA3("03"),
    AppUpgradeChannelA4("04"),
    AppUpgradeChannelA5("05"),
    AppUpgradeChannelA6("06"),
    AppUpgradeChannelA7("07"),
    AppUpgradeChannelA8("08"),
    AppUpgradeChannelA9("09"),
    AppUpgradeChannelA10("10"),
    AppUpgradeChannelA11("11");

    public static ChangeQuickRedirect changeQuickRedirect;
   private final String code;

    AppChannel(String description) {
         // The constructor argument is kept as the code that findByCode compares.
         this.code = description;
     }

    public String getCode() {
        return code;
    }
    /**
     * Scans the constants in declaration order and returns the first whose code equals the input,
     * unless a Robust patch answers first.
     */
    public static AppChannel findByCode(String code) {
        //自动生成代码,请勿修改
       PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {code},null, changeQuickRedirect,true,1279,new Class[]{String.class},AppChannel.class);
        if(proxyResult.isSupported)
           return (AppChannel)proxyResult.result;
        //------------
        for (AppChannel e : values()) {
            if (StringUtils.equals(code, e.getCode())) {
                return e;
            }
        }

        // Any code that no constant matches falls back to channel A0. For example, "05" gives A5
        // and "12" gives A0, so the method body never returns null.
        return AppUpgradeChannelA0;
    }
}
