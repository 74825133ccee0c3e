/*
 * Supplies the HTTP layer with request serializers and response deserializers, chosen per call by
 * the request object's type or the target class. Byte-array requests pass through unchanged,
 * org.json objects are sent as UTF-8 text, and every other request goes through Gson. Byte-array
 * targets get the raw body, org.json targets get a parsed JSONObject, and all other targets go
 * through Gson. Each deserializer returns a Pair of data and the ResponseStatus block read into a
 * CTSOAReponseBean. getInstance returns one shared instance, built on first use through a nested
 * holder class.
 */
package com.ctrip.minotro.common.network;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import com.Hotel.MinoTro.sender.model.IRawJsonPreservable;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import common.android.sender.retrofit2.RetJsonFactory;

import ctrip.android.http.BaseHTTPResponse;
import ctrip.android.httpv2.CTSOAReponseBean;
import ctrip.android.httpv2.converter.ICTHTTPConvertProvider;
import ctrip.android.httpv2.converter.ICTHTTPRequestSerializePolicy;
import ctrip.android.httpv2.converter.ICTHTTPResponseDeserializePolicy;
import ctrip.android.pkg.PackageListRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONObject;

public class MyCTHTTPConverProvider implements ICTHTTPConvertProvider {

    public static MyCTHTTPConverProvider getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The anonymous policies read this field when they are invoked, not when they are built, so
     * assigning it at the end of the constructor still takes effect for them.
     */
    public Gson gson;

    public ICTHTTPRequestSerializePolicy jsonSerializer;

    public ICTHTTPRequestSerializePolicy gsonSerializer;

    public ICTHTTPRequestSerializePolicy orgJsonSerializer;

    public ICTHTTPRequestSerializePolicy bytesSerializer;

    public ICTHTTPResponseDeserializePolicy bytesDeserializer;

    public ICTHTTPResponseDeserializePolicy jsonDeserializer;

    public ICTHTTPResponseDeserializePolicy gsonDeserializer;

    public ICTHTTPResponseDeserializePolicy orgJsonDeserializer;

