/*
 * Lays out HTML text by measuring it in a throwaway HtmlTextView. The "config" prop fills the
 * styling fields and the "html" prop the markup. The measure function records Yoga's width and
 * height modes and the offered size. onCollectExtraUpdates snapshots all of this into an
 * HtmlTextUpdate and queues it for HtmlTextManager.updateExtraData. Once a measure has recorded
 * the modes, setHtml re-measures new markup itself and sets explicit width and height.
 * HtmlTextUpdate carries these values between config JSON, measuring and the view.
 */
package ctrip.android.reactnative.views.htmltext;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.DynamicFromMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.StringUtil;

import java.util.Map;

public class WrapContentShadowNode extends LayoutShadowNode {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String html;
    /**
     * Start at -1, the same defaults HtmlTextUpdate uses, until setConfig copies values in.
     */
    private float imageWidth = -1;
    private float imageHeight = -1;
    private float fontSize = -1;
    private String fontColor;
    public String hrefFontColor;
    public Map<String, String> hrefFontColors;
    private int maxLines = -1;

    /**
     * Null until the first measure; setHtml tests this to decide whether it can re-measure.
     */
    private YogaMeasureMode widthMode;
    private YogaMeasureMode heightMode;
    /**
     * The last size Yoga offered to measure, in the units setHtml later divides by display
     * density; reused by setHtml and sent in each extra update.
     */
    public float fatherHeight;
    public float fatherWidth;

    public WrapContentShadowNode() {
        // Field initializers run before this body, so TEXT_MEASURE_FUNCTION is already built; from
        // now on Yoga asks it for this node's size.
        setMeasureFunction(TEXT_MEASURE_FUNCTION);
    }

    /**
     * Public fields and a no-argument constructor let fastjson fill it from the config JSON. The
     * same type carries the measured state to the view.
     */
    @ProguardKeep
    public static class HtmlTextUpdate {
        public String html;
        public float imageWidth = -1;
        public float imageHeight = -1;
        public float fontSize = -1;
        public String fontColor;
        public YogaMeasureMode widthMode;
        public YogaMeasureMode heightMode;
        public float fatherHeight;
        public float fatherWidth;
        public int maxLines = -1;
        public String hrefFontColor;
        public Map<String, String> hrefFontColors;

        public HtmlTextUpdate() {
        }

        public HtmlTextUpdate(String html) {
            this.html = html;
        }

        /**
         * Argument order differs from field order: fatherHeight comes before fatherWidth, and
         * maxLines before the href colours. Both callers pass values in this order.
         */
        public HtmlTextUpdate(String htmlText, float imageWidth, float imageHeight, float fontSize, String fontColor,YogaMeasureMode widthMode, YogaMeasureMode heightMode,
        float fatherHeight, float fatherWidth,int maxLines,
                              String hrefFontColor, Map<String, String> hrefFontColors) {
            this.html = htmlText;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.fontSize = fontSize;
            this.fontColor = fontColor;
            this.widthMode = widthMode;
            this.heightMode = heightMode;
            this.fatherHeight = fatherHeight;
            this.fatherWidth = fatherWidth;
            this.hrefFontColor = hrefFontColor;
            this.hrefFontColors = hrefFontColors;
            this.maxLines = maxLines;
        }
    }

