/*
 * Lazily builds one shared Gson that serializes only fields marked with @Expose; getGson is
 * synchronized so concurrent first calls create it once.
 */
package com.ctrip.apm.lib.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GsonUtil {
    private static Gson gson;

    public synchronized static Gson getGson() {
        AppMethodBeat.i(31501);
        if (gson == null) {
            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        }
        Gson gson2 = gson;
        AppMethodBeat.o(31501);
        return gson2;
    }
}
