/*
 * Gson factory that claims only the String type and hands it a RetGsonStringNullAdapter; returning
 * null for every other type lets Gson try its remaining factories.
 */
package common.android.sender.retrofit2.lang;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * <p>空串为 "" 而不为 null 的序列化
 */
public class RetGsonNullStringToEmptyAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();
        if (rawType != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new RetGsonStringNullAdapter();
    }
}
