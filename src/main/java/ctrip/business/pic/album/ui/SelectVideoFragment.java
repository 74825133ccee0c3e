/*
 * Shows a paged grid of device videos inside a PicSelectActivity and hands the one the user picks
 * back to that activity. onCreate starts a timer and logs a page view, and initView inflates the
 * layout and builds the title bar, grid and popup in initRecyclerView before initConfig works out
 * the allowed duration range. Once onMediaPermissionResult reports access, initLoadMedia asks
 * AlbumManager for page 0 and the album list. Scrolling to the end fetches the next page, and
 * choosing an album in the popup clears the list and reloads. A tap is checked for path, file,
 * type, size and duration, then may be compressed before videoSelected. The main-looper mHandler
 * shows and hides the progress view and starts the popup, and most methods first ask
 * PatchProxy.proxy with their own id and return its result when isSupported.
 */
package ctrip.business.pic.album.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsLogApiProvider;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.styleimpl.pictitleBar.PicSelectBaseTitleBar;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsPermissionsUtilV2;
import ctrip.base.ui.mediatools.widget.CTMediaPermissionTip;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumManager;
import ctrip.business.pic.album.model.AlbumInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.album.task.IAlbumTaskCallback;
import ctrip.business.pic.album.task.IVideoTaskCallback;
import ctrip.business.pic.album.ui.adapter.VideoGridAdapter;
import ctrip.business.pic.album.utils.CheckDoubleClick;
import ctrip.business.pic.album.utils.CustomGridLayoutManager;
import ctrip.business.pic.album.utils.PicSelectLogUtil;
import ctrip.business.pic.album.widget.PicSelectAddMoreButtonWidget;
import ctrip.business.pic.album.widget.PicSelectEmptyStateWidget;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 选择视频
 */
