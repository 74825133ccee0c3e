/*
 * Holds one real-time data item as key, value, two rank strings, currency, a Chinese label, a URL
 * scheme, a display value and a unit, exposed only through getters. The fields are private and
 * have no setters, so apart from the four-argument constructor nothing shown assigns them.
 * toString() renders every field after the usual Robust PatchProxy check.
 */
package com.Hotel.MinoTro.sender.model.response.dto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class RealTimeDataBFFDto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String key;
    private String value;
    private String rank;
    private String rank2;
    private String currency;
    private String keyChinese;
    private String urlScheme;
    private String displayValue;
    private String valueUnit;
    /**
     * Is true under both constructors, because the field initializer runs before either
     * constructor body and neither body sets it.
     */
    private boolean needShowRank = true;

    /**
     * Leaves every String null and needShowRank true.
     */
    public RealTimeDataBFFDto() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getRank2() {
        return rank2;
    }

    public String getKeyChinese() {
        return keyChinese;
    }

    public String getCurrency() {
        return currency;
    }

    public String getUrlScheme() {
        return urlScheme;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    public String getRank() {
        return rank;
    }

    public boolean isNeedShowRank() {
        return needShowRank;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1617, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2174);
        // Strings are wrapped in single quotes, so a null key prints as key='null', the same as
        // the string "null".
        String s = "RealTimeDataBFFDto{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", rank='" + rank + '\'' +
                ", rank2='" + rank2 + '\'' +
                ", currency='" + currency + '\'' +
                ", keyChinese='" + keyChinese + '\'' +
                ", urlScheme='" + urlScheme + '\'' +
                ", displayValue='" + displayValue + '\'' +
                ", valueUnit='" + valueUnit + '\'' +
                ", needShowRank=" + needShowRank +
                '}';
        AppMethodBeat.o(2174);
        return s;
    }

    /**
     * Sets only these four fields; key, value, rank, currency and valueUnit stay null, so getKey()
     * returns null for items built this way.
     */
    public RealTimeDataBFFDto(String rank2, String keyChinese, String urlScheme, String displayValue) {
        this.rank2 = rank2;
        this.keyChinese = keyChinese;
        this.urlScheme = urlScheme;
        this.displayValue = displayValue;
    }
}
