package ctrip.business.crn.newmap;

import android.app.Activity;
import android.view.View;

import com.ctrip.minotro.aphone.Screens;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapProps;
import ctrip.android.map.model.MapType;
import ctrip.android.reactnative.CRNConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A page's proxy map (the CRNMapProxyView component): the commands its JS sends reach the map. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CRNMapProxyViewTest {

    @Test
    public void aCommandFromThePageReachesTheMap() {
        Activity page = Screens.start();
        ReactApplicationContext context = new ReactApplicationContext(page);
        CRNMapProxyViewManager manager = (CRNMapProxyViewManager) CRNConfig.getContextConfig().getExtViewManagers(context).stream()
                .filter(m -> "CRNMapProxyView".equals(m.getName())).findFirst().get();
        CRNMapView map = manager.createViewInstance(new ThemedReactContext(context, page));
        map.onMapLoadedSuccess(); // as the map SDK reports a loaded map; the stand-in loads none
        WritableArray args = Arguments.createArray();
        args.pushString("{\"identify\":\"hotel\",\"coordinate\":{\"latitude\":31.2304,\"longitude\":121.4737,\"type\":\"GCJ02\"}}");
        manager.receiveCommand(map, "addMapAnnotationForProxyView", args);
        assertTrue(map.getAnnotationRecords().containsKey("hotel"));
    }

    @Test
    public void switchingBackToBaiduShowsTheMapInUse() {
        Activity page = Screens.start();
        CRNMapView map = new CRNMapView(new ThemedReactContext(new ReactApplicationContext(page), page));
        map.initMap(new CMapProps(), MapType.BAIDU, false);
        map.switchMap(MapType.GOOGLE.getValue());
        map.switchMap(MapType.BAIDU.getValue());
        assertSame(map, ((View) map.getMapView()).getParent());
    }

    @Test
    public void aCircleFromThePageKeepsItsRadius() {
        Activity page = Screens.start();
        ReactApplicationContext context = new ReactApplicationContext(page);
        CRNMapProxyViewManager manager = (CRNMapProxyViewManager) CRNConfig.getContextConfig().getExtViewManagers(context).stream()
                .filter(m -> "CRNMapProxyView".equals(m.getName())).findFirst().get();
        CRNMapView map = manager.createViewInstance(new ThemedReactContext(context, page));
        WritableArray args = Arguments.createArray();
        args.pushString("area");
        args.pushString("{\"lat\":31.2304,\"lon\":121.4737,\"type\":\"GCJ02\"}");
        args.pushDouble(500);
        args.pushInt(0xFF3366FF);
        args.pushInt(0x333366FF);
        args.pushInt(2);
        manager.receiveCommand(map, "drawCircleForProxyView", args);
        Map<String, Object> circles = ReflectionHelpers.getField(map.getMapView(), "mCircles");
        assertEquals(500, (int) ReflectionHelpers.getField(circles.get("area"), "radius"));
    }

    @Test
    public void aCardWithCalloutOnIndexIsShownAsThatAnnotationsCallout() {
        Activity page = Screens.start();
        ReactApplicationContext context = new ReactApplicationContext(page);
        CRNMapViewManager manager = (CRNMapViewManager) CRNConfig.getContextConfig().getExtViewManagers(context).stream()
                .filter(m -> "CRNMapViewV3".equals(m.getName())).findFirst().get();
        CRNMapView map = manager.createViewInstance(new ThemedReactContext(context, page));
        map.onMapLoadedSuccess();
        manager.setShownAnnotationList(map, "[{\"identify\":\"hotel\",\"type\":\"icon\",\"coordinate\":{\"latitude\":31.2304,\"longitude\":121.4737,\"type\":\"GCJ02\"}},"
                + "{\"identify\":\"price\",\"type\":\"card\",\"title\":\"328\",\"calloutOnIndex\":0,\"coordinate\":{\"latitude\":31.2304,\"longitude\":121.4737,\"type\":\"GCJ02\"}}]");
        CMapMarker hotel = map.getAllAnnotations().stream().filter(m -> !m.isBubble).findFirst().get();
        assertNotNull(hotel.getBubble());
        assertEquals("328", hotel.getBubble().getParamsModel().mTitle);
    }
}
