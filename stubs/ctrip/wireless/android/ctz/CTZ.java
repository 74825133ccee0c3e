/*
 * Stand-in for the native CTZ (zstd archive) decompressor: not the vendor's code. Its native
 * library is not in the tree, so no .ctz archive can be unpacked here: decompress answers false.
 */
package ctrip.wireless.android.ctz;

public class CTZ {

    public static boolean decompress(String srcPath, String dstPath) throws CTZDecompressException {
        return false;
    }
}
