/*
 * Shows the hotel's room types as an expandable list of groups with checkable rooms, and returns
 * the rooms the user checked to the caller as JSON. initPrepare copies the expandable-group limit
 * and a JSON list of preselected rooms from the intent extras into the view model, and onCreate
 * starts the first load. loadService requests the room types and stores the response, then
 * updateListData rebuilds the groups and marks rooms checked that were preselected or were checked
 * before the reload. onLoadFinished then refreshes the list, the "choose all" header and the Done
 * button. The header, the Done button and the submitted result all read the adapter's checked
 * entities.
 */
package com.ctrip.minotro.aphone.ui.room.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.Hotel.MinoTro.sender.model.response.GetHotelRoomTypesResponseType;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkEventThread;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.collection.CollectionUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.EbkExpandableListView;
import com.annimon.stream.Stream;
import com.ctrip.minotro.common.model.view.RoomTypeSelectViewModel;
import com.ctrip.minotro.common.model.view.bean.HotelRoomTypesGroupBean;
import com.minotro.common.widget.EBKTitleBarView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.ui.myxlistview.libraries.IRListViewListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@EbkAddTitleBar
@EbkUseRxBus
@EbkContentViewRes(R.layout.ebk_common_elistview_layout)
public class RoomTypeSelectActivity extends EbkBaseActivity<RoomTypeSelectViewModel> {
    /**
     * PatchProxy.proxy reads this at the start of every method. When it reports isSupported, the
     * method returns at once, or returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initViews. Several callbacks check it for null before use, so they do nothing
     * harmful if they run before it exists.
     */
    private RoomTypeSelectListAdapter adapter;
    /**
     * Check mark in the "choose all" header. Its visibility (0 visible, 4 invisible) doubles as
     * the choose-all state, and onCheckAllClicked reads it back.
     */
    private ImageView checkImageView;

