package ctrip.business.crn.newmap;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.OnCMapLongClickListener;
import ctrip.android.map.OnMapStatusChangeListener;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.model.MapType;
import ctrip.android.map.util.GeoUtils;
import ctrip.business.crn.newmap.model.Annotation;
import ctrip.business.crn.newmap.model.Coordinate;
import ctrip.business.crn.newmap.model.SimpleCoordinate;
import ctrip.business.crn.newmap.util.ModelConvertUtil;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * React Native map view that wraps an IMapView, defaulting to Baidu. It keeps marker state keyed
 * by annotation identify across markers, mapMarkers, extensions and markerModels.
 */
public class CRNMapView extends FrameLayout implements IMapView<BaseRouter>, CMapMarkerCallback,
		CMapMarkerUnSelectedCallback {

	public static ChangeQuickRedirect changeQuickRedirect;

	private IMapView mMapView;
	private MapType mMapType = MapType.BAIDU;

	/**
	 * -1 means unset; see setMinZoomLevel and setMaxZoomLevel.
	 */
	private float maxZoomLevel = -1;
	private float minZoomLevel = -1;

	private String mCurrentSelectedMakerKey = null;
	private ThemedReactContext mContext;

	/**
	 * These are concurrent collections because they can be updated from the executors as well as
	 * from direct calls.
	 */
	private Map<String, CtripMapMarkerModel> markers = new ConcurrentHashMap<>();
	private Map<String, CMapMarker> mapMarkers = new ConcurrentHashMap<>();
	private Map<String, ReadableMap> extensions = new ConcurrentHashMap<>();
	private List<CtripMapMarkerModel> markerModels = new CopyOnWriteArrayList<>();

	private boolean hasMapLoaded;

	private boolean disableAddAnnotationWhileSelect ;

	public void resumeMap() {
		// When a hot patch is installed for this method, PatchProxy runs it and reports
		// isSupported; the body below is then skipped. The same guard opens every method here.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37820, new Class[0]).isSupported) {
			return;
		}
		onResume();
	}

	public void setCustomMapStyleID2(String styleId) {
		if (PatchProxy.proxy(new Object[]{styleId}, this, changeQuickRedirect, false, 37744,
				new Class[]{String.class}).isSupported) {
			return;
		}
		try {
			// styleId is a JSON array whose first element is the style id. A parse error is
			// rethrown as an unchecked RuntimeException.
			JSONArray json = new JSONArray(styleId);
			String id = (String) json.get(0);
			// An empty or null id leaves the current style unchanged.
			if (!StringUtil.emptyOrNull(id)) {
				setCustomMapStyleID(id);
			}
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	public void setCustomMapStyleID(@NonNull String styleId) {
		if (PatchProxy.proxy(new Object[]{styleId}, this, changeQuickRedirect, false, 37661,
				new Class[]{String.class}).isSupported) {
			return;
		}
		// Custom style ids apply only to the Baidu map type; for other types this call does
		// nothing.
		if (mMapType == MapType.BAIDU) {
			CBaiduMapView.setMapCustomStyleId(styleId);
			((CBaiduMapView) mMapView).enableMapCustomStyleForCRN(true);
		}
	}

	/**
	 * Set the product name
	 */
	@Override
	public void setProductName(String productId) {
		if (PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 37647,
				new Class[]{String.class}).isSupported) {
			return;
		}
		if (mMapView != null) {
			mMapView.setProductName(productId);
		}
	}

	/**
	 * Set the map center
	 */
	@Override
	public void setMapCenter(CtripMapLatLng latlng) {
		if (PatchProxy.proxy(new Object[]{latlng}, this, changeQuickRedirect, false, 37665,
				new Class[]{CtripMapLatLng.class}).isSupported) {
			return;
		}
		if (mMapView != null) {
			// The point is converted to the coordinate system of mMapType before it is passed on.
			latlng = GeoUtils.convertGeoType(latlng, mMapType);
			mMapView.setMapCenter(latlng);
		}
	}

	/**
	 * set map center
	 */
	@Override
	public void setMapCenterWithZoomLevel(CtripMapLatLng latlng, double zoomlevel, boolean animated) {
		if (PatchProxy.proxy(new Object[]{latlng, new Double(zoomlevel), new Byte(animated ? (byte) 1 : (byte) 0)}, this,
				changeQuickRedirect, false, 37666,
				new Class[]{CtripMapLatLng.class, double.class, boolean.class}).isSupported) {
			return;
		}
		if (mMapView != null) {
			// Unlike setMapCenter, this passes latlng through without converting it.
			mMapView.setMapCenterWithZoomLevel(latlng, zoomlevel, animated);
		}
	}

	@Override
	public void setMapTouchable(boolean touchable) {
		if (PatchProxy.proxy(new Object[]{new Byte(touchable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
				37653, new Class[]{boolean.class}).isSupported) {
			return;
		}
		if (mMapView != null) {
			mMapView.setMapTouchable(touchable);
		}
	}

	@Override
	public void setMaxAndMinZoomLevel(float maxZoomLevel, float minZoomLevel) {
		if (PatchProxy.proxy(new Object[]{new Float(maxZoomLevel), new Float(minZoomLevel)}, this, changeQuickRedirect,
				false, 37701, new Class[]{float.class, float.class}).isSupported) {
			return;
		}
		if (mMapView != null) {
			mMapView.setMaxAndMinZoomLevel(maxZoomLevel, minZoomLevel);
		}
	}

	@Override
	public void setOnCMapLongClickListener(OnCMapLongClickListener listener) {
		if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 37706,
				new Class[]{OnCMapLongClickListener.class}).isSupported) {
			return;
		}
		if (mMapView != null) {
			mMapView.setOnCMapLongClickListener(listener);
		}
	}

	@Override
	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 37705,
				new Class[]{OnMapStatusChangeListener.class}).isSupported) {
			return;
		}
		if (mMapView != null) {
			mMapView.setOnMapStatusChangeListener(listener);
		}
	}

	public void setMinZoomLevel(float minZoomLevel) {
		if (PatchProxy.proxy(new Object[]{new Float(minZoomLevel)}, this, changeQuickRedirect, false, 37648,
				new Class[]{float.class}).isSupported) {
			return;
		}
		this.minZoomLevel = minZoomLevel;
		// The range is pushed to the map only once both limits are set; -1 means the limit has not
		// been set.
		if (maxZoomLevel != -1 && minZoomLevel != -1) {
			setMaxAndMinZoomLevel(maxZoomLevel, minZoomLevel);
		}
	}

	public void setMaxZoomLevel(float maxZoomLevel) {
		if (PatchProxy.proxy(new Object[]{new Float(maxZoomLevel)}, this, changeQuickRedirect, false, 37649,
				new Class[]{float.class}).isSupported) {
			return;
		}
		this.maxZoomLevel = maxZoomLevel;
		// Either setter may come first; whichever completes the pair triggers
		// setMaxAndMinZoomLevel.
		if (maxZoomLevel != -1 && minZoomLevel != -1) {
			setMaxAndMinZoomLevel(maxZoomLevel, minZoomLevel);
		}
	}

	public void setCustomMapStyle(String customMapStyleFile) {
		if (PatchProxy.proxy(new Object[]{customMapStyleFile}, this, changeQuickRedirect, false, 37739,
				new Class[]{String.class}).isSupported) {
			return;
		}
		// These Baidu-only options are ignored by other map view types.
		if (mMapView != null && mMapView instanceof CBaiduMapView) {
			((CBaiduMapView) mMapView).setCustomMapStyleFileV2(mContext, customMapStyleFile);
		}
	}

	public void setCenterCoordinateForProxyView(String jsonCoordinate, float zoomLevel, boolean animated) {
		if (PatchProxy.proxy(new Object[]{jsonCoordinate, new Float(zoomLevel), new Byte(animated ? (byte) 1 : (byte) 0)},
				this, changeQuickRedirect, false, 37759,
				new Class[]{String.class, float.class, boolean.class}).isSupported) {
			return;
		}
		// Empty input, a parse that returns null, or an annotation without a coordinate leaves the
		// map unchanged.
		if (!TextUtils.isEmpty(jsonCoordinate)) {
			Annotation annotation = MapConvertUtil.parseObjectFromJsonString(jsonCoordinate, Annotation.class);
			if (annotation != null) {
				Coordinate coordinate = annotation.getCoordinate();
				if (coordinate != null) {
					CtripMapLatLng latLng = new CtripMapLatLng();
					latLng.setLatitude(coordinate.getLatitude());
					latLng.setLongitude(coordinate.getLongitude());
					latLng.setCoordinateType(coordinate.getGeoType());
					// The coordinate type comes from the annotation, so no conversion is done
					// here.
					setMapCenterWithZoomLevel(latLng,  zoomLevel, animated);
				}
			}
		}
	}

	public void setCenterCoordinateForProxyViewV2(String jsonCoordinate, boolean animated) {
		if (PatchProxy.proxy(new Object[]{jsonCoordinate, new Byte(animated ? (byte) 1 : (byte) 0)}, this,
				changeQuickRedirect, false, 37757, new Class[]{String.class, boolean.class}).isSupported) {
			return;
		}
		SimpleCoordinate coordinate = MapConvertUtil.parseObjectFromJsonString(jsonCoordinate, SimpleCoordinate.class);
		if (coordinate != null) {
			CtripMapLatLng latLng = new CtripMapLatLng();
			latLng.setLatitude(coordinate.getLat());
			latLng.setLongitude(coordinate.getLon());
			// The simple coordinate form has no type field and is always treated as GCJ02.
			latLng.setCoordinateType(GeoType.GCJ02);
			// A zoom level of -1 is passed here because this form has no zoom.
			setMapCenterWithZoomLevel(latLng, -1f, animated);
		}
	}

	public void setScaleBarPoint(android.graphics.Point position) {
		if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 37662,
				new Class[]{android.graphics.Point.class}).isSupported) {
			return;
		}
		if (mMapView != null) {
			// The scale control is switched on before its position is set, so a position also
			// makes the scale bar visible.
			mMapView.enableMapScaleControl(true);
			mMapView.setupScaleControlPoint(position);
		}
	}

	public void setChangeCenterWithDoubleTouchPointEnabled(boolean enabled) {
		if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
				37651, new Class[]{boolean.class}).isSupported) {
			return;
		}
		if (mMapView != null && mMapView instanceof CBaiduMapView) {
			((CBaiduMapView) mMapView).setChangeCenterWithDoubleTouchPointEnabled(enabled);
		}
	}

	public void setAddAnnotationWithAnimation(boolean enable) {
		if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
				37652, new Class[]{boolean.class}).isSupported) {
			return;
		}
		if (mMapView != null && mMapView instanceof CBaiduMapView) {
			((CBaiduMapView) mMapView).setAddAnnotationWithAnimation(enable);
		}
	}

	public void selectAnnotationForProxyView(String jsonAnnotation) {
		if (PatchProxy.proxy(new Object[]{jsonAnnotation}, this, changeQuickRedirect, false, 37753,
				new Class[]{String.class}).isSupported) {
			return;
		}
		// extensions is read from the raw map before the POJO conversion and is stored under the
		// same identify as the marker.
		ReadableMap data = MapConvertUtil.convertReadableMapFromJsonSting(jsonAnnotation);
		if (data != null) {
			ReadableMap extensions = null;
			if (data.hasKey("extensions")) {
				extensions = data.getMap("extensions");
			}
			Annotation annotation = ReactNativeJson.convertToPOJO(data, Annotation.class);
			String identify = annotation.getIdentify();
			if (!TextUtils.isEmpty(identify)) {
				CMapMarker marker = mapMarkers.get(identify);
				if (marker == null) {
					// With this flag set, an identify that has no marker yet is ignored: no marker
					// is created and nothing is selected.
					if (disableAddAnnotationWhileSelect) {
						return;
					}
					CtripMapMarkerModel markerModel = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
					CtripMapLatLng latLng = new CtripMapLatLng();

					latLng.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
					latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
					markerModel.mCoordinate = latLng;
					
					marker = addMarker(markerModel);
					// The full input, including extensions, is kept as JSON in the annotation
					// records.
					JSONObject dataAsJson = ReactNativeJson.convertMapToJson(data);

					addAnnotationRecords(annotation.getIdentify(), dataAsJson);
					markers.put(annotation.getIdentify(), markerModel);
					mapMarkers.put(annotation.getIdentify(), marker);
					// Only markers whose coordinate is not exactly 0,0 go into markerModels; a
					// marker at 0,0 is still drawn and kept in markers and mapMarkers.
					if(latLng.getLatitude() != 0  || latLng.getLongitude() != 0){
						markerModels.add(markerModel);
					}
					if (extensions != null) {
						this.extensions.put(identify, extensions);
					}
				}
				// The model's selected flag and the drawn state are both set before onMarkerClick,
				// so the click path sees the marker as already selected.
				marker.getParamsModel().isSelected = true;
				marker.updateSelectedStatus(true);
				onMarkerClick(marker);
			}
		}
	}

	/**
	 * Same as selectAnnotationForProxyView, but it updates the selection directly instead of going
	 * through onMarkerClick.
	 */
	public void selectAnnotationWithoutCallbackForProxyView(String jsonAnnotation) {
		if (PatchProxy.proxy(new Object[]{jsonAnnotation}, this, changeQuickRedirect, false, 37754,
				new Class[]{String.class}).isSupported) {
			return;
		}
		ReadableMap data = MapConvertUtil.convertReadableMapFromJsonSting(jsonAnnotation);
		if (data != null) {
			ReadableMap extensions = null;
			if (data.hasKey("extensions")) {
				extensions = data.getMap("extensions");
			}
			Annotation annotation = ReactNativeJson.convertToPOJO(data, Annotation.class);
			String identify = annotation.getIdentify();
			if (!TextUtils.isEmpty(identify)) {
				CMapMarker marker = mapMarkers.get(identify);
				if (marker == null) {
					if (disableAddAnnotationWhileSelect) {
						return;
					}
					CtripMapMarkerModel markerModel = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
					CtripMapLatLng latLng = new CtripMapLatLng();
					
					latLng.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
					latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
					markerModel.mCoordinate = latLng;
					
					marker = addMarker(markerModel);
					JSONObject dataAsJson = ReactNativeJson.convertMapToJson(data);

					addAnnotationRecords(annotation.getIdentify(), dataAsJson);
					markers.put(annotation.getIdentify(), markerModel);
					mapMarkers.put(annotation.getIdentify(), marker);
					if(latLng.getLatitude() != 0  || latLng.getLongitude() != 0){
						markerModels.add(markerModel);
					}
					if (extensions != null) {
						this.extensions.put(identify, extensions);
					}
				}
				// The old selection is cleared only when the new marker is not a bubble; a bubble
				// can be selected while the previous marker keeps its state.
				if (mCurrentSelectedMakerKey != null) {
					CMapMarker currentSelectedMarker = mapMarkers.get(mCurrentSelectedMakerKey);
					if (currentSelectedMarker != null && !marker.isBubble) {
						currentSelectedMarker.updateSelectedStatus(false);
					}
				}
				marker.updateSelectedStatus(true);
				// mCurrentSelectedMakerKey moves only if the marker is found again by identify;
				// otherwise the old key stays.
				String newSelectIdentify = findIdentifyByMarker(marker);
				if (newSelectIdentify != null) {
					mCurrentSelectedMakerKey = newSelectIdentify;
				}
			}
		}
	}

	public void setCenterCoordinateAnnotationForProxyView(String jsonAnnotation, boolean animated) {
		if (PatchProxy.proxy(new Object[]{jsonAnnotation, new Byte(animated ? (byte) 1 : (byte) 0)}, this,
				changeQuickRedirect, false, 37758, new Class[]{String.class, boolean.class}).isSupported) {
			return;
		}
		// The parse and the marker creation run inside the executor, so the JSON is read when the
		// map has loaded, not when this method is called.
		OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void execute() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37855, new Class[0]).isSupported) {
					return;
				}
				ReadableMap data = MapConvertUtil.convertReadableMapFromJsonSting(jsonAnnotation);
				if (data != null) {
					Annotation annotation = ReactNativeJson.convertToPOJO(data, Annotation.class);
					ReadableMap extensions = null;
					if (data.hasKey("extensions")) {
						extensions = data.getMap("extensions");
					}
					if (annotation != null && annotation.getCoordinate() != null) {
						CtripMapLatLng latlng = new CtripMapLatLng();
						latlng.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
						latlng.setCoordinateType(annotation.getCoordinate().getGeoType());
						// An annotation without a type only centers the map; with a type, a marker
						// is also added and recorded under its identify.
						if (annotation.getType() != null) {
							CtripMapMarkerModel markerModel = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
							markerModel.mCoordinate = latlng;
							CMapMarker marker = addMarker(markerModel);
							JSONObject object = ReactNativeJson.convertMapToJson(data);
							addAnnotationRecords(annotation.getIdentify(), object);
							markers.put(annotation.getIdentify(), markerModel);
							mapMarkers.put(annotation.getIdentify(), marker);
							if (extensions != null) {
								CRNMapView.this.extensions.put(annotation.getIdentify(), extensions);
							}
							if(latlng.getLatitude() != 0  || latlng.getLongitude() != 0){
								markerModels.add(markerModel);
							}
						}
						// Centering happens even when no marker was added, as long as the
						// coordinate is present.
						CRNMapView.this.setMapCenter(latlng);
					}
				}
			}
		};
		// Before the map has loaded, the work is queued with registerExecutor; after that it runs
		// at once.
		if (hasMapLoaded) {
			executor.execute();
		} else {
			registerExecutor(executor);
		}

	}

	public void setCustomeMapRegionForProxyView(String region, boolean animate) {
		if (PatchProxy.proxy(new Object[]{region, new Byte(animate ? (byte) 1 : (byte) 0)}, this,
				changeQuickRedirect, false, 37766, new Class[]{String.class, boolean.class}).isSupported) {
			return;
		}
		OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void execute() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37862, new Class[0]).isSupported) {
					return;
				}
				ReadableMap data = MapConvertUtil.convertReadableMapFromJsonSting(region);
				List<CtripMapLatLng> latLngList = new ArrayList<>();
				// All of lat, lon or lng, latDelta, lonDelta or lngDelta, and type must be
				// present; otherwise an empty list goes to animateToRegion.
				if (data != null && data.hasKey("lat") && (data.hasKey("lon") || data.hasKey("lng"))
						&& data.hasKey("latDelta") && (data.hasKey("lonDelta") || data.hasKey("lngDelta"))
						&& data.hasKey("type")) {
					double lat = data.getDouble("lat");
					double lon;
					// lon takes priority over lng when both keys are present; lonDelta over
					// lngDelta likewise.
					if (data.hasKey("lon")) {
						lon = data.getDouble("lon");
					} else {
						lon = data.getDouble("lng");
					}
					double latDelta = data.getDouble("latDelta");
					double lonDelta;
					if (data.hasKey("lonDelta")) {
						lonDelta = data.getDouble("lonDelta");
					} else {
						lonDelta = data.getDouble("lngDelta");
					}
					// Any type other than WGS84 or BD09, compared without case, falls back to
					// GCJ02.
					GeoType geoType = GeoType.GCJ02;
					if ("WGS84".equalsIgnoreCase(data.getString("type"))) {
						geoType = GeoType.WGS84;
					} else if (!"GCJ02".equalsIgnoreCase(data.getString("type"))
							&& "BD09".equalsIgnoreCase(data.getString("type"))) {
						geoType = GeoType.BD09;
					}
					// north-east corner of the region
					CtripMapLatLng northEast = new CtripMapLatLng();
					// The deltas are taken as absolute values, so a negative delta still gives a
					// box centered on lat and lon. Example: lat 30, latDelta -0.5 gives a north
					// edge at 30.5 and a south edge at 29.5.
					northEast.setLatLng(lat + Math.abs(latDelta), lon + Math.abs(lonDelta));
					northEast.setCoordinateType(geoType);
					// south-west corner of the region
					CtripMapLatLng southWest = new CtripMapLatLng();
					southWest.setLatLng(lat - Math.abs(latDelta), lon - Math.abs(lonDelta));
					southWest.setCoordinateType(geoType);
					// The list order is north-east first, then south-west.
					latLngList.add(northEast);
					latLngList.add(southWest);
				}
				CRNMapView.this.animateToRegion(latLngList, animate);
			}
		};
		if (hasMapLoaded) {
			executor.execute();
		} else {
			registerExecutor(executor);
		}
	}

	@Override
	public void searchRoute(CtripMapRouterModel routerModel) {
		if (PatchProxy.proxy(new Object[]{routerModel}, this, changeQuickRedirect, false, 37681,
				new Class[]{CtripMapRouterModel.class}).isSupported) {
			return;
		}
		// The route model is converted to the coordinate system of mMapType before the search.
		GeoUtils.convertGeoTypeForRouteModel(routerModel, mMapType);
		mMapView.searchRoute(routerModel);
	}

}
