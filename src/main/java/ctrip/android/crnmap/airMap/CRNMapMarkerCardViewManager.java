/*
 * React Native view manager for the map card marker component "CRNMapAnnotationCardView". Each
 * markerParams map from JavaScript is turned into a CtripMapMarkerModel by parseMarkerParams and
 * applied to a CtripMapCardMarkerView. The nested MarkerCardShadowNode sizes the component for
 * Yoga by building a throwaway CtripMapCardMarkerView from the same params and measuring it under
 * the constraints Yoga last passed. So the measured size always follows what the real view
 * renders. Every method with a body first asks PatchProxy.proxy and returns its result when
 * isSupported is set; AppMethodBeat.i and AppMethodBeat.o bracket each method body.
 */
package ctrip.android.crnmap.airMap;

import android.text.TextUtils;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.DynamicFromMap;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.view.MeasureUtil;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.crnmap.airMap.mapview.SizeReportingShadowNode;
import ctrip.android.map.CtripMapCardMarkerView;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.geo.convert.GeoType;

/**
 * MarkerView管理类
 */
public class CRNMapMarkerCardViewManager extends ViewGroupManager {

    /**
     * Read by each PatchProxy.proxy call in this class. When that call reports isSupported, the
     * method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by createViewInstance and later passed to parseMarkerParams by setMarkerParams. It holds
     * the context of the most recent view this manager created.
     */
    ThemedReactContext mThemedContext;

