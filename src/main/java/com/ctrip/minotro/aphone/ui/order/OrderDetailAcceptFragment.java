/*
 * Shows a compact summary of one order so the user can accept it, optionally closing rooms for
 * chosen stay dates in the same request. onViewCreated copies the form id and order detail from
 * the arguments into the shared view model, restores typed text, fills the title and remark views,
 * and then requests the full-room calendar, whose response enables the close-room toggle and feeds
 * the date grid. The date grid adapter is built lazily the first time a multi-night close is
 * switched on. submitAction validates the selections, builds an accept request from the view model
 * and the inputs, and on success notifies the order detail page and pops the host activity.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.OrderFactory;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderProcessEnum;
import com.Hotel.MinoTro.sender.model.request.order.OrderOperateRequest;
import com.Hotel.MinoTro.sender.model.response.order.GetOrderFullRoomCalendarResponse;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.TextViewSpanUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.ClearAppCompatEditText;
import com.android.common.widget.EbkGridLayoutManager;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.common.model.view.order.OrderDetailAcceptViewModel;
import com.minotro.common.widget.EbkDividerGridItemDecoration;

import common.android.sender.retrofit2.model.IRetResponse;

import java.io.Serializable;

/**
 * Inflates the annotated layout and keeps all order state in an OrderDetailAcceptViewModel reached
 * through getData(), so the state outlives the views bound below.
 */
@EbkContentViewRes(R.layout.fragment_order_detail_accept)
public class OrderDetailAcceptFragment extends EbkBaseFragment<OrderDetailAcceptViewModel> {
    /**
     * Title block views, filled once by showDetails4TitleInfoContentView from the order detail.
     */
    @BindView(R.id.titleInfoContentView) View titleInfoContentView;
    @BindView(R.id.orderTypeTv) AppCompatTextView orderTypeTv;
    @BindView(R.id.orderCodeTv) AppCompatTextView orderCodeTv;
    @BindView(R.id.roomNameTv) AppCompatTextView roomNameTv;
    @BindView(R.id.roomNumberTv) AppCompatTextView roomNumberTv;
    @BindView(R.id.customerInfoTv) AppCompatTextView customerInfoTv;

    @BindView(R.id.bedRemarksTv) AppCompatTextView bedRemarksTv;
    @BindView(R.id.commonRemarkTv) AppCompatTextView commonRemarkTv;
    @BindView(R.id.specialRequirementsTv) AppCompatTextView specialRequirementsTv;
    @BindView(R.id.customerRequirementsTv) AppCompatTextView customerRequirementsTv;

    /**
     * Container of the remark cells below; showDetails4RemarksInfoContentView hides it when none
     * of its children ends up visible.
     */
    @BindView(R.id.remarksInfoContentView) ViewGroup remarksInfoContentView;
    @BindView(R.id.bedRemarksCellView) View bedRemarksCellView;
    @BindView(R.id.commonRemarkCellView) LinearLayoutCompat commonRemarkCellView;
    @BindView(R.id.specialRequirementsCellView) LinearLayoutCompat specialRequirementsCellView;
    @BindView(R.id.customerRequirementsCellView) LinearLayoutCompat customerRequirementsCellView;

    /**
     * These two text views act as a radio pair through their selected state; submitAction reads
     * that state when the special-requirements cell is shown.
     */
    @BindView(R.id.meetRequirementsTv) TextView meetRequirementsTv;
    @BindView(R.id.tryMeetRequirementsTv) TextView tryMeetRequirementsTv;
    @BindView(R.id.acceptAndCloseToggleHintTv) AppCompatTextView acceptAndCloseToggleHintTv;
    /**
     * The selected state of this image is the accept-and-close flag; it is enabled from the
     * calendar response's isCanCloseRoom.
     */
    @BindView(R.id.acceptAndCloseToggleImg) AppCompatImageView acceptAndCloseToggleImg;
    @BindView(R.id.acceptAndCloseDateView) ViewGroup acceptAndCloseDateView;
    @BindView(R.id.acceptAndCloseDateRView) RecyclerView acceptAndCloseDateRView;
    @BindView(R.id.orderProcessOneStayHintCellView) LinearLayoutCompat orderProcessOneStayHintCellView;
    @BindView(R.id.orderProcessOneStayHintTv) AppCompatTextView orderProcessOneStayHintTv;
    @BindView(R.id.confirmByCellView) LinearLayoutCompat confirmByCellView;
    /**
     * Both edits are read into the request on submit even when the confirm-by cell is hidden.
     */
    @BindView(R.id.confirmByEdit) ClearAppCompatEditText confirmByEdit;
    @BindView(R.id.bookingNumberEdit) ClearAppCompatEditText bookingNumberEdit;

