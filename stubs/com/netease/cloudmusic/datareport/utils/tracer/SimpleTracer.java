// Stand-in for NetEase Cloud Music event tracing (datareport): not the vendor's code; marks the start and end of named sections; nothing is recorded.
package com.netease.cloudmusic.datareport.utils.tracer;

public class SimpleTracer {

    public static void begin(String name) {
    }

    public static void end(String name) {
    }
}
