/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the kinds of value a map or array holds.
 */
package com.facebook.react.bridge;

public enum ReadableType {
    Null,
    Boolean,
    Number,
    String,
    Map,
    Array;

    /** The kind of a plain Java value as held by the stand-in maps and arrays. */
    static ReadableType of(Object value) {
        if (value == null) {
            return Null;
        }
        if (value instanceof java.lang.Boolean) {
            return Boolean;
        }
        if (value instanceof java.lang.Number) {
            return Number;
        }
        if (value instanceof java.lang.String) {
            return String;
        }
        if (value instanceof ReadableMap) {
            return Map;
        }
        if (value instanceof ReadableArray) {
            return Array;
        }
        throw new IllegalArgumentException("Unsupported value type: " + value.getClass());
    }
}
