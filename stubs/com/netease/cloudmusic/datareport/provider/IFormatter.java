// Stand-in for NetEase Cloud Music event tracing (datareport): not the vendor's code; builds the final parameters of an event.
package com.netease.cloudmusic.datareport.provider;

import java.util.Map;

public interface IFormatter {
    Map<String, Object> formatEvent(Map<String, Object> publicParams, Map<String, Object> customParams);
}