    @Override
    public String getName() {
        // JavaScript refers to the native component by this name.
        return "CRNMapAnnotationCardView";
    }

    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16242, new Class[0]);
        if (result.isSupported) {
            return (LayoutShadowNode) result.result;
        }
        AppMethodBeat.i(10140);
        // The constructor is private to the nested class but reachable from here, so this method
        // is the only place the shadow node is built.
        MarkerCardShadowNode markerShadowNode = new MarkerCardShadowNode();
        AppMethodBeat.o(10140);
        return markerShadowNode;
    }

    @Override
    public Class getShadowNodeClass() {
        // Must name the same class that createShadowNodeInstance builds, because markerParams is
        // also declared as a shadow-node prop.
        return MarkerCardShadowNode.class;
    }


    @Override
    public CtripMapCardMarkerView createViewInstance(ThemedReactContext context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16243, new Class[]{ThemedReactContext.class});
        if (result.isSupported) {
            return (CtripMapCardMarkerView) result.result;
        }
        AppMethodBeat.i(10143);
        // Recorded before the view exists so that later prop updates on this manager have a
        // context for parsing.
        this.mThemedContext = context;
        CtripMapCardMarkerView markerView = new CtripMapCardMarkerView(context);
        AppMethodBeat.o(10143);
        return markerView;
    }


    @ReactProp(name = "markerParams")
    public void setMarkerParams(CtripMapCardMarkerView markerView, ReadableMap markerParams) {
        if (PatchProxy.proxy(new Object[]{markerView, markerParams}, this, changeQuickRedirect, false, 16244, new Class[]{CtripMapCardMarkerView.class, ReadableMap.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10145);
        // A missing map or view leaves the marker unchanged. The AppMethodBeat.o call is repeated
        // here so the trace exit still pairs with its entry.
        if (markerParams == null || markerView == null) {
            AppMethodBeat.o(10145);
            return;
        }
        // Each update builds a fresh model from the full map. Keys left out of this map fall back
        // to the model's defaults rather than keeping earlier values.
        markerView.createOrUpdateMarker(parseMarkerParams(mThemedContext, markerParams));
        AppMethodBeat.o(10145);
    }

    /**
     * Builds a model from whichever keys are present. Enum-valued strings match without regard to
     * case, and unknown or empty values leave the model's default in place. For example,
     * annotationType "CARD" gives MarkerType.CARD, while "pin" changes nothing. A map with no
     * known keys returns a default model. The method is static so the shadow node can reuse it
     * while measuring.
     */
    static CtripMapMarkerModel parseMarkerParams(ThemedReactContext mContext, ReadableMap params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext, params}, null, changeQuickRedirect, true, 16245, new Class[]{ThemedReactContext.class, ReadableMap.class});
        if (result.isSupported) {
            return (CtripMapMarkerModel) result.result;
        }
        AppMethodBeat.i(10146);
        CtripMapMarkerModel markerModel = new CtripMapMarkerModel();
        String option;

        if (params.hasKey("annotationType")) {
            option = params.getString("annotationType");
            if (!TextUtils.isEmpty(option)) {
                if ("icon".equalsIgnoreCase(option)) {
                    markerModel.mType = CtripMapMarkerModel.MarkerType.ICON;
                } else if ("card".equalsIgnoreCase(option)) {
                    markerModel.mType = CtripMapMarkerModel.MarkerType.CARD;
                }
            }
        }
        if (params.hasKey("iconStyle")) {
            option = params.getString("iconStyle");
            if (!TextUtils.isEmpty(option)) {
                if ("default".equalsIgnoreCase(option)) {
                    markerModel.mIconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT;
                } else if ("number".equalsIgnoreCase(option)) {
                    markerModel.mIconStyle = CtripMapMarkerModel.MarkerIconStyle.NUMBER;
                }
            }
        }

        if (params.hasKey("cardStyle")) {
            option = params.getString("cardStyle");
            if (!TextUtils.isEmpty(option)) {
                if ("default".equalsIgnoreCase(option)) {
                    markerModel.mCardType = CtripMapMarkerModel.MarkerCardType.DEFAULT;
                } else if ("dest".equalsIgnoreCase(option)) {
                    markerModel.mCardType = CtripMapMarkerModel.MarkerCardType.DESTINATION;
                } else if ("gather".equalsIgnoreCase(option)) {
                    markerModel.mCardType = CtripMapMarkerModel.MarkerCardType.GATHERING;
                }
            }
        }

        // Unlike the checks above, there is no emptiness test here. A null string still matches no
        // branch because equalsIgnoreCase returns false for null.
        if (params.hasKey("colorStyle")) {
            option = params.getString("colorStyle");
            if ("normal".equalsIgnoreCase(option)) {
                markerModel.mMakerColorType = CtripMapMarkerModel.MarkerColorType.NORMAL;
            } else if ("white".equalsIgnoreCase(option)) {
                markerModel.mMakerColorType = CtripMapMarkerModel.MarkerColorType.WHITE;
            } else if ("highlight".equalsIgnoreCase(option)) {
                markerModel.mMakerColorType = CtripMapMarkerModel.MarkerColorType.HIGHLIGHT;
            } else if ("grey".equalsIgnoreCase(option)) {
                markerModel.mMakerColorType = CtripMapMarkerModel.MarkerColorType.GREY;
            }
        }

        // Same rule as colorStyle: the value is compared case-insensitively, so "CityCenter" also
        // selects CITY_CENTER. "currentPoi", "start" and "end" map to POI, START_POS and DEST_POS.
        if (params.hasKey("iconType")) {
            option = params.getString("iconType");

            if ("hotel".equalsIgnoreCase(option)) {
                markerModel.mIconType = CtripMapMarkerModel.MarkerIconType.HOTEL;
            } else if ("shopping".equalsIgnoreCase(option)) {
                markerModel.mIconType = CtripMapMarkerModel.MarkerIconType.SHOPPING;
            } else if ("play".equalsIgnoreCase(option)) {
                markerModel.mIconType = CtripMapMarkerModel.MarkerIconType.PLAY;
            } else if ("scenic".equalsIgnoreCase(option)) {
                markerModel.mIconType = CtripMapMarkerModel.MarkerIconType.SCENIC;

            } else if ("food".equalsIgnoreCase(option)) {
                markerModel.mIconType = CtripMapMarkerModel.MarkerIconType.FOOD;
            } else if ("traffic".equalsIgnoreCase(option)) {
                markerModel.mIconType = CtripMapMarkerModel.MarkerIconType.TRAFFIC;
            } else if ("cityCenter".equalsIgnoreCase(option)) {
                markerModel.mIconType = CtripMapMarkerModel.MarkerIconType.CITY_CENTER;
            } else if ("currentPoi".equalsIgnoreCase(option)) {
                markerModel.mIconType = CtripMapMarkerModel.MarkerIconType.POI;
            } else if ("start".equalsIgnoreCase(option)) {
                markerModel.mIconType = CtripMapMarkerModel.MarkerIconType.START_POS;
            } else if ("end".equalsIgnoreCase(option)) {
                markerModel.mIconType = CtripMapMarkerModel.MarkerIconType.DEST_POS;
            } else if ("minsu".equalsIgnoreCase(option)) {
                markerModel.mIconType = CtripMapMarkerModel.MarkerIconType.MINSU;
            }
        }

        if (params.hasKey("coordinate")) { // 坐标
            ReadableMap coorMap = params.getMap("coordinate");
            if (coorMap != null) {
                // A missing latitude or longitude stays 0. A coordinate map that has only a
                // latitude therefore places the marker at longitude 0.
                double lat = 0, lon = 0;
                if (coorMap.hasKey("latitude")) {
                    lat = coorMap.getDouble("latitude");
                }

                if (coorMap.hasKey("longitude")) {
                    lon = coorMap.getDouble("longitude");
                }
                CtripMapLatLng mapLatLng = new CtripMapLatLng();
                // The coordinate is always tagged BD09. Callers must send coordinates already in
                // that system, because none is read from the params.
                mapLatLng.setCoordinateType(GeoType.BD09);
                mapLatLng.setLatitude(lat);
                mapLatLng.setLongitude(lon);
                markerModel.mCoordinate = mapLatLng;
            }
        }

        // The type check means a null or non-string titleIcon is skipped instead of being read
        // with getString. title, subtitle, comment and price below are read without this check.
        if (params.hasKey("titleIcon") && params.getType("titleIcon") == ReadableType.String) {
            markerModel.mTitleIcon = params.getString("titleIcon");
        }

        if (params.hasKey("title")) {
            markerModel.mTitle = params.getString("title");
        }

        if (params.hasKey("subtitle")) {
            markerModel.mSubTitle = params.getString("subtitle");
        }

        if (params.hasKey("comment")) {
            markerModel.mTag = params.getString("comment");
        }

        if (params.hasKey("tagIcon1") && params.getType("tagIcon1") == ReadableType.String) {
            markerModel.mTagIcon1 = params.getString("tagIcon1");
        }
        if (params.hasKey("tagIcon2") && params.getType("tagIcon2") == ReadableType.String) {
            markerModel.mTagIcon2 = params.getString("tagIcon2");
        }
        if (params.hasKey("price")) {
            markerModel.mPrice = params.getString("price");
        }

        // count is read with getInt, and isHighlight and isSelected with getBoolean, so each key
        // must hold the matching JavaScript type when present.
        if (params.hasKey("count")) {
            markerModel.mCount = params.getInt("count");
        }

        if (params.hasKey("isHighlight")) {
            markerModel.isHighlight = params.getBoolean("isHighlight");
        }

        if (params.hasKey("isSelected")) {
            markerModel.isSelected = params.getBoolean("isSelected");
        }

        if (params.hasKey("actionBtnTitle")) {
            markerModel.mActionBtnTitle = params.getString("actionBtnTitle");
        }

        // Only "orange" and "grey" are recognised. Any other non-empty value keeps the default
        // action button colour.
        if (params.hasKey("actionBtnBgColor")) {
            option = params.getString("actionBtnBgColor");
            if(!TextUtils.isEmpty(option)) {
                if ("orange".equalsIgnoreCase(option)) {
                    markerModel.mActionBtnBgColor = CtripMapMarkerModel.MarkerActionType.ORANGE;
                } else if ("grey".equalsIgnoreCase(option)) {
                    markerModel.mActionBtnBgColor = CtripMapMarkerModel.MarkerActionType.GREY;
                }
            }
        }

        // Any non-empty string is stored as given, with no parsing or validation of the colour
        // text.
        if (params.hasKey("bgColor")) {
            option = params.getString("bgColor");
            if(!TextUtils.isEmpty(option)) {
                markerModel.markerBgColor = option;
            }
        }

        // Only a true value changes anything. A false or absent hasBinded leaves markerMarginGap
        // at its default.
        if (params.hasKey("hasBinded")) {
            boolean hasBinded = params.getBoolean("hasBinded");
            if(hasBinded)
            {
                // This depends on isSelected having been parsed above, so that block must stay
                // before this one. With isSelected true and hasBinded true the gap is 1; with
                // isSelected false it is 0.
                markerModel.markerMarginGap = markerModel.isSelected ? 1 : 0;
            }
        }

        AppMethodBeat.o(10146);
        return markerModel;
    }

    /**
     * Shadow node that supplies its own measurement. Yoga calls measure with the available size.
     * The node records those constraints and measures a throwaway view built from
     * cardMarkerParams. That lets setMarkerParams measure again when new params arrive after a
     * layout pass.
     */
    public static class MarkerCardShadowNode extends SizeReportingShadowNode implements YogaMeasureFunction {

        public static ChangeQuickRedirect changeQuickRedirect;

        private MarkerCardShadowNode() {
            AppMethodBeat.i(10125);
            // Registers this node as its own Yoga measure function, so layout goes through measure
            // below instead of measuring children.
            setMeasureFunction(this);
            AppMethodBeat.o(10125);

        }

        /**
         * The last markerParams map received. While it is null, measure reports zero size.
         */
        private ReadableMap cardMarkerParams;
        private float markerWidth;
        private float markerHeight;
        /**
         * Both mode fields stay null until Yoga has called measure once. setMarkerParams uses
         * markerHeightMode to tell whether constraints exist yet.
         */
        private YogaMeasureMode markerWidthMode;
        private YogaMeasureMode markerHeightMode;

        @Override
        public long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode) {
            Object[] objArr = {node, new Float(width), widthMode, new Float(height), heightMode};
            ChangeQuickRedirect changeQuickRedirect = MarkerCardShadowNode.changeQuickRedirect;
            Class[] clsArr = new Class[5];
            clsArr[0] = YogaNode.class;
            clsArr[1] = Float.TYPE;
            clsArr[2] = YogaMeasureMode.class;
            clsArr[3] = Float.TYPE;
            clsArr[4] = YogaMeasureMode.class;
            PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16249, clsArr);
            if (result.isSupported) {
                return (Long) result.result;
            }
            AppMethodBeat.i(10129);
            // The constraints are stored before the null check, so a later setMarkerParams can
            // measure against them even if this pass returns zero.
            markerWidth = width;
            markerHeight = height;
            markerWidthMode = widthMode;
            markerHeightMode = heightMode;
            // Params have not arrived yet, so the node reports 0 by 0 and lets layout continue.
            if (cardMarkerParams == null) {
                long measureOutPut = YogaMeasureOutput.make(0, 0);
                AppMethodBeat.o(10129);
                return measureOutPut;
            }
            CtripMapCardMarkerView markerView = measureCardMarker();
            // Yoga receives the view's measured size in pixels. measureCardMarker has also pushed
            // the same size, converted to DIP, into the node's width and height style.
            long measureOutPut = YogaMeasureOutput.make(markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
            AppMethodBeat.o(10129);
            return measureOutPut;
        }

        /**
         * 客户端自己测量CardView
         */
        private CtripMapCardMarkerView measureCardMarker() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16250, new Class[0]);
            if (result.isSupported) {
                return (CtripMapCardMarkerView) result.result;
            }
            AppMethodBeat.i(10131);
            // A new view is built for each measurement and is not the view on screen. It is used
            // only to find the size the real marker would take.
            CtripMapCardMarkerView markerView = new CtripMapCardMarkerView(getThemedContext());
            markerView.createOrUpdateMarker(parseMarkerParams(getThemedContext(), cardMarkerParams));
            // MeasureUtil turns each Yoga size and mode into an Android MeasureSpec, so an EXACTLY
            // mode of 200 forces 200 pixels while UNDEFINED lets the card choose its size.
            markerView.measure(MeasureUtil.getMeasureSpec(markerWidth, markerWidthMode), MeasureUtil.getMeasureSpec(markerHeight, markerHeightMode));

            WritableNativeMap heightMap = new WritableNativeMap();
            // The style setters take DIP values, so the measured pixels are converted first.
            // Wrapping the number in a map gives setHeight the Dynamic it expects.
            heightMap.putDouble("height", PixelUtil.toDIPFromPixel(markerView.getMeasuredHeight()));
            setHeight(DynamicFromMap.create(heightMap, "height"));

            WritableNativeMap widthMap = new WritableNativeMap();
            widthMap.putDouble("width", PixelUtil.toDIPFromPixel(markerView.getMeasuredWidth()));
            // Fixing both style dimensions to the measured size means the laid-out box matches the
            // card's real size.
            setWidth(DynamicFromMap.create(widthMap, "width"));
            AppMethodBeat.o(10131);
            return markerView;
        }

        @Override
        public void setMargins(int spacingType, Dynamic margin) {
            if (PatchProxy.proxy(new Object[]{new Integer(spacingType), margin}, this, changeQuickRedirect, false, 16251, new Class[]{Integer.TYPE, Dynamic.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(10133);
            // markUpdated flags the node so the new spacing is sent to the view; it does not
            // re-run measure.
            super.setMargins(spacingType, margin);
            markUpdated();
            AppMethodBeat.o(10133);
        }

        @Override
        public void setPaddings(int spacingType, Dynamic padding) {
            if (PatchProxy.proxy(new Object[]{new Integer(spacingType), padding}, this, changeQuickRedirect, false, 16252, new Class[]{Integer.TYPE, Dynamic.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(10134);
            super.setPaddings(spacingType, padding);
            markUpdated();
            AppMethodBeat.o(10134);
        }

        @Override
        public void setLocalData(Object data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16253, new Class[]{Object.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(10136);
            super.setLocalData(data);
            // dirty() marks the Yoga node for re-measurement, so local data that may change the
            // size causes measure to run again.
            dirty();
            AppMethodBeat.o(10136);
        }

        @ReactProp(name = "markerParams")
        public void setMarkerParams(ReadableMap markerParams) {
            if (PatchProxy.proxy(new Object[]{markerParams}, this, changeQuickRedirect, false, 16248, new Class[]{ReadableMap.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(10127);
            // The map is kept for later measure passes, which rebuild the model from it each time.
            cardMarkerParams = markerParams;
            // A measure pass has already stored constraints, so the node measures right away and
            // updates its width and height style. Before the first pass, it only stores the map
            // and waits for Yoga to call measure.
            if (markerHeightMode != null) {
                measureCardMarker(); // force measure...
            }
            // Runs in both cases, so the new params reach the view even when no measurement was
            // made.
            markUpdated();
            AppMethodBeat.o(10127);
        }
    }


}
