/*
 * Stream, cursor and file helpers: closing without errors, reading a whole stream or a slice of it
 * as bytes, reading and writing text with UTF-8 as the default charset, copying one stream to
 * another, and deleting files or folders recursively. Every public method first calls
 * PatchProxy.proxy, and when the result reports isSupported it returns that result without running
 * its own body. Otherwise the body runs between AppMethodBeat.i and AppMethodBeat.o calls that
 * share one id. The stream methods never close the streams passed in, so the caller keeps that
 * job; readBytes(InputStream) closes only its own byte buffer.
 */
package com.android.common.db.orm.utils;

import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Io工具类
 */
public class IOUtil {
    /**
     * Redirect handle passed to each PatchProxy.proxy call in this class; no code in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Private, so the class cannot be instantiated from outside; all helpers are static.
     */
    private IOUtil() {}

    /**
     * 关闭CLoseable对象
     *
     * @param closeable CLoseable对象
     */
    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 2220, new Class[]{Closeable.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8085);
        // A null closeable is skipped, and any Throwable from close, runtime errors included, is
        // logged at debug level and not rethrown, so a call in a finally block does not replace an
        // exception already in flight.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable e) {
            Logger.d(e);
        }
        AppMethodBeat.o(8085);

    }

    /**
     * 关闭Cursor对象
     *
     * @param cursor Cursor对象
     */
    public static void closeQuietly(Cursor cursor) {
        if (PatchProxy.proxy(new Object[]{cursor}, null, changeQuickRedirect, true, 2221, new Class[]{Cursor.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8086);
        try {
            // isClosed is checked first so an already closed cursor is not closed again; failures
            // are logged and dropped as in the Closeable overload.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Throwable e) {
            Logger.d(e);
        }
        AppMethodBeat.o(8086);
    }


    /**
     * 获取输入流的字节数组
     *
     * @param inputStream 输入流
     * @return 输入流中读取到的全部数据
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 2222, new Class[]{InputStream.class});
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        AppMethodBeat.i(8087);
        // Wrapped in a BufferedInputStream unless it already is one; the wrapper is never closed,
        // so the underlying stream stays open for the caller.
        if (!(inputStream instanceof BufferedInputStream)) {
            inputStream = new BufferedInputStream(inputStream);
        }
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int n;
            // Copies 1024-byte chunks until read returns -1. A 2500-byte stream may arrive as 1024
            // + 1024 + 452 bytes and yields a 2500-byte array; an empty stream yields a
            // zero-length array.
            while ((n = inputStream.read(temp)) != -1) {
                output.write(temp, 0, n);
            }
            return output.toByteArray();
        } finally {
            // Closing a ByteArrayOutputStream does not affect the array already returned; this
            // finally block also ends the trace when read throws an IOException.
            IOUtil.closeQuietly(output);
            AppMethodBeat.o(8087);
        }
    }

    /**
     * 获取输入流的指定长度的字节数组
     *
     * @param inputStream 输入流
     * @param start       读取前跳过的字节数
     * @param length      长度
     * @return 长度为length的byte数组
     */
    public static byte[] readBytes(InputStream inputStream, long start, int length) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputStream, new Long(start), new Integer(length)}, null, changeQuickRedirect, true, 2223, new Class[]{InputStream.class, Long.TYPE, Integer.TYPE});
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        AppMethodBeat.i(8089);
        // 跳过start个字节，skip无进展时停止
        long remaining = start;
        while (remaining > 0L) {
            long realSkip = inputStream.skip(remaining);
            // skip may move fewer bytes than asked, so the loop repeats: start = 100 with skips of
            // 60 and then 40 ends with remaining = 0. A result of 0 or less, as at end of stream,
            // stops the loop early. The shortfall is not reported here; it shows up as an
            // EOFException below when length > 0.
            if (realSkip <= 0) {
                break;
            } else {
                remaining -= realSkip;
            }
        }
        // A negative length throws NegativeArraySizeException here. Length 0 returns an empty
        // array without reading, even if the skip fell short.
        byte[] outputBytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Single-byte reads: if the stream runs out before length bytes are read, read
            // returns -1 and an EOFException is thrown.
            int b = inputStream.read();
            if (b == -1) {
                AppMethodBeat.o(8089);
                throw new EOFException();
            }
            outputBytes[i] = (byte) b;
        }
        AppMethodBeat.o(8089);
        return outputBytes;
    }


    /**
     * 获取输入流的字符，编码为UTF-8
     *
     * @param inputStream 输入流
     * @return 读取到的字符串
     */
    public static String readStr(InputStream inputStream) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 2224, new Class[]{InputStream.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(8090);
        // Delegates with UTF-8; the stream is read to its end but is not closed.
        String result = readStr(inputStream, "UTF-8");
        AppMethodBeat.o(8090);
        return result;
    }


    /**
     * 获取输入流的字符
     *
     * @param inputStream 输入留
     * @param charsetName 字符集的名称
     * @return 读取到的字符串
     */
    public static String readStr(InputStream inputStream, String charsetName) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputStream, charsetName}, null, changeQuickRedirect, true, 2225, new Class[]{InputStream.class, String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(8092);
        // A null or empty charset name falls back to UTF-8. An unknown name makes the
        // InputStreamReader constructor throw UnsupportedEncodingException.
        if (TextUtils.isEmpty(charsetName)) {
            charsetName = "UTF-8";
        }
        if (!(inputStream instanceof BufferedInputStream)) {
            inputStream = new BufferedInputStream(inputStream);
        }
        Reader reader = new InputStreamReader(inputStream, charsetName);
        StringBuilder builder = new StringBuilder();
        char[] temp = new char[1024];
        int n;
        // Reads up to 1024 chars at a time until read returns -1. The reader is not closed, so
        // closing inputStream is still up to the caller.
        while ((n = reader.read(temp)) >= 0) {
            builder.append(temp, 0, n);
        }
        String result = builder.toString();
        AppMethodBeat.o(8092);
        return result;
    }


    /**
     * Writes content as UTF-8 through the three-argument overload; the stream is flushed but not
     * closed.
     */
    public static void writeStr(OutputStream outputStream, String content) throws IOException {
        if (PatchProxy.proxy(new Object[]{outputStream, content}, null, changeQuickRedirect, true, 2226, new Class[]{OutputStream.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8093);
        writeStr(outputStream, content, "UTF-8");
        AppMethodBeat.o(8093);
    }


    /**
     * 以字符写到输出流中
     *
     * @param outputStream 输出流
     * @param content      需要写入的内容
     * @param charsetName  字符集的名称
     */
    public static void writeStr(OutputStream outputStream, String content, String charsetName) throws IOException {
        if (PatchProxy.proxy(new Object[]{outputStream, content, charsetName}, null, changeQuickRedirect, true, 2227, new Class[]{OutputStream.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8095);
        // A null or empty charset name becomes UTF-8, the same rule readStr uses.
        if (TextUtils.isEmpty(charsetName)) {
            charsetName = "UTF-8";
        }
        Writer writer = new OutputStreamWriter(outputStream, charsetName);
        writer.write(content);
        // OutputStreamWriter holds encoded bytes in its own buffer. Without this flush they could
        // stay in the local writer, which is then dropped, and never reach outputStream. The
        // writer is not closed, so outputStream stays open.
        writer.flush();
        AppMethodBeat.o(8095);
    }


    /**
     * 从输入流中拷贝内容到输出流中
     *
     * @param inputStream  从哪个输入流拷贝出
     * @param outputStream 要拷贝到的输出流
     * @throws IOException
     */
    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        if (PatchProxy.proxy(new Object[]{inputStream, outputStream}, null, changeQuickRedirect, true, 2228, new Class[]{InputStream.class, OutputStream.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8097);
        // Each stream is wrapped in a buffered stream unless it already is one; the wrappers are
        // local and are never closed.
        if (!(inputStream instanceof BufferedInputStream)) {
            inputStream = new BufferedInputStream(inputStream);
        }
        if (!(outputStream instanceof BufferedOutputStream)) {
            outputStream = new BufferedOutputStream(outputStream);
        }
        byte[] temp = new byte[1024];
        int n;
        while ((n = inputStream.read(temp)) != -1) {
            outputStream.write(temp, 0, n);
        }
        // Needed because a BufferedOutputStream wrapper created above would otherwise keep the
        // last partly filled buffer. BufferedOutputStream.flush also flushes the caller's
        // underlying stream.
        outputStream.flush();
        AppMethodBeat.o(8097);
    }


    /**
     * 删除一个文件夹或这文件
     *
     * @param target 需要删除的文件或文件夹
     * @return 当成功时返回true，否则返回false.
     * <b>NOTE:</b>在文件夹中有文件被占用时，改方法删除可能会失败.
     */
    public static boolean deleteFileOrDir(File target) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect, true, 2229, new Class[]{File.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(8098);
        // A null or nonexistent target counts as already deleted and returns true.
        if (target == null || !target.exists()) {
            AppMethodBeat.o(8098);
            return true;
        }
        if (target.isFile()) {
            boolean result = target.delete();
            AppMethodBeat.o(8098);
            return result;
        }
        // For a directory, children are deleted depth first and their results ignored. listFiles
        // returns null on an I/O error, and then only the directory itself is tried. If any child
        // is left, the final delete fails and false is returned. Example: a dir holding a.txt and
        // sub/b.txt removes a.txt, then b.txt and sub, then dir.
        File[] children = target.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileOrDir(child);
            }
        }
        boolean result = target.delete();
        AppMethodBeat.o(8098);
        return result;
    }
}
