/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package ctrip.base.ui.mediatools.widget.viewpager;

public final class ViewPagerEmptyMarkerA {
}
