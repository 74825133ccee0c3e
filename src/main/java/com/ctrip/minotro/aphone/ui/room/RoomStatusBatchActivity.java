/*
 * Lets a user change the room status, the sellable quantity and the bed status for several hotel
 * room types at once over a chosen date range, then sends one update request covering all of them.
 * The room-type list arrives as JSON in the launch intent and can be replaced by the room-type
 * selection screen. The date range comes from the date picker, bounded by the range of an open
 * RoomTypeListActivity. Click and radio listeners write the user's choices into the shared
 * RoomStatusBatchViewModel. submitUpdate builds one template entity from those choices, and
 * updateRoomStatus copies it for each room type before sending. Every method first lets an
 * installed Robust patch replace its body through PatchProxy.
 */
package com.ctrip.minotro.aphone.ui.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.Hotel.MinoTro.sender.model.entity.room.UpdateRoomStatusEntity;
import com.Hotel.MinoTro.sender.model.request.room.UpdateRoomStatusRequestType;
import com.Hotel.MinoTro.sender.model.response.room.UpdateRoomStatusResponseType;
import com.android.common.app.DatePickerActivityKt;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.dialog.ActionSheet.ActionSheetChooseDialog;
import com.android.common.utils.time.DateUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.common.model.view.room.RoomStatusBatchViewModel;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 批量更改房态
 */
@EbkAddTitleBar()
@EbkContentViewRes(R.layout.room_status_batch_activity)
@EbkTitle(R.string.roomStatus_BatchTitle)
public class RoomStatusBatchActivity extends EbkBaseActivity<RoomStatusBatchViewModel> {
    /**
     * Robust patch hook checked at the top of every method; when PatchProxy reports the call as
     * supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.roomTypes_tv)
    TextView mRoomTypesTv;
    @BindView(R.id.moreRoomType_v)
    View mMoreRoomTypeV;
    @BindView(R.id.moreRoomType_iv)
    ImageView mMoreRoomTypeIV;
    @BindView(R.id.moreRoomType_tv)
    TextView mMoreRoomTypeTv;
    @BindView(R.id.bedStatus_v)
    View mBedStatusV;
    @BindView(R.id.roomType_rg)
    RadioGroup mRoomTypeRg;
    @BindView(R.id.choiceRoomType_tv)
    TextView mChoiceRoomTypeTv;
    @BindView(R.id.sellNumber_tv)
    TextView mSellNumberTv;
    @BindView(R.id.sellNumber_v)
    View mSellNumberV;
    @BindView(R.id.datePicker_v)
    View mDatePickerV;
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.check_v)
    View mCheckV;
    @BindView(R.id.check_iv)
    ImageView mCheckIv;
    @BindView(R.id.roomStatus_rg)
    RadioGroup mRoomStatusRg;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.roomNumberPicker)
    RoomNumberPicker mRoomNumberPicker;

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Created on the first tap of the sell-number row and reused afterwards, so its checked
     * position is set only once.
     */
    private ActionSheetChooseDialog sellNumberDialog;
    /**
     * Order matters: submitUpdate and setSellNumberType treat index 0 as no change, index 2 as a
     * negative quantity and index 3 as an absolute quantity, and any other index as a positive
     * quantity.
     */
    public List<String> mSellNumberTypes;

