package ctrip.android.location;

import android.content.Context;

import ctrip.android.location.baidu.CTSimpleBDLocationClient;

/**
 * A request answered by the Baidu location SDK (through CTSimpleBDLocationClient, in gcj02); fails at once while
 * CTLocationManager.setForceBDFail(true) is on.
 */
public class CTBDLocationClient extends CTBaseLocationClient {

    private CTSimpleBDLocationClient mBDClient;

    public CTBDLocationClient(Context context) {
        super(context);
    }

    @Override
    protected void innerStartLocating() {
        // The fail comes before any Baidu client exists, so a later innerStopLocating finds
        // nothing to stop. The fail still clears the timeout and tells the listeners.
        if (CTLocationManager.forceBDFail()) {
            notifyLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate, "force bd fail");
            return;
        }
        mBDClient = new CTSimpleBDLocationClient(mContext);
        // The sequence id must be set before start, since it is passed on here. Address and city
        // are looked up by the base class, not by this listener.
        mBDClient.startLocating(mBizType, mTimeout, mSequenceId, new CTLocationListener() {
            @Override
            public void onCoordinateSuccess(CTCoordinate2D coordinate) {
                notifyCoordinateSuccess(coordinate);
            }

            @Override
            public void onLocationFail(CTLocation.CTLocationFailType failType) {
                // The Baidu fail type is passed through; only the detail text is fixed.
                notifyLocationFail(failType, "baidu location fail");
            }
        });
    }

    @Override
    protected void innerStopLocating() {
        if (mBDClient != null) {
            mBDClient.stopLocating();
            // Cleared, so a second stop does nothing and each start creates a fresh client.
            mBDClient = null;
        }
    }
}
