/*
 * Holds page settings; RMFlutter.openFlutterWithOptions copies its text and invokeHandler into the
 * launch Intent.
 */
package ctrip.rm.android.minotro.rmflutter;

public class Options {
    /**
     * 页面标题
     */
    public String title;
    /**
     * 页面扩展参数
     */
    public String text;
    /**
     * 调用方法名，类型为函数句柄
     */
    public InvokeMethodHandler invokeHandler;
}
