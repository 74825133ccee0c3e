/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; finds native views by their tags; without JS no tagged views are made, so none is found.
 */
package com.facebook.react.uimanager;

import android.view.View;

public class NativeViewHierarchyManager {
    /** The view of a tag, or null when no view has it (callers check for null). */
    public View resolveView(int tag) {
        // React Native's throws for unknown tags.
        return null;
    }
}
