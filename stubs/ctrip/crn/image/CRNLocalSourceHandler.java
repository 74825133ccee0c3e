/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; finds the drawable of a local image name in the app's resource packages.
 */
package ctrip.crn.image;

import android.content.Context;

public interface CRNLocalSourceHandler {
    int resolveResourceId(Context context, String name);
}
