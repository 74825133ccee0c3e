/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; keeps the app's custom fonts by family name.
 */
package com.facebook.react.common.assets;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class ReactFontManager {
    private static ReactFontManager sInstance;

    private final Map<String, Typeface> mCustomTypefaceCache = new HashMap<>();

    public static synchronized ReactFontManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReactFontManager();
        }
        return sInstance;
    }

    /** Adds a font resource under a family name. */
    public synchronized void addCustomFont(Context context, String fontFamily, int fontId) {
        Typeface font = context.getResources().getFont(fontId);
        if (font != null) {
            mCustomTypefaceCache.put(fontFamily, font);
        }
    }

    /** The fork's: forgets the cached faces of a family. */
    public synchronized void removeCache(String fontFamilyName) {
        mCustomTypefaceCache.remove(fontFamilyName);
    }
}
