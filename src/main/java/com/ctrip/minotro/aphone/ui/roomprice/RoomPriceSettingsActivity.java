/*
 * Lets the user set prices, a breakfast count, remarks and the weekdays they apply to for one room
 * type over a date range, then sends the change request. Launch extras fill a
 * RoomPriceSettingsViewModel. choosePriceModes then picks the price models on offer, and
 * applyPriceModeLayout rearranges four input rows, plus a matching weekend block, to fit the
 * selected model. Text watchers store the raw strings in the view model and recompute the
 * dependent field with calcSalePrice, calcCostPrice or calcDiffAndRate. Two bottom dialogs edit
 * checkedWeeks and weekendMode in the shared view model, and submitRoomPrice checks the fields for
 * the current model before calling EbkSender.changeRoomPrice.
 */
package com.ctrip.minotro.aphone.ui.roomprice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.Hotel.MinoTro.sender.model.entity.CommRoomPriceCalendarEntity;
import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.Hotel.MinoTro.sender.model.response.ChangeRoomPriceResponseType;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.utils.ArithUtils;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.TextWatcherAfterTextChanged;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.common.model.view.RoomPriceSettingsViewModel;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The annotations supply the screen's title, title bar and layout. Fields named base* form the
 * main price block and exp* the weekend block. Each block has row 0 (first price), row 1
 * (commission, with a unit switch), row 2 (second price, often derived) and row 3 (difference and
 * rate outputs).
 */
@EbkTitle(R.string.room_price_settingsTitle)
@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_room_price_settings)
public class RoomPriceSettingsActivity extends EbkBaseActivity<RoomPriceSettingsViewModel> {

    /**
     * Stepper shown in the not-same breakfast view. It edits breakfastNum through
     * decreaseBreakfastNumText and increaseBreakfastNumText, which use the same bounds as the
     * other stepper but refresh only breakfastNumbertv.
     */
    @BindView(R.id.breakfastReduce_btn)
    ImageView breakfastReducebtn;
    @BindView(R.id.breakfastNumber_tv)
    TextView breakfastNumbertv;
    @BindView(R.id.breakfastIncrease_btn)
    ImageView breakfastIncreasebtn;
    @BindView(R.id.breakfastNotSameView_ll)
    View breakfastNotSameViewll;
    @BindView(R.id.breakfastSameView_ll)
    View breakfastSameViewll;
    /**
     * Switch for isModify. When it is on, submitRoomPrice sends breakfastNum even for the custom
     * breakfast limits -1 and -2.
     */
    @BindView(R.id.breakSwitch_iv)
    ImageView breakSwitchIv;
    @BindView(R.id.breakSwitchDes_Tv)
    TextView breakSwitchDesTv;
    @BindView(R.id.breakfastNumModify_ll)
    View breakfastNumModifyll;
    @BindView(R.id.breakfastTitleLabel_tv)
    TextView breakfastTitleLabelTv;
    @BindView(R.id.breakfastSettingView_rl)
    View breakfastSettingViewrl;
    /**
     * Shows the label of the chosen weekend mode. Clicking the swichWeekendPriceLl row opens
     * ChooserWeekendDialog.
     */
    @BindView(R.id.swichWeekendPrice_tv)
    TextView swichWeekendPriceTv;
    @BindView(R.id.swichWeekendPrice_ll)
    View swichWeekendPriceLl;
    //房型名称
    @BindView(R.id.roomName_tv)
    TextView mRoomNameTv;
    //基本房型名称
    @BindView(R.id.basicRoomName_tv)
    TextView mBasicRoomNameTv;

    /**
     * Stepper inside breakfastContentView. refreshBreakfastNum enables add only while breakfastNum
     * is below maxPersonCount, and minus only while it is above breakfastLastNum.
     */
    @BindView(R.id.breakfastMinus_btn)
    ImageButton mBreakfastMinusBtn;

    @BindView(R.id.breakfastAdd_btn)
    ImageButton mBreakfastAddBtn;

    /**
     * submitRoomPrice checks this view with ViewUtils.isShown before it may copy breakfastNum into
     * the request.
     */
    @BindView(R.id.breakfastContentView)
    View breakfastContentView;

    @BindView(R.id.breakfastNum_tv)
    TextView mBreakfastNumTv;

    /**
     * Every edit is copied straight into request.applyRemarks by the watcher set up in
     * registerListener.
     */
    @BindView(R.id.remarks_edit)
    EditText mRemarksEdit;

    @BindView(R.id.remarks_clear_img)
    ImageView mRemarksClearImg;

    /**
     * Holds one tab per entry of priceModelGroup, in the same order, so a tab position doubles as
     * currentPriceModelIndex.
     */
    @BindView(R.id.mode_type_tl)
    TabLayout modeTypeTl;

    /**
     * Row 0 of the main block. It is labelled as the sale price by resetInputViews and relabelled
     * as the cost by swapBaseLabels in BASE_COMM and BASE_SALE. Its text is stored in baseInput0.
     */
    @BindView(R.id.baseItem_0_ll)
    View baseItem0Ll;
    @BindView(R.id.baseLabel_0_tv)
    TextView baseLabel0Tv;
    @BindView(R.id.baseUnit_0_tv)
    TextView baseUnit0Tv;
    @BindView(R.id.baseInput_0_et)
    EditText baseInput0Et;

    /**
     * Row 1 holds the commission. It is read as a percentage while commUnitIsRatio is set and as
     * an amount otherwise; baseSwitch1Iv flips that unit.
     */
    @BindView(R.id.baseItem_1_ll)
    View baseItem1Ll;
    @BindView(R.id.baseLabel_1_tv)
    TextView baseLabel1Tv;
    @BindView(R.id.baseUnit_1_tv)
    TextView baseUnit1Tv;
    @BindView(R.id.baseInput_1_et)
    EditText baseInput1Et;
    @BindView(R.id.baseSwitch_1_iv)
    ImageView baseSwitch1Iv;
    @BindView(R.id.baseSwitchBox_1_ll)
    View baseSwitchBox1Ll;

    /**
     * Row 2 holds the second price. In SALE_COMM, BASE_COMM and SALE_TO_BASE it is disabled and
     * filled by the watchers; in BASE_SALE and BASE the user types it.
     */
    @BindView(R.id.baseItem_2_ll)
    View baseItem2Ll;
    @BindView(R.id.baseLabel_2_tv)
    TextView baseLabel2Tv;
    @BindView(R.id.baseUnit_2_tv)
    TextView baseUnit2Tv;
    @BindView(R.id.baseInput_2_et)
    EditText baseInput2Et;

    /**
     * Row 3 has two outputs: 3_0 gets the price difference and 3_1 the rate from calcDiffAndRate.
     * Of the named models only BASE_SALE leaves this row visible, and overseas hotels hide it
     * regardless.
     */
    @BindView(R.id.baseItem_3_ll)
    View baseItem3Ll;
    @BindView(R.id.baseLabel_3_tv)
    TextView baseLabel3Tv;
    @BindView(R.id.baseUnit_3_tv)
    TextView baseUnit3Tv;
    @BindView(R.id.baseInput_3_0_et)
    TextView baseInput3_0Et;
    @BindView(R.id.baseInput_3_1_et)
    TextView baseInput3_1Et;

    /**
     * Weekend block with the same four rows as the main block. Its values go to expInput0 to
     * expInput2 and are submitted only for non-overseas hotels whose weekendMode is not 0.
     */
    @BindView(R.id.expItem_0_ll)
    View expItem0Ll;
    @BindView(R.id.expLabel_0_tv)
    TextView expLabel0Tv;
    @BindView(R.id.expUnit_0_tv)
    TextView expUnit0Tv;
    @BindView(R.id.expInput_0_et)
    EditText expInput0Et;

    @BindView(R.id.expItem_1_ll)
    View expItem1Ll;
    @BindView(R.id.expLabel_1_tv)
    TextView expLabel1Tv;
    @BindView(R.id.expUnit_1_tv)
    TextView expUnit1Tv;
    @BindView(R.id.expInput_1_et)
    EditText expInput1Et;
    @BindView(R.id.expSwitch_1_iv)
    ImageView expSwitch1Iv;
    @BindView(R.id.expSwitchBox_1_ll)
    View expSwitchBox1Ll;

    @BindView(R.id.expItem_2_ll)
    View expItem2Ll;
    @BindView(R.id.expLabel_2_tv)
    TextView expLabel2Tv;
    @BindView(R.id.expUnit_2_tv)
    TextView expUnit2Tv;
    @BindView(R.id.expInput_2_et)
    EditText expInput2Et;

    @BindView(R.id.expItem_3_ll)
    View expItem3Ll;
    @BindView(R.id.expLabel_3_tv)
    TextView expLabel3Tv;
    @BindView(R.id.expUnit_3_tv)
    TextView expUnit3Tv;
    @BindView(R.id.expInput_3_0_et)
    TextView expInput3_0Et;
    @BindView(R.id.expInput_3_1_et)
    TextView expInput3_1Et;

    /**
     * Made visible only by the SALE_TO_BASE layout; resetInputViews hides it for every other
     * model.
     */
    @BindView(R.id.modelTip_tv)
    View modelTipTv;

    /**
     * Container of the weekend block. It is shown when weekendMode is not 0, and
     * applyPriceModeLayout hides it again for overseas hotels.
     */
    @BindView(R.id.weekendbox_ll)
    View weekendboxLl;

    /**
     * The whole price area; only the NULL price model hides it.
     */
    @BindView(R.id.mode_price_ll)
    View modePriceLl;


    /**
     * Kept so showWeekDialog does not open a second dialog on top of a visible one, and so
     * dismissWeekDialog can close the current one.
     */
    private ChooserWeekDialog weekDialog;

    /**
     * Whether the user chose to change the breakfast count. It starts off and only toggleModify
     * flips it.
     */
    public boolean isModify = false;
    /**
     * Same role as weekDialog, for the weekend-mode dialog.
     */
    private ChooserWeekendDialog weekendDialog;

    /**
     * Builds a fresh view model from the launch extras; initViews and registerListener read these
     * values. The room type and the price calendar arrive as JSON strings and are copied into
     * objects the view model already holds. updateBreakfastViews and choosePriceModes read those
     * objects. Usable_Weeks seeds both usableWeeks (days that may be picked) and checkedWeeks
     * (days that are picked), so every usable day starts out selected.
     */
    @Override
    public void initPrepare() {
        super.initPrepare();
        setData(new RoomPriceSettingsViewModel());
        getData().endTime = getExtras().getLong("Extra_End_Time");
        //房型价格计算模型
        getData().priceType = getExtras().getInt("Extra_Price_Type");
        getData().startTime = getExtras().getLong("Extra_Start_Time");
        // updateBreakfastViews may replace this value with minBreakfastNum or with a fixed
        // breakfast limit.
        getData().breakfastNum = getExtras().getInt("Extra_Breakfast");
        getData().minBreakfastNum = getExtras().getInt("Extra_Breakfast_minBreakfastNum");
        getData().isSameBreakfast = getExtras().getBoolean("Extra_Breakfast_isSameBreakfast");
        getData().maxPersonCount = getExtras().getInt("Extra_Max_Person");
        getData().roomTypeEntity.copy(JSONUtils.fromJson(getExtras().getString("Extra_HotelRoomTypesEntity"),
                HotelRoomTypesEntity.class));
        getData().commRoomPriceCalendar.copy(JSONUtils.fromJson(getExtras().getString("Extra_HotlRoomTypesEntity_Comm"),
                CommRoomPriceCalendarEntity.class));
        ArrayList<Integer> weeks = getExtras().getIntegerArrayList("Usable_Weeks");
        // If the extra is absent or empty, neither list is touched. In that case submitRoomPrice
        // refuses to send while checkedWeeks stays empty.
        if (weeks != null && !weeks.isEmpty()) {
            getData().usableWeeks.addAll(weeks);
            getData().checkedWeeks.addAll(weeks);
        }
    }

