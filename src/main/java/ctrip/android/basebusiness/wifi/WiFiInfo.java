package ctrip.android.basebusiness.wifi;

import ctrip.foundation.ProguardKeep;

/**
 * A Wi-Fi network as pages see it: found by a scan (name, BSSID, signal level, security, frequency),
 * or named by a page to connect to (with the password).
 */
@ProguardKeep
public class WiFiInfo {
    /**
     * Every field is kept as the string it was given; nothing is parsed or checked here.
     */
    private String ssid;
    private String bssid;
    private String level;
    private String encryption;
    private String frequency;
    private String password;

    /**
     * All fields stay null until set.
     */
    public WiFiInfo() {
    }

    /**
     * The scan's fields; password stays null.
     */
    public WiFiInfo(String ssid, String bssid, String level, String encryption, String frequency) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.level = level;
        this.encryption = encryption;
        this.frequency = frequency;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /** The network's security as the scan describes it (e.g. "[WPA2-PSK-CCMP][ESS]"). */
    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Only a network named to connect to carries a password.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
