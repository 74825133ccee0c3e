/*
 * Holds one country record that Gson fills from JSON through the serialized names, and that is
 * Serializable so it can be passed whole. Every getter and setter only copies a field, except
 * getCountryName, which can swap the stored name for a localized string looked up through Shark.
 */
package com.ctrip.ibu.localization.site.model;

import androidx.annotation.Nullable;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.shark.SharkAttributesKey;
import com.ctrip.ibu.localization.site.IBUCountryManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IBUCountry implements Serializable {
    /**
     * App ID sent as the AppID attribute of the Shark lookup in getCountryName; nothing else here
     * uses it.
     */
    private static final String COUNTRY_APP_ID = "6003";

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("countryEnName")
    @Nullable
    private String countryEnName;

    @Expose
    @SerializedName("countryName")
    @Nullable
    private String countryName;

    @Expose
    @SerializedName("headLetter")
    @Nullable
    private String headLetter;

    @Expose
    @SerializedName("locale")
    @Nullable
    private String locale;

    @Expose
    @SerializedName("shortName")
    private String shortName;

    /**
     * Returns the stored countryName unless shortName is "TW" in any case and
     * IBUCountryManager.isTaiwanLocale() holds. In that case it returns the Shark string for a
     * fixed key, looked up with this record's locale and the app ID above. A null shortName fails
     * equalsIgnoreCase, so it takes the plain path.
     */
    @Nullable
    public String getCountryName() {
        // Matrix AppMethodBeat markers come in pairs, i on entry and o before each return, so both
        // return paths close the pair.
        AppMethodBeat.i(16742);
        if ("TW".equalsIgnoreCase(shortName) && IBUCountryManager.isTaiwanLocale()) {
            Map<SharkAttributesKey, Object> map = new HashMap<>();
            map.put(SharkAttributesKey.Locale, locale);
            map.put(SharkAttributesKey.AppID, COUNTRY_APP_ID);
            String countryNameChinese = Shark.getString(
                    "key.countryName.TW.for.Taiwanese", map);
            AppMethodBeat.o(16742);
            return countryNameChinese;
        }
        AppMethodBeat.o(16742);
        return countryName;
    }

    public String getCode() {
        return code;
    }

    @Nullable
    public String getCountryEnName() {
        return countryEnName;
    }

    @Nullable
    public String getHeadLetter() {
        return headLetter;
    }

    @Nullable
    public String getLocale() {
        return locale;
    }

    public String getShortName() {
        return shortName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryEnName(@Nullable String countryEnName) {
        this.countryEnName = countryEnName;
    }

    public void setCountryName(@Nullable String countryName) {
        this.countryName = countryName;
    }

    public void setHeadLetter(@Nullable String headLetter) {
        this.headLetter = headLetter;
    }

    public void setLocale(@Nullable String locale) {
        this.locale = locale;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
