/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the text views' font registry; it hands on to the shared one.
 */
package com.facebook.react.views.text;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public class ReactFontManager {
    private static ReactFontManager sInstance;

    private final com.facebook.react.common.assets.ReactFontManager mDelegate =
            com.facebook.react.common.assets.ReactFontManager.getInstance();

    public static synchronized ReactFontManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReactFontManager();
        }
        return sInstance;
    }

    public void addCustomFont(Context context, String fontFamily, int fontId) {
        mDelegate.addCustomFont(context, fontFamily, fontId);
    }

    public Typeface getTypeface(String fontFamilyName, int style, AssetManager assetManager) {
        return mDelegate.getTypeface(fontFamilyName, style, assetManager);
    }

    public void removeCache(String fontFamilyName) {
        mDelegate.removeCache(fontFamilyName);
    }
}
