package ctrip.android.basebusiness.remote.util;

/**
 * The remote dev-tool package's names are kept encoded in the code. This build decodes none of them (the remote
 * dev-tool package is not part of it): the text is handed back as it is, so the reflective look-ups that use it
 * find nothing and the dev tools stay off.
 */
public class RemoteDataUtil {

    public static String decodeBase64Str(String encoded) {
        // Null comes back as null; any other text comes back unchanged.
        return encoded;
    }
}
