/*
 * Recognizes AVIF data in the leading header bytes that Fresco supplies, passing the test to the
 * native AvifDecoder.isAvif and reporting either the AVIF format or UNKNOWN.
 */
package ctrip.business.imageloader.avif;

import com.facebook.imageformat.ImageFormat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.libqcloudavif.AvifDecoder;

public class CtripFrescoAvifFormatChecker implements ImageFormat.FormatChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared format instance returned for every positive match.
     */
    public static final ImageFormat AVIF = new ImageFormat("AVIF", "avif");
    /**
     * size 12
     */
    private static final byte[] AVIF_HEADER = new byte[]
            {0x00, 0x00, 0x00, 0x1c, 0x66, 0x74, 0x79, 0x70, 0x61, 0x76, 0x69, 0x66};

    @Override
    public ImageFormat determineFormat(final byte[] headerBytes, final int headerSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{headerBytes, new Integer(headerSize)}, this, changeQuickRedirect, false, 39164, new Class[]{byte[].class, int.class});
        if (result.isSupported)
            return (ImageFormat) result.result;

        // A null header, a negative check or any Throwable from the native check each yield
        // UNKNOWN.
        try {
            if (null != headerBytes && AvifDecoder.isAvif(headerBytes)) {
                return AVIF;
            }
        } catch (Throwable ignore) {
            // a failing check is treated as an unknown format
        }

        return ImageFormat.UNKNOWN;
    }

    @Override
    public int getHeaderSize() {
        // Number of leading bytes requested for headerBytes; it matches the 12-byte length of
        // AVIF_HEADER.
        return 12;
    }
}
