/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the root view a page is shown in.
 */
package com.facebook.react.uimanager;

import android.view.ViewGroup;

public interface ReactRoot {
    ViewGroup getRootViewGroup();
}
