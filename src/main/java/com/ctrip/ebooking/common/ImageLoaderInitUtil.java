/*
 * Prepares image loading for the app. createNoMediaFolder makes sure the shared file folder exists
 * and holds a .nomedia marker. initImageLoader builds the default display options and an HTTPS
 * setting and hands them to CtripImageLoader for lazy initialization.
 */
package com.ctrip.ebooking.common;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.ai.R;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.CtripImageLoaderConfig;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;

import java.io.File;
import java.io.IOException;

public class ImageLoaderInitUtil {
    public static ChangeQuickRedirect changeQuickRedirect;


    public static void init() {
    }

    /**
     * A .nomedia file tells Android's media scanner to skip the folder, which keeps images cached
     * there out of gallery apps. The folder is created first because createNewFile needs its
     * parent to exist, and a failure to create the file is only printed.
     */
    public static void createNoMediaFolder() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10509, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5156);
        File nomedia = new File(FileUtil.FOLDER);
        if (!nomedia.exists()) {
            nomedia.mkdirs();
        }

        nomedia = new File(FileUtil.FOLDER, ".nomedia");
        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(5156);
    }

    public static void initImageLoader(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10510, new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5177);
        // Downloaded images are cached both in memory and on disk, WebP support is switched on,
        // and the fade duration is set to 200.
        DisplayImageOptions.Builder configBuilder = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_pic_loading_s)            // 设置图片下载期间显示的图片
                .showImageOnFail(R.drawable.common_pic_loading_s)                     // 设置图片加载/解码过程中错误时候显示的图片
                .showImageForEmptyUri(R.drawable.common_pic_loading_s)                 // 设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true)                      // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                        // 设置下载的图片是否缓存在磁盘中
                .setWebpEnable(true)
                .setFadeDuration(200);

        // HTTPS mode stays on unless the stored switch has been explicitly set to false.
        boolean httpsMode = SharedPreferenceUtil.getBoolean("imageloader_https_switch", true);

        LogUtil.d("initCtripImageLoader", "httpsMode=" + httpsMode);
        // Both the builder and the options built from it are passed, so the loader receives the
        // defaults in either form.
        CtripImageLoaderConfig config = new CtripImageLoaderConfig.Builder(context)
                .userAgent("FrescoImageLoader")
                .httpsMode(httpsMode)
                .defaultDisplayImageOptionsBuilder(configBuilder)
                .defaultDisplayImageOptions(configBuilder.build())
                .build();
        CtripImageLoader.getInstance().lazyInit(config);
        AppMethodBeat.o(5177);
    }
}
