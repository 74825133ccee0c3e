/*
 * Gson type adapter that turns a JSON null into an empty string when reading. Any other token goes
 * through JsonReader.nextString, which returns string and number tokens as text and throws for
 * objects, arrays or booleans. Only a real null value is written as JSON null, so a field read
 * from null as "" is written back as "".
 */
package com.android.common.lang;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

/**
 * @描述 兼容解析 -> String时 content = null问题
 *
 */

public class GsonStringNullAdapter extends TypeAdapter<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonReader}, this, changeQuickRedirect, false, 3589, new Class[]{JsonReader.class});
        if (result.isSupported) {
            return result.result;
        }
        // Delegates to readString, which maps a JSON null token to "" rather than to null.
        return readString(jsonReader);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 3590, new Class[]{JsonWriter.class, Object.class}).isSupported) {
            return;
        }
        // The cast requires value to be a String or null; any other type throws ClassCastException
        // before anything is written.
        write(out, (String) value);
    }

    public String readString(JsonReader in) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 3588, new Class[]{JsonReader.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(16823);
        if (in.peek() == JsonToken.NULL) {
            // The null token must be consumed before returning; otherwise the reader stays on it
            // and the next read sees the same null.
            in.nextNull();
            AppMethodBeat.o(16823);
            return "";
        }
        String string = in.nextString();
        AppMethodBeat.o(16823);
        return string;
    }

    public void write(JsonWriter out, String value) throws IOException {
        if (PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 3587, new Class[]{JsonWriter.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(16821);
        if (value == null) {
            out.nullValue();
            AppMethodBeat.o(16821);
        } else {
            out.value(value);
            AppMethodBeat.o(16821);
        }
    }
}