    public MyCTHTTPConverProvider() {
        jsonSerializer = new ICTHTTPRequestSerializePolicy() {
            @Override
            public byte[] serializeRequest(Object requestObj, MediaType mediaType) {
                byte[] bytes = JSON.toJSONBytes(requestObj);
                return bytes;
            }
        };
        gsonSerializer = new ICTHTTPRequestSerializePolicy() {
            @Override
            public byte[] serializeRequest(Object requestObj, MediaType mediaType) {
                String asJson = gson.toJson(requestObj);
                // getBytes() with no charset uses the platform default, which on Android is UTF-8.
                byte[] bytes = asJson.getBytes();
                return bytes;
            }
        };
        orgJsonSerializer = new ICTHTTPRequestSerializePolicy() {
            @Override
            public byte[] serializeRequest(Object requestObj, MediaType mediaType) {
                try {
                    // Precondition: requestObj is an org.json.JSONObject; serializer selects this
                    // policy only for such objects, otherwise the cast throws ClassCastException.
                    byte[] bytes = ((org.json.JSONObject)requestObj).toString().getBytes("utf-8");
                    return bytes;
                } catch (UnsupportedEncodingException e) {
                    // The checked encoding exception is rewrapped as an unchecked one, since
                    // serializeRequest declares none.
                    IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Error when serialize request for org json:" + e.getMessage(), e);
                    throw illegalArgumentException;
                }
            }
        };
        bytesSerializer = new ICTHTTPRequestSerializePolicy() {
            @Override
            public byte[] serializeRequest(Object requestObj, MediaType mediaType) {
                // Precondition: requestObj is a byte[]; the same array is returned as the body.
                return (byte[])requestObj;
            }
        };
        bytesDeserializer = new ICTHTTPResponseDeserializePolicy() {
            @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
            @Override
            public Pair<Object, CTSOAReponseBean> deserializeResponse(byte[] responseBytes, Map<String, String> headers, Class targetClazz) throws Exception {
                // The raw bytes are the data and the status is null, so byte targets never get a
                // ResponseStatus.
                Pair pair = new Pair(responseBytes, null);
                return pair;
            }
        };
        jsonDeserializer = new ICTHTTPResponseDeserializePolicy() {
            @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
            @Override
            public Pair<Object, CTSOAReponseBean> deserializeResponse(byte[] responseBytes, Map<String, String> headers, Class targetClazz) throws Exception {
                com.alibaba.fastjson.JSONObject jSONObject = JSON.parseObject(new String(responseBytes));
                // A null parse result becomes an empty object, so the status lookup below yields
                // null instead of throwing.
                if (jSONObject == null) {
                    jSONObject = new com.alibaba.fastjson.JSONObject();
                }
                CTSOAReponseBean cTSOAReponseBean = jSONObject.getObject("ResponseStatus", CTSOAReponseBean.class);
                Object data = jSONObject;
                // The data stays the parsed JSONObject when the target is JSONObject or null;
                // otherwise the tree is serialized back to text and parsed into the target class.
                if (targetClazz != com.alibaba.fastjson.JSONObject.class) {
                    if (targetClazz != null) {
                        data = JSON.parseObject(jSONObject.toJSONString(), targetClazz);
                    }
                }
                Pair pair = new Pair(data, cTSOAReponseBean);
                return pair;
            }
        };
        gsonDeserializer = new ICTHTTPResponseDeserializePolicy() {
            @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
            @Override
            public Pair<Object, CTSOAReponseBean> deserializeResponse(byte[] responseBytes, Map<String, String> headers, Class targetClazz) throws Exception {
                String strResp = new String(responseBytes);
                // A body whose top level is not a JSON object makes getAsJsonObject throw, and
                // that exception leaves this method.
                JsonObject jsonObject = new JsonParser().parse(strResp).getAsJsonObject();
                if (jsonObject == null) {
                    jsonObject = new JsonObject();
                }
                JsonElement cTSOAReponseBeanElement = jsonObject.get("ResponseStatus");

                // 先公共处理返回值
                CTSOAReponseBean cTSOAReponseBean = gson.fromJson(cTSOAReponseBeanElement, CTSOAReponseBean.class);
                Object data = jsonObject;
                // 具体的业务的反序列化
                if (targetClazz != JsonObject.class) {
                    if (targetClazz != null) {
                        // Reset so that a failed Gson parse for any class other than the two below
                        // yields null data rather than the raw JsonObject.
                        data = null;
                        try {
                            // The whole body text is parsed again into the target, and results
                            // implementing IRawJsonPreservable also keep that text.
                            data = gson.fromJson(strResp, targetClazz);
                            if (data instanceof  IRawJsonPreservable) {
                                ((IRawJsonPreservable) data).setRawJsonString(strResp);
                            }
                        } catch (JsonSyntaxException e) {
                            // Only these two target classes get a fastjson retry; other Gson
                            // exception types are not caught and propagate, as do fastjson errors
                            // in the retry.
                            if (targetClazz == BaseHTTPResponse.class || targetClazz == PackageListRequest.H5PackageServiceResponse.class) {
                                // gson解析失败时改用fastjson解析
                                com.alibaba.fastjson.JSONObject jSONObject = JSON.parseObject(strResp);
                                data = JSON.parseObject(jSONObject.toJSONString(), targetClazz);
                                if (data instanceof IRawJsonPreservable) {
                                    ((IRawJsonPreservable) data).setRawJsonString(strResp);
                                }
                            }
                        }
                    }
                }

                // Example: target Foo and body {"ResponseStatus":{...},"x":1} give Pair(Foo
                // instance, status bean); target JsonObject gives Pair(the parsed JsonObject,
                // status bean).
                Pair pair = new Pair(data, cTSOAReponseBean);
                return pair;
            }
        };
        orgJsonDeserializer = new ICTHTTPResponseDeserializePolicy() {
            @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
            @Override
            public Pair<Object, CTSOAReponseBean> deserializeResponse(byte[] responseBytes, Map<String, String> headers, Class targetClazz) throws Exception {
                String strResp = new String(responseBytes);
                // The JSONObject constructor throws JSONException on text that is not a JSON
                // object, and the exception leaves this method.
                JSONObject jsonObject = new JSONObject(strResp);

                // 先公共处理返回值
                CTSOAReponseBean cTSOAReponseBean = null;
                // optString gives the nested value as text, or the empty fallback when the key is
                // absent, in which case the status stays null.
                String cTSOAReponseBeanStr = jsonObject.optString("ResponseStatus", "");
                if (!TextUtils.isEmpty(cTSOAReponseBeanStr)) {
                    cTSOAReponseBean = JSON.parseObject(cTSOAReponseBeanStr, CTSOAReponseBean.class);
                }
                // The target class is not consulted here; the data is the parsed org.json object.
                Object data = jsonObject;

                Pair pair = new Pair(data, cTSOAReponseBean);
                return pair;
            }
        };
        // RetJsonFactory.create() supplies the Gson configuration shared by gsonSerializer and
        // gsonDeserializer.
        gson = RetJsonFactory.create();
    }

    @Override
    public ICTHTTPRequestSerializePolicy serializer(Object requestObj, MediaType mediaType) {
        // Checks for exactly byte[]; a null request falls through to the Gson policy.
        if (requestObj != null && requestObj.getClass() == byte[].class) {
            return bytesSerializer;
        }
        if (requestObj instanceof org.json.JSONObject) {
            return orgJsonSerializer;
        }
        return gsonSerializer;
    }

    @Override
    public ICTHTTPResponseDeserializePolicy deserializer(byte[] responseBody, Map<String, String> responseHeaders,
                                                             Class targetClazz) {
        // The choice rests only on the target class; body and headers are not examined. A null
        // target reaches the Gson policy, which then returns the parsed JsonObject as data.
        if (targetClazz == byte[].class) {
            return bytesDeserializer;
        }
        if (targetClazz == org.json.JSONObject.class) {
            return orgJsonDeserializer;
        }
        return gsonDeserializer;
    }

    /**
     * The JVM runs this static initializer once, on first access to the holder, and synchronizes
     * class initialization, so concurrent first calls to getInstance all see the same instance.
     */
    public static class InstanceHolder {
        public static final MyCTHTTPConverProvider instance;
        static {
            instance = new MyCTHTTPConverProvider();
        }

        private InstanceHolder() {}
    }
}
