/*
 * Shows a hotel order's accept screen and sends the acceptance to the server. newInstance puts the
 * order entity into the fragment arguments, onViewCreated copies it into the view model, and
 * refreshViews binds the header, remarks and user-rights sections before showing the root view. At
 * the same time a full-room calendar is fetched; the result enables the close-room toggle and
 * fills the date-grid adapter, which is only built once the toggle is on and the stay is longer
 * than one night. On accept, submitAccept reads the selected and visible state of the views to
 * build an OrderOperateRequest, and on success it notifies listeners and pops the activity.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.order.OrderActionType;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderProcessEnum;
import com.Hotel.MinoTro.sender.model.entity.order.OrderRightsVM;
import com.Hotel.MinoTro.sender.model.request.order.OrderOperateRequest;
import com.Hotel.MinoTro.sender.model.response.order.GetOrderFullRoomCalendarResponse;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.ClearAppCompatEditText;
import com.android.common.widget.EbkGridLayoutManager;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.model.event.EbkOrderEvent;
import com.ctrip.minotro.common.model.view.order.OrderDetailAcceptViewModel;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.crn.sender.EbkCRNCallbackHelper;
import com.minotro.common.widget.EbkDividerGridItemDecoration;

import common.android.sender.retrofit2.model.IRetResponse;

import java.io.Serializable;

@EbkContentViewRes(R.layout.order_fragment_process_accept)
public class EbkOrderProcessAcceptFragment extends EbkBaseFragment<OrderDetailAcceptViewModel> {
    /**
     * Bundle keys for the two edit fields; onSaveInstanceState writes them and onViewCreated reads
     * them back.
     */
    private static final String TAG_CONFIRM = "Fragment_ConfirmByEdit";
    private static final String TAG_BOOKING = "Fragment_BookingNumberEdit";

    /**
     * Stays null until setupAcceptAndCloseDate builds it. After onViewCreated the date view is
     * only visible once this adapter exists, so the visibility check in submitAccept guards its
     * use.
     */
    private EbkOrderFullRoomCalendarAdapter adapter;

    /**
     * The keys "formID" and "Extra_Data" must match the ones read in onViewCreated, and extraData
     * must be an OrderDetailEntity, because onViewCreated casts it to that type.
     */
    public static EbkOrderProcessAcceptFragment newInstance(long formID, Serializable extraData) {
        Bundle bundle = new Bundle();
        bundle.putLong("formID", formID);
        bundle.putSerializable("Extra_Data",extraData);
        EbkOrderProcessAcceptFragment fragment = new EbkOrderProcessAcceptFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.orderProcessHeaderInfo_view)
    EbkOrderProcessHeaderInfoFrameLayout headerInfoView;

    @BindView(R.id.remarksInfoContentView) ViewGroup remarksInfoContentView;

    @BindView(R.id.bedRemarksCellView) View bedRemarksCellView;
    @BindView(R.id.bedRemarksTv) AppCompatTextView bedRemarksTv;
    @BindView(R.id.commonRemarkCellView) LinearLayoutCompat commonRemarkCellView;
    @BindView(R.id.commonRemarkTv) AppCompatTextView commonRemarkTv;
    @BindView(R.id.customerRequirementsCellView) LinearLayoutCompat customerRequirementsCellView;
    @BindView(R.id.customerRequirementsTv) AppCompatTextView customerRequirementsTv;
    @BindView(R.id.specialRequirementsCellView) LinearLayoutCompat specialRequirementsCellView;
    @BindView(R.id.specialRequirementsTv) AppCompatTextView specialRequirementsTv;
    @BindView(R.id.meetRequirementsTv) TextView meetRequirementsTv;
    @BindView(R.id.tryMeetRequirementsTv) TextView tryMeetRequirementsTv;

    @BindView(R.id.userEquityPointsContainer) LinearLayout userEquityPointsContainer;
    @BindView(R.id.userEquityPointsTipsContainer) LinearLayout userEquityPointsTipsContainer;
    @BindView(R.id.userEquityAcceptContainer) LinearLayoutCompat userEquityAcceptContainer;
    @BindView(R.id.freeUpgradeContainer) LinearLayoutCompat freeUpgradeContainer;
    @BindView(R.id.freeUpgradeToggle) AppCompatImageView freeUpgradeToggle;
    @BindView(R.id.lateCheckOutContainer) LinearLayoutCompat lateCheckOutContainer;
    @BindView(R.id.lateCheckOutToggle) AppCompatImageView lateCheckOutToggle;
    @BindView(R.id.freeCancellation_tv) TextView freeCancellationTv;
    @BindView(R.id.freeBreakFast_tv) TextView freeBreakFastTv;
    @BindView(R.id.freeRoom_tv) TextView freeRoomTv;
    @BindView(R.id.placeHolderTv) TextView placeHolderTv;
    @BindView(R.id.acceptAndCloseToggleImg) AppCompatImageView acceptAndCloseToggleImg;
    @BindView(R.id.acceptAndCloseToggleHintTv) AppCompatTextView acceptAndCloseToggleHintTv;

    @BindView(R.id.acceptAndCloseDateView) ViewGroup acceptAndCloseDateView;
    @BindView(R.id.acceptAndCloseDateRView) RecyclerView acceptAndCloseDateRView;

    @BindView(R.id.orderProcessOneStayHintCellView) LinearLayoutCompat orderProcessOneStayHintCellView;
    @BindView(R.id.orderProcessOneStayHintTv) AppCompatTextView orderProcessOneStayHintTv;

    @BindView(R.id.confirmByCellView) LinearLayoutCompat confirmByCellView;
    @BindView(R.id.confirmByEdit) ClearAppCompatEditText confirmByEdit;
    @BindView(R.id.bookingNumberEdit) ClearAppCompatEditText bookingNumberEdit;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-blank text is saved, so a field that was blank or whitespace-only has no saved
        // entry and is not restored.
        if (outState != null) {
            if (!StringUtils.isNullOrWhiteSpace(confirmByEdit.getText())) {
                outState.putString(TAG_CONFIRM, StringUtils.changeNull(confirmByEdit.getText()).toString());
            }
            if (!StringUtils.isNullOrWhiteSpace(bookingNumberEdit.getText())) {
                outState.putString(TAG_BOOKING, StringUtils.changeNull(bookingNumberEdit.getText()).toString());
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root stays hidden until refreshViews has bound the order. If refreshViews returns
        // early, the screen stays blank.
        view.setVisibility(View.GONE);

        // formId falls back to 0 when the argument is absent, and that value is then used for both
        // the calendar request and the accept request.
        getData().formId = getArguments().getLong("formID", 0);
        getData().detail = (OrderDetailEntity) getArguments().getSerializable("Extra_Data");
        // rightsInfo is taken from the same entity as detail, so the rights section matches the
        // order being shown.
        getData().rightsInfo = ((OrderDetailEntity) getArguments().getSerializable("Extra_Data")).rightsInfo;
        // Only overseas hotels show the confirm-by field. The booking-number field is always
        // shown.
        confirmByCellView.setVisibility(getData().isOverseasHotel() ? View.VISIBLE : View.GONE);
        // Runs before binding so that the hint, the date grid and the toggle hint start consistent
        // with the toggle's initial selected state.
        updateAcceptAndCloseState();
        // Reads the base class's savedInstanceState field rather than the method parameter, and
        // each field is restored only if its key was written.
        if (this.savedInstanceState != null) {
            if (this.savedInstanceState.containsKey(TAG_BOOKING)) {
                bookingNumberEdit.setText(this.savedInstanceState.getString(TAG_BOOKING));
            }
            if (this.savedInstanceState.containsKey(TAG_CONFIRM)) {
                confirmByEdit.setText(this.savedInstanceState.getString(TAG_CONFIRM));
            }
        }

        refreshViews();
        // The calendar reply may arrive before or after the adapter exists. handleCalendarResponse
        // fills an existing adapter, and setupAcceptAndCloseDate fills a new one from the stored
        // fullRoomCalendars, so both orders end with the same grid.
        loadFullRoomCalendar();

        meetRequirementsTv.setOnClickListener(this::onMeetRequirementsClick);
        tryMeetRequirementsTv.setOnClickListener(this::onTryMeetRequirementsClick);
        acceptAndCloseToggleImg.setOnClickListener(this::onAcceptAndCloseToggleClick);
        freeUpgradeToggle.setOnClickListener(this::onFreeUpgradeToggleClick);
        lateCheckOutToggle.setOnClickListener(this::onLateCheckOutToggleClick);
        view.findViewById(R.id.acceptButton).setOnClickListener(this::onAcceptClick);
        view.findViewById(R.id.cancelButton).setOnClickListener(this::onCancelClick);
    }

    /**
     * Binds the header, then remarks, then rights, and only then makes the root visible, so a
     * partly bound screen is never shown.
     */
    private void refreshViews() {
        OrderDetailEntity orderDetailEntity = getData().detail;
        if (isDestroy() || getView() == null || getData() == null || orderDetailEntity == null) return;
        bindHeaderInfo();
        bindRemarksInfo();
        bindUserEquityPoints();
        ViewUtils.setVisibility(getView(), true);
    }

    private void bindRemarksInfo() {
        OrderDetailEntity orderDetailEntity = getData().detail;
        if (isDestroy() || getView() == null || getData() == null || orderDetailEntity == null) {
            // When the view is alive but there is no order data, the whole remarks block is hidden
            // instead of leaving stale cells.
            if (!isDestroy() && getView() != null && (getData() == null || orderDetailEntity == null)) {
                ViewUtils.setVisibility(remarksInfoContentView, false);
            }
            return;
        }
        ViewUtils.setText(bedRemarksTv, orderDetailEntity.bedRemarks);
        ViewUtils.setVisibility(bedRemarksCellView, !StringUtils.isNullOrWhiteSpace(orderDetailEntity.bedRemarks));

        // Overseas orders merge commonRemark and remarks into the single customer-requirements
        // cell. For example, "late arrival" and "quiet room" become "late arrival quiet room", and
        // a blank commonRemark leaves just the remarks.
        if (getData().isOverseasHotel()) {
            String temp = StringUtils.changeNullOrWhiteSpace(orderDetailEntity.commonRemark);
            String text = !StringUtils.isNullOrWhiteSpace(temp)
                    ? temp + " " + StringUtils.changeNullOrWhiteSpace(orderDetailEntity.remarks)
                    : StringUtils.changeNullOrWhiteSpace(orderDetailEntity.remarks);
            customerRequirementsTv.setText(text);
            ViewUtils.setVisibility(commonRemarkCellView, false);
            ViewUtils.setVisibility(specialRequirementsCellView, false);
            ViewUtils.setVisibility(customerRequirementsCellView, !StringUtils.isNullOrWhiteSpace(customerRequirementsTv.getText()));
        } else {
            commonRemarkTv.setText(orderDetailEntity.commonRemark);
            ViewUtils.setVisibility(commonRemarkCellView, !StringUtils.isNullOrWhiteSpace(commonRemarkTv.getText()));
            specialRequirementsTv.setText(orderDetailEntity.remarks);
            ViewUtils.setVisibility(customerRequirementsCellView, false);
            ViewUtils.setVisibility(specialRequirementsCellView, !StringUtils.isNullOrWhiteSpace(specialRequirementsTv.getText()));
        }

        // Counts every visible direct child of the container, not only the cells set above, and
        // hides the block when none is visible.
        long visibleCount = Stream.range(0, remarksInfoContentView.getChildCount())
                .map(this::getRemarkChildView)
                .filter(view -> view != null && view.getVisibility() == View.VISIBLE)
                .count();
        ViewUtils.setVisibility(remarksInfoContentView, visibleCount > 0);
    }

    /**
     * Stream.range yields boxed Integers, and these are unboxed here to look up each child by
     * position.
     */
    private View getRemarkChildView(Integer index) {
        return remarksInfoContentView.getChildAt(index);
    }

    private void bindHeaderInfo() {
        OrderDetailEntity orderDetailEntity = getData().detail;
        if (isDestroy() || getView() == null || getData() == null || orderDetailEntity == null) return;
        headerInfoView.bindData(getData().isChinese(), getData().detail);
    }

    private void bindUserEquityPoints() {
        // With no rights entries the whole rights block is hidden, whatever the switch says.
        if(getData().getRightsInfo().size()==0){
            ViewUtils.setVisibility(userEquityPointsContainer, false);
            return;
        }

        // The block shows only when the stored "isShowOrderDetail" switch exists and is true. A
        // missing switch counts as off.
        if(Storage.getEbkSwitch("isShowOrderDetail")==null||!(Boolean)Storage.getEbkSwitch("isShowOrderDetail")){
            ViewUtils.setVisibility(userEquityPointsContainer, false);
        }else {
            ViewUtils.setVisibility(userEquityPointsContainer, true);
            ViewUtils.setVisibility(userEquityAcceptContainer, getData().hasUserEquityAccept());

            // GONE drops the placeholder's space, while INVISIBLE keeps the space but draws
            // nothing.
            placeHolderTv.setVisibility(getData().hasAllUserEquitAccept() ? View.GONE : View.INVISIBLE);

            // Each code reveals its matching view. submitAccept sends these same codes back
            // depending on which views are visible, so the two lists must stay in step.
            if (getData().hasUserEquitySingle("2")) {
                ViewUtils.setVisibility(freeCancellationTv, true);
            }
            if (getData().hasUserEquitySingle("1")) {
                ViewUtils.setVisibility(freeBreakFastTv, true);
            }
            if (getData().hasUserEquitySingle("5")) {
                ViewUtils.setVisibility(freeRoomTv, true);
            }
            if (getData().hasUserEquitySingle("4")) {
                ViewUtils.setVisibility(freeUpgradeContainer, true);
                // The upgrade and late-checkout toggles start selected, so the user opts out by
                // tapping them.
                freeUpgradeToggle.setSelected(true);
            }
            if (getData().hasUserEquitySingle("3")) {
                ViewUtils.setVisibility(lateCheckOutContainer, true);
                lateCheckOutToggle.setSelected(true);
            }
        }
    }

    /**
     * Builds the accept request from the current view state. It stops with a toast and sends
     * nothing in two cases: a visible special-requirements cell with no choice made, or a shown
     * date grid with closable days where none is selected.
     */
    private void submitAccept() {
        OrderOperateRequest request = new OrderOperateRequest();
        request.formID = getData().formId;
        request.processType = OrderProcessEnum.Accept;
        request.getOrderConfirm().isAutoConfirm = getData().getDetail().isAutoConfirmed;
        request.getOrderConfirm().isLastOrder =  getData().getDetail().isLastOrderConfirm;
        request.getRefuseOrderDate().clear();
        request.getOrderConfirm().confirmor = StringUtils.changeNull(confirmByEdit.getText()).toString();
        request.getOrderConfirm().bookingno = StringUtils.changeNull(bookingNumberEdit.getText()).toString();
        request.getOrderConfirm().getOrderRightsInfo().clear();
        //region 特殊要求
        if (specialRequirementsCellView.getVisibility() == View.VISIBLE) {
            if (meetRequirementsTv.isSelected() || tryMeetRequirementsTv.isSelected()) {
                if (meetRequirementsTv.isSelected()) {
                    request.getOrderConfirm().newConfirmRemark = getString(R.string.orderProcess_SpecialRequest_0);
                    request.getOrderConfirm().specialRequest = 0;
                } else if (tryMeetRequirementsTv.isSelected()) {
                    request.getOrderConfirm().newConfirmRemark = getString(R.string.orderProcess_SpecialRequest_1);
                    request.getOrderConfirm().specialRequest = 1;
                }
            } else {
                ToastUtils.show(getContext(), R.string.orderProcess_SpecialRequirementsNotSelected);
                return;
            }
        }
        //endregion

        //region 是否一键打烊，选择日期
        if (acceptAndCloseToggleImg.isSelected()) {
            if (acceptAndCloseDateView.getVisibility() == View.VISIBLE && !adapter.getClosableItems().isEmpty()) {
                if (!adapter.selectedIndexes.isEmpty()) {
                    request.getOrderConfirm().getRefuseOrderDate().addAll(adapter.getSelectedDates());
                }
                if (request.getOrderConfirm().getRefuseOrderDate().isEmpty()) {
                    ToastUtils.show(getActivity(), R.string.orderProcess_RejectReasonDateEmpty);
                    return;
                }
            } else {
                request.getOrderConfirm().getRefuseOrderDate().add(getData().getDetail().arrival);
            }
        }
        //endregion

        //region 用户权益点
        if (userEquityPointsContainer.getVisibility() == View.VISIBLE) {
            if (freeCancellationTv.getVisibility() == View.VISIBLE) {
                request.getOrderConfirm().getOrderRightsInfo().add(new OrderRightsVM(
                        "2", true));
            }
            if (freeBreakFastTv.getVisibility() == View.VISIBLE) {
                request.getOrderConfirm().getOrderRightsInfo().add(new OrderRightsVM(
                        "1", true));
            }
            if (freeRoomTv.getVisibility() == View.VISIBLE) {
                request.getOrderConfirm().getOrderRightsInfo().add(new OrderRightsVM(
                        "5", true));
            }
            if (freeUpgradeContainer.getVisibility() == View.VISIBLE) {
                request.getOrderConfirm().getOrderRightsInfo().add(new OrderRightsVM(
                        "4", freeUpgradeToggle.isSelected()));
            }
            if (lateCheckOutContainer.getVisibility() == View.VISIBLE) {
                request.getOrderConfirm().getOrderRightsInfo().add(new OrderRightsVM(
                        "3", lateCheckOutToggle.isSelected()));
            }
        }
        //endregion

        request.refuseOrderDate = request.getOrderConfirm().getRefuseOrderDate();
        // The result is handled only on success. The cast assumes the service returns an
        // EbkBaseResponse.
        EbkSender.INSTANCE.sendOrderOperateService(getActivity(), request, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context appContext, @NonNull IRetResponse response) {
                return onSuccess(appContext, (EbkBaseResponse) response);
            }

            public boolean onSuccess(Context appContext, @NonNull EbkBaseResponse response) {
                // Ignores the reply if the fragment has already gone, so no event is posted and
                // nothing is popped.
                if (isFinishingOrDestroyed()) return false;

                // Posts the order event, tells the CRN caller that the order was confirmed, and
                // then closes this screen.
                EbkEventBus.post(new EbkOrderEvent(true, true));
                EbkCRNCallbackHelper.INSTANCE.invokeCallback(OrderActionType.Confirm.name());
                ActivityStack.Instance().pop(getActivity());
                return false;
            }
        });
    }

    /**
     * Called at setup and on each toggle tap. When the toggle is off, or there is no order detail,
     * it hides the hint, the toggle hint and the date grid.
     */
    private void updateAcceptAndCloseState() {
        if (acceptAndCloseToggleImg.isSelected() &&
            getData() != null && getData().detail != null) {

            // Counts the days from arrival to departure, parsed as yyyy-MM-dd. One day apart gives
            // 1, so a one-night stay gets the one-stay hint with the arrival date instead of a
            // grid.
            if ((TimeUtils.computeDays(
                    getData().getDetail().arrival,
                    getData().getDetail().departure,
                    "yyyy-MM-dd")) <= 1) {

                ViewUtils.setVisibility(acceptAndCloseDateView, false);
                ViewUtils.setVisibility(acceptAndCloseToggleHintTv, false);
                ViewUtils.setVisibility(orderProcessOneStayHintCellView, true);
                ViewUtils.setText(orderProcessOneStayHintTv,
                        getString(R.string.orderProcess_OneStayHint,
                        StringUtils.changeNull(getData().detail.arrival)));
            } else {
                // For stays longer than one night the grid is built the first time and shown;
                // later calls only make it visible again.
                setupAcceptAndCloseDate(true);

                ViewUtils.setVisibility(orderProcessOneStayHintCellView, false);
            }
        } else {
            ViewUtils.setVisibility(orderProcessOneStayHintCellView, false);
            ViewUtils.setVisibility(acceptAndCloseToggleHintTv, false);
            ViewUtils.setVisibility(acceptAndCloseDateView, false);
        }
    }

    private void loadFullRoomCalendar() {
        // Shows the loading state. onComplete clears it whether the request succeeds or fails.
        setLoadingContentViewsVisibility(true);
        EbkSender.INSTANCE.sendGetOrderFullRoomCalendarService(
                getApplicationContext(),
                getData().formId,
                new EbkSenderCallback() {
                    @Override
                    public boolean onSuccess(Context appContext, @NonNull IRetResponse response) {
                        return handleCalendarResponse(appContext, (GetOrderFullRoomCalendarResponse) response);
                    }

                    @Override
                    public boolean onComplete(Context appContext) {
                        setLoadingContentViewsVisibility(false, true);
                        return super.onComplete(appContext);
                    }

                    private boolean handleCalendarResponse(Context context,
                                                                        @NonNull GetOrderFullRoomCalendarResponse response) {
                        // Stores the flag and the calendar in the view model, so an adapter
                        // created later can still read them.
                        getData().isCanCloseRoom = response.isCanCloseRoom;
                        getData().fullRoomCalendars = response.fullRoomCalendar;

                        // null check
                        if (acceptAndCloseToggleImg != null) {
                            // The toggle stays tappable only when the server allows closing rooms.
                            acceptAndCloseToggleImg.setEnabled(getData().isCanCloseRoom);
                        }

                        // The adapter exists only if the grid was already opened; otherwise the
                        // data waits in the view model.
                        if (getData().fullRoomCalendars != null && adapter != null) {
                            adapter.setData(getData().getFullRoomCalendarItems());
                            adapter.notifyDataSetChanged();
                        }
                        return false;
                    }
                });
    }

    /**
     * Builds the adapter, layout manager and divider only once. Building them again would stack
     * extra item decorations on the RecyclerView.
     */
    private void setupAcceptAndCloseDate(boolean visible) {
        if (!visible) {
            ViewUtils.setVisibility(acceptAndCloseDateView, false);
        } else {
            if (adapter == null) {
                // Seven columns lay the stay out as week rows between arrival and departure. The
                // grid manager uses the same count, so rows line up.
                adapter = new EbkOrderFullRoomCalendarAdapter(
                        getActivity(),
                        7,
                        getData().getDetail().arrival,
                        getData().getDetail().departure);
                adapter.selectedIndexes.clear();
                if (getData().fullRoomCalendars != null) {
                    adapter.setData(getData().getFullRoomCalendarItems());
                }
                EbkGridLayoutManager layoutManager = new EbkGridLayoutManager(getContext(), 7);
                // Scrolling is turned off so the grid sits at full height inside the page's own
                // scroll.
                layoutManager.setScrollEnabled(false);
                acceptAndCloseDateRView.setLayoutManager(layoutManager);
                acceptAndCloseDateRView.addItemDecoration(new EbkDividerGridItemDecoration(getContext()));
                acceptAndCloseDateRView.setAdapter(adapter);
                adapter.setOnRecyclerViewItemClickListener(this::toggleDateSelection);
            }
            ViewUtils.setVisibility(acceptAndCloseDateView, true);
        }
    }

    /**
     * The two choices exclude each other: selecting one clears the other, which is why
     * submitAccept only checks which one is selected.
     */
    private void onMeetRequirementsClick(View view) {
        meetRequirementsTv.setSelected(true);
        tryMeetRequirementsTv.setSelected(false);
    }

    private void onTryMeetRequirementsClick(View view) {
        tryMeetRequirementsTv.setSelected(true);
        meetRequirementsTv.setSelected(false);
    }

    private void onAcceptAndCloseToggleClick(View view) {
        acceptAndCloseToggleImg.setSelected(!acceptAndCloseToggleImg.isSelected());
        updateAcceptAndCloseState();
    }

    /**
     * The tips container is hidden only when every visible toggle is on. For example, with both
     * toggles visible, upgrade on and late checkout off, the tips show.
     */
    private void onFreeUpgradeToggleClick(View view) {
        freeUpgradeToggle.setSelected(!freeUpgradeToggle.isSelected());

        if (lateCheckOutContainer.getVisibility() == View.VISIBLE) {
            if (freeUpgradeToggle.isSelected() && lateCheckOutToggle.isSelected()) {
                ViewUtils.setVisibility(userEquityPointsTipsContainer, false);
            } else {
                ViewUtils.setVisibility(userEquityPointsTipsContainer, true);
            }
        } else {
            ViewUtils.setVisibility(userEquityPointsTipsContainer, !freeUpgradeToggle.isSelected());
        }
    }

    /**
     * Mirrors onFreeUpgradeToggleClick with the roles of the two toggles swapped.
     */
    private void onLateCheckOutToggleClick(View view) {
        lateCheckOutToggle.setSelected(!lateCheckOutToggle.isSelected());
        if (freeUpgradeContainer.getVisibility() == View.VISIBLE) {
            if (freeUpgradeToggle.isSelected() && lateCheckOutToggle.isSelected()) {
                ViewUtils.setVisibility(userEquityPointsTipsContainer, false);
            } else {
                ViewUtils.setVisibility(userEquityPointsTipsContainer, true);
            }
        } else {
            ViewUtils.setVisibility(userEquityPointsTipsContainer, !lateCheckOutToggle.isSelected());
        }
    }

    private void onAcceptClick(View view) {
        // The click is tracked only when the close-room toggle is on. The submit itself runs
        // either way.
        if (acceptAndCloseToggleImg.isSelected()) {
            EbkAppGlobal.ubtTriggerClick(R.string.click_order_operation_accept_reservation_with_toggle_on, true);
        }
        submitAccept();
    }

    private void onCancelClick(View view) {
        // Closes without sending any request.
        getActivity().finish();
    }

    private void toggleDateSelection(View view, int position) {
        // Integer.valueOf makes remove() drop the position value; a plain int would be taken as a
        // list index. The whole grid then redraws to show the change.
        if (adapter.selectedIndexes.contains(position)) {
            adapter.selectedIndexes.remove(Integer.valueOf(position));
        } else {
            adapter.selectedIndexes.add(position);
        }
        adapter.notifyDataSetChanged();
    }
}