    /**
     * Assigned by RoomTypeSelectActivity_ViewBinding and set back to null when unbind runs.
     */
    @BindView(R.id.elist_view)
    EbkExpandableListView mListView;

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13040, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViews();
        // The header reuses the row layout of a single room. The list is passed as parent only for
        // layout params; attachToRoot is false because the header is attached through
        // setExtendHeaderView.
        View extendH = LayoutInflater.from(getApplicationContext()).inflate(R.layout.room_type_check, this.mListView, false);
        this.checkImageView = (ImageView) extendH.findViewById(R.id.checkImg);
        // INVISIBLE (4) rather than GONE keeps the check mark's space, so the label does not shift
        // when it is toggled.
        ViewUtils.setVisibility(this.checkImageView, 4);
        ViewUtils.setVisibility(extendH.findViewById(R.id.tagIconView), 8);
        ViewUtils.setText((TextView) extendH.findViewById(R.id.nameTv), R.string.choose_all);
        extendH.setOnClickListener(view -> onCheckAllClicked(view));
        // maxExpandableCount is filled by initPrepare from the "Extra_Key" extra, so that value
        // must be set before this runs.
        RoomTypeSelectListAdapter roomTypeSelectListAdapter = new RoomTypeSelectListAdapter(getActivity(), this.mListView, ((RoomTypeSelectViewModel) getData()).maxExpandableCount);
        this.adapter = roomTypeSelectListAdapter;
        this.mListView.setExtendHeaderView(extendH);
        // Stays hidden until onLoadFinished sees that the adapter holds data.
        this.mListView.setExtendHeaderViewVisibility(false);
        this.mListView.setDropdownReboundEnable(false);
        this.mListView.setPullRefreshEnable(true);
        this.mListView.setAdapter(roomTypeSelectListAdapter);
    }

    /**
     * Example: super returns true and nextPage is false, so the result is true. Super returns
     * true, nextPage is true and the adapter is empty, so the result is false. Whenever super
     * returns false, the result is false.
     */
    @Override
    public boolean checkLoadingStatus(boolean nextPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(nextPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13043, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (super.checkLoadingStatus(nextPage)) {
            if (!nextPage) {
                return true;
            }
            // when loading more, the list must already hold data
            if (this.adapter != null && !this.adapter.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ensures a view model exists, then reads the inputs from the intent. A missing "Extra_Key"
     * keeps the model's current maxExpandableCount.
     */
    @Override
    public void initPrepare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13039, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initPrepare();
        if (isEmptyData()) {
            setData(new RoomTypeSelectViewModel());
        }
        ((RoomTypeSelectViewModel) getData()).maxExpandableCount = getExtras().getInt("Extra_Key", ((RoomTypeSelectViewModel) getData()).maxExpandableCount);
        try {
            ((RoomTypeSelectViewModel) getData()).chooseDataForInitValue.clear();
            List<HotelRoomTypesEntity> list = (List) new Gson().fromJson(getExtras().getString("Extra_Data"), new TypeToken<List<HotelRoomTypesEntity>>() {
            }.getType());
            // Gson returns null when the "Extra_Data" extra is absent, so no preselection applies.
            if (list == null || list.isEmpty()) {
                return;
            }
            ((RoomTypeSelectViewModel) getData()).chooseDataForInitValue.addAll(list);
        } catch (Exception e) {
            // A parse failure is only logged, and the screen opens with nothing preselected.
            Logger.d(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13037, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (getTitleBar() != null) {
            // The adapter may not hold data yet, so the Done button starts disabled until
            // something is checked.
            updateDoneButtonEnabled();
            getTitleBar().setMenuText(R.string.done);
        }
        String actTitle = getExtras().getString("Title");
        // A blank or missing "Title" extra keeps the default title.
        if (!StringUtils.isNullOrWhiteSpace(actTitle)) {
            setTitle(actTitle);
        }
        // The first load is a fresh load (isLoadMore false), not a next page.
        loadServiceFlow(false);
    }

    /**
     * Enables the menu text (Done) only when at least one entity is checked. A null adapter counts
     * as nothing checked.
     */
    private void updateDoneButtonEnabled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13038, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EBKTitleBarView titleBar = getTitleBar();
        if (titleBar == null) {
            return;
        }
        List<HotelRoomTypesEntity> checkedHotelRoomTypes = this.adapter != null ? this.adapter.getCheckedEntities() : new ArrayList<>();
        ViewUtils.setEnabled(titleBar.getMenuTextView(), (checkedHotelRoomTypes == null || checkedHotelRoomTypes.isEmpty()) ? false : true);
    }

    /**
     * Toggles the header's check mark and applies the new state to every item. Example: the mark
     * is visible (0), becomes invisible (4), and setAllChecked(false) runs.
     */
    private void onCheckAllClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13048, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.checkImageView.setVisibility(this.checkImageView.getVisibility() == 0 ? 4 : 0);
        this.adapter.setAllChecked(this.checkImageView.getVisibility() == 0);
        this.adapter.notifyDataSetChanged();
        updateDoneButtonEnabled();
    }

    /**
     * Arrives from the bus (code 80) on the main thread and is also called directly after each
     * reload. With true, the mark is shown only when the adapter reports that everything is
     * checked. With false or null it is hidden. The Done state is re-evaluated either way.
     */
    @EbkSubscribe(code = 80, tagClass = true, thread = EbkEventThread.MAIN_THREAD)
    public void updateCheckChooseAll(Boolean isCheckAll) {
        if (PatchProxy.proxy(new Object[]{isCheckAll}, this, changeQuickRedirect, false, 13042, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isCheckAll != null && isCheckAll.booleanValue() && this.adapter != null) {
            ViewUtils.setVisibility(this.checkImageView, !this.adapter.isAllChecked() ? 4 : 0);
        } else {
            ViewUtils.setVisibility(this.checkImageView, 4);
        }
        updateDoneButtonEnabled();
    }

    @Override
    public void registerListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13041, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.registerListener();
        if (getTitleBar() != null) {
            // Done finishes the screen with the current selection.
            ViewUtils.setOnClickListener(getTitleBar().getMenuTextView(), view -> submitSelection(view));
        }
        this.mListView.setRListViewListener(new IRListViewListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13050, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Pull-to-refresh reloads from the first page. onLoadMore is left empty because
                // onScroll below triggers next-page loads.
                RoomTypeSelectActivity.this.loadServiceFlow(false);
            }

            @Override
            public void onLoadMore() {
            }
        });
        this.mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // load more once the last item becomes visible
                if (!PatchProxy.proxy(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 13051, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    // This runs on every scroll callback while the last position is visible, so it
                    // can fire several times in a row.
                    RoomTypeSelectActivity.this.loadServiceFlow(true);
                }
            }
        });
    }

    /**
     * Returns RESULT_OK (-1) with the checked entities under "Extra_Data", the same key and
     * element type that initPrepare parses. The caller can therefore pass the result back in to
     * preselect rooms.
     */
    private void submitSelection(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13047, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        List<HotelRoomTypesEntity> checkedHotelRoomTypes = this.adapter != null ? this.adapter.getCheckedEntities() : new ArrayList<>();
        Intent intent = new Intent();
        intent.putExtra("Extra_Data", JSONUtils.toJson(checkedHotelRoomTypes));
        setResult(-1, intent);
        finish();
    }

    public void updateListData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A single-value Observable subscribed on the io scheduler and observed on the main
        // thread. onNext and onComplete therefore run on the main thread, where the adapter and
        // views are touched.
        Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private void updateEntityChecked(List list, HotelRoomTypesGroupBean bean, HotelRoomTypesEntity entity) {
                if (PatchProxy.proxy(new Object[]{list, bean, entity}, this, changeQuickRedirect, false, 13060, new Class[]{List.class, HotelRoomTypesGroupBean.class, HotelRoomTypesEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An entity is checked if it was passed in at start and not yet applied, or was
                // checked before this reload. Lookup relies on HotelRoomTypesEntity equality.
                entity.isChecked = ((RoomTypeSelectViewModel) RoomTypeSelectActivity.this.getData()).chooseDataForInitValue.remove(entity);
                // list holds the entities checked before this reload. Example: room A is
                // preselected. On the first load, remove finds A, so A is checked and is consumed
                // from the preselection. On a refresh A is no longer in the preselection, but it
                // is in list, so it stays checked.
                if (!entity.isChecked && list != null && !list.isEmpty() && list.contains(entity)) {
                    entity.isChecked = true;
                }
                // a single unchecked room unchecks its group
                if (!entity.isChecked) {
                    bean.isChecked = false;
                }
            }

            // The group starts checked, and any evaluated child that ends up unchecked clears it.
            // Example: children A (checked) and B (unchecked) leave the group unchecked. Null
            // children and children with roomID 0 are skipped, so their isChecked is left as it
            // was and does not affect the group. A group made up only of such children stays
            // checked.
            private HotelRoomTypesGroupBean updateGroupChecked(List list, HotelRoomTypesGroupBean bean) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{list, bean}, this, changeQuickRedirect, false, 13059, new Class[]{List.class, HotelRoomTypesGroupBean.class}, HotelRoomTypesGroupBean.class);
                if (result.isSupported) {
                    return (HotelRoomTypesGroupBean) result.result;
                }
                bean.isChecked = true;
                Stream.of(bean.getChildren()).filter(entity -> entity != null && entity.roomID != 0L).forEach(entity -> updateEntityChecked(list, bean, entity));
                return bean;
            }

            // Does nothing once the activity is finishing or destroyed.
            public void updateAdapter(Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 13055, new Class[]{Integer.class}, Void.TYPE).isSupported || RoomTypeSelectActivity.this.isFinishingOrDestroyed()) {
                    return;
                }
                // Must be captured before setData replaces the data, because the previous checked
                // state is read from the current adapter contents.
                List entities = RoomTypeSelectActivity.this.adapter != null ? RoomTypeSelectActivity.this.adapter.getCheckedEntities() : null;
                // Null groups, and groups with no non-null children, are dropped before the
                // checked state is applied.
                RoomTypeSelectActivity.this.adapter.setData(Stream.of(CollectionUtils.cleanNull4List(((RoomTypeSelectViewModel) RoomTypeSelectActivity.this.getData()).getHotelRoomTypesGroup())).filter(bean -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, null, changeQuickRedirect, true, 13061, new Class[]{HotelRoomTypesGroupBean.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    return bean != null && !CollectionUtils.cleanNull4List(bean.getChildren()).isEmpty();
                }).map(bean -> updateGroupChecked(entities, bean)).toList());
            }

            @Override
            public void onError(Throwable t) {
                if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 13056, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An error still ends the loading state and refreshes the header, the same way
                // completion does.
                onComplete();
            }

            @Override
            public void onNext(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 13058, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateAdapter((Integer) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13057, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Skipped when the activity is going away, so no views are touched after it
                // closes.
                if (RoomTypeSelectActivity.this.isFinishingOrDestroyed()) {
                    return;
                }
                RoomTypeSelectActivity.this.updateCheckChooseAll(true);
                RoomTypeSelectActivity.this.onLoadFinished();
            }
        });
    }

    @Override
    public void loadService(boolean isLoadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13044, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.loadService(isLoadMore);
        // Shows the loading views. onLoadFinished hides them on success (through updateListData)
        // and on failure.
        setLoadingContentViewsVisibility(true);
        EbkSender.INSTANCE.getHotelRoomTypes(getApplicationContext(), ((RoomTypeSelectViewModel) getData()).req, new EbkSenderCallback<GetHotelRoomTypesResponseType>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(Context ctx, @NonNull GetHotelRoomTypesResponseType rsp) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, rsp}, this, changeQuickRedirect, false, 13052, new Class[]{Context.class, GetHotelRoomTypesResponseType.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A response that arrives after the screen closes is dropped without touching the
                // model or views.
                if (RoomTypeSelectActivity.this.isFinishingOrDestroyed()) {
                    return false;
                }
                ((RoomTypeSelectViewModel) RoomTypeSelectActivity.this.getData()).rsp = rsp;
                RoomTypeSelectActivity.this.updateListData();
                return false;
            }

            @Override
            public boolean onFail(Context ctx, RetApiException exp) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, exp}, this, changeQuickRedirect, false, 13053, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Loading is ended before the inherited failure handling runs, so the list stops
                // refreshing even when the request fails.
                RoomTypeSelectActivity.this.onLoadFinished();
                return super.onFail(ctx, exp);
            }
        });
    }

    /**
     * Ends a load cycle, in this order: hide the loading views, clear the model's loading flag,
     * re-evaluate Done, then refresh the list.
     */
    private void onLoadFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishingOrDestroyed()) {
            return;
        }
        setLoadingContentViewsVisibility(false);
        getData().setLoadingStatus(false);
        updateDoneButtonEnabled();
        if (this.mListView != null && this.adapter != null) {
            // The "choose all" header appears only when there are rooms to choose.
            this.mListView.setExtendHeaderViewVisibility(!this.adapter.isEmpty());
            this.mListView.completeRefresh(false);
            // Expands the first group after each load.
            this.mListView.expandGroup(0);
            this.adapter.notifyDataSetChanged();
        }
    }
}
