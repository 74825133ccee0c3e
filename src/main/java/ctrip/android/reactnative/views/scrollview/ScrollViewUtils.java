/*
 * Declares a final class with no members in this package.
 */
package ctrip.android.reactnative.views.scrollview;

public final class ScrollViewUtils {
}
