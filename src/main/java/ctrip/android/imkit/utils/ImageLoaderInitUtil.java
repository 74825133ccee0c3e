/*
 * Sets up the shared ImageLoader singleton for the IM kit: memory and disk caches, default
 * placeholder images, HTTPS mode, a per-download metrics callback and a URL filter, then calls
 * init. checkAndInitImageLoader and initImageLoader both test isInited first, so calls after a
 * successful init do nothing. Host addresses are looked up on a worker thread and handed to the
 * loader on the UI thread, so they may arrive before or after init. createNomediaFile separately
 * makes sure the IM media folder exists and holds a .nomedia marker.
 */
package ctrip.android.imkit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ctrip.android.asyncimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.ctrip.android.asyncimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.ctrip.android.asyncimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.ImageLoaderConfiguration;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.listener.CtripUrlFilter;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoaderCallback;
import com.ctrip.android.asyncimageloader.utils.L;
import com.ctrip.android.asyncimageloader.utils.StorageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

public class ImageLoaderInitUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Takes the application context from BaseContextUtil, so callers need no Context of their own.
     */
    public static void checkAndInitImageLoader() {
        // When PatchProxy reports the call as supported, the whole body is skipped; every method
        // in these files opens with the same early return.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19001, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(15311);
        if (!ImageLoader.getInstance().isInited()) {
            initImageLoader(BaseContextUtil.getApplicationContext());
        }
        AppMethodBeat.o(15311);
    }

    public static void createNomediaFile() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19003, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(15323);
        // The folder and its parents are created first, because createNewFile throws an
        // IOException when the parent directory is missing; such a failure is only printed, not
        // rethrown.
        File file = new File(FileUtil.IM_SAVE_MEDIA_FOLDER);
        if (!file.exists()) {
            file.mkdirs();
        }
        // A .nomedia file tells the Android media scanner to skip this folder, so saved IM media
        // stay out of gallery apps.
        File nomediaFile = new File(FileUtil.IM_SAVE_MEDIA_FOLDER, ".nomedia");
        if (!nomediaFile.exists()) {
            try {
                nomediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(15323);
    }

    public static void initImageLoader(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19002, new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15321);
        // Every exit, including this early one, calls AppMethodBeat.o with the same number passed
        // to AppMethodBeat.i, so the pair stays balanced.
        if (ImageLoader.getInstance().isInited()) {
            AppMethodBeat.o(15321);
            return;
        }
        // The memory cache is capped at one seventh of the heap limit: with a maxMemory of
        // 268435456 bytes (256 MB) the cap is 38347922 bytes, about 36.6 MB.
        LRULimitedMemoryCache memoryCache = new LRULimitedMemoryCache(((int) Runtime.getRuntime().maxMemory()) / 7);
        L.enableLogging();
        // One loading drawable serves as the stub, empty-URI and failure image; RGB_565 stores 2
        // bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory but dropping alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.imkit_pic_loading_s).showImageForEmptyUri(R.drawable.imkit_pic_loading_s).showImageOnFail(R.drawable.imkit_pic_loading_s).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context).threadPriority(3).memoryCache(memoryCache);
        configBuilder.defaultDisplayImageOptions(options).denyCacheImageMultipleSizesInMemory();
        File ownCacheDirectory = StorageUtils.getOwnCacheDirectory(BaseContextUtil.getApplicationContext().getApplicationContext(), "/TravelApp/cache");
        // The MD5-named disk cache is set only when a cache directory was obtained; otherwise no
        // disk cache is configured here.
        if (ownCacheDirectory != null) {
            configBuilder.diskCache(new UnlimitedDiskCache(ownCacheDirectory)).discCacheFileNameGenerator(new Md5FileNameGenerator());
        }
        ImageLoader.getInstance().setDownloadNewSwitch(false);
        // Resolve the image hosts off the main thread and hand the addresses to the loader
        ctrip.android.imlib.sdk.utils.ThreadUtils.threadWork(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19004, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(15294);
                try {
                    // getByName blocks on DNS, which is why this runs through threadWork; if any
                    // of the three lookups throws, the catch drops all three, including addresses
                    // already resolved.
                    final String dimgAddress = InetAddress.getByName("dimg04.cdn.example").getHostAddress();
                    final String youimgAddress = InetAddress.getByName("youimg1.cdn.example").getHostAddress();
                    final String images4Address = InetAddress.getByName("images4.cdn.example").getHostAddress();
                    // The setters run on the UI thread, and each one is skipped when its address
                    // string is empty.
                    ctrip.android.imlib.sdk.utils.ThreadUtils.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19005, new Class[0]).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(15291);
                            if (!TextUtils.isEmpty(dimgAddress)) {
                                ImageLoader.getInstance().setDnsIp_dimg04(dimgAddress);
                            }
                            if (!TextUtils.isEmpty(youimgAddress)) {
                                ImageLoader.getInstance().setDnsIp_youImg1(youimgAddress);
                            }
                            if (!TextUtils.isEmpty(images4Address)) {
                                ImageLoader.getInstance().setDnsIp_images4(images4Address);
                            }
                            AppMethodBeat.o(15291);
                        }
                    });
                } catch (Exception ignored) {
                }
                AppMethodBeat.o(15294);
            }
        });
        configBuilder.setImageLoaderCallback(new ImageLoaderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onCallback(long duration, boolean isTypeW, String url, int size, boolean success, FailReason failReason, Map<String, String> extraInfo, Map<String, String> optionalInfo) {
                Object[] args = {new Long(duration), new Byte(isTypeW ? (byte) 1 : 0), url, new Integer(size), new Byte(success ? (byte) 1 : 0), failReason, extraInfo, optionalInfo};
                if (!PatchProxy.proxy(args, this, changeQuickRedirect, false, 19006, new Class[]{long.class, boolean.class, String.class, int.class, boolean.class, FailReason.class, Map.class, Map.class}).isSupported) {
                    AppMethodBeat.i(15304);
                    // Base fields are written first: isNetwork is always 1, and type is w or c
                    // depending on isTypeW.
                    HashMap<String, String> metrics = new HashMap<>();
                    metrics.put("type", isTypeW ? "w" : "c");
                    metrics.put("url", url);
                    metrics.put("size", String.valueOf(size));
                    metrics.put("success", success ? "1" : "0");
                    metrics.put("isNetwork", "1");
                    // Error fields are added only for a failed load whose reason has both a cause
                    // and a type; any other failure is logged with success 0 and no error keys.
                    if (!success && failReason != null && failReason.getCause() != null && failReason.getType() != null) {
                        metrics.put("errorInfo", failReason.getCause().toString());
                        metrics.put("errorCode", failReason.getType().toString());
                        metrics.put("errorMessage", failReason.getCause().getMessage());
                    }
                    // Later puts overwrite earlier ones, so extraInfo entries can replace base
                    // keys such as url or size, and optionalInfo can replace both; optionalInfo
                    // values that are empty are skipped and do not overwrite.
                    if (!(extraInfo == null || extraInfo.isEmpty() || extraInfo.keySet() == null)) {
                        for (String key : extraInfo.keySet()) {
                            metrics.put(key, extraInfo.get(key));
                        }
                    }
                    if (!(optionalInfo == null || optionalInfo.isEmpty() || optionalInfo.keySet() == null)) {
                        for (String key : optionalInfo.keySet()) {
                            if (!TextUtils.isEmpty((CharSequence) optionalInfo.get(key))) {
                                metrics.put(key, optionalInfo.get(key));
                            }
                        }
                    }
                    LogUtils.d("image_loader", "download image");
                    // The duration is divided by 1000.0 before logging, so a duration of 2500 is
                    // sent as 2.5 under o_pic_download.
                    IMActionLogUtil.logMetrics("o_pic_download", duration / 1000.0d, metrics);
                    AppMethodBeat.o(15304);
                }
            }
        });
        // Passes true as the default for the imageloader_https_switch preference.
        boolean httpsMode = SharedPreferencesUtil.getCPBoolean("imageloader_https_switch", true);
        LogUtils.e("image_loader", "httpsMode====>" + httpsMode);
        configBuilder.setHttpsMode(httpsMode);
        configBuilder.setCtripUrlFilter(new CtripUrlFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Null or empty URLs give false; any other string is accepted only when
            // StringUtil.isUrl accepts it.
            public boolean isCtripUrl(String url) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 19007, new Class[]{String.class});
                boolean isUrl = true;
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                AppMethodBeat.i(15307);
                if (!TextUtils.isEmpty(url)) {
                    if (!StringUtil.isUrl(url)) {
                        isUrl = false;
                    }
                    AppMethodBeat.o(15307);
                    return isUrl;
                }
                AppMethodBeat.o(15307);
                return false;
            }
        });
        // The configuration is built and handed over in one step, so any builder setting must come
        // above this line; the WebP switch is set on the instance after init.
        ImageLoader.getInstance().init(configBuilder.build());
        ImageLoader.getInstance().setWebpSwitch(false);
        AppMethodBeat.o(15321);
    }
}
