/*
 * Horizontal filter picker panel that inflates a layout with a scrolling list of filter items, a
 * row of category tabs, a strength slider and restore, close and confirm buttons. The host loads
 * it through setFilterData, which stores the saved selection and the category-to-start-index map
 * and fills the adapter and tabs. Item selections from the adapter update the current model, the
 * highlighted tab, the restore state and the scroll position, then go to the
 * FilterWidgetEventListener as render requests; slider moves write the strength onto the current
 * model and are forwarded the same way. Tab taps scroll the list to the category's first index,
 * while a user drag drives the highlighted tab from the first visible item.
 */
package ctrip.base.ui.videoeditorv2.acitons.filter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.commoncomponent.R;
import ctrip.base.ui.imageeditor.multipleedit.filter.CTFilterScrollLinearLayoutManger;
import ctrip.base.ui.imageeditor.multipleedit.filter.CTLeftSpaceItemDecoration;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorLogUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择滤镜控件
 */
public class SelectFilterWidget extends FrameLayout implements SelectFilterTabLayout.OnTabSelectedListener, SelectFilterStrengthProgressView.OnStrengthProgressChangeListener
        , View.OnClickListener, SelectFilterAdapter.OnFilterItemSelectedListener {
    /**
     * Static hook read by the PatchProxy call at the top of each method; when the proxy reports
     * isSupported, the method returns at once, or returns the proxy's result, without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView mRecyclerView;
    private SelectFilterTabLayout mTabLayout;
    private SelectFilterStrengthProgressView mStrengthProgressView;
    /**
     * Selected filter, or null when none is applied; it is matched to list entries by filter name,
     * not by identity.
     */
    private SelectFilterItemModel mCurrentFilterItemModel;
    private View mRestoreBtn;
    private ImageView mRestoreImageView;
    private View mCloseBtn;
    private View mConfirmBtn;
    private SelectFilterAdapter mAdapter;
    private List<String> mCategoryNames = new ArrayList<>();
    /**
     * Maps a category name to the adapter position where that category starts; setFilterData
     * replaces it with the caller's map, so tab taps before data is loaded find nothing and do
     * nothing.
     */
    private Map<String, Integer> mCategoryIndexMap = new LinkedHashMap<>();
    private CTFilterScrollLinearLayoutManger mLinearLayoutManager;
    private FilterWidgetEventListener mListener;
    private int mLastScrollState = 0; // 最后滑动事件

    public SelectFilterWidget(@NonNull Context context) {
        this(context, null);
    }

    public SelectFilterWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectFilterWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors delegate here, so every construction path inflates the layout
        // and wires listeners exactly once.
        init();
    }

    /**
     * Centers the selected item in tab mode; used after data is loaded and when the host dialog
     * shows, and does nothing when no item matches.
     */
    private void autoScrollToCurrentFilterPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35184, new Class[0]).isSupported) {
            return;
        }
        int position = findCurrentSelectedFilterPosition();
        if (position >= 0) {
            //小于0，说明未找到当前选中的滤镜
            smoothToCenterPosition(position, true);
        }
    }

    /**
     * Only notifies the listener; hiding or removing this view is left to the listener.
     */
    private void closeWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35191, new Class[0]).isSupported) {
            return;
        }
        if (mListener != null) {
            mListener.onCloseWidget();
        }
    }

    /**
     * 查找当前已选择的滤镜所在的位置
     *
     * @return
     */
    private int findCurrentSelectedFilterPosition() {
        // Linear search by filter name, returning -1 when nothing is selected, the data list is
        // null, the selected name is null or no entry matches; e.g. names [A, B, C] with B
        // selected gives 1.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35183, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int position = -1;
        List<SelectFilterItemModel> dataList = mAdapter.getDataList();
        SelectFilterItemModel selectFilterItemModel = getCurrentFilterItemModel();
        if (selectFilterItemModel != null && dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                SelectFilterItemModel itemModel = dataList.get(i);
                if (selectFilterItemModel.getFilterName() != null && selectFilterItemModel.getFilterName().equals(itemModel.getFilterName())) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35179, new Class[0]).isSupported) {
            return;
        }
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.common_multiple_media_editor_select_filter_widget, this, true);
        mRecyclerView = (RecyclerView) findViewById(R.id.select_filter_widget_list);
        mTabLayout = (SelectFilterTabLayout) findViewById(R.id.select_filter_widget_tabs_layout);
        mStrengthProgressView = (SelectFilterStrengthProgressView) findViewById(R.id.select_filter_widget_strength_progress_view);
        mRestoreBtn = findViewById(R.id.select_filter_widget_tabs_restore_btn);
        mRestoreImageView = (ImageView) findViewById(R.id.select_filter_widget_tabs_restore_iv);
        mCloseBtn = findViewById(R.id.select_filter_widget_close);
        mConfirmBtn = findViewById(R.id.select_filter_widget_confirm);
        // Custom manager whose setIsScrollCenter flag is set by both smoothTo methods before they
        // scroll, choosing centered or plain scrolling.
        mLinearLayoutManager = new CTFilterScrollLinearLayoutManger(getContext());
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new CTLeftSpaceItemDecoration(DeviceUtil.getPixelFromDip(8.0F)));
        mAdapter = new SelectFilterAdapter();
        mRecyclerView.setAdapter(mAdapter);
        initListeners();
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35180, new Class[0]).isSupported) {
            return;
        }
        mRestoreBtn.setOnClickListener(this);
        mTabLayout.setOnTabSelectedListener(this);
        mCloseBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        mStrengthProgressView.setOnStrengthProgressChangeListener(this);
        mAdapter.setOnFilterItemSelectedListener(this);
        // Removing existing scroll listeners first keeps a repeated call from stacking duplicate
        // listeners.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * 滑动状态改变回调
             * 类型：
             *     RecyclerView.SCROLL_STATE_DRAGGING 滑动并且手指拖动中
             *     RecyclerView.SCROLL_STATE_SETTLING 手指抬起被fling状态中（超过速度的惯性滑动）
             *     RecyclerView.SCROLL_STATE_IDLE 空闲（静止状态）
             * @param newState
             */
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 35198, new Class[]{RecyclerView.class, int.class}).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                //拖动后进入fling状态时，仍按拖动状态处理，直到滚动静止
                if (mLastScrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        mLastScrollState = RecyclerView.SCROLL_STATE_DRAGGING;
                    } else {
                        //直接静止状态
                        mLastScrollState = newState;
                    }
                } else {
                    // Any state reached without a drag is stored as is, so a programmatic smooth
                    // scroll (IDLE then SETTLING) never counts as dragging; a drag sequence
                    // DRAGGING, SETTLING, IDLE is stored as DRAGGING, DRAGGING, IDLE.
                    mLastScrollState = newState;
                }
                LogUtil.d("onScrollStateChanged newState=" + newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 35199, new Class[]{RecyclerView.class, int.class, int.class}).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                if (mLastScrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The first visible position, not the center one, decides the tab: if item 5
                    // is first visible and belongs to category X, tab X is highlighted while the
                    // user scrolls.
                    int currentCenterPos = mLinearLayoutManager.findFirstVisibleItemPosition();
                    setSelectFilterTab(currentCenterPos);
                }
            }
        });
    }

    private void onClickRestoreBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35192, new Class[0]).isSupported) {
            return;
        }
        // Clears the selection, disables restore (which also hides the slider), clears the tab
        // highlight and notifies the adapter so items rebind, then asks the listener to render
        // with no filter and no category.
        setCurrentFilterItemModel(null);
        setRestoreBtnEnabled(false);
        setSelectFilterTab(null);
        mAdapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.doRenderFilter(null, null);
        }
    }

    /**
     * 设置还原按钮的显示/隐藏状态
     *
     * @param isEnabled
     */
    private void setRestoreBtnEnabled(boolean isEnabled) {
        // Disabling detaches the click listener rather than calling setEnabled, so taps on a
        // disabled restore button do nothing; INVISIBLE keeps the slider's layout space so the
        // panel does not shift.
        if (PatchProxy.proxy(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35193, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        if (isEnabled) {
            mRestoreBtn.setOnClickListener(this);
            mStrengthProgressView.setVisibility(View.VISIBLE);
            // The icon is full opacity while restore is usable and dimmed when it is not.
            mRestoreImageView.setAlpha(1f);
        } else {
            mRestoreBtn.setOnClickListener(null);
            mStrengthProgressView.setVisibility(View.INVISIBLE);
            mRestoreImageView.setAlpha(0.6f);
        }
    }

    private void setSelectFilterTab(Integer position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 35186, new Class[]{Integer.class}).isSupported) {
            return;
        }
        // Null clears the tab highlight; otherwise the item's category is used, and an
        // out-of-range position such as -1 from an empty list is caught, leaving the current tab
        // unchanged.
        if (position == null) {
            mTabLayout.updateSelectTab(null);
        } else {
            String category = null;
            try {
                category = mAdapter.getDataList().get(position).getCategory();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (category != null) {
                mTabLayout.updateSelectTab(category);
            }
        }
    }

    /**
     * 平滑移动列表到中间位置
     *
     * @param position
     * @param isTab
     */
    private void smoothToCenterPosition(int position, final boolean isTab) {
        // Negative positions are ignored; the scroll is posted on the RecyclerView with a 100 ms
        // delay and sets centered mode with the isTab flag just before scrolling, so item 3
        // selected now is centered after that delay.
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(isTab ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35188, new Class[]{Integer.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        if (position < 0) {
            return;
        }
        mRecyclerView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35200, new Class[0]).isSupported) {
                    return;
                }
                mLinearLayoutManager.setIsScrollCenter(true, isTab);
                mRecyclerView.smoothScrollToPosition(position);
            }
        }, 100L);
    }

    /**
     * 移动列表到指定位置
     *
     * @param position
     * @param isTab
     */
    private void smoothToPosition(int position, boolean isTab) {
        // Scrolls at once without centering, which tab taps use to jump to a category's first
        // item; the flag is reset even when the position is negative and no scroll happens.
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(isTab ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35187, new Class[]{Integer.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        mLinearLayoutManager.setIsScrollCenter(false, isTab);
        if (position >= 0) {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public SelectFilterItemModel getCurrentFilterItemModel() {
        return mCurrentFilterItemModel;
    }

    @Override
    public boolean isDialogShowing() {
        // Delegates to the listener and reports false when no listener is set.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35196, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mListener != null) {
            return mListener.isDialogShowing();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35190, new Class[]{View.class}).isSupported) {
            return;
        }
        // Buttons are told apart by view identity, since one handler serves all three.
        if (view == mRestoreBtn) {
            onClickRestoreBtn();
        } else if (view == mCloseBtn) {
            // performClick only reaches onClickRestoreBtn while restore is enabled, because
            // disabling removed its listener; closing therefore renders no filter if one was
            // chosen, while confirm keeps the current filter.
            if (mRestoreBtn != null) {
                mRestoreBtn.performClick();//重置
            }
            closeWidget();
            // Logged with false for close here and true for confirm below.
            MultipleVideoEditorLogUtil.onFilterSwitchClick(false);
        } else if (view == mConfirmBtn) {
            closeWidget();
            MultipleVideoEditorLogUtil.onFilterSwitchClick(true);
        }
    }

    /**
     * Public entry for the host to re-center the list on the selected filter each time the panel
     * is shown.
     */
    public void onDialogShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35197, new Class[0]).isSupported) {
            return;
        }
        autoScrollToCurrentFilterPosition();
    }

    @Override
    public void onFilterItemClick(int position) {
        // Only scrolls; the selection itself arrives through onFilterItemSelected.
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 35194, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        //平滑移动到当前位置
        smoothToCenterPosition(position, false);
    }

    @Override
    public void onFilterItemSelected(int position, SelectFilterItemModel itemModel, String category) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), itemModel, category}, this, changeQuickRedirect, false, 35195, new Class[]{Integer.TYPE, SelectFilterItemModel.class, String.class}).isSupported) {
            return;
        }
        // The model is stored first so that later steps and the listener see the new selection;
        // the slider is then loaded from the model's current and default strength.
        setCurrentFilterItemModel(itemModel);
        setSelectFilterTab(position);
        setRestoreBtnEnabled(true);
        smoothToCenterPosition(position, false);
        if (mListener != null) {
            mListener.doRenderFilter(itemModel, category);
        }
        if (itemModel != null) {
            mStrengthProgressView.setStrengthProgressData(itemModel.fetchCurrentStrength(), itemModel.getDefaultStrength());
        }
    }

    @Override
    public void onStrengthProgressChanged(float progress) {
        if (PatchProxy.proxy(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 35189, new Class[]{Float.TYPE}).isSupported) {
            return;
        }
        // Writing the strength onto the model lets fetchCurrentStrength return it when the slider
        // is reloaded for this filter; the listener is still told even with no model selected.
        if (getCurrentFilterItemModel() != null) {
            getCurrentFilterItemModel().setStrength(progress);
        }
        if (mListener != null) {
            mListener.doRenderFilterStrength(progress);
        }
    }

    @Override
    public void onTabSelected(String category) {
        if (PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 35185, new Class[]{String.class}).isSupported) {
            return;
        }
        // Categories missing from the map are ignored; known ones jump to their first item without
        // centering and highlight that tab directly.
        Integer position = mCategoryIndexMap.get(category);
        if (position != null) {
            smoothToPosition(position, true);
            setSelectFilterTab(position);
        }
    }

    /**
     * 手动执行点击前一个或后一个item
     *
     * @param isNext
     */
    public void preDoClickFilterItem(boolean isNext) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNext ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35182, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        // Picks a neighbor of the selected item: with nothing selected the position is -1, so next
        // gives item 0 and previous gives -2, which is ignored; with item 2 of 5 selected, next is
        // 3 and previous is 1, and next from item 4 gives 5, which is out of range and ignored.
        if (mAdapter != null) {
            List<SelectFilterItemModel> itemModelList = mAdapter.getDataList();
            int currentFilterPosition = findCurrentSelectedFilterPosition();
            if (currentFilterPosition < 0) {
                currentFilterPosition = -1;
            }
            int nextPostion = -1;
            if (isNext) {
                nextPostion = currentFilterPosition + 1;
            } else {
                nextPostion = currentFilterPosition - 1;
            }
            if (nextPostion >= 0 && itemModelList != null && itemModelList.size() > nextPostion) {
                mAdapter.doClickFilterItem(nextPostion, itemModelList.get(nextPostion));
            }
        }
    }

    /**
     * Only assigns the field; callers refresh the tabs, slider and list themselves.
     */
    public void setCurrentFilterItemModel(SelectFilterItemModel currentFilterItemModel) {
        mCurrentFilterItemModel = currentFilterItemModel;
    }

    /**
     * 设置滤镜列表数据
     *
     * @param dataList
     */
    public void setFilterData(List<SelectFilterItemModel> dataList, List<String> categoryNames, Map<String, Integer> categoryIndexMap, SelectFilterItemModel savedFilterItemModel) {
        if (PatchProxy.proxy(new Object[]{dataList, categoryNames, categoryIndexMap, savedFilterItemModel}, this, changeQuickRedirect, false, 35181, new Class[]{List.class, List.class, Map.class, SelectFilterItemModel.class}).isSupported) {
            return;
        }
        // The saved model is set before the tabs and slider are built, since both read it; the
        // given list and map are assigned directly, not copied here.
        setCurrentFilterItemModel(savedFilterItemModel);
        mCategoryNames = categoryNames;
        mCategoryIndexMap = categoryIndexMap;
        mAdapter.setDataList(dataList, categoryIndexMap);
        mAdapter.notifyDataSetChanged();
        // The tab of the saved filter's category is preselected, or none when there is no saved
        // filter.
        mTabLayout.setTabItems(mCategoryNames, getCurrentFilterItemModel() != null ? getCurrentFilterItemModel().getCategory() : null);
        if (getCurrentFilterItemModel() == null) {
            mStrengthProgressView.setVisibility(View.INVISIBLE);
        } else {
            mStrengthProgressView.setVisibility(View.VISIBLE);
            mStrengthProgressView.setStrengthProgressData(getCurrentFilterItemModel().fetchCurrentStrength(), getCurrentFilterItemModel().getDefaultStrength());
        }
        // Restore and slider state follow whether a saved filter exists, and the list then scrolls
        // to center that filter.
        setRestoreBtnEnabled(getCurrentFilterItemModel() != null);
        autoScrollToCurrentFilterPosition();
    }

    /**
     * A null listener is allowed; every use in this class checks for null first.
     */
    public void setFilterWidgetEventListener(FilterWidgetEventListener listener) {
        mListener = listener;
    }

    /**
     * 滤镜控件相关事件接口
     */
    public interface FilterWidgetEventListener {
        /**
         * 获取Dialog是否显示
         *
         * @return
         */
        public boolean isDialogShowing();

        /**
         * 关闭滤镜控件事件
         */
        public void onCloseWidget();

        /**
         * 执行渲染滤镜
         *
         * @param filterItemModel
         * @param category
         */
        public void doRenderFilter(SelectFilterItemModel filterItemModel, String category);

        /**
         * 执行渲染滤镜强度
         *
         * @param strength
         */
        public void doRenderFilterStrength(float strength);

        public Map getBaseLogMap();
    }
}
