/*
 * Small standalone helpers for the multi-image editor that share no state. They keep an output
 * image in internal storage, open a POI picker through a router URI, check whether the filter SDK
 * may be used, and read the keepImageModify switch from mobile config.
 */
package ctrip.business.pic.edit.imagesedit.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.business.pic.album.filter.STLicenseUtils;
import ctrip.business.pic.album.utils.AIbumInfoUtil;
import ctrip.business.pic.edit.CTImageEditUtils;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.crouter.CTRouter;

/**
 * 多图编辑工具类
 */
public class MultipleImagesEditUtil {
    /**
     * 图片不在内部路径时拷贝到内部SDCARD路径，拷贝失败则返回原路径
     */
    public static String copyToInternalSDCardIfNotInternal(String outputPath) {
        if (CTImageEditUtils.isEditInternal(outputPath)) {
            return outputPath;
        }
        // A failed copy shows up as an empty path, and then the original path is returned instead.
        String file = CTImageEditUtils.copyFileToInternalSDCard(outputPath);
        if (TextUtils.isEmpty(file)) {
            return outputPath;
        }
        return file;
    }

    /**
     * 跳转到POI选择页面
     */
    public static void gotoSelectPoi(Context context, String uri) {
        // A null or empty uri opens nothing.
        if (!TextUtils.isEmpty(uri)) {
            CTRouter.openUri(context, uri);
        }
    }

    /**
     * 是否有滤镜使用权限
     */
    public static boolean isFilterSDKUserAble() {
        // Both the album feature flag and the license check must pass. Because && short-circuits,
        // the license is not checked when the feature is off.
        if (AIbumInfoUtil.hasSTFilterFeature() && STLicenseUtils.checkLicense(FoundationContextHolder.getContext())) {
            return true;
        }
        return false;
    }

    /**
     * 从配置中读取 keepImageModify 开关，读取失败时返回 false
     */
    public static boolean getKeepImageModifyFromMCD() {
        try {
            CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("imagesdit");
            if (configModel != null) {
                // If configContent is null or malformed, parsing throws or returns null, which
                // ends in the catch and returns false. getBooleanValue also gives false when the
                // key is absent.
                JSONObject moduleObject = JSON.parseObject(configModel.configContent);
                return moduleObject.getBooleanValue("keepImageModify");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
