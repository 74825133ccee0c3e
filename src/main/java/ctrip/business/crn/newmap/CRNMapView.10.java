package ctrip.business.crn.newmap;

import android.app.Activity;
import android.util.Size;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CMapProps;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapLatLngBounds;
import ctrip.android.map.IMapView;
import ctrip.android.map.MapRectResultListener;
import ctrip.android.map.OnMapPropertiesGetListener;
import ctrip.android.map.OnMidLatlngResultListener;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.google.CGoogleMapView;
import ctrip.android.map.model.CMapProperty;
import ctrip.android.map.model.MapRect;
import ctrip.android.map.model.MapType;
import ctrip.business.crn.newmap.model.Annotation;
import ctrip.business.location.IIndoorLocationHelper;
import ctrip.business.location.IndoorLocationEngine;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class CRNMapView extends FrameLayout
        implements IMapView<BaseRouter>, CMapMarkerCallback,
        CMapMarkerUnSelectedCallback {
    public static ChangeQuickRedirect changeQuickRedirect;


    private ThemedReactContext mContext;
    private IMapView mMapView;
    private CMapProps mMapProps;
    /**
     * This map holds annotation records keyed by id; getAnnotationRecord reads from it.
     */
    private Map<String, JSONObject> annotations = new HashMap<>();

    @Override
    public List<CMapMarker> getAllAnnotations() {
        // Every method here first offers the call to the Robust patch proxy. When a patch handles
        // it, the patch's result is used and the original body is skipped.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37675, new Class[0]);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        } else {
            return this.mMapView.getAllAnnotations();
        }
    }

    public void getAnnotationListInScreen(final CRNMapView.OnGetAnnotationsInScreenCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 37673, new Class[]{CRNMapView.OnGetAnnotationsInScreenCallback.class}).isSupported) {
            return;
        }
        if (callback == null) {
            return;
        }
        // Baidu answers synchronously from local state, while Google needs an asynchronous
        // property fetch first. For any other map type the callback is never invoked, so the
        // caller must not wait on it.
        if (this.mMapView instanceof CBaiduMapView) {
            Map annotationMap = this.getAnnotationListInScreenInner(null);
            callback.onGetAnnotationsResult(annotationMap);
        } else if (this.mMapView instanceof CGoogleMapView) {
            this.getMapProperty(new OnMapPropertiesGetListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onMapPropertiesGet(CMapProperty property) {
                    if (PatchProxy.proxy(new Object[]{property}, this, changeQuickRedirect, false, 37928, new Class[]{CMapProperty.class}).isSupported) {
                        return;
                    }
                    Map annotationMap = CRNMapView.getAnnotationListInScreen2(CRNMapView.this, property);
                    callback.onGetAnnotationsResult(annotationMap);
                }
            });
        }

    }

    public JSONObject getAnnotationRecord(String annoationId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{annoationId}, this, changeQuickRedirect, false, 37672, new Class[]{String.class});
        if (patchResult.isSupported) {
            return (JSONObject) patchResult.result;
        } else {
            // Unknown or null ids give null rather than throwing, so callers must handle a missing
            // record.
            return annoationId != null && this.annotations != null && this.annotations.containsKey(annoationId) ? this.annotations.get(annoationId) : null;
        }
    }

    public void getCenterCoordinateForProxyView(final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37760, new Class[]{String.class}).isSupported) {
            return;
        }
        this.getMapProperty(new OnMapPropertiesGetListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onMapPropertiesGet(CMapProperty property) {
                if (PatchProxy.proxy(new Object[]{property}, this, changeQuickRedirect, false, 37856, new Class[]{CMapProperty.class}).isSupported) {
                    return;
                }
                if (property != null) {
                    CtripMapLatLng centerLatLng = property.getCenterLatLng();
                    WritableNativeMap map = new WritableNativeMap();
                    // A missing center yields an empty map rather than no reply. Only a null
                    // property suppresses the reply entirely.
                    if (null != centerLatLng) {
                        map.putDouble("lat", centerLatLng.getLatitude());
                        map.putDouble("lon", centerLatLng.getLongitude());
                    }

                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) map);
                }

            }
        });
    }

    Activity getCurrentActivityFromContext() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37831, new Class[0]);
        if (patchResult.isSupported) {
            return (Activity) patchResult.result;
        } else {
            // The instanceof test also yields null when mContext has not been set.
            return this.mContext instanceof ThemedReactContext ? this.mContext.getCurrentActivity() : null;
        }
    }

    public void getCurrentCenterProxyView(final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37761, new Class[]{String.class}).isSupported) {
            return;
        }
        this.getMapProperty(new OnMapPropertiesGetListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onMapPropertiesGet(CMapProperty property) {
                if (PatchProxy.proxy(new Object[]{property}, this, changeQuickRedirect, false, 37857, new Class[]{CMapProperty.class}).isSupported) {
                    return;
                }
                // When the property is null no callback is made, so the caller waits on this
                // commandUUID indefinitely.
                if (property != null) {
                    CtripMapLatLng centerLatLng = property.getCenterLatLng();
                    WritableNativeMap map = new WritableNativeMap();
                    if (null != centerLatLng) {
                        map.putDouble("lat", centerLatLng.getLatitude());
                        map.putDouble("lon", centerLatLng.getLongitude());
                    }

                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) map);
                }

            }
        });
    }

    public void getCurrentZoomLevelForProxyView(final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37763, new Class[]{String.class}).isSupported) {
            return;
        }
        this.getMapProperty(new OnMapPropertiesGetListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onMapPropertiesGet(CMapProperty property) {
                if (PatchProxy.proxy(new Object[]{property}, this, changeQuickRedirect, false, 37859, new Class[]{CMapProperty.class}).isSupported) {
                    return;
                }
                // The zoom level is passed through as reported by the underlying map; no range is
                // enforced here.
                if (property != null) {
                    double zoomLevel = property.getZoomLevel();
                    WritableNativeMap map = new WritableNativeMap();
                    map.putDouble("level", zoomLevel);
                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) map);
                }

            }
        });
    }

    public void getMapProperties(OnMapPropertiesGetListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 37685, new Class[]{OnMapPropertiesGetListener.class}).isSupported) {
            return;
        }
        // Unlike getMapRect, this assumes initMap has already created mMapView.
        this.mMapView.getMapProperties(listener);
    }

    public void getMapProperty(OnMapPropertiesGetListener callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 37686, new Class[]{OnMapPropertiesGetListener.class}).isSupported) {
            return;
        }
        this.getMapProperties(callback);
    }

    public void getMapRect(@NonNull MapRectResultListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 37687, new Class[]{MapRectResultListener.class}).isSupported) {
            return;
        }

        // Calls made before the map view exists are silently dropped, so the listener never fires.
        if (this.mMapView != null) {
            this.mMapView.getMapRect(listener);
        }
    }

    public void getMidLatlng(CtripMapLatLng southWest, CtripMapLatLng northEast, OnMidLatlngResultListener listener) {
        if (PatchProxy.proxy(new Object[]{southWest, northEast, listener}, this, changeQuickRedirect, false, 37728, new Class[]{CtripMapLatLng.class, CtripMapLatLng.class, OnMidLatlngResultListener.class}).isSupported) {
            return;
        }
        // This also assumes mMapView exists, and the result arrives through the listener rather
        // than as a return value.
        this.mMapView.getMidLatlng(southWest, northEast, listener);
    }

    public void getMiddleCoordinateOfAnnotation(String aJsonString, String anotherJsonString, final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{aJsonString, anotherJsonString, commandUUID}, this, changeQuickRedirect, false, 37808, new Class[]{String.class, String.class, String.class}).isSupported) {
            return;
        }
        Annotation annotationA = (Annotation) MapConvertUtil.parseObjectFromJsonString(aJsonString, Annotation.class);
        Annotation annotationB = (Annotation) MapConvertUtil.parseObjectFromJsonString(anotherJsonString, Annotation.class);
        if (annotationA != null && annotationB != null && annotationA.getCoordinate() != null && annotationB.getCoordinate() != null) {
            this.getMidLatlng(annotationA.getCoordinate().convertToCtripMapLatLng(), annotationB.getCoordinate().convertToCtripMapLatLng(), new OnMidLatlngResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResult(CtripMapLatLng latlng) {
                    if (PatchProxy.proxy(new Object[]{latlng}, this, changeQuickRedirect, false, 37899, new Class[]{CtripMapLatLng.class}).isSupported) {
                        return;
                    }
                    WritableMap result = Arguments.createMap();
                    if (latlng != null) {
                        WritableMap coordinateMap = Arguments.createMap();
                        coordinateMap.putDouble("lat", latlng.getLatitude());
                        coordinateMap.putDouble("lng", latlng.getLongitude());
                        // The type is the enum constant name in lower case, matching the
                        // lower-case tags used by the other location replies.
                        coordinateMap.putString("type", latlng.getCoordinateType().name().toLowerCase());
                        result.putMap("coordinate", coordinateMap);
                        // Only the inner coordinate map is sent back. If latlng is null, nothing
                        // is sent for this command at all.
                        CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) coordinateMap);
                    }

                }
            });
        } else {
            // When either annotation or its coordinate cannot be parsed, an empty JSON object is
            // still returned, so the command always completes on this path.
            this.callbackToCRN(commandUUID, new JSONObject());
        }
    }

    public void getRegion(final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37818, new Class[]{String.class}).isSupported) {
            return;
        }
        this.getMapProperty(new OnMapPropertiesGetListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onMapPropertiesGet(CMapProperty property) {
                if (PatchProxy.proxy(new Object[]{property}, this, changeQuickRedirect, false, 37907, new Class[]{CMapProperty.class}).isSupported) {
                    return;
                }
                if (property != null) {
                    WritableMap result = Arguments.createMap();
                    CtripMapLatLng center = property.getCenterLatLng();
                    CtripMapLatLngBounds bounds = property.getVisibleBound();
                    if (center != null && bounds != null) {
                        // The deltas run from the center to the northeast corner, so they are half
                        // the visible span, not the full span. With the center at lat 31.20 and
                        // the northeast corner at lat 31.25, latDelta is 0.05 while the screen
                        // covers about 0.10.
                        double latSpan = Math.abs(bounds.northeast.getLatitude() - center.getLatitude());
                        double lonSpan = Math.abs(bounds.northeast.getLongitude() - center.getLongitude());
                        WritableMap regionMap = new WritableNativeMap();
                        regionMap.putDouble("latitude", center.getLatitude());
                        regionMap.putDouble("longitude", center.getLongitude());
                        regionMap.putDouble("latDelta", latSpan);
                        regionMap.putDouble("lonDelta", lonSpan);
                        regionMap.putString("type", center.getCoordinateType().toString());
                        result.putMap("region", regionMap);
                    }

                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) result);
                } else {
                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) Arguments.createMap());
                }

            }
        });
    }

    public void getScaleBarSizeForProxyView(String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37769, new Class[]{String.class}).isSupported) {
            return;
        }
        WritableMap result = Arguments.createMap();
        Size scaleBarSize = this.getScaleControlViewSize();
        // The reply is always sent. Without a scale bar it is an empty map rather than zero sizes.
        if (null != scaleBarSize) {
            result.putDouble("width", (double) scaleBarSize.getWidth());
            result.putDouble("height", (double) scaleBarSize.getHeight());
        }

        this.callbackToCRN(commandUUID, result);
    }

    public Size getScaleControlViewSize() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37663, new Class[0]);
        // A patch result takes priority. Otherwise this returns null when no map view has been
        // created yet.
        return patchResult.isSupported ? (Size) patchResult.result : (this.mMapView != null ? this.mMapView.getScaleControlViewSize() : null);
    }

    public void getVisibleMapHeightForProxyView(final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37767, new Class[]{String.class}).isSupported) {
            return;
        }
        this.getMapRect(new MapRectResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onMapRectResult(MapRect mapRect) {
                if (PatchProxy.proxy(new Object[]{mapRect}, this, changeQuickRedirect, false, 37863, new Class[]{MapRect.class}).isSupported) {
                    return;
                }
                // A null rect sends no reply for this command.
                if (mapRect != null) {
                    WritableNativeMap result = new WritableNativeMap();
                    result.putDouble("height", mapRect.height);
                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) result);
                }

            }
        });
    }

    public void getVisibleMapWidthForProxyView(final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37768, new Class[]{String.class}).isSupported) {
            return;
        }
        this.getMapRect(new MapRectResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onMapRectResult(MapRect mapRect) {
                if (PatchProxy.proxy(new Object[]{mapRect}, this, changeQuickRedirect, false, 37864, new Class[]{MapRect.class}).isSupported) {
                    return;
                }
                // A null rect sends no reply for this command.
                if (mapRect != null) {
                    WritableNativeMap result = new WritableNativeMap();
                    result.putDouble("width", mapRect.width);
                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) result);
                }

            }
        });
    }

    public void indoorLocate(final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37827, new Class[]{String.class}).isSupported) {
            return;
        }
        final WritableNativeMap resultMap = new WritableNativeMap();
        // The same resultMap object serves as the reply for both outcomes. The engine is stopped
        // after whichever callback arrives first, so each launch should produce one reply.
        IndoorLocationEngine.getInstance().launch(new IIndoorLocationHelper.IndoorLocationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onIndoorLocationFailed(IIndoorLocationHelper.IndoorLocationFailedType type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 37923, new Class[]{IIndoorLocationHelper.IndoorLocationFailedType.class}).isSupported) {
                    return;
                }
                // A null failure type still yields an error entry, so the caller always gets an
                // "error" key on failure.
                resultMap.putString("error", type != null ? type.getMsg() : "Unknown");
                CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) resultMap);
                IndoorLocationEngine.getInstance().stop();
            }

            public void onIndoorLocationReceived(IIndoorLocationHelper.IndoorLocationResult locationResult) {
                if (PatchProxy.proxy(new Object[]{locationResult}, this, changeQuickRedirect, false, 37922, new Class[]{IIndoorLocationHelper.IndoorLocationResult.class}).isSupported) {
                    return;
                }
                // All five fields must be present, or the reply carries only an error. A partial
                // location is never reported.
                if (locationResult != null && locationResult.getCoordinate() != null && locationResult.getBuildingID() != null && locationResult.getBuildingName() != null && locationResult.getFloor() != null) {
                    WritableMap coordinate = Arguments.createMap();
                    coordinate.putDouble("lat", locationResult.getCoordinate().getLatitude());
                    coordinate.putDouble("lng", locationResult.getCoordinate().getLongitude());
                    // The coordinate type is always labelled bd09 here, whatever frame the
                    // location engine produced.
                    coordinate.putString("type", "bd09");
                    resultMap.putMap("coordinate", coordinate);
                    resultMap.putString("buildingId", locationResult.getBuildingID());
                    resultMap.putString("buildingName", locationResult.getBuildingName());
                    resultMap.putString("floor", locationResult.getFloor());
                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) resultMap);
                } else {
                    resultMap.putString("error", "result is empty");
                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) resultMap);
                }

                IndoorLocationEngine.getInstance().stop();
            }
        });
    }

    public void initMap(CMapProps mapProps, MapType mapType, boolean showAnim) {
        if (PatchProxy.proxy(new Object[]{mapProps, mapType, showAnim ? (byte) 1 : 0}, this, changeQuickRedirect, false, 37643, new Class[]{CMapProps.class, MapType.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // The props are stored before the view is built, so initMapView can read them.
        this.mMapProps = mapProps;
        this.initMapView(mapType, showAnim);
    }

    /**
     * isAnnotationInScreen
     * 判断Annotation当前是否出现在屏幕可视区域
     *
     * @param ctripMapView ctrip mapview
     * @param aJsonString  Annotation对象的json
     * @param commandUUID  命令UUID
     */
    public void isAnnotationInScreen(CRNMapView ctripMapView, String aJsonString, String commandUUID) {
        if (PatchProxy.proxy(new Object[]{ctripMapView, aJsonString, commandUUID}, this, changeQuickRedirect, false, 37804, new Class[]{CRNMapView.class, String.class, String.class}).isSupported) {
            return;
        }
        Annotation annotation = (Annotation) MapConvertUtil.parseObjectFromJsonString(aJsonString, Annotation.class);
        // An unparsable annotation gets an empty map, which has no isInScreen key, rather than
        // false.
        if (annotation == null) {
            this.callbackToCRN(commandUUID, (Object) Arguments.createMap());
        } else {
            CtripMapLatLng coordinate = new CtripMapLatLng(annotation.getCoordinate().getGeoType(), annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
            WritableNativeMap result = new WritableNativeMap();
            // The check runs against the view passed in, not necessarily this one.
            result.putBoolean("isInScreen", ctripMapView.isPointInScreen(coordinate));
            this.callbackToCRN(commandUUID, (Object) result);
        }
    }

    /**
     * Reports to CRN whether a movable marker exists.
     *
     * @param commandUUID CommandUUID
     */
    public void isMoveableAnnotationExist(String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37812, new Class[]{String.class}).isSupported) {
            return;
        }
        WritableNativeMap result = new WritableNativeMap();
        // The reply is true exactly when getMovableMarker returns non-null.
        result.putBoolean("exist", this.getMovableMarker() != null ? true : false);
        this.callbackToCRN(commandUUID, (Object) result);
    }

    public boolean isPointInScreen(CtripMapLatLng point) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 37729, new Class[]{CtripMapLatLng.class});
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            // Only a Baidu map can report a real answer. Every other map type reports false, so
            // isInScreen is false regardless of the marker's position.
            return this.mMapView instanceof CBaiduMapView ? ((CBaiduMapView) this.mMapView).isPointInScreen(point) : false;
        }
    }

    /**
     * This receives the annotations found on screen, keyed by annotation id.
     */
    public interface OnGetAnnotationsInScreenCallback {
        void onGetAnnotationsResult(Map<String, JSONObject> annotationMap);
    }


}
