package ctrip.android.httpv2.converter;

import java.util.Map;

import okhttp3.MediaType;

/**
 * Chooses the serializer for a request body and the deserializer for a response.
 */
public interface ICTHTTPConvertProvider {

    ICTHTTPRequestSerializePolicy serializer(Object requestObj, MediaType mediaType);

    /**
     * The body and headers are passed too, so the choice can depend on the response itself.
     */
    ICTHTTPResponseDeserializePolicy deserializer(byte[] responseBody, Map<String, String> responseHeaders, Class targetClazz);
}
