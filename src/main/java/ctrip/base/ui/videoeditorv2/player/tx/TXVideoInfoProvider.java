/*
 * Builds timeline thumbnails and single frames for the first video asset, using a Tencent video
 * editor for decoding and caching the video's meta info. A thumbnail fetch resolves meta info,
 * picks a frame interval from the duration, and turns the full or cut range into a list of sample
 * times. Those times become FrameItems handed to the caller at once, then filled with bitmaps as
 * the editor returns them in batches of three. Bitmaps are cached by video time so later fetches
 * reuse them, and release() makes pending thumbnail callbacks end with an empty final result.
 */
package ctrip.base.ui.videoeditorv2.player.tx;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import ctrip.base.commoncomponent.util.CCLogUtil;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorAssetItem;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorClipDataModel;
import ctrip.base.ui.videoeditorv2.model.FrameItem;
import ctrip.base.ui.videoeditorv2.model.LogVideoMetaInfo;
import ctrip.base.ui.videoeditorv2.player.EditorPlayerVideoMetaInfo;
import ctrip.base.ui.videoeditorv2.util.FetchVideoInfoUtil;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorLogUtil;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorMCDConfig;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 腾讯云视频信息提供者，提供视频的界面相关信息
 */
public class TXVideoInfoProvider {

    /**
     * Receives the full frame list once through callbackInit, before bitmaps arrive, then batch
     * updates through callback with a start index, a count and a flag marking the final call.
     */
    public interface FetchOnVideoThumbnailsCallback {
        void callbackInit(List<FrameItem> frameItems, long frameTime);

        void callback(List<FrameItem> frameItems, int startIndex, int loadCount, boolean isLast, long frameTime);
    }

    public interface FetchOneBitmapCallback {
        void onBitmapCallback(Bitmap bitmap);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long DEFAULT_FRAME_INTERVAL = 1000L;

    /**
     * Thumbnail width is 35 dp converted to pixels once when the class loads; the height is
     * derived per video to keep its aspect ratio.
     */
    private static final int THUMBNAIL_WIDTH = DeviceUtil.getPixelFromDip(35.0F);

    private final TXVideoEditer mTxMediaEditor;

    /**
     * Recomputed on every thumbnail fetch from the video duration and passed along in every
     * callback so the caller can scale frames.
     */
    public long mFrameInterval = DEFAULT_FRAME_INTERVAL;

    /**
     * Keyed by video time in ms; filled as thumbnails arrive and read when frame items are built,
     * so a later fetch with the same times skips the editor request.
     */
    private final Map<Long, Bitmap> mThumbnailMap = new ConcurrentHashMap<>();

    /**
     * Set only by release() and checked in each thumbnail callback of
     * fetchOnVideoThumbnailListForCut.
     */
    private boolean isReleased;

    /**
     * The 60 is a default that the constructor immediately overwrites from config.
     */
    private int mMaxFrameCount = 60;

    private final boolean mUseCalculateFrameInterval = MultipleVideoEditorMCDConfig.useCalculateFrameInterval();

    private String mAssetLogString;

    private EditorPlayerVideoMetaInfo mVideoMetaInfo;
    private CTMultipleVideoEditorAssetItem mAasset;

    /**
     * Only the first asset item is kept, so the list must hold at least one.
     */
    public TXVideoInfoProvider(TXVideoEditer editer, List<CTMultipleVideoEditorAssetItem> assetItems) {
        mMaxFrameCount = MultipleVideoEditorMCDConfig.getMaxFrameCount();
        mTxMediaEditor = editer;
        mAasset = assetItems.get(0);
    }

