/*
 * Small helpers for the Flipper code: a random hex digest, plus two ways of turning okio sources
 * or byte arrays into text, using UTF-8 unless another charset is given.
 */
package ctrip.flipper;

import ctrip.foundation.util.MD5;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;

import okio.Buffer;
import okio.BufferedSource;

public class FlipperCommonUtil {
    /**
     * 生成随机的MD5
     */
    public static String generateRandomMd5Hex() {
        String prefix = String.valueOf(System.nanoTime());
        return MD5.hex(prefix + UUID.randomUUID().toString());
    }

    /**
     * 读取流中数据，返回字符串
     */
    public static String readSourceAsString(BufferedSource source) throws IOException {
        // Buffers the whole source first. The read then comes from a clone of the buffer, which
        // leaves the bytes in place for the code that reads the stream next.
        source.request(Long.MAX_VALUE);
        return source.buffer().clone().readString(Charset.forName("UTF-8"));
    }

    /**
     * 将字节数组转为字符串
     * @param bytes 字节数组
     * @param charset 字符编码, 为null时默认为utf-8
     */
    public static String bytesToString(byte[] bytes, Charset charset) {
        if (bytes == null) {
            return null;
        }
        Buffer buffer = new Buffer();
        buffer.write(bytes);
        return buffer.readString(charset == null ? Charset.forName("UTF-8") : charset);
    }
}