    /**
     * Fills the static parts of the screen: weekday text, breakfast section, price models and
     * their tabs, currency units, the date range and the room names. choosePriceModes must have
     * set priceModelGroup before any price watcher fires, because every watcher indexes it with
     * currentPriceModelIndex.
     */
    @Override
    public void initViews() {
        super.initViews();
        //初始化周
        updateWeekText();
        //初始化早餐
        updateBreakfastViews();

        //初始化价格模式
        choosePriceModes();

        //房型配置
        ViewUtils.setText(baseUnit0Tv, getData().getCurrency());
        ViewUtils.setText(baseUnit1Tv, getData().getCurrency());
        ViewUtils.setText(baseUnit2Tv, getData().getCurrency());
        ViewUtils.setText(baseUnit3Tv, getData().getCurrency());

        //周末房价
        ViewUtils.setText(expUnit0Tv, getData().getCurrency());
        ViewUtils.setText(expUnit1Tv, getData().getCurrency());
        ViewUtils.setText(expUnit2Tv, getData().getCurrency());
        ViewUtils.setText(expUnit3Tv, getData().getCurrency());

        //海外酒店 早餐份数
        if (getData().isOverseasHotel) {
            // Overseas hotels get a different label on the breakfast row. The label view has no
            // bound field, so it is looked up here.
            TextView breakfastLabel = (TextView)findViewById(R.id.breakfastLabel_tv);
            breakfastLabel.setText(R.string.room_price_settingsLabel_count_overseas);
        }

        //更改日期显示
        String endDate = TimeUtils.formatMilliseconds(getData().endTime, "yyyy-MM-dd");
        String startDate = TimeUtils.formatMilliseconds(getData().startTime, "yyyy-MM-dd");
        // Shows the range as start ~ end, with each end formatted as yyyy-MM-dd from the
        // millisecond extras.
        ViewUtils.setText((TextView) findViewById(R.id.date_tv), String.format("%s ~ %s", startDate, endDate));

        //判断语言出现对应的数据
        if (getData().isChinese) {
            // Chinese names are used when isChinese is set and English names otherwise. Each
            // passes through StringUtils.changeNull first, and a blank name hides its view instead
            // of leaving an empty line.
            mRoomNameTv.setText(StringUtils.changeNull(getData().roomTypeEntity.roomName));
            mBasicRoomNameTv.setText(StringUtils.changeNull(getData().roomTypeEntity.basicRoomName));
            //如果中文为空时候，自动隐藏
            if (StringUtils.isNullOrWhiteSpace(getData().roomTypeEntity.roomName)) {
                mRoomNameTv.setVisibility(View.GONE);
            }
            if (StringUtils.isNullOrWhiteSpace(getData().roomTypeEntity.basicRoomName)) {
                mBasicRoomNameTv.setVisibility(View.GONE);
            }
        }else {
            mRoomNameTv.setText(StringUtils.changeNull(getData().roomTypeEntity.roomEnName));
            mBasicRoomNameTv.setText(StringUtils.changeNull(getData().roomTypeEntity.basicRoomEnName));
            //如果英文为空时候，自动隐藏
            if (StringUtils.isNullOrWhiteSpace(getData().roomTypeEntity.roomEnName)) {
                mRoomNameTv.setVisibility(View.GONE);
            }
            if (StringUtils.isNullOrWhiteSpace(getData().roomTypeEntity.basicRoomEnName)) {
                mBasicRoomNameTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks one of the two breakfast layouts from roomTypeEntity.breakfastLimit, then sets
     * breakfastNum and its floor, breakfastLastNum. Only limits -1 and -2, without
     * isSameBreakfast, give the editable not-same layout, where breakfastNum restarts at
     * minBreakfastNum. Limits 0, 1 and 2 fix breakfastNum to the limit and hide the stepper. For
     * -1 the floor is 1 and for -2 it is 0, with the stepper shown. Example: limit -1 with
     * minBreakfastNum 2 shows 2, and the minus buttons can go down to 1.
     */
    private void updateBreakfastViews() {
        if (getData().isSameBreakfast || ((getData().roomTypeEntity.breakfastLimit != -1) && (getData().roomTypeEntity.breakfastLimit != -2))) {
            ViewUtils.setVisibility(breakfastNotSameViewll, View.GONE);
            ViewUtils.setVisibility(breakfastSettingViewrl, View.GONE);
            ViewUtils.setVisibility(breakfastSameViewll, View.VISIBLE);
        } else {

            ViewUtils.setVisibility(breakfastNotSameViewll, View.VISIBLE);
            ViewUtils.setVisibility(breakfastSettingViewrl, View.VISIBLE);
            ViewUtils.setVisibility(breakfastSameViewll, View.GONE);
            getData().breakfastNum = getData().minBreakfastNum;
            ViewUtils.setText(breakfastNumbertv, String.valueOf(getData().breakfastNum));
        }

        if (getData().roomTypeEntity.breakfastLimit == -1) {
            getData().breakfastLastNum = 1;
        }

        // The fixed limits 0, 1 and 2 become the count itself. breakfastContentView is hidden, so
        // submitRoomPrice does not copy this count into the request.
        if
            (getData().roomTypeEntity.breakfastLimit == 0
                || getData().roomTypeEntity.breakfastLimit == 1
                || getData().roomTypeEntity.breakfastLimit == 2) {
            ViewUtils.setVisibility(mBreakfastAddBtn, View.GONE);
            ViewUtils.setVisibility(mBreakfastMinusBtn, View.GONE);
            ViewUtils.setVisibility(breakfastContentView,   View.GONE);
            getData().breakfastNum = getData().roomTypeEntity.breakfastLimit;
            refreshBreakfastNum();
        } else if (getData().roomTypeEntity.breakfastLimit == -1) {
            getData().breakfastLastNum = 1;
            refreshBreakfastNum();
            ViewUtils.setVisibility(breakfastContentView, View.VISIBLE);
        } else if (getData().roomTypeEntity.breakfastLimit == -2) {
            getData().breakfastLastNum = 0;
            refreshBreakfastNum();
            ViewUtils.setVisibility(breakfastContentView, View.VISIBLE);
        }else {
            ViewUtils.setVisibility(breakfastContentView,   View.GONE);
        }
    }

    /**
     * Adds one custom tab per price model, labelled by model, and makes the TabLayout visible.
     * With a null or single-entry group it returns early, leaving the strip as the layout defines
     * it. The listener is attached only after all tabs exist, so the automatic selection of the
     * first tab does not fire it; the initial layout comes from the last call in registerListener.
     * The first tab hides its leading divider.
     */
    private void buildPriceModeTabs() {
        if (getData().priceModelGroup == null || getData().priceModelGroup.length == 1) {
            return;
        }

        ViewUtils.setVisibility(modeTypeTl, View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        for (int i = 0; i < getData().priceModelGroup.length; i++) {
            RoomPriceSettingsViewModel.PriceModelEnum item = getData().priceModelGroup[i];
            int stringId = 0;

            if (RoomPriceSettingsViewModel.PriceModelEnum.SALE_COMM == item) {
                stringId = R.string.roomPrice_SaleComm;
            }

            if (RoomPriceSettingsViewModel.PriceModelEnum.BASE_COMM == item) {
                stringId = R.string.roomPrice_BaseComm;
            }

            if (RoomPriceSettingsViewModel.PriceModelEnum.BASE_SALE == item) {
                stringId = R.string.roomPrice_BaseSale;
            }

            if (RoomPriceSettingsViewModel.PriceModelEnum.SALE_TO_BASE == item) {
                stringId = R.string.roomPrice_SaleToBase;
            }

            if (RoomPriceSettingsViewModel.PriceModelEnum.BASE == item) {
                stringId = R.string.roomPrice_Base;
            }

            if (RoomPriceSettingsViewModel.PriceModelEnum.SALE == item) {
                stringId = R.string.roomPrice_Sale;
            }

            View tabView = inflater.inflate(R.layout.room_price_tab_item, modeTypeTl, false);
            TextView itemTv = (TextView) tabView.findViewById(R.id.itemTv);
            itemTv.setText(stringId);
            if (i == 0) {
                tabView.findViewById(R.id.itemDivider).setVisibility(View.INVISIBLE);
            }
            modeTypeTl.addTab(modeTypeTl.newTab().setCustomView(tabView));
        }

        modeTypeTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The index is stored before applyPriceModeLayout runs, so the watchers fired
                // while the layout resets already see the new model.
                getData().currentPriceModelIndex = tab.getPosition();
                applyPriceModeLayout(getData().priceModelGroup[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Flips isModify and swaps between the editable breakfast-count row and the static title
     * label, with the switch image and its caption following the new state.
     */
    private void toggleModify(View view) {
        isModify = !isModify;
        breakSwitchIv.setImageResource(isModify ? R.mipmap.toggle_on : R.mipmap.toggle_off);
        if (isModify) {
            ViewUtils.setVisibility(breakfastNumModifyll, View.VISIBLE);
            ViewUtils.setVisibility(breakfastTitleLabelTv, View.GONE);
            breakSwitchDesTv.setText(getString(R.string.roomPrice_Switch_Modify));
        } else {
            ViewUtils.setVisibility(breakfastNumModifyll, View.GONE);
            ViewUtils.setVisibility(breakfastTitleLabelTv, View.VISIBLE);
            breakSwitchDesTv.setText(getString(R.string.roomPrice_Switch_NoModify));
        }
    }

    /**
     * Wires every click handler and text watcher, then lays out the first price model. The
     * watchers must exist before that last call, because resetInputViews and the model layouts
     * write empty text and "--" into the fields, and those writes reach baseInput0 to expInput2
     * through the watchers. That is also how a "--" ends up in baseInput2 or expInput2, which
     * submitRoomPrice strips before parsing.
     */
    @Override
    public void registerListener() {
        super.registerListener();
        mRemarksClearImg.setOnClickListener(this::clearRemarks);

        findViewById(R.id.labelWeek_layout).setOnClickListener(this::onWeekLabelClick);
        findViewById(R.id.roomPriceSettingsSubmit_tv).setOnClickListener(this::onSubmitClick);

        mBreakfastMinusBtn.setOnClickListener(this::decreaseBreakfastNum);
        mBreakfastAddBtn.setOnClickListener(this::increaseBreakfastNum);

        mRemarksEdit.addTextChangedListener(new TextWatcherAfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon stays visible only while the remarks hold non-blank text.
                mRemarksClearImg.setVisibility(StringUtils.isNullOrWhiteSpace(s) ? View.INVISIBLE : View.VISIBLE);
                getData().request.applyRemarks = s.toString();
            }
        });

        // The switch images start from commUnitIsRatio, commUnitIsRatioExp and isModify so that
        // they match the model before the first click.
        baseSwitch1Iv.setImageResource(getData().commUnitIsRatio ? R.mipmap.toggle_on : R.mipmap.toggle_off);
        baseSwitch1Iv.setOnClickListener(this::toggleCommUnitRatio);

        expSwitch1Iv.setImageResource(getData().commUnitIsRatioExp ? R.mipmap.toggle_on : R.mipmap.toggle_off);
        expSwitch1Iv.setOnClickListener(this::toggleExpUnitRatio);

        swichWeekendPriceLl.setOnClickListener(this::onWeekendSwitchClick);
        breakSwitchIv.setImageResource(isModify? R.mipmap.toggle_on : R.mipmap.toggle_off);
        breakSwitchIv.setOnClickListener(this::toggleModify);

        breakfastReducebtn.setOnClickListener(this::decreaseBreakfastNumText);
        breakfastIncreasebtn.setOnClickListener(this::increaseBreakfastNumText);

        // Row 0 watcher. It normalises the typed text, stores it in baseInput0 and recomputes
        // whatever depends on row 0 under the current model. Each corrective setText calls this
        // watcher again with the corrected text, so those paths return at once and leave storing
        // and recomputing to the nested call.
        baseInput0Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sStr = "";
                if (s != null) {
                    sStr = s.toString();
                }
                // Requires priceModelGroup to be set and currentPriceModelIndex to point inside
                // it.
                RoomPriceSettingsViewModel.PriceModelEnum priceModel = getData().priceModelGroup[getData().currentPriceModelIndex];

                // Domestic hotels enter sale prices in these models as whole numbers without a
                // leading zero. A leading 0 empties the field, and everything from the decimal
                // point on is cut: 05 becomes empty and 128.5 becomes 128.
                if (getData().isOverseasHotel == false && (priceModel == RoomPriceSettingsViewModel.PriceModelEnum.SALE_COMM ||
                        priceModel == RoomPriceSettingsViewModel.PriceModelEnum.SALE_TO_BASE ||
                        priceModel == RoomPriceSettingsViewModel.PriceModelEnum.SALE)) {
                    if (sStr.startsWith("0")) {
                        baseInput0Et.setText("");
                        return;
                    }
                    if (sStr.contains(".")) {
                        int start = sStr.indexOf(".");
                        sStr = sStr.substring(0, start);
                        baseInput0Et.setText(sStr);
                        baseInput0Et.setSelection(sStr.length());
                        return;
                    }
                } else {
                    // Elsewhere decimals are allowed, but a leading zero may only be followed by a
                    // point: 05 collapses to 0, while 0.5 is kept.
                    if (sStr.startsWith("0") && sStr.length() >= 2 && !".".equals(sStr.subSequence(1, 2))) {
                        baseInput0Et.setText("0");
                        baseInput0Et.setSelection(1);
                        return;
                    }
                }

                // Keeps at most two decimals. index points just past the second digit after the
                // point, so 12.345 (point at 2, index 5, length 6) is cut to 12.34, while 12.34
                // (index 5, length 5) passes unchanged.
                if (sStr.contains(".")) {
                    int index = sStr.indexOf(".") + 2 + 1;
                    if (index < sStr.length()) {
                        CharSequence temp = s.subSequence(0, index);
                        baseInput0Et.setText(temp);
                        baseInput0Et.setSelection(temp.length());
                        return;
                    }
                }


                // Stored as a string; the calc helpers parse it later and treat blank or
                // unparsable text as absent.
                getData().baseInput0 = StringUtils.changeNullOrWhiteSpace(s).toString();
                // In the sale-first models row 2 is the sale price less the commission, computed
                // by calcSalePrice. A null result, from blank or unparsable input, shows as "--".
                // Example with the ratio unit: 200 and 10 give 180.00.
                if (getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.SALE_COMM
                        || getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.SALE_TO_BASE
                        ) {
                    BigDecimal basePrice = calcSalePrice(getData().baseInput0, getData().baseInput1, getData().commUnitIsRatio);
                    if (basePrice == null) {
                        ViewUtils.setText(baseInput2Et, "--");
                    } else {
                        ViewUtils.setText(baseInput2Et, basePrice);
                    }
                }

                // In BASE_COMM row 0 holds the cost, and calcCostPrice grosses it up to the sale
                // price shown in row 2. Domestic hotels see that price rounded half up to a whole
                // amount: cost 170 at 15 percent gives 200.00, shown as 200.
                if (getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.BASE_COMM) {

                    BigDecimal basePrice = calcCostPrice(getData().baseInput0, getData().baseInput1, getData().commUnitIsRatio);
                    if (basePrice == null) {
                        ViewUtils.setText(baseInput2Et, "--");
                    } else {
                        if (getData().isOverseasHotel) {
                            ViewUtils.setText(baseInput2Et, basePrice);
                        } else {
                            BigDecimal priceInt = basePrice.setScale(0, BigDecimal.ROUND_HALF_UP);
                            ViewUtils.setText(baseInput2Et, priceInt);
                        }
                    }
                }

                // BASE_SALE derives no price. Instead row 3 shows the difference and rate from
                // rows 0 and 2, or "--" in both outputs when either side is blank or the
                // calculation fails.
                if (getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.BASE_SALE) {
                    BigDecimal[] result = calcDiffAndRate(getData().baseInput0, getData().baseInput2);
                    if (result == null) {
                        ViewUtils.setText(baseInput3_0Et, "--");
                        ViewUtils.setText(baseInput3_1Et, "--");
                    } else {
                        ViewUtils.setText(baseInput3_0Et, result[0]);
                        ViewUtils.setText(baseInput3_1Et, result[1]);
                    }
                }
            }
        });

        // Commission watcher. No leading-zero or whole-number rule applies, so values like 0.5 or
        // 7.25 are kept, trimmed to two decimals. After storing baseInput1 it recomputes row 2 for
        // SALE_COMM and BASE_COMM only. In SALE_TO_BASE this field is written once by
        // applyPriceModeLayout, and the row 0 watcher reads the stored value.
        baseInput1Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sStr = "";
                if (s != null) {
                    sStr = s.toString();
                }

                if (sStr.contains(".")) {
                    int index = sStr.indexOf(".") + 2 + 1;
                    if (index < sStr.length()) {
                        CharSequence temp = s.subSequence(0, index);
                        baseInput1Et.setText(temp);
                        baseInput1Et.setSelection(temp.length());
                    }
                }

                getData().baseInput1 = StringUtils.changeNullOrWhiteSpace(s).toString();
                if (getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.SALE_COMM) {
                    BigDecimal basePrice = calcSalePrice(getData().baseInput0, getData().baseInput1, getData().commUnitIsRatio);
                    if (basePrice == null) {
                        ViewUtils.setText(baseInput2Et, "--");
                    } else {
                        ViewUtils.setText(baseInput2Et, basePrice);
                    }
                }

                if (getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.BASE_COMM) {
                    BigDecimal basePrice = calcCostPrice(getData().baseInput0, getData().baseInput1, getData().commUnitIsRatio);
                    if (basePrice == null) {
                        ViewUtils.setText(baseInput2Et, "--");
                    } else {
                        if (getData().isOverseasHotel) {
                            ViewUtils.setText(baseInput2Et, basePrice);
                        } else {
                            // Same whole-amount rounding as in the row 0 watcher: a derived 199.50
                            // shows as 200.
                            BigDecimal priceInt = basePrice.setScale(0, BigDecimal.ROUND_HALF_UP);
                            ViewUtils.setText(baseInput2Et, priceInt);
                        }
                    }
                }

            }
        });

