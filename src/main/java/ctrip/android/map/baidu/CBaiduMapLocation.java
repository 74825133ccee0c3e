/*
 * Shows and tracks the device's own position on a Baidu map, combining location fixes with compass
 * heading. The class listens to three sources: clicks, which configure and start the location
 * client; location callbacks, which store the latest coordinates and accuracy; and orientation
 * sensor events, which store the heading. Both data paths push a combined MyLocationData to the
 * map. The first fix after construction or after a click is reported once to the optional callback
 * in BD09 coordinates and recenters the map. Sensor listening starts in either constructor, and
 * stopLocation tears down the client, the listener and the sensor together.
 */
package ctrip.android.map.baidu;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.R;
import ctrip.foundation.util.LogUtil;
import ctrip.geo.convert.GeoType;

@Deprecated
public class CBaiduMapLocation implements SensorEventListener, View.OnClickListener, BDLocationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private SensorManager mSensorManager;

    /**
     * Azimuth from the previous sensor event, used to ignore changes of one degree or less.
     */
    private double mLastSensorX = 0;

    // 定位相关
    private boolean mFirstLocate;
    /**
     * Accuracy radius of the latest fix, resent with each heading update so the map keeps its
     * accuracy circle.
     */
    private float mCurrentAccracy;
    /**
     * Heading in whole degrees, truncated from the sensor azimuth, so 87.9 becomes 87.
     */
    private int mCurrentDirection = 0;
    /**
     * Last received coordinates in the bd09ll system requested by onClick; they stay 0 until a fix
     * arrives, so heading updates before then send 0,0.
     */
    private double mCurrentLat;
    private double mCurrentLng;
    private BitmapDescriptor mCurrentMarker;
    /**
     * Set only by the callback-based constructor; the map-based one leaves it null, and the report
     * is then skipped.
     */
    private OnMyLocationCallback mLocationCallback;

    /**
     * 设置地图显示
     *
     * @param baiduMap
     */
    public CBaiduMapLocation(@NonNull Context context, @NonNull BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
        mFirstLocate = true;
        // Turns on the my-location layer so setMyLocationData calls have something to draw;
        // stopLocation turns it off again.
        mBaiduMap.setMyLocationEnabled(true);
        // 设置当前本地位置显示样式
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.cmap_marker_location);
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                true, mCurrentMarker));
        // If creating the client throws, the error is logged and mLocationClient stays null, so
        // onClick and stopLocation skip all client work and no fixes arrive.
        try {
            mLocationClient = new LocationClient(context);
        } catch (Exception e) {
            LogUtil.e("CBaiduMapLocation", "CBaiduMapLocation exception", e);
        }
        if (mLocationClient != null) {
            mLocationClient.registerLocationListener(this);
        }

        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Heading tracking begins right away, but location fixes only begin once onClick starts
        // the client.
        startSensorService();
    }

    /**
     * 设置地图动画移动至中心
     */
    private void animateMapToMyLocation(LatLng latLng, float zoomLevel) {
        if (PatchProxy.proxy(new Object[]{latLng, new Float(zoomLevel)}, this, changeQuickRedirect, false, 25366, new Class[]{LatLng.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (latLng == null || mBaiduMap == null) {
            return;
        }

        float maxZoomLevel = mBaiduMap.getMaxZoomLevel();
        float minZoomLevel = mBaiduMap.getMinZoomLevel();
        // Zoom levels outside the map's allowed range fall back to 18: with a range of 4 to 21, a
        // zoom of 25 becomes 18 while 15 is kept.
        if (zoomLevel > maxZoomLevel || zoomLevel < minZoomLevel) {
            zoomLevel = 18;
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(zoomLevel);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // Clearing the flag here as well keeps later fixes from recentering the map again.
        mFirstLocate = false;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25364, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // If the client failed to construct, clicks have no effect.
        if (mLocationClient == null) {
            return;
        }
        // Re-arming the flag makes the next fix report to the callback and recenter the map, so
        // each click recenters once.
        mFirstLocate = true;
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Asks for a fix every 1000 ms; the client keeps running until stopLocation.
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 25365, new Class[]{BDLocation.class}, Void.TYPE).isSupported) {
            return;
        }

        if (location == null) {
            return;
        }

        // The stored position is updated on every fix, even with no map attached, so heading
        // updates can reuse it.
        mCurrentLat = location.getLatitude();
        mCurrentLng = location.getLongitude();
        mCurrentAccracy = location.getRadius();

        if (mBaiduMap != null) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    .direction(mCurrentDirection)
                    .latitude(mCurrentLat)
                    .longitude(mCurrentLng).build();
            mBaiduMap.setMyLocationData(locData);
        }

        // Only the first fix after construction or after a click goes further; later fixes just
        // move the marker.
        if (mFirstLocate) {
            mFirstLocate = false;

            // 回调定位
            if (mLocationCallback != null) {
                CtripMapLatLng ll = new CtripMapLatLng();
                ll.setLatLng(mCurrentLat, mCurrentLng);
                // The coordinates come from the bd09ll client setting, hence the BD09 tag.
                ll.setCoordinateType(GeoType.BD09);
                mLocationCallback.getMyLocation(ll);
            }

            if (mBaiduMap != null) {
                // 移动至中点
                LatLng position = new LatLng(mCurrentLat, mCurrentLng);
                // Passing the current zoom keeps the user's zoom unless it lies outside the
                // allowed range.
                animateMapToMyLocation(position, mBaiduMap.getMapStatus().zoom);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 25363, new Class[]{SensorEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // For the orientation sensor, DATA_X holds the azimuth in degrees.
        double x = event.values[SensorManager.DATA_X];
        // A new heading is pushed only when it moved more than one degree since the previous
        // event: 10.0 after 8.5 triggers, 10.0 after 9.5 does not. mLastSensorX is updated either
        // way.
        if (Math.abs(x - mLastSensorX) > 1.0) {
            mCurrentDirection = (int) x;
            if (mBaiduMap != null) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(mCurrentAccracy)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mCurrentDirection)
                        .latitude(mCurrentLat)
                        .longitude(mCurrentLng).build();
                mBaiduMap.setMyLocationData(locData);
            }
        }
        mLastSensorX = x;
    }

    public void startSensorService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25361, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 注册传感器
        if (mSensorManager != null) {
            // Both the sensor lookup and the registration go through the privacy-checked hooks; if
            // registration is refused, no events arrive and the heading stays 0.
            CBaiduMapLocationHooks.registerListenerHook(mSensorManager, this, CBaiduMapLocationHooks.getDefaultSensorHook(mSensorManager, Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stopLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25367, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The location client is stopped here and this listener is unregistered.
        if (mBaiduMap != null) {
            // Also hides the my-location marker layer.
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(this);
        }
        // Heading updates stop too; startSensorService can register the listener again later.
        stopSensorService();
    }

    public void stopSensorService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25362, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Unregistering without naming a sensor removes this listener from every sensor it was
        // registered for.
        if (mSensorManager != null) {
            // 取消注册传感器监听
            mSensorManager.unregisterListener(this);
        }
    }

    /**
     * 地图快速使用，是否首次定位等默认实现
     *
     * @param context       上下文对象
     * @param locationState 地图定位扩展实现类，当定位完毕后调用
     */
    public CBaiduMapLocation(@NonNull Context context, OnMyLocationCallback locationState) {
        // No map is attached here, so fixes only update the fields and fire the callback; the
        // display paths are skipped by their null checks.
        mFirstLocate = true;
        try {
            mLocationClient = new LocationClient(context);
        } catch (Exception e) {
            LogUtil.e("CBaiduMapLocation", "CBaiduMapLocation exception", e);
        }
        if (mLocationClient != null) {
            mLocationClient.registerLocationListener(this);
        }
        this.mLocationCallback = locationState;

        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        startSensorService();
    }

    /**
     * Receives one position per first fix, tagged as BD09.
     */
    public interface OnMyLocationCallback {
        public void getMyLocation(CtripMapLatLng location);
    }

}
