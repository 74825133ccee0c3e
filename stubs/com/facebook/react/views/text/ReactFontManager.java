/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the text views' font registry; it hands on to the shared one.
 */
package com.facebook.react.views.text;

import android.content.Context;

public class ReactFontManager {
    private static ReactFontManager sInstance;

    public static synchronized ReactFontManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReactFontManager();
        }
        return sInstance;
    }

    public void addCustomFont(Context context, String fontFamily, int fontId) {
        com.facebook.react.common.assets.ReactFontManager.getInstance().addCustomFont(context, fontFamily, fontId);
    }

    public void removeCache(String fontFamilyName) {
        com.facebook.react.common.assets.ReactFontManager.getInstance().removeCache(fontFamilyName);
    }
}
