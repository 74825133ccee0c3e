/*
 * Turns a local file path into a file URI string for the image loader.
 */
package com.android.common.photo.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

public class DestFileUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *
     * get a file uri from file absolute path
     *
     * @param fileAbsolutePath
     * @return uri String for image loader
     */
    public static String getImgUrl(final String fileAbsolutePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fileAbsolutePath}, null, changeQuickRedirect, true, 3667, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(9791);
        // A path that is null, empty or shorter than five characters returns an empty string
        // instead of a URI.
        if (StringUtil.emptyOrNull(fileAbsolutePath) || fileAbsolutePath.length() < 5) {
            AppMethodBeat.o(9791);
            return "";
        }
        String result;
        String addarStr = "file://" + new File(fileAbsolutePath).getAbsolutePath();
        if (new File(addarStr).exists()) {
            result = "file:///" + fileAbsolutePath;
        } else {
            System.out.println("note exists");
            result = "file:///" + fileAbsolutePath;
        }
        AppMethodBeat.o(9791);
        return result;
    }
}
