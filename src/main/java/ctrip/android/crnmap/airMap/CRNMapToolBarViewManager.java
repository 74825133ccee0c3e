/*
 * Bridges a native map toolbar view to React Native under the JS name CRNMapToolsView. The
 * "actionItems" and "toolItems" props arrive as arrays and are parsed by ToolBarUpdated into two
 * visibility strings and a list of item params. The static setActionItems and setToolItems helpers
 * then apply that result to a toolbar view. The shadow node keeps its own copy of the same props
 * and, for layout, builds a scratch toolbar, applies them through those same helpers, measures it
 * at full screen width and writes the size back in DIP. Clicks on the mounted view come back
 * through the two listener interfaces and are sent to JS as the direct events onActionItemClicked
 * and onToolItemClicked.
 */
package ctrip.android.crnmap.airMap;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.DynamicFromMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.MeasureUtil;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.map.CtripMapToolBarView;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地图 CRN工具栏
 */
public class CRNMapToolBarViewManager extends ViewGroupManager implements CtripMapToolBarView.OnActionItemClickListener, CtripMapToolBarView.OnToolbarSelectListenerForCRN {
    /**
     * Passed into each PatchProxy.proxy call made by the outer class's methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context of the most recently created view, shared by every view from this manager instance,
     * so pushEvent sends through whichever context createViewInstance saw last.
     */
    private ThemedReactContext mReactContext;

    @Override
    public String getName() {
        // JS components refer to this manager by this exact name.
        return "CRNMapToolsView";
    }

    /**
     * Sends an event for the given view to JS through {@link RCTEventEmitter}.
     *
     * @param view    The view instance the event belongs to.
     * @param eventId The name of the event.
     * @param event   Optional data for the event.
     */
    private void pushEvent(View view, String eventId, WritableMap event) {
        // Most methods here follow one pattern: when PatchProxy reports isSupported, the body is
        // skipped or the proxied result is returned; otherwise AppMethodBeat.i and .o with
        // matching ids bracket the body.
        if (PatchProxy.proxy(new Object[]{view, eventId, event}, this, changeQuickRedirect, false, 16293,
                new Class[]{View.class, String.class, WritableMap.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10270);
        // Events are silently dropped before any view has been created or when the view is null;
        // receiveEvent routes by the view's React tag.
        if (mReactContext != null && view != null)
            mReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), eventId, event);
        AppMethodBeat.o(10270);
    }

    /**
     * Shows each button only when its parsed string is non-empty, and a null param hides both. For
     * example, actionItems [{type:"refresh"}] gives mRefresh "refresh" and mLocation "", so
     * refresh shows and location hides.
     */
    private static void setActionItems(CtripMapToolBarView mapToolBarView, ToolBarUpdated updateToolBarParam) {
        if (PatchProxy.proxy(new Object[]{mapToolBarView, updateToolBarParam}, null, changeQuickRedirect, true, 16288,
                new Class[]{CtripMapToolBarView.class, ToolBarUpdated.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10258);
        if (mapToolBarView != null) {
            mapToolBarView.setRefreshVisibility(updateToolBarParam != null && !TextUtils.isEmpty(updateToolBarParam.mRefresh));
            mapToolBarView.setLocationVisibility(updateToolBarParam != null && !TextUtils.isEmpty(updateToolBarParam.mLocation));
        }
        AppMethodBeat.o(10258);
    }

    /**
     * Replaces the toolbar's item list with paramsList, which is null when no items were sent.
     * Unlike the action helper, updateToolBarParam must be non-null here, and every caller in this
     * file passes one.
     */
    private static void setToolItems(CtripMapToolBarView mapToolBarView, ToolBarUpdated updateToolBarParam) {
        if (PatchProxy.proxy(new Object[]{mapToolBarView, updateToolBarParam}, null, changeQuickRedirect, true, 16290,
                new Class[]{CtripMapToolBarView.class, ToolBarUpdated.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10263);
        if (mapToolBarView != null) {
            mapToolBarView.setToolBarDateList(updateToolBarParam.paramsList);
        }
        AppMethodBeat.o(10263);
    }

    /**
     * Return a Map of names of events that this module can dispatch to JavaScript,
     * mapped to another Map containing info about the event. It has the same structure
     * as the return value of {@link #getExportedViewConstants}.
     * <p>
     * For RCTEventEmitter events, the event info map should contains a `registrationName` field
     * with the name of the JavaScript callback prop name that will be impacted by this event:
     * - For bubbling events (ReactContext#receiveEvent / RCTEventEmitter.receiveEvent),
     * that would be the event listener name on parent (ex: onSlidingComplete).
     * - For direct events (ReactContext#receiveTouches / RCTEventEmitter.receiveTouches),
     * that would be the event listener name on current view (ex: onClick).
     * <p>
     * WARNING: The name of the event in this map has to match the one used by JS listener,
     * regardless of how the dispatch will occur (eg: "topSlidingComplete" vs
     * "onSlidingComplete").
     *
     * @return a map of event constants
     */
    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16294, new Class[]{});
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        AppMethodBeat.i(10273);
        // Both events are registered as direct events whose JS prop name equals the event name,
        // matching the names passed to pushEvent below.
        Map map = MapBuilder.of(
                "onActionItemClicked",
                MapBuilder.of("registrationName", "onActionItemClicked"),
                "onToolItemClicked",
                MapBuilder.of("registrationName", "onToolItemClicked"));
        AppMethodBeat.o(10273);
        return map;
    }

    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16285, new Class[]{});
        if (proxyResult.isSupported) {
            return (LayoutShadowNode) proxyResult.result;
        }
        AppMethodBeat.i(10252);
        // The custom node makes Yoga call its measure function, so the toolbar gets a real content
        // size.
        LayoutShadowNode shadowNode = new CtripMapToolBarViewShadowNode();
        AppMethodBeat.o(10252);
        return shadowNode;
    }

