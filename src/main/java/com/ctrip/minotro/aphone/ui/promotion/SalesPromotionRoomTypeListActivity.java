/*
 * Lets the user pick room types for a sales promotion from groups in an expandable list and
 * returns the picked rooms to the calling screen. Rooms chosen earlier arrive as a JSON list in
 * the Extra_Data extra, and initPrepare parses them. loadService then fetches the groups, and
 * updateListData marks which children and groups start checked before handing them to the adapter.
 * A choose-all header sets the state of all children through adapter.setAllChecked, and a bus
 * event keeps the header's mark in step with the adapter. The Done menu returns the checked
 * children as JSON with RESULT_OK.
 */
package com.ctrip.minotro.aphone.ui.promotion;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkEventThread;
import com.android.common.utils.JSONUtils;
import com.android.common.widget.EbkExpandableListView;
import com.annimon.stream.Stream;
import com.ctrip.minotro.common.api.loader.GetPromotionRoomsLoader;
import com.ctrip.minotro.common.api.loader.LoaderCallback;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.GetPromotionRoomsResult;
import com.ctrip.minotro.common.model.PromotionRooms;
import com.ctrip.minotro.common.model.SalesPromotionRoom;
import com.ctrip.minotro.common.model.view.ViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import common.android.ui.myxlistview.libraries.RListViewListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@EbkUseRxBus
@EbkAddTitleBar
@EbkContentViewRes(R.layout.ebk_common_elistview_layout)
public class SalesPromotionRoomTypeListActivity extends EbkBaseActivity<ViewModel> {
    @BindView(R.id.elist_view)
    EbkExpandableListView listView;
    private SalesPromotionRoomTypeListAdapter adapter;
    private ImageView checkImg;
    /**
     * Rooms chosen before this screen opened; showRooms presets a child as checked when this list
     * contains it, so matching relies on SalesPromotionRoom equality.
     */
    private final List<SalesPromotionRoom> chooseDataForInitValue = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setMenuText(R.string.done_CN);
        getTitleBar().getMenuTextView().setOnClickListener(v -> {
            // Only checked children are returned, serialized to JSON under the same Extra_Data key
            // the screen was opened with.
            List<SalesPromotionRoom> data = adapter.getCheckedChildren();
            Intent intent = new Intent();
            intent.putExtra("Extra_Data", JSONUtils.toJson(data));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadServiceFlow(false);
    }

    @Override
    public void initPrepare() {
        super.initPrepare();
        // A missing extra gives null, for which Gson returns null, so nothing is preselected.
        final String data = getExtras().getString("Extra_Data");
        chooseDataForInitValue.clear();
        try {
            // The anonymous TypeToken subclass keeps the List element type, so Gson builds
            // SalesPromotionRoom objects.
            Type listType = new TypeToken<List<SalesPromotionRoom>>(){}.getType();
            List<SalesPromotionRoom> uncheckedItems = new Gson().fromJson(data, listType);
            if(uncheckedItems != null && !uncheckedItems.isEmpty()) {
                chooseDataForInitValue.addAll(uncheckedItems);
            }
        } catch (Exception e) {
            // Malformed JSON is only logged, leaving the preselection empty.
            Logger.d(e);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new SalesPromotionRoomTypeListAdapter(getApplicationContext(), listView, (v, gp) -> {
            boolean isExpanded = listView.isGroupExpanded(gp);
            if(isExpanded) {
                listView.collapseGroup(gp);
            } else {
                adapter.getGroup(gp).isExpanded = false;
                listView.expandGroup(gp, true);
            }
        });
        View checkLayout = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.sales_promotion_room_type_check, listView, false);
        checkImg = (ImageView) checkLayout.findViewById(R.id.checkImg);
        TextView nameTv = (TextView) checkLayout.findViewById(R.id.nameTv);
        nameTv.setText(R.string.choose_all_CN);
        checkLayout.findViewById(R.id.tagIconView).setVisibility(View.GONE);
        // The choose-all mark starts unchecked; INVISIBLE keeps its space in the row.
        checkImg.setVisibility(View.INVISIBLE);
        checkLayout.setOnClickListener(v -> {
            // The mark's visibility is the choose-all state: a tap flips it and then passes the
            // new state to setAllChecked.
            checkImg.setVisibility(checkImg.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            adapter.setAllChecked(checkImg.getVisibility() == View.VISIBLE);
            adapter.notifyDataSetChanged();
        });
        listView.setExtendHeaderView(checkLayout);
        // Hidden until onComplete finds at least one group in the adapter.
        listView.setExtendHeaderViewVisibility(false);

        listView.setAdapter(adapter);
        listView.setRListViewListener(new RListViewListener() {
            @Override
            public void onRefresh() {
                loadServiceFlow(false);
            }

            // Only pull-to-refresh reloads; load-more is a no-op here.
            @Override
            public void onLoadMore() {}
        });
    }

    @EbkSubscribe(code = 80, thread = EbkEventThread.MAIN_THREAD, tagClass = true)
    public void updateCheckChooseAll(Boolean isUpdateView) {
        // Events arriving before initViews has created the header are ignored.
        if(checkImg == null) {
            return;
        }
        // A true payload syncs the mark with adapter.isAllChecked(); false or null clears it.
        if(isUpdateView != null && isUpdateView && adapter != null) {
            checkImg.setVisibility(adapter.isAllChecked() ? View.VISIBLE : View.INVISIBLE);
        } else {
            checkImg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void registerListener() {
        super.registerListener();
    }

    @Override
    public void loadService(boolean isLoadMore) {
        super.loadService(isLoadMore);
        // The loading status is cleared in fail, or in updateListData's onComplete on success.
        getData().setLoadingStatus(true);
        new GetPromotionRoomsLoader(this, new LoaderCallback() {
            @Override
            public boolean success(ApiResult result) {
                return handleRoomsResult((GetPromotionRoomsResult) result);
            }

            public boolean handleRoomsResult(GetPromotionRoomsResult r) {
                if(!isFinishing()) {
                    updateListData(r.getData());
                }
                return false;
            }

            @Override
            public boolean fail(int code, String message) {
                // Once the screen is finishing, the loading status reset and the base failure
                // handling are skipped.
                if(isFinishing()) {
                    return false;
                }
                getData().setLoadingStatus(false);
                return super.fail(code, message);
            }
        }).execute();
    }

    public void updateListData(final List<PromotionRooms> roomList) {
        // observeOn moves every observer callback to the main thread, so the filtering in
        // showRooms and the adapter update run there; the emitted 1 only triggers the chain.
        Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer type) {
                showRooms(type);
            }

            @Override
            public void onError(Throwable e) {
                // Errors end the same way as completion, so the loading status and list refresh
                // are still settled.
                onComplete();
            }

            @Override
            public void onComplete() {
                if(isFinishing()) {
                    return;
                }
                updateCheckChooseAll(true);
                getData().setLoadingStatus(false);
                listView.setExtendHeaderViewVisibility(!adapter.isEmpty());
                adapter.notifyDataSetChanged();
                listView.completeRefresh(false);
                // The first group is opened after each load.
                listView.expandGroup(0);
            }

            public void showRooms(Integer type) {
                if(isFinishing()) {
                    return;
                }
                // Groups that are null or have no children are dropped.
                List<PromotionRooms> list = Stream.of(roomList).filter(r -> r != null)
                        .filter(r -> !r.getChildren().isEmpty()).map(r -> {
                            // A group starts checked and is unchecked by any non-null child
                            // missing from the preselection; with children A and B and only A
                            // chosen before, A is checked, B is not, and so the group is not. A
                            // group whose children are all null stays checked.
                            r.isChecked = true;
                            Stream.of(r.getChildren()).filter(i -> i != null).forEach(i -> {
                                i.isChecked = chooseDataForInitValue.contains(i);
                                if(!i.isChecked) {
                                    r.isChecked = false;
                                }
                            });
                            return r;
                        }).toList();
                adapter.setData(list);
            }
        });
    }
}
