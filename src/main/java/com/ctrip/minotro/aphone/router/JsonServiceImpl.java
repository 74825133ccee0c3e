/*
 * Provides the ARouter serialization service registered at /service/json, which ARouter uses to
 * convert objects to and from JSON. All three conversions delegate to fastjson's static JSON
 * methods, so the service keeps no state.
 */
package com.ctrip.minotro.aphone.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Type;

@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        AppMethodBeat.i(4738);
        T json2Object = JSON.parseObject(input,clazz);
        AppMethodBeat.o(4738);
        return json2Object;
    }

    @Override
    public String object2Json(Object instance) {
        AppMethodBeat.i(4746);
        String object2Json = JSON.toJSONString(instance);
        AppMethodBeat.o(4746);
        return object2Json;
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        AppMethodBeat.i(4760);
        T t = JSON.parseObject(input, clazz);
        AppMethodBeat.o(4760);
        return t;
    }
}
