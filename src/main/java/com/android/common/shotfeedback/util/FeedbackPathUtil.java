/*
 * Resolves where feedback images are cached on the app's external storage and maps image URLs to
 * cache keys and local file paths. getCacheImagePath builds the Pictures/image directory, creates
 * it if missing and drops a .nomedia marker in it. getLocalImagePath joins that directory with a
 * file name hashed from the URL, so asking for a local path also prepares the directory.
 */
package com.android.common.shotfeedback.util;

import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.io.IOException;

/**
 * 拼path类
 */
public class FeedbackPathUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates an empty .nomedia file in the given directory; an existing file is left alone, and
     * an IOException is only printed.
     */
    private static void createNoMediaScanFile(String path) {
        if (PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 4053,
                new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10455);
        File noMediaFile = new File(path + File.separator + ".nomedia");
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(10455);
    }

    public static final String getCacheImagePath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4052, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(10453);
        String imagePath = FoundationContextHolder.getContext().getExternalFilesDir(
                Environment.DIRECTORY_PICTURES) + File.separator + "image";
        // The directory has to exist before the marker file can be created inside it, so initPath
        // runs first.
        initPath(imagePath);
        //防止被媒体库扫描到
        createNoMediaScanFile(imagePath);
        AppMethodBeat.o(10453);
        return imagePath;
    }

    /**
     * Strips the query string, cutting at the last '?': "a/b.png?w=100" becomes "a/b.png". A URL
     * with no '?' comes back unchanged, and null or empty input yields an empty string.
     */
    public static final String getImagePath(String netUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{netUrl}, null, changeQuickRedirect, true, 4054,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(10458);
        if (StringUtil.emptyOrNull(netUrl)) {
            AppMethodBeat.o(10458);
            return "";
        }
        int splitPos = netUrl.lastIndexOf("?");
        if (splitPos == -1) {
            AppMethodBeat.o(10458);
            return netUrl;
        }
        String cacheUrl = netUrl.substring(0, splitPos);
        AppMethodBeat.o(10458);
        return cacheUrl;
    }
    /**
     * Creates the cache directory and the .nomedia file on every call, through getCacheImagePath.
     */
    public static final String getLocalImagePath(String netUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{netUrl}, null, changeQuickRedirect, true, 4055,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(10459);
        String localPath = getCacheImagePath() + File.separator + getLocalImageFileName(netUrl);
        AppMethodBeat.o(10459);
        return localPath;
    }
    public static final String getLocalImageFileName(String netUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{netUrl}, null, changeQuickRedirect, true, 4056,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(10462);
        // The whole URL, query string included, is hashed. Unlike in getImagePath, netUrl must not
        // be null here. getBytes uses the platform default charset.
        String localFileName = StringUtil.getMD5(netUrl.getBytes());
        AppMethodBeat.o(10462);
        return localFileName;
    }
    private static void initPath(String path) {
        if (PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 4057,
                new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10464);
        File imageFile = new File(path);
        if (!imageFile.exists())
            imageFile.mkdirs();
        AppMethodBeat.o(10464);
    }
}
