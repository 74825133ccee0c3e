package ctrip.android.pkg.util;

import android.text.TextUtils;

import ctrip.android.pkg.PackageModel;
import ctrip.foundation.util.LogUtil;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Applies a file's diff of a diff package (bsdiff's BSDIFF40 format: a header, then bzip2 control, diff
 * and extra blocks) to the old file. The old and new paths may be the same file: the old one is read
 * whole before the new one is written.
 */
public class PatchUtils {
    private static final String TAG = "PatchUtils";
    private static final int HEADER_SIZE = 32;

    /** 0 when the new file was written; -1 when a file can't be read or written, -2 when the patch is corrupt. */
    public static int patch(String oldPath, String newPath, String patchPath, PackageModel model) {
        // The product name is only used in log messages. A null model still patches.
        String product = model == null ? "" : model.productName;
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath) || TextUtils.isEmpty(patchPath)) {
            return -1;
        }
        byte[] oldBytes;
        byte[] patchBytes;
        try {
            // Both files are read whole before newPath is opened, so newPath may be oldPath.
            oldBytes = readFile(new File(oldPath));
            patchBytes = readFile(new File(patchPath));
        } catch (IOException e) {
            LogUtil.e(TAG, "patch " + product + ": read failed", e);
            return -1;
        }
        byte[] newBytes;
        try {
            // Every IOException raised while decoding, including bzip2 errors and a block that
            // ends early, is reported as a corrupt patch (-2).
            newBytes = apply(oldBytes, patchBytes);
        } catch (IOException e) {
            LogUtil.e(TAG, "patch " + product + ": corrupt patch " + patchPath, e);
            return -2;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(newPath);
            out.write(newBytes);
            out.flush();
            return 0;
        } catch (IOException e) {
            LogUtil.e(TAG, "patch " + product + ": write failed", e);
            return -1;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static byte[] apply(byte[] oldBytes, byte[] patch) throws IOException {
        if (patch.length < HEADER_SIZE
                || !"BSDIFF40".equals(new String(patch, 0, 8, StandardCharsets.US_ASCII))) {
            throw new IOException("not a BSDIFF40 patch");
        }
        long ctrlLen = offtin(patch, 8);
        long diffLen = offtin(patch, 16);
        long newSize = offtin(patch, 24);
        // This keeps every later int cast in range: newSize fits an int, and the control and diff
        // blocks lie inside the patch.
        if (ctrlLen < 0 || diffLen < 0 || newSize < 0 || newSize > Integer.MAX_VALUE
                || HEADER_SIZE + ctrlLen + diffLen > patch.length) {
            throw new IOException("bad patch header");
        }
        int diffStart = (int) (HEADER_SIZE + ctrlLen);
        int extraStart = (int) (diffStart + diffLen);
        DataInputStream ctrl = block(patch, HEADER_SIZE, (int) ctrlLen);
        DataInputStream diff = block(patch, diffStart, (int) diffLen);
        // The extra block has no length field and runs to the end of the patch.
        DataInputStream extra = block(patch, extraStart, patch.length - extraStart);
        try {
            byte[] newBytes = new byte[(int) newSize];
            byte[] ctrlBuf = new byte[8];
            long oldPos = 0;
            int newPos = 0;
            while (newPos < newSize) {
                ctrl.readFully(ctrlBuf);
                long addLen = offtin(ctrlBuf, 0);
                ctrl.readFully(ctrlBuf);
                long copyLen = offtin(ctrlBuf, 0);
                ctrl.readFully(ctrlBuf);
                long seek = offtin(ctrlBuf, 0);
                // Lengths are checked before the int casts and reads, so a bad control triple
                // cannot write past newBytes.
                if (addLen < 0 || copyLen < 0 || newPos + addLen > newSize) {
                    throw new IOException("bad control data");
                }
                diff.readFully(newBytes, newPos, (int) addLen);
                // Diff bytes are added to the old bytes, wrapping modulo 256. Positions outside
                // the old file keep the diff byte as it is.
                for (int i = 0; i < addLen; i++) {
                    long at = oldPos + i;
                    if (at >= 0 && at < oldBytes.length) {
                        newBytes[newPos + i] += oldBytes[(int) at];
                    }
                }
                newPos += (int) addLen;
                oldPos += addLen;
                if (newPos + copyLen > newSize) {
                    throw new IOException("bad control data");
                }
                extra.readFully(newBytes, newPos, (int) copyLen);
                newPos += (int) copyLen;
                // seek may be negative, so oldPos can leave the old file. The range check above
                // covers that.
                oldPos += seek;
            }
            return newBytes;
        } catch (EOFException e) {
            throw new IOException("patch ends early", e);
        } finally {
            ctrl.close();
            diff.close();
            extra.close();
        }
    }

    private static DataInputStream block(byte[] patch, int offset, int length) throws IOException {
        return new DataInputStream(new BZip2CompressorInputStream(new ByteArrayInputStream(patch, offset, length)));
    }

    /** An 8-byte little-endian sign-magnitude number, as bsdiff writes them. */
    private static long offtin(byte[] buf, int offset) {
        long y = buf[offset + 7] & 0x7F;
        for (int i = 6; i >= 0; i--) {
            y = y * 256 + (buf[offset + i] & 0xFF);
        }
        if ((buf[offset + 7] & 0x80) != 0) {
            y = -y;
        }
        return y;
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The size is taken once. If the file shrinks during the read, an EOFException is
            // thrown.
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int read = in.read(bytes, off, bytes.length - off);
                if (read < 0) {
                    throw new EOFException(file.getPath());
                }
                off += read;
            }
            return bytes;
        } finally {
            in.close();
        }
    }
}
