// Stand-in for NetEase Cloud Music event tracing (datareport): not the vendor's code; nothing has been traced here, so there is no refer; web reports
// are dropped.
package com.netease.cloudmusic.datareport.eventtracing;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

import kotlin.Pair;

public class EventTracing {

    /** The refer chain of recent events; null while nothing was traced. */
    public static String getMultiRefer() {
        return null;
    }

    /** The scm of an event's parameters: empty here, and not encoded. */
    public static Pair<String, Boolean> buildScmByEr(Map<String, Object> params) {
        return new Pair<>("", false);
    }

    public static void onWebReport(WebView webView, String eventId, boolean useForRefer, JSONArray pList,
                                   JSONArray eList, JSONObject userData, String positionKey) {
    }
}