    /**
     * Returns a list of zero or one entry: empty when meta info or its log conversion is null.
     */
    private List<LogVideoMetaInfo> getAssetLogVideoMetaInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35696, new Class[0]);
        if (result.isSupported) {
            return (List<LogVideoMetaInfo>) result.result;
        }
        List<LogVideoMetaInfo> logVideoMetaInfoList = new ArrayList<>();
        EditorPlayerVideoMetaInfo videoMetaInfo = getVideoMetaInfo();
        if (videoMetaInfo != null) {
            LogVideoMetaInfo logVideoMetaInfo = MultipleVideoEditorLogUtil.getLogVideoMetaInfoFromVideoMetaInfo(videoMetaInfo);
            if (logVideoMetaInfo != null) {
                logVideoMetaInfoList.add(logVideoMetaInfo);
            }
        }
        return logVideoMetaInfoList;
    }

    // 根据视频时长计算缩略图间隔
    // 未开启计算或mMaxFrameCount无效时，间隔为1s
    // 当视频长度不超过mMaxFrameCount秒时，间隔为1s
    // 当视频长度超过mMaxFrameCount秒时，按照（总时长/mMaxFrameCount）作为每个缩略图的时长
    private long getFrameInterval(long duration) {
        // Example with mMaxFrameCount 60: a 45000 ms video gives 1000 ms, a 90000 ms video gives
        // 90000 / 60 = 1500 ms. The 1000L makes the product long so it does not overflow int.
        if (!mUseCalculateFrameInterval || mMaxFrameCount <= 0) {
            return DEFAULT_FRAME_INTERVAL;
        }
        if (duration <= mMaxFrameCount * 1000L) {
            return DEFAULT_FRAME_INTERVAL;
        }
        return duration / mMaxFrameCount;
    }

    /**
     * Returns null for an empty path and for any exception thrown by the reader, so callers must
     * handle null.
     */
    public static Bitmap getSampleImage(long time, String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time, filePath}, null, changeQuickRedirect, true, 35693, new Class[]{Long.TYPE, String.class});
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        try {
            return TXVideoInfoReader.getInstance(FoundationContextHolder.context).getSampleImage(time, filePath);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The second argument acts as an exclusive upper bound; the caller passes the end time, not a
     * length. Example with start 0, bound 3500 and interval 1000: the list is 0, 1000, 2000, 3000.
     */
    private List<Long> getTimesList(long startTime, long duration, long interval) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{startTime, duration, interval}, this, changeQuickRedirect, false, 35692, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE});
        if (result.isSupported) {
            return (List) result.result;
        }
        // 需要剪切部分不等于间隔整数时，额外填入第一帧
        long firstInterval = startTime % interval;
        // 取起始下标，下标 * 间隔 得到起始时间
        long startIndex = startTime / interval;
        long thumbnailStartTime = startIndex * interval;
        List<Long> list = new ArrayList<>();
        if (firstInterval > 0) {
            // 前面不足一个间隔，直接补上一个帧，后面每个增加一个间隔
            // 如果 thumbnailStartTime不足一个间隔，则获取0s的缩略图
            list.add(thumbnailStartTime - interval > 0 ? thumbnailStartTime - interval : 0);
        } else {
            // 刚好在间隔切点，直接使用
            list.add(thumbnailStartTime);
        }
        // The first slot is already filled, so the loop starts one interval later and adds each
        // step strictly below the bound.
        thumbnailStartTime += interval;
        while (thumbnailStartTime < duration) {
            list.add(thumbnailStartTime);
            thumbnailStartTime += interval;
        }
        return list;
    }

    /**
     * 获取视频缩略图
     *
     * @param isSectionCut true 表明需要切分，切分后只获取剪切的内容，false为获取全部
     * @param callback     缩略图列表的回调
     */
    public void fetchOnVideoThumbnailListForCut(boolean isSectionCut, FetchOnVideoThumbnailsCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSectionCut ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 35691, new Class[]{Boolean.TYPE, FetchOnVideoThumbnailsCallback.class}).isSupported) {
            return;
        }
        String imagePath = mAasset.getAssetPath();
        mVideoMetaInfo = getVideoMetaInfo();
        // A deleted asset, empty path, missing meta info or zero dimension ends the fetch with one
        // empty final callback; width must be nonzero because it is the divisor below.
        if (mAasset.innerAttribute().isDeleted || TextUtils.isEmpty(imagePath) || mVideoMetaInfo == null || mVideoMetaInfo.width == 0 || mVideoMetaInfo.height == 0) {
            if (callback != null) {
                callback.callback(null, 0, 0, true, mFrameInterval);
            }
            return;
        }
        // 初始化frameInterval
        mFrameInterval = getFrameInterval(mVideoMetaInfo.videoDuration);
        int calculatedWidth = THUMBNAIL_WIDTH;
        // Multiplying before dividing keeps precision: a 1080 by 1920 video with a 105 px width
        // gives 1920 * 105 / 1080 = 186.
        int calculateHeight = mVideoMetaInfo.height * THUMBNAIL_WIDTH / mVideoMetaInfo.width;
        long startTime = 0, endTime = mVideoMetaInfo.videoDuration;

        // Storing the meta info back on the asset lets getVideoMetaInfo find it without refetching
        // from the file.
        mAasset.innerAttribute().videoLength = mVideoMetaInfo.videoDuration;
        mAasset.innerAttribute().videoMetaInfo = mVideoMetaInfo;

        CTMultipleVideoEditorClipDataModel clipDataModel = mAasset.getClipData();
        // The cut range is used only when requested and the clip actually has cut times; otherwise
        // the whole duration is covered.
        if (isSectionCut && clipDataModel != null && clipDataModel.hasCutTime()) {
            startTime = clipDataModel.getStartTime();
            endTime = clipDataModel.getEndTime();
        }

        List<FrameItem> thumbnailBitmapList = new ArrayList<>();
        List<Long> list = getTimesList(startTime, endTime, mFrameInterval);
        boolean isAllCached = true;
        for (int i = 0; i < list.size(); i++) {
            FrameItem frameItem = new FrameItem();
            frameItem.videoTime = list.get(i);
            frameItem.bitmap = mThumbnailMap.get(frameItem.videoTime);
            if (frameItem.bitmap == null) {
                isAllCached = false;
            }
            // For start 2500 and interval 1000, leave is 500, so the first frame shows 0.5 of its
            // width with showType 1.
            if (i == 0) {
                // 第一个frame，计算占比
                long leave = startTime % mFrameInterval;
                if (leave > 1) {
                    frameItem.timeRange = (double) (mFrameInterval - leave) / mFrameInterval;
                    frameItem.showType = 1;
                }
            } else if (i == list.size() - 1) {
                // 最后一个
                long preDuration = endTime - frameItem.videoTime;
                if (preDuration > 0) {
                    frameItem.timeRange = (double) preDuration / mFrameInterval;
                    frameItem.showType = 2;
                }
            }
            thumbnailBitmapList.add(frameItem);
        }
        // Delivered before any request so the caller can lay out every slot; cached bitmaps are
        // already attached.
        callback.callbackInit(thumbnailBitmapList, mFrameInterval);
        if (isAllCached) {
            return;
        }
        // When anything is missing, all times are requested again, including ones already cached.
        mTxMediaEditor.getThumbnail(list, calculatedWidth, calculateHeight, true, new TXVideoEditer.TXThumbnailListener() {
            @Override
            public void onThumbnail(int index, long timeMs, Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{new Integer(index), new Long(timeMs), bitmap}, this, changeQuickRedirect, false, 35698, new Class[]{Integer.TYPE, Long.TYPE, Bitmap.class}).isSupported) {
                    return;
                }
                if (isReleased) {
                    // 如果当前已经release，则直接置空
                    if (callback != null) {
                        callback.callback(null, 0, 0, true, mFrameInterval);
                    }
                    return;
                }
                CCLogUtil.d("callback1111_timeMs" + timeMs + " index = " + index);
                // The index is treated as 1-based here: index 1 fills list slot 0.
                FrameItem tmpModel = thumbnailBitmapList.get(index - 1);
                tmpModel.bitmap = bitmap;
                mThumbnailMap.put(tmpModel.videoTime, tmpModel.bitmap);
                // 每三个缩略图为一组批量更新
                if (index == thumbnailBitmapList.size()) {
                    // 最后一个缩略图，结束回调
                    callback.callback(thumbnailBitmapList, Math.max(0, index - 3), Math.min(3, index), true, mFrameInterval);
                } else if (index > 0 && index % 3 == 0) {
                    callback.callback(thumbnailBitmapList, index - 3, 3, false, mFrameInterval);
                }
            }
        });
    }


    public String getAssetLogString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35695, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Cached only once a nonempty list serializes; otherwise it stays null and is rebuilt on
        // the next call, and serialization errors yield null.
        if (mAssetLogString == null) {
            try {
                List<LogVideoMetaInfo> logVideoMetaInfo = getAssetLogVideoMetaInfo();
                if (logVideoMetaInfo != null && logVideoMetaInfo.size() > 0) {
                    mAssetLogString = JSON.toJSONString(logVideoMetaInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mAssetLogString;
    }

    /**
     * 获取一张bitmap
     *
     * @param position 获取bitmap的时间（ms）
     * @param callBack 返回获取到的bitmap
     */
    public void getBitmapByTimeMS(long position, final FetchOneBitmapCallback callBack) {
        if (PatchProxy.proxy(new Object[]{new Long(position), callBack}, this, changeQuickRedirect, false, 35697, new Class[]{Long.TYPE, FetchOneBitmapCallback.class}).isSupported) {
            return;
        }
        EditorPlayerVideoMetaInfo videoMetaInfo = getVideoMetaInfo();
        int calculatedWidth = 0;
        int calculateHeight = 0;
        // Without meta info the request is made with 0 by 0 as the size; otherwise the frame is
        // requested at the video's full resolution.
        if (videoMetaInfo != null) {
            calculatedWidth = videoMetaInfo.width;
            calculateHeight = videoMetaInfo.height;
        }
        mTxMediaEditor.getThumbnail(Collections.singletonList(position), calculatedWidth, calculateHeight, true, new TXVideoEditer.TXThumbnailListener() {
            @Override
            public void onThumbnail(int index, long timeMs, Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{new Integer(index), new Long(timeMs), bitmap}, this, changeQuickRedirect, false, 35699, new Class[]{Integer.TYPE, Long.TYPE, Bitmap.class}).isSupported) {
                    return;
                }
                callBack.onBitmapCallback(bitmap);
            }
        });
    }

    public CTMultipleVideoEditorClipDataModel getClipDataModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35690, new Class[0]);
        if (result.isSupported) {
            return (CTMultipleVideoEditorClipDataModel) result.result;
        }
        return mAasset.getClipData();
    }

    public EditorPlayerVideoMetaInfo getVideoMetaInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35694, new Class[0]);
        if (result.isSupported) {
            return (EditorPlayerVideoMetaInfo) result.result;
        }
        // Lookup order is the cached field, then the asset's stored meta info, then reading the
        // file; the first non-null result is kept for later calls.
        if (mVideoMetaInfo == null) {
            mVideoMetaInfo = mAasset.innerAttribute().videoMetaInfo;
        }
        if (mVideoMetaInfo == null) {
            mVideoMetaInfo = FetchVideoInfoUtil.getVideoMetaInfo(mAasset.getAssetPath());
        }
        return mVideoMetaInfo;
    }

    /**
     * Only sets the flag; it does not stop the editor, so thumbnail callbacks can still arrive and
     * then report an empty final result.
     */
    public void release() {
        isReleased = true;
    }

}
