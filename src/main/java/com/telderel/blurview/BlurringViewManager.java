/*
 * Exposes BlurringView to React Native as the "BlurView" component. It creates each view with a
 * blur radius and downsample factor of 10 and maps the overlayColor, downsampleFactor, blurRadius
 * and viewRef props onto it. viewRef is read as an Android view id and looked up in the current
 * activity of the most recently created context.
 */
package com.telderel.blurview;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

@Deprecated
public class BlurringViewManager extends SimpleViewManager<BlurringView> {
    public static final String VIEW_NAME = "BlurView";
    public static final int DEFAULT_DOWNSAMPLE_FACTOR = 10;
    public static final int DEFAULT_BLUR_RADIUS = 10;

    /**
     * Static and overwritten by every createViewInstance, so viewRef lookups for all views use the
     * most recent context.
     */
    private static ThemedReactContext reactContext;

    @Override
    public String getName() {
        return VIEW_NAME;
    }

    @Override
    public BlurringView createViewInstance(ThemedReactContext reactContext) {
        BlurringViewManager.reactContext = reactContext;
        BlurringView blurringView = new BlurringView(reactContext);
        blurringView.setBlurRadius(DEFAULT_BLUR_RADIUS);
        blurringView.setDownsampleFactor(DEFAULT_DOWNSAMPLE_FACTOR);
        return blurringView;
    }

    @ReactProp(name = "overlayColor", customType = "Color")
    public void setOverlayColor(BlurringView view, int overlayColor) {
        view.setOverlayColor(overlayColor);
        // Invalidated so the view redraws with the new overlay color.
        view.invalidate();
    }

    @ReactProp(name = "downsampleFactor", defaultInt = DEFAULT_DOWNSAMPLE_FACTOR)
    public void setDownsampleFactor(BlurringView view, int downsampleFactor) {
        view.setDownsampleFactor(downsampleFactor);
    }

    @ReactProp(name = "blurRadius", defaultInt = DEFAULT_BLUR_RADIUS)
    public void setBlurRadius(BlurringView view, int blurRadius) {
        view.setBlurRadius(blurRadius);
        view.invalidate();
    }

    @ReactProp(name = "viewRef")
    public void setViewRef(BlurringView view, int viewRef) {
        // The lookup is skipped when there is no context or activity, and a view id with no match
        // leaves any earlier blurred view in place.
        if (reactContext != null && reactContext.getCurrentActivity() != null) {
            View toBeBlurred = reactContext.getCurrentActivity().findViewById(viewRef);

            if (toBeBlurred != null) {
                view.setBlurredView(toBeBlurred);
            }
        }
    }
}
