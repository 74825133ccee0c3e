/*
 * Shows a full-screen image and video browser whose list comes from PhotoViewDetailDataManager
 * under an intent key, from a static hand-off list, or from the launching intent, with display
 * options read from intent extras. onCreate loads the list, reads the options, inflates the
 * layout, sets the top offset for cutouts and then defers building GalleryView from a
 * GalleryOption. While open, the activity listens on CtripEventBus for events that append, prepend
 * or close items, posts a LoadMoreGalleryEvent when the user scrolls into another group, and turns
 * device tilt or player buttons into orientation changes. On finish or destroy it reports the
 * close to the registered PhotoViewDetailEvent once and drops the manager's entries for its key.
 */
package ctrip.base.ui.gallery;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.ctrip.apm.uiwatch.UIWatchIgnore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.utils.CtripNotchUtil;
import ctrip.android.ctmediatools.R;
import ctrip.base.ui.gallery.util.GalleryUtil;
import ctrip.base.ui.mediatools.base.CTMediaToolsBaseActivity;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerEvent;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerSensorEvent;
import ctrip.business.plugin.model.CTVideoPlayerPagerParams;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 详情预览界面
 */
@UIWatchIgnore
public class PhotoViewDetailActivity extends CTMediaToolsBaseActivity {

    /**
     * Returned as the page code and also put under "pageid" in the log map, so both report the
     * same value.
     */
    private static final String DEFAULT_PAGE_CODE = "platform_image_broswing";

    /**
     * Most methods first pass their arguments and a numeric id to PatchProxy with this field. When
     * the result's isSupported is true, the method returns at once, with the proxy's result if it
     * has one, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source list for the gallery. initImages may replace it with null when it reads the intent
     * extra, so initData checks for null as well as for empty.
     */
    private ArrayList<ImageItem> allImageList = new ArrayList<>();

    private GalleryView mGalleryView;
    /**
     * When true, the window keeps its background and GalleryView is told to skip its activity
     * animation. When false, the window background is made transparent.
     */
    private boolean notTransparentPage;
    /**
     * Start index into allImageList from the "position" extra. Any negative value makes initData
     * close the page.
     */
    private int position;
    private String businessCode;
    private String pageId;
    private boolean mNeedHideShareBtn;
    private boolean hideDownload;
    private ProgressBar mProgressBar;
    /**
     * Decoded from a base64 string that the data manager stores under intentKey, then passed to
     * the gallery as the right-hand custom button image.
     */
    private Bitmap mRightCustomBitmap;
    /**
     * Stays null unless the "ShareDataList" extra parses as a JSON array with at least one
     * element.
     */
    private JSONArray shareDataListJSONArray = null;
    private String customPageId;
    /**
     * Set to the group cell id on each group change and reset to 0 when the gallery closes.
     */
    private int currentListIndex;
    private boolean fromCRN;
    /**
     * Extra name that carries the key shared with PhotoViewDetailDataManager.
     */
    public static String INTENT_KEY = "intentKey";

