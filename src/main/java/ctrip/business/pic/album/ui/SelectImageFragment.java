/*
 * Shows the device's images in a paged grid, lets the user pick up to a configured maximum, and
 * turns the choice, or a camera shot, into a result for the host PicSelectActivity. Loading starts
 * from onMediaPermissionResult: initLoadMedia requests page 0 of all photos through AlbumManager
 * and preloads the album list for the album pop-up, and later pages are requested when the grid
 * settles at its last item. The selection lives in the host's AlbumConfig.checkedImages, shared
 * with the preview fragment and the creation-template view, and reFreshSelectData pushes every
 * change to the title bar, the next widget and the grid cells. On "next", nextStep opens the
 * multi-image editor, crops, uploads, or builds ImagePickerImageInfo records on a HandlerThread
 * and hands them to mHandler on the main looper. Camera shots go through startCamera, a permission
 * check, startCameraAction and cameraCallBack, which chooses between crop, edit, preview or a
 * background compress-and-return step.
 */
package ctrip.business.pic.album.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.basebusiness.camera.CtripCameraActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.basecupui.dialog.CtripUIDialog;
import ctrip.android.basecupui.dialog.CtripUIDialogConfig;
import ctrip.android.basecupui.dialog.IBaseDialogInterface;
import ctrip.android.ctmediatools.R;
import ctrip.business.pic.album.filter.STLicenseUtils;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsLogApiProvider;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.styleimpl.editor.IImageEditor;
import ctrip.base.ui.mediatools.styleimpl.editor.ImageEditorManager;
import ctrip.base.ui.mediatools.styleimpl.pictitleBar.PicSelectBaseTitleBar;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsPermissionsUtilV2;
import ctrip.base.ui.mediatools.widget.CTMediaPermissionTip;
import ctrip.business.pic.album.CameraStartManager;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumFilterConfig;
import ctrip.business.pic.album.core.AlbumManager;
import ctrip.business.pic.album.core.CameraFilterCallback;
import ctrip.business.pic.album.core.CreationTemplateConfig;
import ctrip.business.pic.album.model.AlbumInfo;
import ctrip.business.pic.album.model.ImageInfo;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.TakePhotoResultInfo;
import ctrip.business.pic.album.task.IAlbumTaskCallback;
import ctrip.business.pic.album.task.IImageTaskCallback;
import ctrip.business.pic.album.ui.adapter.ImageGridAdapter;
import ctrip.business.pic.album.ui.creationtemplete.PicSelectCreationTemplateSelectedView;
import ctrip.business.pic.album.utils.AIbumImageUtils;
import ctrip.business.pic.album.utils.AIbumInfoUtil;
import ctrip.business.pic.album.utils.AlbumGalleryHelper;
import ctrip.business.pic.album.utils.CheckDoubleClick;
import ctrip.business.pic.album.utils.CustomGridLayoutManager;
import ctrip.business.pic.album.utils.ImageGetMetadataUtil;
import ctrip.business.pic.album.widget.PicSelectAddMoreButtonWidget;
import ctrip.business.pic.album.widget.PicSelectEmptyStateWidget;
import ctrip.business.pic.album.widget.PicSelectNextButtonWidget;
import ctrip.business.pic.edit.data.CTImageEditImageModel;
import com.android.common.photo.utils.ImagePickerUtil;
import ctrip.business.plugin.model.ImageEditParams;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 显示所有的图片
 */

public class SelectImageFragment extends SelectMediaListFragment {
    /**
     * Message codes for mHandler. Any other code, such as the -1 sent in many places, reaches the
     * default branch, which only removes the progress view.
     */
    private static final int WHAT_MSG_START = 0;
    private static final int WHAT_MSG_RESULT = 1;
    private static final int WHAT_MSG_EXCEPTION = 3;
    public static final int REQUEST_FILTER_CAMERA = 9999;
    private static final int WHAT_MSG_INIT_PUP=4;
    private static final int WHAT_MSG_INT_LOADING=5;

    /**
     * Falls back to a fixed "all photos" label while no album is chosen, which is the state
     * loadPicData(null) sets up. The result is stored on each selected ImageInfo and handed to the
     * preview.
     */
    String getCurrentSelectedAlbumName() {
        return mAlbumDisplayName == null ? "所有照片" : mAlbumDisplayName;
    }

    /**
     * Every caller reads the selection and options from here. When the fragment is detached, each
     * call returns a new empty AlbumConfig, so changes written to it then are not kept anywhere.
     */
    public AlbumConfig getAlbumConfig() {
        if (getActivity() != null) {
            return ((PicSelectActivity) getActivity()).getAlbumConfig();
        } else {
            return new AlbumConfig();
        }
    }

    /**
     * Returns null when detached. Both initCreationTemplateSelectedViewConfig and
     * refreshTemplateSelectedView check for that.
     */
    public PicSelectCreationTemplateSelectedView getCreationTemplateSelectedView() {
        if (getActivity() != null) {
            return ((PicSelectActivity) getActivity()).getCreationTemplateSelectedView();
        } else {
            return null;
        }
    }

    /**
     * Callers put a "mode" or other key straight into the returned map before logging. When
     * detached, each call gives a fresh empty map.
     */
    @Override
    public Map<String, Object> getLogBaseMap() {
        if (getActivity() != null) {
            return ((PicSelectActivity) getActivity()).getLogBaseMap();
        } else {
            return new HashMap<>();
        }
    }

    private static final String TAG = "SelectImageFragment";
    private final static String BundleKey_VALUE = "KEY_VALUE";
    /**
     * Images of the current album, appended page by page in load order. Grid adapter positions are
     * one higher than indexes here while the take-photo cell is shown (see
     * getRelPositionInPicPreView).
     */
    protected ArrayList<ImageInfo> images = new ArrayList<>();
    private boolean isHideTakePhoto;
    private long callTimestamp;
    private boolean hasCallTime;
    /**
     * 0 means "all photos"; loadPicData sets it from the chosen AlbumInfo.
     */
    private int albumId = 0;
    /**
     * Index of the next page to request. It starts at 0 and is raised only when a result is
     * accepted in postMedia.
     */
    private int PAGE_INDEX = 0;
    /**
     * Total item count reported by the latest accepted page. Together with PAGE_INDEX and PAGE_NUM
     * it decides when loadData stops.
     */
    protected int COUNT_NUM = 0;
    private int PAGE_NUM = 50;
    private int completeCount = 0;
    private ImageGridAdapter gridAdapter;
    private PicListSpaceItemDecoration mDecoration;
    private CustomGridLayoutManager mLayoutManager;
    private PicSelectEmptyStateWidget mEmptyStateWidget;
    /**
     * True when the config allows exactly one image.
     */
    private boolean isMaxConutOne = false;

    /**
     * Set to this fragment in onCreate and used as the target of the camera permission request.
     */
    private Fragment mfragment;
    private PicSelectActivity selectActivity;
    private RecyclerView pic_select_image_recycler;
    private ViewGroup pic_select_image_refresh;
    private LinkedList<AlbumInfo> mAlbumInfos;
    private AlbumsPopWindow albumsPopWindow;
    /**
     * Worker thread created anew by each non-upload nextStep to run selectResult; it is quit in
     * selectResult's catch block.
     */
    private HandlerThread thread;
    private String mAlbumDisplayName;
    private PicSelectBaseTitleBar mTitleBar;
    private PicSelectNextButtonWidget mOriginImageNextWidget;
    private PicSelectAddMoreButtonWidget mAddMoreButtonWidget;
    private CTMediaPermissionTip mMediaPermissionTip;
    private boolean mIsSupportCreationTemplate;
    private boolean hasRequestLocationPermissions;
    /**
     * Stops initLoadMedia from starting a second initial load while one is pending; cleared when a
     * page result is accepted.
     */
    private boolean isInitLoading;
    private SelectMediaPermissionsHelper mPermissionsHelper;
    /**
     * Last measured size of the grid. 0 means not measured yet, so the next layout only records
     * the size and does not count as a change.
     */
    private int mLastRecyclerViewWidth = 0;
    private int mLastRecyclerViewHeight = 0;
    private ViewTreeObserver.OnGlobalLayoutListener mRecyclerViewSizeChangeListener;
    private OriginImageHooker originImageHooker;
    private OriginImageHooker.OriginImageParams originImageParams;
    /**
     * Last visible adapter position, updated whenever the scroll state changes.
     */
    private int mLastVisibleItemPosition;
    /**
     * Bound to the main looper, so messages sent from the worker thread or from callbacks apply
     * their UI changes on the main thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_MSG_START:
                    if (getActivity() != null) {
                        showProcessView(false, "", false, false, false, "", null);
                    }
                    break;
                case WHAT_MSG_RESULT:
                    removeProcessView();
                    ArrayList<ImagePickerImageInfo> resultList = new ArrayList<>();
                    // msg.obj must be the ArrayList<ImagePickerImageInfo> built in selectResult;
                    // the empty list made on the line above is replaced at once.
                    resultList = (ArrayList<ImagePickerImageInfo>) msg.obj;
                    selectActivity.imageSelectedCallbackAndClose(resultList);
                    break;
                case WHAT_MSG_EXCEPTION:
                    removeProcessView();
                    break;
                case WHAT_MSG_INT_LOADING://初始化的加载框
                    // Sent with zero delay from onMediaPermissionResult. postMedia removes it if
                    // it is still queued, and the -1 it sends afterwards removes the view if it
                    // was already shown.
                    showProcessView(true, "", true, true, true, "", null);
                    break;
                case WHAT_MSG_INIT_PUP://初始化选择框
                    // Runs only once the album list has arrived from preloadAlbumList; until then
                    // showPopWindow does nothing, because isInit stays false.
                    if(albumsPopWindow!=null&&mAlbumInfos!=null){
                        albumsPopWindow.init(mAlbumInfos);
                    }
                    break;
                default:
                    removeProcessView();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Reads theme and view mode from the config on each call, so the title bar sees the current
     * values rather than a copy.
     */
    private final PicSelectBaseTitleBar.TitleBarInfoChannel mTitleBarInfoChannel = new PicSelectBaseTitleBar.TitleBarInfoChannel() {
        @Override
        public AlbumConfig.AlbumTheme getAlbumTheme() {
            return getAlbumConfig().getAlbumTheme();
        }

        @Override
        public AlbumConfig.ViewMode getViewMode() {
            return getAlbumConfig().getViewMode();
        }
    };