    /**
     * Installs a fresh view model before the views are built, because initViews and the listeners
     * read and write it through getData().
     */
    @Override
    public void initPrepare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12941, new Class[0], void.class).isSupported) {
            return;
        }
        super.initPrepare();
        setData(new RoomStatusBatchViewModel());
    }

    /**
     * Fills the sell-number choices, the room types and the allowed date range; registerListener
     * later reads hotelRoomTypes.get(0), so the list must be filled here first.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12942, new Class[0], void.class).isSupported) {
            return;
        }
        super.initViews();
        mSellNumberTypes = Arrays.asList(
                getString(R.string.roomStatus_Constant),
                getString(R.string.roomStatus_IncreaseRoomNum),
                getString(R.string.roomStatus_CutBackRoomNum),
                getString(R.string.roomStatus_SettingRoomNum)
        );
        // Shows the index-0 choice, matching the default sellNumberTypeIndex that submitUpdate
        // reads when the user never opens the dialog.
        mSellNumberTv.setText(mSellNumberTypes.get(0));

        mRoomNumberPicker.init(1, 0, Integer.MAX_VALUE);

        // The room types travel as a JSON array of HotelRoomTypesEntity under "Extra_Data", the
        // same key used for room-type selection results.
        String extraData = getExtras().getString("Extra_Data");
        List<HotelRoomTypesEntity> list = new Gson().fromJson(extraData, new TypeToken<List<HotelRoomTypesEntity>>() {
        }.getType());
        getData().hotelRoomTypes = list;
        refreshRoomTypes();

        // selectBegin and selectEnd are only the outer limits handed to the date picker; the
        // user's actual range goes into selectedBegin and selectedEnd, and if no
        // RoomTypeListActivity is on the stack both limits stay unset.
        RoomTypeListActivity roomTypeListActivity = ActivityStack.Instance().get(RoomTypeListActivity.class);
        if (roomTypeListActivity != null) {
            Calendar[] effectiveRangeOfDate = roomTypeListActivity.getEffectiveRangeOfDate();
            getData().selectBegin = effectiveRangeOfDate[0];
            getData().selectEnd = effectiveRangeOfDate[1];
        }

    }

    /**
     * Handles results from the date picker and from room-type selection; anything that is not
     * RESULT_OK or has no data is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 12945, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // request code 0: date picker result
        if (resultCode == RESULT_OK && requestCode == 0 && data != null) {
            // submitUpdate checks only selectedBegin, so the end date is relied on being set here
            // together with the start.
            getData().selectedBegin = (Calendar) data.getSerializableExtra("Picker_Date_Select_DateStart");
            getData().selectedEnd = (Calendar) data.getSerializableExtra("Picker_Date_Select_DateEnd");
            mDateTv.setText(DateUtils.formatChinese(getData().selectedBegin.getTime(), "yyyy/MM/dd") + " - " +
                    DateUtils.formatChinese(getData().selectedEnd.getTime(), "yyyy/MM/dd"));
        }
        // request code 1: room type selection result
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            // The reselected list fully replaces the previous one, and refreshRoomTypes then
            // recomputes the label and whether bed options apply.
            String extraData = data.getStringExtra("Extra_Data");
            List<HotelRoomTypesEntity> list = new Gson().fromJson(extraData, new TypeToken<List<HotelRoomTypesEntity>>() {
            }.getType());
            getData().hotelRoomTypes = list;

            refreshRoomTypes();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12940, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Wires all taps and radio changes to handlers that write into the view model; the
     * limited-sale check box is decided once here from the first room type.
     */
    @Override
    public void registerListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12944, new Class[0], void.class).isSupported) {
            return;
        }
        super.registerListener();
        // Only the title-bar back arrow goes through returnToRoomTypeList, which notifies
        // RoomTypeListActivity before closing.
        getTitleBar().getTitleBarBackView().setOnClickListener(this::returnToRoomTypeList);
        mChoiceRoomTypeTv.setOnClickListener(this::openRoomTypeSelect);
        mSellNumberV.setOnClickListener(this::showSellNumberDialog);
        mDatePickerV.setOnClickListener(this::showDatePicker);
        mMoreRoomTypeV.setOnClickListener(this::toggleRoomTypesExpand);
        // When the limited-sale level exceeds 1 and the first room type's isOnRequest is
        // explicitly false, the box is shown checked and ltsale is forced on; no click listener is
        // attached then, so the user cannot clear it.
        if (Storage.getLimitedSaleLevel() > 1 && getData().hotelRoomTypes.get(0).isOnRequest != null && getData().hotelRoomTypes.get(0).isOnRequest.equals(false) ) {
            mCheckIv.setVisibility(View.VISIBLE);
            getData().ltsale = true;
        }else{
            mCheckV.setOnClickListener(this::toggleCheck);
        }
        mRoomStatusRg.setOnCheckedChangeListener(this::setRoomStatus);
        mRoomTypeRg.setOnCheckedChangeListener(this::setBedStatus);
        mSubmitBtn.setOnClickListener(this::submitUpdate);

    }

    /**
     * Flips ltsale together with the check mark, using the icon's visibility as the current state.
     */
    private void toggleCheck(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12951, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        if (mCheckIv.getVisibility() == View.VISIBLE) {
            mCheckIv.setVisibility(View.INVISIBLE);
            getData().ltsale = false;
        } else {
            mCheckIv.setVisibility(View.VISIBLE);
            getData().ltsale = true;
        }
    }

    /**
     * Maps the checked radio button to the status code stored in the view model.
     */
    private void setRoomStatus(RadioGroup group, int checkedId) {
        if (PatchProxy.proxy(new Object[]{group, Integer.valueOf(checkedId)}, this, changeQuickRedirect, false, 12950, new Class[]{RadioGroup.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        // Any id other than the two listed buttons leaves the value "UNDO".
        String roomStatus = "UNDO";
        switch (checkedId) {
            case R.id.roomStatus_N_rb:
                roomStatus = "N";
                break;
            case R.id.roomStatus_G_rb:
                roomStatus = "G";
                break;
        }
        getData().roomStatus = roomStatus;
    }

    /**
     * Maps the checked bed radio button to a code; an unknown id stores an empty string.
     */
    private void setBedStatus(RadioGroup group, int checkedId) {
        if (PatchProxy.proxy(new Object[]{group, Integer.valueOf(checkedId)}, this, changeQuickRedirect, false, 12949, new Class[]{RadioGroup.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        String bedStatus = "";
        switch (checkedId) {
            case R.id.roomType_TwinBedF_rb:
                bedStatus = "TwinBedF";
                break;
            case R.id.roomType_KingSizeF_rb:
                bedStatus = "KingSizeF";
                break;
            case R.id.roomType_BothT_rb:
                bedStatus = "BothT";
                break;
        }
        getData().bedStatus = bedStatus;
    }

    /**
     * Builds one template update from the view model and hands it to updateRoomStatus; without a
     * start date it shows a tip and sends nothing.
     */
    private void submitUpdate(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12948, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (getData().selectedBegin == null) {
            ToastUtils.show(getApplicationContext(), R.string.roomStatus_NotSelectLimitTimeTips);
            return;
        }
        UpdateRoomStatusEntity updateRoomStatusEntity = new UpdateRoomStatusEntity();
        // hotel and roomid are placeholders here; updateRoomStatus overwrites both on each copy.
        updateRoomStatusEntity.hotel = 0;
        updateRoomStatusEntity.roomid = 0;
        updateRoomStatusEntity.needUpdateRelationRoom = true;
        updateRoomStatusEntity.roomstatus = getData().roomStatus;
        // With limited sale on, a "G" status is sent as "L"; other statuses are unaffected.
        if (getData().ltsale && updateRoomStatusEntity.roomstatus.equals("G")) {
            updateRoomStatusEntity.roomstatus = "L";
        }
        // index 0: unchanged, 2: cut back (negative quantity)
        updateRoomStatusEntity.roomquantity = getData().sellNumberTypeIndex == 0 ? 0 :
                getData().sellNumberTypeIndex == 2 ? -mRoomNumberPicker.getValue() :
                        mRoomNumberPicker.getValue();
        // Example: picker value 5 sends 0 for index 0, 5 for index 1, -5 for index 2, and 5 with
        // isSetAllQuantity true for index 3.
        updateRoomStatusEntity.isSetAllQuantity = getData().isSetAllQuantity;
        // The bed code is sent only when some selected room type has both twin and king beds;
        // otherwise it is blanked even if a radio was checked earlier.
        updateRoomStatusEntity.bedStatus = getData().hasBedStatus ? getData().bedStatus : "";
        updateRoomStatusEntity.isForce = false;
        updateRoomStatusEntity.startdate = TimeUtils.formatDate(getData().selectedBegin);
        updateRoomStatusEntity.enddate = TimeUtils.formatDate(getData().selectedEnd);

        updateRoomStatus(updateRoomStatusEntity);
    }

    /**
     * Copies the template once per selected room type, stamping each copy with that type's hotel
     * and room id, and sends all copies in a single request.
     */
    private void updateRoomStatus(UpdateRoomStatusEntity updateRoomStatusEntity) {
        if (PatchProxy.proxy(new Object[]{updateRoomStatusEntity}, this, changeQuickRedirect, false, 12947, new Class[]{UpdateRoomStatusEntity.class}, void.class).isSupported) {
            return;
        }
        List<UpdateRoomStatusEntity> roominfos = new ArrayList<>();
        for (HotelRoomTypesEntity entity : getData().hotelRoomTypes) {
            // Cloning keeps the shared status, quantity and dates while giving each room type its
            // own entity, so setting ids on one copy does not change the others.
            UpdateRoomStatusEntity cloneEntity = updateRoomStatusEntity.clone();
            cloneEntity.hotel = entity.hotel;
            cloneEntity.roomid = entity.roomID;
            roominfos.add(cloneEntity);
        }
        final UpdateRoomStatusRequestType request = new UpdateRoomStatusRequestType(roominfos);
        // Success shows a saved toast; failures fall back to the callback's default handling.
        EbkSender.INSTANCE.updateRoomStatusService(this, request, new EbkSenderCallback<UpdateRoomStatusResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull UpdateRoomStatusResponseType resp) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, resp}, this, changeQuickRedirect, false, 12961, new Class[]{Context.class, IRetResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return showSaveSuccess(context, (UpdateRoomStatusResponseType) resp);
            }

            @Override
            public boolean onFail(Context context, @NonNull RetApiException ex) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, ex}, this, changeQuickRedirect, false, 12960, new Class[]{Context.class, RetApiException.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return super.onFail(context, ex);
            }

            // Returns false after the toast, and onSuccess passes that value back to the sender.
            protected boolean showSaveSuccess(Context context, @NonNull UpdateRoomStatusResponseType entity) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, entity}, this, changeQuickRedirect, false, 12959, new Class[]{Context.class, UpdateRoomStatusResponseType.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                ToastUtils.show(context, R.string.room_status_save_success);
                return false;
            }
        });
    }

    /**
     * Collapsed shows at most three lines of room names with a down arrow; expanded removes the
     * line limit and shows an up arrow.
     */
    private void setRoomTypesExpanded(boolean expanded) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12946, new Class[]{Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        if (expanded) {
            mRoomTypesTv.setMaxLines(Integer.MAX_VALUE);
            mMoreRoomTypeIV.setImageResource(R.mipmap.arrow_up_blue);
            mMoreRoomTypeTv.setText(R.string.collapse);
        } else {
            // Three lines is also the value toggleRoomTypesExpand checks, so the two must stay
            // equal.
            mRoomTypesTv.setMaxLines(3);
            mMoreRoomTypeIV.setImageResource(R.mipmap.arrow_down_blue);
            mMoreRoomTypeTv.setText(R.string.more_info);
        }
    }

    /**
     * Rebuilds the room-name label, recomputes hasBedStatus, collapses the label, and decides
     * after layout whether the expand toggle is needed.
     */
    private void refreshRoomTypes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12943, new Class[0], void.class).isSupported) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        // Reset first so a previous selection with mixed beds does not leave the bed options
        // showing.
        getData().hasBedStatus = false;
        for (HotelRoomTypesEntity entity : getData().hotelRoomTypes) {
            // Each name is followed by "、" and the last one is removed below, so ["A", "B"]
            // becomes "A、B"; this relies on at least one room type being present.
            sb.append(entity.roomName + "、");
            if (entity.hasTwinBed() && entity.hasKingBed()) {
                getData().hasBedStatus = true;
            }
        }
        sb.deleteCharAt(sb.length() - 1);
        setRoomTypesExpanded(false);

        // Registered before setText so that it runs on the layout of the new text, when
        // getLineCount reflects the real wrapped length.
        mRoomTypesTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12958, new Class[0], void.class).isSupported) {
                    return;
                }
                // Removed on its first call so it runs once per refresh rather than on every later
                // layout pass.
                mRoomTypesTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Fewer than four lines fits within the three-line collapsed view, so the toggle
                // is hidden; for example, names wrapping to four lines show "more".
                if (mRoomTypesTv.getLineCount() < 4) {
                    mMoreRoomTypeV.setVisibility(View.INVISIBLE);
                } else {
                    mMoreRoomTypeV.setVisibility(View.VISIBLE);
                }
            }
        });
        mRoomTypesTv.setText(sb.toString());
        // Bed options appear only if at least one selected type has both twin and king beds.
        mBedStatusV.setVisibility(getData().hasBedStatus ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Posts an event to RoomTypeListActivity on the bus, then removes this screen from the
     * activity stack.
     */
    private void returnToRoomTypeList(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12957, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        EbkRxBus.Instance().post(RoomTypeListActivity.class, 24, "");
        ActivityStack.Instance().pop(this);
    }

    private void openRoomTypeSelect(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12956, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // The final argument 1 is the same value onActivityResult checks for room-type results.
        EbkActivityFactory.openRoomTypeSelectActivity(getActivity(), null, getData().hotelRoomTypes, null, 1);
    }

    /**
     * Stores the chosen index, updates the label, and resets the number picker for the new mode.
     */
    private void setSellNumberType(int which, String content) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(which), content}, this, changeQuickRedirect, false, 12955, new Class[]{Integer.TYPE, String.class}, void.class).isSupported) {
            return;
        }

        getData().sellNumberTypeIndex = which;
        mSellNumberTv.setText(content);

        // index 3: set an absolute quantity for all rooms
        if (which == 3) {
            // Index 3 re-initializes the picker with 0 in its first two arguments, while the other
            // indices use 1 for both.
            getData().isSetAllQuantity = true;
            mRoomNumberPicker.init(0, 0, Integer.MAX_VALUE);
        } else {
            getData().isSetAllQuantity = false;
            mRoomNumberPicker.init(1, 1, Integer.MAX_VALUE);
        }
        // Index 0 means no quantity change, so the picker is hidden and submitUpdate sends 0
        // regardless of its value.
        if (which == 0) {
            mRoomNumberPicker.setVisibility(View.INVISIBLE);
        } else {
            mRoomNumberPicker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the sell-number sheet, creating it on the first tap with index 0 checked.
     */
    private void showSellNumberDialog(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12954, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (sellNumberDialog == null) {
            sellNumberDialog = new ActionSheetChooseDialog(this, false, "", mSellNumberTypes);
            sellNumberDialog.setCheckedPosition(0);
            sellNumberDialog.setOnClickItem(this::setSellNumberType);
        }
        sellNumberDialog.show();
    }

    /**
     * Opens the date picker limited to the range from RoomTypeListActivity and preselected with
     * the user's current choice, if any.
     */
    private void showDatePicker(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12953, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        Calendar minDateCalendar = getData().selectBegin;
        Calendar maxDateCalendar = getData().selectEnd;
        Calendar startCalendar = getData().selectedBegin;
        Calendar endCalendar = getData().selectedEnd;

        // Without a limit, -1 is passed as the year and null as the month.
        int minYear = minDateCalendar != null ? minDateCalendar.get(Calendar.YEAR) : -1;
        int maxYear = maxDateCalendar != null ? maxDateCalendar.get(Calendar.YEAR) : -1;
        Integer defaultShowMonth = null;
        if (minDateCalendar != null) {
            // Calendar.MONTH is zero-based, so a range starting in March passes 2.
            defaultShowMonth = minDateCalendar.get(Calendar.MONTH);
        }
        Integer maxShowMonth = null;
        if (maxDateCalendar != null) {
            maxShowMonth = maxDateCalendar.get(Calendar.MONTH);
        }

        DatePickerActivityKt.startDatePickerActivity(getActivity(), getString(R.string.roomStatus_Calendar),
                minYear, maxYear,
                defaultShowMonth, maxShowMonth,
                minDateCalendar, maxDateCalendar,
                startCalendar, endCalendar,
                false, true,
                false, 0, null, null);
    }

    /**
     * Uses the current max-lines value as the expanded or collapsed state; any value other than 3
     * counts as expanded and collapses.
     */
    private void toggleRoomTypesExpand(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12952, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (TextViewCompat.getMaxLines(mRoomTypesTv) == 3) {
            setRoomTypesExpanded(true);
        } else {
            setRoomTypesExpanded(false);
        }
    }


}