    /**
     * Null until setVisibilityDateGrid(true) first runs; it then keeps the selected grid positions
     * used by submitAction.
     */
    private FullRoomCalendarAdapter fullRoomCalendarAdapter;

    /**
     * 构造Fragment
     *
     * @param formId          订单号
     * @param Extra_OrderData 订单详情实体
     * @return Fragment
     */
    public static OrderDetailAcceptFragment newInstance(long formId, Serializable Extra_OrderData) {
        // These keys must match the reads in onViewCreated; a missing form id later reads back as
        // 0.
        Bundle bundle = new Bundle();
        bundle.putLong("formID", formId);
        bundle.putSerializable("Extra_Data", Extra_OrderData);

        OrderDetailAcceptFragment fragment = new OrderDetailAcceptFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-blank text is saved, so a blank field restores as whatever the edit shows by
        // default; the keys are read back in onViewCreated.
        if (outState != null) {
            if (!StringUtils.isNullOrWhiteSpace(confirmByEdit.getText()))
                outState.putString("Fragment_ConfirmByEdit", StringUtils.changeNull(confirmByEdit.getText()).toString());
            if (!StringUtils.isNullOrWhiteSpace(bookingNumberEdit.getText()))
                outState.putString("Fragment_BookingNumberEdit", StringUtils.changeNull(bookingNumberEdit.getText()).toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The whole page stays hidden until showDetails succeeds, so a missing order detail leaves
        // nothing half-filled on screen.
        view.setVisibility(View.GONE);

        getData().formId = getArguments().getLong("formID", 0L);
        getData().detail = (OrderDetailEntity) getArguments().getSerializable("Extra_Data");

        confirmByCellView.setVisibility(getData().isOverseasHotel ? View.VISIBLE : View.GONE);  // 海外酒店需要展示确认人一栏
        // Runs before the calendar arrives; with the toggle unselected it hides the one-stay hint,
        // the toggle hint and the date grid.
        updateAcceptAndCloseViews();

        // Restoring after the views are set up lets the saved booking number and confirm-by text
        // replace any empty start value.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("Fragment_BookingNumberEdit"))
                bookingNumberEdit.setText(savedInstanceState.getString("Fragment_BookingNumberEdit"));
            if (savedInstanceState.containsKey("Fragment_ConfirmByEdit"))
                confirmByEdit.setText(savedInstanceState.getString("Fragment_ConfirmByEdit"));
        }

        showDetails();

        // Must follow showDetails so the view model already holds the form id the request uses.
        sendFullRoomCalendarService();

        // Selecting one option clears the other, so at most one is ever selected.
        meetRequirementsTv.setOnClickListener(v -> {
            meetRequirementsTv.setSelected(true);
            tryMeetRequirementsTv.setSelected(false);
        });
        tryMeetRequirementsTv.setOnClickListener(v -> {
            tryMeetRequirementsTv.setSelected(true);
            meetRequirementsTv.setSelected(false);
        });

        // Each tap flips the flag and recomputes which close-room views show.
        acceptAndCloseToggleImg.setOnClickListener(v -> {
            acceptAndCloseToggleImg.setSelected(!acceptAndCloseToggleImg.isSelected());
            updateAcceptAndCloseViews();
        });

        view.findViewById(R.id.acceptButton).setOnClickListener(v -> submitAction());
        // Cancelling finishes the host activity without sending any request.
        view.findViewById(R.id.cancelButton).setOnClickListener(v -> getActivity().finish());
    }

    //region updateViews Methods

    private void showDetails() {
        OrderDetailEntity detail = getData().detail;
        // Every fill method repeats this guard, so calling it after the view is destroyed or
        // before the detail is set does nothing.
        if (isDestroy() || getView() == null || getData() == null || detail == null) {
            return;
        }

        // 标题栏/方型
        showDetails4TitleInfoContentView();
        // 备注/请求/提示
        showDetails4RemarksInfoContentView();

        // Reveals the view hidden in onViewCreated, only after both blocks are filled.
        ViewUtils.setVisibility(getView(), true);
    }

    private void showDetails4TitleInfoContentView() {
        OrderDetailEntity detail = getData().detail;
        if (isDestroy() || getView() == null || getData() == null || detail == null) {
            return;
        }

        // 标题栏/方型
        ViewUtils.setText(orderTypeTv, OrderFactory.getFormTypeStringRes(detail.orderType));
        orderTypeTv.setBackgroundResource(OrderFactory.getFormTypeBackgroundRes(detail.orderType));
        // 标题栏/订单号
        ViewUtils.setText(orderCodeTv, detail.orderID);
        // 房间名/房数
        ViewUtils.setText(roomNameTv, getData().isChinese() ? detail.roomName : detail.roomEnName);

        // A blank quantity gives empty text; otherwise the orange span covers the first N
        // characters, N being the quantity length, e.g. quantity "12" colours characters 0 to 2 of
        // the formatted text.
        String quantityText = StringUtils.isNullOrWhiteSpace(detail.quantity) ? "" : getString(R.string.orderDetail_quantity, detail.quantity);
        TextViewSpanUtils.foregroundColorForColorResources(roomNumberTv,
                quantityText,
                Pair.create(0, StringUtils.changeNull(detail.quantity).length()),
                R.color.orange);

        // 客人/日期
        String stayDateHint = getString(R.string.orderDetail_StayDate, StringUtils.changeNull(detail.arrival), StringUtils.changeNull(detail.departure));
        // The stay-date hint comes first, then one space, then the client name, with null parts
        // turned into empty text.
        String customerString = stayDateHint + " " + StringUtils.changeNull(detail.clientName);
        ViewUtils.setText(customerInfoTv, customerString);
    }

    private void showDetails4RemarksInfoContentView() {
        OrderDetailEntity detail = getData().detail;
        // When the view is alive but the data is missing, the whole remarks block is hidden
        // instead of left with stale text.
        if (isDestroy() || getView() == null || getData() == null || detail == null) {
            if (isDestroy() || getView() == null)
                return;

            ViewUtils.setVisibility(remarksInfoContentView, false);
            return;
        }

        // 备注/请求/提示
        ViewUtils.setText(bedRemarksTv, detail.bedRemarks);
        ViewUtils.setVisibility(bedRemarksCellView, !StringUtils.isNullOrWhiteSpace(detail.bedRemarks));

        // Example: commonRemark "A" and remarks "B" give "A B"; a blank commonRemark gives just
        // "B", avoiding a leading space.
        if (getData().isOverseasHotel) { // 海外酒店，把commonRemark、remarks内容写入「客人要求」中
            String requirements;
            String commonRemark = StringUtils.changeNullOrWhiteSpace(detail.commonRemark);
            if (!StringUtils.isNullOrWhiteSpace(commonRemark)) {
                requirements = commonRemark + " " + StringUtils.changeNullOrWhiteSpace(detail.remarks);
            } else {
                requirements = StringUtils.changeNullOrWhiteSpace(detail.remarks);
            }
            customerRequirementsTv.setText(requirements);

            ViewUtils.setVisibility(commonRemarkCellView, false);
            ViewUtils.setVisibility(specialRequirementsCellView, false);
            // Visibility follows the merged text, so the cell shows if either source remark is
            // non-blank.
            ViewUtils.setVisibility(customerRequirementsCellView, !StringUtils.isNullOrWhiteSpace(customerRequirementsTv.getText()));
        } else {
            // Non-overseas orders keep the two remarks in separate cells and hide the merged one;
            // the special-requirements cell showing here is what makes submitAction demand a
            // choice.
            commonRemarkTv.setText(detail.commonRemark);
            ViewUtils.setVisibility(commonRemarkCellView, !StringUtils.isNullOrWhiteSpace(commonRemarkTv.getText()));

            specialRequirementsTv.setText(detail.remarks);
            ViewUtils.setVisibility(customerRequirementsCellView, false);
            ViewUtils.setVisibility(specialRequirementsCellView, !StringUtils.isNullOrWhiteSpace(specialRequirementsTv.getText()));
        }

        // Counts every visible child of the container, e.g. all four cells hidden gives 0 and
        // hides the container.
        long visibleCount = Stream.range(0, remarksInfoContentView.getChildCount())
                .map(i -> remarksInfoContentView.getChildAt(i))
                .filter(v -> v != null && v.getVisibility() == View.VISIBLE)
                .count();
        ViewUtils.setVisibility(remarksInfoContentView, visibleCount > 0);
    }

    private void updateAcceptAndCloseViews() {
        if (acceptAndCloseToggleImg.isSelected() && getData() != null && getData().detail != null) {
            // Day count between arrival and departure parsed as yyyy-MM-dd; a one-night stay gives
            // 1, so only the arrival night can be closed and the grid is replaced by a hint naming
            // that date.
            long days = TimeUtils.computeDays(getData().getDetail().arrival, getData().getDetail().departure, "yyyy-MM-dd");
            if (days <= 1) {
                ViewUtils.setVisibility(acceptAndCloseDateView, false);
                ViewUtils.setVisibility(acceptAndCloseToggleHintTv, false);

                ViewUtils.setVisibility(orderProcessOneStayHintCellView, true);
                ViewUtils.setText(orderProcessOneStayHintTv, getString(R.string.orderProcess_OneStayHint, StringUtils.changeNull(getData().detail.arrival)));
            } else {
                // Multi-night stays show the date grid; this branch leaves the toggle hint's
                // visibility unchanged.
                setVisibilityDateGrid(true);
                ViewUtils.setVisibility(orderProcessOneStayHintCellView, false);
            }
        } else {
            // With the toggle off, or no detail loaded, every close-room view is hidden.
            ViewUtils.setVisibility(orderProcessOneStayHintCellView, false);
            ViewUtils.setVisibility(acceptAndCloseToggleHintTv, false);
            ViewUtils.setVisibility(acceptAndCloseDateView, false);
        }
    }

    private void setVisibilityDateGrid(boolean visible) {
        if (!visible) {
            ViewUtils.setVisibility(acceptAndCloseDateView, false);
            return;
        }

        // Built once with 7 columns, one per weekday; later calls only show the view again, so the
        // grid keeps its selections across toggles.
        if (fullRoomCalendarAdapter == null) {
            fullRoomCalendarAdapter = new FullRoomCalendarAdapter(getActivity(), 7,
                    getData().getDetail().arrival,
                    getData().getDetail().departure);
            // Starts with an empty selection, so the user must pick dates explicitly when the grid
            // has closable items.
            fullRoomCalendarAdapter.selectedPositions.clear();
            // If the calendar has not arrived yet the adapter starts empty and is filled by the
            // response handler instead.
            if (getData().fullRoomCalendars != null)
                fullRoomCalendarAdapter.setData(getData().getFullRoomCalendarItems());
            EbkGridLayoutManager gridLayoutManager = new EbkGridLayoutManager(getContext(), 7);
            // Scrolling is turned off so the grid lays out all its rows inside the page rather
            // than scrolling on its own.
            gridLayoutManager.setScrollEnabled(false);
            acceptAndCloseDateRView.setLayoutManager(gridLayoutManager);
            acceptAndCloseDateRView.addItemDecoration(new EbkDividerGridItemDecoration(getContext()));
            acceptAndCloseDateRView.setAdapter(fullRoomCalendarAdapter);
            // A tap toggles the position in or out of the selection; Integer.valueOf makes remove
            // drop the value rather than the element at that index.
            fullRoomCalendarAdapter.setOnRecyclerViewItemClickListener((v, position) -> {
                if (fullRoomCalendarAdapter.selectedPositions.contains(position)) {
                    fullRoomCalendarAdapter.selectedPositions.remove(Integer.valueOf(position));
                } else {
                    fullRoomCalendarAdapter.selectedPositions.add(position);
                }
                // A full refresh is used so the tapped cell redraws with its new selected state.
                fullRoomCalendarAdapter.notifyDataSetChanged();
            });
        }
        ViewUtils.setVisibility(acceptAndCloseDateView, true);
    }

    //endregion

    //region Service交互

    private void sendFullRoomCalendarService() {
        // The loading state started here is ended in onComplete below.
        setLoadingContentViewsVisibility(true);

        EbkSender.instance().sendGetOrderFullRoomCalendarService(getContext(), getData().formId, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse retResponse) {
                return applyFullRoomCalendarResponse(context, (GetOrderFullRoomCalendarResponse) retResponse);
            }

            public boolean applyFullRoomCalendarResponse(Context context, @NonNull GetOrderFullRoomCalendarResponse response) {
                // Saved in the view model so a grid built later can read the calendar even though
                // no adapter exists yet.
                getData().isCanCloseRoom = response.isCanCloseRoom;
                getData().fullRoomCalendars = response.fullRoomCalendar;
                // The null check covers a response that lands after the bound views have gone.
                if (acceptAndCloseToggleImg != null)
                    acceptAndCloseToggleImg.setEnabled(getData().isCanCloseRoom);

                // Only refreshes an adapter that already exists; otherwise setVisibilityDateGrid
                // loads the stored calendar when it first builds one.
                if (getData().fullRoomCalendars != null && fullRoomCalendarAdapter != null) {
                    fullRoomCalendarAdapter.setData(getData().getFullRoomCalendarItems());
                    fullRoomCalendarAdapter.notifyDataSetChanged();
                }

                return false;
            }

            @Override
            public boolean onComplete(Context context) {
                // Ends the loading state begun before the request.
                setLoadingContentViewsVisibility(false, true);
                return super.onComplete(context);
            }
        });
    }

    private void submitAction() {
        OrderOperateRequest request = new OrderOperateRequest();
        // Accept request built from view model state, with the auto-confirm and last-order flags
        // copied from the order detail.
        request.formID = getData().formId;
        request.processType = OrderProcessEnum.Accept;
        request.getOrderConfirm().isAutoConfirm = getData().getDetail().isAutoConfirmed;
        request.getOrderConfirm().isLastOrder = getData().getDetail().isLastOrderConfirm;

        request.getRefuseOrderDate().clear();
        // changeNull guards a null getText before the text is copied into the confirmation.
        request.getOrderConfirm().confirmor = StringUtils.changeNull(confirmByEdit.getText()).toString();
        request.getOrderConfirm().bookingno = StringUtils.changeNull(bookingNumberEdit.getText()).toString();

        // 是否满足需求
        if (specialRequirementsCellView.getVisibility() == View.VISIBLE) {
            if (!meetRequirementsTv.isSelected() && !tryMeetRequirementsTv.isSelected()) {
                ToastUtils.show(getContext(), R.string.orderProcess_SpecialRequirementsNotSelected);
                return;

            } else if (meetRequirementsTv.isSelected()) {
                request.getOrderConfirm().newConfirmRemark = getString(R.string.orderProcess_SpecialRequest_0);
                request.getOrderConfirm().specialRequest = 0;

            } else if (tryMeetRequirementsTv.isSelected()) {
                request.getOrderConfirm().newConfirmRemark = getString(R.string.orderProcess_SpecialRequest_1);
                request.getOrderConfirm().specialRequest = 1;
            }
        }

        // 关房
        if (acceptAndCloseToggleImg.isSelected()) {
            // Dates come from the grid only when it is visible and has closable items; an empty
            // selection there shows a toast and aborts. Otherwise, as for a one-night stay, the
            // arrival date alone is closed.
            if (acceptAndCloseDateView.getVisibility() == View.VISIBLE && !fullRoomCalendarAdapter.getClosableItems().isEmpty()) { // 需要选择关房日期
                if (!fullRoomCalendarAdapter.selectedPositions.isEmpty()) { // 显式选择日期
                    request.getOrderConfirm().getRefuseOrderDate().addAll(fullRoomCalendarAdapter.getSelectedDates());
                }
                if (request.getOrderConfirm().getRefuseOrderDate().isEmpty()) {
                    ToastUtils.show(getActivity(), R.string.orderProcess_RejectReasonDateEmpty);
                    return;
                }
            } else { // 不需要选择日期，使用首日日期
                request.getOrderConfirm().getRefuseOrderDate().add(getData().getDetail().arrival);
            }
        }

        // The top-level date list is set to the same list object as the confirmation's, so both
        // carry the same dates.
        request.refuseOrderDate = request.getOrderConfirm().getRefuseOrderDate();

        EbkSender.instance().sendOrderOperateService(getActivity(), request, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return onOrderOperateResponse(context, (EbkBaseResponse) response);
            }

            public boolean onOrderOperateResponse(Context context, @NonNull EbkBaseResponse response) {
                // Skips the follow-up if the fragment has been destroyed while the request was in
                // flight.
                if (!isDestroy()) {
                    // 通知订单详情页
                    EbkRxBus.Instance().post(OrderDetailActivity.class, 10, true);

                    // Pops the host activity off the app's stack, closing this page after a
                    // successful accept.
                    ActivityStack.Instance().pop(getActivity());
                }

                return false;
            }
        });
    }

    //endregion
}
