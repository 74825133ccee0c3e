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

    @Override
    protected void innerStartLocating() {
        if (mMockCoordinate == null) {
            notifyLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate, "mock coordinate is null");
            return;
        }
        notifyCoordinateSuccess(mMockCoordinate.clone());
    }
}
