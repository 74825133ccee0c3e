package ctrip.foundation.util;

/**
 * The app's own encryption of saved credentials (CtripLoginManager.loginSuccess stores the password
 * only as {@code encrypt(password)}). The maker's cipher is not part of this tree, so encrypt
 * refuses: the caller then logs the failure and stores no password at all, never the plain text.
 */
public class EncryptUtil {

    public static String encrypt(String text) throws Exception {
        throw new UnsupportedOperationException("the app's credential cipher is not available");
    }
}
