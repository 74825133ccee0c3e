/*
 * Hosts a media picker as a ViewPager2 with one page per media group type. setParams stores the
 * config, the event listener and the selection manager, then loads albums and builds the pages. If
 * a fragment was given, it first requests permissions through that fragment. Child pages talk back
 * through an IMessageChannel, which forwards clicks and scroll direction to the external listener
 * and exposes shared state to the pages. Selection changes come from the manager into this widget,
 * which notifies the listener and refreshes every page on the UI thread. Most public operations do
 * nothing until the adapter exists.
 */
package ctrip.base.ui.mediatools.selector.list;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.selector.SelectedMediaInfoListManager;
import ctrip.base.ui.mediatools.selector.listener.OnAlbumQueryResultListener;
import ctrip.base.ui.mediatools.selector.listener.OnLoadNexPageDataListener;
import ctrip.base.ui.mediatools.selector.listener.OnMediaSelectorEventListener;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorAlbumInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorConfig;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorGroupType;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorListItemClickModel;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorParams;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorRefreshParams;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorScrollDirection;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorLogUtil;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorPermissionsUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsPermissionsUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 媒体列表选择控件，每种媒体分组类型对应ViewPager2中的一页
 */
public class CTMediaListSelectorWidget extends FrameLayout implements SelectedMediaInfoListManager.OnMediasSelectedDataChangedListener, IMediaSelectorOperation {

    private MediaSelectorViewPager2Adapter mAdapter;
    private ViewPager2 mViewPager2;
    private CTMediaSelectorConfig mConfig;
    private CTMediaSelectorGroupType mCurrentGroupType;
    /**
     * A default manager that setParams replaces when the params supply one; the widget registers
     * as the change listener on whichever manager is in use.
     */
    private SelectedMediaInfoListManager mSelectedMediaManager = new SelectedMediaInfoListManager();
    private CTMediaListSelectorEmptyState mEmptyState;
    private OnMediaSelectorEventListener mExternalEventListener;
    private final AlbumQueryManager mAlbumQueryManager = new AlbumQueryManager();
    /**
     * Set by forbiddenScroll and read by the pages through the message channel.
     */
    private boolean mForbiddenScroll = false;
    /**
     * Passed to the adapter in initPageView. Each getter reads the widget's field when it is
     * called, so pages see later changes to config, empty state or the scroll lock.
     */
    private final IMessageChannel mMessageChannel = new IMessageChannel() {
        @Override
        public void onMediaListItemClick(CTMediaSelectorListItemClickModel clickModel) {
            if (mExternalEventListener != null) {
                mExternalEventListener.onMediaListItemClick(clickModel);
            }
        }

        @Override
        public void onScrollDirectionChanged(boolean isTouchDown, boolean isScrollUp) {
            if (mExternalEventListener != null) {
                // The boolean becomes the string "up" or "down" for the external event.
                mExternalEventListener.onScrollDirectionChanged(new CTMediaSelectorScrollDirection(isTouchDown, isScrollUp ? "up" : "down"));
            }
        }

        @Override
        public SelectedMediaInfoListManager getSelectedMediaManager() {
            return mSelectedMediaManager;
        }

        @Override
        public boolean isHideCheckBox() {
            // A missing config means the checkbox is shown.
            return mConfig != null && mConfig.isHideCheckBox();
        }

        public boolean isForbiddenScroll() {
            return mForbiddenScroll;
        }

        public CTMediaListSelectorEmptyState getEmptyState() {
            return mEmptyState;
        }

        public boolean cancelLoadDefaultData() {
            return mConfig != null && mConfig.isCancelLoadDefaultData();
        }
    };
    /**
     * Captured when permissions are requested and reused later by logResultPermissionDataInfo.
     */
    private String[] mOpenMediaPickerPermissions;
    /**
     * Makes setParams take effect only the first time it gets non-null params; later calls are
     * ignored.
     */
    private boolean hasSetParams;
    /**
     * Must be set before setParams; only then is the permission request routed through this
     * fragment.
     */
    private Fragment mFragment;
    /**
     * Holds a height requested before the ViewPager2 existed; -1 means nothing is pending.
     */
    private int mSelectorContentHeight = -1;

    public CTMediaListSelectorWidget(@NonNull Context context) {
        this(context, null);
    }

