/*
 * Stand-in for the native CTZ decompressor's failure: not the vendor's code.
 */
package ctrip.wireless.android.ctz;

public class CTZDecompressException extends Exception {

    public CTZDecompressException(String message) {
        super(message);
    }
}
