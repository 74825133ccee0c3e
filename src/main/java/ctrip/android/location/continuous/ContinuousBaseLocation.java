/*
 * Base class for continuous location clients: start and stop do nothing here and are overridden by
 * provider subclasses. It holds the single listener, the isLocating flag the manager checks before
 * starting, the context and the last good coordinate. A success callback caches the coordinate
 * before forwarding it, while a failure is forwarded without touching the cache.
 * getCachedContinueCoordinate2D returns that cached coordinate unless it is older than the
 * manager's configured valid time.
 */
package ctrip.android.location.continuous;

import android.content.Context;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationUtil;

import java.util.Map;

public class ContinuousBaseLocation {
    private final static String tag = "ContinuousBaseLocation";
    /**
     * Only one listener is held; setting another replaces the previous one.
     */
    protected IContinuousLocationListener mLocationListener;
    protected boolean isLocating =false;
    protected Context mContext;
    protected CTCoordinate2D cachedCoordinate2D = null;

    /**
     * start
     */
    public void startContinuousLocation() {
    }

    /**
     * stop
     */
    public void stopContinuousLocation() {

    }

    /**
     * status
     * @return
     */
    public boolean isLocating() {
        return isLocating;
    }


    /**
     * set listener
     * @param listener
     */
    public void setLocationListener(IContinuousLocationListener listener) {

        mLocationListener = listener;
    }

    /**
     * location success, cache the coordinate and call back
     * @param coordinate2D
     */
    public void locationSuccessCallback(CTCoordinate2D coordinate2D) {
        // Cached before notifying, so a listener that reads getCachedContinueCoordinate2D sees
        // this coordinate.
        cachedCoordinate2D = coordinate2D;
        if (mLocationListener != null) {
            mLocationListener.onCoordinateSuccess(coordinate2D);
        }
    }

    /**
     * call back when location failed
     * @param type
     * @param errorCode
     * @param errorMsg
     * @param locationInfo
     */
    public void locationFailCallback(CTLocation.CTLocationFailType type, String errorCode, String errorMsg, Map<String, String> locationInfo) {
        if (mLocationListener != null) {
            mLocationListener.onLocationFail(type, errorCode, errorMsg, locationInfo);
        }
    }

    public CTCoordinate2D getCachedContinueCoordinate2D() {
        // Reads the window from the singleton manager, 300000 ms by default or the remote config
        // value.
        long validTime = CTContinuousLocationManager.getInstance(mContext).getConfigCacheValidTime();
        if (cachedCoordinate2D != null) {//if the cache coordinate2D already timeout
            // An expired coordinate yields null but stays cached until the next successful fix
            // replaces it.
            if (CTLocationUtil.checkOverdue(cachedCoordinate2D.getTimestampFromUpdate(), validTime)) {
                return null;
            }
        }
        return cachedCoordinate2D;
    }

}
