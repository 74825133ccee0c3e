package ctrip.business.crn.newmap;
import android.widget.FrameLayout;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.IMapView;
import ctrip.android.map.model.CMapPolygonExtParams;
import ctrip.android.map.model.Line;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @CRN地图View
 */
public class CRNMapView extends FrameLayout
        implements  IMapView<BaseRouter>, CMapMarkerCallback, CMapMarkerUnSelectedCallback {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Decides whether draw requests run at once or are queued for execution once the map has
	 * loaded.
	 */
	private boolean hasMapLoaded;

	/**
	 * Parses a JSON array of {lat, lon|lng[, type|coordinatetype]} points and draws a polygon with
	 * the given stroke, fill and dash settings under polygonId, deferring the work until the map
	 * has loaded.
	 */
	public void drawPolygonWithIdForProxyView(final String latlngArray, final String coordinateType,
											  final int strokeColor, final int strokeWidth,
											  final int fillColor, final boolean isDashLine,
											  final boolean clearPreRoute, final String polygonId) {
		// The patch proxy check comes first; when a hot patch reports the call as supported, the
		// patched code has fully handled it and nothing below runs.
		if (PatchProxy.proxy(new Object[]{latlngArray, coordinateType, new Integer(strokeColor), new Integer(strokeWidth), new Integer(fillColor), new Byte(isDashLine ? (byte) 1 : (byte) 0), new Byte(clearPreRoute ? (byte) 1 : (byte) 0), polygonId}, this, changeQuickRedirect, false, 37800, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported) {
			return;
		}
		// JSON parsing happens inside the executor, so a malformed coordinate string is only
		// noticed when the map is ready, not when this method is called.
		final OnMapLoadedExecutor drawPolygonRunnable = new OnMapLoadedExecutor() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void execute() {
				if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37893, new Class[0]).isSupported) {
					ReadableArray mapPoints = MapConvertUtil.convertWritableArrayFromJsonSting(latlngArray);
					List<CtripMapLatLng> ctripMapLatLngList = new ArrayList<>();
					if (mapPoints != null && mapPoints.size() > 0) {
						for (int i = 0; i < mapPoints.size(); i++) {
							// Array entries that are not maps are skipped, so the resulting list
							// may be shorter than the input array.
							if (mapPoints.getType(i) == ReadableType.Map) {
								ReadableMap point = mapPoints.getMap(i);
								if (point != null && point.hasKey("lat") && (point.hasKey("lon") || point.hasKey("lng"))) {
									CtripMapLatLng ctripLatLng = new CtripMapLatLng();
									// When a point has both "lon" and "lng", "lon" is used; a
									// point with "lat" but neither longitude key is dropped rather
									// than failing the whole shape.
									ctripLatLng.setLatLng(point.getDouble("lat"), point.hasKey("lon") ? point.getDouble("lon") : point.getDouble("lng"));
									String type = coordinateType;
									// A per-point "type" takes precedence over "coordinatetype",
									// and either one overrides the coordinateType argument for
									// that point alone, so a single array can mix coordinate
									// systems.
									if (point.hasKey("type")) {
										type = point.getString("type");
									} else if (point.hasKey("coordinatetype")) {
										type = point.getString("coordinatetype");
									}
									// Matching is case-insensitive and limited to WGS84, GCJ02 and
									// BD09; any other value, or a null type, leaves the point's
									// coordinate type at whatever CtripMapLatLng sets by default.
									if ("WGS84".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.WGS84);
									} else if ("GCJ02".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.GCJ02);
									} else if ("BD09".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.BD09);
									}
									ctripMapLatLngList.add(ctripLatLng);
								}
							}
						}
					}
					// A polygon is drawn only when at least two valid points survived parsing;
					// with zero or one point the call is skipped silently and, unlike the polyline
					// methods, clearPreRoute then has no effect either.
					if (ctripMapLatLngList.size() > 1) {
						CMapPolygonExtParams polygonExtParams = new CMapPolygonExtParams();
						polygonExtParams.isDashLine = isDashLine;
						CRNMapView.this.drawPolygonWithExtParams(polygonId, ctripMapLatLngList, strokeColor, strokeWidth, fillColor, clearPreRoute, polygonExtParams);
					}
				}
			}
		};
		// Drawing is immediate only once the map has loaded; before that the work is queued with
		// registerExecutor, and because the parameters are captured as finals the queued call uses
		// the values from the time of the request.
		if (this.hasMapLoaded) {
			drawPolygonRunnable.execute();
		} else {
			registerExecutor(drawPolygonRunnable);
		}
	}

	/**
	 * Parses a JSON array of points and draws a single styled polyline, deferring the work until
	 * the map has loaded; the line carries no identifier or priority.
	 */
	public void drawPolylineForProxyView(final String lineCoordinateArray,
										 final String lineCoordinateType, final int lineColor,
										 final float lineWidth, final boolean isDashLine, final boolean clearPreRoute) {
		if (!PatchProxy.proxy(new Object[]{lineCoordinateArray, lineCoordinateType, new Integer(lineColor), new Float(lineWidth), new Byte(isDashLine ? (byte) 1 : (byte) 0), new Byte(clearPreRoute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37790, new Class[]{String.class, String.class, Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
			OnMapLoadedExecutor drawPolylineRunnable = new OnMapLoadedExecutor() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void execute() {
					if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37881, new Class[0]).isSupported) {
						ReadableArray mapPoints = MapConvertUtil.convertWritableArrayFromJsonSting(lineCoordinateArray);
						List<CtripMapLatLng> ctripMapLatLngList = new ArrayList<CtripMapLatLng>();
						// Unlike the other parsers here, this one checks neither mapPoints nor
						// each point for null before use, so an input that converts to no array
						// would throw at this size() call.
						if (mapPoints.size() > 0) {
							for (int i = 0; i < mapPoints.size(); i++) {
								if (mapPoints.getType(i) == ReadableType.Map) {
									ReadableMap point = mapPoints.getMap(i);
									if (point.hasKey("lat") && (point.hasKey("lon") || point.hasKey("lng"))) {
										CtripMapLatLng ctripLatLng = new CtripMapLatLng();
										ctripLatLng.setLatLng(point.getDouble("lat"), point.hasKey("lon") ? point.getDouble("lon") : point.getDouble("lng"));
										// Here only the per-point "type" key overrides
										// lineCoordinateType; "coordinatetype", which the polygon
										// method accepts, is ignored on lines.
										String type = point.hasKey("type") ? point.getString("type") : lineCoordinateType;
										if ("WGS84".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.WGS84);
										} else if ("GCJ02".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.GCJ02);
										} else if ("BD09".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.BD09);
										}
										ctripMapLatLngList.add(ctripLatLng);
									}
								}
							}
						}
						// Unlike the polygon path, a line is always built and drawn, even with
						// zero or one point, so clearPreRoute still takes effect when the
						// coordinates are empty.
						Line line = new Line();
						line.setPoints(ctripMapLatLngList);
						// Width is truncated toward zero, not rounded; for example 2.9f becomes 2
						// and any width below 1.0f becomes 0.
						line.setWidth((int) lineWidth);
						line.setLineColor(lineColor);
						line.setDash(isDashLine);
						CRNMapView.this.drawPolylinesWithIdentifyAndDisplayPriority(Collections.singletonList(line), clearPreRoute);
					}
				}
			};
			if (this.hasMapLoaded) {
				drawPolylineRunnable.execute();
			} else {
				registerExecutor(drawPolylineRunnable);
			}
		}
	}

	/**
	 * Draws a fixed-style line with an identifier and display priority, then registers its points
	 * for animation.
	 */
	public void drawPolylineWithAnimationAndLineIdDisplayPriorityForProxyView(
			final String lineCoordinateArray, final String lineCoordinateType,
			final int lineColor, final boolean clearPreRoute, final String lineIdentify,
			final int displayPriority) {
		if (!PatchProxy.proxy(new Object[]{lineCoordinateArray, lineCoordinateType, new Integer(lineColor), new Byte(clearPreRoute ? (byte) 1 : (byte) 0), lineIdentify, new Integer(displayPriority)}, this, changeQuickRedirect, false, 37795, new Class[]{String.class, String.class, Integer.TYPE, Boolean.TYPE, String.class, Integer.TYPE}).isSupported) {
			OnMapLoadedExecutor drawPolylineRunnable = new OnMapLoadedExecutor() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void execute() {
					if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37888, new Class[0]).isSupported) {
						ReadableArray mapPoints = MapConvertUtil.convertWritableArrayFromJsonSting(lineCoordinateArray);
						List<CtripMapLatLng> ctripMapLatLngList = new ArrayList<>();
						if (mapPoints != null && mapPoints.size() > 0) {
							for (int i = 0; i < mapPoints.size(); i++) {
								if (mapPoints.getType(i) == ReadableType.Map) {
									ReadableMap point = mapPoints.getMap(i);
									// A null array entry that is reported as a map would throw
									// here, since the point is not null-checked as it is in the
									// polygon parser.
									if (point.hasKey("lat") && (point.hasKey("lon") || point.hasKey("lng"))) {
										CtripMapLatLng ctripLatLng = new CtripMapLatLng();
										ctripLatLng.setLatLng(point.getDouble("lat"), point.hasKey("lon") ? point.getDouble("lon") : point.getDouble("lng"));
										String type = point.hasKey("type") ? point.getString("type") : lineCoordinateType;
										if ("WGS84".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.WGS84);
										} else if ("GCJ02".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.GCJ02);
										} else if ("BD09".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.BD09);
										}
										ctripMapLatLngList.add(ctripLatLng);
									}
								}
							}
						}
						Line ctripPolyline = new Line();
						ctripPolyline.setPoints(ctripMapLatLngList);
						// The identifier lets later calls find this line; a null identifier is
						// passed through as is.
						ctripPolyline.setIdentify(lineIdentify);
						// Display priority is passed straight through without range checks;
						// ordering among lines is left to
						// drawPolylinesWithIdentifyAndDisplayPriority.
						ctripPolyline.setPriority(displayPriority);
						// Animated lines always use a fixed width of 3 and are never dashed,
						// whatever the caller's styling.
						ctripPolyline.setWidth(3);
						ctripPolyline.setLineColor(lineColor);
						ctripPolyline.setDash(false);
						CRNMapView.this.drawPolylinesWithIdentifyAndDisplayPriority(Collections.singletonList(ctripPolyline), clearPreRoute);

						// Animation points are registered only after the line has been drawn, and
						// they use the same parsed list, so the animation follows exactly the
						// points that were kept.
						CRNMapView.this.registerPolylineAnimationPoints(ctripMapLatLngList);
					}
				}
			};
			if (this.hasMapLoaded) {
				drawPolylineRunnable.execute();
			} else {
				registerExecutor(drawPolylineRunnable);
			}
		}
	}

	/**
	 * Same as the priority variant above, but sets no display priority.
	 */
	public void drawPolylineWithAnimationAndLineIdForProxyView(final String lineCoordinateArray,
															   final String lineCoordinateType, final int lineColor,
															   final boolean clearPreRoute, final String lineIdentify) {
		if (!PatchProxy.proxy(new Object[]{lineCoordinateArray, lineCoordinateType, new Integer(lineColor), new Byte(clearPreRoute ? (byte) 1 : (byte) 0), lineIdentify}, this, changeQuickRedirect, false, 37794, new Class[]{String.class, String.class, Integer.TYPE, Boolean.TYPE, String.class}).isSupported) {
			OnMapLoadedExecutor drawPolylineRunnable = new OnMapLoadedExecutor() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void execute() {
					if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37887, new Class[0]).isSupported) {
						ReadableArray mapPoints = MapConvertUtil.convertWritableArrayFromJsonSting(lineCoordinateArray);
						List<CtripMapLatLng> ctripMapLatLngList = new ArrayList<CtripMapLatLng>();
						if (mapPoints != null && mapPoints.size() > 0) {
							for (int i = 0; i < mapPoints.size(); i++) {
								if (mapPoints.getType(i) == ReadableType.Map) {
									ReadableMap point = mapPoints.getMap(i);
									if (point.hasKey("lat") && (point.hasKey("lon") || point.hasKey("lng"))) {
										CtripMapLatLng ctripLatLng = new CtripMapLatLng();
										ctripLatLng.setLatLng(point.getDouble("lat"), point.hasKey("lon") ? point.getDouble("lon") : point.getDouble("lng"));
										String type = point.hasKey("type") ? point.getString("type") : lineCoordinateType;
										if ("WGS84".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.WGS84);
										} else if ("GCJ02".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.GCJ02);
										} else if ("BD09".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.BD09);
										}
										ctripMapLatLngList.add(ctripLatLng);
									}
								}
							}
						}
						Line ctripPolyline = new Line();
						ctripPolyline.setPoints(ctripMapLatLngList);
						ctripPolyline.setIdentify(lineIdentify);
						ctripPolyline.setWidth(3);
						ctripPolyline.setLineColor(lineColor);
						ctripPolyline.setDash(false);
						CRNMapView.this.drawPolylinesWithIdentifyAndDisplayPriority(Collections.singletonList(ctripPolyline), clearPreRoute);

						CRNMapView.this.registerPolylineAnimationPoints(ctripMapLatLngList);
					}
				}
			};
			if (this.hasMapLoaded) {
				drawPolylineRunnable.execute();
			} else {
				registerExecutor(drawPolylineRunnable);
			}
		}
	}

	/**
	 * Draws a fixed-style animated line with neither identifier nor priority.
	 */
	public void drawPolylineWithAnimationForProxyView(final String lineCoordinateArray,
													  final String lineCoordinateType, final int lineColor, final boolean clearPreRoute) {
		if (!PatchProxy.proxy(new Object[]{lineCoordinateArray, lineCoordinateType, new Integer(lineColor), new Byte(clearPreRoute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37793, new Class[]{String.class, String.class, Integer.TYPE, Boolean.TYPE}).isSupported) {
			OnMapLoadedExecutor drawPolylineRunnable = new OnMapLoadedExecutor() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void execute() {
					if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37886, new Class[0]).isSupported) {
						ReadableArray mapPoints = MapConvertUtil.convertWritableArrayFromJsonSting(lineCoordinateArray);
						List<CtripMapLatLng> ctripMapLatLngList = new ArrayList<CtripMapLatLng>();
						if (mapPoints != null && mapPoints.size() > 0) {
							for (int i = 0; i < mapPoints.size(); i++) {
								if (mapPoints.getType(i) == ReadableType.Map) {
									ReadableMap point = mapPoints.getMap(i);
									if (point.hasKey("lat") && (point.hasKey("lon") || point.hasKey("lng"))) {
										CtripMapLatLng ctripLatLng = new CtripMapLatLng();
										ctripLatLng.setLatLng(point.getDouble("lat"), point.hasKey("lon") ? point.getDouble("lon") : point.getDouble("lng"));
										String type = point.hasKey("type") ? point.getString("type") : lineCoordinateType;
										if ("WGS84".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.WGS84);
										} else if ("GCJ02".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.GCJ02);
										} else if ("BD09".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.BD09);
										}
										ctripMapLatLngList.add(ctripLatLng);
									}
								}
							}
						}
						// This variant sets no identifier or priority, so the line keeps whatever
						// defaults Line provides.
						Line ctripPolyline = new Line();
						ctripPolyline.setPoints(ctripMapLatLngList);
						ctripPolyline.setWidth(3);
						ctripPolyline.setLineColor(lineColor);
						ctripPolyline.setDash(false);
						CRNMapView.this.drawPolylinesWithIdentifyAndDisplayPriority(Collections.singletonList(ctripPolyline), clearPreRoute);

						CRNMapView.this.registerPolylineAnimationPoints(ctripMapLatLngList);
					}
				}
			};
			if (this.hasMapLoaded) {
				drawPolylineRunnable.execute();
			} else {
				registerExecutor(drawPolylineRunnable);
			}
		}
	}

	/**
	 * Draws a caller-styled, non-animated line with both an identifier and a display priority.
	 */
	public void drawPolylineWithLineIdAndDisplayPriorityForProxyView(final String lineCoordinateArray,
																	 final String lineCoordinateType, final int lineColor,
																	 final float lineWidth, final boolean isDashLine,
																	 final boolean clearPreRoute, final String lineIdentify,
																	 final int displayPriority) {

		if (PatchProxy.proxy(
				new Object[]{lineCoordinateArray, lineCoordinateType, new Integer(lineColor), new Float(lineWidth), new Byte(isDashLine ? (byte) 1 : (byte) 0), new Byte(clearPreRoute ? (byte) 1 : (byte) 0), lineIdentify, new Integer(
						displayPriority)}, this, changeQuickRedirect, false, 37792,
				new Class[]{String.class, String.class, Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE, String.class,
						Integer.TYPE}).isSupported) {
			return;
		}
		final OnMapLoadedExecutor drawPolylineRunnable = new OnMapLoadedExecutor() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void execute() {
				if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37885,
						new Class[0]).isSupported) {

					ReadableArray mapPoints = MapConvertUtil.convertWritableArrayFromJsonSting(lineCoordinateArray);
					List<CtripMapLatLng> ctripMapLatLngList = new ArrayList<CtripMapLatLng>();
					if (mapPoints != null && mapPoints.size() > 0) {
						for (int i = 0; i < mapPoints.size(); ++i) {
							if (mapPoints.getType(i) == ReadableType.Map) {
								ReadableMap point = mapPoints.getMap(i);
								if (point.hasKey("lat") && (point.hasKey("lon") || (point.hasKey("lng")))) {
									CtripMapLatLng ctripLatLng = new CtripMapLatLng();
									ctripLatLng.setLatLng(point.getDouble("lat"),
											point.hasKey("lon") ? point.getDouble("lon") : point.getDouble("lng"));
									String type = point.hasKey("type") ? point.getString("type") : lineCoordinateType;
									if ("WGS84".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.WGS84);
									} else if ("GCJ02".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.GCJ02);
									} else if ("BD09".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.BD09);
									}
									ctripMapLatLngList.add(ctripLatLng);
								}
							}
						}
					}
					Line ctripPolyline = new Line();
					ctripPolyline.setPoints(ctripMapLatLngList);
					ctripPolyline.setIdentify(lineIdentify);
					ctripPolyline.setPriority(displayPriority);
					// The float width is cast to int here as well, so fractional widths are lost;
					// for example 4.5f draws at 4.
					ctripPolyline.setWidth((int) lineWidth);
					ctripPolyline.setLineColor(lineColor);
					ctripPolyline.setDash(isDashLine);
					// This is called unqualified, which resolves to the enclosing view's method
					// because the executor type does not declare one of the same name.
					drawPolylinesWithIdentifyAndDisplayPriority(Collections.singletonList(ctripPolyline), clearPreRoute);
				}
			}
		};
		if (this.hasMapLoaded) {
			drawPolylineRunnable.execute();
		} else {
			registerExecutor(drawPolylineRunnable);
		}
	}

	/**
	 * Draws a caller-styled, non-animated line with an identifier but without a display priority.
	 */
	public void drawPolylineWithLineIdForProxyView(final String lineCoordinateArray,
												   final String lineCoordinateType, final int lineColor,
												   final float lineWidth, final boolean isDashLine,
												   final boolean clearPreRoute, final String lineIdentify) {

		if (PatchProxy.proxy(
				new Object[]{lineCoordinateArray, lineCoordinateType, new Integer(lineColor), new Float(lineWidth), new Byte(isDashLine ? (byte) 1 : (byte) 0), new Byte(clearPreRoute ? (byte) 1 : (byte) 0), lineIdentify}, this,
				changeQuickRedirect, false, 37791,
				new Class[]{String.class, String.class, Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported) {
			return;
		}
		final OnMapLoadedExecutor drawPolylineRunnable = new OnMapLoadedExecutor() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void execute() {
				if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37884, new Class[0]).isSupported) {

					ReadableArray mapPoints = MapConvertUtil.convertWritableArrayFromJsonSting(lineCoordinateArray);
					List<CtripMapLatLng> ctripMapLatLngList = new ArrayList<CtripMapLatLng>();
					if (mapPoints != null && mapPoints.size() > 0) {
						for (int i = 0; i < mapPoints.size(); ++i) {
							if (mapPoints.getType(i) == ReadableType.Map) {
								ReadableMap point = mapPoints.getMap(i);
								if (point.hasKey("lat") && (point.hasKey("lon") || (point.hasKey("lng")))) {
									CtripMapLatLng ctripLatLng = new CtripMapLatLng();
									ctripLatLng.setLatLng(point.getDouble("lat"),
											point.hasKey("lon") ? point.getDouble("lon") : point.getDouble("lng"));
									String type = point.hasKey("type") ? point.getString("type") : lineCoordinateType;
									if ("WGS84".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.WGS84);
									} else if ("GCJ02".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.GCJ02);
									} else if ("BD09".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.BD09);
									}
									ctripMapLatLngList.add(ctripLatLng);
								}
							}
						}
					}
					Line ctripPolyline = new Line();
					ctripPolyline.setPoints(ctripMapLatLngList);
					ctripPolyline.setIdentify(lineIdentify);
					ctripPolyline.setWidth((int) lineWidth);
					ctripPolyline.setLineColor(lineColor);
					ctripPolyline.setDash(isDashLine);
					// Identifier, width, colour and dash style all come from the caller; no
					// display priority is set, so Line's default applies.
					drawPolylinesWithIdentifyAndDisplayPriority(Collections.singletonList(ctripPolyline), clearPreRoute);
				}
			}
		};
		if (this.hasMapLoaded) {
			drawPolylineRunnable.execute();
		} else {
			registerExecutor(drawPolylineRunnable);
		}
	}

}
