/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; finds drawable ids of image names; the fork lets the app add a handler for its own resource packages (kept for the image views, which do not run here).
 */
package com.facebook.react.views.imagehelper;

import ctrip.crn.image.CRNLocalSourceHandler;

public class ResourceDrawableIdHelper {
    public static final Companion Companion = new Companion();

    private static CRNLocalSourceHandler sCRNLocalSourceHandler;

    /** The Kotlin companion's statics. */
    public static final class Companion {
        private Companion() {
        }

        public void setCRNLocalSourceHandler(CRNLocalSourceHandler handler) {
            sCRNLocalSourceHandler = handler;
        }
    }
}
