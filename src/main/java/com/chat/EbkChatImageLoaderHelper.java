/*
 * Loads chat images into ImageViews through CtripImageLoader. Three option sets are shared, for
 * group avatars, user avatars and general images, each with one placeholder for loading, empty URL
 * and failure, memory and disk caching and RGB_565 decoding. displayGroupAvatar, displayCommonImg
 * and displayChatAvatar skip loading when the view is null or its tag already equals the URL, and
 * make sure the loader is initialized first. The displayImage methods build fresh ARGB_8888
 * center-crop options on every call, with a default or caller-chosen placeholder.
 */
package com.chat;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.ImageLoaderInitUtil;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;

/**
 * EBK 聊天模块图片加载管理类
 *
 */
public class EbkChatImageLoaderHelper {
    /**
     * Robust patch redirect passed by each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built once when the class loads and shared by every group-avatar load; RGB_565 uses two
     * bytes per pixel instead of four, at the cost of alpha.
     */
    public static final DisplayImageOptions groupOption = new DisplayImageOptions.Builder()
            .showImageOnFail(R.mipmap.ebk_chat_group_default)
            .showImageOnLoading(R.mipmap.ebk_chat_group_default)
            .showImageForEmptyUri(R.mipmap.ebk_chat_group_default)
            .cacheInMemory(true).cacheOnDisk(true)
            .setBitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Shared by displayChatAvatar, with the user icon as placeholder.
     */
    public static final DisplayImageOptions singleOption = new DisplayImageOptions.Builder()
            .showImageOnFail(R.mipmap.ebk_chat_user_icon_default)
            .showImageOnLoading(R.mipmap.ebk_chat_user_icon_default)
            .showImageForEmptyUri(R.mipmap.ebk_chat_user_icon_default)
            .cacheInMemory(true).cacheOnDisk(true)
            .setBitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Shared by displayCommonImg; separate from defDisplayImageOptions, which uses ARGB_8888 and
     * center crop.
     */
    public static final DisplayImageOptions defaultOption = new DisplayImageOptions.Builder()
            .showImageOnFail(R.mipmap.ebk_chat_image_default)
            .showImageOnLoading(R.mipmap.ebk_chat_image_default)
            .showImageForEmptyUri(R.mipmap.ebk_chat_image_default)
            .cacheInMemory(true).cacheOnDisk(true)
            .setBitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * 显示群组图片
     *
     * @param url     图片地址
     * @param imageView 图片 view
     */
    public static void displayGroupAvatar(String url, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{url, imageView}, null, changeQuickRedirect, true, 5956, new Class[]{String.class, ImageView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6265);
        // Also returns early for a null view, not only for a matching tag.
        if (checkSameImg(imageView, url)) {
            AppMethodBeat.o(6265);
            return;
        }
        // Makes sure the loader is set up before use, in case initIM has not run yet.
        ImageLoaderInitUtil.checkAndInitImageLoader();
        CtripImageLoader.getInstance().displayImage(url, imageView, groupOption);
        AppMethodBeat.o(6265);
    }

    /**
     * 显示会话消息图片
     *
     * @param url     图片地址
     * @param imageView 图片 view
     */
    public static void displayImage(String url, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{url, imageView}, null, changeQuickRedirect, true, 5957, new Class[]{String.class, ImageView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6270);
        // No tag check and no init check here; the options are rebuilt with the default chat image
        // placeholder on every call.
        CtripImageLoader.getInstance().displayImage(url, imageView, defDisplayImageOptions());
        AppMethodBeat.o(6270);
    }

    /**
     * 显示通用图片
     *
     * @param url     需要加载图片的URL
     * @param imageView 需要加载图片的View
     */
    public static void displayCommonImg(String url, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{url, imageView}, null, changeQuickRedirect, true, 5955, new Class[]{String.class, ImageView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6258);
        // Same skip as the avatar methods: a null view or an unchanged URL leaves the view as it
        // is.
        if (checkSameImg(imageView, url)) {
            AppMethodBeat.o(6258);
            return;
        }
        ImageLoaderInitUtil.checkAndInitImageLoader();
        CtripImageLoader.getInstance().displayImage(url, imageView, defaultOption);
        AppMethodBeat.o(6258);
    }

