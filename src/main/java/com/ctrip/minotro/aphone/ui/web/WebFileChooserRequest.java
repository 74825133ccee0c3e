/*
 * Normalizes a WebView file chooser's accept list into MIME types and classifies it as accepting
 * images, videos and/or other files. fromParams cleans the raw accept strings, the constructor
 * derives the three accept flags from the cleaned list, and the query methods combine those flags
 * with the capture and multiple-selection settings to decide which picker and camera intents fit.
 */
package com.ctrip.minotro.aphone.ui.web;

import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * WebFileChooserParams 的不可变封装
 *
 * <p>在 Web 层完成 accept/capture 信息规范化，后续处理都基于本对象
 */
public final class WebFileChooserRequest {

    /**
     * Cleaned MIME list, or null when the page gave none usable; null counts as accepting
     * everything.
     */
    @Nullable
    public final String[] acceptTypes;

    public final boolean captureEnabled;

    public final boolean allowMultiple;

    public final boolean acceptsImage;

    public final boolean acceptsVideo;

    public final boolean acceptsOther;

    private WebFileChooserRequest(@Nullable String[] acceptTypes, boolean captureEnabled, boolean allowMultiple) {
        this.acceptTypes = acceptTypes;
        this.captureEnabled = captureEnabled;
        this.allowMultiple = allowMultiple;

        boolean image = false;
        boolean video = false;
        boolean other = false;
        if (acceptTypes == null || acceptTypes.length == 0) {
            image = true;
            video = true;
            other = true;
        } else {
            for (String mimeType : acceptTypes) {
                if (StringUtils.isNullOrWhiteSpace(mimeType)) continue;
                if ("*/*".equals(mimeType)) {
                    image = true;
                    video = true;
                    other = true;
                    continue;
                }
                if (mimeType.startsWith("image/")) {
                    image = true;
                    continue;
                }
                if (mimeType.startsWith("video/")) {
                    video = true;
                    continue;
                }
                other = true;
            }
        }

        this.acceptsImage = image;
        this.acceptsVideo = video;
        this.acceptsOther = other;
    }

    /**
     * Multiple selection is on only for MODE_OPEN_MULTIPLE.
     */
    @Nullable
    public static WebFileChooserRequest fromParams(@Nullable WebChromeClient.FileChooserParams params) {
        if (params == null) {
            return null;
        }

        WebFileChooserRequest request = new WebFileChooserRequest(
                normalizeAcceptTypes(params.getAcceptTypes()),
                params.isCaptureEnabled(),
                params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
        );

        return request;
    }

    /**
     * 规范化 accept 列表，统一输出 MIME，后续逻辑不再处理后缀
     */
    @Nullable
    private static String[] normalizeAcceptTypes(@Nullable String[] rawTypes) {
        if (rawTypes == null || rawTypes.length == 0) {
            return null;
        }

        List<String> values = new ArrayList<>();
        for (String rawType : rawTypes) {
            if (StringUtils.isNullOrWhiteSpace(rawType)) {
                continue;
            }

            String[] split = rawType.split(",");
            for (String item : split) {
                if (StringUtils.isNullOrWhiteSpace(item)) {
                    continue;
                }

                String trimmed = item.trim();

                // Duplicates are skipped before and after extension lookup, so two extensions
                // mapping to one type add it once.
                if (StringUtils.isNullOrWhiteSpace(trimmed) || values.contains(trimmed)) {
                    continue;
                }

                if (trimmed.startsWith(".")) {
                    String mimeType = getMimeTypeFromDotExtension(trimmed);
                    if (mimeType != null && !values.contains(mimeType)) {
                        values.add(mimeType);
                    }
                    continue;
                }

                // Entries without a slash that are not extensions, such as a bare "image", are
                // dropped; if none survive, null is returned and every type is accepted.
                if ("*/*".equals(trimmed) || trimmed.contains("/")) {
                    values.add(trimmed);
                }
            }
        }

        if (values.isEmpty()) {
            return null;
        }

        return values.toArray(new String[0]);
    }

    @Nullable
    private static String getMimeTypeFromDotExtension(@NonNull String dotExtension) {
        // Needs a dot plus at least one character; ".JPG" is looked up as "jpg", and an unknown or
        // failing lookup gives null.
        if (dotExtension.length() < 2 || dotExtension.charAt(0) != '.') {
            return null;
        }

        String extension = dotExtension.substring(1).toLowerCase(Locale.US);
        if (extension.isEmpty()) {
            return null;
        }

        try {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            return StringUtils.isNullOrWhiteSpace(mimeType) ? null : mimeType;
        } catch (Exception ignored) {
            return null;
        }
    }

    public boolean isImageOnly() {
        return acceptsImage && !acceptsVideo && !acceptsOther;
    }

    public boolean isVideoOnly() {
        return acceptsVideo && !acceptsImage && !acceptsOther;
    }

    public boolean isImageOnlyWithoutCapture() {
        return !captureEnabled && isImageOnly();
    }

    public boolean isCaptureRequested() {
        return isImageCapture() || isVideoCapture();
    }

    public boolean isImageCapture() {
        return captureEnabled && !allowMultiple && isImageOnly();
    }

    public boolean isVideoCapture() {
        return captureEnabled && !allowMultiple && isVideoOnly();
    }

    /**
     * Looser than the capture checks: any single-select list that includes images qualifies for a
     * camera entry in the chooser.
     */
    public boolean allowsSingleImage() {
        return !allowMultiple && acceptsImage;
    }

    public boolean allowsSingleVideo() {
        return !allowMultiple && acceptsVideo;
    }
}
