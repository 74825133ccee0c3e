/*
 * Gives Gson a String-specific type adapter. As a TypeAdapterFactory it is consulted when Gson
 * builds an adapter for a type, and it answers with a fresh GsonStringNullAdapter only when the
 * raw type is exactly String. For every other type it returns null, so Gson keeps searching its
 * remaining factories.
 */
package com.android.common.lang;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Gson 解析成对象时，如果字段为null，转成""。保护App字符串String拼接时，出现NullPointException
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class GsonNullStringToEmptyAdapterFactory implements TypeAdapterFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public <T> TypeAdapter<T> create(Gson paramGson, TypeToken<T> paramTypeToken) {
        // When the proxy reports isSupported, its result replaces the whole method body; otherwise
        // execution continues on the normal path below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramGson, paramTypeToken}, this, changeQuickRedirect, false, 3586, new Class[]{Gson.class, TypeToken.class});
        if (result.isSupported) {
            return (TypeAdapter) result.result;
        }
        AppMethodBeat.i(16819);
        Class rawType = paramTypeToken.getRawType();
        // Compares the raw class by identity, so only String itself matches, never Object or
        // CharSequence.
        if (rawType != String.class) {
            AppMethodBeat.o(16819);
            return null;
        }
        GsonStringNullAdapter gsonStringNullAdapter = new GsonStringNullAdapter();
        AppMethodBeat.o(16819);
        return (TypeAdapter<T>) gsonStringNullAdapter;
    }
}