    private final YogaMeasureFunction TEXT_MEASURE_FUNCTION =
            new YogaMeasureFunction() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{node, new Float(width), widthMode, new Float(height), heightMode}, this, changeQuickRedirect, false, 25766,
                            new Class[]{YogaNode.class, float.class, YogaMeasureMode.class, float.class, YogaMeasureMode.class});
                    if (result.isSupported) {
                        return (Long) result.result;
                    }
                    // A new, unattached view is built on each call and used only to take its
                    // measured size.
                    HtmlTextView textWidget = new HtmlTextView(getThemedContext());
                    // Recorded before measuring so onCollectExtraUpdates and setHtml later use the
                    // same modes and offered size.
                    setWidthMode(WrapContentShadowNode.this, widthMode);
                    setHeightMode(WrapContentShadowNode.this, heightMode);
                    fatherHeight = height;
                    fatherWidth = width;
                    textWidget.setHtml(new HtmlTextUpdate(html, imageWidth, imageHeight, fontSize, fontColor, getWidthMode(WrapContentShadowNode.this), getHeightMode(WrapContentShadowNode.this), fatherHeight, fatherWidth, getMaxLines(WrapContentShadowNode.this), hrefFontColor, hrefFontColors), false);
                    // A mode of UNDEFINED leaves the spec mode 0, which is
                    // View.MeasureSpec.UNSPECIFIED, so that size is not used. EXACTLY and AT_MOST
                    // map one to one. Example: width 300 AT_MOST with height UNDEFINED measures
                    // within at most 300 and lets the height grow freely.
                    int widthSpec = 0;
                    int heightSpec = 0;
                    if (getWidthMode(WrapContentShadowNode.this) != YogaMeasureMode.UNDEFINED) {
                        widthSpec = (getWidthMode(WrapContentShadowNode.this) == YogaMeasureMode.EXACTLY) ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
                    }
                    if (getHeightMode(WrapContentShadowNode.this) != YogaMeasureMode.UNDEFINED) {
                        heightSpec = (getHeightMode(WrapContentShadowNode.this) == YogaMeasureMode.EXACTLY) ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
                    }
                    textWidget.measure(
                            View.MeasureSpec.makeMeasureSpec((int) width, widthSpec),
                            View.MeasureSpec.makeMeasureSpec((int) height, heightSpec));
                    // Packs the measured width and height into the single long Yoga expects.
                    return YogaMeasureOutput.make(textWidget.getMeasuredWidth(), textWidget.getMeasuredHeight());
                }
            };

    static void setWidthMode(WrapContentShadowNode value, YogaMeasureMode widthMode) {
        value.widthMode = widthMode;
    }

    static void setHeightMode(WrapContentShadowNode value, YogaMeasureMode heightMode) {
        value.heightMode = heightMode;
    }

    static YogaMeasureMode getWidthMode(WrapContentShadowNode value) {
        return value.widthMode;
    }

    static YogaMeasureMode getHeightMode(WrapContentShadowNode value) {
        return value.heightMode;
    }

    static String getFontColor(WrapContentShadowNode value) {
        return value.fontColor;
    }

    static float getFontSize(WrapContentShadowNode value) {
        return value.fontSize;
    }

    static float getImageWidth(WrapContentShadowNode value) {
        return value.imageWidth;
    }

    static float getImageHeight(WrapContentShadowNode value) {
        return value.imageHeight;
    }

    static int getMaxLines(WrapContentShadowNode value) {
        return value.maxLines;
    }

    @Override
    public void onCollectExtraUpdates(UIViewOperationQueue uiViewOperationQueue) {
        if (PatchProxy.proxy(new Object[]{uiViewOperationQueue}, this, changeQuickRedirect, false, 25765,
                new Class[]{UIViewOperationQueue.class}).isSupported) {
            return;
        }
        super.onCollectExtraUpdates(uiViewOperationQueue);
        // Built after the superclass has collected its updates, from the current fields. Keyed by
        // this node's react tag, so it reaches the matching view's updateExtraData.
        HtmlTextUpdate htmlTextUpdate = new HtmlTextUpdate(html, imageWidth, imageHeight, fontSize, fontColor, widthMode, heightMode, fatherHeight, fatherWidth, maxLines, hrefFontColor, hrefFontColors);
        uiViewOperationQueue.enqueueUpdateExtraData(getReactTag(), htmlTextUpdate);
    }

    @ReactProp(name = "config")
    public void setConfig(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 25764, new Class[]{String.class}).isSupported) {
            return;
        }
        // Only the seven styling fields are copied; html, modes and sizes in the JSON are ignored.
        // markUpdated flags the node so layout and extra updates run again.
        HtmlTextUpdate update = JSON.parseObject(value, HtmlTextUpdate.class);
        if (update == null) {
            return;
        }
        imageWidth = update.imageWidth;
        imageHeight = update.imageHeight;
        fontSize = update.fontSize;
        fontColor = update.fontColor;
        maxLines = update.maxLines;
        hrefFontColor = update.hrefFontColor;
        hrefFontColors = update.hrefFontColors;
        markUpdated();
    }

    @ReactProp(name = "html")
    public void setHtml(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 25763, new Class[]{String.class}).isSupported) {
            return;
        }
        // Runs only when the markup changed and a measure has already set both modes. It
        // re-measures with the last offered size and fixes width and height without waiting for
        // Yoga.
        if (!StringUtil.equals(value, html) && widthMode != null & heightMode != null) {
            HtmlTextView textWidget = new HtmlTextView(getThemedContext());
            textWidget.setHtml(new HtmlTextUpdate(value, imageWidth, imageHeight, fontSize, fontColor, widthMode, heightMode, fatherHeight, fatherWidth, maxLines, hrefFontColor, hrefFontColors), false);
            int widthSpec = 0;
            int heightSpec = 0;
            if (widthMode != YogaMeasureMode.UNDEFINED) {
                widthSpec = (widthMode == YogaMeasureMode.EXACTLY) ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
            }
            if (heightMode != YogaMeasureMode.UNDEFINED) {
                heightSpec = (heightMode == YogaMeasureMode.EXACTLY) ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
            }
            textWidget.measure(
                    View.MeasureSpec.makeMeasureSpec((int) fatherWidth, widthSpec),
                    View.MeasureSpec.makeMeasureSpec((int) fatherHeight, heightSpec));
            WritableMap writableMap = new WritableNativeMap();
            // Converts measured pixels by display density. For example, 90 measured at density 3.0
            // gives height 30. The value is applied through setHeight as if it were a style prop.
            writableMap.putDouble("height", textWidget.getMeasuredHeight() / getThemedContext().getResources().getDisplayMetrics().density);
            DynamicFromMap dynamicFromMap = DynamicFromMap.create(writableMap, "height");
            setHeight(dynamicFromMap);

            WritableMap widthMap = new WritableNativeMap();
            widthMap.putDouble("width", textWidget.getMeasuredWidth() / getThemedContext().getResources().getDisplayMetrics().density);
            DynamicFromMap dynamicFromWidthMap = DynamicFromMap.create(widthMap, "width");
            setWidth(dynamicFromWidthMap);
        }
        // Assigned after the comparison above, so that check sees the old markup; markUpdated
        // schedules the new html for layout and the next extra update.
        this.html = value;
        markUpdated();
    }
}
