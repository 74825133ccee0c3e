package org.jivesoftware.smack.util.stringencoder.java7;

import java.io.UnsupportedEncodingException;

/**
 * A {@link org.jivesoftware.smack.util.stringencoder.Base64.Encoder} that uses the {@link Base64} methods of this package.
 */
public final class Java7Base64Encoder implements org.jivesoftware.smack.util.stringencoder.Base64.Encoder {

    /**
     * Single shared instance. The constructor is private, so d() is the only way to get it.
     */
    private static Java7Base64Encoder a = new Java7Base64Encoder();
    // Options passed when encoding to a string.
    private static int b = 8;

    private Java7Base64Encoder() {
    }

    public static Java7Base64Encoder getInstance() {
        return a;
    }

    @Override
    public byte[] decode(byte[] bytes, int off, int len) {
        // Decodes with an options value of 0, unlike the encoding path, which passes b.
        return Base64.decode(bytes, off, len, 0);
    }

    @Override
    public String encodeToString(byte[] bytes, int off, int len) {
        // Only the string-producing encoder passes b. The byte variant c relies on this one.
        return Base64.encodeBytes(bytes,off,len, b);
    }

    @Override
    public byte[] encode(byte[] bytes, int off, int len) {
        // Base64 output uses only ASCII characters, so converting it to US-ASCII bytes loses
        // nothing.
        String encodedString = encodeToString(bytes, off, len);
        try {
            return encodedString.getBytes("US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // Should never be thrown because US-ASCII is always supported
            throw new AssertionError(e);
        }
    }

    @Override
    public byte[] decode(String base64String) {
        return Base64.decode(base64String);
    }

}
