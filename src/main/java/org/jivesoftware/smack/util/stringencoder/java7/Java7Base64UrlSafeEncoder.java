package org.jivesoftware.smack.util.stringencoder.java7;

import org.jivesoftware.smack.util.stringencoder.StringEncoder;

/**
 * A class that uses URL safe {@link Base64} methods of this package to encode and decode Strings.
 */
public final class Java7Base64UrlSafeEncoder implements StringEncoder {

    /**
     * Shared singleton, handed out by a().
     */
    private static Java7Base64UrlSafeEncoder a = new Java7Base64UrlSafeEncoder();

    // Options passed to both encoding and decoding.
    private static int b = 24;

    private Java7Base64UrlSafeEncoder() {
    }

    public static Java7Base64UrlSafeEncoder getInstance() {
        return a;
    }

    @Override
    public String decode(String encodedString) {
        // The decoded bytes become a String in the platform default charset.
        return new String(Base64.decode(encodedString, b));
    }

    @Override
    public String encode(String string) {
        // The string's bytes come from the platform default charset, which must match the charset
        // used in decode for a round trip.
        return Base64.encodeBytes(string.getBytes(), b);
    }

}
