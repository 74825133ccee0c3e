package ctrip.android.httpv2.params;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import ctrip.android.http.ParamsIgnore;
import ctrip.android.httpv2.CTHTTPRequest;

/**
 * Turns a request's body object into the parameter map of a SOA body.
 */
public class CTHTTPParamsHelper {

    /**
     * A map, a JSON object or JSON text is copied; a model gives its fields (those marked
     * ParamsIgnore left out, names as its JSON annotations say).
     */
    public static Map<String, Object> parseParams(CTHTTPRequest request) {
        Map<String, Object> params = new LinkedHashMap<>();
        Object body = request == null ? null : request.getBodyData();
        if (body == null) {
            return params;
        }
        if (body instanceof Map) {
            // Keys become strings through String.valueOf. Null keys are dropped and null values
            // are kept.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) body).entrySet()) {
                if (entry.getKey() != null) {
                    params.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
            return params;
        }
        // A JSONObject is parsed through its JSON text. fastjson throws on malformed text instead
        // of returning an empty map.
        if (body instanceof org.json.JSONObject || body instanceof String) {
            Map<String, Object> parsed = JSON.parseObject(body.toString());
            if (parsed != null) {
                params.putAll(parsed);
            }
            return params;
        }
        Class<?> clazz = body.getClass();
        // Walks from the body's class up through its superclasses. Because of the containsKey
        // check below, a subclass field wins over an inherited field of the same name.
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Synthetic fields, such as an inner class's reference to its outer instance,
                // never become parameters.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(ParamsIgnore.class)) {
                    continue;
                }
                String name = field.getName();
                SerializedName serializedName = field.getAnnotation(SerializedName.class);
                JSONField jsonField = field.getAnnotation(JSONField.class);
                // JSONField(serialize = false) drops the field even when it also has
                // SerializedName.
                if (jsonField != null && !jsonField.serialize()) {
                    continue;
                }
                // SerializedName takes precedence over the JSONField name.
                if (serializedName != null) {
                    name = serializedName.value();
                } else if (jsonField != null && jsonField.name().length() > 0) {
                    name = jsonField.name();
                }
                if (params.containsKey(name)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(body);
                    // Null fields are left out of the map rather than sent as null.
                    if (value != null) {
                        params.put(name, value);
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
            clazz = clazz.getSuperclass();
        }
        return params;
    }
}
