/*
 * Describes one supported locale and derives other locale forms from its locale string, read as a
 * language and a country joined by an underscore. getLauangeCode and getCountryCode split that
 * string, and getLocaleHyphen, getLocaleHyphenLowercase and getSystemLocale build on them;
 * getServerLocale only swaps the separators. Instances are filled by Gson through the @Expose
 * fields or carried as a Parcelable, where writeToParcel, readFromParcel and the Parcel
 * constructor share one field order.
 */
package com.ctrip.ibu.localization.site.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class IBULocale implements Parcelable, Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    @Expose
    public Long id;

    @Expose
    private String host;

    @Expose
    private String locale;

    @Expose
    private String localeName;

    @Expose
    private List<String> topCurrency;

    @Deprecated
    @Expose
    private String flagUrl;

    @Expose
    private String language;

    @Deprecated
    @Expose
    private String site;

    @Expose
    private int rank;

    private int progress = 0;

    public IBULocale(Long id, String host, String locale, String localeName,
                     List<String> topCurrency, String flagUrl, String language,
                     String site, int rank) {
        this.id = id;
        this.host = host;
        this.locale = locale;
        this.localeName = localeName;
        this.topCurrency = topCurrency;
        this.flagUrl = flagUrl;
        this.language = language;
        this.site = site;
        this.rank = rank;
    }

    /**
     * Falls back to the raw locale string when language is null or empty. With language "" and
     * locale "en_US", getLanguage returns "en_US", not a bare language code.
     */
    private String getWrapLanguage() {
        AppMethodBeat.i(16796);
        String lang = this.language;
        if (!TextUtils.isEmpty(lang)) {
            AppMethodBeat.o(16796);
            return lang;
        }
        AppMethodBeat.o(16796);
        return this.locale;
    }

    /**
     * The country is the second underscore part: "en_US" gives "US", and "zh_TW_x" gives "TW".
     * "en" gives "" because the split yields one part, and a null or empty locale also gives "".
     */
    public String getCountryCode() {
        AppMethodBeat.i(16789);
        String countryCode = "";
        if (!TextUtils.isEmpty(this.locale)) {
            String[] parts = this.locale.split("_");
            if (parts.length > 1) {
                countryCode = parts[1];
            }
        }
        AppMethodBeat.o(16789);
        return countryCode;
    }

    public String getLanguage() {
        AppMethodBeat.i(16793);
        String lang = getWrapLanguage();
        AppMethodBeat.o(16793);
        return lang;
    }

    /**
     * The language is the first underscore part: "en_US" and "en" both give "en". "_US" gives ""
     * because split keeps the leading empty part. A locale of only "_" splits to no parts at all,
     * which the length check covers.
     */
    public String getLauangeCode() {
        AppMethodBeat.i(16786);
        String languageCode = "";
        if (!TextUtils.isEmpty(this.locale)) {
            String[] parts = this.locale.split("_");
            if (parts.length > 0) {
                languageCode = parts[0];
            }
        }
        AppMethodBeat.o(16786);
        return languageCode;
    }

    /**
     * Joins the two split parts with a hyphen: "en_US" gives "en-US", but "en" gives "en-" because
     * the missing country is "". An empty locale returns "" at once rather than "-".
     */
    public String getLocaleHyphen() {
        AppMethodBeat.i(16779);
        if (TextUtils.isEmpty(this.locale)) {
            AppMethodBeat.o(16779);
            return "";
        }
        String hyphenLocale = getLauangeCode() + "-" + getCountryCode();
        AppMethodBeat.o(16779);
        return hyphenLocale;
    }

    /**
     * Same as getLocaleHyphen, but both parts are lowercased under the default locale's rules:
     * "en_US" gives "en-us".
     */
    public String getLocaleHyphenLowercase() {
        AppMethodBeat.i(16782);
        if (TextUtils.isEmpty(locale)) {
            AppMethodBeat.o(16782);
            return "";
        }
        String hyphenLocale =
            getLauangeCode().toLowerCase() + "-" + getCountryCode().toLowerCase();
        AppMethodBeat.o(16782);
        return hyphenLocale;
    }

    /**
     * Replaces every underscore, so all parts survive: "zh_TW_x" gives "zh-TW-x", where
     * getLocaleHyphen gives "zh-TW".
     */
    public String getServerLocale() {
        AppMethodBeat.i(16783);
        if (TextUtils.isEmpty(locale)) {
            AppMethodBeat.o(16783);
            return "";
        }
        String sLocale = locale.replace("_", "-");
        AppMethodBeat.o(16783);
        return sLocale;
    }

    /**
     * With a null or empty locale both parts are "", which gives an empty Locale rather than null.
     */
    public Locale getSystemLocale() {
        AppMethodBeat.i(16806);
        Locale systemLocale = new Locale(getLauangeCode(), getCountryCode());
        AppMethodBeat.o(16806);
        return systemLocale;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(16801);
        String description = "IBULocale{"
                + "id=" + id
                + ", host='" + host + '\''
                + ", locale='" + locale + '\''
                + ", localeName='" + localeName + '\''
                + ", flagUrl='" + flagUrl + '\''
                + ", language='" + language + '\''
                + ", site='" + site + '\''
                + ", rank='" + rank + '\''
                + '}';
        AppMethodBeat.o(16801);
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(16810);
        // The order here must match readFromParcel and the Parcel constructor exactly. writeValue
        // keeps a null id, and writeStringList pairs with createStringArrayList, which gives null
        // back for a list written as null.
        dest.writeValue(this.id);
        dest.writeString(this.host);
        dest.writeString(this.locale);
        dest.writeString(this.localeName);
        dest.writeStringList(this.topCurrency);
        dest.writeString(this.flagUrl);
        dest.writeString(this.language);
        dest.writeString(this.site);
        dest.writeInt(this.rank);
        dest.writeInt(this.progress);
        AppMethodBeat.o(16810);
    }

    /**
     * Refills this instance in place from a parcel written by writeToParcel, repeating the Parcel
     * constructor's reads step for step.
     */
    public void readFromParcel(Parcel source) {
        AppMethodBeat.i(16815);
        this.id = (Long) source.readValue(Long.class.getClassLoader());
        this.host = source.readString();
        this.locale = source.readString();
        this.localeName = source.readString();
        this.topCurrency = source.createStringArrayList();
        this.flagUrl = source.readString();
        this.language = source.readString();
        this.site = source.readString();
        this.rank = source.readInt();
        this.progress = source.readInt();
        AppMethodBeat.o(16815);
    }

    public IBULocale() {
    }

    protected IBULocale(Parcel in) {
        AppMethodBeat.i(16817);
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.host = in.readString();
        this.locale = in.readString();
        this.localeName = in.readString();
        this.topCurrency = in.createStringArrayList();
        this.flagUrl = in.readString();
        this.language = in.readString();
        this.site = in.readString();
        this.rank = in.readInt();
        this.progress = in.readInt();
        AppMethodBeat.o(16817);
    }

    /**
     * SiteInfo passes this to createTypedArrayList when it reads its locale list; createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<IBULocale> CREATOR;

    static {
        AppMethodBeat.i(16818);
        CREATOR = new Parcelable.Creator<IBULocale>() {
            @Override
            public IBULocale createFromParcel(Parcel source) {
                AppMethodBeat.i(16770);
                IBULocale iBULocale = new IBULocale(source);
                AppMethodBeat.o(16770);
                return iBULocale;
            }

            @Override
            public IBULocale[] newArray(int size) {
                return new IBULocale[size];
            }
        };
        AppMethodBeat.o(16818);
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getHost() {
        return host;
    }

    public Long getId() {
        return id;
    }

    public String getLocale() {
        return locale;
    }

    public String getLocaleName() {
        return localeName;
    }

    public int getProgress() {
        return progress;
    }

    public int getRank() {
        return rank;
    }

    public String getSite() {
        return site;
    }

    public List<String> getTopCurrency() {
        return topCurrency;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLocaleName(String localeName) {
        this.localeName = localeName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setTopCurrency(List<String> topCurrency) {
        this.topCurrency = topCurrency;
    }
}
