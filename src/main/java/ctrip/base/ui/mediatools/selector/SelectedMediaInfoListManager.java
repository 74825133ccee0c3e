/*
 * Keeps the ordered list of media items a picker has selected and decides whether a new item may
 * join it. addItem rejects null or already-selected items first. It then refuses to mix images
 * with videos and enforces the image cap and the single-video cap. Only after that does it check
 * the file itself: that it exists, and for videos the mp4 MIME type and the duration and size
 * limits stored by setLimitConfigs. Each successful add, removeItem or setSelectedList recomputes
 * mIsEnough and passes every listener a fresh copy of the list. getToastByErrorCode turns
 * addItem's codes into messages using the same limits.
 */
package ctrip.base.ui.mediatools.selector;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorImageInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorVideoInfo;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorLogUtil;
import ctrip.business.pic.album.ui.PicSelectMCDConfig;
import ctrip.business.pic.album.utils.PicSelectLogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 控制所选择的图片或者视频的list<br>
 */
public class SelectedMediaInfoListManager {

    /**
     * Source-only lint marker limiting ints to the codes below: -1 for null or duplicate input, 0
     * for success, positive values for a specific refusal.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({UNKNOWN_ERROR, ADD_SUCCESS, ADD_FAIL_CONTAINS_VIDEO, ADD_FAIL_CONTAINS_IMAGE,
            ADD_FAIL_VIDEO_ENOUGH, ADD_FAIL_IMAGE_ENOUGH, ADD_FAIL_UNSPPORT_IMAGE, ADD_FAIL_UNSPPORT_VIDEO,
            ADD_FAIL_VIDEO_SIZE_EXCEEDED, ADD_FAIL_VIDEO_DURATION_LIMIT_MAX, ADD_FAIL_VIDEO_DURATION_LIMIT_MIN})
    public @interface AddState {

    }


    /**
     * Kept in insertion order, which is where getDisplayNum's 1-based numbers come from.
     */
    private final List<CTMediaSelectorMediaInfo> mSelectedMediaInfoList = new ArrayList<>();
    /* 最大可选的图片数 */
    private int mMaxCount;
    /**
     * Cached flag, recomputed only in onSelectedDataChangedAndCallback, so calling setLimitConfigs
     * alone does not refresh it until the next list change.
     */
    private boolean mIsEnough;

    /**
     * Hard cap of one video; the ADD_FAIL_VIDEO_ENOUGH message is a fixed literal and is not built
     * from this field.
     */
    private final int maxVideoCount = 1;

    /* 视频限制大小，单位MB */
    private float mVideoLimitSize;

    /**
     * Both limits are compared with getDuration() after multiplying by 1000, so durations are
     * treated as milliseconds.
     */
    private float mLessTimeLimit; //小于这个时间的视频，不许选择，单位秒.
    private float mLongTimeLimit; //大于这个时间的视频，不许选择，单位秒.

    private final List<OnMediasSelectedDataChangedListener> mChangedListeners = new ArrayList<>();

    /**
     * Optional base fields for limit logs; stays null until setBaseLogMap is called.
     */
    private Map<String, Object> mLogBaseMap = null;

    /**
     * 重置各种限制条件，已选的素材列表不受到影响
     *
     * @param maxCount             最多可选择的图片个数
     * @param videoLimitSize       视频限制大小，单位MB
     * @param videoMinTimeLimit    可选视频最短时长，单位秒，-1: 不限制
     * @param videoLongTimeMaxLimit 可选视频最大时长，单位秒，-1: 不限制
     */
    public void setLimitConfigs(final int maxCount, final float videoLimitSize,
                                final float videoMinTimeLimit, final float videoLongTimeMaxLimit) {
        // The limits start at zero, so until this runs every image add fails with
        // ADD_FAIL_IMAGE_ENOUGH. Only the limits change here; the selection and mIsEnough are left
        // as they are.
        mMaxCount = maxCount;
        mVideoLimitSize = videoLimitSize;
        mLessTimeLimit = videoMinTimeLimit;
        mLongTimeLimit = videoLongTimeMaxLimit;
        // The config value only lowers a larger positive caller limit: caller 300 and config 60
        // give 60. A caller value of -1 (no limit) fails the second test and stays unlimited.
        int videoTimeLimit = PicSelectMCDConfig.selectVideoTimeMaxLimitFromMCD();
        if (videoTimeLimit > 0 && mLongTimeLimit > videoTimeLimit) {
            mLongTimeLimit = videoTimeLimit;
        }
    }

