package com.ctrip.ibu.localization.site.exception;

/**
 * No locale list could be loaded (the site info has none).
 */
public class LocaleLoadException extends Exception {

    public LocaleLoadException() {
        // The default message, for site info without locales.
        super("no locale could be loaded from the site info");
    }

    public LocaleLoadException(String message) {
        super(message);
    }
}
