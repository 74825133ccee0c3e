package ctrip.android.httpv2;

import org.json.JSONException;

/**
 * Answer of a request sent through CTHTTPClient: exactly one of the two methods is called.
 */
public interface CTHTTPCallback<M> {

    /**
     * Exceptions thrown here are logged by the executor and not turned into an onError call.
     */
    void onResponse(CTHTTPResponse<M> response) throws JSONException;

    void onError(CTHTTPError<M> error);
}