public class SelectVideoFragment extends SelectMediaListFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "SelectVideoFragment";
    /**
     * Set in onCreate; callTime turns the gap between this and the first onResume into seconds for
     * a metric.
     */
    private long callTimestamp;//call开始时间、
    /**
     * Set by callTime before it logs, so every later onResume logs nothing.
     */
    private boolean hasCallTime;//call time只触发一次

    /**
     * Codes for mHandler; any other code, such as the -1 sent after a page arrives or on
     * permission denial, falls to the default branch and removes the progress view.
     */
    private static final int WHAT_MSG_INIT_PUP = 1;
    private static final int WHAT_MSG_INT_LOADING = 5;
    /**
     * Bound to the main looper, so messages posted from loader callbacks or permission results
     * touch views on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 40567, new Class[]{Message.class}).isSupported) {
                return;
            }
            switch (msg.what) {
                case WHAT_MSG_INT_LOADING:
                    // A pending copy of this message is cancelled by removeMessages in
                    // postVideoList and permissionDenied, so a fast load may never show the
                    // spinner.
                    showProcessView(true, "", true, true, true, "", null);
                    break;
                case WHAT_MSG_INIT_PUP:
                    // mAlbumInfos is filled only by the preloadAlbumList callback, so the popup
                    // stays uninitialised and showPopWindow does nothing until the album list
                    // arrives.
                    if (albumsPopWindow != null && mAlbumInfos != null) {
                        albumsPopWindow.init(mAlbumInfos);
                    }
                    break;
                default:
                    removeProcessView();
                    break;
            }
        }
    };
    private PicSelectBaseTitleBar mTitleBar;
    /**
     * Reads theme and view mode from getAlbumConfig on each call, so the title bar sees the
     * activity's config, or a fresh default AlbumConfig when the fragment is detached.
     */
    private final PicSelectBaseTitleBar.TitleBarInfoChannel mTitleBarInfoChannel = new PicSelectBaseTitleBar.TitleBarInfoChannel() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public AlbumConfig.AlbumTheme getAlbumTheme() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40573, new Class[0]);
            if (result.isSupported) {
                return (AlbumConfig.AlbumTheme) result.result;
            }
            return getAlbumConfig().getAlbumTheme();
        }

        @Override
        public AlbumConfig.ViewMode getViewMode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40574, new Class[0]);
            if (result.isSupported) {
                return (AlbumConfig.ViewMode) result.result;
            }
            return getAlbumConfig().getViewMode();
        }
    };
    private RecyclerView pic_select_video_recycler;
    private ViewGroup pic_select_video_refresh;
    private PicSelectActivity selectActivity;
    private ArrayList<VideoInfo> videoList = new ArrayList<>();
    /**
     * Album whose videos are requested; loadData sets it to 0 with a null display name when given
     * no album, which matches the starting state.
     */
    private int albumId = 0;
    /**
     * Next page to request; only postVideoList advances it, and resetPageIndex puts it back to 0.
     */
    private int PAGE_INDEX = 0;
    /**
     * Total reported by the latest page result; loadVideoData stops requesting once PAGE_INDEX *
     * PAGE_NUM exceeds it.
     */
    protected int COUNT_NUM = 0;//总个数
    /**
     * Used only in the stop check in loadVideoData; the loader is given just the page number and
     * album id.
     */
    private int PAGE_NUM = 50;//每一页个数

    private AlbumsPopWindow albumsPopWindow;
    private VideoGridAdapter gridAdapter;
    /**
     * Blocks repeat calls to initLoadMedia while the first page is pending; postVideoList clears
     * it.
     */
    private boolean isInitLoading;
    /**
     * When false, adapter position 0 is the camera cell, so every video sits one position after
     * its index in videoList.
     */
    private boolean isHideTakeVideo;
    private LinkedList<AlbumInfo> mAlbumInfos;

    private CTMediaPermissionTip mMediaPermissionTip; //权限控制UI
    private PicSelectEmptyStateWidget mEmptyStateWidget;

    private SelectMediaPermissionsHelper mPermissionsHelper;

    /**
     * All four limits are in milliseconds, compared with VideoInfo.getDuration().
     */
    private int SELECT_VIDEO_TIME_MIN_LIMIT = 1 * 1000;//允许用户选择的最小时间
    private int SELECT_VIDEO_TIME_MAX_LIMIT = 5 * 60 * 1000;//当开启多视频混剪且没有开启上限控制，支持用户选择的最长时间
    private int SELECT_VIDEO_TIME_MIN_DEFAULT = 5 * 1000;
    /**
     * Set by initConfig from the config's minimum seconds, never below
     * SELECT_VIDEO_TIME_MIN_LIMIT.
     */
    private int mSelectVideoTimeMin;
    /**
     * Keeps this 5-minute start value when the configured maximum is not positive or not above the
     * minimum, unless the MCD cap lowers it.
     */
    private int mSelectVideoTimeMax = 5 * 60 * 1000;
    /**
     * Compared with file length divided by 1024 * 1024; a value of 0 or less turns the size check
     * off.
     */
    private double mSelectVideoSizeMax;
    /**
     * Set to this fragment in onCreate and passed to CTPermissionHelper when asking for camera
     * permissions.
     */
    private Fragment mfragment;


    private PicSelectAddMoreButtonWidget mAddMoreButtonWidget;
    private String mAlbumDisplayName;
    private PicListSpaceItemDecoration mDecoration;
    /**
     * Updated by the scroll listener and compared with the adapter's item count to decide when to
     * fetch the next page.
     */
    private int mLastVisibleItemPosition;
    private CustomGridLayoutManager mLayoutManager;
    private ViewTreeObserver.OnGlobalLayoutListener mRecyclerViewSizeChangeListener;
    /**
     * Width and height from the last layout pass; 0 means no baseline yet, so the first real
     * measurement is stored without triggering a span update.
     */
    private int mLastRecyclerViewWidth = 0;
    private int mLastRecyclerViewHeight = 0;


    /**
     * Logs the entry trace with mode "video" on top of the activity's base log map.
     */
    private void callPV() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40563, new Class[0]).isSupported) {
            return;
        }
        Map<String, Object> logBaseMap = getLogBaseMap();
        logBaseMap.put("mode", "video");
        CTMediaToolsLogApiProvider.logTrace("o_bbz_videoselected_call_pv", logBaseMap);
    }

    /**
     * Example: onCreate at 10 000 ms and the first onResume at 11 500 ms gives a cost of 1.5
     * seconds; if callTimestamp is still 0 nothing is logged, but the flag is set anyway.
     */
    private void callTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40564, new Class[0]).isSupported) {
            return;
        }
        if (hasCallTime) {
            return;
        }
        hasCallTime = true;
        if (callTimestamp > 0) {
            // The float cast keeps fractions of a second, so 1500 ms becomes 1.5, not 1.
            float cost = (System.currentTimeMillis() - callTimestamp) / (float) 1000;
            Map<String, Object> logMap = getLogBaseMap();
            logMap.put("mode", "video");
            CTMediaToolsLogApiProvider.logMetric("o_bbz_videoselected_call_time", cost, logMap);
        }
    }

    /**
     * Detaches the size listener from the old view tree and zeroes the stored size, so a later
     * view starts with a fresh baseline.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40566, new Class[0]).isSupported) {
            return;
        }
        super.onDestroyView();
        removeRecyclerViewSizeChangeListener();
    }

    /**
     * Example: a configured minimum of 0 gives 5000 ms, and 3 seconds gives 3000 ms. For the
     * maximum, 600 seconds with no upper-limit control and a video editor in use becomes min(600
     * 000, 300 000) = 300 000 ms. An MCD cap of 60 seconds then lowers that to 60 000 ms.
     */
    private void initConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40538, new Class[0]).isSupported) {
            return;
        }
        //1）小于开始时间，重置为默认值，且不能小于基础配置中的默认值。
        // 2)当开启多视频混剪且没有开启上限控制，支持用户选择的最长时间，5分钟
        int lesstime = getAlbumConfig().getSelectVideoLessTime() * 1000;
        // Both config values are in seconds and become milliseconds here.
        int longtime = getAlbumConfig().getSelectVideoLongTime() * 1000;
        if (lesstime <= 0) {
            mSelectVideoTimeMin = SELECT_VIDEO_TIME_MIN_DEFAULT;
        } else if (lesstime < SELECT_VIDEO_TIME_MIN_LIMIT) {
            mSelectVideoTimeMin = SELECT_VIDEO_TIME_MIN_LIMIT;
        } else {
            mSelectVideoTimeMin = lesstime;
        }

        if (longtime <= 0) {
            // 有些场景mSelectVideoTimeMax为默认最大
        } else if (longtime <= mSelectVideoTimeMin) {
            //不校验了
        } else {
            // The 5-minute cap applies only when the upper-limit control is off and an edit config
            // or the multiple-video editor is set; otherwise the configured value is used as is.
            boolean isControlUpLimit = getAlbumConfig().isOpenSelectedMaxLimit();
            boolean isTznUse = (getAlbumConfig().getVideoEditConfig() != null || getAlbumConfig().isToMultipleVideoEditor());
            if (!isControlUpLimit && isTznUse) {
                mSelectVideoTimeMax = Math.min(longtime,SELECT_VIDEO_TIME_MAX_LIMIT);
            } else {
                mSelectVideoTimeMax = longtime;
            }
        }

        // Applied after the config step and only ever lowers the maximum; a value of 0 or less
        // leaves it unchanged.
        int mcdTime = PicSelectMCDConfig.selectVideoTimeMaxLimitFromMCD()*1000;
        //优先使用mcd时间
        if(mcdTime>0 && mSelectVideoTimeMax>mcdTime){
            mSelectVideoTimeMax = mcdTime;
        }

        mSelectVideoSizeMax = getAlbumConfig().getVideoLimitSize();
    }

    /**
     * Needs mTitleBar and gridAdapter to exist, which is why initRecyclerView calls it only after
     * creating both.
     */
    private void initEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40546, new Class[0]).isSupported) {
            return;
        }
        mTitleBar.setTitleBarEventListener(new PicSelectBaseTitleBar.TitleBarEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBackClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40579, new Class[0]).isSupported) {
                    return;
                }
                onBackEvents();
            }

            @Override
            public void onNextClick() {

            }

            @Override
            public void onAlbumClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40580, new Class[0]).isSupported) {
                    return;
                }
                showPopWindow();
            }
        });

        gridAdapter.setOnItemClickListener(new VideoGridAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 40581, new Class[]{View.class, Integer.TYPE}).isSupported) {
                    return;
                }
                // Drops a tap that comes too soon after the last one, so a double tap cannot
                // select twice or open the camera twice.
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                // The camera cell is present only when the take-video item is not hidden, and it
                // takes the same permission path as the empty-state button.
                if (!isHideTakeVideo && position == 0) { //提前摄像
                    onClickCameraBtn();
                } else {
                    Map<String, Object> logBaseMap = getLogBaseMap();
                    logBaseMap.put("mode", "video");
                    UBTLogUtil.logAction("c_img_click", logBaseMap);
                    // Example: with the camera cell shown, adapter position 3 maps to videoList
                    // index 2; the index and album name are stored on the VideoInfo before any
                    // checks run.
                    final VideoInfo videoInfo = videoList.get(getRelPositionInListView(position));
                    videoInfo.setIndex(getRelPositionInListView(position));
                    videoInfo.setAlbum(getCurrentSelectedAlbumName());

                    // Checks run in order: empty path, missing file, unsupported type, size,
                    // minimum duration, maximum duration. The first one that fails shows a toast
                    // and ends the tap.
                    String showNoneDesc = MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getVideoNotFindData());
                    if (TextUtils.isEmpty(videoInfo.getVideoPath())) {
                        CTMediaToolsExternalApiProvider.showToast(showNoneDesc);
                        return;
                    }
                    File videoFile = new File(videoInfo.getVideoPath());
                    if (!videoFile.exists()) {
                        CTMediaToolsExternalApiProvider.showToast(showNoneDesc);
                        return;
                    }
                    if (isNotSupportType(videoInfo)) {
                        CTMediaToolsExternalApiProvider.showToast(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getUnspportVideoData()));
                        return;
                    }

                    //当需求设置最大尺寸的限制时
                    if (mSelectVideoSizeMax > 0) {
                        // Example: a file of 31 457 280 bytes measures 30.0 MB, so with a limit of
                        // 25 the toast is shown and nothing is selected.
                        double size = videoFile.length() / (1024.0 * 1024.0);
                        if (size > mSelectVideoSizeMax) {
                            String max = null;
                            try {
                                // This pattern prints without grouping or trailing zeros, so 25.0
                                // becomes "25" and 12.5 stays "12.5"; if that fails,
                                // String.valueOf gives "25.0".
                                DecimalFormat df = new DecimalFormat("###################.###########");
                                max = df.format(mSelectVideoSizeMax);
                            } catch (Exception e) {

                            }
                            if (TextUtils.isEmpty(max)) {
                                max = String.valueOf(mSelectVideoSizeMax);
                            }
                            PicSelectLogUtil.logVideoSizeLimit(getLogBaseMap(), size, mSelectVideoSizeMax);
                            CTMediaToolsExternalApiProvider.showToast(String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getLimitVideoSizeToastData()), max));
                            return;
                        }
                    }

                    // Both toasts show whole seconds by integer division, so 5000 ms prints as 5.
                    if (videoInfo.getDuration() < mSelectVideoTimeMin) {
                        CTMediaToolsExternalApiProvider.showToast(String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSpportMinVideoTimeData()), mSelectVideoTimeMin / 1000));
                        return;
                    }
                    if (videoInfo.getDuration() > mSelectVideoTimeMax) {
                        PicSelectLogUtil.logVideoTimeLimit(getLogBaseMap(), videoInfo.getDuration(), mSelectVideoTimeMax);
                        CTMediaToolsExternalApiProvider.showToast(String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSelectedVideoMaxData()), mSelectVideoTimeMax / 1000));
                        return;
                    }
                    // Compression runs only for the multiple-video editor when the MCD switch is
                    // on. The callback keeps the original path when it gets back an empty one, and
                    // the video is selected either way.
                    if (getAlbumConfig().isToMultipleVideoEditor() && PicSelectMCDConfig.isCompressVideoForTXVideoEditer()) {
                        //转码
                        CTMediaToolsExternalApiProvider.doCompress(getActivity(), "videoSelector", "videoSelector", videoInfo.getVideoPath(), PicSelectMCDConfig.getCompressVideoTimeOut(), new SelectVideoCompressCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResult(String path) {
                                if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 40582, new Class[]{String.class}).isSupported) {
                                    return;
                                }
                                if (!TextUtils.isEmpty(path)) {
                                    videoInfo.setVideoPath(path);
                                }
                                videoSelectedCallback(videoInfo);
                            }
                        });
                    } else {
                        videoSelectedCallback(videoInfo);
                    }
                }
            }
        });
    }

    /**
     * Rejects a null info or path, a path with no dot, and a "mov" extension in any case. It also
     * rejects any non-empty MIME type other than video/mp4. Example: "a.mp4" with MIME
     * "video/3gpp" is rejected, while "a.mp4" with an empty MIME type is accepted.
     */
    private boolean isNotSupportType(VideoInfo videoInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoInfo}, this, changeQuickRedirect, false, 40549, new Class[]{VideoInfo.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (videoInfo == null || videoInfo.getVideoPath() == null) {
            return true;
        }
        int index = videoInfo.getVideoPath().lastIndexOf(".");
        if (index < 0) {
            return true;
        }
        String postfix = videoInfo.getVideoPath().substring(index + 1);
        if (postfix.equalsIgnoreCase("mov")) {
            return true;
        }
        return (!TextUtils.isEmpty(videoInfo.getMimeType())) && (!"video/mp4".equalsIgnoreCase(videoInfo.getMimeType()));
    }

    /**
     * Turns an adapter position into a videoList index by taking away the camera cell when it is
     * shown; position 0 is never passed here while the cell is shown.
     */
    private int getRelPositionInListView(int pos) {
        return isHideTakeVideo ? pos : pos - 1;
    }

    /**
     * Hands the checked, possibly compressed, video to the host activity, which decides what
     * happens next.
     */
    private void videoSelectedCallback(VideoInfo videoInfo) {
        if (PatchProxy.proxy(new Object[]{videoInfo}, this, changeQuickRedirect, false, 40548, new Class[]{VideoInfo.class}).isSupported) {
            return;
        }
        selectActivity.videoSelected(videoInfo);
    }

    /**
     * Builds the views in the order initEvents and the permission flow need: title bar, popup,
     * grid and adapter, then the empty-state widget. It then wires events, hides any progress view
     * and starts the permission request that later calls onMediaPermissionResult.
     */
    private void initRecyclerView(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40539, new Class[]{View.class}).isSupported) {
            return;
        }
        FrameLayout pic_select_video_titlebar_container = (FrameLayout) view.findViewById(R.id.pic_select_video_titlebar_container);
        mTitleBar = PicSelectBaseTitleBar.createTitleBar(view.getContext(), mTitleBarInfoChannel);
        pic_select_video_titlebar_container.addView(mTitleBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTitleBar.setAlbumName(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getAllVideoData()));

        mMediaPermissionTip = (CTMediaPermissionTip) view.findViewById(R.id.pic_select_image_permissionTip);

        albumsPopWindow = (AlbumsPopWindow) view.findViewById(R.id.video_album_popView);
        albumsPopWindow.setVisibility(View.GONE);

        // The back button shows only in VIDEO view mode, and the next button is always hidden on
        // this screen.
        mTitleBar.setBackBtnShowing(getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.VIDEO);
        mTitleBar.setNextShowing(false);
        pic_select_video_refresh = (ViewGroup) view.findViewById(R.id.pic_select_video_refresh);

        pic_select_video_recycler = (RecyclerView) view.findViewById(R.id.pic_select_video_recycler);
        // The layout manager, adapter and decoration all start from this span count;
        // updateSpanCountIfNeededAndRefresh keeps them matched later.
        int spanCount = getGridListSpanCount();
        mLayoutManager = new CustomGridLayoutManager(selectActivity, spanCount, GridLayoutManager.VERTICAL, false);
        pic_select_video_recycler.setLayoutManager(mLayoutManager);
        gridAdapter = new VideoGridAdapter(selectActivity, spanCount, getAlbumConfig());
        pic_select_video_recycler.setAdapter(gridAdapter);
        mDecoration = new PicListSpaceItemDecoration(mLayoutManager.getSpanCount());
        pic_select_video_recycler.addItemDecoration(mDecoration);
        // Stays invisible until onMediaPermissionResult or postVideoList makes it visible, so an
        // empty grid is not shown before access is known.
        pic_select_video_recycler.setVisibility(View.INVISIBLE);
        pic_select_video_recycler.addOnScrollListener(monScrollListener);
        setupRecyclerViewSizeChangeListener();

        mAddMoreButtonWidget = (PicSelectAddMoreButtonWidget) view.findViewById(R.id.pic_select_video_add_more_widget);
        mEmptyStateWidget = (PicSelectEmptyStateWidget) view.findViewById(R.id.pic_select_video_empty_state_widget);
        // The empty state shows its camera button according to isHideTakePhoto and sends taps
        // through onClickCameraBtn.
        mEmptyStateWidget.setData(getAlbumConfig().isHideTakePhoto(), new PicSelectEmptyStateWidget.OnEmptyStateWidgetEvent() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTakePhotoBtnClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40575, new Class[0]).isSupported) {
                    return;
                }
                onClickCameraBtn();

            }

            @Override
            public Map<String, Object> getLogMap() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40576, new Class[0]);
                if (result.isSupported) {
                    return (Map) result.result;
                }
                return getLogBaseMap();
            }
        });

        initEvents();
        removeProcessView();
        // initView creates the helper before calling this method, so the request is made during
        // initView.
        if (mPermissionsHelper != null) {
            mPermissionsHelper.initRequestPermission();
        }
    }

    /**
     * Does nothing until initRecyclerView has created the decoration.
     */
    @Override
    public void setListContentMarginBottom(int margin) {
        if (PatchProxy.proxy(new Object[]{new Integer(margin)}, this, changeQuickRedirect, false, 40544, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        if (mDecoration != null) {
            mDecoration.updateLastRowMarginBottom(margin);
        }
    }

    /**
     * Needs camera-only permissions when the microphone is turned off in the config, and
     * video-record permissions otherwise. Either way, recording starts only if checkHasPermissions
     * confirms the whole set after the callback. Otherwise permissionDenied shows a toast.
     */
    private void onClickCameraBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40547, new Class[0]).isSupported) {
            return;
        }
        Map<String, Object> logBaseMap = getLogBaseMap();
        logBaseMap.put("mode", "video");
        UBTLogUtil.logAction("c_album_photo", logBaseMap);
        if (getAlbumConfig().isClosePermissionMicrophone()) {
            final String[] cameraPermissions = CTMediaToolsPermissionsUtilV2.getOpenCameraPermissions();
            CTPermissionHelper.requestPermissionsByFragment(mfragment, cameraPermissions, new CTPermissionHelper.CTPermissionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPermissionsError(String errCode, String[] permissions, CTPermissionHelper.PermissionResult[] results) {
                }

                @Override
                public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] results) {
                    if (PatchProxy.proxy(new Object[]{permissions, results}, this, changeQuickRedirect, false, 40583, new Class[]{String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                        return;
                    }
                    // Grant state is checked again through the util rather than read from the
                    // results array.
                    if (CTMediaToolsPermissionsUtilV2.checkHasPermissions(cameraPermissions)) {
                        selectActivity.videoSelectedRecord();
                    } else {
                        permissionDenied();
                    }
                }
            });
        } else {
            //视频录制
            final String[] permissionsRequest = CTMediaToolsPermissionsUtilV2.getOpenVideoRecordPermissions();
            CTPermissionHelper.requestPermissionsByFragment(mfragment, permissionsRequest, new CTPermissionHelper.CTPermissionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPermissionsError(String errCode, String[] permissions, CTPermissionHelper.PermissionResult[] results) {
                }

                @Override
                public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] results) {
                    if (PatchProxy.proxy(new Object[]{permissions, results}, this, changeQuickRedirect, false, 40584, new Class[]{String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                        return;
                    }
                    if (CTMediaToolsPermissionsUtilV2.checkHasPermissions(permissionsRequest)) {
                        selectActivity.videoSelectedRecord();
                    } else {
                        permissionDenied();
                    }
                }
            });
        }
    }

    /**
     * Cancels a pending loading message before sending -1, so a spinner not yet shown never
     * appears, and one already shown is removed.
     */
    private void permissionDenied() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40550, new Class[0]).isSupported) {
            return;
        }
        mHandler.removeMessages(WHAT_MSG_INT_LOADING);
        mHandler.sendEmptyMessage(-1);
        CTMediaToolsExternalApiProvider.showToast(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFetchVideoFailData()));
    }

    /**
     * Order matters: the host is cast to PicSelectActivity, so any other host throws
     * ClassCastException. The permission helper must exist before initRecyclerView, which starts
     * the permission request.
     */
    @Override
    public View initView(View view, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, container, savedInstanceState}, this, changeQuickRedirect, false, 40537, new Class[]{View.class, ViewGroup.class, Bundle.class});
        if (result.isSupported) {
            return (View) result.result;
        }
        //初始化View
        View contentView = (View) layoutInflater().inflate(R.layout.common_select_video_fragment, null);
        // The status-bar spacer is coloured only outside MULTI mode.
        if (getAlbumConfig().getViewMode() != AlbumConfig.ViewMode.MULTI) {
            setStatusBarHeight(contentView.findViewById(R.id.pic_select_video_status_bar_height), MediaToolsResourceManager.getInstance().getPicSelectTitleBarColor(getContext()));
        }
        this.selectActivity = (PicSelectActivity) getActivity();

        //初始化数据
        isHideTakeVideo = getAlbumConfig().isHideTakeVideo();

        mPermissionsHelper = new SelectMediaPermissionsHelper(this);
        //初始化列表
        initRecyclerView(contentView);
        initConfig();
        return contentView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40536, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Kept so the permission callbacks can pass this fragment to CTPermissionHelper.
        mfragment = this;
        callTimestamp = System.currentTimeMillis();
        callPV();
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40560, new Class[0]).isSupported) {
            return;
        }
        super.onResume();
        // Only the first resume produces a timing metric; the permission helper is told about
        // every resume.
        callTime();
        if (mPermissionsHelper != null) {
            mPermissionsHelper.onResume();
        }
    }

    /**
     * Returns null before initView creates the helper.
     */
    @Override
    public String[] getPickerPermission() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40542, new Class[0]);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        if (mPermissionsHelper != null) {
            return mPermissionsHelper.getPickerPermission();
        }
        return null;
    }

    /**
     * Without query permission the empty-state widget shows and the grid is GONE. With it, the
     * loading message is queued at once and initLoadMedia runs 200 ms later on the refresh
     * container.
     */
    @Override
    public void onMediaPermissionResult(CTMediaToolsPermissionsUtilV2.PermissionStatus status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 40540, new Class[]{CTMediaToolsPermissionsUtilV2.PermissionStatus.class}).isSupported) {
            return;
        }
        boolean hasPermission = CTMediaToolsPermissionsUtilV2.hasQueryPermission(status);
        mEmptyStateWidget.setShowStatus(!hasPermission);
        pic_select_video_recycler.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        if (hasPermission) {
            mHandler.sendEmptyMessageDelayed(WHAT_MSG_INT_LOADING, 0);
            pic_select_video_refresh.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40577, new Class[0]).isSupported) {
                        return;
                    }
                    initLoadMedia();
                }
            }, 200);
        }

    }

    /**
     * Resets paging and clears videoList, then asks for page 0 and the album list together;
     * isInitLoading stops repeat permission results from doing this twice before the first page
     * arrives.
     */
    private void initLoadMedia() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40541, new Class[0]).isSupported) {
            return;
        }
        if (isInitLoading) {
            return;
        }
        isInitLoading = true;
        resetPageIndex();
        loadVideoData(PAGE_INDEX);
        preloadAlbumList();
    }

    /**
     * Runs the album load with its boolean flag set to true. The callback stores the list and
     * posts WHAT_MSG_INIT_PUP so the popup is built on the main thread.
     */
    private void preloadAlbumList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40545, new Class[0]).isSupported) {
            return;
        }
        AlbumManager.getInstance().loadAlbum(getAlbumConfig(), selectActivity, true, new IAlbumTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void postAlbumList(@Nullable LinkedList<AlbumInfo> albumInfos) {
                if (PatchProxy.proxy(new Object[]{albumInfos}, this, changeQuickRedirect, false, 40578, new Class[]{LinkedList.class}).isSupported) {
                    return;
                }
                LogUtil.e(TAG, "loadData page==" + albumInfos.size());
                mAlbumInfos = albumInfos;
                mHandler.sendEmptyMessage(WHAT_MSG_INIT_PUP);
            }
        });
    }


    /**
     * Fetches the next page when scrolling stops with the last adapter item visible;
     * loadVideoData's count check prevents requests past the end.
     */
    private RecyclerView.OnScrollListener monScrollListener = new RecyclerView.OnScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 40571, new Class[]{RecyclerView.class, Integer.TYPE}).isSupported) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                mLastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
            }
            LogUtil.e(TAG, "请求获取更多数据 mLastVisibleItemPosition==" + mLastVisibleItemPosition);
            LogUtil.e(TAG, "请求获取更多数据 gridAdapter==" + gridAdapter);
            if (gridAdapter != null
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                    && mLastVisibleItemPosition + 1 == gridAdapter.getItemCount()) {
                LogUtil.e(TAG, "请求获取更多数据");
                loadVideoData(PAGE_INDEX);
            }
        }
    };

    /**
     * Captures the album id and page at request time so postVideoList can drop a result that
     * arrives after an album switch or after another page has already been added.
     */
    private void loadVideoData(final int page) {
        if (PatchProxy.proxy(new Object[]{new Integer(page)}, this, changeQuickRedirect, false, 40552, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        LogUtil.e(TAG, "loadData page==" + page);
        // Example: with COUNT_NUM 120 and 50 per page, pages 0, 1 and 2 are requested, then
        // PAGE_INDEX 3 gives 150 > 120 and fetching stops. On the first call both values are 0, so
        // page 0 is always requested.
        if (PAGE_INDEX * PAGE_NUM > COUNT_NUM) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        final int requestAlbumId = albumId;
        AlbumManager.getInstance().loadVideo(getAlbumConfig(), selectActivity, page, albumId, new IVideoTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void postVideoList(@Nullable LinkedList<VideoInfo> videos, int size) {
                if (PatchProxy.proxy(new Object[]{videos, new Integer(size)}, this, changeQuickRedirect, false, 40568, new Class[]{LinkedList.class, Integer.TYPE}).isSupported) {
                    return;
                }
                // A result for another album, or for a page that is no longer the next one, is
                // dropped.
                if (requestAlbumId != albumId || page != PAGE_INDEX) {
                    return;
                }
                LogUtil.e(TAG, "postVideoList list.VideoInfo==" + videos.size());
                LogUtil.e(TAG, "postVideoList count==" + size);
                // Since page equals PAGE_INDEX here, this is the first page, and only its load
                // time goes to logCall together with the total count.
                if (PAGE_INDEX == 0) {
                    long endTime = System.currentTimeMillis();
                    double cost = (endTime - startTime) / (double) 1000;
                    if (selectActivity != null) {
                        selectActivity.logCall(cost, size);
                    }
                }
                isInitLoading = false;
                mHandler.removeMessages(WHAT_MSG_INT_LOADING);
                // The total is refreshed from each result, and the page counter moves on only
                // after a matching result, so a dropped result leaves paging unchanged.
                COUNT_NUM = size;
                PAGE_INDEX++;
                videoList.addAll(videos);
                pic_select_video_recycler.setVisibility(View.VISIBLE);
                // videoList grows across pages and is cleared only by resetPageIndex, so the
                // adapter always gets the whole list loaded so far.
                gridAdapter.notifyData(videoList);
                // -1 falls to the default branch and removes the progress view.
                mHandler.sendEmptyMessageDelayed(-1, 0);
            }
        });
    }

    /**
     * Always consumes back and cancels selection, the same as the title-bar back button.
     */
    @Override
    public boolean onBack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40535, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        LogUtil.e("PicSelectActivity", "onBack==SelectVideoFragment");
        onBackEvents();
        return true;
    }

    /**
     * Logs the back action, tells the activity the selection was cancelled, then finishes the
     * activity.
     */
    private void onBackEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40551, new Class[0]).isSupported) {
            return;
        }
        Map<String, Object> logBaseMap = getLogBaseMap();
        logBaseMap.put("mode", "video");
        UBTLogUtil.logAction("c_album_back", logBaseMap);
        selectActivity.videoSelectedCancel();
        finishCurrentActivity();
    }


    /**
     * Clears the list and paging before changing albumId, so a reply for the old album fails the
     * album check in postVideoList. The grid keeps showing old items until the new page arrives.
     */
    private void loadData(AlbumInfo albumInfo) {
        if (PatchProxy.proxy(new Object[]{albumInfo}, this, changeQuickRedirect, false, 40554, new Class[]{AlbumInfo.class}).isSupported) {
            return;
        }
        resetPageIndex();
        if (albumInfo == null) {
            albumId = 0;
            mAlbumDisplayName = null;
        } else {
            albumId = albumInfo.id;
            mAlbumDisplayName = albumInfo.displayName;
            LogUtil.e(TAG,"Album getDisplayName "+mAlbumDisplayName);
        }
        loadVideoData(PAGE_INDEX);
    }

    /**
     * Resets both counters to 0 so the next loadVideoData always passes its stop check.
     */
    private void resetPageIndex() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40555, new Class[0]).isSupported) {
            return;
        }
        PAGE_INDEX = 0;
        COUNT_NUM = 0;
        videoList.clear();
    }

    /**
     * Removes any earlier listener first so only one is ever registered. Layout passes with a zero
     * width or height are ignored, and the first real size becomes the baseline. After that, a
     * change such as 1080x1920 to 1920x1080 triggers a span update.
     */
    private void setupRecyclerViewSizeChangeListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40556, new Class[0]).isSupported) {
            return;
        }
        if (pic_select_video_recycler == null) {
            return;
        }
        removeRecyclerViewSizeChangeListener();
        mRecyclerViewSizeChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40572, new Class[0]).isSupported) {
                    return;
                }
                if (pic_select_video_recycler == null) {
                    return;
                }
                int currentWidth = pic_select_video_recycler.getWidth();
                int currentHeight = pic_select_video_recycler.getHeight();
                if (currentWidth == 0 || currentHeight == 0) {
                    return;
                }
                if (mLastRecyclerViewWidth > 0 && mLastRecyclerViewHeight > 0) {
                    if (currentWidth != mLastRecyclerViewWidth || currentHeight != mLastRecyclerViewHeight) {
                        LogUtil.e(TAG, "RecyclerView size changed: " + mLastRecyclerViewWidth + "x" + mLastRecyclerViewHeight + " -> " + currentWidth + "x" + currentHeight);
                        onRecyclerViewSizeChanged(currentWidth, currentHeight);
                    }
                }
                mLastRecyclerViewWidth = currentWidth;
                mLastRecyclerViewHeight = currentHeight;
            }
        };
        ViewTreeObserver vto = pic_select_video_recycler.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(mRecyclerViewSizeChangeListener);
        }
    }

    /**
     * Zeroes the stored size even when no listener was registered, so the next listener begins
     * with no baseline.
     */
    private void removeRecyclerViewSizeChangeListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40557, new Class[0]).isSupported) {
            return;
        }
        if (pic_select_video_recycler != null && mRecyclerViewSizeChangeListener != null) {
            try {
                ViewTreeObserver vto = pic_select_video_recycler.getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.removeOnGlobalLayoutListener(mRecyclerViewSizeChangeListener);
                }
                mRecyclerViewSizeChangeListener = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mLastRecyclerViewWidth = 0;
        mLastRecyclerViewHeight = 0;
    }

    private void onRecyclerViewSizeChanged(int newWidth, int newHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(newWidth), new Integer(newHeight)}, this, changeQuickRedirect, false, 40558, new Class[]{Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        updateSpanCountIfNeededAndRefresh();
    }

    /**
     * When the span count changes, the old decoration is swapped for one built with the new count.
     * Item heights are reset and the whole adapter redrawn even when the count stays the same.
     */
    private void updateSpanCountIfNeededAndRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40559, new Class[0]).isSupported) {
            return;
        }
        if (mLayoutManager == null || pic_select_video_recycler == null) {
            return;
        }
        int newSpanCount = getGridListSpanCount();
        int currentSpanCount = mLayoutManager.getSpanCount();
        if (currentSpanCount != newSpanCount) {
            if (mDecoration != null) {
                pic_select_video_recycler.removeItemDecoration(mDecoration);
            }
            mLayoutManager.setSpanCount(newSpanCount);
            mDecoration = new PicListSpaceItemDecoration(newSpanCount);
            pic_select_video_recycler.addItemDecoration(mDecoration);

        }
        if (gridAdapter != null) {
            gridAdapter.resetItemHeight(newSpanCount);
            gridAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Returns the literal fallback name when no album has been chosen; this value is written into
     * VideoInfo on selection.
     */
    String getCurrentSelectedAlbumName() {
        return mAlbumDisplayName == null ? "所有视频" : mAlbumDisplayName;
    }

    /**
     * Ignored until the popup is initialised with the album list. Each call toggles it: closing
     * restores accessibility for the grid, while opening hides the grid's descendants from
     * accessibility and sets a fresh selection listener.
     */
    private void showPopWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40553, new Class[0]).isSupported) {
            return;
        }
        long startTime = System.currentTimeMillis();
        if (!albumsPopWindow.isInit()) {
            return;
        }
        if (albumsPopWindow.getVisibility() == View.VISIBLE) {
            mTitleBar.setAlbumArrowStatus(false);
            albumsPopWindow.setVisibility(View.GONE);
            pic_select_video_refresh.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            return;
        } else {
            albumsPopWindow.setVisibility(View.VISIBLE);
            pic_select_video_refresh.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            mTitleBar.setAlbumArrowStatus(true);
            albumsPopWindow.setOnItemSelectedListener(new AlbumsPopWindow.OnItemSelectedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemSelected(int position) {
                    if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 40569, new Class[]{Integer.TYPE}).isSupported) {
                        return;
                    }
                    // Positions outside the stored album list are ignored; a valid one sets the
                    // title and reloads through loadData.
                    if (mAlbumInfos != null && mAlbumInfos.size() > position) {
                        AlbumInfo albumInfo = mAlbumInfos.get(position);
                        mTitleBar.setAlbumArrowStatus(false);
                        mTitleBar.setAlbumName(albumInfo.displayName);
                        loadData(albumInfo);
                    }
                }

                @Override
                public void onNothingSelected() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40570, new Class[0]).isSupported) {
                        return;
                    }
                    mTitleBar.setAlbumArrowStatus(false);
                    albumsPopWindow.setVisibility(View.GONE);
                    pic_select_video_refresh.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                }
            });
            // Measures only the time spent in this method since startTime, logged as loadingtime.
            long cost = System.currentTimeMillis() - startTime;
            Map<String, Object> logBaseMap = getLogBaseMap();
            logBaseMap.put("mode", "video");
            logBaseMap.put("loadingtime", cost);
            UBTLogUtil.logAction("c_album_change", logBaseMap);
        }
    }

    /**
     * When the fragment is detached it returns a new empty map, so logs still go out without
     * activity fields.
     */
    @Override
    public Map<String, Object> getLogBaseMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40562, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        if (getActivity() != null) {
            return ((PicSelectActivity) getActivity()).getLogBaseMap();
        }
        return new HashMap<>();
    }

    /**
     * Falls back to a new default AlbumConfig when detached, so callers never get null from this
     * method.
     */
    public AlbumConfig getAlbumConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40561, new Class[0]);
        if (result.isSupported) {
            return (AlbumConfig) result.result;
        }
        if (getActivity() != null) {
            return ((PicSelectActivity) getActivity()).getAlbumConfig();
        } else {
            return new AlbumConfig();
        }
    }

    @Override
    public CTMediaPermissionTip getMediaPermissionTip() {
        return mMediaPermissionTip;
    }

    /**
     * True only when the widget exists and reports it is showing, which onMediaPermissionResult
     * sets when access is missing.
     */
    @Override
    public boolean isShowingEmptyStateWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40543, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if(mEmptyStateWidget != null && mEmptyStateWidget.isShowingStatus()){
            return true;
        }
        return false;
    }

    @Override
    public PicSelectAddMoreButtonWidget getPicSelectAddMoreButtonWidget() {
        return mAddMoreButtonWidget;
    }

    /**
     * Counts videos loaded so far across all fetched pages, not the total reported by the loader.
     */
    int getVideoCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40565, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return videoList.size();
    }
}
