/*
 * Exposes CtripSettingSwitchBar to React Native as the native component RCTCtripSwitchBar. A
 * custom shadow node gives Yoga the bar's natural size, so JS does not need to set a width or
 * height. The value and disabled props map onto the bar's checked and enabled state. The manager
 * also acts as the checked-change listener for every bar it creates. Each toggle is sent back to
 * JS as an onValueChange direct event carrying a value boolean, addressed to the switch bar's
 * React tag.
 */
package ctrip.android.component;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.ui.switchview.CtripSettingSwitchBar;

import java.util.Map;

/**
 * 带开关的setting view manager
 */
public class CtripSwithBarManager extends SimpleViewManager implements CompoundButton.OnCheckedChangeListener {

    /**
     * Gives Yoga a fixed natural size for the bar; the size is measured once per shadow node and
     * cached in mWidth and mHeight, guarded by mMeasured.
     */
    public static class CtripSwitchBarShadowNode extends LayoutShadowNode implements YogaMeasureFunction {
        private boolean mMeasured;

        private int mWidth;

        private int mHeight;

        private CtripSwitchBarShadowNode() {
            AppMethodBeat.i(9856);
            // Registering itself as the measure function makes Yoga call measure for this leaf
            // node during layout.
            setMeasureFunction(this);
            AppMethodBeat.o(9856);
        }

        /**
         * The width, height and mode arguments are ignored, so the result is the same whatever
         * space the parent offers. A throwaway switch bar is measured with an UNSPECIFIED spec,
         * and later calls reuse the cached size.
         */
        @Override
        public long measure(YogaNode node, float width, YogaMeasureMode widthMode,
                            float height, YogaMeasureMode heightMode) {
            AppMethodBeat.i(9858);
            if (!mMeasured) {
                CtripSettingSwitchBar view = new CtripSettingSwitchBar(getThemedContext());
                int measureSpec = View.MeasureSpec.makeMeasureSpec(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        View.MeasureSpec.UNSPECIFIED);
                view.measure(measureSpec, measureSpec);

                mWidth = view.getMeasuredWidth();
                mHeight = view.getMeasuredHeight();

                mMeasured = true;
            }
            // Packs the two cached pixel sizes into the single long that Yoga expects a measure
            // function to return.
            long result = YogaMeasureOutput.make(mWidth, mHeight);
            AppMethodBeat.o(9858);
            return result;
        }
    }

    @Override
    public String getName() {
        return "RCTCtripSwitchBar";
    }

    @Override
    public CtripSettingSwitchBar createViewInstance(ThemedReactContext reactContext) {
        AppMethodBeat.i(9861);
        CtripSettingSwitchBar view = new CtripSettingSwitchBar(reactContext);
        // New views start enabled; the disabled prop, inverted in the setter below, can override
        // this.
        view.setSwitchEnable(true);
        // One manager instance listens to every view it creates, so onCheckedChanged must find the
        // emitting view from the button it is handed.
        view.setOnCheckdChangeListener(this);
        AppMethodBeat.o(9861);
        return view;
    }

    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        AppMethodBeat.i(9862);
        CtripSwitchBarShadowNode shadowNode = new CtripSwitchBarShadowNode();
        AppMethodBeat.o(9862);
        return shadowNode;
    }

    @Override
    public Class getShadowNodeClass(){
        return CtripSwitchBarShadowNode.class;
    }

    /**
     * When JS clears the value prop, defaultBoolean makes this setter receive true, leaving the
     * switch checked.
     */
    @ReactProp(name = "value", defaultBoolean = true)
    public void setSwitchChecked(CtripSettingSwitchBar view, boolean value) {
        AppMethodBeat.i(9865);
        view.setSwitchChecked(value);
        AppMethodBeat.o(9865);
    }

    /**
     * The "disabled" prop value is inverted before it is passed to setSwitchEnable.
     */
    @ReactProp(name = "disabled", defaultBoolean = false)
    public void setSwitchEnable(CtripSettingSwitchBar view, boolean disable) {
        AppMethodBeat.i(9867);
        view.setSwitchEnable(!disable);
        AppMethodBeat.o(9867);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppMethodBeat.i(9868);
        // Only buttons whose parent is a CtripSettingSwitchBar send events. The ReactContext cast
        // relies on the view having been built with the ThemedReactContext passed to
        // createViewInstance.
        if (buttonView != null && buttonView.getContext() != null &&
                buttonView.getParent() instanceof CtripSettingSwitchBar) {
            WritableNativeMap event = new WritableNativeMap();
            event.putBoolean("value", isChecked);
            ReactContext reactContext = (ReactContext) buttonView.getContext();
            // The event targets the parent switch bar's id, the React tag of the view this manager
            // created, not the inner button.
            int id = ((CtripSettingSwitchBar) buttonView.getParent()).getId();
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(id,
                    "onValueChange", event);
        }
        AppMethodBeat.o(9868);
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        AppMethodBeat.i(9869);
        // Registers onValueChange as a direct event, so the JS prop of that name receives the map
        // sent in onCheckedChanged. The name must match the string passed to receiveEvent.
        Map map = MapBuilder.of(
                "onValueChange",
                MapBuilder.of("registrationName", "onValueChange"));
        AppMethodBeat.o(9869);
        return map;
    }
}
