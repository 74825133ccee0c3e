package ctrip.android.map.navigation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Navigation hands coordinates to the map apps in their own systems: the conversions it rests on. */
public class GeoConvertCoreTest {

    @Test
    public void baiduAndMarsCoordinatesConvertBothWays() {
        // Tian'anmen in BD09 lies about 600 m north-east of its GCJ02 position.
        SimpleLatLng gcj = GeoConvertCore.bd09ToGcj02_net(39.915, 116.404);
        // A tolerance of 1e-4 degrees is about 11 m of latitude, so the forward conversion is held
        // only to that.
        assertEquals(39.9087, gcj.getLatitude(), 1e-4);
        assertEquals(116.3976, gcj.getLongitude(), 1e-4);

        SimpleLatLng back = GeoConvertCore.gcj02ToBd09_net(gcj.getLatitude(), gcj.getLongitude());
        // Converting back must land within 1e-5 degrees, about a metre, of the starting point, a
        // tighter bound than the forward check.
        assertEquals(39.915, back.getLatitude(), 1e-5);
        assertEquals(116.404, back.getLongitude(), 1e-5);

        // WGS84 -> GCJ02 adds the offset that GCJ02 -> WGS84 takes away again, to within a few metres.
        SimpleLatLng mars = GeoConvertCore.wgs84ToGcj02_net(31.2304, 121.4737);
        SimpleLatLng wgs = GeoConvertCore.gcj02ToWgs84_net(mars.getLatitude(), mars.getLongitude());
        assertEquals(31.2304, wgs.getLatitude(), 5e-5);
        assertEquals(121.4737, wgs.getLongitude(), 5e-5);
    }
}
