/*
 * Holds the server's login reply, decoded by ProtocolHandler for svc 2.
 */
package ctrip.android.pushsdk.connect;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponse extends BasePackage {
    String acid;
    int cacheBodyExpire;
    int cacheIdExpire;
    int keepAliveIntelval;

    /**
     * acid is required and a missing one throws JSONException; alive, cacheIdExpire and
     * cacheBodyExpire are optional and stay 0 when absent.
     */
    LoginResponse(JSONObject json) throws JSONException {
        super(2);
        AppMethodBeat.i(13072);
        this.acid = json.getString("acid");
        if (json.has("alive")) {
            this.keepAliveIntelval = json.getInt("alive");
        }
        if (json.has("cacheIdExpire")) {
            this.cacheIdExpire = json.getInt("cacheIdExpire");
        }
        if (json.has("cacheBodyExpire")) {
            this.cacheBodyExpire = json.getInt("cacheBodyExpire");
        }
        AppMethodBeat.o(13072);
    }
}
