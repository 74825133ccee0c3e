/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; marks API that may change.
 */
package com.facebook.react.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface UnstableReactNativeAPI {
}
