/*
 * Copies and reads local files. copyFiles walks a directory tree recursively and copies each
 * regular file through a 1 KB stream buffer, stopping at the first failure. The two copyFile
 * methods instead prepare the destination with getFile and copy with a FileChannel transfer.
 * readBinaryFromFile loads a whole file into a byte array. Failures are printed and reported as
 * false or null rather than thrown.
 */
package com.android.common.photo.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * file operation utity
 * 
 */
public class FileUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * copy file form one file path to another
     * 
     * @param oldPath  old file path
     * @param newPath new file path
     */
    public static boolean copyFiles(String oldPath, String newPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{oldPath,newPath}, null, changeQuickRedirect, true, 3669, new Class[]{String.class,String.class});
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(9798);
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        if (!oldFile.exists()) {
            AppMethodBeat.o(9798);
            return false;
        }
        // A directory is copied to newPath, with each child going to the same name underneath. For
        // example, a tree a/x and a/b/y copied to c yields c/x and c/b/y. Directories are created
        // only through mkdirs on a file's parent, so an empty directory produces nothing and still
        // returns true.
        if (oldFile.isDirectory()) {                            // fold file
            File[] subFile = oldFile.listFiles();
            // listFiles() can return null, for example on an unreadable directory, and the copy
            // then fails.
            if (subFile == null) {
                AppMethodBeat.o(9798);
                return false;
            }
            // The first child that fails aborts the whole copy. Children already copied stay in
            // place.
            for (File file : subFile) {
                if (!copyFiles(file.getAbsolutePath(), newFile.getAbsolutePath()
                        + "/" + file.getName())) {
                    AppMethodBeat.o(9798);
                    return false;
                }
            }
        } else {                                                //  file
            // An existing regular file is deleted first. If newPath is an existing directory it is
            // left alone, and opening the output stream below then throws, giving false.
            if (newFile.exists()) {
                if (newFile.isFile()) {
                    newFile.delete();
                }
            } else {
                // The parent is null for a bare relative name. The result of mkdirs is ignored, so
                // a failure only shows when the output stream is opened.
                File parentFile = newFile.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
            }
            FileInputStream in = null;
            FileOutputStream out = null;
            try {
                in = new FileInputStream(new File(oldPath));
                byte[] buffer = new byte[1024]; // 每次读取1K
                out = new FileOutputStream(new File(newPath));
                int length;
                // read returns -1 at end of stream. Only the bytes read in each round are written,
                // so a final partial buffer is not padded.
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                e.printStackTrace();
                AppMethodBeat.o(9798);
                return false;
            } finally {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output close.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        AppMethodBeat.o(9798);
        return true;
    }

    /**
     * create the file and its parent folders if they are missing
     * 
     * @param filePath
     *            output file end path
     * @return output file, or null on failure
     */
    public static File getFile(final String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 3672, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        AppMethodBeat.i(9804);
        try {
            File result = new File(filePath);
            // getParentFile() is null for a path with no parent. The resulting exception is caught
            // below, and the method returns null.
            if (!result.getParentFile().exists()) {
                result.getParentFile().mkdirs();
            }
            if (!result.exists()) {
                // An existing file is returned as it is, not truncated. The boolean result of
                // createNewFile is ignored.
                result.createNewFile();
            }
            AppMethodBeat.o(9804);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(9804);
            return null;
        }
    }

    /**
     * read and get binary array from file
     * 
     * @param filePath
     *            the given file path
     * @return byte [] the content of this file
     */
    public static byte[] readBinaryFromFile(String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 3668, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        AppMethodBeat.i(9793);
        // A null or empty path gives null, the same result as a missing file or a read error.
        if (StringUtil.emptyOrNull(filePath)) {
            AppMethodBeat.o(9793);
            return null;
        }

        byte[] buffer = null;
        File file = new File(filePath);
        if (file.exists()) {
            DataInputStream in = null;
            try {
                // The array is sized from file.length() cast to int. readFully then fills it
                // exactly and throws if the file ends early, which turns the result into null.
                buffer = new byte[(int) file.length()];
                in = new DataInputStream(new FileInputStream(file));
                in.readFully(buffer);
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                buffer = null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The trace exit is recorded once in finally, whatever the outcome of the read.
                AppMethodBeat.o(9793);
            }
        } else {
            AppMethodBeat.o(9793);
        }
        return buffer;
    }

    /**
     * @param source src file
     * @param dest des file
     * @return is copy file success
     */
    public static boolean copyFile(String source, String dest) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source,dest}, null, changeQuickRedirect, true, 3670, new Class[]{String.class,String.class});
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(9799);
        File sourceFile = new File(source);
        // getFile runs only when the source exists, so a missing source never creates an empty
        // destination. A null from getFile also yields false.
        File destFile = sourceFile.exists() ? getFile(dest) : null;
        boolean result = false;
        if (destFile != null) {
            result = copyFile(sourceFile, destFile);
        }
        AppMethodBeat.o(9799);
        return result;
    }

    /**
     *
     * @param sourceFile
     * @param destFile
     * @return boolean
     */
    public static boolean copyFile(File sourceFile, File destFile) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceFile,destFile}, null, changeQuickRedirect, true, 3671, new Class[]{File.class,File.class});
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(9802);
        try {
            // A missing destination is created. The FileOutputStream opened below truncates an
            // existing one.
            if (!destFile.exists()) {
                destFile.createNewFile();
            }
            FileChannel source = null;
            FileChannel dest = null;
            try {
                source = new FileInputStream(sourceFile).getChannel();
                dest = new FileOutputStream(destFile).getChannel();
                // Copies from position 0 up to the source size at the time of the call. The byte
                // count returned by transferFrom is not checked.
                dest.transferFrom(source, 0, source.size());
            } finally {
                // Both channels are closed in finally. An exception from close reaches the outer
                // catch and turns the result into false.
                if (source != null) {
                    source.close();
                }
                if (dest != null) {
                    dest.close();
                }
            }
            AppMethodBeat.o(9802);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            AppMethodBeat.o(9802);
            return false;
        }
    }
}