    /**
     * check传入的MediaInfo能否被加入选择列表
     * @param mediaInfo MediaInfo
     * @return 0 成功，-1 为空或已在所选列表中，其他正数为失败原因
     */
    @SuppressWarnings("UnusedReturnValue")
    @AddState public int addItem(final CTMediaSelectorMediaInfo mediaInfo) {
        // 通用
        if (mediaInfo == null || isContains(mediaInfo))
            return UNKNOWN_ERROR;

        // An item that is neither an image nor a video subtype skips every check and is added.
        int status = ADD_SUCCESS;

        // Both counts come from a full scan of the list on every call.
        int videoCount = getVideoCount();
        int imageCount = getImageCount();

        if (mediaInfo instanceof CTMediaSelectorImageInfo) {
            // The mixing check comes first, so an image offered while a video is selected reports
            // CONTAINS_VIDEO even if the image cap is also reached.
            if (videoCount > 0) {
                status = ADD_FAIL_CONTAINS_VIDEO;
            } else if (imageCount >= mMaxCount) {
                status = ADD_FAIL_IMAGE_ENOUGH;
            }
        }
        //视频
        else if (mediaInfo instanceof CTMediaSelectorVideoInfo) {

            if (imageCount > 0) {
                status = ADD_FAIL_CONTAINS_IMAGE;
            } else if (videoCount >= maxVideoCount) {
                status = ADD_FAIL_VIDEO_ENOUGH;
            }
        }
        // File checks run only after the count checks pass, so a count refusal never touches the
        // disk.
        if (status == ADD_SUCCESS) {
            if (mediaInfo instanceof CTMediaSelectorVideoInfo) {
                CTMediaSelectorVideoInfo videoInfo = (CTMediaSelectorVideoInfo) mediaInfo;
                status = filterVideo(videoInfo);
            } else if (mediaInfo instanceof CTMediaSelectorImageInfo) {
                status = filterImage((CTMediaSelectorImageInfo) mediaInfo);
            }
        }
        // The list grows and listeners fire only on success.
        if (status == ADD_SUCCESS) {
            mSelectedMediaInfoList.add(mediaInfo);
            onSelectedDataChangedAndCallback();
        }

        // Unsupported-file refusals also send a dev trace with the MIME type and path.
        if (status == ADD_FAIL_UNSPPORT_IMAGE || status == ADD_FAIL_UNSPPORT_VIDEO) {
            Map<String, Object> logInfo = new HashMap<>();
            logInfo.put("mimeType", mediaInfo.getMimeType());
            logInfo.put("originalFilePath", mediaInfo.getOriginalFilePath());
            logInfo.put("imagePickerVersion", "v3");
            UBTLogUtil.logDevTrace("o_asset_select_unspport", logInfo);
        }

        // Every outcome, including refusals, reaches itemClick. Null and duplicate items returned
        // before this point and are never reported.
        CTMediaSelectorLogUtil.itemClick(mediaInfo, status, "select");
        return status;
    }

    /**
     * 过滤图片，校验文件
     * @param imageinfo 图片
     * @return 0 合格
     */
    private int filterImage(final CTMediaSelectorImageInfo imageinfo) {
        // A null, empty or missing path counts as an unsupported image.
        if (!fileExists(imageinfo)) {
            return ADD_FAIL_UNSPPORT_IMAGE;
        }
        return ADD_SUCCESS;

    }

    /**
     * 过滤视频，校验类型，文件，时长，大小
     * @param videoInfo 视频
     * @return 0 合格
     */
    private int filterVideo(final CTMediaSelectorVideoInfo videoInfo) {
        // The MIME comparison ignores case, and a null MIME type fails it. Checks run in the order
        // type/file, max duration, min duration, size, and the first failure wins.
        if (!"video/mp4".equalsIgnoreCase(videoInfo.getMimeType())
                || !fileExists(videoInfo)) {
            return ADD_FAIL_UNSPPORT_VIDEO;
        }
        // With mLongTimeLimit 15 the bound is 15000, so 15001 fails and 15000 passes. The logged
        // limit casts before multiplying, so 15.5 is logged as 15000 while the test uses 15500.
        if (mLongTimeLimit > 0
                && videoInfo.getDuration() > mLongTimeLimit * 1000) {
            PicSelectLogUtil.logVideoTimeLimit(
                    getBaseLogMap(),
                    videoInfo.getDuration(),
                    (long) mLongTimeLimit * 1000L);
            return ADD_FAIL_VIDEO_DURATION_LIMIT_MAX;
        }
        // With a 3-second minimum, any duration below 3000 fails. A value of 0 or -1 disables the
        // check.
        if (mLessTimeLimit > 0
                && videoInfo.getDuration() < mLessTimeLimit * 1000) {
                return ADD_FAIL_VIDEO_DURATION_LIMIT_MIN;
        }
        // The limit is converted from MB to bytes: 50 MB gives 52,428,800. The actual size is
        // logged in MB as a double.
        final long filesize = new File(videoInfo.getOriginalFilePath()).length();
        if (mVideoLimitSize > 0 && filesize > mVideoLimitSize * 1024 * 1024) {
            PicSelectLogUtil.logVideoSizeLimit(
                    getBaseLogMap(),
                    filesize / (1024.0 * 1024.0),
                    mVideoLimitSize);
            return ADD_FAIL_VIDEO_SIZE_EXCEEDED;
        }
        return ADD_SUCCESS;
    }