    /** 处理数据相关 */
    private boolean hasCallBackClose; // 是否已经回调
    /**
     * Receives onClose at most once. callbackClose clears it after use.
     */
    private PhotoViewDetailEvent callkback;
    /**
     * Key for the data, callback and bitmap string in PhotoViewDetailDataManager. onDestroy
     * removes all three entries under it.
     */
    private String intentKey;
    private boolean isOffsetStatusBarInFullScreen = true;  //视频播放全屏状态下顶部Bar是否需要处理偏移量
    private boolean hideIndexIndicator = false;//是否隐藏指示器,默认不影藏
    private boolean hideQR;
    private int titleNumberLinesMax;// 标题文字最大行数
    public CTVideoPlayerModel.DescribeStyleEnum describeStyle;
    private Map logExtra;
    private CTVideoPlayerSensorEvent ctDebugSensorEvent;
    private String mVideoPlayerInstanceId;
    /**
     * One-shot hand-off list. initImages takes it only when there is no intent key, then sets it
     * back to null so a later page does not reuse it.
     */
    public static ArrayList<ImageItem> initalImages;
    private boolean showPageControl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters below: the list is loaded before the extras are read, setContentView must
        // run before initView finds the views, and initView must run before setSaftTop and
        // initData, since both use mGalleryView.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31585, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // This extra is read before the other extras because it decides whether the window
        // background is set.
        notTransparentPage = getIntent().getBooleanExtra("gallery_notTransparentPage", false);
        if (!notTransparentPage) {
            setWindowBackground();
        }
        // Registers for the refresh, insert and close events. onDestroy unregisters.
        CtripEventBus.register(this);
        isSlideSwitch = false;
        initImages();
        registerSensorEventListener();
        position = getIntent().getIntExtra("position", 0);
        businessCode = getIntent().getStringExtra("businessCode");
        pageId = getIntent().getStringExtra("requestPageId");
        customPageId = getIntent().getStringExtra("customPageId");
        // Defaults differ by extra: the share button and fromCRN default to true, while most other
        // flags default to false.
        mNeedHideShareBtn = getIntent().getBooleanExtra("needHideShareBtn", true);
        hideDownload = getIntent().getBooleanExtra("gallery_hide_download", false);
        fromCRN = getIntent().getBooleanExtra("fromCRN", true);
        hideIndexIndicator = getIntent().getBooleanExtra("hideIndexIndicator", false);
        mVideoPlayerInstanceId = getIntent().getStringExtra("VideoPlayerInstanceId");
        // Both Serializable extras may be absent, which leaves these fields null.
        describeStyle = (CTVideoPlayerModel.DescribeStyleEnum) getIntent().getSerializableExtra("gallery_describestyle");
        logExtra = (Map) getIntent().getSerializableExtra("gallery_logExtra");
        showPageControl = getIntent().getBooleanExtra("gallery_showPageControl", false);
        hideQR = getIntent().getBooleanExtra("gallery_hideQR", false);
        titleNumberLinesMax = getIntent().getIntExtra("gallery_titleNumberLinesMax", 0);
        setContentView(R.layout.crn_activity_photo_view_detail);
        initView();
        setSaftTop();
        initData();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void changeOrientationViewStyle(int screenOrientation) {
        // Callers pass ActivityInfo constants. SCREEN_ORIENTATION_LANDSCAPE is 0, so it takes the
        // first branch; SCREEN_ORIENTATION_PORTRAIT is 1, so it takes the else branch. Nothing
        // happens before the gallery view exists.
        if (PatchProxy.proxy(new Object[]{new Integer(screenOrientation)}, this, changeQuickRedirect, false, 31589, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        if (mGalleryView != null) {
            if (screenOrientation == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mGalleryView.onOrientationChanged(true);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mGalleryView.onOrientationChanged(false);
            }
        }
    }

    private void setWindowBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31587, new Class[0]).isSupported) {
            return;
        }
        // Any failure while setting the transparent background is only printed, so page creation
        // goes on.
        try {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public Map<String, Object> getPageCodeData() {
        // Gives the page's log data as the same map getLogBaseMap builds for tracking.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31586, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return getLogBaseMap();
    }

    @Override
    public String getPageCode() {
        return DEFAULT_PAGE_CODE;
    }

    private Map<String, Object> getLogBaseMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31608, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // A new map is built on each call, with biztype from the "businessCode" extra, which may
        // be null.
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("biztype", businessCode);
        extraMap.put("pageid", DEFAULT_PAGE_CODE);
        extraMap.put("mode", "page");
        return extraMap;
    }

    /**
     * Posted on CtripEventBus when the user scrolls into another group. listIndex is the group
     * cell id, and fromCRN copies the activity's flag.
     */
    @ProguardKeep
    public static class LoadMoreGalleryEvent {
        public ImageItem imageItem;
        public int listIndex;
        public boolean fromCRN;
    }


