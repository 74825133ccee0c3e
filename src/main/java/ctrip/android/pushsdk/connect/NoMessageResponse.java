/*
 * Holds the acid from a svc 3 reply; a missing acid throws JSONException, which ProtocolHandler
 * wraps.
 */
package ctrip.android.pushsdk.connect;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class NoMessageResponse extends BasePackage {
    String acid;

    NoMessageResponse(JSONObject json) throws JSONException {
        super(3);
        AppMethodBeat.i(13188);
        this.acid = json.getString("acid");
        AppMethodBeat.o(13188);
    }
}
