/*
 * Serves text files out of a single packed file, package.dat, whose header maps relative paths to
 * offsets of gzip-compressed entries. initPackerFile opens the pack once, checks its overall size
 * and fills the shared path-to-offset map. readPackerFile then seeks in the same shared handle and
 * decodes one entry through readData and ZipUtils.uncompress. The read helpers advance currentP
 * alongside the file pointer, so all calls share one position. When packerEnable is false, reads
 * go to the loose file under the hybrid work path instead.
 */
package ctrip.android.view.hybrid3.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class PackerUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CtripHybrid3-PackerUtils";

    /**
     * Wraps the open pack handle with a position counter. currentP tracks the file pointer as an
     * int and maxP is the file length; each read helper checks currentP < maxP before reading.
     */
    public static class PackerFile {
        public RandomAccessFile randomAccessFile;
        public int currentP;
        public long maxP;

        public PackerFile(RandomAccessFile randomAccessFile, int currentP, long maxP) {
            this.randomAccessFile = randomAccessFile;
            this.currentP = currentP;
            this.maxP = maxP;
        }
    }

    /**
     * Width in bytes of each length and offset field in the pack; every one of these fields is
     * read as a 4-byte little-endian int.
     */
    private static final int packageHeadOffset = 4;
    /**
     * Set by initPackerFile to the head length H and the body length B, read from the pack's two
     * size fields.
     */
    private static int packageHeadSize, packageBodySize;

    /**
     * Maps each path to its entry offset, relative to the body, and is filled while walking the
     * header. A later duplicate path replaces the earlier offset.
     */
    private static Map<String, Integer> fileDesc = new HashMap<String, Integer>();
    private static PackerFile packerFile;

    private static boolean packerEnable = false;

    /**
     * Builds an int from the four bytes at offset, most significant byte first, so bytes
     * {0x00,0x00,0x01,0x02} give 258. The & 0xFF stops negative bytes from sign-extending.
     */
    public static int decodeIntBigEndian(byte[] value, int offset) {
        int retValue = ((value[offset] & 0xFF) << 24)
                | ((value[offset + 1] & 0xFF) << 16)
                | ((value[offset + 2] & 0xFF) << 8)
                | (value[offset + 3] & 0xFF);
        return retValue;
    }

    /**
     * Works like the big-endian version but takes the least significant byte first, which is the
     * order the pack uses. Bytes {0x02,0x01,0x00,0x00} give 258.
     */
    public static int decodeIntLittleEndian(byte[] value, int offset) {
        int retValue = ((value[offset] & 0xFF))
                | ((value[offset + 1] & 0xFF) << 8)
                | ((value[offset + 2] & 0xFF) << 16)
                | ((value[offset + 3] & 0xFF) << 24);
        return retValue;
    }

    public static String disablePackerRead(String path) {
        // When the patch proxy reports the call as supported, its result replaces the method body.
        // The other methods with a PatchProxy call use the same guard.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 29564, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The relative path is appended to the work path as is, with no separator inserted.
        String fullPath = FileUtils.getHybridWorkPath() + path;
        Hybridv3LogUtils.log(TAG, "disable packer, read file from path:" + path);
        return FileUtils.readFile(fullPath);
    }

    public static String readPackerFile(String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 29565, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String content = null;
        // With packing disabled, the path is read as a loose file, and this happens before the
        // empty-path check.
        if (!packerEnable) {
            return disablePackerRead(filePath);
        }
        if (StringUtil.emptyOrNull(filePath)) {
            return content;
        }
        try {
            if (fileDesc == null || fileDesc.isEmpty()) {
                Hybridv3LogUtils.log(TAG, "file map is null.");
                return content;
            }
            Integer targetOffset = fileDesc.get(filePath);
            // A missing map entry and a stored offset of -1 both mean the file is not in the pack.
            if (targetOffset == null || targetOffset == -1) {
                Hybridv3LogUtils.log(TAG, "can't read this file, path:" + filePath);
                return content;
            }
            // Entry offsets are relative to the body, so the seek skips the 4-byte head size, the
            // H-byte head and the 4-byte body size. With H = 100 and offset 20, the seek lands at
            // 4 + 100 + 4 + 20 = 128.
            int seek = packageHeadOffset + packageHeadSize + packageHeadOffset + targetOffset;
            packerFile.randomAccessFile.seek(seek);
            packerFile.currentP = seek;
            content = readData(packerFile);
        } catch (Exception e) {
            Hybridv3LogUtils.log(TAG, "readPackerFile exception, path is:" + filePath, e);
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Reads one record-type byte from the header, or returns null once currentP has reached maxP.
     */
    private static Byte readFlag(PackerFile packerFile) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packerFile}, null, changeQuickRedirect, true, 29567, new Class[]{PackerFile.class}, Byte.class);
        if (proxyResult.isSupported) {
            return (Byte) proxyResult.result;
        }
        byte[] buffer = new byte[1];
        try {
            if (packerFile.currentP < packerFile.maxP) {
                packerFile.randomAccessFile.read(buffer, 0, buffer.length);
                packerFile.currentP += buffer.length;
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer[0];
    }

    /**
     * Reads a 4-byte little-endian int and advances currentP by 4. It returns -1 if the handle is
     * null or already at the end.
     */
    private static int readSize(PackerFile packerFile) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packerFile}, null, changeQuickRedirect, true, 29568, new Class[]{PackerFile.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int ret = -1;
        try {
            if (packerFile != null && packerFile.currentP < packerFile.maxP) {
                byte[] data = new byte[packageHeadOffset];
                packerFile.randomAccessFile.read(data, 0, packageHeadOffset);
                ret = decodeIntLittleEndian(data, 0);
                packerFile.currentP += data.length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Reads a block laid out as a 4-byte little-endian length followed by that many gzip bytes,
     * and returns the decompressed bytes as UTF-8. A zero length returns null after consuming only
     * the length field, and empty or failed decompression also returns null.
     */
    private static String readData(PackerFile packerFile) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packerFile}, null, changeQuickRedirect, true, 29569, new Class[]{PackerFile.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        byte[] data = new byte[packageHeadOffset];
        String ret = null;
        try {
            if (packerFile.currentP < packerFile.maxP) {
                packerFile.randomAccessFile.read(data, 0, packageHeadOffset);
                int compressLength = decodeIntLittleEndian(data, 0);
                packerFile.currentP += packageHeadOffset;
                byte[] compressData = new byte[compressLength];
                if (compressLength > 0) {
                    packerFile.randomAccessFile.read(compressData, 0, compressLength);
                    byte[] depressData = ZipUtils.uncompress(compressData);
                    if (depressData == null || depressData.length < 1)
                        return null;
                    ret = new String(depressData, "UTF-8");
                    packerFile.currentP += compressLength;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Must run before readPackerFile, since it opens the pack and fills fileDesc. It returns
     * early, leaving the map untouched, when packing is disabled or package.dat cannot be opened.
     */
    public static void initPackerFile(String packPath) {
        if (PatchProxy.proxy(new Object[]{packPath}, null, changeQuickRedirect, true, 29570, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!packerEnable) {
            return;
        }
        try {
            packerFile = makePackerFile(packPath);
            if (packerFile == null) {
                return;
            }
            // 头部大小，头部有序列化后的头部实际数据大小，尾部实际数据长度
            packageHeadSize = readSize(packerFile);
            // Jumps over the head to reach the body size field that follows it.
            packerFile.randomAccessFile.skipBytes(packageHeadSize);
            packerFile.currentP += packageHeadSize;
            packageBodySize = readSize(packerFile);
            // The file must hold exactly the two size fields plus the head and the body. With H =
            // 100 and B = 500 its length must be 608; otherwise no paths are loaded.
            if (packageHeadSize + packageBodySize + packageHeadOffset + packageHeadOffset != packerFile.maxP) {
                Hybridv3LogUtils.log(TAG, "Error Invalid package file.....");
                return;
            }
            // Rewinds to the first header record, just past the head size field.
            packerFile.randomAccessFile.seek(packageHeadOffset);
            packerFile.currentP = packageHeadOffset;
            // Each header record is a flag byte followed by data. Flag 0 holds a path block and
            // its 4-byte offset, flag 1 holds a block that is read and discarded, and any other
            // flag consumes only the flag byte.
            while (packerFile.currentP < packageHeadOffset + packageHeadSize) {
                Byte flag = readFlag(packerFile);
                if (flag == null) {
                    return;
                }else if (flag == 0) {
                    String filePath = readData(packerFile);
                    int value = readSize(packerFile);
                    fileDesc.put(filePath, value);
                } else if(flag == 1){
                    readData(packerFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Hybridv3LogUtils.log(TAG, "initPackerFile exception.", e);
        }
    }

    public static boolean getPackerStatus() {
        return packerEnable;
    }

    // 创建一个通过packer管理的文件句柄保持到内存中
    private static PackerFile makePackerFile(String packPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packPath}, null, changeQuickRedirect, true, 29566, new Class[]{String.class}, PackerFile.class);
        if (proxyResult.isSupported) {
            return (PackerFile) proxyResult.result;
        }
        RandomAccessFile r = null;
        PackerFile packerFile = null;
        try {
            // The pack is named package.dat inside the given directory and is opened read-only.
            String fileFullName = packPath + File.separator + "package.dat";
            r = new RandomAccessFile(fileFullName, "r");
            long len = r.length();
            // currentP starts at 0 with the pointer at the file start, and maxP is fixed at the
            // length read here.
            packerFile = new PackerFile(r, 0, len);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // the handle stays open while the PackerFile holds it
            if (r != null && packerFile == null) {
                try {
                    r.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return packerFile;
    }
}
