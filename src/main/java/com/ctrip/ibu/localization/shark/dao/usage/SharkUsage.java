package com.ctrip.ibu.localization.shark.dao.usage;

import java.util.Objects;

/**
 * One used translation: application id, locale and key.
 */
public class SharkUsage {

    private final String appId;
    private final String locale;
    private final String key;

    public SharkUsage(String appId, String locale, String key) {
        this.appId = appId;
        this.locale = locale;
        this.key = key;
    }

    public String getAppId() {
        return appId;
    }

    public String getLocale() {
        return locale;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SharkUsage)) {
            return false;
        }
        SharkUsage other = (SharkUsage) o;
        // All three fields count, and null equals null, so a set holds each app, locale and key
        // once.
        return Objects.equals(appId, other.appId) && Objects.equals(locale, other.locale) && Objects.equals(key, other.key);
    }

    @Override
    public int hashCode() {
        // Must use the same fields as equals, or hash sets would keep duplicates.
        return Objects.hash(appId, locale, key);
    }
}
