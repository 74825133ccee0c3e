/*
 * Shows the user's home-grid entries and the remaining "more" entries in two five-column grids,
 * and lets the user rearrange them. initViews splits the routed JSON list by category, keeps
 * cloned snapshots for cancel, and wires the click handlers. onEdit switches modes through the
 * shared MainHelper flag; it removes or re-adds the trailing edit tile and enables touch handling
 * only while editing. In edit mode, taps move items between the lists (category 1 is home,
 * category 2 is more). Finishing sends the category-1 home items to the server, while cancelling
 * restores the snapshots. sortMoreData orders the more list by stored last-click times and runs
 * after every change.
 */
package com.ctrip.minotro.aphone.ui.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.AppGridDto;
import com.Hotel.MinoTro.sender.model.entity.main.EbkResourceYellowBar;
import com.Hotel.MinoTro.sender.model.request.main.SetAppGridRequestType;
import com.Hotel.MinoTro.sender.model.response.main.GetEbkResourceRequestType;
import com.Hotel.MinoTro.sender.model.response.main.GetEbkResourceYellowBarResponseType;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.home.adapter.AllGridAdapter;
import com.ctrip.minotro.aphone.ui.home.event.EbkOnRefreshCardsEvent;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;
import com.ctrip.minotro.aphone.ui.home.view.ItemTouchHelperCallback;
import com.ctrip.minotro.aphone.ui.home.view.UnScrollGridLayoutManager;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.utils.EBKTrace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import common.xrecyclerview.XRecyclerView;

import ctrip.android.basebusiness.utils.CtripStatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.JvmField;

