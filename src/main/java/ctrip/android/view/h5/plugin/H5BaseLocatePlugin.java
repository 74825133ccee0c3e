package ctrip.android.view.h5.plugin;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.android.view.h5.view.H5WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the locate plugin of the H5 container, added to the page under "Locate_a"; also gives
 * the last cached location to native callers.
 */
public class H5BaseLocatePlugin extends H5Plugin {

    public H5BaseLocatePlugin() {
        // TAG is an H5Plugin instance field, so every constructor sets it.
        TAG = "Locate_a";
    }

    public H5BaseLocatePlugin(H5WebView webView) {
        super(webView);
        TAG = "Locate_a";
    }

    public H5BaseLocatePlugin(H5Fragment fragment) {
        super(fragment);
        TAG = "Locate_a";
    }

    /**
     * The cached location: "coordinate" (latitude, longitude, accuracy), "geoAddress" and
     * "ctripCity" as far as they are cached; null when nothing is.
     */
    public static JSONObject getCachedLocationData() {
        CTCoordinate2D coordinate = CTLocationUtil.getCachedCoordinate();
        CTGeoAddress geoAddress = CTLocationUtil.getCachedGeoAddress();
        CTCtripCity ctripCity = CTLocationUtil.getCachedCtripCity();
        // Returns null rather than an empty object, so callers can tell "nothing cached" apart
        // from a partial location.
        if (coordinate == null && geoAddress == null && ctripCity == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        // A JSON failure keeps the parts put before it and skips the rest.
        try {
            if (coordinate != null) {
                JSONObject coordinateJson = new JSONObject();
                coordinateJson.put("latitude", coordinate.latitude);
                coordinateJson.put("longitude", coordinate.longitude);
                coordinateJson.put("accuracy", coordinate.accuracy);
                result.put("coordinate", coordinateJson);
            }
            if (geoAddress != null) {
                result.put("geoAddress", geoAddress.toJSONObjectForHybrid());
            }
            if (ctripCity != null) {
                result.put("ctripCity", ctripCity.toJSONObjectForHybrid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
