package ctrip.foundation.sign;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import ctrip.foundation.FoundationContextHolder;

/**
 * Request signing and device tokens, done by the handler the app registers (its security
 * library). The handler is initialised on first use; without one every answer is "".
 */
public class BaseSign {

    public interface IBaseSignHandler {
        boolean initSign(Context context);

        String getSimpleSign(byte[] data, String tag);

        String getToken();

        int getCrackStatus();

        String getTokenV2();

        String bnGetLabelV2();
    }

    /**
     * One handler for the whole process; it is only used after initSign succeeds.
     */
    private static IBaseSignHandler handler;
    private static boolean initialized = false;

    public static void setBaseSignHandler(IBaseSignHandler signHandler) {
        handler = signHandler;
        // A new handler is initialised again on its next use.
        initialized = false;
    }

    /**
     * Synchronized, so simultaneous first calls run initSign once.
     */
    private static synchronized IBaseSignHandler ready() {
        if (handler == null) {
            return null;
        }
        if (!initialized) {
            // A failed init leaves initialized false, so the next call tries again.
            initialized = handler.initSign(FoundationContextHolder.getContext());
        }
        return initialized ? handler : null;
    }

    public static String simpleSign(String content) {
        IBaseSignHandler h = ready();
        // A null content is signed as nothing and gives "".
        if (h == null || content == null) {
            return "";
        }
        // Content is signed as UTF-8 bytes with an empty tag.
        String sign = h.getSimpleSign(content.getBytes(StandardCharsets.UTF_8), "");
        return sign == null ? "" : sign;
    }

    public static String getToken() {
        IBaseSignHandler h = ready();
        // No handler, failed init or a null token all give "".
        String token = h == null ? null : h.getToken();
        return token == null ? "" : token;
    }

    public static String getTokenV2() {
        IBaseSignHandler h = ready();
        String token = h == null ? null : h.getTokenV2();
        return token == null ? "" : token;
    }

    public static String bnGetLabelV2() {
        IBaseSignHandler h = ready();
        String label = h == null ? null : h.bnGetLabelV2();
        return label == null ? "" : label;
    }
}
