/*
 * Groups five ModuleType values, one each in B2O, O2B, B2B, B2C and C2B, and each field comment
 * ties its value to a screen position for a kind of user. The class only stores and returns them.
 * A field that was never set stays null, so callers must check before reading one.
 */
package com.Hotel.MinoTro.sender.model.response.im.initImBasicData;

import com.meituan.robust.ChangeQuickRedirect;

public class ModulesInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 酒店海外用户-冒泡图标 */
    private ModuleType B2O;
    /** 酒店海外用户-右侧Tab */
    private ModuleType O2B;
    /** 酒店国内（B端）用户-左侧Tab */
    private ModuleType B2B;
    /** 酒店国内（B端）用户-右侧Tab */
    private ModuleType B2C;
    /** 酒店国内（B端）用户-冒泡图标 */
    private ModuleType C2B;

    public ModuleType getB2B() {
        return B2B;
    }

    public ModuleType getB2C() {
        return B2C;
    }

    public ModuleType getB2O() {
        return B2O;
    }

    public ModuleType getC2B() {
        return C2B;
    }

    public ModuleType getO2B() {
        return O2B;
    }

    public void setB2B(ModuleType b2B) {
        B2B = b2B;
    }

    public void setB2C(ModuleType b2C) {
        B2C = b2C;
    }

    public void setB2O(ModuleType b2O) {
        B2O = b2O;
    }

    public void setC2B(ModuleType c2B) {
        C2B = c2B;
    }

    public void setO2B(ModuleType o2B) {
        O2B = o2B;
    }
}
