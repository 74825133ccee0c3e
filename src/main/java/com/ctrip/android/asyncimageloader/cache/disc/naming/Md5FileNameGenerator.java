package com.ctrip.android.asyncimageloader.cache.disc.naming;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names cache files by the MD5 of the URI (in base 36).
 */
public class Md5FileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String imageUri) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(imageUri.getBytes(StandardCharsets.UTF_8));
            return new BigInteger(1, md5).toString(36);
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(imageUri.hashCode());
        }
    }
}
