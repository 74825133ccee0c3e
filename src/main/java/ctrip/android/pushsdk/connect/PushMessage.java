/*
 * Holds one pushed message, decoded by ProtocolHandler for svc 6.
 */
package ctrip.android.pushsdk.connect;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage extends BasePackage {
    String acid;
    String body;
    String expired;
    String extension;
    String mid;
    String title;

    /**
     * acid, mid, expired and body are required, and a missing one throws JSONException; title and
     * ext are optional and stay null when absent.
     */
    PushMessage(JSONObject json) throws JSONException {
        super(6);
        AppMethodBeat.i(13218);
        this.acid = json.getString("acid");
        this.mid = json.getString("mid");
        this.expired = json.getString("expired");
        this.body = json.getString("body");
        if (json.has("title")) {
            this.title = json.getString("title");
        }
        if (json.has("ext")) {
            this.extension = json.getString("ext");
        }
        AppMethodBeat.o(13218);
    }
}