    private boolean fileExists(final CTMediaSelectorMediaInfo mediaInfo){
        return mediaInfo != null &&
                !TextUtils.isEmpty(mediaInfo.getOriginalFilePath())
                && new File(mediaInfo.getOriginalFilePath()).exists();
    }

    /**
     * Returns a new map each time, so the log utilities can add keys without touching the stored
     * base map.
     */
    private Map<String, Object> getBaseLogMap() {
        if (mLogBaseMap != null) {

            return new HashMap<>(mLogBaseMap);

        }
        return new HashMap<>();
    }

    /**
     * Null or unselected items are ignored and no callback fires. A removal shifts the display
     * numbers of later items down by one.
     */
    public void removeItem(final CTMediaSelectorMediaInfo mediaInfo) {
        // 通用
        if (isContains(mediaInfo)) {
            mSelectedMediaInfoList.remove(mediaInfo);
            onSelectedDataChangedAndCallback();
        }

    }

    /**
     * The pattern drops trailing zeros and a bare decimal point, so 50.0 becomes "50" and 1.5
     * stays "1.5". An empty result or an exception falls back to String.valueOf.
     */
    private static String getShowToastNum(final float num) {
        try {
            DecimalFormat nff = new DecimalFormat("###################.###########");

            String formatNum = nff.format(num);

            if (!TextUtils.isEmpty(formatNum)) {
                return formatNum;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(num);
    }

    /**
     * 根据错误码返回相关的国际化toast
     */
    public String getToastByErrorCode(@AddState final int errorCode) {
        // Both mixing codes share one fixed literal. The image, size and duration cases fill
        // localized templates with the current limits. Success, -1 and unknown codes give "".
        switch (errorCode) {
            case ADD_FAIL_CONTAINS_IMAGE:
            case ADD_FAIL_CONTAINS_VIDEO:
                return "\u4e0d\u53ef\u540c\u65f6\u9009\u4e2d\u56fe\u7247\u548c\u89c6\u9891";
            case ADD_FAIL_IMAGE_ENOUGH:
                return String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSpportMaxNumData()), mMaxCount);
            case ADD_FAIL_UNSPPORT_VIDEO:
                return MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getUnspportVideoData());
            case ADD_FAIL_UNSPPORT_IMAGE:
                return
                        MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getUnspportImageData());
            case ADD_FAIL_VIDEO_ENOUGH:
                return "\u6700\u591a\u53ea\u80fd\u90091\u4e2a\u89c6\u9891~~";
            case ADD_FAIL_VIDEO_SIZE_EXCEEDED:
                return String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getLimitVideoSizeToastData()), getShowToastNum(mVideoLimitSize));
            case ADD_FAIL_VIDEO_DURATION_LIMIT_MAX:
                // Shows mLongTimeLimit after any config cap applied in setLimitConfigs.
                return String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSelectedVideoMaxData()), getShowToastNum(mLongTimeLimit));
            case ADD_FAIL_VIDEO_DURATION_LIMIT_MIN:
                return String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSpportMinVideoTimeData()), getShowToastNum(mLessTimeLimit));
            default:
                return "";
        }
    }

    public boolean isContains(final CTMediaSelectorMediaInfo mediaInfo) {
        if (mediaInfo == null)
            return false;
        // Membership uses the items' equals.
        return mSelectedMediaInfoList.contains(mediaInfo);
    }

    public boolean isContainsImage() {
        for (int i = 0; i < mSelectedMediaInfoList.size(); i++) {
            if (mSelectedMediaInfoList.get(i) instanceof CTMediaSelectorImageInfo) {
                return true;
            }
        }
        return false;
    }

    private int getVideoCount() {
        int count = 0;
        for (CTMediaSelectorMediaInfo mediaInfo : mSelectedMediaInfoList) {
            if (mediaInfo instanceof CTMediaSelectorVideoInfo) {
                ++count;
            }
        }
        return count;
    }

    private int getImageCount() {
        int count = 0;
        for (CTMediaSelectorMediaInfo mediaInfo : mSelectedMediaInfoList) {
            if (mediaInfo instanceof CTMediaSelectorImageInfo) {
                ++count;
            }
        }
        return count;
    }

    /**
     * 当选择列表发生数据变化后，检测是否有其他业务逻辑需要处理，并调用设置的接口
     */
    private void onSelectedDataChangedAndCallback() {
        // With mMaxCount 9, nine images set the flag, and so does a single video because
        // maxVideoCount is 1.
        mIsEnough = getVideoCount() >= maxVideoCount || getImageCount() >= mMaxCount;

        for (final OnMediasSelectedDataChangedListener listener : mChangedListeners) {
            // Each listener gets its own copy, so changes it makes do not reach the stored list.
            listener.onMediasSelectedDataChanged(new ArrayList<>(getSelectedMediaInfoList()));
        }
    }

    /**
     * 当发生已选择列表的变化后会调用这个回调
     */
    public interface OnMediasSelectedDataChangedListener {
        void onMediasSelectedDataChanged(List<CTMediaSelectorMediaInfo> newSelectedMedias);
    }

    public void setOnMediasSelectedDataChangedListener(final OnMediasSelectedDataChangedListener listener) {
        // The duplicate test uses equals, so registering the same listener twice still gives one
        // callback per change.
        if (!mChangedListeners.contains(listener)) {
            mChangedListeners.add(listener);
        }
    }

    /**
     * Returns the item's 1-based position as text, or null when it is not selected.
     */
    public String getDisplayNum(@NonNull final CTMediaSelectorMediaInfo displayItem) {
        for (int i = 0; i < mSelectedMediaInfoList.size(); i++) {
            final CTMediaSelectorMediaInfo mediaInfo = mSelectedMediaInfoList.get(i);
            if (mediaInfo.equals(displayItem)) {
                return String.valueOf(i + 1);
            }
        }
        return null;
    }

    /**
     * Replaces the selection without any of addItem's checks, and notifies listeners even when the
     * new list is empty.
     */
    public void setSelectedList(final List<CTMediaSelectorMediaInfo> selectItemList){
        mSelectedMediaInfoList.clear();
        if (selectItemList != null && selectItemList.size() > 0) {
            mSelectedMediaInfoList.addAll(selectItemList);
        }
        onSelectedDataChangedAndCallback();
    }

    /**
     * 获取所有已选择资源列表
     *
     * @return list，不会为null
     */
    public List<CTMediaSelectorMediaInfo> getSelectedMediaInfoList() {
        // Returns the live list rather than a copy, so edits made through it skip the listeners
        // and leave mIsEnough stale.
        return mSelectedMediaInfoList;
    }

    public boolean isEnough() {
        return mIsEnough;
    }

    /**
     * 设置LOG 的基础参数
     */
    public void setBaseLogMap(@NonNull final Map<String, Object> map) {
        // The map is kept by reference, so later changes to the caller's map show up in subsequent
        // logs.
        mLogBaseMap = map;
    }

    /**
     * addItem also returns -1 for null or duplicate input, and getToastByErrorCode maps it to "".
     */
    public static final int UNKNOWN_ERROR = -1;
    public static final int ADD_SUCCESS = 0;
    public static final int ADD_FAIL_CONTAINS_VIDEO = 1;
    public static final int ADD_FAIL_CONTAINS_IMAGE = 2;
    public static final int ADD_FAIL_VIDEO_ENOUGH = 3;
    public static final int ADD_FAIL_IMAGE_ENOUGH = 4;
    public static final int ADD_FAIL_UNSPPORT_IMAGE = 5;
    public static final int ADD_FAIL_UNSPPORT_VIDEO = 6;
    public static final int ADD_FAIL_VIDEO_SIZE_EXCEEDED = 7;
    public static final int ADD_FAIL_VIDEO_DURATION_LIMIT_MAX = 8;
    public static final int ADD_FAIL_VIDEO_DURATION_LIMIT_MIN = 9;
}
