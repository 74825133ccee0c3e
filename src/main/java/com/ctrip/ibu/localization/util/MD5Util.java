/*
 * Computes the MD5 of a file as a lowercase 32-character hex string. computeFileDigest streams the
 * file through a MessageDigest in 1024-byte reads, and computeFileMd5 formats each of the 16
 * digest bytes as two hex digits. Errors such as a missing file propagate to the caller as
 * exceptions.
 */
package com.ctrip.ibu.localization.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5Util {

    private static byte[] computeFileDigest(String filepath) throws Exception {
        AppMethodBeat.i(17035);
        InputStream intput = new FileInputStream(filepath);
        byte[] buffer = new byte[1024];

        MessageDigest  digest = MessageDigest.getInstance("MD5");
        int len;
        // Reads until read returns -1; reads of zero bytes are skipped by the len > 0 check and do
        // not end the loop.
        do {
            len = intput.read(buffer);
            if(len > 0) {
                digest.update(buffer, 0, len);
            }
        } while(len != -1);

        intput.close();
        byte[] bytes=digest.digest();AppMethodBeat.o(17035);
        return bytes;
    }


    public static String computeFileMd5(String filepath) throws Exception {
        AppMethodBeat.i(17043);
        byte[] bytes = computeFileDigest(filepath);

        StringBuilder builder = new StringBuilder();
        byte[] digestBytes = bytes;
        int count = bytes.length;
        for(int index = 0; index < count; ++index) {
            // Adding 256 forces a leading 1, which substring drops, so small values keep their
            // zero: 0x0A gives 266, "10a", then "0a", and byte -1 masks to 255, giving 511, "1ff",
            // then "ff".
            byte byt_ = digestBytes[index];
            // two lowercase hex digits per byte
            builder.append(Integer.toString((byt_ & 255) + 256, 16).substring(1));
        }

        String md5=builder.toString();AppMethodBeat.o(17043);
        return md5;
    }
}
