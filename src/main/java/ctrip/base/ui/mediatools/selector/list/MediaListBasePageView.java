/*
 * Shows one group's media as a four-column grid, fetched from a subclass-supplied query in pages
 * of 50, with an empty-state view when a first page comes back empty. The constructor registers
 * for a shared event, inflates the layout, builds the adapter and grid, then loads the default
 * album unless the message channel cancels default loading. Each load runs through
 * loadMediasAction, whose callback moves to the UI thread, updates the paging flags and hands the
 * list to onMediaDataResult, which sets the empty state and renders at once, or 200 ms later when
 * the page is not selected. Pages share an "all media is empty" flag through event-center
 * broadcasts keyed by a per-instance id, and onDestroyView must be called to drop that
 * registration. Touch interception reports the first scroll direction of each gesture to the
 * channel.
 */
package ctrip.base.ui.mediatools.selector.list;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.selector.SelectedMediaInfoListManager;
import ctrip.base.ui.mediatools.selector.listener.OnLoadNexPageDataListener;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorAlbumInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorGroupType;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorListItemClickModel;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;
import ctrip.base.ui.mediatools.selector.query.BaseQuery;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorPermissionsUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses choose what is listed by supplying createQuery and getGroupType; everything else
 * (paging, empty state, touch handling) is shared here.
 */
public abstract class MediaListBasePageView extends FrameLayout implements MediaListAdapter.OnEventListener, MediaListScrollListener.OnListScrollEventListener {

    private static final String TAG = MediaListBasePageView.class.getName();

    /**
     * Read by the guard at the top of most methods: when the proxy call reports isSupported, the
     * method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Column count shared by the adapter, the grid layout manager and the item decoration, so all
     * three stay in step.
     */
    public static final int SPAN_COUNT = 4;

    protected final IMessageChannel mIMessageChannel;

    private MediaListAdapter mAdapter;

    private RecyclerView mRecyclerView;

    private FrameLayout mEmptyStateContainer;

    private MediaListItemDecoration mDecoration;

    /**
     * Created lazily by getQuery on first use and reused for every later page.
     */
    private BaseQuery mQuery;
    /**
     * Null means the default album; when a query finishes, a null value here is what marks the
     * result as the default album.
     */
    private String mCurrentAlbumId;
    private CTMediaSelectorAlbumInfo mCurrentAlbumInfo;
    /**
     * Last page number that loaded successfully; loadNexPage requests this plus one.
     */
    private int mCurrentPageNum;
    /**
     * Set once a successful query returns zero items and cleared whenever page 0 is requested, so
     * further scrolling stops querying.
     */
    private boolean mIsNoMore;
    /**
     * True while a query is in flight; onScrollToLoadNexPage skips scroll-triggered loads while it
     * is set.
     */
    private boolean mIsLoading;

    private boolean mIsFragmentSelected;
    /**
     * A random id per instance, so every page registers and unregisters its own listener for the
     * shared event name.
     */
    private final String mEventId;
    private static final String ALL_MEDIALIST_IS_EMPTY_EVENT_TAG_NAME = "all_medialist_is_empty_event_tag_name";
    private static final String ALL_MEDIALIST_IS_EMPTY_MSG_KEY = "all_medialist_is_empty_msg_key";

    // 记录当前分组下所有媒体信息列表是否为空; 初始为null; true为空，false不为空
    private Boolean mCurrentAllMediaIsEmpty = null;

