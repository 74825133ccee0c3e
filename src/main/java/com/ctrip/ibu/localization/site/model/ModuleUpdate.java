package com.ctrip.ibu.localization.site.model;

/**
 * The increment translation version stored for a locale.
 */
public class ModuleUpdate {

    /**
     * Boxed, so the id can be null.
     */
    private Long id;
    private String localeName;
    /**
     * The version is held as text, not as a number.
     */
    private String localeVersion;

    public ModuleUpdate() {
    }

    public ModuleUpdate(Long id, String localeName, String localeVersion) {
        this.id = id;
        this.localeName = localeName;
        this.localeVersion = localeVersion;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocaleName() {
        return localeName;
    }

    public void setLocaleName(String localeName) {
        this.localeName = localeName;
    }

    public String getLocaleVersion() {
        return localeVersion;
    }

    public void setLocaleVersion(String localeVersion) {
        this.localeVersion = localeVersion;
    }
}
