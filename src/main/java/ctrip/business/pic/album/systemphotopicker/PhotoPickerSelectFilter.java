/*
 * Checks media picked from the system photo picker before it is used: images by MIME type, and a
 * single video by file existence, size, MIME type and duration. When every check passes the
 * callback's onContinue runs at once; otherwise the failure is logged, a localized two-button
 * dialog is shown, and its buttons route to onCancel or onReselect. Supported MIME lists come from
 * remote config when that list is non-empty, else from the built-in static lists. The static
 * mLastNotSupport fields carry the offending MIME type out of the private checks, so each entry
 * point clears its field first and reads it straight after the check.
 */
package ctrip.business.pic.album.systemphotopicker;

import android.app.Activity;
import android.text.TextUtils;

import ctrip.base.ui.imageeditor.styleimpl.dialogbox.DialogBoxConfig;
import ctrip.base.ui.imageeditor.styleimpl.dialogbox.DialogBoxInstance;
import ctrip.base.ui.imageeditor.styleimpl.dialogbox.OnDialogBoxClickCallback;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorMCDConfigUtil;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.album.ui.PicSelectMCDConfig;
import ctrip.business.pic.album.utils.PicSelectLogUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PhotoPickerSelectFilter {
    /**
     * Floor in milliseconds: a configured positive minimum below this is raised to it.
     */
    private static final int SELECT_VIDEO_TIME_MIN_LIMIT = 1000;
    /**
     * Cap in milliseconds, used when the configured maximum is missing or not above the minimum,
     * and to clamp editor flows.
     */
    private static final int SELECT_VIDEO_TIME_MAX_LIMIT = 300000;
    private static final List<String> mSupportVideoMimeTypes = new ArrayList<>();
    private static final List<String> mSupportImageMimeTypes = new ArrayList<>();
    private static String mLastNotSupportVideoMimeType = null;
    private static String mLastNotSupportImageMimeType = null;

    static {
        mSupportVideoMimeTypes.add("video/mp4");
        // contains() compares exact strings, so this entry only matches an image whose MIME type
        // is literally this text, not any image type.
        mSupportImageMimeTypes.add("image/*"); // 特例、非标准类型
        mSupportImageMimeTypes.add("image/jpeg");
        mSupportImageMimeTypes.add("image/jpg");
        mSupportImageMimeTypes.add("image/png");
        mSupportImageMimeTypes.add("image/gif");
        mSupportImageMimeTypes.add("image/heic");
        mSupportImageMimeTypes.add("image/heif");
        mSupportImageMimeTypes.add("image/webp");
        mSupportImageMimeTypes.add("image/dng");
    }

    /**
     * Does nothing when callback is null. Otherwise it reports the first unsupported image, if
     * any, through a dialog, or continues straight away.
     */
    static void filterImage(Activity activity, List<ImagePickerImageInfo> listImageInfo, final Map<String, Object> baseLogMap, final OnPhotoPickerFilterCallback callback) {
        if (callback == null) {
            return;
        }
        // Cleared so a type left over from an earlier call cannot reach the log below.
        mLastNotSupportImageMimeType = null;
        final int notSupportIndex = notSupportImageTypeIndex(listImageInfo);
        final String notSupportType = mLastNotSupportImageMimeType;
        if (notSupportIndex == -1) {
            callback.onContinue();
        } else {
            PhotoPickerLogUtil.logSystemAlbumFormatnoShow(baseLogMap, false, notSupportType);
            DialogBoxConfig config = new DialogBoxConfig();
            // The index is zero-based, so the third image failing gives index 2 and "3" is put
            // into the title template.
            config.title = String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFloatReturnTextData()), String.valueOf(notSupportIndex + 1));
            config.btnNegativeText = MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFloatGiveupTextData());
            config.btnPositiveText = MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFloatReselectTextData());
            config.callback = new OnDialogBoxClickCallback() {
                @Override
                public void onClickNegativeBtn() {
                    callback.onCancel();
                    PhotoPickerLogUtil.logSystemAlbumFormatnoBack(baseLogMap);
                }

                @Override
                public void onClickPositiveBtn() {
                    callback.onReselect();
                    PhotoPickerLogUtil.logSystemAlbumFormatnoReselect(baseLogMap);
                }
            };
            // With a null or finishing activity no dialog appears, so no callback method is called
            // at all.
            if (activity != null && !activity.isFinishing()) {
                DialogBoxInstance.create().show(activity, config);
            }
        }
    }

    /**
     * Same flow as filterImage, but the dialog title is whichever single failure message
     * getFilterVideoErrorMessage returns first.
     */
    static void filterVideo(Activity activity, AlbumConfig config, VideoInfo videoInfo, final Map<String, Object> baseLogMap, final OnPhotoPickerFilterCallback callback) {
        if (callback == null) {
            return;
        }
        mLastNotSupportVideoMimeType = null;
        final String notSupportMsg = getFilterVideoErrorMessage(config, videoInfo, baseLogMap);
        final String notSupportType = mLastNotSupportVideoMimeType;
        if (TextUtils.isEmpty(notSupportMsg)) {
            callback.onContinue();
        } else {
            DialogBoxConfig dialogBoxConfig = new DialogBoxConfig();
            dialogBoxConfig.title = notSupportMsg;
            dialogBoxConfig.btnNegativeText = MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFloatGiveupTextData());
            dialogBoxConfig.btnPositiveText = MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFloatReselectTextData());
            dialogBoxConfig.callback = new OnDialogBoxClickCallback() {
                @Override
                public void onClickNegativeBtn() {
                    callback.onCancel();
                    // notSupportType is only set when the failure was the MIME type check, so
                    // these format logs fire only for that case; size and duration failures are
                    // logged inside getFilterVideoErrorMessage.
                    if (!TextUtils.isEmpty(notSupportType)) {
                        PhotoPickerLogUtil.logSystemAlbumFormatnoBack(baseLogMap);
                    }
                }

                @Override
                public void onClickPositiveBtn() {
                    callback.onReselect();
                    if (!TextUtils.isEmpty(notSupportType)) {
                        PhotoPickerLogUtil.logSystemAlbumFormatnoReselect(baseLogMap);
                    }
                }
            };
            if (activity != null && !activity.isFinishing()) {
                DialogBoxInstance.create().show(activity, dialogBoxConfig);
            }
        }
    }

    /**
     * Returns null when the video passes. Checks run in a fixed order (file existence, file size,
     * MIME type, minimum duration, maximum duration), and the first failure's localized message is
     * returned. A null config passes without any check.
     */
    private static String getFilterVideoErrorMessage(AlbumConfig config, VideoInfo videoInfo, Map<String, Object> baseLogMap) {
        if (config == null) {
            return null;
        }
        File file = null;
        try {
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getVideoPath())) {
                file = new File(videoInfo.getVideoPath());
            }
        } catch (Exception e) {
            // ignore
        }
        // Covers a null videoInfo, an empty path and a path with no file behind it.
        if (file == null || !file.exists()) {
            return MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getVideoNotFindData());
        }
        // Config values are seconds, turned into milliseconds here, e.g. 3 becomes 3000.
        int selectVideoMinLimit = config.getSelectVideoLessTime() * 1000;
        int selectVideoMaxLimit = config.getSelectVideoLongTime() * 1000;
        // 限制最小时长
        if (selectVideoMinLimit <= 0) {
            // For example, a configured 0 gives 5000 ms, and a configured value that works out to
            // 500 ms is raised to 1000 ms.
            selectVideoMinLimit = SELECT_VIDEO_TIME_MIN_DEFAULT;
        } else if (selectVideoMinLimit < SELECT_VIDEO_TIME_MIN_LIMIT) {
            selectVideoMinLimit = SELECT_VIDEO_TIME_MIN_LIMIT;
        }
        // 限制最大时长
        if (selectVideoMaxLimit <= 0 || selectVideoMaxLimit <= selectVideoMinLimit) {
            // For example, a min of 5000 ms with a configured max of 3000 ms falls back to 300000
            // ms.
            selectVideoMaxLimit = SELECT_VIDEO_TIME_MAX_LIMIT;
        } else if (!config.isOpenSelectedMaxLimit() && (config.getVideoEditConfig() != null || config.isToMultipleVideoEditor())) {
            // Only in this editing case is a longer configured max clamped; otherwise a configured
            // 600 s stays 600000 ms.
            selectVideoMaxLimit = Math.min(selectVideoMaxLimit, SELECT_VIDEO_TIME_MAX_LIMIT);
        }
        // Applied last, so the remote value in seconds can lower any earlier result but never
        // raise it; zero or less is ignored.
        int mcdVideoMax = PicSelectMCDConfig.selectVideoTimeMaxLimitFromMCD() * 1000;
        if (mcdVideoMax > 0 && selectVideoMaxLimit > mcdVideoMax) {
            selectVideoMaxLimit = mcdVideoMax;
        }

        // Limit in megabytes; zero or less turns the size check off.
        double maxVideoSizeM = config.getVideoLimitSize();
        if (maxVideoSizeM > 0) {
            // Bytes to mebibytes, e.g. 10485760 bytes gives 10.0.
            double fileSizeM = file.length() / 1024.0 / 1024.0;
            if (fileSizeM > maxVideoSizeM) {
                String limitVideoSizeText = null;
                try {
                    // This pattern drops trailing zeros and grouping, so 20.0 prints as "20" and
                    // 12.5 as "12.5".
                    limitVideoSizeText = new DecimalFormat("###################.###########").format(maxVideoSizeM);
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(limitVideoSizeText)) {
                    limitVideoSizeText = String.valueOf(maxVideoSizeM);
                }
                PicSelectLogUtil.logVideoSizeLimit(baseLogMap, fileSizeM, maxVideoSizeM);
                return String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getLimitVideoSizeToastData()), limitVideoSizeText);
            }
        }
        if (!isVideoTypeSupport(videoInfo)) {
            PhotoPickerLogUtil.logSystemAlbumFormatnoShow(baseLogMap, true, mLastNotSupportVideoMimeType);
            return MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getUnspportVideoData());
        }
        // A duration of zero or less counts as unknown and skips both duration checks. The limit
        // is shown in whole seconds by integer division.
        if (videoInfo.getDuration() > 0 && selectVideoMinLimit > 0 && videoInfo.getDuration() < selectVideoMinLimit) {
            return String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSpportMinVideoTimeData()), selectVideoMinLimit / 1000);
        }
        // For example, a 301000 ms video against a 300000 ms max fails and the message shows 300.
        if (videoInfo.getDuration() > 0 && selectVideoMaxLimit > 0 && videoInfo.getDuration() > selectVideoMaxLimit) {
            PicSelectLogUtil.logVideoTimeLimit(baseLogMap, videoInfo.getDuration(), (long) selectVideoMaxLimit);
            return String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSelectedVideoMaxData()), selectVideoMaxLimit / 1000);
        }
        return null;
    }

    /**
     * A null videoInfo fails, but an empty MIME type passes. Otherwise the type is lowercased with
     * Locale.US before lookup, so the lists must hold lowercase entries.
     */
    private static boolean isVideoTypeSupport(VideoInfo videoInfo) {
        if (null == videoInfo) {
            return false;
        }
        // A fresh list is built on each call, so neither the remote list nor the static defaults
        // are changed.
        List<String> supportVideoMimeTypes = new ArrayList<>();
        List<String> supportVideoMimeTypesFromMCD = CTMediaSelectorMCDConfigUtil.getSupportVideoMimeTypes();
        if (supportVideoMimeTypesFromMCD != null && !supportVideoMimeTypesFromMCD.isEmpty()) {
            supportVideoMimeTypes.addAll(supportVideoMimeTypesFromMCD);
        } else {
            supportVideoMimeTypes.addAll(mSupportVideoMimeTypes);
        }
        if (!TextUtils.isEmpty(videoInfo.getMimeType()) && !supportVideoMimeTypes.contains(videoInfo.getMimeType().toLowerCase(Locale.US))) {
            mLastNotSupportVideoMimeType = videoInfo.getMimeType();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the index of the first image whose non-empty MIME type is not listed, or -1 when all
     * pass. A null list, null entries and empty types all pass.
     */
    private static int notSupportImageTypeIndex(List<ImagePickerImageInfo> listImageInfo) {
        if (listImageInfo == null) {
            return -1;
        }
        List<String> supportImgMimeTypes = new ArrayList<>();
        List<String> supportImgMimeTypesFromMCD = CTMediaSelectorMCDConfigUtil.getSupportImageMimeTypes();
        if (supportImgMimeTypesFromMCD != null && !supportImgMimeTypesFromMCD.isEmpty()) {
            supportImgMimeTypes.addAll(supportImgMimeTypesFromMCD);
        } else {
            supportImgMimeTypes.addAll(mSupportImageMimeTypes);
        }
        for (int i = 0; i < listImageInfo.size(); i++) {
            ImagePickerImageInfo info = listImageInfo.get(i);
            if (info != null && !TextUtils.isEmpty(info.mimeType) && !supportImgMimeTypes.contains(info.mimeType.toLowerCase(Locale.US))) {
                mLastNotSupportImageMimeType = info.mimeType;
                return i;
            }
        }
        return -1;
    }

    /**
     * Minimum in milliseconds used when the configured minimum is zero or less.
     */
    private static final int SELECT_VIDEO_TIME_MIN_DEFAULT = 5000;

    /**
     * onContinue is called synchronously when the checks pass; onCancel and onReselect only come
     * from the negative and positive dialog buttons.
     */
    public interface OnPhotoPickerFilterCallback {
        void onContinue();

        void onCancel();

        void onReselect();
    }
}
