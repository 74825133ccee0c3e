package ctrip.rm.android.minotro.rmflutter;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

/**
 * Serializable so an instance can be put into an Intent extra; the handler field must also be
 * serializable for this to work.
 */
public class InvokeMethodHandler implements Serializable {
    public String name;
    public MethodChannel.MethodCallHandler handler;

    InvokeMethodHandler(String name, MethodChannel.MethodCallHandler handler) {
        this.name = name;
        this.handler = handler;
    }
}
