package ctrip.android.location.continuous;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocation;

import java.util.Map;

/** Receives each result of a continuous location: a fix, or a failure with its code, message and details. */
public interface IContinuousLocationListener {
    void onCoordinateSuccess(CTCoordinate2D coordinate2D);

    /**
     * locationInfo carries details of the failed attempt as strings keyed by name.
     */
    void onLocationFail(CTLocation.CTLocationFailType type, String errorCode, String errorMessage, Map<String, String> locationInfo);
}