    public CTMediaListSelectorWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTMediaListSelectorWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching to this FrameLayout during inflation lets findViewById locate the pager
        // straight after.
        LayoutInflater.from(getContext()).inflate(R.layout.common_media_tools_selector_widget, this, true);
        mViewPager2 = findViewById(R.id.media_list_viewpager);
        setBGColor(Color.WHITE);
    }

    private void initAlbumData() {
        // Initial query with no result listener; queryAlbumList uses false and passes the caller's
        // listener.
        mAlbumQueryManager.queryAlbum(true, null);
    }

    /**
     * 初始化ViewPager显示内容
     * 每个分组类型对应一个PageItem，未配置时默认只有{@link CTMediaSelectorGroupType#IMAGE}
     */
    private void initPageView() {
        // Pages can only be built once setParams has supplied a config.
        if (mConfig == null) {
            return;
        }
        List<CTMediaSelectorGroupType> configGroupTypeList = mConfig.getGroupTypeList();
        List<CTMediaSelectorGroupType> groupTypeList = new ArrayList<>();
        // A null or empty list gives a single IMAGE page; for example, a config of [VIDEO, IMAGE]
        // gives two pages in that order.
        if (configGroupTypeList == null || configGroupTypeList.isEmpty()) {
            groupTypeList.add(CTMediaSelectorGroupType.IMAGE);
        } else {
            groupTypeList.addAll(configGroupTypeList);
        }
        List<PageItemModel> pageItems = new ArrayList<>();
        for (CTMediaSelectorGroupType groupType : groupTypeList) {
            pageItems.add(new PageItemModel(groupType));
        }
        // Reapplies any pending height; the -1 sentinel is ignored by setSelectorContentHeight.
        setSelectorContentHeight(mSelectorContentHeight);
        // A limit equal to the page count keeps every page alive off screen instead of recreating
        // it while swiping.
        mViewPager2.setOffscreenPageLimit(pageItems.size());
        mAdapter = new MediaSelectorViewPager2Adapter(getContext(), pageItems, mMessageChannel);
        mViewPager2.setAdapter(mAdapter);
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                onPageSelectedEvent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Passes scroll state on to the adapter so its pages can react to swipes.
                mAdapter.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Forwards the selection to the adapter every time, but tells the listener only when the group
     * type actually changes, so a repeated or unmapped index raises no event.
     */
    private void onPageSelectedEvent(int position) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.onPageSelected(position);
        CTMediaSelectorGroupType mediaType = mAdapter.getMediaTypeByIndex(position);
        if (mediaType != null && mCurrentGroupType != mediaType) {
            mCurrentGroupType = mediaType;
            if (mExternalEventListener != null) {
                mExternalEventListener.onPageSelected(mediaType);
            }
        }
    }

    /**
     * 设置数据实体类
     */
    public void setParams(CTMediaSelectorParams params) {
        if (!hasSetParams && params != null) {
            hasSetParams = true;
            mConfig = params.getConfig();
            // Type 1 switches to a dark background; otherwise the white set in init remains.
            if (mConfig.getBgColorType() == 1) {
                setBGColor(Color.parseColor("#2a2a2a"));
            }
            mEmptyState = params.getEmptyState();
            mExternalEventListener = params.getEventListener();
            if (params.getSelectedMediaInfoListManager() != null) {
                mSelectedMediaManager = params.getSelectedMediaInfoListManager();
            }
            // Registering after the replacement means a caller-supplied manager also notifies this
            // widget.
            mSelectedMediaManager.setOnMediasSelectedDataChangedListener(this);
            // Copies the count, size and duration limits from the config into the manager, which
            // enforces them during selection.
            mSelectedMediaManager.setLimitConfigs(mConfig.getMaxSelectCount(), mConfig.getVideoLimitSize(), mConfig.getLessTimeLimit(), mConfig.getLongTimeLimit());
            mSelectedMediaManager.setBaseLogMap(getBaseLogMap());
            CTMediaSelectorLogUtil.logCall(getBaseLogMap());
            // Loading starts here, so any permission fragment has to be set before setParams.
            requestPermissionsIfNeedAndLoadPageView();
        }
    }

    private void setBGColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void loadAlbum(CTMediaSelectorAlbumInfo albumInfo) {
        if (mAdapter != null && albumInfo != null) {
            // Targets the page of the current group type, which is only known after
            // onPageSelectedEvent has run.
            mAdapter.loadAlbum(mCurrentGroupType, albumInfo.getId(), albumInfo);
        }
    }

    @Override
    public SelectedMediaInfoListManager getSelectedMediaManager() {
        return mSelectedMediaManager;
    }

    @Override
    public void setCurrentItem(CTMediaSelectorGroupType groupType) {
        if (mViewPager2 != null && mAdapter != null) {
            mViewPager2.setCurrentItem(mAdapter.getIndexByMediaType(groupType));
        }
    }

    @Override
    public void loadNexPage(CTMediaSelectorGroupType groupType, OnLoadNexPageDataListener listener) {
        if (mViewPager2 != null && mAdapter != null) {
            mAdapter.loadNexPage(groupType, listener);
        }
    }

    @Override
    public void setListContentMarginBottom(int marginBottom) {
        if (mViewPager2 != null && mAdapter != null) {
            mAdapter.setListContentMarginBottom(marginBottom);
        }
    }

    @Override
    public void onMediasSelectedDataChanged(List<CTMediaSelectorMediaInfo> mediaInfoList) {
        if (mExternalEventListener != null) {
            mExternalEventListener.onMediasSelectedDataChanged(mediaInfoList);
        }
        // The listener runs on the caller's thread, while the page refresh is posted to the UI
        // thread because it touches views.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.refreshAllFragmentView();
                }
            }
        });
    }

    @Override
    public void onMediaSelectComplete() {
        // Logs the final selection together with the base log fields.
        CTMediaSelectorLogUtil.allSelectedCallBackLog(mSelectedMediaManager.getSelectedMediaInfoList(), getBaseLogMap());
    }

    @Override
    public void queryAlbumList(OnAlbumQueryResultListener listener) {
        // Ignored before setParams.
        if (mConfig == null) {
            return;
        }
        mAlbumQueryManager.queryAlbum(false, listener);
    }

    @Override
    public void reload() {
        if (mAdapter == null) {
            return;
        }
        // Re-queries the albums and then reloads every page.
        initAlbumData();
        mAdapter.reloadAllFragmentView();
    }

    @Override
    public void setSelectorContentHeight(int selectorContentHeight) {
        // Negative values are ignored, so passing the -1 sentinel changes nothing.
        if (selectorContentHeight < 0) {
            return;
        }
        if (mViewPager2 != null) {
            ViewGroup.LayoutParams layoutParams = mViewPager2.getLayoutParams();
            layoutParams.height = selectorContentHeight;
            mViewPager2.setLayoutParams(layoutParams);
            // The height has been applied, so the pending value is cleared.
            mSelectorContentHeight = -1;
        } else {
            mSelectorContentHeight = selectorContentHeight;
        }
    }

    @Override
    public void refreshCollections(CTMediaSelectorRefreshParams params) {
        if (mAdapter == null || params == null) {
            return;
        }
        mAdapter.refreshAllCollections(params.getMediaInfoList());
    }

    @Override
    public void forbiddenScroll(boolean forbiddenScroll) {
        mForbiddenScroll = forbiddenScroll;
    }

    /**
     * 权限申请结果统计
     */
    public void logResultPermissionDataInfo() {
        // Reports 0 media when the pages have not been built.
        int size = 0;
        if (mAdapter != null) {
            size = mAdapter.getCurrentMediaCount();
        }
        CTMediaSelectorLogUtil.logResultPermissionDataInfo(getBaseLogMap(), size, mOpenMediaPickerPermissions);
    }

    @Override
    public void onDestroy() {
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    void setNeedPermissionsFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    void requestPermissionsIfNeedAndLoadPageView() {
        // Stored so logResultPermissionDataInfo can report the same permission set later.
        mOpenMediaPickerPermissions = CTMediaToolsPermissionsUtil.getOpenMediaPickerPermissions();
        CTMediaSelectorLogUtil.logInitPermissionInfo(getBaseLogMap(), mOpenMediaPickerPermissions);
        if (mFragment != null) {
            CTMediaSelectorPermissionsUtil.requestMediaPickerPermissions(mFragment, mConfig.isNeedMediaLocation(), new CTMediaSelectorPermissionsUtil.MediaSelectorPermissionsResultListener() {
                @Override
                public void onPermissionsResult(boolean isSuccess) {
                    // Albums are queried only when permission is granted, but the pages are built
                    // either way.
                    if (isSuccess) {
                        initAlbumData();
                    }
                    initPageView();
                }
            });
        } else {
            initAlbumData();
            initPageView();
        }
    }

    /**
     * Builds a fresh map on each call. mode is "all" when both IMAGE and VIDEO are listed,
     * "picture" for exactly [IMAGE], "video" for exactly [VIDEO], and null otherwise, for example
     * [IMAGE, IMAGE]. When the group list is null, no mode key is added.
     */
    private Map<String, Object> getBaseLogMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("imagePickerVersion", "v3");
        if (mConfig != null) {
            map.put("biztype", mConfig.getBuChanel());
            map.put("maxSelectCount", mConfig.getMaxSelectCount());
            if (mConfig.getGroupTypeList() != null) {
                String type = null;
                if (mConfig.getGroupTypeList().contains(CTMediaSelectorGroupType.IMAGE) &&
                        mConfig.getGroupTypeList().contains(CTMediaSelectorGroupType.VIDEO)) {
                    type = "all";
                }
                if (mConfig.getGroupTypeList().size() == 1 && mConfig.getGroupTypeList().get(0) == CTMediaSelectorGroupType.IMAGE) {
                    type = "picture";
                }
                if (mConfig.getGroupTypeList().size() == 1 && mConfig.getGroupTypeList().get(0) == CTMediaSelectorGroupType.VIDEO) {
                    type = "video";
                }
                map.put("mode", type);
            }
        }
        return map;
    }
}