@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_all_grid)
@Route(path = "/homepage/allGrid")
public class AllGridActivity extends EbkBaseActivity {
    @BindView(R.id.title_bar)
    LinearLayout mTitleBar;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.done)
    TextView mDone;
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.tips)
    TextView mTips;
    @BindView(R.id.rv_home)
    XRecyclerView mRvHome;
    @BindView(R.id.rv_more)
    XRecyclerView mRvMore;

    /**
     * The first two are the lists parsed from the routed items. The saved pair are cloned
     * snapshots that cancel restores; they are refreshed after a successful save and never include
     * the edit tile.
     */
    List<IndexTabItem> homeItems;
    List<IndexTabItem> moreItems;
    List<IndexTabItem> savedHomeItems;
    List<IndexTabItem> savedMoreItems;

    /**
     * The handlers read and mutate the adapters' data lists directly. Outside edit mode the home
     * data ends with the edit tile; while editing, it does not.
     */
    AllGridAdapter homeAdapter;
    AllGridAdapter moreAdapter;

    /**
     * Attached to the home grid only while editing, so the gestures handled by
     * ItemTouchHelperCallback work only in edit mode.
     */
    ItemTouchHelper itemTouchHelper;
    /**
     * Expected to hold a JSON array of IndexTabItem, filled from the "items" extra by the
     * generated injector.
     */
    @Autowired(name = "items")
    @JvmField
    String itemsArouter = null;

    @BindView(R.id.clNewTabTips)
    ConstraintLayout clNewTabTips;

    @BindView(R.id.tvNewTabTips)
    AppCompatTextView tvNewTabTips;


    @BindView(R.id.tvBackToView)
    AppCompatTextView tvBackToView;


    @Override
    public boolean isNeedAddTitleBar() {
        return false;
    }

    /**
     * Builds both lists and adapters, then requests the tips banner. The sequence is parse,
     * snapshot, append the edit tile, bind, then sort.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8328, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(3236);
        super.initViews();
        try {
            List<IndexTabItem> items = JSON.parseArray(itemsArouter, IndexTabItem.class);
            if (items == null) {
                items = new ArrayList<>();
            }
            // Category 0 or 1 goes to home and category 2 goes to more. An item with any other
            // category appears in neither list.
            homeItems = Stream.of(items).filter(item -> isHomeCategory(item)).toList();
            savedHomeItems = cloneList(homeItems);
            // The tile is appended after savedHomeItems is cloned, so the snapshot holds only real
            // items.
            homeItems.add(creatEditGrid());
            moreItems = Stream.of(items).filter(item -> isMoreCategory(item)).toList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //用于还原
        savedMoreItems = cloneList(moreItems);


        homeAdapter = new AllGridAdapter(this);
        moreAdapter = new AllGridAdapter(this);

        initXRv(mRvHome, homeAdapter, homeItems);
        initXRv(mRvMore, moreAdapter, moreItems);

        // Must run after initXRv, because sortMoreData reorders moreAdapter's data, which initXRv
        // sets.
        sortMoreData();

        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(homeAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);

        // Starts detached, so the home grid takes no touch gestures until onEdit(true) attaches
        // it.
        itemTouchHelper.attachToRecyclerView(null);
        homeAdapter.setItemTouchHelper(itemTouchHelper);

        mCancel.setText(EbkSharkHelper.getNativeString("key.ebk.native.gridEdit.cancelEdit", "取消"));
        mCancel.setOnClickListener(this::onCancelEdit);

        mDone.setText(EbkSharkHelper.getNativeString("key.ebk.native.gridEdit.finishEdit", "完成"));
        mDone.setOnClickListener(this::onFinishEdit);

        //显示新tab引导
        GetEbkResourceRequestType getEbkResourceRequestType = new GetEbkResourceRequestType();
        getEbkResourceRequestType.pageid = "10650086429";
        // Asks for banner resources for this page. With at least one resource, the tips bar shows
        // the first resource's title and a back link; with none, it is hidden.
        EbkSender.getEbkResourceYellowBar(getApplicationContext(), getEbkResourceRequestType, new EbkSenderCallback<GetEbkResourceYellowBarResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull GetEbkResourceYellowBarResponseType response) {
                AppMethodBeat.i(3165);
                List<EbkResourceYellowBar> resources = response.resources;
                if (resources == null || resources.size() == 0) {
                    ViewUtils.setVisibility(clNewTabTips, View.GONE);
                } else {
                    ViewUtils.setVisibility(clNewTabTips, View.VISIBLE);
                    tvNewTabTips.setText(response.resources.get(0).title);
                    tvBackToView.setText(EbkSharkHelper.getNativeString("key.ebk.native.gridEdit.backToHome", "返回查看"));
                    tvBackToView.setOnClickListener(this::onBackToViewClick);
                }
                AppMethodBeat.o(3165);
                return false;
            }

            // In edit mode this only clears the edit flag, without restoring snapshots or posting
            // an event. Outside edit mode it posts EbkOnRefreshCardsEvent. Either way the activity
            // then finishes.
            private void onBackToViewClick(View view) {
                if (MainHelper.getInstance().isToDoEnabled()) {
                    MainHelper.getInstance().setToDoEnabled(false);
                } else {
                    EbkEventBus.post(new EbkOnRefreshCardsEvent());
                }
                AllGridActivity.this.finish();
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                return true;
            }
        });

        //点击事件分发
        homeAdapter.setOnRecyclerViewItemClickListener(this::onHomeItemClick);
        //点击事件分发
        moreAdapter.setOnRecyclerViewItemClickListener(this::onMoreItemClick);

        AppMethodBeat.o(3236);
    }

    /**
     * Discards edits by replacing both lists with fresh clones of the snapshots, so that further
     * edits don't touch the snapshots. It then rebinds the adapters and re-sorts more;
     * onEdit(false) appends the edit tile back, because the snapshot has none.
     */
    private void onCancelEdit(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8339, new Class[]{View.class}).isSupported) {
            return;
        }
        homeItems = cloneList(savedHomeItems);
        moreItems = cloneList(savedMoreItems);

        homeAdapter.setData(homeItems);
        moreAdapter.setData(moreItems);

        homeAdapter.notifyDataSetChanged();
        sortMoreData();
        onEdit(false);
        EbkAppGlobal.homeUbtClickNew("M_Edit_Cancle");
    }


    /**
     * Sends only the category-1 home items, as key and category pairs, in their current display
     * order; category-0 items are left out. Edit mode ends only when AllGridActivity$1.onSuccess
     * calls onEdit(false).
     */
    private void onFinishEdit(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8337, new Class[]{View.class}).isSupported) {
            return;
        }
        SetAppGridRequestType requestType = new SetAppGridRequestType();
        requestType.grid = Stream
                .of((List<IndexTabItem>) homeAdapter.getData())
                .filter(item -> isAddedCategory(item))
                .map(item -> toAppGridDto(item))
                .toList();
        EbkSender.setAppGrid(getApplicationContext(), requestType, new AllGridActivity$1(this));
        EbkAppGlobal.homeUbtClickNew("M_Edit_Finish");
    }


    /**
     * In edit mode, only category-1 items react to a tap. Such an item becomes category 2 and is
     * appended to the more list, and the sort then places it by click time; category-0 items stay
     * put. Outside edit mode, the edit tile enters edit mode and any other item opens its tab.
     */
    private void onHomeItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 8336,
                new Class[]{View.class, int.class}).isSupported) {
            return;
        }
        IndexTabItem item = (IndexTabItem) homeAdapter.getData().get(position);
        if (MainHelper.getInstance().isToDoEnabled()) {//编辑模式中，点击移除
            if (item.category == 1) {
                item.category = 2;
                homeAdapter.getData().remove(position);
                moreAdapter.getData().add(item);
                homeAdapter.notifyDataSetChanged();
                sortMoreData();
                EbkAppGlobal.homeUbtClickNew("M_Edit_Delete");
            }
        } else {//非编辑状态，打开功能
            if (item.key == "key_grid_edit") {
                onEdit(true);
                EbkAppGlobal.homeUbtClickNew("M_Edit");
            } else {
                MainHelper.getInstance().openIndexTab(AllGridActivity.this, item);
            }
        }
    }

    /**
     * While editing, the home data holds no edit tile, so up to MAX_GRID_NUM real items fit. With
     * 13 items, the tapped item is appended as category 1; with 14, a limit toast appears and
     * nothing moves.
     */
    private void onMoreItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 8335,
                new Class[]{View.class, int.class}).isSupported) {
            return;
        }
        IndexTabItem item = (IndexTabItem) moreAdapter.getData().get(position);
        if (MainHelper.getInstance().isToDoEnabled()) {//编辑模式中，点击添加
            if (homeAdapter.getData().size() < MAX_GRID_NUM) {
                item.category = 1;
                homeAdapter.getData().add(item);
                moreAdapter.getData().remove(position);
                homeAdapter.notifyDataSetChanged();
                sortMoreData();
                EbkAppGlobal.homeUbtClickNew("M_Edit_Add");
            } else {
                ToastUtils.show(this, "已达添加数量上限");
            }
        } else { //非编辑状态，打开功能
            MainHelper.getInstance().openIndexTab(AllGridActivity.this, item);
        }
    }


    /**
     * The home-grid capacity, checked only when adding from the more list in edit mode.
     */
    public static final int MAX_GRID_NUM = 14;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sorts newest first. For times 500 and 200 it returns -1, so the 500 item comes first. Equal
     * times return 0 and keep their order under the stable Collections.sort.
     */
    private static int compareByLastClickTime(IndexTabItem tv1, IndexTabItem tv2) {
        long time1 = tv1.lastClickTime;
        long time2 = tv2.lastClickTime;

        if (time1 < time2) {
            return 1;
        } else if (time1 > time2) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Category 0 or 1 belongs to the home grid, but only category 1 can be moved out, and only
     * category 1 is sent on save.
     */
    private static boolean isHomeCategory(IndexTabItem item) {
        return item.category == 0 || item.category == 1;
    }

    private static boolean isMoreCategory(IndexTabItem item) {
        return item.category == 2;
    }

    private static boolean isAddedCategory(IndexTabItem item) {
        return item.category == 1;
    }

    /**
     * Copies only key and category, the two fields that setAppGrid receives for each item.
     */
    private static AppGridDto toAppGridDto(IndexTabItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 8338,
                new Class[]{IndexTabItem.class});
        if (result.isSupported) {
            return (AppGridDto) result.result;
        }
        AppGridDto appGridDto = new AppGridDto();
        appGridDto.key = item.key;
        appGridDto.category = item.category;
        return appGridDto;
    }

    private static IndexTabItem cloneItem(IndexTabItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 8334,
                new Class[]{IndexTabItem.class});
        if (result.isSupported) {
            return (IndexTabItem) result.result;
        }
        return item.cloneItem();
    }

    /**
     * Builds a new list holding cloneItem copies of each item in order. The handlers change
     * category and lastClickTime on items in place, which is why snapshots are taken as copies.
     */
    public List<IndexTabItem> cloneList(List<IndexTabItem> src) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 8332,
                new Class[]{List.class});
        if (result.isSupported) {
            return (List<IndexTabItem>) result.result;
        }
        AppMethodBeat.i(3279);
        List<IndexTabItem> dst = Stream
                .of(src)
                .map(item -> cloneItem(item))
                .toList();
        AppMethodBeat.o(3279);
        return dst;
    }

    /**
     * Sets up a non-refreshing five-column grid with loading-more and nested scrolling turned off,
     * and gives the adapter its data. The adapter must have that data before sortMoreData or the
     * click handlers read it.
     */
    public void initXRv(XRecyclerView xRecyclerView, AllGridAdapter gridAdapter, List<IndexTabItem> items) {
        if (PatchProxy.proxy(new Object[]{xRecyclerView, gridAdapter, items}, this, changeQuickRedirect, false, 8329,
                new Class[]{XRecyclerView.class, AllGridAdapter.class, List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3244);
        xRecyclerView.setLayoutManager(new UnScrollGridLayoutManager(this, 5));
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setNestedScrollingEnabled(false);
        gridAdapter.setData(items);
        xRecyclerView.setAdapter(gridAdapter);
        AppMethodBeat.o(3244);
    }


    /**
     * While editing, back only leaves edit mode: the current arrangement stays on screen and is
     * not sent. Otherwise back posts the card-refresh event and closes.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8327, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3201);
        if (MainHelper.getInstance().isToDoEnabled()) {
            onEdit(false);
        } else {
            EbkEventBus.post(new EbkOnRefreshCardsEvent());
            finish();
        }
        AppMethodBeat.o(3201);
    }

    /**
     * Sets the top padding to a fixed 32 dp when the status bar measures 0 dp. Otherwise it uses 8
     * dp plus the bar height in pixels; at density 3 with a 72 px bar, that is 24 + 72 = 96 px.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8325, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3180);
        super.onCreate(savedInstanceState);
        if (HUIDisplayHelper.pxToDp(StatusBarUtils.getStatusBarHeight(this)) == 0) {
            mRoot.setPadding(0, HUIDisplayHelper.dpToPx(32), 0, 0);
        } else {
            mRoot.setPadding(0, HUIDisplayHelper.dpToPx(8) + StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        }
        // Doesn't check the edit flag; onEdit hides this button while editing.
        mBack.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8340, new Class[]{View.class}).isSupported) {
                return;
            }
            EbkEventBus.post(new EbkOnRefreshCardsEvent());
            finish();
        });
        CtripStatusBarUtil.setStatusBarLightMode(this, true);

        EBKTrace.tracePageLoad(getClass());
        AppMethodBeat.o(3180);
    }

    /**
     * The MainHelper flag set here is what the click handlers, onBackPressed and the banner link
     * read. Entering edit mode removes the home data's last element, which must be the edit tile;
     * leaving appends a new tile. Calls must therefore alternate between true and false, or the
     * tile is lost or duplicated.
     */
    public void onEdit(boolean edit) {
        if (PatchProxy.proxy(new Object[]{new Byte(edit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8330,
                new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3262);
        //记录当前是否是编辑模式
        MainHelper.getInstance().setToDoEnabled(edit);
        if (edit) {
            mBack.setVisibility(View.GONE);
            mCancel.setVisibility(View.VISIBLE);
            mTitle.setText(EbkSharkHelper.getNativeString("key.ebk.native.gridEdit.editHomeGrid", "编辑首页应用"));
            mDone.setVisibility(View.VISIBLE);
            mTips.setVisibility(View.VISIBLE);
            homeAdapter.getData().remove(homeAdapter.getData().size() - 1);
            homeAdapter.notifyDataSetChanged();
            sortMoreData();
            itemTouchHelper.attachToRecyclerView(mRvHome);
        } else {
            mBack.setVisibility(View.VISIBLE);
            mCancel.setVisibility(View.GONE);
            mTitle.setText(EbkSharkHelper.getNativeString("key.ebk.native.gridEdit.homeGrid", "首页应用"));
            mDone.setVisibility(View.INVISIBLE);
            mTips.setVisibility(View.GONE);

            homeAdapter.getData().add(creatEditGrid());
            homeAdapter.notifyDataSetChanged();
            sortMoreData();
            itemTouchHelper.attachToRecyclerView(null);
        }
        AppMethodBeat.o(3262);
    }

    /**
     * Builds the manage tile, whose key onHomeItemClick tests to enter edit mode. The tile is
     * absent from the home data while editing, so a save never sends it.
     */
    public IndexTabItem creatEditGrid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8331, new Class[0]);
        if (result.isSupported) {
            return (IndexTabItem) result.result;
        }
        AppMethodBeat.i(3272);
        IndexTabItem item = new IndexTabItem();
        item.key = "key_grid_edit";
        item.name = EbkSharkHelper.getNativeString("key.ebk.native.gridEdit.manageGrid", "管理");
        item.iconUrl = "https://static.example/ebk/img/edit_grid.png";
        AppMethodBeat.o(3272);
        return item;
    }

    /**
     * Re-sorts on return, so any click times stored under "grid_click_time" since the last sort
     * take effect.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8326, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3188);
        super.onResume();
        sortMoreData();
        AppMethodBeat.o(3188);
    }

    /**
     * Each stored entry maps an item key to a click-time string. The matching more item gets the
     * parsed value, while items with no entry keep their current lastClickTime. The list is then
     * sorted newest first and redrawn.
     */
    public void sortMoreData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8333, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3293);
        HashMap<String, String> clickTimeLabel = Storage.getAppHashMap("grid_click_time");
        // For each stored key, only the first more item with that key is updated, because of the
        // break.
        for (String key : clickTimeLabel.keySet()) {
            for (IndexTabItem indexTabItem : (List<IndexTabItem>) moreAdapter.getData()) {
                if (key.equals(indexTabItem.key)) {
                    indexTabItem.lastClickTime = Long.valueOf(clickTimeLabel.get(key));
                    break;
                }
            }
        }
        Collections.sort((List<IndexTabItem>) moreAdapter.getData(), (a, b) -> {
            return compareByLastClickTime(a, b);
        });
        moreAdapter.notifyDataSetChanged();
        AppMethodBeat.o(3293);
    }
}