        // Row 2 watcher. For domestic hotels in BASE_COMM and BASE_SALE a leading 0 empties the
        // field, and BASE_SALE also cuts any decimal part, so the typed sale price is a whole
        // number. Other cases follow row 0's rule: a leading zero may only be followed by a point.
        // The two-decimal limit then applies to all cases. In the commission models these rules
        // act on the value the other watchers write here.
        baseInput2Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sStr = "";
                if (s != null) {
                    sStr = s.toString();
                }
                if (getData().isOverseasHotel == false &&
                        (getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.BASE_COMM ||
                                getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.BASE_SALE)
                ) {
                    if (sStr.startsWith("0")) {
                        baseInput2Et.setText("");
                        return;
                    }
                    if (getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.BASE_SALE &&
                            sStr.contains(".")) {
                        int start = sStr.indexOf(".");
                        sStr = sStr.substring(0, start);
                        baseInput2Et.setText(sStr);
                        baseInput2Et.setSelection(sStr.length());
                        return;
                    }
                } else {
                    if (sStr.startsWith("0") && sStr.length() >= 2 && !".".equals(sStr.subSequence(1, 2))) {
                        baseInput2Et.setText("0");
                        baseInput2Et.setSelection(1);
                        return;
                    }
                }
                if (sStr.contains(".")) {
                    int index = sStr.indexOf(".") + 2 + 1;
                    if (index < sStr.length()) {
                        CharSequence temp = s.subSequence(0, index);
                        baseInput2Et.setText(temp);
                        baseInput2Et.setSelection(temp.length());
                    }
                }

                getData().baseInput2 = StringUtils.changeNullOrWhiteSpace(s).toString();

