/*
 * Holds one department phone number with a numeric category code; getCategory maps that code to a
 * Chinese label for display.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

/**
 * 部门联系人信息
 */
public class HotelDepartmentContactInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 4537492103056002118L;

    /**
     * 联系电话类型(1-直线 2-分机 3-转接 4-手机)
     */
    public Integer category;

    /**
     * 联系电话
     */
    public String contactNo;

    /**
     * 获取类型
     *
     * @return String 类型
     */
    public String getCategory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1432, new Class[]{});
        if (result.isSupported) {
            return (String) result.result;
        }

        AppMethodBeat.i(2175);
        // The local variable shadows the field, which is why the switch reads this.category; it
        // starts empty for codes that have no label.
        String category = "";
        // A missing category is treated like an unknown code before the switch.
        switch (this.category == null ? 0 : this.category) {
            case 1:
                category = "直线";
                break;
            case 2:
                category = "分机";
                break;
            case 3:
                category = "转接";
                break;
            case 4:
                category = "手机";
                break;
            // Any code other than 1 to 4, for example 0 or 5, gives an empty label rather than an
            // error, so callers cannot tell an unknown code from a missing one.
            default:
                category = "";
                break;
        }
        AppMethodBeat.o(2175);
        return category;
    }
}