    /**
     * Builds the title bar, the grid, the empty-state widget and the next-button state.
     * selectActivity must be set before the layout manager and adapter are created, because both
     * take it as their context.
     */
    private void initView(View view) {
        FrameLayout pic_select_titlebar_container = view.findViewById(R.id.pic_select_titlebar_container);
        pic_select_titlebar_container.addView(mTitleBar = PicSelectBaseTitleBar.createTitleBar(view.getContext(), mTitleBarInfoChannel), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTitleBar.setAlbumName(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getAllPicData()));
        mMediaPermissionTip = view.findViewById(R.id.pic_select_image_permissionTip);
        mAddMoreButtonWidget = view.findViewById(R.id.pic_select_add_more_widget);

        selectActivity = (PicSelectActivity) getActivity();
        // The back button is shown only in IMG view mode.
        mTitleBar.setBackBtnShowing(getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.IMG);
        mOriginImageNextWidget = view.findViewById(R.id.pic_select_origin_image_next_widget);
        mOriginImageNextWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNextAction();
            }
        });

        // Returns true only when a creation-template view exists and a template config is set; the
        // flag then drives the back dialog, template refreshes and the preview.
        mIsSupportCreationTemplate = initCreationTemplateSelectedViewConfig(getAlbumConfig().getAlbumTheme(), getAlbumConfig().getCreationTemplateConfig());
        albumsPopWindow = view.findViewById(R.id.pic_album_popView);
        albumsPopWindow.setVisibility(View.GONE);
        // The title-bar next button is hidden when single-select-and-preview, creation templates
        // or the origin-image action is on.
        mTitleBar.setNextShowing(!(getAlbumConfig().isAllowSingleSelectAndPreview() || mIsSupportCreationTemplate || getAlbumConfig().isShowOriginImageAction() ));
        pic_select_image_refresh = view.findViewById(R.id.pic_select_image_refresh);
        pic_select_image_recycler = view.findViewById(R.id.pic_select_image_recycler);
        // Kept invisible until the first page is posted in postMedia or a permission result sets
        // its visibility.
        pic_select_image_recycler.setVisibility(View.INVISIBLE);
        // With no item animator, the many notifyItemChanged calls rebind cells without the default
        // change animation.
        pic_select_image_recycler.setItemAnimator(null);
        //配置项优化
        pic_select_image_recycler.setHasFixedSize(true);
        pic_select_image_recycler.setItemViewCacheSize(20);
        pic_select_image_recycler.setDrawingCacheEnabled(true);
        pic_select_image_recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The same span count is given to the layout manager and the adapter;
        // updateSpanCountIfNeededAndRefresh later recomputes it and keeps all three in step.
        final int gridListSpanCount = getGridListSpanCount();
        mLayoutManager=new CustomGridLayoutManager(selectActivity, gridListSpanCount, RecyclerView.VERTICAL, false);
        pic_select_image_recycler.setLayoutManager(mLayoutManager);

        gridAdapter = new ImageGridAdapter(selectActivity, gridListSpanCount, getAlbumConfig());
        pic_select_image_recycler.setAdapter(gridAdapter);
        //设置间距
        mDecoration = new PicListSpaceItemDecoration(mLayoutManager.getSpanCount());
        pic_select_image_recycler.addItemDecoration(mDecoration);
        pic_select_image_recycler.addOnScrollListener(monScrollListener);
        // Installed after the layout manager, decoration and adapter exist, because its callback
        // may update all three.
        setupRecyclerViewSizeChangeListener();

        mEmptyStateWidget = view.findViewById(R.id.pic_select_empty_state_widget);
        mEmptyStateWidget.setData(getAlbumConfig().isHideTakePhoto(), new PicSelectEmptyStateWidget.OnEmptyStateWidgetEvent() {
            @Override
            public void onTakePhotoBtnClick() {
                startCamera();
            }

            @Override
            public Map<String, Object> getLogMap() {
                return getLogBaseMap();
            }
        });
        // Images may already be checked in the config when the page opens, so the next button
        // starts in the matching state.
        if (getAlbumConfig().checkedImages.size() > 0) {
            setNextClickable(true);
            setNextText(getAlbumConfig().getNextText(), getAlbumConfig().checkedImages.size());
        } else {
            setNextClickable(false);
            setNextText(getAlbumConfig().getNextText(), 0);
        }
        // mPermissionsHelper is created in the public initView before this method runs. Media
        // loading itself begins in onMediaPermissionResult, not here.
        if (mPermissionsHelper != null) {
            mPermissionsHelper.initRequestPermission();
        }
    }

    /**
     * Requests the next page only when scrolling settles idle with the adapter's last item
     * visible. Example: 50 images plus the camera cell give 51 items, so a last visible position
     * of 50 triggers loadData(PAGE_INDEX). If the layout manager is not a GridLayoutManager, the
     * stored position from an earlier call is used.
     */
    private RecyclerView.OnScrollListener monScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

             //滚动到最下方时再加载更多数据
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                mLastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            LogUtil.e("SelectImageFragment","请求获取更多数据 mLastVisibleItemPosition=="+mLastVisibleItemPosition);
            LogUtil.e("SelectImageFragment","请求获取更多数据 gridAdapter=="+gridAdapter);
            if (gridAdapter!=null&&newState == RecyclerView.SCROLL_STATE_IDLE && (mLastVisibleItemPosition + 1) == gridAdapter.getItemCount()) {
                LogUtil.e("SelectImageFragment","请求获取更多数据");
                // loadData drops the request itself once all counted items are loaded, so repeated
                // idle events at the end are harmless.
                loadData(PAGE_INDEX, null);
            }
        }
    };

    /**
     * 埋点
     * c_album_photo表示相机按钮
     * c_img_click点击图片
     * o_bbz_imageselected_call_pv
     * o_bbz_imageselected_call_time图片读取完成时间
     */
    private void callPV() {
        Map<String, Object> tags = getLogBaseMap();
        tags.put("mode", "picture");
        CTMediaToolsLogApiProvider.logTrace("o_bbz_imageselected_call_pv", tags);
    }

    /**
     * Logs, once per fragment instance, the seconds from onCreate to the first onResume. Example:
     * 1500 ms gives 1.5.
     */
    private void callTime() {
        if (hasCallTime) return;
        //防止onResume回调，数据重置
        hasCallTime = true;
        // callTimestamp is 0 until onCreate has run, and then no metric is logged.
        if (0 < callTimestamp) {
            float costTime = (System.currentTimeMillis() - callTimestamp) / 1000f;
            Map<String, Object> tags = getLogBaseMap();
            tags.put("mode", "picture");
            CTMediaToolsLogApiProvider.logMetric("o_bbz_imageselected_call_time", costTime, tags);
        }
    }

    /**
     * Must run after initView(View), because it wires listeners onto mTitleBar and gridAdapter,
     * which that method creates.
     */
    private void initEvents() {
        mTitleBar.setTitleBarEventListener(new PicSelectBaseTitleBar.TitleBarEventListener() {
            @Override
            public void onBackClick() {
                onBackEvents();
            }

            @Override
            public void onAlbumClick() {
                showPopWindow();
            }

            @Override
            public void onNextClick() {
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                clickNextAction();
            }
        });

        // Positions given to these callbacks are adapter positions, which count the take-photo
        // cell when it is shown.
        gridAdapter.setItemClickListener(new ImageGridAdapter.ItemClickListener() {
            @Override
            public void doCamera(int position, View view) {
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                Map<String, Object> tags = getLogBaseMap();
                tags.put("mode", "picture");
                CTMediaToolsLogApiProvider.logAction("c_album_photo", tags);
                startCamera();
            }

            @Override
            public void open(int position, View view, String albumName) {
                Map<String, Object> tags = getLogBaseMap();
                tags.put("mode", "picture");
                CTMediaToolsLogApiProvider.logAction("c_img_click", tags);
                // The support check is made on the third callback argument; unsupported entries
                // show a toast and do not open the preview.
                if (!AIbumInfoUtil.isSupportImg(albumName)) {
                    CTMediaToolsExternalApiProvider.showToast(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getUnspportImageData()));
                    return;
                }
                //跳转到PicPreViewFragment
                toPicPreViewFragment(getRelPositionInPicPreView(position), view);
            }

            @Override
            public void select(int position, View view) {
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                //选择图片
                selectPic(position, view);
            }
        });
    }

    /**
     * With nothing checked it only shows a toast. Otherwise nextStep runs first, which may start
     * background work, and the trace is logged after it returns.
     */
    private void clickNextAction() {
        if (getAlbumConfig().checkedImages.size() <= 0) {
            CTMediaToolsExternalApiProvider.showToast(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSelectImageToastData()));
            return;
        }
        nextStep();
        CTMediaToolsLogApiProvider.logTrace("o_img_icloud", getLogBaseMap());
    }

    /**
     * Counts only the images loaded so far, not the album total in COUNT_NUM.
     */
    int getImageCount() {
        return images.size();
    }

    /**
     * Finds the preview by the "PicPreViewFragment" tag, the same tag used each time a preview is
     * added, so at most one is tracked and reused.
     */
    private PicPreViewFragment getPreviewFragment() {
        if (selectActivity != null && getActivity() != null && selectActivity.getSupportFragmentManager() != null) {
            Fragment fragment_preview = selectActivity.getSupportFragmentManager().findFragmentByTag("PicPreViewFragment");
            if (fragment_preview != null && fragment_preview instanceof PicPreViewFragment) {
                return (PicPreViewFragment) fragment_preview;
            }
        }
        return null;
    }

    /**
     * Maps a grid position to an index in images. With the take-photo cell shown, grid position 5
     * becomes index 4; with it hidden the position is used unchanged.
     */
    private int getRelPositionInPicPreView(int pos) {
        return isHideTakePhoto ? pos : (pos - 1);
    }

    /**
     * Adds a preview only when none is open; if one is already showing, the call does nothing.
     */
    private void toPicPreViewFragment(int position, View imageView) {
        PicPreViewFragment preview_fragment = getPreviewFragment();
        if (preview_fragment == null) {//避免创建2次
            preview_fragment = getPicPreViewFragment(position, imageView);
            CtripFragmentExchangeController.addFragment(selectActivity.getSupportFragmentManager(), preview_fragment, R.id.pic_select_detail_fragment_container, "PicPreViewFragment");
        }
    }

    /**
     * Requests one page for the current album. The early return stops paging once everything is
     * loaded. Example: COUNT_NUM 120 and PAGE_INDEX 3 give 150 > 120, so nothing is sent. With
     * exactly 100 items and PAGE_INDEX 2, 100 > 100 is false, so one more request is made. On a
     * fresh reset both are 0, so page 0 is always requested.
     */
    private void loadData(final int page, final LoadMoreCallback callback) {
        LogUtil.e("SelectImageFragment","loadData page=="+page);
        if( PAGE_INDEX * PAGE_NUM > COUNT_NUM) {
            return ;
        }

        final long startTime = System.currentTimeMillis();
        // Snapshot of the album at request time. postMedia compares it with albumId to drop
        // results that arrive after the user switched albums.
        final int requestAlbumId = albumId;
        AlbumManager.getInstance().loadMedia(getAlbumConfig(), selectActivity, page, albumId, new IImageTaskCallback() {
            @Override
            public boolean needFilter(String filterPath) {
                return false;
            }

            @Override
            public void postMedia(@Nullable ArrayList<ImageInfo> list, int count) {
                // A result for another album, or for a page that is no longer the next one, is
                // dropped.
                if (requestAlbumId != albumId || page != PAGE_INDEX) {
                    return;
                }
                LogUtil.e("SelectImageFragment","postMedia list.medias=="+list.size());
                LogUtil.e("SelectImageFragment","postMedia count=="+count+",PAGE_INDEX="+PAGE_INDEX);
                // Only the first page reports load time, in seconds with millisecond precision
                // (250 ms gives 0.25), together with the total count.
                if (PAGE_INDEX == 0) {
                    double time = (double) ((System.currentTimeMillis() - startTime) / 1000.000);
                    if (selectActivity != null) {
                        selectActivity.logCall(time, count);
                    }
                }
                // Clears the initial-load guard so that a later permission result can start a
                // fresh load.
                isInitLoading=false;
                mHandler.removeMessages(WHAT_MSG_INT_LOADING);
                // Order matters here: the total is stored and the page index raised before images
                // grow, then the open preview is refreshed before the grid is notified of the
                // longer list.
                COUNT_NUM = count;
                PAGE_INDEX++;
                images.addAll(list);
                refreshPreviewmages();
                gridAdapter.notifyData(images);
                pic_select_image_recycler.setVisibility(View.VISIBLE);

                if (callback != null) {
                    callback.onResult();
                }

                // The -1 message reaches the handler's default branch and removes any progress
                // view still showing.
                mHandler.sendEmptyMessageDelayed(-1,0);
            }
        });
    }

    /**
     * Loads the album list for the pop-up. The list is stored first, and popup init is posted to
     * mHandler so that it runs on the main looper.
     */
    private void preloadAlbumList() {
        AlbumManager.getInstance().loadAlbum(getAlbumConfig(), selectActivity,false, new IAlbumTaskCallback() {
            @Override
            public void postAlbumList(@Nullable LinkedList<AlbumInfo> list) {
                LogUtil.e("SelectImageFragment","loadData page=="+list.size());
                mAlbumInfos = list;
                mHandler.sendEmptyMessage(WHAT_MSG_INIT_PUP);

            }
        });
    }

    /**
     * 同步预览图片的位置
     */
    private void refreshPreviewmages() {
        PicPreViewFragment fragment_preview = getPreviewFragment();
        if (fragment_preview != null) {
            fragment_preview.refreshImages();
        }
    }

    /**
     * Switches to an album, or to all photos when current is null (albumId 0, name null). The old
     * pages are cleared before the new id is set, and page 0 is then requested; late results for
     * the old album fail the album check in postMedia.
     */
    private void loadPicData(AlbumInfo current) {
        resetPageIndex();
        if (current == null) {
            albumId = 0;
            mAlbumDisplayName = null;
        } else {
            albumId = current.id;
            mAlbumDisplayName = current.displayName;
            LogUtil.e("SelectImageFragment","Album getDisplayName "+mAlbumDisplayName);
        }
        loadData(PAGE_INDEX, null);
    }

    /**
     * Clears images in place. A preview made by getPicPreViewFragment(int, View) holds this same
     * list object, so it sees the reset too.
     */
    private void resetPageIndex() {
        PAGE_INDEX = 0;
        COUNT_NUM = 0;
        images.clear();
    }

    /**
     * Toggles the album pop-up, and does nothing until the album list has initialised it. While
     * the pop-up is visible, the grid container is hidden from accessibility services. Only
     * opening reaches the timing log, since closing returns early; loadingtime measures just this
     * method's own work.
     */
    private void showPopWindow() {
        long startTime = System.currentTimeMillis();
        if (!albumsPopWindow.isInit()) return;

        if (albumsPopWindow.getVisibility() == View.VISIBLE) {
            mTitleBar.setAlbumArrowStatus(false);
            albumsPopWindow.setVisibility(View.GONE);
            pic_select_image_refresh.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            return;
        } else {
            albumsPopWindow.setVisibility(View.VISIBLE);
            pic_select_image_refresh.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            mTitleBar.setAlbumArrowStatus(true);
            // The listener is set again on every opening, and each time it replaces the previous
            // one.
            albumsPopWindow.setOnItemSelectedListener(new AlbumsPopWindow.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    // Ignores positions outside the loaded album list.
                    if (mAlbumInfos != null && mAlbumInfos.size() > position) {
                        AlbumInfo albumInfo = mAlbumInfos.get(position);
                        mTitleBar.setAlbumArrowStatus(false);
                        mTitleBar.setAlbumName(albumInfo.displayName);
                        // Choosing the album already shown updates the title but does not reload.
                        if (albumId != albumInfo.id) {
                            loadPicData(albumInfo);
                        }
                    }
                }

                @Override
                public void onNothingSelected() {
                    mTitleBar.setAlbumArrowStatus(false);
                    albumsPopWindow.setVisibility(View.GONE);
                    pic_select_image_refresh.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                }
            });
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        Map<String, Object> tags = getLogBaseMap();
        tags.put("mode", "picture");
        tags.put("loadingtime", costTime);
        CTMediaToolsLogApiProvider.logAction("c_album_change", tags);
    }

    /**
     * Inflates the layout and adds a status-bar spacer except in MULTI view mode. The permission
     * helper is created before initView(view), which calls into it. originImageHooker is created
     * last, and reFreshSelectData and selectResult rely on it being set.
     */
    @Override
    public View initView(View rootView, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater().inflate(R.layout.common_select_image_fragment, null);
        if (getAlbumConfig().getViewMode() != AlbumConfig.ViewMode.MULTI) {
            setStatusBarHeight(view.findViewById(R.id.pic_select_image_status_bar_height),
                    MediaToolsResourceManager.getInstance().getPicSelectTitleBarColor(getContext()));
        }
        isHideTakePhoto = getAlbumConfig().isHideTakePhoto();
        isMaxConutOne = getAlbumConfig().getMaxCount() == 1;
        mPermissionsHelper = new SelectMediaPermissionsHelper(this);
        initView(view);
        initEvents();
        originImageParams = new OriginImageHooker.OriginImageParams();
        // The hooker's preview button opens a preview of the checked images only, not of the whole
        // album.
        originImageParams.setSelectColor(getAlbumConfig().getThemecolor()).setItemView(view).setOnPreViewClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicPreViewFragment fragment = getPicPreViewFragmentForSelectImage();
                CtripFragmentExchangeController.addFragment(selectActivity.getSupportFragmentManager(), fragment, R.id.pic_select_detail_fragment_container, "PicPreViewFragment");
            }
        }).setShowOriginImageAction(getAlbumConfig().isShowOriginImageAction());
        originImageHooker = new OriginImageHooker(originImageParams);

        return view;
    }

    /**
     * 设置间隔
     *
     * @param last_row_height
     */
    @Override
    public void setListContentMarginBottom(int last_row_height) {
        if (mDecoration != null) {
            mDecoration.updateLastRowMarginBottom(last_row_height);
        }
    }

    @Override
    public boolean onBack() {
        LogUtil.e("PicSelectActivity","onBack==SelectImageFragment");
        onBackEvents();
        return true;
    }

    /**
     * Asks for confirmation only in the non-international SDK, with creation templates on and at
     * least one image checked. Otherwise it logs the back action, reports a cancel to the host and
     * finishes.
     */
    private void onBackEvents() {
        if (!CTMediaToolsExternalApiProvider.isInternationalSDK() && mIsSupportCreationTemplate && getAlbumConfig().checkedImages.size() > 0) {
            showCreationTemplateBackDialog();
        } else {
            Map<String, Object> tags = getLogBaseMap();
            tags.put("mode", "picture");
            CTMediaToolsLogApiProvider.logAction("c_album_back", tags);

            selectActivity.imageSelectedCancel();
            finishCurrentActivity();
        }
    }

    /**
     * The confirm button finishes the activity. The other button has no listener set here, so
     * choosing it or cancelling leaves the page open.
     */
    private void showCreationTemplateBackDialog() {
        CtripUIDialogConfig config = new CtripUIDialogConfig(CtripUIDialogConfig.CtripUIDialogType.TITLE_TEXT_TWOCHOICE_HORIZONTAL);
        config.setCancelAble(true);
        config.setTitle("都已经选好了，要放弃发布吗?");
        config.setPrimaryBtnText("确认放弃");
        config.setMinorBtn0Text("继续编辑");
        config.setCancelAble(true);
        config.setPrimaryBtnClickListener(new IBaseDialogInterface.IbuttonOnClickListener() {
            @Override
            public void onClick() {
                finishCurrentActivity();
            }
        });
        // Any exception while building or showing the dialog is printed, and the dialog is then
        // not shown.
        try {
            new CtripUIDialog(getActivity(), config).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mfragment = this;
        callTimestamp = System.currentTimeMillis();
        callPV();
    }


    /**
     * 选择图片
     */
    private void selectPic(int position, View view) {
        if (CheckDoubleClick.isFastDoubleClick()) {
            return;
        }
        int realPosition = getRelPositionInPicPreView(position);
        LogUtil.e("SelectImageFragment","selectPic position=="+position);
        LogUtil.e("SelectImageFragment","selectPic realPos=="+realPosition);
        ImageInfo imageInfo = images.get(realPosition);
        imageInfo.position = position;
        imageInfo.index = realPosition;
        imageInfo.album = getCurrentSelectedAlbumName();


        // Unsupported files show a toast and leave the selection unchanged.
        if (realPosition < images.size() && !AIbumInfoUtil.isSupportImg(imageInfo.allPath)) {
            CTMediaToolsExternalApiProvider.showToast(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getUnspportImageData()));
            return;
        }

        // Checked images are removed and their cell rebound. Unchecked images are added only while
        // below the limit; for example, with a maximum of 9 and 9 already checked, a toast is
        // shown and nothing changes.
        if (getAlbumConfig().hasContains(imageInfo)) {
            getAlbumConfig().removeImage(imageInfo);
            gridAdapter.notifyItemChanged(position);

            //辅助功能
            CTMediaToolsAccessibilityUtil.announceForAccessibility(view, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getUnSelectedTextData()));
        } else if (!getAlbumConfig().hasContains(imageInfo)) {
            if (getAlbumConfig().checkedImages.size() >= getAlbumConfig().getMaxCount()) {
                CTMediaToolsExternalApiProvider.showToast(getMaxTip());
                return;
            }

            getAlbumConfig().checkedImages.add(imageInfo);
            getAlbumConfig().getSelectorNumber(imageInfo);

            //辅助功能
            CTMediaToolsAccessibilityUtil.announceForAccessibility(view, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSelectedTextData()));

            Map<String, Object> tags = getLogBaseMap();
            tags.put("mode", "picture");
            CTMediaToolsLogApiProvider.logTrace("c_album_choose", tags);
        }
        // Every accepted toggle ends here, so the buttons, numbers and template view stay in step
        // with checkedImages.
        reFreshSelectData(getAlbumConfig().checkedImages);
    }

    /**
     * The language text is used as a String.format pattern, with the maximum count as its only
     * argument.
     */
    public String getMaxTip() {
        return String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSpportMaxNumData()), getAlbumConfig().getMaxCount());
    }

    /**
     * Rebinds every visible cell. Both find methods return -1 when nothing is laid out, and the
     * loop is then skipped.
     */
    public void refreshSelection() {
        LinearLayoutManager layoutManager = (GridLayoutManager) pic_select_image_recycler.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1) {
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                gridAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Pushes the selection count to the origin-image hooker and the next buttons, then rebinds
     * cells. While the count is below max-1, only the checked cells are rebound, by their stored
     * position; otherwise all visible cells are. Example: with max 9, 7 checked rebinds 7 cells,
     * while 8 checked rebinds the visible range. With max 1 the second branch is always taken.
     */
    public void reFreshSelectData(ArrayList<ImageInfo> list) {
        originImageHooker.notifySelectCountChange(list == null ? 0 : list.size());
        if (getAlbumConfig().checkedImages.size() > 0) {
            setNextClickable(true);
            setNextText(getAlbumConfig().getNextText(), getAlbumConfig().checkedImages.size());
        } else {
            setNextClickable(false);
            setNextText(getAlbumConfig().getNextText(), 0);
        }
        //选择多个时需要更新数字
        if (getAlbumConfig().checkedImages.size() < getAlbumConfig().getMaxCount() - 1) {
            if (list != null) {
                for (ImageInfo imageInfo : list) {
                    LogUtil.e("SelectImageFragment","imageInfo.position=reFreshSelectData="+imageInfo.position);
                    LogUtil.e("SelectImageFragment","imageInfo.position=reFreshSelectData getAlbumConfig().getSelectorNumber(info)="+getAlbumConfig().getSelectorNumber(imageInfo));
                    // Images whose position is -1 have no known grid cell and are skipped.
                    if (imageInfo.position != -1) {
                        gridAdapter.notifyItemChanged(imageInfo.position);
                    }
                }
            }
        }else{
            refreshSelection();
        }
        refreshTemplateSelectedView(list);
    }

    /**
     * Runs on the "pic" HandlerThread started by nextStep. For each checked image, the edited file
     * is used when editPath is set, else the original. A thumbnail and a size-limited copy are
     * written to the temp folder, and dates, name, id, EXIF coordinates and both sets of
     * dimensions are copied. A failure while making the thumbnail or the copy is printed and the
     * image is still returned, without the missing fields.
     */
    private void selectResult() {
        try {
            final ArrayList<ImagePickerImageInfo> resultPics = new ArrayList<>();
            ImagePickerImageInfo pickerInfo;
            String imagePath;
            for (ImageInfo info : getAlbumConfig().checkedImages) {
                pickerInfo = new ImagePickerImageInfo();
                pickerInfo.selectOriginImage = originImageHooker.isChooseOriginImage();
                pickerInfo.originImagePath = imagePath = StringUtil.emptyOrNull(info.editPath) ? info.allPath : info.editPath;
                String fileName = AlbumGalleryHelper.getFileName(imagePath);

                String folder = PicSelectActivity.PICSELECT_TEMPFOLDER_PATH;
                // Example: a file named a.jpg gives folder/thumbnail_a.jpg and
                // folder/scaled_a.jpg.
                String thumbnailPath = folder + "/" + "thumbnail_" + fileName;
                String scaledPath = folder + "/" + "scaled_" + fileName;
                try {
                    // The "im" channel uses a different thumbnail helper than every other channel.
                    if (!StringUtil.emptyOrNull(getAlbumConfig().getBuChannel()) && getAlbumConfig().getBuChannel().equals("im")) {
                        pickerInfo.thumbnailPath = AIbumImageUtils.createThumbnail(pickerInfo.originImagePath, thumbnailPath);
                    } else {
                        pickerInfo.thumbnailPath = ImagePickerUtil.createThumbnail(pickerInfo.originImagePath, thumbnailPath, 100);
                    }
                    pickerInfo.imagePath = AIbumImageUtils.compressImageIfFailReturnOriginImage(pickerInfo.originImagePath, scaledPath, getAlbumConfig().getMaxReturnImageFileSize());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                pickerInfo.creationDate = info.dateTakenTime;
                pickerInfo.modificationDate = info.modifiedTime;
                pickerInfo.originalFileName = info.displayName;
                pickerInfo.localIdentifier = info.getLocalIdentifier();

                // Coordinates are read from the unedited file (allPath), even when an edited copy
                // is returned.
                String location = info.allPath;

                pickerInfo.coordinate = AIbumImageUtils.getCoordinateFromExif(location);

                ImageGetMetadataUtil.ImageData metadata = ImageGetMetadataUtil.getImageMetadata(pickerInfo.originImagePath);
                if (metadata != null) {
                    pickerInfo.originalWidth = metadata.width;
                    pickerInfo.originalHeight = metadata.height;
                }
                metadata = ImageGetMetadataUtil.getImageMetadata(pickerInfo.imagePath);
                if (metadata != null) {
                    pickerInfo.width = metadata.width;
                    pickerInfo.height = metadata.height;
                }
                resultPics.add(pickerInfo);

            }
            LogUtil.e("SelectImageFragment","获取图片==获取缩略图完成" + resultPics.size());
            // With a crop config and exactly one image, the progress view is removed and the image
            // goes to the host's crop flow instead of being returned.
            if (getAlbumConfig().getCutConfig() != null && resultPics.size() == 1) {
                mHandler.sendEmptyMessage(-1);
                if (resultPics.size() > 0) {
                    ImagePickerImageInfo info = resultPics.get(0);
                    selectActivity.cropImageFromAlbum(info);
                }
            } else {
                LogUtil.e("SelectImageFragment","获取图片==回调" + resultPics.size());
                // The result is handed to mHandler, so imageSelectedCallbackAndClose runs on the
                // main looper.
                Message message = new Message();
                message.what = WHAT_MSG_RESULT;
                message.obj = resultPics;
                mHandler.sendMessage(message);
            }
        } catch (Throwable e) {
            LogUtil.e("SelectImageFragment","获取图片==获取缩略图完成");
            LogUtil.e("SelectImageFragment","获取图片==获取缩略图完成" + e);
            e.printStackTrace();
            mHandler.sendEmptyMessage(WHAT_MSG_EXCEPTION);
            try {
                thread.quit();
            } catch (Exception ignored) {
            }
        }
    }

    void uploadImage(final ArrayList<String> images, String buChannel, boolean isPublic, boolean isSynImageInfo) {
    }

    /**
     * Chooses how to finish the selection, in this order: a multi-image edit config opens the
     * editor with all checked images; forced upload (value 1) crops a single image when a crop
     * config is set, or passes all file paths to uploadImage; anything else builds results on a
     * new worker thread.
     */
    private void nextStep() {
        if( selectActivity!=null) {
            selectActivity.logAllSelected(getAlbumConfig().checkedImages);
        }

        if (getAlbumConfig().getMultipleImagesEditConfig() != null) {
            removeProcessView();
            if (selectActivity != null) {
                selectActivity.openMultipleImagesEditPage((List) getAlbumConfig().checkedImages);
            }
            return;
        }
        if (getAlbumConfig().isForceUpload() == 1) {
            if (getAlbumConfig().checkedImages != null && getAlbumConfig().checkedImages.size() > 0) {
                if (getAlbumConfig().getCutConfig() != null && getAlbumConfig().checkedImages.size() == 1) {
                    selectActivity.cropImageFromAlbum(getAlbumConfig().checkedImages.get(0));
                } else {
                    ArrayList<String> upLoadList = new ArrayList<>();
                    for (ImageInfo info : getAlbumConfig().checkedImages) {
                        upLoadList.add(info.allPath);
                    }
                    uploadImage(upLoadList, getAlbumConfig().getBuChannel(), getAlbumConfig().isPublic(), getAlbumConfig().isNeedPicInfo());
                }
            } else {
                // In forced upload with nothing checked, only the progress view is removed.
                mHandler.sendEmptyMessage(WHAT_MSG_EXCEPTION);
            }
        } else {
            LogUtil.e("SelectImageFragment","获取图片==");
            mHandler.sendEmptyMessage(WHAT_MSG_START);

            // A new HandlerThread is started on each call; selectResult runs on its looper.
            thread = new HandlerThread("pic");
            thread.start();
            new Handler(thread.getLooper()).post(new Runnable() {
                @Override
                public void run() {
                    selectResult();
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("Fragment onActivityResult","resultCode=="+resultCode);
        LogUtil.e("Fragment onActivityResult","requestCode=="+requestCode);
        if (resultCode == Activity.RESULT_OK) {
            LogUtil.e("Fragment onActivityResult","RESULT_OK==");
            // 1111 is the mask camera started in startCameraAction. Its path arrives as the
            // "image-path" extra. Creation and modification times are set to now, and the current
            // location is attached.
            if (requestCode == 1111) {
                String cameraImagePath = data.getStringExtra("image-path");
                if (!StringUtil.emptyOrNull(cameraImagePath)) {
                    long nowTime = System.currentTimeMillis();
                    TakePhotoResultInfo cameraTotalInfo = new TakePhotoResultInfo();
                    cameraTotalInfo.setCameraImagePath(cameraImagePath);
                    cameraTotalInfo.setOriginalImagePath(cameraImagePath);
                    cameraTotalInfo.setCreationDate(nowTime);
                    cameraTotalInfo.setModificationDate(nowTime);
                    cameraTotalInfo.setOriginalFileName(AIbumImageUtils.getOriginalFileNameFromPath(cameraImagePath));
                    cameraTotalInfo.setCoordinate(AIbumImageUtils.getCurrentLocationCoordinateInfo());
                    selectActivity.onNoFilterCameraCallbackAndClose(cameraTotalInfo);
                } else {
                    selectActivity.imageSelectedCancel();
                    selectActivity.finish();
                }
            } else if (requestCode == 272) {//拍照预览页返回
                // Only the first true flag is acted on: retake, then next, then edit. With none
                // set, nothing happens.
                boolean isReCamera = data.getBooleanExtra("isReCamera", false);
                boolean isNext = data.getBooleanExtra("isNext", false);
                boolean isEdit = data.getBooleanExtra("isEdit", false);
                TakePhotoResultInfo cameraTotalInfo = (TakePhotoResultInfo) data.getSerializableExtra("Take_PhotoResultInfo_key");
                if (isReCamera) {//重新拍照
                    startCamera();
                } else if (isNext) {
                    if (cameraTotalInfo == null) {
                        selectActivity.imageSelectedCancel();
                        selectActivity.finish();
                    } else {
                        selectActivity.onNoFilterCameraCallbackAndClose(cameraTotalInfo);
                    }
                } else if (isEdit) {
                    editImageFromCamera(cameraTotalInfo);
                }
            }
        } else {
            LogUtil.e("Fragment onActivityResult","RESULT_CANCELED==");
            selectActivity.imageSelectedCancel();
            selectActivity.finish();
        }
    }

    /**
     * Requests the camera permissions through this fragment. The callback checks the real grant
     * state again rather than reading the results array; without permission it only removes the
     * progress view.
     */
    public void startCamera() {
        String[] permissionsRequest = CTMediaToolsPermissionsUtilV2.getOpenCameraPermissions();
        CTPermissionHelper.requestPermissionsByFragment(mfragment, permissionsRequest, new CTPermissionHelper.CTPermissionCallback() {
            @Override
            public void onPermissionCallback(String[] strings, CTPermissionHelper.PermissionResult[] permissionResults) {

                if (CTMediaToolsPermissionsUtilV2.checkHasPermissions(permissionsRequest)) {
                    startCameraAction();
                } else {
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onPermissionsError(String errorMsg, String[] strings, CTPermissionHelper.PermissionResult[] permissionResults) {
                LogUtil.e(TAG, "requestPermissionsByFragment error. " + errorMsg);
                mHandler.sendEmptyMessage(-1);
            }
        });
    }

    private void logSystemCameraPageCode() {
        //系统相机页面埋点
        Map<String, Object> tags = getLogBaseMap();
        tags.put("type", "system");
        CTMediaToolsLogApiProvider.logPageView("widget_img_take", tags);
    }

    /**
     * Picks the camera in this order: the host's custom camera, then the mask camera (result code
     * 1111) when a mask URL is set, then the filter camera when a non-system filter config exists
     * and the remote flag allows it, else the system camera. Failures while starting either of the
     * last two show a camera-launch-failed toast.
     */
    private void startCameraAction() {
        if (getAlbumConfig().getImageSelectUsingCustomerCamera()) {
            selectActivity.imageSelectCustomeCamera();
        } else if (!StringUtil.emptyOrNull(getAlbumConfig().getMaskImageUrl())) {
            Intent intent = new Intent(getActivity(), CtripCameraActivity.class);//添加掩膜的自定义相机
            intent.putExtra("portrait_url", getAlbumConfig().getMaskImageUrl());
            startActivityForResult(intent, 1111);
        } else {
            try {
                if (getAlbumConfig().getFilterConfig() != null && !getAlbumConfig().getFilterConfig().isSystemCamera() && STLicenseUtils.getIsUseFilterCameraFromMCD()) {//使用滤镜相机
                    // Fills blank business type, source and ext from the album config. This
                    // changes the shared filter config, so the values persist for later launches.
                    if (TextUtils.isEmpty(getAlbumConfig().getFilterConfig().getBizType())) {
                        getAlbumConfig().getFilterConfig().setBizType(getAlbumConfig().getBuChannel());
                    }
                    if (TextUtils.isEmpty(getAlbumConfig().getFilterConfig().getSource())) {
                        getAlbumConfig().getFilterConfig().setSource(getAlbumConfig().getSource());
                    }
                    if (TextUtils.isEmpty(getAlbumConfig().getFilterConfig().getExt())) {
                        getAlbumConfig().getFilterConfig().setExt(getAlbumConfig().getExt());
                    }
                    getAlbumConfig().getFilterConfig().setLogMap(getLogBaseMap());
                    CameraStartManager.start(this, getAlbumConfig().getFilterConfig(), new CameraFilterCallback() {
                        @Override
                        public void onResult(TakePhotoResultInfo takePhotoResultInfo) {
                            cameraCallBack(takePhotoResultInfo, true);
                        }
                    });
                } else {
                    //系统相机taf 日志
                    AlbumFilterConfig system = new AlbumFilterConfig();
                    system.setLogMap(getLogBaseMap());
                    system.setSystemCamera(true);
                    CameraStartManager.start(this, system, new CameraFilterCallback() {
                        @Override
                        public void onResult(TakePhotoResultInfo takePhotoResultInfo) {
                            super.onResult(takePhotoResultInfo);
                            cameraCallBack(takePhotoResultInfo, false);
                        }
                    });
                    logSystemCameraPageCode();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                CTMediaToolsExternalApiProvider.showToast(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getCameraLaunchFailData()));
            }
        }
    }

    /**
     * Handles a finished shot, first removing progress and ignoring results without a path. Then,
     * in order: the host's images-edit flow, a chosen filter (host handles it and finishes),
     * cropping, the editor, the take-photo preview, or compress-and-return in the background.
     */
    public void cameraCallBack(TakePhotoResultInfo takePhotoResultInfo, boolean fromFilterCamera) {
        mHandler.sendEmptyMessage(-1);
        if (takePhotoResultInfo == null || TextUtils.isEmpty(takePhotoResultInfo.getCameraImagePath())) {
            return;
        }

        if (selectActivity.filterCameraForImagesEdit(takePhotoResultInfo)) {
            selectActivity.logAllSelected(takePhotoResultInfo);
            return;
        }

        if (!TextUtils.isEmpty(takePhotoResultInfo.getFilterName())) {
            selectActivity.onImageFilterSelected(takePhotoResultInfo);
            selectActivity.finish();
            return;
        }

        if (getAlbumConfig().getCutConfig() != null) {
            cropImageFromCamera(takePhotoResultInfo);
            return;
        }
        //要执行到编辑页,isRemedyEdit=false，则不会执行到预览页
        boolean isRemedyEdit = getAlbumConfig().getImageTakePreConfig() != null && fromFilterCamera;
        if (getAlbumConfig().isCanEditImage() && !isRemedyEdit) {
            editImageFromCamera(takePhotoResultInfo);
            return;
        }
        if (isRemedyEdit) {
            gotoTakePhotoPreview(takePhotoResultInfo);
        } else {
            mHandler.sendEmptyMessage(WHAT_MSG_START);
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    compressCameraImageAndCallback(takePhotoResultInfo);
                }
            });
        }
    }

    /**
     * 相机走到预览图阶段
     *
     * @param takePhotoResultInfo
     */
    private void gotoTakePhotoPreview(TakePhotoResultInfo takePhotoResultInfo) {
        // Removes progress, then opens the preview page with the filter config, the shot and the
        // edit-allowed flag.
        mHandler.sendEmptyMessage(-1);
        TakePhotoPreviewManager.toTakePhotoPreviewWithRequestCode(this, getAlbumConfig().getFilterConfig(), takePhotoResultInfo, getAlbumConfig().isCanEditImage());
    }

    /**
     * 编辑拍摄的照片
     *
     * @param cameraTotalInfo
     */
    private void editImageFromCamera(final TakePhotoResultInfo cameraTotalInfo) {
        if (cameraTotalInfo == null) return;

        String localAbsolutePath = cameraTotalInfo.getCameraImagePath();
        ImageEditParams params = new ImageEditParams();
        params.originImagePath = localAbsolutePath;
        params.biztype = getAlbumConfig().getBuChannel();
        params.ext = getAlbumConfig().getExt();
        params.source = getAlbumConfig().getSource();

        ImageEditorManager.getInstance().openImageEditor(getActivity(), params, true, new IImageEditor.OpenImageEditCallback() {
            @Override
            public void onResult(ArrayList<CTImageEditImageModel> editImageList) {
                CTImageEditImageModel resultModel = null;
                if (editImageList != null && editImageList.size() != 0) {
                    resultModel = editImageList.get(0);
                }
                if (resultModel != null) {
                    String realImagePath = resultModel.getEditImagePath();
                    String orgImagePath = resultModel.getOrgImagePath();
                    String selectImagePath = TextUtils.isEmpty(realImagePath) ? orgImagePath : realImagePath;
                    if (cameraTotalInfo != null && StringUtil.isNotEmpty(selectImagePath)) {
                        cameraTotalInfo.setOriginalImagePath(selectImagePath);
                        cameraTotalInfo.setCameraImagePath(selectImagePath);
                        selectActivity.onNoFilterCameraCallbackAndClose(cameraTotalInfo);
                    } else {
                        selectActivity.imageSelectedCancel();
                        selectActivity.finish();
                    }
                } else {
                    selectActivity.imageSelectedCancel();
                    selectActivity.finish();
                }
            }

            @Override
            public void onCancel() {
                // 图片没有编辑的就不处理了
            }
        });
        // The -1 message is sent right after the editor is asked to open, so the progress view is
        // removed at once.
        mHandler.sendEmptyMessage(-1);
    }

    /**
     * 压缩图片并回调
     *
     * @param takePhotoResultInfo
     */
    private void compressCameraImageAndCallback(TakePhotoResultInfo takePhotoResultInfo) {
        selectActivity.logAllSelected(takePhotoResultInfo);
        final ArrayList<ImagePickerImageInfo> resultPics = new ArrayList<>();
        ImagePickerImageInfo pickerInfo = new ImagePickerImageInfo();
        pickerInfo.isFromCamera = true;
        pickerInfo.originImagePath = TextUtils.isEmpty(takePhotoResultInfo.getOriginalImagePath()) ? takePhotoResultInfo.getCameraImagePath() : takePhotoResultInfo.getOriginalImagePath();
        pickerInfo.imagePath = takePhotoResultInfo.getCameraImagePath();
        pickerInfo.selectOriginImage = originImageHooker.isChooseOriginImage();
        pickerInfo.originalFileName = takePhotoResultInfo.getOriginalFileName();
        pickerInfo.coordinate = takePhotoResultInfo.getCoordinate();
        pickerInfo.creationDate = takePhotoResultInfo.getCreationDate();
        pickerInfo.modificationDate = takePhotoResultInfo.getModificationDate();
        String fileName = AlbumGalleryHelper.getFileName(pickerInfo.originImagePath);

        String folder = PicSelectActivity.PICSELECT_TEMPFOLDER_PATH;
        // Example: a shot named b.jpg gives folder/thumbnail_b.jpg and folder/scaled_b.jpg.
        String thumbnailPath = folder + File.separator + "thumbnail_" + fileName;
        String scaledPath = folder + File.separator + "scaled_" + fileName;
        if (getAlbumConfig().isForceUpload() == 0) {
            try {
                pickerInfo.thumbnailPath = ImagePickerUtil.createThumbnail(pickerInfo.originImagePath, thumbnailPath, 100);
                pickerInfo.imagePath = AIbumImageUtils.compressImageIfFailReturnOriginImage(pickerInfo.originImagePath, scaledPath, getAlbumConfig().getMaxReturnImageFileSize());
            } catch (Throwable e) {
                e.printStackTrace();
            }

            ImageGetMetadataUtil.ImageData metadata = ImageGetMetadataUtil.getImageMetadata(pickerInfo.originImagePath);
            if (metadata != null) {
                pickerInfo.originalWidth = metadata.width;
                pickerInfo.originalHeight = metadata.height;
            }
            metadata = ImageGetMetadataUtil.getImageMetadata(pickerInfo.imagePath);
            if (metadata != null) {
                pickerInfo.width = metadata.width;
                pickerInfo.height = metadata.height;
            }
            resultPics.add(pickerInfo);
            // Delivery is posted to the UI thread, because the host's callback closes the page.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(-1);
                    selectActivity.imageSelectedCallbackAndClose(resultPics);
                }
            });
        } else if (getAlbumConfig().isForceUpload() == 1) {
            try {
                pickerInfo.thumbnailPath = ImagePickerUtil.createThumbnail(pickerInfo.originImagePath, thumbnailPath, 100);
                pickerInfo.imagePath = AIbumImageUtils.compressImageIfFailReturnOriginImage(pickerInfo.originImagePath, scaledPath, getAlbumConfig().getMaxReturnImageFileSize());
                pickerInfo.isFromCamera = true;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            resultPics.add(pickerInfo);
            // mHandler is bound to the main looper, so this send from the background thread is
            // handled there.
            mHandler.sendEmptyMessage(-1);
            // Only the compressed path is uploaded; resultPics is filled but not delivered in this
            // branch.
            ArrayList<String> upLoadList = new ArrayList<>();
            upLoadList.add(pickerInfo.imagePath);
            uploadImage(upLoadList, getAlbumConfig().getBuChannel(), getAlbumConfig().isPublic(), getAlbumConfig().isNeedPicInfo());
        }
    }

    /**
     * 图片裁剪
     *
     * @param takePhotoResultInfo
     */
    private void cropImageFromCamera(TakePhotoResultInfo takePhotoResultInfo) {
        mHandler.sendEmptyMessage(-1);
        ImageEditorManager.getInstance().openCropImage(getActivity(), takePhotoResultInfo.getCameraImagePath(), true, getAlbumConfig(), new IImageEditor.OpenCropImageCallback() {
            @Override
            public void onCancel() {
                startCamera();
            }

            @Override
            public void onImageEditorCallback(String outPath) {
                if (TextUtils.isEmpty(outPath)) {
                    selectActivity.imageSelectedCancel();
                    selectActivity.finish();
                } else {
                    takePhotoResultInfo.setOriginalImagePath(outPath);
                    takePhotoResultInfo.setCameraImagePath(outPath);
                    selectActivity.onNoFilterCameraCallbackAndClose(takePhotoResultInfo);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume logs the load-time metric, because callTime sets hasCallTime.
        callTime();
        if (mPermissionsHelper != null) {
            mPermissionsHelper.onResume();
        }
    }

    /**
     * Keeps the title-bar button and the origin-image next widget showing the same text and count.
     */
    private void setNextText(String nextText, int checkedImageSize) {
        mTitleBar.setNextText(nextText, checkedImageSize);
        mOriginImageNextWidget.setShowText(nextText, checkedImageSize);
    }

    /**
     * The widget also gets the album theme, so its enabled look matches the theme.
     */
    private void setNextClickable(boolean nextClickable) {
        mTitleBar.setNextClickable(nextClickable);
        mOriginImageNextWidget.setWidgetClickable(getAlbumConfig().getAlbumTheme(), nextClickable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the layout listener and resets the stored size, so a later setup treats its
        // first layout as the initial one.
        removeRecyclerViewSizeChangeListener();
    }

    @Override
    public CTMediaPermissionTip getMediaPermissionTip() {
        return mMediaPermissionTip;
    }

    @Override
    public PicSelectAddMoreButtonWidget getPicSelectAddMoreButtonWidget() {
        return mAddMoreButtonWidget;
    }

    @Override
    public boolean isShowingEmptyStateWidget() {
        return mEmptyStateWidget != null && mEmptyStateWidget.isShowingStatus();
    }

    @Override
    public String[] getPickerPermission() {
        // Returns null when the permissions helper has not been created yet.
        return mPermissionsHelper != null ? mPermissionsHelper.getPickerPermission() : null;
    }

    /**
     * The flag is set on the first call even when no check runs, so at most one location check is
     * made per fragment. The check is posted to the UI thread and made only when media location or
     * multi-image editing is configured.
     */
    private void requestLocationPermissions() {
        if (!hasRequestLocationPermissions) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getAlbumConfig().isNeedMediaLocation() ||
                            getAlbumConfig().getMultipleImagesEditConfig() != null) {
                        MediaLocationPermissions.checkMediaLocationPermissionsIfNeed(SelectImageFragment.this, null);
                    }
                }
            });
        }
        hasRequestLocationPermissions = true;
    }

    @Override
    public void onMediaPermissionResult(CTMediaToolsPermissionsUtilV2.PermissionStatus permissionStatus) {
        boolean hasPermission = CTMediaToolsPermissionsUtilV2.hasQueryPermission(permissionStatus);

        mEmptyStateWidget.setShowStatus(!hasPermission);
        pic_select_image_recycler.setVisibility(hasPermission ? View.VISIBLE : View.GONE);

        if (hasPermission) {
            mHandler.sendEmptyMessageDelayed(WHAT_MSG_INT_LOADING,0);
            pic_select_image_refresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initLoadMedia();
                }
            }, 200);
            requestLocationPermissions();
        }
    }

    /**
     * Skips the call while an initial load is still pending. Otherwise it resets paging, requests
     * page 0 of all photos and loads the album list for the pop-up.
     */
    private void initLoadMedia() {
        if(isInitLoading){
            return;
        }
        isInitLoading=true;
        resetPageIndex();
        loadPicData(null);
        preloadAlbumList();
    }

    /**
     * Passes the current origin-image choice to the preview through its "origin_image_state"
     * argument, and writes the preview's later changes back to the hooker, so both sides stay in
     * step.
     */
    public PicPreViewFragment getPicPreViewFragment(PicPreViewListener listener) {
        PicPreViewFragment picpreview_fragment = new PicPreViewFragment();
        Bundle bundle = picpreview_fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("origin_image_state", originImageHooker.isChooseOriginImage());
        picpreview_fragment.setArguments(bundle);
        picpreview_fragment.setOnOriginCheckedStateChangedListener(new PicPreViewFragment.OnOriginCheckedStateChangedListener() {
            @Override
            public void onOriginStateChanged(boolean originSelected) {
                originImageHooker.setOriginSelected(originSelected);
            }
        });
        picpreview_fragment.setPicPreViewListener(listener);
        return picpreview_fragment;
    }

    /**
     * Builds a preview over a copy of the checked images taken now; later changes to checkedImages
     * do not reach this preview's list. It opens at index 0, while load-more still pages the main
     * grid.
     */
    public PicPreViewFragment getPicPreViewFragmentForSelectImage() {
        final ArrayList<ImageInfo> selectImageList = new ArrayList<>();
        if (getAlbumConfig().checkedImages != null) {
            selectImageList.addAll(getAlbumConfig().checkedImages);
        }

        PicPreViewFragment picpreview_fragment = getPicPreViewFragment(new PicPreViewListener() {

            @Override
            public int getImageCount() {
                return 1;
            }

            @Override
            public ArrayList<ImageInfo> getImages() {
                return selectImageList;
            }

            @Override
            public String getAlbumName() {
                return getCurrentSelectedAlbumName();
            }

            @Override
            public View getSelectView() {
                return null;
            }

            @Override
            public int getImagePosition() {
                return 0;
            }

            @Override
            public void onLoadMore() {
                loadData(PAGE_INDEX, new LoadMoreCallback() {
                    @Override
                    public void onResult() {
                    }
                });
            }

            @Override
            public void onShowing() {
                onSelfHiddenChanged(true);
            }

            @Override
            public void onDismiss() {
                onSelfHiddenChanged(false);
            }

            @Override
            public boolean isSupportCreationTemplate() {
                return mIsSupportCreationTemplate;
            }

            @Override
            public void itemClick(int position) {
                //选择图片
                if (gridAdapter != null) {
                    LogUtil.e("PicSelectActivity","itemClick=="+position);
                    // Finds the snapshot entry whose stored grid position matches. Example:
                    // snapshot positions [3, 7] and position 7 give gridPos 1, and grid cell 7 is
                    // rebound.
                    int gridPos = -1;
                    for (int i = 0, len = selectImageList.size(); i < len; i++) {
                        if (selectImageList.get(i).position == position) {
                            gridPos = i;
                            break;
                        }
                    }
                    if (gridPos > -1 && gridPos < selectImageList.size()) {
                        ImageInfo imageInfo = selectImageList.get(gridPos);
                        gridAdapter.notifyItemChanged(imageInfo.position);
                        reFreshSelectData(getAlbumConfig().checkedImages);
                    }

                }
            }

            @Override
            public void reloadListItemImage(int position) {
                if (gridAdapter != null) {
                    LogUtil.e("PicSelectActivity","reloadListItemImage=="+position);
                    // Converts the grid position for the bounds check against the snapshot, but
                    // the adapter is notified at the unconverted position.
                    int realPosition = getRelPositionInPicPreView(position);
                    if (realPosition < selectImageList.size()) {
                        ImageInfo imageInfo = selectImageList.get(realPosition);
                        gridAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
        return picpreview_fragment;
    }

    /**
     * Builds a preview over the live images list, with COUNT_NUM as the total. oldPos is already
     * an index into images, and view is the tapped cell. Its load-more pages the grid's own list,
     * so new pages appear in the preview too.
     */
    private PicPreViewFragment getPicPreViewFragment(final int oldPos, final View view) {
        PicPreViewFragment picpreview_fragment = getPicPreViewFragment(new PicPreViewListener() {

            @Override
            public int getImageCount() {
                return COUNT_NUM;
            }

            @Override
            public ArrayList<ImageInfo> getImages() {
                return images;
            }

            @Override
            public String getAlbumName() {
                return getCurrentSelectedAlbumName();
            }

            @Override
            public View getSelectView() {
                return view;
            }

            @Override
            public int getImagePosition() {
                return oldPos;
            }

            @Override
            public void onLoadMore() {
                loadData(PAGE_INDEX, new LoadMoreCallback() {
                    @Override
                    public void onResult() {
                    }
                });
            }

            @Override
            public void onShowing() {
                onSelfHiddenChanged(true);
            }

            @Override
            public void onDismiss() {
                onSelfHiddenChanged(false);
            }

            @Override
            public void itemClick(int position) {
                if (gridAdapter != null) {
                    LogUtil.e("PicSelectActivity","itemClick=="+position);
                    // The position is passed to the adapter unchanged, and the whole selection is
                    // then refreshed.
                    gridAdapter.notifyItemChanged(position);
                    reFreshSelectData(getAlbumConfig().checkedImages);
                }
            }

            @Override
            public void reloadListItemImage(int position) {
                if (gridAdapter != null) {
                    LogUtil.e("PicSelectActivity","reloadListItemImage=="+position);
                    gridAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public boolean isSupportCreationTemplate() {
                return mIsSupportCreationTemplate;
            }
        });
        return picpreview_fragment;
    }

    /**
     * 设置内容区 RecyclerView 实际渲染尺寸 和 分列数之间的映射管理。
     * 当 RecyclerView 尺寸发生变化时，自动计算合适的分列数，并更新布局与适配器。
     */
    private void setupRecyclerViewSizeChangeListener() {
        if (pic_select_image_recycler == null) {
            return;
        }
        // 先移除旧的监听器
        removeRecyclerViewSizeChangeListener();
        
        mRecyclerViewSizeChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (pic_select_image_recycler == null) {
                    return;
                }
                int currentWidth = pic_select_image_recycler.getWidth();
                int currentHeight = pic_select_image_recycler.getHeight();

                if (currentWidth == 0 || currentHeight == 0) {
                    return;
                }

                // 检查 RecyclerView 尺寸是否发生变化
                if (mLastRecyclerViewWidth > 0 && mLastRecyclerViewHeight > 0 &&
                        (currentWidth != mLastRecyclerViewWidth || currentHeight != mLastRecyclerViewHeight)) {
                    LogUtil.e(TAG, "RecyclerView size changed: " + mLastRecyclerViewWidth + "x" + mLastRecyclerViewHeight + " -> " + currentWidth + "x" + currentHeight);
                    onRecyclerViewSizeChanged(currentWidth, currentHeight);
                }

                mLastRecyclerViewWidth = currentWidth;
                mLastRecyclerViewHeight = currentHeight;
            }
        };

        ViewTreeObserver observer = pic_select_image_recycler.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(mRecyclerViewSizeChangeListener);
        }
    }
    
    /**
     * 移除 RecyclerView 尺寸变化监听
     */
    private void removeRecyclerViewSizeChangeListener() {
        if (pic_select_image_recycler != null && mRecyclerViewSizeChangeListener != null) {
            try {
                ViewTreeObserver observer = pic_select_image_recycler.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.removeOnGlobalLayoutListener(mRecyclerViewSizeChangeListener);
                }
                mRecyclerViewSizeChangeListener = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mLastRecyclerViewWidth = 0;
        mLastRecyclerViewHeight = 0;
    }
    
    /**
     * 更新分列数实现响应式布局
     */
    private void onRecyclerViewSizeChanged(int width, int height) {
        updateSpanCountIfNeededAndRefresh();
    }

    /**
     * While a preview is shown, this page is hidden from accessibility services and the status bar
     * uses dark-style settings. Example: with the preview showing, isDarkStyle is true and false
     * is passed to the status-bar manager; when it is dismissed, the app's dark-mode setting
     * decides.
     */
    private void onSelfHiddenChanged(boolean isHidded) {
        if (isHidded) {
            if (getView() != null) {
                getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }

        } else {
            if (getView() != null) {
                getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            }
        }
        boolean isDarkStyle = isHidded || CTMediaToolsExternalApiProvider.isDarkMode();
        PicSelectStatusBarManager.setStatusBarTextColorMode(selectActivity, !isDarkStyle);
    }

    /**
     * Shows and configures the creation-template view when a config is given, and hides it
     * otherwise. Returns true only in the configured case; initView stores the result in
     * mIsSupportCreationTemplate.
     */
    public boolean initCreationTemplateSelectedViewConfig(AlbumConfig.AlbumTheme theme, CreationTemplateConfig config) {
        PicSelectCreationTemplateSelectedView view = getCreationTemplateSelectedView();
        if (view == null) {
            return false;
        }
        if (config == null) {
            view.setVisibility(View.GONE);
            return false;
        } else {
            view.setVisibility(View.VISIBLE);
            view.initConfig(theme, config, new PicSelectCreationTemplateSelectedView.CreationTemplateSelectedViewEventListener() {
                @Override
                public void onNextBtnClick() {
                    if (CheckDoubleClick.isFastDoubleClick()) {
                        return;
                    }
                    // Example: with a minimum of 3 and 2 checked, a toast is shown and nothing
                    // proceeds.
                    if (getAlbumConfig().checkedImages.size() < config.getMinCount()) {
                        CTMediaToolsExternalApiProvider.showToast("至少选择" + config.getMinCount() + "张图片哦");
                        return;
                    }
                    clickNextAction();
                }

                @Override
                public void onDeleteBtnClick(ImageInfo data) {
                    // Removing an image can change the numbers shown on many cells, so the whole
                    // adapter is rebound, then the selection is synced and any open preview drops
                    // the item.
                    getAlbumConfig().removeImage(data);
                    gridAdapter.notifyDataSetChanged();
                    reFreshSelectData(getAlbumConfig().checkedImages);
                    //如果预览窗口处于展示，需要刷新
                    PicPreViewFragment preview_fragment = getPreviewFragment();
                    if (preview_fragment != null) {
                        preview_fragment.onRemoveCheckedImageItem(data);
                    }
                }

                @Override
                public void onItemClick(ImageInfo data) {
                    // Opens a preview only when none is showing, and only when images are loaded.
                    int preView_fragement = getPreviewFragment() == null ? 1 : 0;
                    if (preView_fragement == 0) {
                        return;
                    }
                    if (images.size() == 0) {
                        return;
                    }

                    // Looks the tapped image up by id in the loaded pages. If it is not found,
                    // index stays 0 and the preview opens at the first image. The index is already
                    // a list index, so no grid conversion is applied.
                    int index = 0;
                    for (int i = 0, len = images.size(); i < len; i++) {
                        if (data.id == images.get(i).id) {
                            index = i;
                            break;
                        }
                    }
                    index = index >= 0 ? index : 0;
                    toPicPreViewFragment(index, null);//重新聚焦
                }
            });
        }
        return true;
    }

    /**
     * Does nothing unless creation templates are on and the template view exists.
     */
    public void refreshTemplateSelectedView(ArrayList<ImageInfo> data) {
        if (!mIsSupportCreationTemplate) return;
        PicSelectCreationTemplateSelectedView templateView = getCreationTemplateSelectedView();
        if (templateView == null) return;
        templateView.refreshDataList(data);
    }

    public void clearCompleteCount() {
        completeCount = 0;
    }

    /**
     * Called after a requested page has been appended; both preview listeners pass empty
     * callbacks.
     */
    public interface LoadMoreCallback {
        void onResult();
    }

    /**
     * 处理分列数变化：根据当前 RecyclerView 宽度计算新的分列数，并在变化时刷新。
     */
    private void updateSpanCountIfNeededAndRefresh() {
        if (mLayoutManager == null || pic_select_image_recycler == null) {
            return;
        }
        final int newSpanCount = getGridListSpanCount();
        final int oldSpanCount = mLayoutManager.getSpanCount();
        if (oldSpanCount != newSpanCount) {
            // 仅在 span 变化时替换装饰
            if (mDecoration != null) {
                pic_select_image_recycler.removeItemDecoration(mDecoration);
            }
            mLayoutManager.setSpanCount(newSpanCount);
            mDecoration = new PicListSpaceItemDecoration(newSpanCount);
            pic_select_image_recycler.addItemDecoration(mDecoration);
        }
        if (gridAdapter != null) {
            gridAdapter.resetItemHeight(newSpanCount);
            gridAdapter.notifyDataSetChanged();
        }
    }
}
