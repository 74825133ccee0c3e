/*
 * Converts objects to and from bytes with Java serialization, and wraps that in Android Base64
 * text so that a Serializable value can be stored as a string.
 */
package com.ctrip.infosec.firewall.v2.sdk.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Base64Util {
    /**
     * byte[] -> Object
     */
    public static Object deserialize(byte[] bytes) throws Exception {
        // readObject needs bytes written by an ObjectOutputStream, such as the output of
        // serialize; other input throws.
        ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
        ObjectInputStream in = new ObjectInputStream(byteIn);
        Object ret = in.readObject();
        byteIn.close();
        in.close();

        return ret;
    }

    /**
     * Base64 -> Object
     */
    public static Object deserializeFromBase64(String base64) throws Exception {
        return deserialize(Base64.decode(base64, Base64.DEFAULT));
    }

    /**
     * Object -> Base64
     */
    public static String serializeToBase64(Object value) throws Exception {
        // Base64.DEFAULT output contains line breaks once it is longer than 76 characters.
        return Base64.encodeToString(serialize(value), Base64.DEFAULT);
    }

    /**
     * Object -> byte[]
     */
    public static byte[] serialize(Object value) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(out);
        oos.writeObject(value);
        // flush pushes buffered object data into the byte stream before toByteArray reads it;
        // without it the array can be incomplete.
        oos.flush();

        byte[] ret = out.toByteArray();
        out.close();
        oos.close();

        return ret;
    }
}
