package ctrip.android.location;

import android.text.TextUtils;

/**
 * One Wi-Fi access point sent with an aid location request: its BSSID, signal level (0 to 3) and
 * whether it is the one connected. Two entries are the same access point when the BSSIDs match.
 */
public class CTAidWifiInfo {
    public String bssid;
    public int level;
    public boolean current;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CTAidWifiInfo)) {
            return false;
        }
        // Two null BSSIDs are equal. The comparison is case-sensitive, so "AA:.." and "aa:.."
        // differ.
        return TextUtils.equals(bssid, ((CTAidWifiInfo) o).bssid);
    }

    @Override
    public int hashCode() {
        // Null hashes to 0, consistent with equals on null BSSIDs.
        return bssid == null ? 0 : bssid.hashCode();
    }
}