    private void initImages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31588, new Class[0]).isSupported) {
            return;
        }
        // Lookup order: data manager by key, then the static list, then the "images" parcelable
        // extra. The callback is only taken in the key path.
        intentKey = getIntent().getStringExtra(INTENT_KEY);
        if (!TextUtils.isEmpty(intentKey)) {
            callkback = PhotoViewDetailDataManager.getCallback(intentKey);
            Object data = PhotoViewDetailDataManager.getData(intentKey);
            // The stored object is used only if it is an ArrayList. Any other type leaves the
            // empty default list in place.
            if (data != null && data instanceof ArrayList) {
                allImageList = (ArrayList<ImageItem>) PhotoViewDetailDataManager.getData(intentKey);
            }
        } else {
            if (initalImages != null) {
                allImageList = initalImages;
                initalImages = null;
            } else {
                // This returns null when the extra is missing, and initData then closes the page.
                allImageList = getIntent().getParcelableArrayListExtra("images");
            }
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31590, new Class[0]).isSupported) {
            return;
        }
        mProgressBar = (ProgressBar) findViewById(R.id.gallery_progressbar);
        mGalleryView = (GalleryView) findViewById(R.id.hotel_gallery_view);
        if (notTransparentPage) {
            // Only non-transparent pages turn off GalleryView's activity animation.
            mGalleryView.setNoAnimaFroActivity();
        }
        mGalleryView.setOnLoadMoreListener(new GroupChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCloseGallery(int cellItemId, @Nullable ImageItem imageItem) {
                if (PatchProxy.proxy(new Object[]{new Integer(cellItemId), imageItem}, this, changeQuickRedirect, false, 31610, new Class[]{Integer.TYPE, ImageItem.class}).isSupported) {
                    return;
                }
                // Closing goes through finish, which also fires the close callback.
                finish();
                currentListIndex = 0;//关闭后置零
            }

            @Override
            public void onScrollToNextGroup(int listCellId, ImageItem imageItem, int index) {
                if (PatchProxy.proxy(new Object[]{new Integer(listCellId), imageItem, new Integer(index)}, this, changeQuickRedirect, false, 31609, new Class[]{Integer.TYPE, ImageItem.class, Integer.TYPE}).isSupported) {
                    return;
                }
                // Remembers the group and tells subscribers which item started the new group, so
                // they can reply with more items.
                currentListIndex = listCellId;
                LoadMoreGalleryEvent event = new LoadMoreGalleryEvent();
                event.imageItem = imageItem;
                event.listIndex = listCellId;
                event.fromCRN = fromCRN;
                CtripEventBus.post(event);
                // A groupCount of 0 means the item has no group data, so the gallery's total cell
                // count and the cell id are shown instead. For example, groupCount 5 with
                // itemIdInGroup 2 shows item 2 of 5.
                int groupCount = imageItem.groupCount == 0 ? mGalleryView.getRelCellCount() : imageItem.groupCount;
                int itemId = imageItem.groupCount == 0 ? listCellId : imageItem.itemIdInGroup;
                mGalleryView.setViewText(itemId, groupCount, imageItem.name, imageItem.description);
            }
        });
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31591, new Class[0]).isSupported) {
            return;
        }
        // A missing or empty list, or a negative position, closes the page before any view work is
        // done.
        if (allImageList == null || allImageList.size() == 0) {
            finish();
            return;
        }
        if (position < 0) {
            finish();
            return;
        }
        // Share data and the custom bitmap must be ready before the option below is filled in.
        initShareData();
        // Each item that has player params gets a ready-built player model, so video items carry
        // their event callbacks into the gallery.
        for (ImageItem imageItem : allImageList) {
            if (imageItem.videoPlayerModelParams != null) {
                imageItem.videoPlayerModel = buildCTVideoPlayerModel(imageItem.videoPlayerModelParams);
            }
        }
        // A 0 ms post still runs after onCreate returns, on a later turn of the main thread's
        // queue. Only then is the gallery filled, shown, and the progress bar hidden.
        mGalleryView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31611, new Class[0]).isSupported) {
                    return;
                }
                GalleryView.GalleryOption option = new GalleryView.GalleryOption();
                option.arrayList = allImageList;
                // With no thumbnail view, the gallery has no source view to animate from.
                option.thumbView = null;
                option.position = position;
                option.buName = businessCode;
                option.isShowLeftBackButton = true;
                option.needHideShareBtn = mNeedHideShareBtn;
                option.needHideTopDowloadBtn = hideDownload;
                option.rightCustomBitmap = mRightCustomBitmap;
                option.shareDataListJSONArray = shareDataListJSONArray;
                option.hideIndexIndicator = hideIndexIndicator;
                option.describeStyle = describeStyle;
                option.logExtra = logExtra;
                option.showPageControl = showPageControl;
                option.hideQR = hideQR;
                option.titleNumberLinesMax = titleNumberLinesMax;
                option.listener = new GalleryView.GalleryClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCalleryClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31612, new Class[0]).isSupported) {
                            return;
                        }
                        // Taps are ignored unless the pager is visible. A visible pager is closed
                        // without animation before the activity finishes.
                        if (!mGalleryView.isViewPagerVisiableNew()) {
                            return;
                        }
                        if (mGalleryView.isViewPagerVisiableNew()) {
                            mGalleryView.finishPageViewWithNoAnim();
                        }
                        finish();
                        mGalleryView.finishPageViewWithNoAnim();
                    }
                };
                option.descriptionClickListener = new Gallery.OnDescriptionClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDescriptionClick(GalleryCallbackModel galleryCallbackModel) {
                        // A null callback model is dropped, so no click message is sent.
                        if (PatchProxy.proxy(new Object[]{galleryCallbackModel}, this, changeQuickRedirect, false, 31613, new Class[]{GalleryCallbackModel.class}).isSupported || galleryCallbackModel == null) {
                            return;
                        }
                        // Reports the description tap with the current index, item and requested
                        // page id.
                        GalleryUtil.sendGalleryDetailClickMsg("ct_image_browser_description_text_click", galleryCallbackModel.currentIndex, galleryCallbackModel.imageItem, pageId);
                    }
                };
                option.rightCustomClickListener = new Gallery.OnRightCustomClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void OnClickListener(GalleryCallbackModel galleryCallbackModel) {
                        if (PatchProxy.proxy(new Object[]{galleryCallbackModel}, this, changeQuickRedirect, false, 31614, new Class[]{GalleryCallbackModel.class}).isSupported || galleryCallbackModel == null) {
                            return;
                        }
                        // Uses the same message name as the player's top-right button, so both
                        // report the same click type.
                        GalleryUtil.sendGalleryDetailClickMsg("ct_image_browser_right_custom_button_click", galleryCallbackModel.currentIndex, galleryCallbackModel.imageItem, pageId);
                    }
                };
                mGalleryView.initData(option);
                mGalleryView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            }
        }, 0);
    }

    /**
     * 初始化图上的数据
     */
    private void initShareData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31592, new Class[0]).isSupported) {
            return;
        }
        try {
            // A missing extra leaves the array null. A parse error is printed and also leaves it
            // null.
            String shareDataListString = getIntent().getStringExtra("ShareDataList");
            if (shareDataListString != null) {
                shareDataListJSONArray = new JSONArray(shareDataListString);
                // An empty array is turned into null, so the gallery gets null, never an empty
                // array.
                if (shareDataListJSONArray.length() == 0) {
                    shareDataListJSONArray = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            shareDataListJSONArray = null;
        }

        // The string is removed right after it is read, so the bitmap is only taken once per key.
        String strBitmap = PhotoViewDetailDataManager.getImageArrayStringItem(intentKey);
        if (!TextUtils.isEmpty(strBitmap)) {
            mRightCustomBitmap = GalleryUtil.base64ToBitmap(strBitmap);
        }
        PhotoViewDetailDataManager.removeImageArrayStringItem(intentKey);
    }

    /**
     * Carries items to add after the current list. onRefreshImageItems receives it on the main
     * thread.
     */
    @ProguardKeep
    public static class RefreshImageItemsEvent {
        public List<ImageItem> photoList;
    }

    /**
     * 刷新原列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshImageItems(final RefreshImageItemsEvent event) {
        // Null or empty lists are ignored. Otherwise the items are handed to GalleryView after a
        // 10 ms delay.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 31593, new Class[]{RefreshImageItemsEvent.class}).isSupported) {
            return;
        }
        if (event.photoList == null || event.photoList.isEmpty()) {
            return;
        }
        mGalleryView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31615, new Class[0]).isSupported) {
                    return;
                }
                mGalleryView.returnRightData(event.photoList);
            }
        }, 10);
    }


    /**
     * Carries items to put before the current list. onInsertFrontImageItems receives it on the
     * main thread.
     */
    @ProguardKeep
    public static class InsertFrontPhotoEvent {
        public List<ImageItem> photoList;
    }

    /**
     * 插入到原列表的最前面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInsertFrontImageItems(final InsertFrontPhotoEvent event) {
        // Same guard and 10 ms delay as the refresh handler, but the items go to the front of the
        // list.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 31594, new Class[]{InsertFrontPhotoEvent.class}).isSupported) {
            return;
        }
        if (event.photoList == null || event.photoList.isEmpty()) {
            return;
        }
        mGalleryView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31616, new Class[0]).isSupported) {
                    return;
                }
                mGalleryView.returnLeftData(event.photoList);
            }
        }, 10);
    }

    /**
     * Posting this closes the browser with the gallery's close animation.
     */
    @ProguardKeep
    public static class CloseEvent {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePhotoBrowserEvent(CloseEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 31595, new Class[]{CloseEvent.class}).isSupported) {
            return;
        }
        mGalleryView.closeCurrentViewAnimal();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31596, new Class[0]).isSupported) {
            return;
        }
        // Pauses gallery playback while the page is not visible. onRestart resumes it.
        super.onStop();
        if (mGalleryView != null) {
            mGalleryView.switchToBackgroundPause();
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31597, new Class[0]).isSupported) {
            return;
        }
        // onRestart runs only after onStop, so it pairs with the pause in onStop.
        super.onRestart();
        if (mGalleryView != null) {
            mGalleryView.switchToForegroundPlay();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31598, new Class[0]).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31599, new Class[0]).isSupported) {
            return;
        }
        // Turns off the exit transition, then reports the close. Both finish and onDestroy call
        // callbackClose, and its flag keeps onClose to a single call.
        super.finish();
        overridePendingTransition(0, 0);
        callbackClose();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31600, new Class[0]).isSupported) {
            return;
        }
        super.onDestroy();
        // The gallery is released only when no player instance id was passed in. When an id is
        // given, the player is kept for that instance.
        CtripEventBus.unregister(this);
        if (TextUtils.isEmpty(mVideoPlayerInstanceId) && mGalleryView != null) {
            mGalleryView.release();
        }
        unregisterSensorEventListener();
        // Drops every manager entry for this key, so a later page with the same key starts fresh.
        PhotoViewDetailDataManager.removeData(intentKey);
        PhotoViewDetailDataManager.removeCallback(intentKey);
        PhotoViewDetailDataManager.removeImageArrayStringItem(intentKey);
        callbackClose();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 31601, new Class[]{Integer.TYPE, KeyEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only the first back press is handled here. If the gallery does not consume it, the page
        // closes with the gallery's animation. Returning true keeps the default back action from
        // finishing the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            if (mGalleryView.onBackPressd()) {
                return true;
            }

            mGalleryView.closeCurrentViewAnimal();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 回调close
     */
    private void callbackClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31606, new Class[0]).isSupported) {
            return;
        }
        // The flag is set even when there is no callback, so the close message is sent at most
        // once and only when a callback was registered.
        if (!hasCallBackClose) {
            hasCallBackClose = true;
            if (callkback != null) {
                callkback.onClose();
                GalleryUtil.sendGalleryDetailCloseEventMsg("ct_image_browser_close", pageId);
                callkback = null;
            }
        }
    }


    private boolean isOpenSystemRotation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31605, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Auto-rotate counts as on only when the setting reads 1. A missing setting is treated as
        // off.
        try {
            if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1) {
                //系统自动旋转已打开
                return true;
            } else {
                //系统自动旋转未打开
                return false;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    //视频播放器的构造方法
    public CTVideoPlayerModel buildCTVideoPlayerModel(CTVideoPlayerPagerParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 31602, new Class[]{CTVideoPlayerPagerParams.class});
        if (result.isSupported) {
            return (CTVideoPlayerModel) result.result;
        }
        // The builder starts from the params. The next two settings are always forced for gallery
        // use.
        CTVideoPlayerModel.Builder builder = CTVideoPlayerPagerParams.buildBuilder(params);

        /***********必须加的参数start*********/

        builder.setIsFullScreenEmbed(true);
        builder.setIsShowOperationMenuFirstIn(true);
        /***********必须加的参数end*********/

        builder.setIsOffsetStatusBarInFullScreen(isOffsetStatusBarInFullScreen);

        //视频播放器事件回调,Model的成员
        builder.setCtVideoPlayerEvent(new CTVideoPlayerEvent() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClickToHorizontalScreen() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31618, new Class[0]).isSupported) {
                    return;
                }
                // Each override calls the base handler first and then applies its own action.
                super.onClickToHorizontalScreen();
                changeOrientationViewStyle(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onClickToVerticalScreen() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31619, new Class[0]).isSupported) {
                    return;
                }
                super.onClickToVerticalScreen();
                changeOrientationViewStyle(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onEmbedWindowBackBtnClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31617, new Class[0]).isSupported) {
                    return;
                }
                super.onEmbedWindowBackBtnClick();
                // The player's back button closes the browser the same way the back key does.
                mGalleryView.closeCurrentViewAnimal();
            }

            @Override
            public void onFunctionButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31620, new Class[0]).isSupported) {
                    return;
                }
                super.onFunctionButtonClick();
                // Opens the entry scheme URL only when it is present. The click is logged either
                // way, with the gallery's current index and item.
                if (params != null) {
                    if (!TextUtils.isEmpty(params.entrySchemaUrl)) {
                        CTMediaToolsExternalApiProvider.openUrl(PhotoViewDetailActivity.this, params.entrySchemaUrl, null);
                    }
                }
                GalleryUtil.sendGalleryDetailClickMsg("onFuncButtonClickCallback", mGalleryView.getCurrentIndex(),
                        mGalleryView.getCurrentImageItem(), pageId);
            }

            @Override
            public void onTopRightCustomBtnClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31621, new Class[0]).isSupported) {
                    return;
                }
                super.onTopRightCustomBtnClick();
                GalleryUtil.sendGalleryDetailClickMsg("ct_image_browser_right_custom_button_click", mGalleryView.getCurrentIndex(),
                        mGalleryView.getCurrentImageItem(), pageId);
            }
        });

        return builder.build();

    }

    public void registerSensorEventListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31603, new Class[0]).isSupported) {
            return;
        }
        // Any earlier listener is released first, so at most one sensor listener is active.
        if (ctDebugSensorEvent != null) {
            unregisterSensorEventListener();
        }
        // In privacy-restricted mode no sensor listener is made, so tilting never rotates the
        // page.
        if (CTMediaToolsExternalApiProvider.isPrivacyRestrictedMode()) {
            return;
        }
        ctDebugSensorEvent = new CTVideoPlayerSensorEvent();
        ctDebugSensorEvent.registerSensorEventListener(this);
        ctDebugSensorEvent.setScreenOrientationListener(new CTVideoPlayerSensorEvent.ScreenOrientationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onHorizontal() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31623, new Class[0]).isSupported) {
                    return;
                }
                // Tilt changes orientation only while system auto-rotate is on. Player buttons
                // call changeOrientationViewStyle directly and skip this check.
                if (isOpenSystemRotation()) {
                    changeOrientationViewStyle(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }

            @Override
            public void onPortrait() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31622, new Class[0]).isSupported) {
                    return;
                }
                if (isOpenSystemRotation()) {
                    changeOrientationViewStyle(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    public void unregisterSensorEventListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31604, new Class[0]).isSupported) {
            return;
        }
        if (ctDebugSensorEvent != null) {
            // The field is cleared so a second call does nothing.
            ctDebugSensorEvent.unregisterSensorEventListener();
            ctDebugSensorEvent = null;
        }
    }

    private void setSaftTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31607, new Class[0]).isSupported) {
            return;
        }
        //刘海屏全面屏设配
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // From API 28, content is laid out under the status bar and into short-edge cutouts.
        // Failures are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//9.0--28 android机
            try {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                this.getWindow().getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            } catch (Exception e) {
            }
        }

        //刘海屏偏移设置
        Integer savdTopHeight = Gallery.safeInsetTop;
        // Gallery.safeInsetTop is a static cache shared across pages. When it is known, the offset
        // is the inset plus 10 dp. For example, a 90 px inset at density 3 gives 90 + 30 = 120 px.
        if (savdTopHeight != null) {
            mGalleryView.setHeadOffsetHeight(savdTopHeight + DeviceUtil.getPixelFromDip(10.0F));
        } else {
            // Without a cached inset, the offset starts as the status bar height minus 5 dp. For
            // example, 72 px at density 3 gives 72 - 15 = 57 px. The notch check below may raise
            // it.
            int statusBarHeight = DeviceUtil.getStatusBarHeight(this);
            mGalleryView.setHeadOffsetHeight(statusBarHeight - DeviceUtil.getPixelFromDip(5.0F));
            CtripNotchUtil.checkNotchScreen(this, new CtripNotchUtil.NotchScreenCheckListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNotchScreenCheckResult(CtripNotchUtil.NotchScreenCheckResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 31624, new Class[]{CtripNotchUtil.NotchScreenCheckResult.class}).isSupported) {
                        return;
                    }
                    // A null result counts as 0. Only a positive inset is cached and applied, so
                    // the status-bar offset stays when no notch is found or the check fails.
                    int notchHeight = result != null ? result.getSafeInsetTop() : 0;
                    if (notchHeight > 0) {
                        Gallery.safeInsetTop = notchHeight;
                        mGalleryView.setHeadOffsetHeight(Gallery.safeInsetTop + DeviceUtil.getPixelFromDip(10.0F));
                    }
                }

                @Override
                public void onNotchScreenNotExist() {

                }

                @Override
                public void onNotchScreenCheckException(CtripNotchUtil.NotchScreenCheckException exception) {
                }
            });
        }
    }
}
