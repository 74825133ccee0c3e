package ctrip.android.httpv2.converter;

import android.util.Pair;

import java.util.Map;

import ctrip.android.httpv2.CTSOAReponseBean;

/**
 * Turns response bytes into the target object and the SOA response status.
 */
public interface ICTHTTPResponseDeserializePolicy {
    /**
     * Pair.first is the target object and Pair.second is the SOA response status.
     */
    Pair<Object, CTSOAReponseBean> deserializeResponse(byte[] responseBytes, Map<String, String> headers, Class targetClazz) throws Exception;
}
