package ctrip.android.httpv2.sse;

/**
 * 事件流工具类
 */
public final class SSEUtils {
}
