// Stand-in for NetEase Cloud Music event tracing (datareport): not the vendor's code; the default formatter: public parameters, then custom ones
// over them, in one new map.
package com.netease.cloudmusic.datareport.inner;

import com.netease.cloudmusic.datareport.provider.IFormatter;

import java.util.HashMap;
import java.util.Map;

public class DefaultFormatter implements IFormatter {

    private static final DefaultFormatter INSTANCE = new DefaultFormatter();

    public static DefaultFormatter getInstance() {
        return INSTANCE;
    }

    @Override
    public Map<String, Object> formatEvent(Map<String, Object> publicParams, Map<String, Object> customParams) {
        Map<String, Object> result = new HashMap<>();
        if (publicParams != null) {
            result.putAll(publicParams);
        }
        if (customParams != null) {
            result.putAll(customParams);
        }
        return result;
    }
}
