/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; walks the keys of a map.
 */
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
