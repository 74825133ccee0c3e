/*
 * Turns AMap location results into the app's own success and failure callbacks. A lazily created
 * singleton sets the AMap privacy flags once. Each startLocating call builds a new
 * CTAMapLocationClient, starts it with an adapter listener and returns it. The adapter maps error
 * code 0 to a CTCoordinate2D success and other codes to a fail type. A null location, which the
 * client sends when its timeout fires, becomes a timeout failure.
 */
package ctrip.android.location.gaode;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCountryType;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationType;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;

/**
 * 高德定位
 */
public class CTAMapLocationManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String tag = "CTAMapLocationManager";

    /**
     * For the shared instance this runs once, when the holder class first loads, so both privacy
     * flags are set before startLocating can create any AMapLocationClient through it.
     */
    public CTAMapLocationManager() {
        AMapLocationClient.updatePrivacyShow(FoundationContextHolder.getApplication(), true, true);
        AMapLocationClient.updatePrivacyAgree(FoundationContextHolder.getApplication(), true);
    }

    /**
     * onLocationFail receives a null location when the request timed out, and the AMap result
     * otherwise.
     */
    @ProguardKeep
    public interface IGaoDeLocationListener {
        void onLocationSuccess(CTCoordinate2D coordinate2D, AMapLocation aMapLocation);

        void onLocationFail(CTLocation.CTLocationFailType failType, AMapLocation aMapLocation);
    }

    /**
     * INSTANCE is built the first time getInstance touches the holder, and JVM class
     * initialization ensures this happens only once across threads.
     */
    public static class CTAMapLocationManagerHolder {
        private static final CTAMapLocationManager INSTANCE = new CTAMapLocationManager();

        private CTAMapLocationManagerHolder() {
        }
    }

    public static CTAMapLocationManager getInstance() {
        return CTAMapLocationManagerHolder.INSTANCE;
    }

    /**
     * 开始定位
     *
     * @param gaodeLocationListener 定位结果监听
     */
    public CTAMapLocationClient startLocating(final IGaoDeLocationListener gaodeLocationListener, final long sequenceId, final CTLocationType curType,
                                              final int timeOutMillSec, final String bizType
    ) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gaodeLocationListener, new Long(sequenceId), curType, new Integer(timeOutMillSec), bizType}, this, changeQuickRedirect, false, 21819, new Class[]{IGaoDeLocationListener.class, Long.TYPE, CTLocationType.class, Integer.TYPE, String.class});
        if (proxyResult.isSupported) {
            return (CTAMapLocationClient) proxyResult.result;
        }
        // Each call gets a new client with its own handler and request state, so separate requests
        // never share a timeout or metric tags.
        CTAMapLocationClient client = new CTAMapLocationClient();
        client.setLocationType(curType);
        client.startLocate(new AMapLocationListener() {
                               public static ChangeQuickRedirect changeQuickRedirect;
                               @Override
                               public void onLocationChanged(AMapLocation gaodeLocation) {
                                   if(PatchProxy.proxy(new Object[]{gaodeLocation}, this, changeQuickRedirect, false, 21820, new Class[]{AMapLocation.class}).isSupported) {
                                       return;
                                   }
                                   if (gaodeLocation != null) {
                                       if (gaodeLocation.getErrorCode() == 0) {
                                           // Longitude is passed before latitude, with accuracy
                                           // third.
                                           CTCoordinate2D coordinate2D = new CTCoordinate2D(gaodeLocation.getLongitude(), gaodeLocation.getLatitude(), gaodeLocation.getAccuracy());
                                           coordinate2D.coordinateType = AMapUtils.AMapCoordTypeToCTCoordinateType(gaodeLocation);
                                           // For example, provider "lbs" with location type 5
                                           // gives "gaode_lbs_5".
                                           coordinate2D.provider = "gaode_" + gaodeLocation.getProvider() + "_" + gaodeLocation.getLocationType() + "";
                                           // The timestamp is the time this callback ran, not the
                                           // SDK's own location time.
                                           coordinate2D.setTimestampFromUpdate(System.currentTimeMillis());
                                           coordinate2D.setAltitude(gaodeLocation.getAltitude());
                                           // fromWhere follows countryType as it stands right
                                           // after construction: Domestic gives WHERE_IN_CN, and
                                           // any other value gives WHERE_OUT_CN.
                                           if (coordinate2D.countryType == CTCountryType.Domestic) {
                                               coordinate2D.fromWhere = CTCoordinate2D.WHERE.WHERE_IN_CN;
                                           } else {
                                               coordinate2D.fromWhere = CTCoordinate2D.WHERE.WHERE_OUT_CN;
                                           }
                                           if (gaodeLocationListener != null) {
                                               gaodeLocationListener.onLocationSuccess(coordinate2D, gaodeLocation);
                                           }
                                       } else if (gaodeLocationListener != null) {
                                           // Same mapping as the client's fail metric: 12 gives
                                           // NotEnabled, 7 gives KeyError, and any other non-zero
                                           // code stays Coordinate.
                                           CTLocation.CTLocationFailType failType = CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate;
                                           if (gaodeLocation.getErrorCode() == 12) {
                                               failType = CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled;
                                           } else if (gaodeLocation.getErrorCode() == 7) {
                                               failType = CTLocation.CTLocationFailType.CTLocationFailTypeKeyError;
                                           }
                                           gaodeLocationListener.onLocationFail(failType, gaodeLocation);
                                       }
                                   } else {
                                       //超时
                                       if (gaodeLocationListener != null) {
                                           // Any null location, including the one the client sends
                                           // when its timeout fires, is reported as a timeout
                                           // failure with no location.
                                           gaodeLocationListener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeTimeout, null);
                                       }
                                   }
                               }
                           }
                , sequenceId, timeOutMillSec, bizType);
        // Calling stopLocate on the returned client stops the SDK request but leaves the posted
        // timeout in place, which still reports a timeout failure when it fires.
        return client;
    }

}
