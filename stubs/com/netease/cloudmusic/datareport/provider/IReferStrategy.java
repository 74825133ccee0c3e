// Stand-in for NetEase Cloud Music event tracing (datareport): not the vendor's code; how refer strings are built.
package com.netease.cloudmusic.datareport.provider;

import java.util.Map;

import kotlin.Pair;

public interface IReferStrategy {
    Pair<String, Boolean> buildScm(Map<String, Object> params);

    int mutableReferLength();
}
