package ctrip.foundation.util;

import java.nio.charset.StandardCharsets;

/**
 * MD5 digests as lower-case hex.
 */
public class MD5 {

    public static String hex(String text) {
        // Null text gives ""; otherwise the UTF-8 bytes of the text are hashed.
        return text == null ? "" : StringUtil.getMD5(text.getBytes(StandardCharsets.UTF_8));
    }
}
