package com.ctrip.ubt.mobile.util;

import com.ctrip.ubt.protobuf.MapFieldEntry;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Conversions between the map fields of UBT messages and plain maps.
 */
public class TypeConvertUtil {

    /**
     * The entries as a map in their order; a null list gives an empty map, entries without a key
     * are left out.
     */
    public static Map<String, String> mapFieldEntryToMap(List<MapFieldEntry> entries) {
        // LinkedHashMap keeps the entries' order. A repeated key keeps its first position but
        // takes the last value.
        Map<String, String> map = new LinkedHashMap<>();
        if (entries == null) {
            return map;
        }
        for (MapFieldEntry entry : entries) {
            if (entry != null && entry.key != null) {
                map.put(entry.key, entry.value);
            }
        }
        return map;
    }

    /**
     * The raw data of a trace: its extra data as one JSON text, or null without data.
     */
    public static String getTraceRawData(Map<String, String> data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        // For example, {a=1} gives {"a":"1"}; the values stay strings.
        return new JSONObject(data).toString();
    }
}
