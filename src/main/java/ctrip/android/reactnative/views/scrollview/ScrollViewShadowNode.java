package ctrip.android.reactnative.views.scrollview;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.UIViewOperationQueue;

import java.util.HashMap;

/**
 * The layout node of the scroll header and footer: it hands the size it was given (width and
 * height in pixels, as Float) to its view manager's updateExtraData.
 */
public class ScrollViewShadowNode extends LayoutShadowNode {
    /**
     * Stays NaN until a numeric width or height arrives. No size is sent while either one is NaN.
     */
    private float mWidth = Float.NaN;
    private float mHeight = Float.NaN;

    /**
     * Anything that is not a number (null, or a non-numeric value such as a percent string)
     * becomes NaN, so only fixed sizes are reported. Numbers are taken as dp, so 50 dp at density
     * 2 gives 100 px.
     */
    private static float toPixels(Dynamic value) {
        if (value == null || value.isNull() || value.getType() != ReadableType.Number) {
            return Float.NaN;
        }
        return PixelUtil.toPixelFromDIP(value.asDouble());
    }

    @Override
    public void setWidth(Dynamic width) {
        // super still applies the value to layout, whatever its type.
        super.setWidth(width);
        mWidth = toPixels(width);
    }

    @Override
    public void setHeight(Dynamic height) {
        super.setHeight(height);
        mHeight = toPixels(height);
    }

    @Override
    public void onCollectExtraUpdates(UIViewOperationQueue uiViewOperationQueue) {
        super.onCollectExtraUpdates(uiViewOperationQueue);
        if (!Float.isNaN(mWidth) && !Float.isNaN(mHeight)) {
            HashMap<String, Float> size = new HashMap<>();
            size.put("width", mWidth);
            size.put("height", mHeight);
            uiViewOperationQueue.enqueueUpdateExtraData(getReactTag(), size);
        }
    }
}
