// Stand-in for NetEase Cloud Music event tracing (datareport): not the vendor's code; the custom parameters of one node.
package com.netease.cloudmusic.datareport.eventtracing;

import java.util.HashMap;
import java.util.Map;

public class ParamBuilder {

    private final Map<String, Object> params = new HashMap<>();

    ParamBuilder() {
    }

    public ParamBuilder putBICustomParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public ParamBuilder putBIPosition(int position) {
        params.put("s_position", position);
        return this;
    }
}
