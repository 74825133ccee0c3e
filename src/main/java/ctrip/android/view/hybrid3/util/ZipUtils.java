/*
 * Gzip helpers over in-memory byte arrays: compress wraps data in a gzip stream, and uncompress
 * inflates the blocks that PackerUtils.readData pulls from the pack. Both catch IOExceptions
 * instead of throwing them.
 */
package ctrip.android.view.hybrid3.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ZipUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CtripHybrid3-ZipUtils";
    public static byte[] compress(byte[] data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 29571, new Class[]{byte[].class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        ByteArrayOutputStream byteArrayInputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(byteArrayInputStream);
            gzip.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            Hybridv3LogUtils.log(TAG, "ZipUtils compress Exception " + e.getMessage(), e);
        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // toByteArray runs only after close in the finally block, because the gzip trailer is
        // written when the stream is closed.
        return byteArrayInputStream.toByteArray();
    }

    public static byte[] uncompress(byte[] data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 29572, new Class[]{byte[].class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        // Null or empty input returns null, which readData treats as a failed entry.
        if (data == null || data.length < 1) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        GZIPInputStream gzip = null;
        try {
            gzip = new GZIPInputStream(in);
            byte[] buffer = new byte[2048];
            int offset;
            // Copies the inflated bytes in 2048-byte chunks until read returns -1 at the end of
            // the stream. A 5000-byte result takes three reads, of 2048, 2048 and 904 bytes.
            while ((offset = gzip.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            Hybridv3LogUtils.log(TAG, "ZipUtils uncompress Exception " + e.getMessage(), e);
            return null;
        } finally {
            // Closing the gzip stream also closes the array stream beneath it.
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
