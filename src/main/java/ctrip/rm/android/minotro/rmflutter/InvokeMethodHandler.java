package ctrip.rm.android.minotro.rmflutter;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

/**
 * Serializable so an instance can be put into an Intent extra; the handler must also be
 * serializable for this to work, so the constructor takes only a serializable handler.
 */
public class InvokeMethodHandler implements Serializable {
    public String name;
    public MethodChannel.MethodCallHandler handler;

    <H extends MethodChannel.MethodCallHandler & Serializable> InvokeMethodHandler(String name, H handler) {
        this.name = name;
        this.handler = handler;
    }
}
