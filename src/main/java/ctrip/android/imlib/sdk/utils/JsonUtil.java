package ctrip.android.imlib.sdk.utils;

import org.json.JSONArray;

import java.util.Collection;

/**
 * JSON helpers of the IM SDK.
 */
public class JsonUtil {

    /** The strings as a JSON array text. */
    public static String toJson(Collection<String> values) {
        JSONArray array = new JSONArray();
        // A null collection gives "[]". Entries keep the collection's iteration order.
        if (values != null) {
            for (String value : values) {
                array.put(value);
            }
        }
        return array.toString();
    }
}
