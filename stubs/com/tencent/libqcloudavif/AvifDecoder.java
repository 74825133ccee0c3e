// Stand-in for Tencent Cloud AVIF decoder (libqcloudavif): not the vendor's code; it recognises AVIF data by its file-type box ("ftyp" with an
// "avif" or "avis" brand) but has no decoder, so fromByteArray always throws.
package com.tencent.libqcloudavif;

public class AvifDecoder {

    /** Result of nextImage(): no decoder available. */
    private static final int DECODE_NOT_SUPPORTED = -1;

    private AvifDecoder() {
    }

    public static boolean isAvif(byte[] header) {
        if (header == null || header.length < 12) {
            return false;
        }
        boolean ftyp = header[4] == 'f' && header[5] == 't' && header[6] == 'y' && header[7] == 'p';
        String brand = new String(header, 8, 4, java.nio.charset.StandardCharsets.US_ASCII);
        return ftyp && ("avif".equals(brand) || "avis".equals(brand));
    }

    public static AvifDecoder fromByteArray(byte[] data) {
        throw new UnsupportedOperationException("AVIF decoding is not available");
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public boolean hasAlpha() {
        return false;
    }

    public int nextImage() {
        return DECODE_NOT_SUPPORTED;
    }

    public String getDiag() {
        return "AVIF decoding is not available";
    }

    public AvifImage getScaledImage(int width, int height) {
        return new AvifImage();
    }
}