    public MediaListBasePageView(Context context, IMessageChannel messageChannel) {
        super(context);
        mIMessageChannel = messageChannel;
        mEventId = UUID.randomUUID().toString();
        // Broadcasts from any page overwrite this page's flag. If the message lacks the key, which
        // is what a null flag produces because putting null removes the mapping, getBoolean throws
        // and the flag is left unchanged.
        CtripEventCenter.getInstance().register(mEventId, ALL_MEDIALIST_IS_EMPTY_EVENT_TAG_NAME, new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String eventName, JSONObject msgData) {
                if (PatchProxy.proxy(new Object[]{eventName, msgData}, this, changeQuickRedirect, false, 33823, new Class[]{String.class, JSONObject.class}).isSupported) {
                    return;
                }
                try {
                    mCurrentAllMediaIsEmpty = msgData.getBoolean(ALL_MEDIALIST_IS_EMPTY_MSG_KEY);
                } catch (JSONException e) {
                }
            }
        });
        // Registration comes before init, so the listener is already in place when init starts the
        // first load.
        init();
    }

    // 初始化视图
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33799, new Class[0]).isSupported) {
            return;
        }
        // Density-scaled distance a finger must travel before onInterceptTouchEvent counts it as a
        // move; while this stays 0, no move is detected.
        mScaledTouchSlop = ViewConfiguration.get(getContext())
                .getScaledTouchSlop();
        // Inflated with this view as parent and attached, so the returned root is this
        // FrameLayout.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.common_media_tools_selector_item_base_fragment, this, true);
        mRecyclerView = rootView.findViewById(R.id.media_base_recyclerview);
        mEmptyStateContainer = rootView.findViewById(R.id.media_base_empty_state_container);
        initView();
    }

    // 初次加载数据
    private void initLoadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33804, new Class[0]).isSupported) {
            return;
        }
        // 如果消息通道告知取消了默认数据的自动加载,业务方自己加载相应数据;
        if (mIMessageChannel.cancelLoadDefaultData()) {
            return;
        }
        // reload clears all paging state first, so the first load always asks for page 0 of the
        // default album.
        reload();
    }

    // 初始化RecyclerView
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33800, new Class[0]).isSupported) {
            return;
        }
        // Passes this page as the adapter's event listener, so item clicks arrive in onItemClick;
        // the selection manager and checkbox visibility come from the channel.
        mAdapter = new MediaListAdapter(SPAN_COUNT, mIMessageChannel.isHideCheckBox(), getSelectedMediaManager(), this);
        mRecyclerView.setAdapter(mAdapter);
        // With no item animator, set and append notifications redraw rows without change
        // animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setHasFixedSize(true);
        // canScrollVertically is asked on every scroll attempt, so the channel can lock or unlock
        // scrolling at any time without rebuilding the layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mRecyclerView.getContext(), SPAN_COUNT) {
            @Override
            public boolean canScrollVertically() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33824, new Class[0]);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // 禁止滚动
                return !mIMessageChannel.isForbiddenScroll();
            }
        };
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The scroll listener calls onScrollToLoadNexPage when the list nears its end.
        mRecyclerView.addOnScrollListener(new MediaListScrollListener(this));
        mDecoration = new MediaListItemDecoration(SPAN_COUNT);
        mRecyclerView.addItemDecoration(mDecoration);
        // Must come last: reload returns without loading while the RecyclerView or adapter is
        // still null.
        initLoadData();
    }

    private List<CTMediaSelectorMediaInfo> getCurrentDataList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33816, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Falls back to a new empty list, so callers never receive null from this method.
        if (mAdapter != null) {
            return mAdapter.getDataList();
        }
        return new ArrayList<>();
    }

    private BaseQuery getQuery() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33798, new Class[0]);
        if (result.isSupported) {
            return (BaseQuery) result.result;
        }
        if (mQuery == null) {
            mQuery = createQuery();
        }
        return mQuery;
    }

    /**
     * Example: with mIsNoMore true, a request for page 3 hands the listener an empty list and
     * returns without querying or rendering, while a request for page 0 clears the flag and
     * queries.
     */
    private void loadMediasAction(int pageNum, String albumId, CTMediaSelectorAlbumInfo albumInfo, final OnLoadNexPageDataListener nexPageDataListener) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageNum), albumId, albumInfo, nexPageDataListener}, this, changeQuickRedirect, false, 33809, new Class[]{Integer.TYPE, String.class, CTMediaSelectorAlbumInfo.class, OnLoadNexPageDataListener.class}).isSupported) {
            return;
        }
        // Stored before querying so that loadNexPage continues in the same album. The callback
        // reads mCurrentAlbumId only when it runs, so a later load that changes the album first
        // also changes how this result is classified.
        mCurrentAlbumId = albumId;
        mCurrentAlbumInfo = albumInfo;
        if (pageNum == 0) {
            mIsNoMore = false;
        }
        if (mIsNoMore) {
            if (nexPageDataListener != null) {
                nexPageDataListener.onOnLoadNexPageDataComplete(new ArrayList<CTMediaSelectorMediaInfo>());
            }
            return;
        }
        mIsLoading = true;
        LogUtil.d("startQueryMedia GroupType=" + getGroupType() + ",albumId=" + albumId + ",pageNum=" + pageNum);
        // Requests 50 items for the given page and album.
        getQuery().query(pageNum, 50, albumId, null, new BaseQuery.OnMediaQueryResultCallback() {
            @Override
            public void onMediaQueryResult(final boolean isSuccess, final List<CTMediaSelectorMediaInfo> dataList) {
                if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), dataList}, this, changeQuickRedirect, false, 33825, new Class[]{Boolean.TYPE, List.class}).isSupported) {
                    return;
                }
                // The query may answer on any thread, so the flags and the adapter are touched
                // only inside this UI-thread runnable.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33826, new Class[0]).isSupported) {
                            return;
                        }
                        mIsLoading = false;
                        boolean isFirstLoadPage = pageNum == 0;
                        // A failure leaves mCurrentPageNum and mIsNoMore untouched, so a retry
                        // asks for the same page again: if page 2 fails, mCurrentPageNum stays 1
                        // and the next loadNexPage requests page 2 again. A successful null list
                        // leaves mIsNoMore false.
                        if (isSuccess) {
                            mCurrentPageNum = pageNum;
                            mIsNoMore = dataList != null && dataList.size() == 0;
                        }
                        if (nexPageDataListener != null) {
                            // The listener gets its own ArrayList, never the list handed to the
                            // adapter, and an empty one instead of null.
                            nexPageDataListener.onOnLoadNexPageDataComplete(dataList == null ? new ArrayList<CTMediaSelectorMediaInfo>() : new ArrayList<>(dataList));
                        }
                        onMediaDataResult(dataList, mCurrentAlbumId == null, isFirstLoadPage);
                    }
                });
            }
        });
    }

    private void onMediaDataResult(List<CTMediaSelectorMediaInfo> dataList, boolean isDefaultAlbum, boolean isFirstLoadPage) {
        if (PatchProxy.proxy(new Object[]{dataList, new Byte(isDefaultAlbum ? (byte) 1 : (byte) 0), new Byte(isFirstLoadPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33810, new Class[]{List.class, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        // Only a non-null, zero-size first page counts as empty; a null list or an empty later
        // page does not, and the container is hidden for them.
        final boolean emptyData = isFirstLoadPage && dataList != null && dataList.size() == 0;
        displayEmptyState(emptyData, isDefaultAlbum);
        // fragment 为选中状态刷新，非选中状态延迟刷新
        if (isFragmentSelected()) {
            renderWithData(dataList, isFirstLoadPage, mIsNoMore);
        } else {
            // 延迟更新视图
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33827, new Class[0]).isSupported) {
                        return;
                    }
                    // mIsNoMore is read when this delayed runnable runs, so a load that finishes
                    // within the 200 ms changes the value passed here.
                    renderWithData(dataList, isFirstLoadPage, mIsNoMore);
                }
            }, 200);
        }
    }

    /**
     * Marks all media empty only when the data is empty, the album is the default, the group is
     * ALL and permission is granted; any non-empty result marks it not empty, and every other case
     * keeps the old value. The value is then broadcast on every call.
     */
    private void preHandleEmptyState(boolean ifEmptyData, boolean isDefaultAlbum, boolean hasMediaPermissions) {
        if (PatchProxy.proxy(new Object[]{new Byte(ifEmptyData ? (byte) 1 : (byte) 0), new Byte(isDefaultAlbum ? (byte) 1 : (byte) 0), new Byte(hasMediaPermissions ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33813, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        if (ifEmptyData) {
            if (isDefaultAlbum && getGroupType() == CTMediaSelectorGroupType.ALL && hasMediaPermissions) {
                // 只有所有媒体信息列表且当前分组为所有媒体默认相册才将当前媒体信息分组标记为空
                mCurrentAllMediaIsEmpty = true;
            }
        } else {
            mCurrentAllMediaIsEmpty = false;
        }
        {
            // 发布通知信息给其他分组
            JSONObject msgInfo = new JSONObject();
            try {
                // A null flag removes the key instead of storing it, so receivers keep whatever
                // value they already had.
                msgInfo.put(ALL_MEDIALIST_IS_EMPTY_MSG_KEY, mCurrentAllMediaIsEmpty);
            } catch (JSONException e) {
            }
            CtripEventCenter.getInstance().sendMessage(ALL_MEDIALIST_IS_EMPTY_EVENT_TAG_NAME, msgInfo);
        }
    }

    private void displayEmptyState(boolean ifEmptyData, boolean isDefaultAlbum) {
        if (PatchProxy.proxy(new Object[]{new Byte(ifEmptyData ? (byte) 1 : (byte) 0), new Byte(isDefaultAlbum ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33812, new Class[]{Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        // Permission is checked again on every call, so a grant made after an earlier load is
        // reflected here.
        boolean hasMediaPermissions = CTMediaSelectorPermissionsUtil.hasMediaPickerPermissions();
        // 空状态数据预处理
        preHandleEmptyState(ifEmptyData, isDefaultAlbum, hasMediaPermissions);

        if (ifEmptyData) {
            // 显示空状态
            if (mIMessageChannel.getEmptyState() != null) {
                CTMediaListSelectorEmptyState.EmptyStateData emptyStateData = new CTMediaListSelectorEmptyState.EmptyStateData();
                emptyStateData.groupType = getGroupType();
                emptyStateData.isDefaultAlbum = isDefaultAlbum;
                emptyStateData.hasMediaPermissions = hasMediaPermissions;

                // Null means no page has decided yet; isAllMediaEmpty then keeps the default from
                // EmptyStateData.
                if (mCurrentAllMediaIsEmpty != null) {
                    emptyStateData.isAllMediaEmpty = mCurrentAllMediaIsEmpty;
                } else {
                    LogUtil.e("displayEmptyState, mCurrentAllMediaListIsEmpty == null");
                }
                View emptyStateView = mIMessageChannel.getEmptyState().getEmptyStateView(emptyStateData);
                if (emptyStateView != null) {
                    try {
                        // Clearing first keeps at most one empty-state view in the container
                        // across repeated empty loads.
                        mEmptyStateContainer.removeAllViews();
                        mEmptyStateContainer.addView(emptyStateView);
                        mEmptyStateContainer.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }
        } else {
            if (mEmptyStateContainer != null) {
                mEmptyStateContainer.removeAllViews();
                mEmptyStateContainer.setVisibility(View.GONE);
            }
        }
    }

    private void renderWithData(List<CTMediaSelectorMediaInfo> dataList, boolean clearView, boolean isNoMore) {
        if (PatchProxy.proxy(new Object[]{dataList, new Byte(clearView ? (byte) 1 : (byte) 0), new Byte(isNoMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33811, new Class[]{List.class, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        // A null list, as left by a failed query, leaves the current rows as they are.
        if (dataList == null || mAdapter == null) return;
        mAdapter.setIsNoMore(isNoMore);
        // A first page replaces the rows and scrolls back to the top; later pages are appended
        // after the existing rows.
        if (clearView) {
            mRecyclerView.scrollToPosition(0);
            mAdapter.setDataAndNotify(dataList);
        } else {
            mAdapter.appendDataAndNotify(dataList);
        }
    }

    /**
     * Touch state for one gesture, reset on each ACTION_DOWN.
     */
    private int mScaledTouchSlop = 0;
    private boolean lastIsMove;
    private boolean mCanCallbackScrollDirection;
    private float lastTouchY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 33801, new Class[]{MotionEvent.class});
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // lastTouchY is set only on ACTION_DOWN, so every move is measured from the point where
        // the gesture started.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mCanCallbackScrollDirection = true;
            lastIsMove = false;
            lastTouchY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: slop 24, down at y=500, move to y=470 gives 30 > 24, so this counts as a
            // move with isScrollDown true, meaning the finger went up. The direction is reported
            // at most once per gesture.
            if (mScaledTouchSlop > 0 && Math.abs(lastTouchY - ev.getY()) > mScaledTouchSlop) {
                lastIsMove = true;
                if (mCanCallbackScrollDirection) {
                    mCanCallbackScrollDirection = false;
                    boolean atTop = isAtTop();
                    boolean isScrollDown = lastTouchY > ev.getY();
                    mIMessageChannel.onScrollDirectionChanged(atTop, isScrollDown);
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Taking the up or cancel event after a move keeps child views from treating the end
            // of a drag as a click.
            if (lastIsMove) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isAtTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33802, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // At top means the list cannot scroll further toward its start.
        return !mRecyclerView.canScrollVertically(-1);
    }

    void refreshView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33803, new Class[0]).isSupported) {
            return;
        }
        if (mAdapter != null) {
            // Rebinds every row from the adapter's current data without querying again.
            mAdapter.notifyDataSetChanged();
        }
    }

    void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33805, new Class[0]).isSupported) {
            return;
        }
        if (mRecyclerView == null || mAdapter == null) {
            return;
        }
        resetFlag();
        // resetFlag has already cleared mCurrentAlbumInfo, so the album info passed here is always
        // null and the default album is loaded.
        loadAlbumWithId(null, mCurrentAlbumInfo);
    }

    @Override
    public void onItemClick(int position, CTMediaSelectorMediaInfo mediaInfo) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), mediaInfo}, this, changeQuickRedirect, false, 33817, new Class[]{Integer.TYPE, CTMediaSelectorMediaInfo.class}).isSupported || mIMessageChannel == null) {
            return;
        }
        // The click model holds a snapshot copy of the current list with the position and group
        // type, so later appends do not change what the channel receives.
        CTMediaSelectorListItemClickModel selectorModel = new CTMediaSelectorListItemClickModel(position, new ArrayList<CTMediaSelectorMediaInfo>(getCurrentDataList()), getGroupType());
        selectorModel.setCurrentMediaInfo(mediaInfo);
        mIMessageChannel.onMediaListItemClick(selectorModel);
    }

    /**
     * Empty hook; subclasses may override it.
     */
    public void onPageIDLE() {
    }

    @Override
    public void onScrollToLoadNexPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33818, new Class[0]).isSupported) {
            return;
        }
        // Drops scroll-triggered requests while a page is in flight, so the same page is never
        // requested twice at once.
        if (mIsLoading) {
            return;
        }
        loadNexPage(null);
    }

    /**
     * Restores the state of a fresh page: default album, page 0, not loading, more data possible.
     */
    void resetFlag() {
        mCurrentPageNum = 0;
        mCurrentAlbumId = null;
        mCurrentAlbumInfo = null;
        mIsLoading = false;
        mIsNoMore = false;
    }

    public void onPageSelectedChange(boolean isFragmentSelected) {
        // Read by onMediaDataResult to choose between rendering at once and rendering after a
        // delay.
        mIsFragmentSelected = isFragmentSelected;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 33819, new Class[]{Configuration.class}).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        if (mAdapter != null) {
            // Item heights depend on the new configuration, so they are reset before every row is
            // rebound.
            mAdapter.resetItemHeight();
            refreshView();
        }
    }

    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33820, new Class[0]).isSupported) {
            return;
        }
        if (mEventId != null) {
            // Needed to release this page's event-center listener.
            CtripEventCenter.getInstance().unregister(mEventId, ALL_MEDIALIST_IS_EMPTY_EVENT_TAG_NAME);
        }
    }

    public void setListContentMarginBottom(int marginBottom) {
        if (PatchProxy.proxy(new Object[]{new Integer(marginBottom)}, this, changeQuickRedirect, false, 33814, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        // 设置列表最后一行item的margin-bottom信息
        if (mDecoration != null) {
            // Only the decoration's bottom margin for the last row changes; notifyLastRow then
            // asks the adapter to lay out that row again.
            mDecoration.updateLastRowMarginBottom(marginBottom);
        }
        if (mAdapter != null) {
            mAdapter.notifyLastRow();
        }
    }

    public SelectedMediaInfoListManager getSelectedMediaManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33815, new Class[0]);
        if (result.isSupported) {
            return (SelectedMediaInfoListManager) result.result;
        }
        // Returns null when there is no channel; the adapter is built with this value in initView.
        if (mIMessageChannel == null) return null;

        return mIMessageChannel.getSelectedMediaManager();
    }

    @Override
    public String getCurrentAlbum() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33821, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty string, not null, while no album info is stored, including after reload.
        if (mCurrentAlbumInfo == null) return "";
        return mCurrentAlbumInfo.getName();
    }

    public int getCurrentMediaCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33822, new Class[0]);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Counts the rows the adapter currently holds, including appended pages; 0 when there is
        // no adapter or list.
        if (mAdapter != null && mAdapter.getDataList() != null) {
            return mAdapter.getDataList().size();
        } else {
            return 0;
        }
    }

    /**
     * 创建qyery对象，子类实现；不同的查询条件
     */
    @NonNull
    public abstract BaseQuery createQuery();

    /**
     * 根据查询的媒体文件数据初始刷新列表
     */
    void loadAlbumWithId(String albumId, CTMediaSelectorAlbumInfo albumInfo) {
        if (PatchProxy.proxy(new Object[]{albumId, albumInfo}, this, changeQuickRedirect, false, 33806, new Class[]{String.class, CTMediaSelectorAlbumInfo.class}).isSupported) {
            return;
        }
        // Page 0 clears mIsNoMore and makes the result replace the list instead of appending to
        // it.
        loadMediasAction(0, albumId, albumInfo, null);
    }

    /**
     * 加载下一页列表数据
     */
    void loadNexPage(OnLoadNexPageDataListener nexPageDataListener) {
        if (PatchProxy.proxy(new Object[]{nexPageDataListener}, this, changeQuickRedirect, false, 33807, new Class[]{OnLoadNexPageDataListener.class}).isSupported) {
            return;
        }
        // Continues with the album stored by the last load, one page past the last successful one.
        loadMediasAction(mCurrentPageNum + 1, mCurrentAlbumId, mCurrentAlbumInfo, nexPageDataListener);
    }

    /**
     * 当前列表的媒体分组类型
     */
    @NotNull
    public abstract CTMediaSelectorGroupType getGroupType();

    /**
     * 外部数据加载数据,展示到媒体选择器当前分组的列表
     *
     * @param dataList 外部设置的媒体数据
     */
    void loadAlbumWithOutsideData(List<CTMediaSelectorMediaInfo> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 33808, new Class[]{List.class}).isSupported) {
            return;
        }
        resetFlag();
        // Set after resetFlag so scrolling never starts a query for this outside data.
        mIsNoMore = true;
        // Treated as the first page of the default album: an empty list shows the empty state and,
        // for the ALL group with permission, marks all media empty.
        onMediaDataResult(dataList, true, true);
    }

    /**
     * @return 当前分组是否为显示态
     */
    boolean isFragmentSelected() {
        // Not guarded by the proxy; it reflects only the last onPageSelectedChange call and is
        // false until one happens.
        return mIsFragmentSelected;
    }
}
