/*
 * Holds shared state: ruleMap maps an apiSignature to its loaded rules, and tickCounts is a
 * concurrent map of TickCount values by key.
 */
package com.ctrip.infosec.firewall.v2.sdk.util;

import com.alibaba.fastjson.JSONObject;
import com.ctrip.infosec.firewall.v2.sdk.domain.TickCount;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirewallUtils {

    public static final Map<String, List<JSONObject>> ruleMap = new HashMap<>();
    public static final Map<String, TickCount> tickCounts = new ConcurrentHashMap<>();

}
