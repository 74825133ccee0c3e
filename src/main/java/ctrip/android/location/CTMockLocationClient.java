package ctrip.android.location;

import android.content.Context;

/**
 * A request answered with a given coordinate (the system mock location or the in-app mock coordinate).
 */
public class CTMockLocationClient extends CTBaseLocationClient {

    private final CTCoordinate2D mMockCoordinate;

    public CTMockLocationClient(Context context, CTCoordinate2D mockCoordinate) {
        super(context);
        this.mMockCoordinate = mockCoordinate;
    }

    /** The mock coordinate always answers: a cached fix never stands in for it. */
    @Override
    public void startLocating(String bizType, int timeout, boolean canUseCache, boolean needCtripCity,
                              CTLocationListener locationListener, CTLocationType locationType) {
        // canUseCache is forced to false whatever the caller passes.
        super.startLocating(bizType, timeout, false, needCtripCity, locationListener, locationType);
    }

    @Override
    protected void innerStartLocating() {
        if (mMockCoordinate == null) {
            // A client built with a null coordinate fails every request instead of answering.
            notifyLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate, "mock coordinate is null");
            return;
        }
        // Each answer gets its own copy, so listeners cannot alter the kept mock coordinate.
        notifyCoordinateSuccess(mMockCoordinate.clone());
    }
}
