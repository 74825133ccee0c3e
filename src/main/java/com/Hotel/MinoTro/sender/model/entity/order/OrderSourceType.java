/*
 * Six order source channels with int values 0 to 5 in declaration order. findByValue maps ints
 * back to constants. findByName maps a name or a one-letter alias case-insensitively, after the
 * Robust patch in changeQuickRedirect declines the call.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum  OrderSourceType  {
    Minotro(0),
    Qunar(1),
    Elong(2),
    Group(3),
    Supplier(4),
    //商旅
    CorporateTravel(5);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final int value;

    OrderSourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static OrderSourceType findByName(String name) {
        //自动生成代码,请勿修改
       PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {name},null, changeQuickRedirect,true,1425,new Class[]{String.class},OrderSourceType.class);
        if(proxyResult.isSupported)
           return (OrderSourceType)proxyResult.result;
        //------------
        if (StringUtils.isNullOrWhiteSpace(name)) {
            return null;
        }
        // The comparison ignores case against the constant name, and the first three sources also
        // accept a letter. For example, "c" or "MINOTRO" gives Minotro, "q" gives Qunar and "E"
        // gives Elong.
        if (name.equalsIgnoreCase(Minotro.toString()) || name.equalsIgnoreCase("C")) {
            return Minotro;
        } else if (name.equalsIgnoreCase(Qunar.toString()) || name.equalsIgnoreCase("Q")) {
            return Qunar;
        } else if (name.equalsIgnoreCase(Elong.toString()) || name.equalsIgnoreCase("E")) {
            return Elong;
        } else if (name.equalsIgnoreCase(Group.toString())) {
            return Group;
        } else if (name.equalsIgnoreCase(Supplier.toString())) {
            return Supplier;
        }else if (name.equalsIgnoreCase(CorporateTravel.toString())) {
            return CorporateTravel;
        }
        return null;
    }

    public static OrderSourceType findByValue(int value) {
        switch(value) {
            case 0:
                return Minotro;
            case 1:
                return Qunar;
            case 2:
                return Elong;
            case 3:
                return Group;
            case 4:
                return Supplier;
            case 5:
                return CorporateTravel;
            default:
                // Ints outside 0 to 5 return null.
                return null;
        }
    }
}
