/*
 * Retrofit converter that reads a response body as text, logs it, and deserializes it with Gson
 * into the declared type. A missing or whitespace-only body yields null, and any Gson failure
 * surfaces as a RetApiException with code 8196.
 */
package common.android.sender.retrofit2.converter;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;
import common.android.sender.retrofit2.utils.RetUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class RetGsonResponseBodyConverter<T extends IRetResponse> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    RetGsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    /**
     * If the type is exactly the JSONObject or JSONArray class, builds that object with org.json;
     * a JSONException there, or any other type, falls through to Gson.
     */
    private T getResponseBody(String json) {
        if (this.type instanceof Class) {
            if (((Class) this.type).equals(JSONObject.class)) {
                try {
                    return (T) new JSONObject(json);
                } catch (JSONException ex) {
                }
            }
            if (((Class) this.type).equals(JSONArray.class)) {
                try {
                    return (T) new JSONArray(json);
                } catch (JSONException ex) {
                }
            }
        }
        return gson.fromJson(json, this.type);
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String msg = null;
        if (value != null) {
            try {
                // A read failure is logged and rethrown, so the call fails.
                msg = value.string();
            } catch (Exception e) {
                Logger.d(e);
                throw e;
            } finally {
                // Runs whether or not reading succeeded, so the body's resources are released on
                // both paths.
                value.close();
            }
        }
        Logger.i(msg);
        // A null body leaves msg null, so both null and blank text end here with a null result.
        if (RetUtils.isNullOrWhiteSpace(msg)) {
            return null;
        }
        T retBase;
        try {
            retBase = gson.fromJson(msg, type);
        } catch (Exception e) {
            Logger.e(e.getMessage());
            throw new RetApiException("8196", "Json解析异常");
        }
        return retBase;
    }
}
