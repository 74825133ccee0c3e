package ctrip.business.crn.newmap.util;

import com.facebook.react.bridge.ReadableArray;

import org.json.JSONArray;
import org.json.JSONException;


/** Conversions between the CRN map's JSON strings and React Native values. */
public class RNConvertUtil {

    /**
     * The JS prop an event is registered under: a "topXxx" native name becomes "onXxx", any
     * other name is the prop name itself.
     */
    public static String convertEventName(String eventName) {
        // The length check leaves a bare "top" as it is: "topPress" gives "onPress", but "top"
        // stays "top".
        if (eventName != null && eventName.startsWith("top") && eventName.length() > 3) {
            return "on" + eventName.substring(3);
        }
        return eventName;
    }

    /** A JSON array string as a React Native array. */
    public static ReadableArray convertJsonToArray(String json) throws JSONException {
        // Fully qualified because the calendar helper has this class's simple name. A string that
        // is not a JSON array throws JSONException.
        return ctrip.base.ui.ctcalendar.util.RNConvertUtil.jsonArrayToWritableArray(new JSONArray(json));
    }
}
