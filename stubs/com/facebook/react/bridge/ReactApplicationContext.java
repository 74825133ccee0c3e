/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the application-wide ReactContext.
 */
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        // Falls back to the given context when it has no application context; React Native passes
        // the application context unchecked.
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
