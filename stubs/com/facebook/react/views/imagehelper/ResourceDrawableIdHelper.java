/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; finds drawable ids of image names; the fork lets the app add a handler for its own resource packages.
 */
package com.facebook.react.views.imagehelper;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ctrip.crn.image.CRNLocalSourceHandler;

public class ResourceDrawableIdHelper {
    public static final Companion Companion = new Companion();

    private static CRNLocalSourceHandler sCRNLocalSourceHandler;
    private static final ResourceDrawableIdHelper sInstance = new ResourceDrawableIdHelper();

    private final Map<String, Integer> mResourceDrawableIdMap = new HashMap<>();

    /** The Kotlin companion's statics. */
    public static final class Companion {
        private Companion() {
        }

        public ResourceDrawableIdHelper getInstance() {
            return sInstance;
        }

        public void setCRNLocalSourceHandler(CRNLocalSourceHandler handler) {
            sCRNLocalSourceHandler = handler;
        }

        public CRNLocalSourceHandler getCRNLocalSourceHandler() {
            return sCRNLocalSourceHandler;
        }
    }

    public synchronized int getResourceDrawableId(Context context, String name) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        name = name.toLowerCase().replace("-", "_");
        Integer cached = mResourceDrawableIdMap.get(name);
        if (cached != null) {
            return cached;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0 && sCRNLocalSourceHandler != null) {
            id = sCRNLocalSourceHandler.resolveResourceId(context, name);
        }
        mResourceDrawableIdMap.put(name, id);
        return id;
    }
}
