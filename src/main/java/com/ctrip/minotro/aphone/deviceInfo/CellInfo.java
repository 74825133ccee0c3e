/*
 * Plain holder for one mobile cell's identifiers: cell id, location area code, country and network
 * codes, and radio type. It has getters, setters and a compact text form. The int fields stay 0
 * and radioType stays null until set.
 */
package com.ctrip.minotro.aphone.deviceInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CellInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int cellId;
    private int locationAreaCode;
    private int mobileCountryCode;
    private int mobileNetworkCode;
    private String radioType;

    public int getCellId() {
        return cellId;
    }

    public int getLocationAreaCode() {
        return locationAreaCode;
    }

    public int getMobileCountryCode() {
        return mobileCountryCode;
    }

    public int getMobileNetworkCode() {
        return mobileNetworkCode;
    }

    public String getRadioType() {
        return radioType;
    }

    public void setCellId(int cellId) {
        this.cellId = cellId;
    }

    public void setLocationAreaCode(int locationAreaCode) {
        this.locationAreaCode = locationAreaCode;
    }

    public void setMobileCountryCode(int mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public void setMobileNetworkCode(int mobileNetworkCode) {
        this.mobileNetworkCode = mobileNetworkCode;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }

    /**
     * Returns the patch's string when a patch supports this call. Otherwise it builds text such as
     * "{cid: 1, lac: 2, mnc: 3, mcc: 4, radioType: x}". Note that mnc is printed before mcc, and a
     * null radioType prints as "null".
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8961, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = new StringBuilder(1000);
        builder.append("{");
        builder.append("cid: ");
        builder.append(cellId);
        builder.append(", ");

        builder.append("lac: ");
        builder.append(locationAreaCode);
        builder.append(", ");

        builder.append("mnc: ");
        builder.append(mobileNetworkCode);
        builder.append(", ");

        builder.append("mcc: ");
        builder.append(mobileCountryCode);
        builder.append(", ");

        builder.append("radioType: ");
        builder.append(radioType);
        builder.append("}");

        return builder.toString();
    }
}