    /**
     * 显示图片
     *
     * @param url     图片地址
     * @param imageView 图片view
     */
    public static void displayChatAvatar(String url, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{url, imageView}, null, changeQuickRedirect, true, 5954, new Class[]{String.class, ImageView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6246);
        if (checkSameImg(imageView, url)) {
            AppMethodBeat.o(6246);
            return;
        }
        ImageLoaderInitUtil.checkAndInitImageLoader();
        // Avatars that fail, are loading or have no URL show the user icon placeholder.
        CtripImageLoader.getInstance().displayImage(url, imageView, singleOption);
        AppMethodBeat.o(6246);
    }

    /**
     * 检测是否为相同图片地址，防止重复加载多次刷新界面
     *
     * @param imageView 图片 view
     * @param url         图片url
     */
    private static boolean checkSameImg(ImageView imageView, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageView, url}, null, changeQuickRedirect, true, 5953, new Class[]{ImageView.class, String.class});
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        AppMethodBeat.i(6234);
        // A null view counts as "same", so callers return without loading.
        if (imageView == null) {
            Logger.d("null Avatar");
            AppMethodBeat.o(6234);
            return true;
        }
        // The tag is compared as it is, and this helper never sets it, so the skip works only when
        // the view's tag already holds the URL string.
        Object tag = imageView.getTag();
        // A null or empty URL never counts as the same, so it goes to the loader, which shows the
        // empty-URI placeholder.
        if (!TextUtils.isEmpty(url)) {
            if (url.equals(tag)) {
                Logger.d("same Img Url");
                AppMethodBeat.o(6234);
                return true;
            }
        }
        AppMethodBeat.o(6234);
        return false;
    }

    /**
     * 默认的图片options
     */
    public static DisplayImageOptions defDisplayImageOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5959, new Class[]{});
        if (proxy.isSupported) {
            return (DisplayImageOptions) proxy.result;
        }
        AppMethodBeat.i(6285);
        // The default chat image serves as the placeholder.
        DisplayImageOptions defDisplayImageOptions = defDisplayImageOptions(R.mipmap.ebk_chat_image_default);
        AppMethodBeat.o(6285);
        return defDisplayImageOptions;
    }

    /**
     * 设置默认的图片的options
     *
     * @param resId 默认的图片资源
     */
    public static DisplayImageOptions defDisplayImageOptions(int resId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resId}, null, changeQuickRedirect, true, 5960, new Class[]{int.class});
        if (proxy.isSupported) {
            return (DisplayImageOptions) proxy.result;
        }
        AppMethodBeat.i(6296);
        // New options on every call: the single resId covers loading, empty URI and failure, with
        // center crop and full ARGB_8888 colour.
        DisplayImageOptions defDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(resId).showImageForEmptyUri(resId).showImageOnFail(resId)
                .cacheInMemory(true).cacheOnDisk(true)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setBitmapConfig(Bitmap.Config.ARGB_8888).build();
        AppMethodBeat.o(6296);
        return defDisplayImageOptions;
    }

    /**
     * 显示图片
     *
     * @param url     图片地址
     * @param imageView 图片view
     */
    public static void displayImage(String url, ImageView imageView, int resId) {
        if (PatchProxy.proxy(new Object[]{url, imageView, resId}, null, changeQuickRedirect, true, 5958, new Class[]{String.class, ImageView.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6278);
        // The caller's resource is the placeholder; there is no tag check, so the same URL is
        // loaded again.
        CtripImageLoader.getInstance().displayImage(url, imageView, defDisplayImageOptions(resId));
        AppMethodBeat.o(6278);
    }

}