    @Override
    public Class getShadowNodeClass() {
        // Must name the same class that createShadowNodeInstance builds, since the shadow node's
        // @ReactProp setters are looked up on this class.
        return CtripMapToolBarViewShadowNode.class;
    }

    @Override
    public CtripMapToolBarView createViewInstance(ThemedReactContext reactContext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, 16286,
                new Class[]{ThemedReactContext.class});
        if (proxyResult.isSupported) {
            return (CtripMapToolBarView) proxyResult.result;
        }
        AppMethodBeat.i(10255);
        // Overwritten on each new view, so the field always reflects the latest context.
        mReactContext = reactContext;
        CtripMapToolBarView mapToolBarView = new CtripMapToolBarView(reactContext);
        mapToolBarView.setFromCRN(true);
        // The manager registers itself for both callbacks, and onActionItemClick and
        // toolBarItemSelect turn them into JS events.
        mapToolBarView.setActionItemClickListener(this);
        mapToolBarView.setToolBarSelectListenerForCRN(this);
        AppMethodBeat.o(10255);
        return mapToolBarView;
    }

    @ReactProp(name = "actionItems")
    public void setActionItems(CtripMapToolBarView mapToolBarView, ReadableArray actionItems) {
        if (PatchProxy.proxy(new Object[]{mapToolBarView, actionItems}, this, changeQuickRedirect, false, 16287,
                new Class[]{CtripMapToolBarView.class, ReadableArray.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10257);
        // A fresh ToolBarUpdated is built on each update, so both flags start empty and only types
        // in this array count; the tool item list is not touched.
        ToolBarUpdated updateToolBarParam = new ToolBarUpdated().parseActionData(actionItems);
        setActionItems(mapToolBarView, updateToolBarParam);
        AppMethodBeat.o(10257);
    }

    @ReactProp(name = "toolItems")
    public void setToolItems(CtripMapToolBarView mapToolBarView, ReadableArray toolItems) {
        if (PatchProxy.proxy(new Object[]{mapToolBarView, toolItems}, this, changeQuickRedirect, false, 16289,
                new Class[]{CtripMapToolBarView.class, ReadableArray.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10261);
        // Parsed into a new list each time; a null or empty array yields a null list, which is
        // passed straight to the view.
        ToolBarUpdated updateToolBarParam = new ToolBarUpdated().parseToolData(toolItems);
        setToolItems(mapToolBarView, updateToolBarParam);
        AppMethodBeat.o(10261);
    }

    @Override
    public void onActionItemClick(CtripMapToolBarView mapToolBarView, String type) {
        if (PatchProxy.proxy(new Object[]{mapToolBarView, type}, this, changeQuickRedirect, false, 16291,
                new Class[]{CtripMapToolBarView.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10264);
        // JS receives {type} with the string the toolbar reported for the tapped action button.
        WritableMap event = new WritableNativeMap();
        event.putString("type", type);
        pushEvent(mapToolBarView, "onActionItemClicked", event);
        AppMethodBeat.o(10264);
    }

    @Override
    public void toolBarItemSelect(CtripMapToolBarView mapToolBarView, CtripMapToolBarView.ToolBarItemParams toolBarItemParams) {
        if (PatchProxy.proxy(new Object[]{mapToolBarView, toolBarItemParams}, this, changeQuickRedirect, false, 16292,
                new Class[]{CtripMapToolBarView.class, CtripMapToolBarView.ToolBarItemParams.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10268);
        // Selections with no params or no resolved type send nothing. An item whose JS type was
        // not recognized keeps a null mItemType, so its taps stop here.
        if (toolBarItemParams != null && toolBarItemParams.mItemType != null) {
            WritableMap event = new WritableNativeMap();
            event.putString("type", toolBarItemParams.mItemType.type);
            // Custom items report the title chosen at parse time, which is the JS title or the
            // type's default; every other type reports its fixed type title.
            if (toolBarItemParams.mItemType == CtripMapToolBarView.ToolBarItemType.CUSTOM_TYPE) {
                event.putString("title", toolBarItemParams.mTitle);
            } else {
                event.putString("title", toolBarItemParams.mItemType.title);
            }
            pushEvent(mapToolBarView, "onToolItemClicked", event);
        }

        AppMethodBeat.o(10268);
    }


    /**
     * Parse result shared by the view manager and the shadow node. It holds two strings whose
     * emptiness decides button visibility and the list of tool items, and only its parse methods
     * and setToolBarData fill it, through the private constructor.
     */
    public static class ToolBarUpdated {
        public static ChangeQuickRedirect changeQuickRedirect;
        String mRefresh; // refresh
        String mLocation; // location

        /**
         * Null until parseToolData sees at least one element, so it stays null for a null or empty
         * array.
         */
        List<CtripMapToolBarView.ToolBarItemParams> paramsList;

        private ToolBarUpdated() {

        }

        private ToolBarUpdated parseActionData(ReadableArray readableArray) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{readableArray}, this, changeQuickRedirect, false, 16304,
                    new Class[]{ReadableArray.class});
            if (proxyResult.isSupported) {
                return (ToolBarUpdated) proxyResult.result;
            }
            AppMethodBeat.i(10244);
            // Both start empty so a type missing from this array hides its button, even on an
            // object that was used before.
            mLocation = "";
            mRefresh = "";
            if (readableArray != null) {
                for (int i = 0; i < readableArray.size(); i++) {
                    ReadableMap map = readableArray.getMap(i);
                    // Elements without a "type" key, and types other than the two known ones, are
                    // ignored. Matching ignores case and the stored value is the string as sent,
                    // such as "Location", since only emptiness is read later.
                    if (map.hasKey("type")) {
                        String type = map.getString("type");
                        if (type.equalsIgnoreCase("location")) {
                            mLocation = type;
                        } else if (type.equalsIgnoreCase("refresh")) {
                            mRefresh = type;
                        }
                    }

                }
            }
            AppMethodBeat.o(10244);
            return this;
        }

        private ToolBarUpdated parseToolData(ReadableArray readableArray) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{readableArray}, this, changeQuickRedirect, false, 16305,
                    new Class[]{ReadableArray.class});
            if (proxyResult.isSupported) {
                return (ToolBarUpdated) proxyResult.result;
            }
            AppMethodBeat.i(10246);
            // custom items get consecutive ids starting after the fixed ones
            int tempId = 5;
            // Cleared first so a null array leaves no items from an earlier parse.
            paramsList = null;
            if (readableArray == null) {
                AppMethodBeat.o(10246);
                return this;
            }

            // Example: [{type:"navigate"},{type:"custom",title:"Pins"},{type:"custom"}] gives ids
            // 1, 5 and 6, with titles NAVIGATION's title, "Pins" and CUSTOM_TYPE's default title.
            for (int i = 0; i < readableArray.size(); i++) {
                ReadableMap map = readableArray.getMap(i);
                CtripMapToolBarView.ToolBarItemParams item = new CtripMapToolBarView.ToolBarItemParams();
                if (map.hasKey("title")) {
                    item.mTitle = map.getString("title");
                }
                if (map.hasKey("type")) {
                    String type = map.getString("type");
                    if ("navigate".equalsIgnoreCase(type)) {
                        item.mItemType = CtripMapToolBarView.ToolBarItemType.NAVIGATION;
                        // For every known type except custom, the type's own title replaces any
                        // "title" key. Custom items keep a non-empty JS title and fall back to the
                        // type's title otherwise.
                        item.mTitle = item.mItemType.title;
                        item.mItemId = 1;
                    } else if ("otherMap".equalsIgnoreCase(type)) {
                        item.mItemType = CtripMapToolBarView.ToolBarItemType.OTHER_MAP;
                        item.mTitle = item.mItemType.title;
                        item.mItemId = 2;
                    } else if ("search".equalsIgnoreCase(type)) {
                        item.mItemType = CtripMapToolBarView.ToolBarItemType.SEARCH_AREA;
                        item.mTitle = item.mItemType.title;
                        item.mItemId = 3;
                    } else if ("direction".equalsIgnoreCase(type)) {
                        item.mItemType = CtripMapToolBarView.ToolBarItemType.INQUIRE_CARD;
                        item.mTitle = item.mItemType.title;
                        item.mItemId = 4;
                    } else if ("custom".equalsIgnoreCase(type)) {
                        item.mItemType = CtripMapToolBarView.ToolBarItemType.CUSTOM_TYPE;
                        if (TextUtils.isEmpty(item.mTitle)) {
                            item.mTitle = item.mItemType.title;
                        }
                        item.mItemId = tempId;
                        tempId++;
                    }
                }

                // Every element is added, including ones with no type or an unknown type. Those
                // keep a null mItemType, the default id and whatever title was sent.
                if (paramsList == null) {
                    paramsList = new ArrayList<>();
                }
                paramsList.add(item);
            }
            AppMethodBeat.o(10246);
            return this;
        }
    }

    /**
     * Layout node for the toolbar. It stores the same props the mounted view gets and answers
     * Yoga's measure calls by measuring a throwaway toolbar built from them.
     */
    public static class CtripMapToolBarViewShadowNode extends LayoutShadowNode implements YogaMeasureFunction {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<CtripMapToolBarView.ToolBarItemParams> paramsList;
        /**
         * Last height mode Yoga passed to measure; null means measure has not run yet, which the
         * prop setters check before measuring again.
         */
        private YogaMeasureMode toolBarHeightMode;
        /**
         * Last height Yoga passed to measure, reused by prop updates that happen between layout
         * passes.
         */
        private float toolBarHeight;

        private String mRefresh; // refresh
        private String mLocation; // location

        private CtripMapToolBarViewShadowNode() {
            AppMethodBeat.i(10232);
            // Registers this node as its own measure function, so Yoga calls measure below during
            // layout.
            this.setMeasureFunction(this);
            AppMethodBeat.o(10232);
        }

        @Override
        public long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{node, width, widthMode, height, heightMode}, this,
                    changeQuickRedirect, false, 16301,
                    new Class[]{YogaNode.class, float.class, YogaMeasureMode.class, float.class, YogaMeasureMode.class});
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
            AppMethodBeat.i(10238);
            // Saved so later prop changes can measure again with the same height constraint.
            this.toolBarHeightMode = heightMode;
            this.toolBarHeight = height;

            // A scratch view, not the mounted one, so measuring never disturbs what is on screen.
            CtripMapToolBarView mapToolBarView = new CtripMapToolBarView(this.getThemedContext());
            setToolBarData(mapToolBarView);
            measureToolBarView(mapToolBarView);
            // Width and height are in pixels, exactly what the scratch view measured.
            final long results = YogaMeasureOutput.make(mapToolBarView.getMeasuredWidth(), mapToolBarView.getMeasuredHeight());
            AppMethodBeat.o(10238);
            return results;
        }

        @ReactProp(name = "actionItems")
        public void setActionItems(ReadableArray actionItems) {
            if (PatchProxy.proxy(new Object[]{actionItems}, this, changeQuickRedirect, false, 16299,
                    new Class[]{ReadableArray.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(10235);
            ToolBarUpdated updateToolBarParam = new ToolBarUpdated().parseActionData(actionItems);
            mLocation = updateToolBarParam.mLocation;
            mRefresh = updateToolBarParam.mRefresh;

            // Re-measures only after the first layout pass has stored a height mode, so this also
            // refreshes the node's width and height style.
            if (this.toolBarHeightMode != null) {
                CtripMapToolBarView mapToolBarView = new CtripMapToolBarView(this.getThemedContext());
                setToolBarData(mapToolBarView);
                measureToolBarView(mapToolBarView);
            }

            // Asks React Native to lay out again so the new content size takes effect.
            this.markUpdated();
            AppMethodBeat.o(10235);
        }

        @ReactProp(name = "toolItems")
        public void setToolItems(final ReadableArray toolItems) {
            if (PatchProxy.proxy(new Object[]{toolItems}, this, changeQuickRedirect, false, 16300,
                    new Class[]{ReadableArray.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(10237);
            ToolBarUpdated updateToolBarParam = new ToolBarUpdated().parseToolData(toolItems);

            paramsList = updateToolBarParam.paramsList;

            if (this.toolBarHeightMode != null) {
                CtripMapToolBarView mapToolBarView = new CtripMapToolBarView(this.getThemedContext());
                setToolBarData(mapToolBarView);
                measureToolBarView(mapToolBarView);
            }

            this.markUpdated();
            AppMethodBeat.o(10237);
        }

        private void measureToolBarView(CtripMapToolBarView mapToolBarView) {
            if (PatchProxy.proxy(new Object[]{mapToolBarView}, this, changeQuickRedirect, false, 16302,
                    new Class[]{CtripMapToolBarView.class}).isSupported) {
                return;
            }

            AppMethodBeat.i(10239);
            // Width is always the full screen width in EXACTLY mode, whatever width Yoga offered.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(DeviceUtil.getScreenWidth(), View.MeasureSpec.EXACTLY);
            // With Yoga's UNDEFINED mode the height spec is MeasureSpec.UNSPECIFIED with size 0.
            // Otherwise the height from the last layout pass is used with the matching mode.
            int heightSpec = MeasureUtil.getMeasureSpec(this.toolBarHeight, this.toolBarHeightMode);
            mapToolBarView.measure(widthSpec, heightSpec);

            // Writes the measured size back as the node's style height and width, converted from
            // pixels to DIP; DynamicFromMap wraps each double so the normal style setters accept
            // it. For example, 132 px at density 3 becomes height 44.
            WritableNativeMap mapHeight = new WritableNativeMap();
            mapHeight.putDouble("height", PixelUtil.toDIPFromPixel(mapToolBarView.getMeasuredHeight()));
            setHeight(DynamicFromMap.create(mapHeight, "height"));

            WritableNativeMap mapWidth = new WritableNativeMap();
            mapWidth.putDouble("width", PixelUtil.toDIPFromPixel(mapToolBarView.getMeasuredWidth()));
            setWidth(DynamicFromMap.create(mapWidth, "width"));
            AppMethodBeat.o(10239);
        }

        private void setToolBarData(CtripMapToolBarView mapToolBarView) {
            if (PatchProxy.proxy(new Object[]{mapToolBarView}, this, changeQuickRedirect, false, 16303,
                    new Class[]{CtripMapToolBarView.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(10241);
            ToolBarUpdated updateToolBarParam = new ToolBarUpdated();
            // Copies the node's stored props into a param object so the scratch view is filled by
            // the same static helpers that fill the mounted view, keeping the measured content the
            // same as what is shown.
            updateToolBarParam.paramsList = paramsList;
            updateToolBarParam.mRefresh = mRefresh;
            updateToolBarParam.mLocation = mLocation;

            CRNMapToolBarViewManager.setActionItems(mapToolBarView, updateToolBarParam);
            CRNMapToolBarViewManager.setToolItems(mapToolBarView, updateToolBarParam);
            AppMethodBeat.o(10241);
        }
    }
}