                // Keeps row 3 in step when the second price changes, mirroring the row 0 watcher.
                if (getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.BASE_SALE) {
                    BigDecimal[] result = calcDiffAndRate(getData().baseInput0, getData().baseInput2);
                    if (result == null) {
                        ViewUtils.setText(baseInput3_0Et, "--");
                        ViewUtils.setText(baseInput3_1Et, "--");
                    } else {
                        ViewUtils.setText(baseInput3_0Et, result[0]);
                        ViewUtils.setText(baseInput3_1Et, result[1]);
                    }
                }

            }
        });

        // Weekend copy of the row 0 watcher with the same input rules. It stores expInput0 and
        // recomputes expInput2 or the weekend row 3 from the weekend fields, using
        // commUnitIsRatioExp, which is switched separately from the main block's unit.
        expInput0Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sStr = "";
                if (s != null) {
                    sStr = s.toString();
                }
                RoomPriceSettingsViewModel.PriceModelEnum priceModel = getData().priceModelGroup[getData().currentPriceModelIndex];

                if (getData().isOverseasHotel == false && (priceModel == RoomPriceSettingsViewModel.PriceModelEnum.SALE_COMM ||
                        priceModel == RoomPriceSettingsViewModel.PriceModelEnum.SALE_TO_BASE ||
                        priceModel == RoomPriceSettingsViewModel.PriceModelEnum.SALE)) {
                    if (sStr.startsWith("0")) {
                        expInput0Et.setText("");
                        return;
                    }
                    if (sStr.contains(".")) {
                        int start = sStr.indexOf(".");
                        sStr = sStr.substring(0, start);
                        expInput0Et.setText(sStr);
                        expInput0Et.setSelection(sStr.length());
                        return;
                    }
                } else {
                    if (sStr.startsWith("0") && sStr.length() >= 2 && !".".equals(sStr.subSequence(1, 2))) {
                        expInput0Et.setText("0");
                        expInput0Et.setSelection(1);
                        return;
                    }
                }

                if (sStr.contains(".")) {
                    int index = sStr.indexOf(".") + 2 + 1;
                    if (index < sStr.length()) {
                        CharSequence temp = s.subSequence(0, index);
                        expInput0Et.setText(temp);
                        expInput0Et.setSelection(temp.length());
                    }
                }

                getData().expInput0 = StringUtils.changeNullOrWhiteSpace(s).toString();
                if (getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.SALE_COMM
                        || getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.SALE_TO_BASE

                ) {
                    BigDecimal basePrice = calcSalePrice(getData().expInput0, getData().expInput1, getData().commUnitIsRatioExp);
                    if (basePrice == null) {
                        ViewUtils.setText(expInput2Et, "--");
                    } else {
                        ViewUtils.setText(expInput2Et, basePrice);
                    }
                }

                if (getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.BASE_COMM) {

                    BigDecimal basePrice = calcCostPrice(getData().expInput0, getData().expInput1, getData().commUnitIsRatioExp);
                    if (basePrice == null) {
                        ViewUtils.setText(expInput2Et, "--");
                    } else {
                        if (getData().isOverseasHotel) {
                            ViewUtils.setText(expInput2Et, basePrice);
                        } else {
                            BigDecimal priceInt = basePrice.setScale(0, BigDecimal.ROUND_HALF_UP);
                            ViewUtils.setText(expInput2Et, priceInt);
                        }
                    }
                }

                if (getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.BASE_SALE) {
                    BigDecimal[] result = calcDiffAndRate(getData().expInput0, getData().expInput2);
                    if (result == null) {
                        ViewUtils.setText(expInput3_0Et, "--");
                        ViewUtils.setText(expInput3_1Et, "--");
                    } else {
                        ViewUtils.setText(expInput3_0Et, result[0]);
                        ViewUtils.setText(expInput3_1Et, result[1]);
                    }
                }
            }
        });
        // Weekend commission watcher, matching baseInput1Et's: trims to two decimals, stores
        // expInput1 and recomputes expInput2 for SALE_COMM and BASE_COMM.
        expInput1Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sStr = "";
                if (s != null) {
                    sStr = s.toString();
                }

                if (sStr.contains(".")) {
                    int index = sStr.indexOf(".") + 2 + 1;
                    if (index < sStr.length()) {
                        CharSequence temp = s.subSequence(0, index);
                        expInput1Et.setText(temp);
                        expInput1Et.setSelection(temp.length());
                    }
                }

                getData().expInput1 = StringUtils.changeNullOrWhiteSpace(s).toString();
                if (getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.SALE_COMM) {
                    BigDecimal basePrice = calcSalePrice(getData().expInput0, getData().expInput1, getData().commUnitIsRatioExp);
                    if (basePrice == null) {
                        ViewUtils.setText(expInput2Et, "--");
                    } else {
                        ViewUtils.setText(expInput2Et, basePrice);
                    }
                }

                if (getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.BASE_COMM) {
                    BigDecimal basePrice = calcCostPrice(getData().expInput0, getData().expInput1, getData().commUnitIsRatioExp);
                    if (basePrice == null) {
                        ViewUtils.setText(expInput2Et, "--");
                    } else {
                        if (getData().isOverseasHotel) {
                            ViewUtils.setText(expInput2Et, basePrice);
                        } else {
                            BigDecimal priceInt = basePrice.setScale(0, BigDecimal.ROUND_HALF_UP);
                            ViewUtils.setText(expInput2Et, priceInt);
                        }
                    }
                }

            }
        });
        // Weekend copy of the row 2 watcher, feeding expInput2 and the weekend difference and rate
        // outputs.
        expInput2Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sStr = "";
                if (s != null) {
                    sStr = s.toString();
                }

                if (getData().isOverseasHotel == false &&
                        (getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.BASE_COMM ||
                                getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.BASE_SALE)
                ) {
                    if (sStr.startsWith("0")) {
                        expInput2Et.setText("");
                        return;
                    }
                    if (getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.BASE_SALE &&
                            sStr.contains(".")) {
                        int start = sStr.indexOf(".");
                        sStr = sStr.substring(0, start);
                        expInput2Et.setText(sStr);
                        expInput2Et.setSelection(sStr.length());
                        return;
                    }
                } else {
                    if (sStr.startsWith("0") && sStr.length() >= 2 && !".".equals(sStr.subSequence(1, 2))) {
                        expInput2Et.setText("0");
                        expInput2Et.setSelection(1);
                        return;
                    }
                }

                if (sStr.contains(".")) {
                    int index = sStr.indexOf(".") + 2 + 1;
                    if (index < sStr.length()) {
                        CharSequence temp = s.subSequence(0, index);
                        expInput2Et.setText(temp);
                        expInput2Et.setSelection(temp.length());
                    }
                }
                getData().expInput2 = StringUtils.changeNullOrWhiteSpace(s).toString();

                if (getData().priceModelGroup[getData().currentPriceModelIndex] == RoomPriceSettingsViewModel.PriceModelEnum.BASE_SALE) {
                    BigDecimal[] result = calcDiffAndRate(getData().expInput0, getData().expInput2);
                    if (result == null) {
                        ViewUtils.setText(expInput3_0Et, "--");
                        ViewUtils.setText(expInput3_1Et, "--");
                    } else {
                        ViewUtils.setText(expInput3_0Et, result[0]);
                        ViewUtils.setText(expInput3_1Et, result[1]);
                    }
                }

            }
        });

        // Lays out the first model, which is also the tab the TabLayout selects by default. A null
        // or empty group passes null, which matches none of the model branches, so only the reset
        // and the overseas rule apply.
        applyPriceModeLayout(getData().priceModelGroup != null && getData().priceModelGroup.length > 0 ? getData().priceModelGroup[0] : null);
    }

    /**
     * Emptying the field goes through the remarks watcher, which also clears request.applyRemarks
     * and hides the clear icon.
     */
    private void clearRemarks(View view) {
        mRemarksEdit.setText("");
    }

    private void onWeekendSwitchClick(View view) {
        showWeekendDialog();
    }

    /**
     * Ignores the click while a weekend dialog is showing. Otherwise it builds a new dialog, so
     * the preselected option matches the current weekendMode.
     */
    private void showWeekendDialog() {
        if (weekendDialog != null && weekendDialog.isShowing()) {
            return;
        }
        weekendDialog = new ChooserWeekendDialog(this);
        weekendDialog.show();
    }

    /**
     * Flips the weekend commission between percentage and currency amount, updates the unit label
     * and clears the weekend commission field so no value typed in the old unit survives. The
     * cleared text reaches expInput1 through its watcher, which then shows "--" as the derived
     * weekend price in the commission models.
     */
    private void toggleExpUnitRatio(View view) {
        getData().commUnitIsRatioExp = !getData().commUnitIsRatioExp;
        expSwitch1Iv.setImageResource(getData().commUnitIsRatioExp ? R.mipmap.toggle_on : R.mipmap.toggle_off);
        expUnit1Tv.setText(getData().commUnitIsRatioExp ? "%" : getData().getCurrency());
        expInput1Et.setText("");
    }

    /**
     * Main-block counterpart of toggleExpUnitRatio. applyPriceModeLayout also calls it through
     * baseSwitch1Iv.callOnClick to force the ratio unit for SALE_TO_BASE.
     */
    private void toggleCommUnitRatio(View view) {
        getData().commUnitIsRatio = !getData().commUnitIsRatio;
        baseSwitch1Iv.setImageResource(getData().commUnitIsRatio ? R.mipmap.toggle_on : R.mipmap.toggle_off);
        baseUnit1Tv.setText(getData().commUnitIsRatio ? "%" : getData().getCurrency());
        baseInput1Et.setText("");
    }

    /**
     * Raises breakfastNum by one, capped at maxPersonCount, then refreshes the content-view
     * counter and its buttons. With a maximum of 2 and a count of 2, the count stays 2 and
     * refreshBreakfastNum disables add.
     */
    private void increaseBreakfastNum(View v) {
        getData().breakfastNum++;
        if (getData().breakfastNum > getData().maxPersonCount) {
            getData().breakfastNum = getData().maxPersonCount;
        }
        refreshBreakfastNum();
    }

    /**
     * Lowers breakfastNum by one, but never below breakfastLastNum, which updateBreakfastViews
     * sets to 1 for limit -1 and to 0 for limit -2.
     */
    private void decreaseBreakfastNum(View v) {
        getData().breakfastNum--;
        if (getData().breakfastNum < getData().breakfastLastNum) {
            getData().breakfastNum = getData().breakfastLastNum;
        }
        refreshBreakfastNum();
    }

    /**
     * Uses the same cap as increaseBreakfastNum but serves the not-same view. Only that view's
     * number text is refreshed, and no button is disabled at the bounds.
     */
    private void increaseBreakfastNumText(View v) {
        getData().breakfastNum++;
        if (getData().breakfastNum > getData().maxPersonCount) {
            getData().breakfastNum = getData().maxPersonCount;
        }
        updateBreakfastNumText();
    }

    /**
     * Same floor as decreaseBreakfastNum, refreshing only breakfastNumbertv.
     */
    private void decreaseBreakfastNumText(View v) {
        getData().breakfastNum--;
        if (getData().breakfastNum < getData().breakfastLastNum) {
            getData().breakfastNum = getData().breakfastLastNum;
        }
        updateBreakfastNumText();
    }


    private void onSubmitClick(View view) {
        submitRoomPrice();
    }

    private void onWeekLabelClick(View view) {
        showWeekDialog();
    }

    /**
     * Builds the change request from the current inputs and sends it, or shows a toast and stops
     * at the first failed check without sending. The breakfast and price fields are reset to -100,
     * and WeekendMode to 0, on every call, so values from an earlier rejected attempt do not carry
     * over. Which row holds the sale price and which the cost depends on the current model, as in
     * applyPriceModeLayout. A block left entirely empty keeps -100 for both prices instead of
     * failing.
     */
    private void submitRoomPrice() {
        getData().getRequest();

        getData().request.breakfast = -100;
        getData().request.cost = new BigDecimal("-100");  // 成本价
        getData().request.price = new BigDecimal("-100");  // 售价

        getData().request.WeekendMode = 0;
        getData().request.WeekendCost = new BigDecimal("-100");
        getData().request.WeekendPrice = new BigDecimal("-100");


        //是否存在早餐
        if (ViewUtils.isShown(breakfastContentView)) {
            //如果不修改，或者菜单判断是自定义却还是保持修改前的数量
            if (getData().isSameBreakfast
                    || !((getData().roomTypeEntity.breakfastLimit == -1) || (getData().roomTypeEntity.breakfastLimit == -2))
                    || isModify) {
                // The count is sent only when the stepper view is shown and at least one of these
                // holds: all dates share one breakfast, the limit is not -1 or -2, or isModify is
                // on. Otherwise breakfast stays at -100.
                getData().request.breakfast = getData().breakfastNum;
            }
        }

        // Checked before any price check, so an empty weekday set blocks submission even when
        // every price is valid.
        if (getData().checkedWeeks.isEmpty()) {
            ToastUtils.show(getApplicationContext(), R.string.room_price_settings_weekCheckbox_empty);
            return;
        }

        String input0 = StringUtils.changeNullOrWhiteSpace(getData().baseInput0).toString();
        String input1 = StringUtils.changeNullOrWhiteSpace(getData().baseInput1).toString();
        String input2 = StringUtils.changeNullOrWhiteSpace(getData().baseInput2).toString();

        // SALE_COMM: row 0 is the sale price and row 2 the derived cost, with "--" stripped so a
        // cost that could not be derived counts as blank. Apart from the all-blank case, the
        // checks run in this order: sale price present, commission present, sale price positive,
        // cost positive, then cost present and below the sale price.
        if (RoomPriceSettingsViewModel.PriceModelEnum.SALE_COMM == getData().priceModelGroup[getData().currentPriceModelIndex]) {
            input2 = input2.replace("--", "");
            getData().request.cost = NumberUtils.parseBigDecimal(input2);
            getData().request.price = NumberUtils.parseBigDecimal(input0);
            if (StringUtils.isNullOrWhiteSpace(input2) && StringUtils.isNullOrWhiteSpace(input0) && StringUtils.isNullOrWhiteSpace(input1)) {
                getData().request.cost = new BigDecimal("-100");
                getData().request.price = new BigDecimal("-100");
            } else if (StringUtils.isNullOrWhiteSpace(input0)) {
                ToastUtils.show(getApplicationContext(), R.string.room_price_settings_priceEdit_empty);
                return;
            } else if (StringUtils.isNullOrWhiteSpace(input1)) {
                ToastUtils.show(getApplicationContext(), R.string.roomPrice_CommIsNull);
                return;
            } else if (getData().request.getDisplayPrice() <= 0) {
                ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleNoPositive);
                return;
            } else if (getData().request.getDisplayCost() <= 0) {
                ToastUtils.show(getApplicationContext(), R.string.roomPrice_BaseNoPositive);
                return;
            } else if (StringUtils.isNullOrWhiteSpace(input2) || getData().request.getDisplayPrice() <= getData().request.getDisplayCost()) {
                ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleBaseFailed);
                return;
            }

        } else if (RoomPriceSettingsViewModel.PriceModelEnum.BASE_COMM == getData().priceModelGroup[getData().currentPriceModelIndex]) {
            // BASE_COMM swaps the roles: row 0 is the cost and the derived row 2 the sale price,
            // with "--" stripped. The checks keep the same shape but test the cost before the sale
            // price.
            input2 = input2.replace("--", "");
            getData().request.cost = NumberUtils.parseBigDecimal(input0);
            getData().request.price = NumberUtils.parseBigDecimal(input2);
            if (StringUtils.isNullOrWhiteSpace(input0) && StringUtils.isNullOrWhiteSpace(input2) && StringUtils.isNullOrWhiteSpace(input1)) {
                getData().request.cost = new BigDecimal("-100");
                getData().request.price = new BigDecimal("-100");
            } else if (StringUtils.isNullOrWhiteSpace(input0)) {
                ToastUtils.show(getApplicationContext(), R.string.room_price_settings_basicPriceEdit_empty);
                return;
            } else if (StringUtils.isNullOrWhiteSpace(input1)) {
                ToastUtils.show(getApplicationContext(), R.string.roomPrice_CommIsNull);
                return;
            } else if (getData().request.getDisplayCost() <= 0) {
                ToastUtils.show(getApplicationContext(), R.string.roomPrice_BaseNoPositive);
                return;
            } else if (getData().request.getDisplayPrice() <= 0) {
                ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleNoPositive);
                return;
            } else if (StringUtils.isNullOrWhiteSpace(input0) || getData().request.getDisplayPrice() <= getData().request.getDisplayCost()) {
                ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleBaseFailed);
                return;
            }
        } else if (RoomPriceSettingsViewModel.PriceModelEnum.BASE_SALE == getData().priceModelGroup[getData().currentPriceModelIndex]) {
            // BASE_SALE: both prices are typed, row 0 as the cost and row 2 as the sale price.
            // There is no commission, so only these two take part in the blank checks.
            getData().request.cost = NumberUtils.parseBigDecimal(input0);
            getData().request.price = NumberUtils.parseBigDecimal(input2);
            if (StringUtils.isNullOrWhiteSpace(input0) && StringUtils.isNullOrWhiteSpace(input2)) {
                getData().request.cost = new BigDecimal("-100");
                getData().request.price = new BigDecimal("-100");
            } else if (StringUtils.isNullOrWhiteSpace(input0)) {
                ToastUtils.show(getApplicationContext(), R.string.room_price_settings_basicPriceEdit_empty);
                return;
            } else if (StringUtils.isNullOrWhiteSpace(input2)) {
                ToastUtils.show(getApplicationContext(), R.string.room_price_settings_priceEdit_empty);
                return;
            } else if (getData().request.getDisplayCost() <= 0) {
                ToastUtils.show(getApplicationContext(), R.string.roomPrice_BaseNoPositive);
                return;
            } else if (getData().request.getDisplayPrice() <= 0) {
                ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleNoPositive);
                return;
            } else if (getData().request.getDisplayPrice() <= getData().request.getDisplayCost()) {
                ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleBaseFailed);
                return;
            }
        } else if (RoomPriceSettingsViewModel.PriceModelEnum.SALE_TO_BASE == getData().priceModelGroup[getData().currentPriceModelIndex]) {
            // SALE_TO_BASE: the cost comes from the derived row 2. When it cannot be derived (row
            // 0 blank or no commission rate), both prices stay -100 without a toast. Once the
            // three checks pass, the price is replaced by 0, so the request carries the derived
            // cost with a price of 0.
            input2 = input2.replace("--", "");
            getData().request.cost = NumberUtils.parseBigDecimal(input2);
            getData().request.price = NumberUtils.parseBigDecimal(input0);
            if (StringUtils.isNullOrWhiteSpace(input2)) {
                getData().request.cost = new BigDecimal("-100");
                getData().request.price = new BigDecimal("-100");
            } else if (getData().request.getDisplayPrice() <= 0) {
                ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleNoPositive);
                return;
            } else if (getData().request.getDisplayCost() <= 0) {
                ToastUtils.show(getApplicationContext(), R.string.roomPrice_BaseNoPositive);
                return;
            } else if (getData().request.getDisplayPrice() <= getData().request.getDisplayCost()) {
                ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleBaseFailed);
                return;
            } else {
                getData().request.price = new BigDecimal("0");
            }
        } else if (RoomPriceSettingsViewModel.PriceModelEnum.BASE == getData().priceModelGroup[getData().currentPriceModelIndex]) {
            // BASE: row 2 is the only input and becomes the cost. A positive cost is sent with a
            // price of 0, and a blank one leaves both at -100.
            getData().request.cost = NumberUtils.parseBigDecimal(input2);
            if (StringUtils.isNullOrWhiteSpace(input2)) {
                getData().request.cost = new BigDecimal("-100");
                getData().request.price = new BigDecimal("-100");
            } else if (getData().request.getDisplayCost() <= 0) {
                ToastUtils.show(getApplicationContext(), R.string.roomPrice_BaseNoPositive);
                return;
            } else {
                getData().request.price = new BigDecimal("0");
            }
        } else if (RoomPriceSettingsViewModel.PriceModelEnum.SALE == getData().priceModelGroup[getData().currentPriceModelIndex]) {
            // SALE: row 0 is the only input and becomes the price. A positive price is sent with a
            // cost of 0, and a blank one leaves both at -100.
            getData().request.price = NumberUtils.parseBigDecimal(input0);
            if (StringUtils.isNullOrWhiteSpace(input0)) {
                getData().request.cost = new BigDecimal("-100");
                getData().request.price = new BigDecimal("-100");
            } else if (getData().request.getDisplayPrice() <= 0) {
                ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleNoPositive);
                return;
            } else {
                getData().request.cost = new BigDecimal("0");
            }
        } else {
            // Any other model, NULL included, sends -100 for both prices.
            getData().request.cost = new BigDecimal("-100");
            getData().request.price = new BigDecimal("-100");
        }

        if (EbkHotelInfoHelper.isOverseasHotel() == false) { //其他酒店才会提交周末价
            // Weekend prices are read only when a weekend mode was chosen; otherwise WeekendMode
            // stays 0 and both weekend prices stay -100.
            if (getData().weekendMode != 0) {
                getData().request.WeekendMode = getData().weekendMode;

                // The weekend part reuses the local input variables and repeats the main block's
                // per-model checks on expInput0 to expInput2, writing WeekendCost and WeekendPrice
                // instead. A failure here also stops the whole submission, even though the main
                // prices already passed.
                input0 = StringUtils.changeNullOrWhiteSpace(getData().expInput0).toString();
                input1 = StringUtils.changeNullOrWhiteSpace(getData().expInput1).toString();
                input2 = StringUtils.changeNullOrWhiteSpace(getData().expInput2).toString();

                if (RoomPriceSettingsViewModel.PriceModelEnum.SALE_COMM == getData().priceModelGroup[getData().currentPriceModelIndex]) {
                    input2 = input2.replace("--", "");
                    getData().request.WeekendCost = NumberUtils.parseBigDecimal(input2);
                    getData().request.WeekendPrice = NumberUtils.parseBigDecimal(input0);
                    if (StringUtils.isNullOrWhiteSpace(input2) && StringUtils.isNullOrWhiteSpace(input0) && StringUtils.isNullOrWhiteSpace(input1)) {
                        getData().request.WeekendCost = new BigDecimal("-100");
                        getData().request.WeekendPrice = new BigDecimal("-100");
                    } else if (StringUtils.isNullOrWhiteSpace(input0)) {
                        ToastUtils.show(getApplicationContext(), R.string.room_price_settings_priceEdit_empty);
                        return;
                    } else if (StringUtils.isNullOrWhiteSpace(input1)) {
                        ToastUtils.show(getApplicationContext(), R.string.roomPrice_CommIsNull);
                        return;
                    } else if (getData().request.getDisplayWeekendPrice() <= 0) {
                        ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleNoPositive);
                        return;
                    } else if (getData().request.getDisplayWeekendCost() <= 0) {
                        ToastUtils.show(getApplicationContext(), R.string.roomPrice_BaseNoPositive);
                        return;
                    } else if (StringUtils.isNullOrWhiteSpace(input2) || getData().request.getDisplayWeekendPrice() <= getData().request.getDisplayWeekendCost()) {
                        ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleBaseFailed);
                        return;
                    }

                } else if (RoomPriceSettingsViewModel.PriceModelEnum.BASE_COMM == getData().priceModelGroup[getData().currentPriceModelIndex]) {
                    input2 = input2.replace("--", "");
                    getData().request.WeekendCost = NumberUtils.parseBigDecimal(input0);
                    getData().request.WeekendPrice = NumberUtils.parseBigDecimal(input2);
                    if (StringUtils.isNullOrWhiteSpace(input0) && StringUtils.isNullOrWhiteSpace(input2) && StringUtils.isNullOrWhiteSpace(input1)) {
                        getData().request.WeekendCost = new BigDecimal("-100");
                        getData().request.WeekendPrice = new BigDecimal("-100");
                    } else if (StringUtils.isNullOrWhiteSpace(input0)) {
                        ToastUtils.show(getApplicationContext(), R.string.room_price_settings_basicPriceEdit_empty);
                        return;
                    } else if (StringUtils.isNullOrWhiteSpace(input1)) {
                        ToastUtils.show(getApplicationContext(), R.string.roomPrice_CommIsNull);
                        return;
                    } else if (getData().request.getDisplayWeekendCost() <= 0) {
                        ToastUtils.show(getApplicationContext(), R.string.roomPrice_BaseNoPositive);
                        return;
                    } else if (getData().request.getDisplayWeekendPrice() <= 0) {
                        ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleNoPositive);
                        return;
                    } else if (StringUtils.isNullOrWhiteSpace(input0) || getData().request.getDisplayWeekendPrice() <= getData().request.getDisplayWeekendCost()) {
                        ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleBaseFailed);
                        return;
                    }
                } else if (RoomPriceSettingsViewModel.PriceModelEnum.BASE_SALE == getData().priceModelGroup[getData().currentPriceModelIndex]) {
                    getData().request.WeekendCost = NumberUtils.parseBigDecimal(input0);
                    getData().request.WeekendPrice = NumberUtils.parseBigDecimal(input2);
                    if (StringUtils.isNullOrWhiteSpace(input0) && StringUtils.isNullOrWhiteSpace(input2)) {
                        getData().request.WeekendCost = new BigDecimal("-100");
                        getData().request.WeekendPrice = new BigDecimal("-100");
                    } else if (StringUtils.isNullOrWhiteSpace(input0)) {
                        ToastUtils.show(getApplicationContext(), R.string.room_price_settings_basicPriceEdit_empty);
                        return;
                    } else if (StringUtils.isNullOrWhiteSpace(input2)) {
                        ToastUtils.show(getApplicationContext(), R.string.room_price_settings_priceEdit_empty);
                        return;
                    } else if (getData().request.getDisplayWeekendCost() <= 0) {
                        ToastUtils.show(getApplicationContext(), R.string.roomPrice_BaseNoPositive);
                        return;
                    } else if (getData().request.getDisplayWeekendPrice() <= 0) {
                        ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleNoPositive);
                        return;
                    } else if (getData().request.getDisplayWeekendPrice() <= getData().request.getDisplayWeekendCost()) {
                        ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleBaseFailed);
                        return;
                    }
                } else if (RoomPriceSettingsViewModel.PriceModelEnum.SALE_TO_BASE == getData().priceModelGroup[getData().currentPriceModelIndex]) {
                    // As in the main block, a valid SALE_TO_BASE weekend sends the derived cost
                    // with a WeekendPrice of 0.
                    input2 = input2.replace("--", "");
                    getData().request.WeekendCost = NumberUtils.parseBigDecimal(input2);
                    getData().request.WeekendPrice = NumberUtils.parseBigDecimal(input0);
                    if (StringUtils.isNullOrWhiteSpace(input2)) {
                        getData().request.WeekendCost = new BigDecimal("-100");
                        getData().request.WeekendPrice = new BigDecimal("-100");
                    } else if (getData().request.getDisplayWeekendPrice() <= 0) {
                        ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleNoPositive);
                        return;
                    } else if (getData().request.getDisplayWeekendCost() <= 0) {
                        ToastUtils.show(getApplicationContext(), R.string.roomPrice_BaseNoPositive);
                        return;
                    } else if (getData().request.getDisplayWeekendPrice() <= getData().request.getDisplayWeekendCost()) {
                        ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleBaseFailed);
                        return;
                    } else {
                        getData().request.WeekendPrice = new BigDecimal("0");
                    }
                } else if (RoomPriceSettingsViewModel.PriceModelEnum.BASE == getData().priceModelGroup[getData().currentPriceModelIndex]) {
                    getData().request.WeekendCost = NumberUtils.parseBigDecimal(input2);
                    if (StringUtils.isNullOrWhiteSpace(input2)) {
                        getData().request.WeekendCost = new BigDecimal("-100");
                        getData().request.WeekendPrice = new BigDecimal("-100");
                    } else if (getData().request.getDisplayWeekendCost() <= 0) {
                        ToastUtils.show(getApplicationContext(), R.string.roomPrice_BaseNoPositive);
                        return;
                    } else {
                        getData().request.WeekendPrice = new BigDecimal("0");
                    }
                } else if (RoomPriceSettingsViewModel.PriceModelEnum.SALE == getData().priceModelGroup[getData().currentPriceModelIndex]) {
                    getData().request.WeekendPrice = NumberUtils.parseBigDecimal(input0);
                    if (StringUtils.isNullOrWhiteSpace(input0)) {
                        getData().request.WeekendCost = new BigDecimal("-100");
                        getData().request.WeekendPrice = new BigDecimal("-100");
                    } else if (getData().request.getDisplayWeekendPrice() <= 0) {
                        ToastUtils.show(getApplicationContext(), R.string.roomPrice_SaleNoPositive);
                        return;
                    } else {
                        getData().request.WeekendCost = new BigDecimal("0");
                    }
                } else {
                    getData().request.WeekendCost = new BigDecimal("-100");
                    getData().request.WeekendPrice = new BigDecimal("-100");
                }
            }
        }

        // On failure, the error code is mapped to a message through EbkSenderHandler and stored in
        // customerFailedStr before the base callback handles the failure.
        EbkSender.INSTANCE.changeRoomPrice(getActivity(), getData().request, new EbkSenderCallback<ChangeRoomPriceResponseType>() {
            @Override
            public boolean onFail(Context context, RetApiException e) {
                customerFailedStr = EbkSenderHandler.getChangeRoomPriceFailed(getApplicationContext(), e.code);
                return super.onFail(context, e);
            }

            @Override
            public boolean onSuccess(Context context, @NonNull ChangeRoomPriceResponseType response) {
                return handleChangeResponse(context, (ChangeRoomPriceResponseType) response);
            }

            // Posts an event for RoomPriceCalenderActivity on EbkRxBus with the values 10 and
            // true. It then shows the request ID in a toast whose wording depends on whether
            // reqStatus is A, and closes this screen.
            public boolean handleChangeResponse(Context context, @NonNull ChangeRoomPriceResponseType response) {
                EbkRxBus.Instance().post(RoomPriceCalenderActivity.class, 10, true);
                if ("A".equals(response.reqStatus)) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.room_price_change_a, response.reqID));
                } else {
                    ToastUtils.show(getApplicationContext(), getString(R.string.room_price_change_other, response.reqID));
                }
                finish();
                return false;
            }
        });
    }

    /**
     * Returns both blocks to the sale-first layout with every row visible, enabled and empty, so
     * each model in applyPriceModeLayout only hides, disables or relabels what differs. The stored
     * strings are cleared first; the setText("") calls then run through the watchers, which store
     * empty text again under the current model. Row 3 outputs show "--", the weekend switch row is
     * shown, and the weekend block is hidden until a model shows it again.
     */
    private void resetInputViews() {
        getData().baseInput0 = "";
        getData().baseInput1 = "";
        getData().baseInput2 = "";
        baseLabel0Tv.setText(R.string.roomPrice_SalePrice);
        baseInput0Et.setHint(R.string.room_price_settings_price_hint);
        baseLabel2Tv.setText(R.string.spSettings_CostPrice);
        baseInput2Et.setHint(R.string.room_price_settings_basicPrice_hint);
        baseInput0Et.setEnabled(true);
        baseInput1Et.setEnabled(true);
        baseInput2Et.setEnabled(true);

        getData().expInput0 = "";
        getData().expInput1  = "";
        getData().expInput2 ="";
        expLabel0Tv .setText(R.string.roomPrice_WeekendPrice);
        expInput0Et.setHint(R.string.room_price_settings_price_hint);
        expLabel2Tv .setText(R.string.roomPrice_WeekendBase);
        expInput2Et.setHint(R.string.room_price_settings_basicPrice_hint);
        expInput0Et.setEnabled(true);
        expInput1Et.setEnabled(true);
        expInput2Et.setEnabled(true);


        ViewUtils.setVisibility(modePriceLl, View.VISIBLE);
        ViewUtils.setVisibility(modelTipTv, View.GONE);
        ViewUtils.setVisibility(baseItem0Ll, View.VISIBLE);
        ViewUtils.setVisibility(baseLabel0Tv, View.VISIBLE);
        ViewUtils.setVisibility(baseUnit0Tv, View.VISIBLE);
        ViewUtils.setVisibility(baseInput0Et, View.VISIBLE);
        baseInput0Et.setText("");

        ViewUtils.setVisibility(baseItem1Ll, View.VISIBLE);
        ViewUtils.setVisibility(baseLabel1Tv, View.VISIBLE);
        ViewUtils.setVisibility(baseUnit1Tv, View.VISIBLE);
        ViewUtils.setVisibility(baseInput1Et, View.VISIBLE);
        baseInput1Et.setText("");

        ViewUtils.setVisibility(baseSwitchBox1Ll, View.VISIBLE);
        ViewUtils.setVisibility(baseSwitch1Iv, View.VISIBLE);


        ViewUtils.setVisibility(baseItem2Ll, View.VISIBLE);
        ViewUtils.setVisibility(baseLabel2Tv, View.VISIBLE);
        ViewUtils.setVisibility(baseUnit2Tv, View.VISIBLE);
        ViewUtils.setVisibility(baseInput2Et, View.VISIBLE);
        baseInput2Et.setText("");

        ViewUtils.setVisibility(baseItem3Ll, View.VISIBLE);
        ViewUtils.setVisibility(baseLabel3Tv, View.VISIBLE);
        ViewUtils.setVisibility(baseUnit3Tv, View.VISIBLE);
        ViewUtils.setVisibility(baseInput3_0Et, View.VISIBLE);
        ViewUtils.setVisibility(baseInput3_1Et, View.VISIBLE);
        baseInput3_0Et.setText("--");
        baseInput3_1Et.setText("--");


        ViewUtils.setVisibility(swichWeekendPriceLl, View.VISIBLE);
        ViewUtils.setVisibility(swichWeekendPriceTv, View.VISIBLE);
        ViewUtils.setVisibility(weekendboxLl, View.GONE);

        ViewUtils.setVisibility(expItem0Ll, View.VISIBLE);
        ViewUtils.setVisibility(expLabel0Tv , View.VISIBLE);
        ViewUtils.setVisibility(expUnit0Tv, View.VISIBLE);
        ViewUtils.setVisibility(expInput0Et, View.VISIBLE);
        expInput0Et.setText("");

        ViewUtils.setVisibility(expItem1Ll, View.VISIBLE);
        ViewUtils.setVisibility(expLabel1Tv, View.VISIBLE);
        ViewUtils.setVisibility(expUnit1Tv, View.VISIBLE);
        ViewUtils.setVisibility(expInput1Et, View.VISIBLE);
        expInput1Et.setText("");

        ViewUtils.setVisibility(expSwitchBox1Ll, View.VISIBLE);
        ViewUtils.setVisibility(expSwitch1Iv, View.VISIBLE);

        ViewUtils.setVisibility(expItem2Ll, View.VISIBLE);
        ViewUtils.setVisibility(expLabel2Tv, View.VISIBLE);
        ViewUtils.setVisibility(expUnit2Tv, View.VISIBLE);
        ViewUtils.setVisibility(expInput2Et, View.VISIBLE);
        expInput2Et.setText("");

        ViewUtils.setVisibility(expItem3Ll, View.VISIBLE);
        ViewUtils.setVisibility(expLabel3Tv, View.VISIBLE);
        ViewUtils.setVisibility(expUnit3Tv, View.VISIBLE);
        ViewUtils.setVisibility(expInput3_0Et, View.VISIBLE);
        ViewUtils.setVisibility(expInput3_1Et, View.VISIBLE);
        expInput3_0Et.setText("--");
        expInput3_1Et.setText("--");
    }


    /**
     * Relabels row 0 as the cost and row 2 as the sale price in both blocks, with matching hints.
     * resetInputViews restores the sale-first labels, so this must run after it.
     */
    private void swapBaseLabels() {

        baseLabel0Tv.setText(R.string.spSettings_CostPrice);
        baseInput0Et.setHint(R.string.room_price_settings_basicPrice_hint);
        baseLabel2Tv.setText(R.string.roomPrice_SalePrice);
        baseInput2Et.setHint(R.string.room_price_settings_price_hint);

        expLabel0Tv.setText(R.string.roomPrice_WeekendBase);
        expInput0Et.setHint(R.string.room_price_settings_basicPrice_hint);
        expLabel2Tv.setText(R.string.roomPrice_WeekendPrice);
        expInput2Et.setHint(R.string.room_price_settings_price_hint);
    }

    /**
     * Clamps breakfastNum to at least 0, shows it in the content-view counter and sets both button
     * states. Example: count 1, floor 1 and maximum 3 enable add and disable minus.
     */
    private void refreshBreakfastNum() {
        if (getData().breakfastNum < 0) {
            getData().breakfastNum = 0;
        }
        ViewUtils.setText(mBreakfastNumTv, String.valueOf(getData().breakfastNum));
        mBreakfastAddBtn.setEnabled(getData().breakfastNum < getData().maxPersonCount);
        mBreakfastMinusBtn.setEnabled(getData().breakfastNum > getData().breakfastLastNum);
    }

    /**
     * Counter refresh for the not-same view: clamps breakfastNum at 0 and updates
     * breakfastNumbertv without touching any button state.
     */
    private void updateBreakfastNumText() {
        if (getData().breakfastNum < 0) {
            getData().breakfastNum = 0;
        }
        ViewUtils.setText(breakfastNumbertv, String.valueOf(getData().breakfastNum));
    }

    /**
     * Picks the price models from commRoomPriceCalendar and from whether the hotel is overseas;
     * each handled case ends in a use* method that stores the group and builds the tabs. Overseas
     * hotels not in PKG with commission data get SALE, or BASE for priceType 1 without
     * ppPriceAuthority; without commission data they get BASE_SALE. Everyone else with priceType
     * 2, or 1 with authority, gets all three commission models when domestic and BASE_SALE when
     * overseas. Other priceType values in the branches checked here set no group.
     */
    private void choosePriceModes() {
        //这里做房型价格模式的选择，根据酒店的售价 底价 佣金 这些字段来进行排列组合

        String hotelBelongTo = getData().commRoomPriceCalendar.hotelBelongTo;
        boolean isOverseasHotel = EbkHotelInfoHelper.isOverseasHotel();
        if (isOverseasHotel == true && StringUtils.isEquals("PKG", hotelBelongTo) == false) {
            if (getData().commRoomPriceCalendar.hasCommissionRateAndValue == true) {
                if (getData().commRoomPriceCalendar.priceType == 2) {
                    useSaleOnly();
                } else if (getData().commRoomPriceCalendar.priceType == 1) {
                    if (getData().commRoomPriceCalendar.ppPriceAuthority == true) {
                        useSaleOnly();
                    } else {
                        useBaseOnly();
                    }
                }
            } else {
                useBaseSaleOnly();
            }
        } else {
            if (getData().commRoomPriceCalendar.priceType == 2) {
                if (isOverseasHotel == false) {
                    useFullPriceModes();
                } else {
                    useBaseSaleOnly();
                }
            } else if (getData().commRoomPriceCalendar.priceType == 1) {
                if (getData().commRoomPriceCalendar.ppPriceAuthority == true) {
                    if (isOverseasHotel == false) {
                        useFullPriceModes();
                    } else {
                        useBaseSaleOnly();
                    }
                } else {
                    // priceType 1 without authority gets SALE_TO_BASE plus BASE only when
                    // newcostMode is true and costModeCommissionRate compares greater than zero. A
                    // zero or null rate falls back to BASE alone.
                    if (getData().commRoomPriceCalendar.newcostMode != null &&
                            getData().commRoomPriceCalendar.newcostMode == true &&
                            getData().commRoomPriceCalendar.costModeCommissionRate != null &&
                            getData().commRoomPriceCalendar.costModeCommissionRate.compareTo(new BigDecimal(0)) == 1) {
                        useSaleToBaseModes();
                    } else {
                        useBaseOnly();
                    }
                }
            }
        }
    }

    /**
     * Three tabs. SALE_COMM comes first, so it is the model laid out when the screen opens.
     */
    private void useFullPriceModes() {
        getData().priceModelGroup = new RoomPriceSettingsViewModel.PriceModelEnum[]{
                RoomPriceSettingsViewModel.PriceModelEnum.SALE_COMM,
                RoomPriceSettingsViewModel.PriceModelEnum.BASE_COMM,
                RoomPriceSettingsViewModel.PriceModelEnum.BASE_SALE
        };
        buildPriceModeTabs(); //PriceModel设置完毕后，就去显示 tab
    }

    /**
     * A single model, so buildPriceModeTabs returns without adding tabs.
     */
    private void useBaseSaleOnly() {
        getData().priceModelGroup = new RoomPriceSettingsViewModel.PriceModelEnum[]{
                RoomPriceSettingsViewModel.PriceModelEnum.BASE_SALE
        };
        buildPriceModeTabs();
    }

    /**
     * Skips opening while a week dialog is already showing. Each new dialog reads checkedWeeks and
     * usableWeeks afresh, so it reflects the last confirmed choice.
     */
    private void showWeekDialog() {
        if (weekDialog != null && weekDialog.isShowing()) {
            return;
        }
        weekDialog = new ChooserWeekDialog(this);
        weekDialog.show();
    }

    /**
     * A single model; the layout keeps only row 2, which becomes the cost.
     */
    private void useBaseOnly() {
        getData().priceModelGroup = new RoomPriceSettingsViewModel.PriceModelEnum[]{
                RoomPriceSettingsViewModel.PriceModelEnum.BASE
        };
        buildPriceModeTabs();
    }

    /**
     * A single model; the layout keeps only row 0, which becomes the price.
     */
    private void useSaleOnly() {
        getData().priceModelGroup = new RoomPriceSettingsViewModel.PriceModelEnum[]{
                RoomPriceSettingsViewModel.PriceModelEnum.SALE
        };
        buildPriceModeTabs();
    }

    /**
     * SALE_TO_BASE first, with BASE as the second tab.
     */
    private void useSaleToBaseModes() {
        getData().priceModelGroup = new RoomPriceSettingsViewModel.PriceModelEnum[]{
                RoomPriceSettingsViewModel.PriceModelEnum.SALE_TO_BASE,
                RoomPriceSettingsViewModel.PriceModelEnum.BASE
        };
        buildPriceModeTabs();
    }

    /**
     * Lists the checked day values using the room_price_weeks array. Value 1 sorts last and maps
     * to entry 6, while values 2 to 7 map to entries 0 to 5. Example: checkedWeeks 1, 3, 2 prints
     * entries 0, 1 and 6 in that order, each followed by two spaces. An empty set clears the text.
     */
    private void updateWeekText() {
        if (getData().checkedWeeks.isEmpty()) {
            ViewUtils.setText((TextView) findViewById(R.id.week_tv), "");
            return;
        }
        final StringBuilder sb = new StringBuilder();
        final String[] weeks = getResources().getStringArray(R.array.room_price_weeks);
        Stream.of(getData().checkedWeeks).sortBy(value -> value == 1 ? Integer.MAX_VALUE : value).forEach(value -> {
            sb.append(weeks[value == 1 ? 6 : value - 2]).append("  ");
        });
        ViewUtils.setText((TextView) findViewById(R.id.week_tv), sb.toString());
    }

    /**
     * 由售价和佣金计算底价
     * @param cost       售价
     * @param commission 佣金
     * @param isRate     是否为比率
     * @return 底价
     */
    private BigDecimal calcSalePrice(String cost, String commission, boolean isRate) {
        // Whatever the parameter names say, cost receives the price typed in row 0 and the result
        // fills row 2. Blank input returns null, which callers show as "--".
        if (StringUtils.isNullOrWhiteSpace(cost) || StringUtils.isNullOrWhiteSpace(commission)) {
            return null;
        }

        try {
            BigDecimal costPrice = new BigDecimal(cost);
            BigDecimal comm = new BigDecimal(commission);
            // With isRate the commission is a percentage: 200 and 12.5 give 200 - 200 x 0.1250 =
            // 175.00. As an amount, 200 and 15 give 185.00. The result is rounded half up to two
            // places.
            BigDecimal price = isRate //底价 = 售价 - (售价 * (佣金/100))
                    ? costPrice.subtract(costPrice.multiply(ArithUtils.div(comm, new BigDecimal("100"), 4)))
                    : costPrice.subtract(comm);   //底价 = 售价 - 佣金
            return price.setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            // Unparsable text, such as "--" or a lone point, is logged here and the method returns
            // null.
            Logger.d(e);
        }

        return null;
    }

    /**
     *
     * @param sale 底价
     * @param base 售价
     * @return 利润差 & 利润率
     */
    private BigDecimal[] calcDiffAndRate(String sale, String base) {
        // sale receives row 0 and base receives row 2. If either is blank, the result is null and
        // both row 3 outputs show "--".
        if (StringUtils.isNullOrWhiteSpace(sale) || StringUtils.isNullOrWhiteSpace(base)) {
            return null;
        }
        try {
            BigDecimal saleDec = new BigDecimal(sale);
            BigDecimal baseDec = new BigDecimal(base);
            // The difference is the second price minus the first, and the rate is that difference
            // over the second price, as a percentage. Example: 80 and 100 give 20.00 and 20.00; 90
            // and 120 give 30.00 and 25.00.
            BigDecimal diff = baseDec.subtract(saleDec);
            BigDecimal rate = ArithUtils.div(diff, baseDec, 4).multiply(new BigDecimal(100));
            diff = diff.setScale(2, BigDecimal.ROUND_HALF_UP);
            rate = rate.setScale(2, BigDecimal.ROUND_HALF_UP);
            return new BigDecimal[]{diff, rate};
        }catch (Exception e) {
            // Unparsable text, or any exception raised by the division, is logged, and the method
            // returns null.
            Logger.d(e);
        }

        return null;
    }

    /**
     * 由底价和佣金计算售价
     * @param sale 底价
     * @param commission 佣金
     * @param isRate 是否比例
     * @return 售价
     */
    private BigDecimal calcCostPrice(String sale, String commission, boolean isRate) {
        // Whatever the parameter names say, sale carries the row 0 cost in BASE_COMM, and the
        // result becomes the sale price in row 2.
        if (StringUtils.isNullOrWhiteSpace(sale) || StringUtils.isNullOrWhiteSpace(commission)) {
            return null;
        }
        try {
            BigDecimal rate = new BigDecimal(sale);
            BigDecimal original = new BigDecimal(commission);
            // With isRate the cost is divided by the share left after commission, both divisions
            // kept to four places: cost 170 at 15 gives 170 / 0.8500 = 200.00. As an amount, 170
            // and 30 give 200.00.
            BigDecimal target = isRate //售价 = 底价 / (1 - (佣金 / 100))
                    ? ArithUtils.div(rate, ArithUtils.div(new BigDecimal(100).subtract(original), new BigDecimal("100"), 4), 4)
                    : rate.add(original);  //售价 = 底价 + 佣金
            return target.setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception ignore) {
            // Parse failures, and any failure inside ArithUtils.div, are logged, and the method
            // returns null.
            Logger.d(ignore);
        }
        return null;
    }



    /**
     * Bottom dialog for picking weekdays. Grid cells are numbered row by row, four per row, so a
     * cell's index is row x 4 + column. Index 0 is skipped, cells 1 to 6 stand for day values 2 to
     * 7, and cell 7 stands for day value 1. checkedMap holds the state of each enabled cell and is
     * copied into checkedWeeks only when OK is pressed, so cancelling the dialog leaves the
     * activity's selection unchanged.
     */
    public class ChooserWeekDialog extends Dialog {

        private LinearLayout weekBoxLayout;

        /**
         * Indexed by cells 0 to 7 and filled once by initWeekEnabled; cell 0 is always true.
         */
        private final ArrayList<Boolean> enabledWeeks = new ArrayList<>(8);

        /**
         * Only enabled cells get entries, so the all-selected test in onWeekItemClick ignores
         * disabled days.
         */
        private final HashMap<Integer, Boolean> checkedMap = new HashMap<>();

        private View allBtn;

        @SuppressLint("InflateParams")
        ChooserWeekDialog(Context context) {
            super(context, R.style.DIALOG_THEME);
            setCancelable(true);
            setCanceledOnTouchOutside(true);

            // Must run before the grid loop, which reads enabledWeeks by cell index.
            Stream.range(0, 8).forEach(this::initWeekEnabled);

            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.room_price_week_checkbox, null);
            allBtn = contentView.findViewById(R.id.all_btn);
            weekBoxLayout = (LinearLayout) contentView.findViewById(R.id.weekBox_layout);

            // Starts selected and is cleared by the loop as soon as any enabled day is unchecked.
            allBtn.setSelected(true);

            allBtn.setOnClickListener(this::onAllClick);
            for (int i = 0; i < weekBoxLayout.getChildCount(); i++) {
                LinearLayout weekRowLayout = (LinearLayout) weekBoxLayout.getChildAt(i);
                for (int j = 0; j < weekRowLayout.getChildCount(); j++) {
                    final int index = i * 4 + j;
                    final View weekItem = weekRowLayout.getChildAt(j);
                    if (index == 0) {
                        continue;
                    }

                    // Disabled cells get no checkedMap entry and no listener, and
                    // setWeekItemChecked skips them too, so they can never be checked.
                    if (enabledWeeks.get(index) == false) {
                        weekItem.setEnabled(false);
                        continue;
                    }

                    weekItem.setEnabled(true);

                    // Converts the cell to its stored day value: cell 7 is day 1, and any other
                    // cell k is day k + 1.
                    boolean isChecked = getData().checkedWeeks.contains(index == 7 ? 1 : index + 1);
                    checkedMap.put(index, isChecked);
                    weekItem.setSelected(isChecked);
                    if (!isChecked) {
                        allBtn.setSelected(false);
                    }
                    weekItem.setOnClickListener(v -> onWeekItemClick(weekItem, index, v));
                }
            }

            contentView.findViewById(R.id.ok_btn).setOnClickListener(this::onOkClick);

            setContentView(contentView);
            // Anchors the dialog at the bottom with a dimmed background and a slide animation.
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setWindowAnimations(R.style.ANIMATIONS_SLIDE_FROM_BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
        }

        /**
         * Inverts the all button and applies that state to every cell of every row;
         * setWeekItemChecked skips cell 0 and disabled cells.
         */
        private void toggleAllWeeks() {
            final boolean isChecked = !allBtn.isSelected();
            allBtn.setSelected(isChecked);
            Stream.range(0, weekBoxLayout.getChildCount()).forEach(i -> setRowChecked(isChecked, i));
        }

        private void setRowChecked(boolean isChecked, Integer i) {
            final LinearLayout weekRowLayout = (LinearLayout) weekBoxLayout.getChildAt(i);
            Stream.range(0, weekRowLayout.getChildCount()).forEach(j -> setWeekItemChecked(i, isChecked, weekRowLayout, j));
        }

        private void setWeekItemChecked(Integer i, boolean isChecked, LinearLayout weekRowLayout, Integer j) {
            final int index = i * 4 + j;
            if (index == 0 || enabledWeeks.get(index) == false) {
                return;
            }
            checkedMap.put(index, isChecked);
            weekRowLayout.getChildAt(j).setSelected(isChecked);
        }

        /**
         * Appends the enabled flag for one cell. It is called for cells 0 to 7 in order, so list
         * position equals cell index. Cell 7 checks day value 1 and cell k checks day value k + 1
         * in usableWeeks.
         */
        private void initWeekEnabled(Integer slot) {
            if (slot == 0) {
                enabledWeeks.add(true);
            } else if (slot == 7) {
                enabledWeeks.add(getData().usableWeeks.contains(1));
            } else {
                enabledWeeks.add(getData().usableWeeks.contains(slot + 1));
            }
        }

        private void onAllClick(View view) {
            toggleAllWeeks();
        }

        /**
         * Flips one cell. Unchecking always clears the all button; checking sets it only when no
         * entry in checkedMap is still false.
         */
        private void onWeekItemClick(View weekItem, int index, View view) {
            final boolean isChecked = weekItem.isSelected();
            checkedMap.put(index, !isChecked);
            weekItem.setSelected(!isChecked);
            if (isChecked) {
                allBtn.setSelected(false);
            } else {
                allBtn.setSelected(Stream.of(checkedMap).filter(entry -> !entry.getValue()).count() == 0);
            }
        }

        /**
         * Maps a cell index back to its day value, the reverse of the mapping in the constructor.
         */
        private void addCheckedWeek(Map.Entry entry) {
            Integer day = (Integer) entry.getKey();
            getData().checkedWeeks.add(day == 7 ? 1 : day + 1);
        }

        /**
         * Rebuilds checkedWeeks from the checked cells and refreshes the weekday text. An empty
         * result shows a toast and leaves the dialog open, with checkedWeeks already cleared.
         */
        private void onOkClick(View view) {
            getData().checkedWeeks.clear();
            Stream.of(checkedMap).filter(Map.Entry::getValue).forEach(this::addCheckedWeek);
            Logger.d(checkedMap);
            if (getData().checkedWeeks.isEmpty()) {
                ToastUtils.show(getApplicationContext(), R.string.room_price_settings_weekCheckbox_empty);
                return;
            }
            updateWeekText();
            dismissWeekDialog();
        }

    }

    /**
     * Bottom dialog with three exclusive choices for weekendMode, numbered 0, 1 and 2. The current
     * mode is preselected. Each choice updates the view model, the switch label and the weekend
     * block's visibility, then closes through dismissWeekendDialog.
     */
    public class ChooserWeekendDialog extends Dialog {
        private View noneView;
        private View cnView;
        private View weekendView;

        @SuppressLint("InflateParams")
        ChooserWeekendDialog(Context context) {
            super(context, R.style.DIALOG_THEME);
            setCancelable(true);
            setCanceledOnTouchOutside(true);

            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.room_price_weekend_price_checkbox, null);
            noneView = contentView.findViewById(R.id.weekend_none);
            cnView = contentView.findViewById(R.id.weekend_cn);
            weekendView = contentView.findViewById(R.id.weekend);

            if (getData().weekendMode == 0) {
                noneView.setSelected(true);
            }
            if (getData().weekendMode == 1) {
                cnView.setSelected(true);
            }
            if (getData().weekendMode == 2) {
                weekendView.setSelected(true);
            }

            noneView.setOnClickListener(v -> selectNoneWeekend(v));
            cnView.setOnClickListener(v -> selectCnWeekend(v));
            weekendView.setOnClickListener(v -> selectWeekend(v));

            setContentView(contentView);
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setWindowAnimations(R.style.ANIMATIONS_SLIDE_FROM_BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
        }

        private void selectNoneWeekend(View view) {
            getData().weekendMode = 0;
            swichWeekendPriceTv.setText(R.string.roomPrice_NoSwitch);
            ViewUtils.setVisibility(weekendboxLl, View.GONE);
            dismissWeekendDialog();
        }

        /**
         * Modes 1 and 2 differ here only in the label. Both show the weekend block, and
         * submitRoomPrice sends the number as WeekendMode.
         */
        private void selectCnWeekend(View view) {
            getData().weekendMode = 1;
            swichWeekendPriceTv.setText(R.string.roomPrice_SwitchWeekendCN);
            ViewUtils.setVisibility(weekendboxLl, View.VISIBLE);
            dismissWeekendDialog();
        }

        private void selectWeekend(View view) {
            getData().weekendMode = 2;
            swichWeekendPriceTv.setText(R.string.roomPrice_SwitchWeekend);
            ViewUtils.setVisibility(weekendboxLl, View.VISIBLE);
            dismissWeekendDialog();
        }
    }

    /**
     * Rearranges both price blocks for one model after resetInputViews restores the default.
     * Commission models make row 2 read-only, showing "--" until the watchers derive it. BASE_COMM
     * and BASE_SALE swap labels so the cost is typed first, and BASE_SALE drops the commission
     * row. BASE keeps only row 2 and SALE only row 0. Every model shows the weekend block again
     * when weekendMode is not 0, since the reset hid it.
     */
    private void applyPriceModeLayout(RoomPriceSettingsViewModel.PriceModelEnum item) {
        final boolean isOverseasHotel = EbkHotelInfoHelper.isOverseasHotel();

        resetInputViews();

        if (RoomPriceSettingsViewModel.PriceModelEnum.SALE_COMM == item) {

            ViewUtils.setVisibility(baseItem3Ll, View.GONE);
            baseInput2Et.setEnabled(false);
            baseInput2Et.setText("--");
            if (getData().weekendMode != 0) {
                ViewUtils.setVisibility(weekendboxLl, View.VISIBLE);
            }

            ViewUtils.setVisibility(expItem3Ll, View.GONE);
            expInput2Et.setEnabled(false);
            expInput2Et.setText("--");
            if (getData().weekendMode != 0) {
                ViewUtils.setVisibility(weekendboxLl, View.VISIBLE);
            }
        }

        if (RoomPriceSettingsViewModel.PriceModelEnum.BASE_COMM == item) {
            swapBaseLabels();   //就是把下面的售价位置 换成底价

            ViewUtils.setVisibility(baseItem3Ll, View.GONE);
            baseInput2Et.setEnabled(false);
            baseInput2Et.setText("--");
            if (getData().weekendMode != 0) {
                ViewUtils.setVisibility(weekendboxLl, View.VISIBLE);
            }

            ViewUtils.setVisibility(expItem3Ll, View.GONE);
            expInput2Et.setEnabled(false);
            expInput2Et.setText("--");
            if (getData().weekendMode != 0) {
                ViewUtils.setVisibility(weekendboxLl, View.VISIBLE);
            }
        }

        if (RoomPriceSettingsViewModel.PriceModelEnum.BASE_SALE == item) {
            swapBaseLabels();  //底价 / 售价调换位置

            ViewUtils.setVisibility(baseItem1Ll, View.GONE);
            ViewUtils.setVisibility(expItem1Ll, View.GONE);

            if (getData().weekendMode != 0) {
                ViewUtils.setVisibility(weekendboxLl, View.VISIBLE);
            }
        }

        if (RoomPriceSettingsViewModel.PriceModelEnum.SALE_TO_BASE == item) {
            // Multiplied by 100 for display, so a stored 0.15 shows as 15.00.
            BigDecimal commission = convertRateToPercent(getData().commRoomPriceCalendar.costModeCommissionRate);

            // calcSalePrice must treat this commission as a percentage. If the ratio unit is off,
            // clicking the switch runs toggleCommUnitRatio, which turns it on, shows % and clears
            // row 1 before the commission is written below. The switch is then hidden, so the unit
            // cannot be changed back.
            if (getData().commUnitIsRatio == false) {
                baseSwitch1Iv.callOnClick();   //toggleCommUnitRatio
            }
            ViewUtils.setVisibility(baseSwitchBox1Ll, View.GONE);

            ViewUtils.setVisibility(baseItem3Ll, View.GONE);
            baseInput1Et.setEnabled(false);
            if (commission == null) { //没有佣金比例时佣金一栏显示--
                ViewUtils.setText(baseInput1Et, "--");
            } else {
                ViewUtils.setText(baseInput1Et, commission);
            }

            baseInput2Et.setEnabled(false);
            baseInput2Et.setText("--");

            if (getData().commUnitIsRatioExp == false) {
                expSwitch1Iv.callOnClick();
            }
            ViewUtils.setVisibility(expSwitchBox1Ll, View.GONE);

            ViewUtils.setVisibility(expItem3Ll, View.GONE);
            expInput1Et.setEnabled(false);
            if (commission == null) {
                ViewUtils.setText(expInput1Et, "--");
            } else {
                ViewUtils.setText(expInput1Et, commission);
            }

            expInput2Et.setEnabled(false);
            expInput2Et.setText("--");

            ViewUtils.setVisibility(modelTipTv, View.VISIBLE);

            if (getData().weekendMode != 0) {
                ViewUtils.setVisibility(weekendboxLl, View.VISIBLE);
            }

        }

        if (RoomPriceSettingsViewModel.PriceModelEnum.BASE == item) {
            ViewUtils.setVisibility(baseItem0Ll, View.GONE);
            ViewUtils.setVisibility(baseItem1Ll, View.GONE);
            ViewUtils.setVisibility(baseItem3Ll, View.GONE);
            ViewUtils.setVisibility(expItem0Ll, View.GONE);
            ViewUtils.setVisibility(expItem1Ll, View.GONE);
            ViewUtils.setVisibility(expItem3Ll, View.GONE);
            if (getData().weekendMode != 0) {
                ViewUtils.setVisibility(weekendboxLl, View.VISIBLE);
            }
        }

        if (RoomPriceSettingsViewModel.PriceModelEnum.SALE == item) {
            ViewUtils.setVisibility(baseItem1Ll, View.GONE);
            ViewUtils.setVisibility(baseItem2Ll, View.GONE);
            ViewUtils.setVisibility(baseItem3Ll, View.GONE);
            ViewUtils.setVisibility(expItem1Ll, View.GONE);
            ViewUtils.setVisibility(expItem2Ll, View.GONE);
            ViewUtils.setVisibility(expItem3Ll, View.GONE);

            if (getData().weekendMode != 0) {
                ViewUtils.setVisibility(weekendboxLl, View.VISIBLE);
            }
        }

        // Runs after the per-model rules, so it overrides any weekend block they showed again.
        if (isOverseasHotel == true) {
            ViewUtils.setVisibility(baseItem3Ll, View.GONE);
            ViewUtils.setVisibility(swichWeekendPriceLl, View.GONE);
            ViewUtils.setVisibility(weekendboxLl, View.GONE);
        }

        if (RoomPriceSettingsViewModel.PriceModelEnum.NULL == item) {
            ViewUtils.setVisibility(modePriceLl, View.GONE);
        }
    }

    private void dismissWeekDialog() {
        if (weekDialog == null) {
            return;
        }
        weekDialog.dismiss();
    }

    private void dismissWeekendDialog() {
        if (weekendDialog == null) {
            return;
        }
        weekendDialog.dismiss();
    }

    /**
     * Null passes through, so the SALE_TO_BASE layout can show "--". Otherwise the rate is
     * multiplied by 100 and rounded half up to two places: 0.1234 becomes 12.34.
     */
    private BigDecimal convertRateToPercent(BigDecimal rate) {
        if (rate == null) {
            return null;
        }
        return rate.multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }


}
