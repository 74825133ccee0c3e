/*
 * Compresses and decompresses whole byte arrays in memory with gzip through Okio, returning null
 * for null input. Each method wraps an in-memory stream in an Okio gzip sink or source and closes
 * it in finally.
 */
package com.ctrip.apm.lib.util;

import cn.hikyson.godeye.core.utils.IoUtil;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.GzipSink;
import okio.GzipSource;
import okio.Okio;

public class GZipUtil {
    public static byte[] compress(byte[] data) {
        AppMethodBeat.i(31495);
        if (data == null) {
            AppMethodBeat.o(31495);
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedSink sink = Okio.buffer(new GzipSink(Okio.sink(baos)));
        try {
            sink.write(data);
            sink.flush();
        } catch (IOException e) {

        } catch (Throwable e) {
            AppMethodBeat.o(31495);
            throw e;
        } finally {
            IoUtil.closeSilently(sink);
        }
        // Closing the GzipSink writes the gzip trailer, so the bytes are taken only after
        // closeSilently; after an IOException the partial output is still returned.
        byte[] result = baos.toByteArray();
        AppMethodBeat.o(31495);
        return result;
    }

    public static byte[] decompress(byte[] data) {
        AppMethodBeat.i(31498);
        if (data == null) {
            AppMethodBeat.o(31498);
            return null;
        }
        // readByteArray reads to the end; input that is not valid gzip raises IOException and
        // yields null.
        BufferedSource source = Okio.buffer(new GzipSource(Okio.source(new ByteArrayInputStream(data))));
        try {
            byte[] d = source.readByteArray();
            return d;
        } catch (IOException e) {
            return null;
        } finally {
            IoUtil.closeSilently(source);
            AppMethodBeat.o(31498);
        }
    }
}
