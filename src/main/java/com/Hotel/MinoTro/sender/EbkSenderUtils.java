/*
 * Stores and reads an encryption key and a login token under the "sender_cache" storage name,
 * tracks the current language through a shared static ordinal, and builds an encrypted token for
 * requests. getSToken reads the token through getToken and AES-encodes it with the key from getUK.
 * Both of those read through RetSenderFoundation.context, so that context must be set before
 * either is called.
 */
package com.Hotel.MinoTro.sender;

import android.content.Context;
import android.support.annotation.NonNull;

import com.Hotel.MinoTro.sender.model.LanguageType;
import com.android.common.utils.StorageUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.encryption.AES256Cipher;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetSenderFoundation;

public class EbkSenderUtils {

    /**
     * Shared mutable state read by getLanguageType; any caller may assign it, and out-of-range
     * values are repaired lazily on read.
     */
    public static int langTypeOrdinal = LanguageType.English.ordinal();

    public static String getApiSuffix() {
        return null;
    }

    /**
     * 获取语言环境
     *
     * @return LanguageType
     */
    public static LanguageType getLanguageType() {
        LanguageType[] languageTypes = LanguageType.values();
        // An ordinal of -1, or one equal to values().length, would index outside the array; it is
        // reset to English and stays reset for later reads.
        if (langTypeOrdinal < 0 || langTypeOrdinal >= languageTypes.length) {
            langTypeOrdinal = LanguageType.English.ordinal();
        }
        return languageTypes[langTypeOrdinal];
    }

    public static void setEncryptKey(@NonNull Context context, String key) {
        StorageUtils.putStringSync(context, "sender_cache", EbkSendConstantValues.KEY_ENCRYPT_KEY, key);
    }

    public static String getEncryptKey(@NonNull Context context) {
        // Returns "" when no key has been stored, which getUK treats as missing.
        return StorageUtils.getString(context, "sender_cache", EbkSendConstantValues.KEY_ENCRYPT_KEY, "");
    }

    public static void setToken(@NonNull Context context, String token) {
        StorageUtils.putStringSync(context, "sender_cache", EbkSendConstantValues.KEY_TOKEN, token);
    }

    public static String getToken(@NonNull Context context) {
        return StorageUtils.getString(context, "sender_cache", EbkSendConstantValues.KEY_TOKEN, "");
    }

    public static String getSToken(boolean isProductEnv) {
        String s = getToken(RetSenderFoundation.context);
        try {
            // If encoding throws, the exception is only logged and the plain stored token is
            // returned instead.
            s = AES256Cipher.AES_Encode(s, getUK(isProductEnv));
        } catch (Exception e) {
            Logger.d((Object) e);
        }
        return s;
    }

    /* Key used to encrypt the token; falls back to the default key when none is stored */
    public static String getUK(boolean isProductEnv) {
        // Outside production the stored key is ignored entirely and the fixed literal is always
        // used.
        String encryptKey = isProductEnv ? getEncryptKey(RetSenderFoundation.context) : "YOUR_DEFAULT_ENCRYPT_KEY";
        if (StringUtils.isNullOrWhiteSpace(encryptKey)) {
            encryptKey = "YOUR_DEFAULT_ENCRYPT_KEY";
        }
        return encryptKey;
    }
}
