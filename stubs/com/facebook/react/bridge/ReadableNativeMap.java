/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; a map backed by a LinkedHashMap (numbers kept as Double, nested values as ReadableMap/ReadableArray).
 */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReadableNativeMap implements ReadableMap {
    final LinkedHashMap<String, Object> mValues = new LinkedHashMap<>();

    protected ReadableNativeMap() {
    }

    private Object value(String name) {
        if (!mValues.containsKey(name)) {
            throw new NoSuchKeyException(name);
        }
        return mValues.get(name);
    }

    private Object nonNull(String name) {
        Object v = value(name);
        if (v == null) {
            throw new UnexpectedNativeTypeException("Value for " + name + " is null");
        }
        return v;
    }

    @Override
    public boolean hasKey(String name) {
        return mValues.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return value(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) nonNull(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) nonNull(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) nonNull(name)).intValue();
    }


    @Override
    public String getString(String name) {
        return (String) value(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) value(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) value(name);
    }


    @Override
    public ReadableType getType(String name) {
        return ReadableType.of(value(name));
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = new ArrayList<>(mValues.keySet()).iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public Iterator<Map.Entry<String, Object>> getEntryIterator() {
        return toHashMap().entrySet().iterator();
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : mValues.entrySet()) {
            out.put(e.getKey(), toJava(e.getValue()));
        }
        return out;
    }

    /** Nested maps and arrays become HashMap / ArrayList, numbers become Double. */
    static Object toJava(Object v) {
        if (v instanceof ReadableMap) {
            return ((ReadableMap) v).toHashMap();
        }
        if (v instanceof ReadableArray) {
            return ((ReadableArray) v).toArrayList();
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        return v;
    }

    /** Plain Java values (Map, List, arrays, Bundle values, numbers) to the values these maps hold. */
    @SuppressWarnings("unchecked")
    static Object fromJava(Object v) {
        if (v == null || v instanceof Boolean || v instanceof String || v instanceof ReadableMap
                || v instanceof ReadableArray) {
            return v;
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof Character) {
            return v.toString();
        }
        if (v instanceof Map) {
            return Arguments.makeNativeMap((Map<String, Object>) v);
        }
        if (v instanceof List) {
            return Arguments.makeNativeArray((List<?>) v);
        }
        if (v.getClass().isArray()) {
            WritableNativeArray array = new WritableNativeArray();
            int n = java.lang.reflect.Array.getLength(v);
            for (int i = 0; i < n; i++) {
                array.mValues.add(fromJava(java.lang.reflect.Array.get(v, i)));
            }
            return array;
        }
        throw new IllegalArgumentException("Could not convert " + v.getClass());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ReadableNativeMap && mValues.equals(((ReadableNativeMap) o).mValues);
    }

    @Override
    public int hashCode() {
        return mValues.hashCode();
    }

    /** The map as JSON text, as the native map of the ReactHost line prints itself. */
    @Override
    public String toString() {
        return toJson(this);
    }

    /** JSON text of a value held by these maps and arrays. */
    static String toJson(Object v) {
        StringBuilder sb = new StringBuilder();
        appendJson(sb, v);
        return sb.toString();
    }

    private static void appendJson(StringBuilder sb, Object v) {
        if (v instanceof ReadableNativeMap) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<String, Object> e : ((ReadableNativeMap) v).mValues.entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                appendString(sb, e.getKey());
                sb.append(':');
                appendJson(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof ReadableNativeArray) {
            sb.append('[');
            List<Object> values = ((ReadableNativeArray) v).mValues;
            for (int i = 0; i < values.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                appendJson(sb, values.get(i));
            }
            sb.append(']');
        } else if (v instanceof ReadableMap) {
            appendJson(sb, Arguments.makeNativeMap(((ReadableMap) v).toHashMap()));
        } else if (v instanceof ReadableArray) {
            appendJson(sb, Arguments.makeNativeArray(((ReadableArray) v).toArrayList()));
        } else if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.007199254740992E15) {
                sb.append((long) d);
            } else {
                sb.append(d);
            }
        } else if (v instanceof String) {
            appendString(sb, (String) v);
        } else {
            sb.append(v);
        }
    }

    private static void appendString(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('"');
    }
}
