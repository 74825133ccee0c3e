/*
 * Builds key=value&key=value strings and hashes strings with MD5, returning the digest as Base64
 * or as lowercase hex. appendString joins a map in its insertion order. encodeMD5ANDBase64 and
 * getMD5 both encode their input as UTF-8 before hashing, so the same text always gives the same
 * digest. getMD5 turns its digest into hex through convertByteArrayToHexString, while toHexString
 * is a separate, table-based hex encoder for any byte array that produces the same text.
 */
package ctrip.android.view.slideviewlib.util;

import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MD5Util {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ALGORITHM = "MD5";
    /**
     * Lowercase lookup table indexed by a 4-bit value from 0 to 15.
     */
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public MD5Util() {
    }

    /**
     * Returns an empty string for a null or empty map; keys and values are joined as they are,
     * without URL escaping, and a null value appears as the text null.
     */
    public static String appendString(LinkedHashMap<String, String> encryptArguments) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{encryptArguments}, (Object) null, changeQuickRedirect, true, 29318, new Class[]{LinkedHashMap.class});
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(7948);
            if (encryptArguments == null) {
                AppMethodBeat.o(7948);
                return "";
            } else {
                StringBuilder sb = new StringBuilder();

                String key;
                String value;
                // The append sits in the loop's update clause, so it runs after each pass fills
                // key and value; for {a=1, b=2} it builds a=1&b=2& before the last character is
                // cut.
                for (Iterator iterator = encryptArguments.entrySet().iterator(); iterator.hasNext(); sb.append(key + "=" + value + "&")) {
                    Map.Entry element = (Map.Entry) iterator.next();
                    key = (String) element.getKey();
                    value = (String) element.getValue();
                }

                // Drop the trailing '&'
                String joined = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
                AppMethodBeat.o(7948);
                return joined;
            }
        }
    }

    /**
     * A null input returns null instead of throwing; getInstance and getBytes declare checked
     * exceptions, hence throws Exception.
     */
    public static String encodeMD5ANDBase64(String input) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, (Object) null, changeQuickRedirect, true, 29316, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(7945);
            String base64 = null;
            if (input != null) {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(input.getBytes("utf-8"));
                // Base64.NO_WRAP leaves out the line break. The 16 digest bytes always give 24
                // characters.
                base64 = Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
            }

            AppMethodBeat.o(7945);
            return base64;
        }
    }

    /**
     * Unlike encodeMD5ANDBase64, a null input throws a NullPointerException here; for any other
     * input the result is exactly 32 lowercase hex characters, two for each of the 16 digest
     * bytes.
     */
    public static String getMD5(String input) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, (Object) null, changeQuickRedirect, true, 29314, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(7942);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(input.getBytes("UTF-8"));
            String md5 = convertByteArrayToHexString(hash);
            AppMethodBeat.o(7942);
            return md5;
        }
    }

    private static String convertByteArrayToHexString(byte[] arrayBytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arrayBytes}, (Object) null, changeQuickRedirect, true, 29315, new Class[]{byte[].class});
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(7944);
            StringBuilder stringBuffer = new StringBuilder();

            for (int i = 0; i < arrayBytes.length; ++i) {
                // Adding 256 forces a three-digit hex number, so substring(1) keeps a leading
                // zero: byte 0x0A gives 10+256=266, which is 10a, leaving 0a; byte -1 masks to
                // 255, 255+256=511, which is 1ff, leaving ff.
                stringBuffer.append(Integer.toString((arrayBytes[i] & 255) + 256, 16).substring(1));
            }

            String hexStr = stringBuffer.toString();
            AppMethodBeat.o(7944);
            return hexStr;
        }
    }

    public static String toHexString(byte[] digest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{digest}, (Object) null, changeQuickRedirect, true, 29317, new Class[]{byte[].class});
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(7947);
            // Capacity is exact, at two characters per byte.
            StringBuilder builder = new StringBuilder(digest.length * 2);

            for (int i = 0; i < digest.length; ++i) {
                // Masking with 240 keeps the high nibble before the unsigned shift; for byte -96
                // (0xA0) this gives 160>>>4 = 10, which is a, and the next line's & 15 gives 0, so
                // the output is a0.
                builder.append(HEX_DIGITS[(digest[i] & 240) >>> 4]);
                builder.append(HEX_DIGITS[digest[i] & 15]);
            }

            String hexStr = builder.toString();
            AppMethodBeat.o(7947);
            return hexStr;
        }
    }
}
