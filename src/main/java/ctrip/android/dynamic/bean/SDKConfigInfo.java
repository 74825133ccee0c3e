/*
 * Carries the descriptive fields for one downloadable SDK package (name, version, ABI name, source
 * URL and an MD5 string) as a mutable bean whose plain getters and setters perform no checks, so
 * any field may be null.
 */
package ctrip.android.dynamic.bean;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class SDKConfigInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String abiName;
    /**
     * Stored exactly as given; nothing here checks its format or compares it with any downloaded
     * data.
     */
    private String md5;
    private String sdkName;
    private String url;
    private String version;

    public String getAbiName() {
        return abiName;
    }

    public String getMd5() {
        return md5;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setAbiName(String abiName) {
        this.abiName = abiName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
