/*
 * Collects the settings for a sales promotion on a set of chosen rooms, validates them, and hands
 * a built CreatePromotion4APPRequest to SalesPromotionSettingsSubmitFragment. The view model
 * returned by getData() holds the shared state: the chosen rooms, the currency, the selected
 * promotion-type and discount-type indices, and the parsed cost, price and commission. initViews
 * draws the room, discount and price sections from that state. Text watchers keep the commission
 * figures current, and the two choice dialogs write the indices and redraw. Chosen rooms come back
 * as JSON through onActivityResult. submitAction either opens the submit fragment directly
 * (discount mode) or first calls a price-check service (cost/price mode) and opens it on success.
 */
package com.ctrip.minotro.aphone.ui.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.promotion.PromotionPriceInfoEntity;
import com.Hotel.MinoTro.sender.model.entity.promotion.PromotionRequestRoomInfo;
import com.Hotel.MinoTro.sender.model.request.promotion.CheckPromotionPrice4APPRequest;
import com.Hotel.MinoTro.sender.model.request.promotion.CreatePromotion4APPRequest;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.dialog.ActionSheet.ActionSheetChooseDialog;
import com.android.common.utils.ArithUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.TextWatcher4NumberDecimal;
import com.android.common.widget.TextWatcherAfterTextChanged;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.common.model.SalesPromotionRoom;
import com.ctrip.minotro.common.model.view.promotion.SalesPromotionSettingsViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_promotion_settings)
public class SalesPromotionSettingsActivity extends EbkBaseActivity<SalesPromotionSettingsViewModel> {
    /**
     * Passed when opening the room selector; onActivityResult reads the returned rooms only when
     * the request code matches this value.
     */
    public static final int REQUEST_CODE = 8;

    /**
     * Fields bound through SalesPromotionSettingsActivity_ViewBinding, so each id must exist in
     * activity_promotion_settings.
     */
    @BindView(R.id.submitBtn)
    View submitBtn;

    @BindView(R.id.discountTypeTv)
    TextView discountTypeTv;
    @BindView(R.id.promotionTypeTv)
    TextView promotionTypeTv;
    @BindView(R.id.discountAmountValueEdit)
    EditText discountAmountValueEdit;
    @BindView(R.id.discountPercentValueEdit)
    EditText discountPercentValueEdit;
    @BindView(R.id.discountValueUnitTv)
    TextView discountValueUnitTv;

    @BindView(R.id.costEdit)
    EditText costEdit;
    @BindView(R.id.priceEdit)
    EditText priceEdit;
    @BindView(R.id.costCurrencyTv)
    TextView costCurrencyTv;
    @BindView(R.id.priceCurrencyTv)
    TextView priceCurrencyTv;
    @BindView(R.id.commissionTv)
    TextView commissionTv;
    @BindView(R.id.commissionRateTv)
    TextView commissionRateTv;

    /**
     * Created lazily on first open and then reused, so each dialog keeps the item list and checked
     * position it was built with.
     */
    private ActionSheetChooseDialog promotionTypeDialog;
    private ActionSheetChooseDialog discountTypeDialog;

    @Override
    public void initPrepare() {
        super.initPrepare();
    }

    @Override
    public void initViews() {
        super.initViews();

        // setRoomType calls setCurrency when rooms are already chosen, so the currency labels are
        // set before the discount unit and commission labels are drawn.
        setRoomType();
        setDiscountTypeViews();
        setSalePriceViewsForType();
        ViewUtils.setText(commissionTv, R.string.spSettings_CommissionLabel);
        ViewUtils.setText(commissionRateTv, R.string.spSettings_CommissionRateLabel);

        TextView saleDateTv = (TextView) findViewById(R.id.saleDateTv);
        // Shows today's date in the view model's locale; it is display only and is not copied into
        // the request.
        saleDateTv.setText(TimeUtils.formatMilliseconds(System.currentTimeMillis(), "yyyy-MM-dd", getData().locale));
    }

    @Override
    public void registerListener() {
        super.registerListener();

        submitBtn.setOnClickListener(v -> submitAction());
        // The current selection is passed in, and the new list returns through onActivityResult
        // under REQUEST_CODE.
        findViewById(R.id.roomTypeContentView).setOnClickListener(v -> EbkActivityFactory.openSaleRoomTypeActivity(getActivity(), getData().chooseData, REQUEST_CODE));
        findViewById(R.id.promotionTypeContentView).setOnClickListener(v -> showPromotionTypeDialog());
        findViewById(R.id.discountTypeContentView).setOnClickListener(v -> showDiscountTypeDialogDialog());

        // The cost field is limited to two decimals, and commission is recomputed only after text
        // the watcher accepts; the price field has no such limiter and recomputes on every change.
        costEdit.addTextChangedListener(new TextWatcher4NumberDecimal(costEdit, 2) {
            @Override
            public void afterTextChangedValid(Editable s) {
                super.afterTextChangedValid(s);
                computeCommissionRate();
            }
        });
        priceEdit.addTextChangedListener(new TextWatcherAfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                computeCommissionRate();
            }
        });
        // The discount fields only get the two-decimal limit; their text is read at submit time
        // rather than tracked.
        discountAmountValueEdit.addTextChangedListener(new TextWatcher4NumberDecimal(discountAmountValueEdit, 2));
        discountPercentValueEdit.addTextChangedListener(new TextWatcher4NumberDecimal(discountPercentValueEdit, 2));
    }

    /**
     * Clears cost and price to null before parsing, so an emptied field reads as missing in
     * submitAction. Commission is price minus cost, and the rate is commission divided by price to
     * four decimals; for example, cost 80 and price 100 give 20 and 0.2000, shown as "20.00%".
     */
    private void computeCommissionRate() {
        getData().cost = null;
        getData().price = null;
        getData().commissionRate = new BigDecimal(0);
        getData().commissionValue = new BigDecimal(0);

        String costStr = StringUtils.changeNullOrWhiteSpace(costEdit.getText()).toString();
        String priceStr = StringUtils.changeNullOrWhiteSpace(priceEdit.getText()).toString();

        if (!StringUtils.isNullOrWhiteSpace(costStr))
            getData().cost = NumberUtils.parseBigDecimal(costStr, 0);

        if (!StringUtils.isNullOrWhiteSpace(priceStr))
            getData().price = NumberUtils.parseBigDecimal(priceStr, 0);

        if (getData().cost != null && getData().price != null) {
            getData().commissionValue = getData().price.subtract(getData().cost);

            // When price, cost or the margin is not positive, both figures are shown and stored as
            // zero, but cost and price stay set. For example, cost 0 and price 100 passes
            // submitAction's price-over-cost check, but then fails the 0.1 floor in
            // sendCheckPromotionPriceService when the room has no reference rate.
            if (getData().price.doubleValue() <= 0 || getData().cost.doubleValue() <= 0 || getData().commissionValue.doubleValue() <= 0) {
                getData().commissionRate = new BigDecimal(0);
                getData().commissionValue = new BigDecimal(0);
                ViewUtils.setText(commissionTv, getString(R.string.spSettings_CommissionLabel) + getData().getCurrency() + " " + "0.00");
                ViewUtils.setText(commissionRateTv, getString(R.string.spSettings_CommissionRateLabel) + "0.00%");
                return;
            }

            getData().commissionRate = ArithUtils.div(getData().commissionValue, getData().price, 4);
            String commissionRateStr = NumberUtils.formatPercent2(getData().commissionRate.multiply(new BigDecimal(100)), "0.00");
            ViewUtils.setText(commissionTv, getString(R.string.spSettings_CommissionLabel) + getData().getCurrency() + " " + NumberUtils.formatMoney(getData().commissionValue.doubleValue()));
            ViewUtils.setText(commissionRateTv, getString(R.string.spSettings_CommissionRateLabel) + commissionRateStr + "%");
        } else {
            ViewUtils.setText(commissionTv, R.string.spSettings_CommissionLabel);
            ViewUtils.setText(commissionRateTv, R.string.spSettings_CommissionRateLabel);
        }
    }

    /**
     * Compares the selected label with the room-type string. On a match it shows the discount
     * section and hides the cost/price section; otherwise it does the reverse. submitAction
     * chooses which section to validate from these visibilities, while the request it builds
     * follows promotionTypeIndex.
     */
    private void setSalePriceViewsForType() {
        if (!isFinishing()) {
            // promotionTypeIndex must be a valid position in promotionTypeArr, or get throws.
            String promotionTypeStr = getData().promotionTypeArr.get(getData().promotionTypeIndex);
            boolean isPromotionTypeRoomType = StringUtils.isEquals(promotionTypeStr, getString(R.string.spSettings_PromotionType4RoomType));

            ViewUtils.setText(promotionTypeTv, promotionTypeStr);
            ViewUtils.setVisibility(findViewById(R.id.promotionTypePriceContentView), !isPromotionTypeRoomType ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibility(findViewById(R.id.promotionType4RoomTypeContentView), !isPromotionTypeRoomType ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Discount index 0 means a percentage: the unit is "%" and the percent field is shown. Any
     * other index means a fixed amount in the room currency, with the amount field shown.
     */
    private void setDiscountTypeViews() {
        if (!isFinishing()) {
            ViewUtils.setText(discountTypeTv, getData().discountTypeArr.get(getData().discountTypeIndex));
            ViewUtils.setText(discountValueUnitTv, getData().discountTypeIndex == 0 ? "%" : getData().getCurrency());
            ViewUtils.setVisibility(discountPercentValueEdit, getData().discountTypeIndex == 0);
            ViewUtils.setVisibility(discountAmountValueEdit, getData().discountTypeIndex != 0);
        }
    }

    /**
     * The checked position is set only when the dialog is built. Picking an item stores its
     * position and redraws the sections that depend on it.
     */
    private void showPromotionTypeDialog() {
        if (!isFinishing()) {
            if (promotionTypeDialog == null) {
                promotionTypeDialog = new ActionSheetChooseDialog(this, false, "", getData().promotionTypeArr);
                promotionTypeDialog.setCheckedPosition(getData().promotionTypeIndex);
                promotionTypeDialog.setOnClickItem((position, item) -> {
                    getData().promotionTypeIndex = position;
                    setSalePriceViewsForType();
                });
            }
            promotionTypeDialog.show();
        }
    }

    private void showDiscountTypeDialogDialog() {
        if (!isFinishing()) {
            if (discountTypeDialog == null) {
                discountTypeDialog = new ActionSheetChooseDialog(this, false, "", getData().discountTypeArr);
                discountTypeDialog.setCheckedPosition(getData().discountTypeIndex);
                discountTypeDialog.setOnClickItem((position, item) -> {
                    getData().discountTypeIndex = position;
                    setDiscountTypeViews();
                });
            }
            discountTypeDialog.show();
        }
    }

    /**
     * With no rooms it hides the count and shows the step-1 prompt. Otherwise it joins room names
     * with "、" and no separator after the last, so rooms A, B and C give "A、B、C". Names pass
     * through Html.fromHtml, so any markup in them is rendered.
     */
    private void setRoomType() {
        if (!isFinishing()) {
            if (getData().chooseData.isEmpty()) {
                ViewUtils.setVisibility(findViewById(R.id.roomTypeCountTv), false);
                ViewUtils.setText((TextView) findViewById(R.id.roomTypeTv), R.string.spSettings_Step1Content);
            } else {
                int roomTypeSize = getData().chooseData.size();

                StringBuilder roomTypeSb = new StringBuilder();
                Stream.of(getData().chooseData).forEachIndexed((index, salesPromotionRoom) -> {
                    roomTypeSb.append(salesPromotionRoom.RoomName).append((index == roomTypeSize - 1) ? "" : "、");
                });

                ViewUtils.setText((TextView) findViewById(R.id.roomTypeTv), Html.fromHtml(roomTypeSb.toString()));
                ViewUtils.setText((TextView) findViewById(R.id.roomTypeCountTv), getString(R.string.spSettings_RoomTypeCount_arg, roomTypeSize));
                ViewUtils.setVisibility(findViewById(R.id.roomTypeCountTv), roomTypeSize > 0);

                // Only this branch updates the currency, so clearing the selection keeps the last
                // currency.
                setCurrency();
            }
        }
    }

    /**
     * Takes the currency from the first chosen room only; if that entry is null, the previous
     * currency stays. It must only be called with a non-empty list. The discount unit is updated
     * only in amount mode, because percent mode shows "%".
     */
    private void setCurrency() {
        if (getData().chooseData.get(0) != null)
            getData().currency = getData().chooseData.get(0).Currency;

        ViewUtils.setText(costCurrencyTv, getData().getCurrency());
        ViewUtils.setText(priceCurrencyTv, getData().getCurrency());
        if (getData().discountTypeIndex != 0)
            ViewUtils.setText(discountValueUnitTv, getData().getCurrency());
    }

    // 检查页面数据是否完整，再按优惠类型直接提交或先调用接口检查价格
    private void submitAction() {
        // A fresh request is built on every tap, and prices always receives exactly one entry
        // below.
        CreatePromotion4APPRequest createPromotion4APPRequest = new CreatePromotion4APPRequest();
        createPromotion4APPRequest.prices = new ArrayList<>();

        if (getData().chooseData.isEmpty()) {
            ToastUtils.show(getApplicationContext(), R.string.spSettings_RoomTypeEmpty);
            return;
        } else {
            // Null rooms are skipped. Reference rate and value are parsed with the BigDecimal
            // constructor, which throws NumberFormatException on non-numeric text.
            createPromotion4APPRequest.rooms = Stream.of(getData().chooseData).filter(salesPromotionRoom -> salesPromotionRoom != null).map(salesPromotionRoom -> {
                PromotionRequestRoomInfo promotionRoomInfo = new PromotionRequestRoomInfo();
                promotionRoomInfo.roomId = salesPromotionRoom.RoomID;
                promotionRoomInfo.hotelId = salesPromotionRoom.HotelId;
                promotionRoomInfo.roomName = salesPromotionRoom.RoomName;
                promotionRoomInfo.currency = salesPromotionRoom.Currency;
                promotionRoomInfo.paymentType = salesPromotionRoom.paymentType;
                if (!StringUtils.isNullOrWhiteSpace(salesPromotionRoom.ReferenceRate)) {
                    promotionRoomInfo.commissionRate = new BigDecimal(salesPromotionRoom.ReferenceRate);
                }
                if (!StringUtils.isNullOrWhiteSpace(salesPromotionRoom.ReferenceValue)) {
                    promotionRoomInfo.commissionValue = new BigDecimal(salesPromotionRoom.ReferenceValue);
                }
                return promotionRoomInfo;
            }).toList();
        }

        String discountValueAmountStr = StringUtils.changeNullOrWhiteSpace(discountAmountValueEdit.getText()).toString();
        String discountValuePercentStr = StringUtils.changeNullOrWhiteSpace(discountPercentValueEdit.getText()).toString();
        // An empty percent field parses to the default 0, so it would also fail the range check;
        // the empty check runs first to show the more specific message.
        BigDecimal discountValuePercent = NumberUtils.parseBigDecimal(discountValuePercentStr, 0);

        // Checked only while the discount section is shown. A percentage must lie strictly between
        // 0 and 100, so 100 is rejected and 99.99 is accepted; an amount only has to be non-empty.
        if (findViewById(R.id.promotionType4RoomTypeContentView).getVisibility() == View.VISIBLE) {
            if (getData().discountTypeIndex == 0 && StringUtils.isNullOrWhiteSpace(discountValuePercentStr)) {
                ToastUtils.show(getApplicationContext(), R.string.spSettings_DiscountPercentValueEmpty);
                return;
            } else if (getData().discountTypeIndex == 0 && (discountValuePercent.doubleValue() >= 100 || discountValuePercent.doubleValue() <= 0)) {
                ToastUtils.show(getApplicationContext(), R.string.spSettings_DiscountPercentValueError);
                return;
            } else if (getData().discountTypeIndex != 0 && StringUtils.isNullOrWhiteSpace(discountValueAmountStr)) {
                ToastUtils.show(getApplicationContext(), R.string.spSettings_DiscountAmountValueEmpty);
                return;
            }
        }

        // Cost and price come from computeCommissionRate, and price must be strictly greater than
        // cost, so cost 100 with price 100 is rejected.
        if (findViewById(R.id.promotionTypePriceContentView).getVisibility() == View.VISIBLE) {
            if (getData().cost == null) {
                ToastUtils.show(getApplicationContext(), R.string.spSettings_CostEmpty);
                return;
            } else if (getData().price == null) {
                ToastUtils.show(getApplicationContext(), R.string.spSettings_CostEmpty);
                return;
            } else if (getData().price.doubleValue() <= getData().cost.doubleValue()) {
                ToastUtils.show(getApplicationContext(), R.string.spSettings_CostPriceError);
                return;
            }
        }

        PromotionPriceInfoEntity promotionPriceInfoEntity = new PromotionPriceInfoEntity();
        createPromotion4APPRequest.prices.add(promotionPriceInfoEntity);

        // Index 0 sends only a discount: type "0" with the percentage text or type "1" with the
        // amount text, with cost and price left null. No server check is made before opening the
        // submit fragment.
        if (getData().promotionTypeIndex == 0) {
            promotionPriceInfoEntity.cost = null;
            promotionPriceInfoEntity.price = null;

            if (getData().discountTypeIndex == 0) {
                promotionPriceInfoEntity.discountType = String.valueOf(0);
                promotionPriceInfoEntity.discountValue = discountValuePercentStr;
            } else {
                promotionPriceInfoEntity.discountValue = discountValueAmountStr;
                promotionPriceInfoEntity.discountType = String.valueOf(1);
            }

            SalesPromotionSettingsSubmitFragment submitFragment = SalesPromotionSettingsSubmitFragment.newInstance(getData().getCurrency(), createPromotion4APPRequest, getData().chooseData);
            EbkActivityFactory.openTranslucentActivity(this, submitFragment, true);
        } else {
            promotionPriceInfoEntity.discountType = null;
            promotionPriceInfoEntity.discountValue = null;

            promotionPriceInfoEntity.cost = getData().cost.toString();
            promotionPriceInfoEntity.price = getData().price.toString();

            sendCheckPromotionPriceService(createPromotion4APPRequest);
        }
    }

    /**
     * Builds the check from the first price entry and the first room's reference commission.
     */
    private void sendCheckPromotionPriceService(CreatePromotion4APPRequest request) {
        CheckPromotionPrice4APPRequest checkRequest = new CheckPromotionPrice4APPRequest();
        checkRequest.cost = request.prices.get(0).cost;
        checkRequest.price = request.prices.get(0).price;

        PromotionRequestRoomInfo promotionRoomInfo = request.rooms.get(0);
        if (promotionRoomInfo != null) {
            checkRequest.commissionRate = (promotionRoomInfo.commissionRate != null) ? promotionRoomInfo.commissionRate.toString() : null;
            checkRequest.commissionValue = (promotionRoomInfo.commissionValue != null) ? promotionRoomInfo.commissionValue.toString() : null;
        }

        // When the first room has no reference rate, or it is "-1", the locally computed rate must
        // lie within 0.1 to 0.3. Cost 80 with price 100 gives 0.2 and passes, while cost 60 with
        // price 100 gives 0.4 and hits the upper limit.
        if (StringUtils.isNullOrWhiteSpace(checkRequest.commissionRate) || "-1".equals(checkRequest.commissionRate)) {
            if (getData().commissionRate == null || getData().commissionRate.doubleValue() < 0.1) {
                ToastUtils.show(getApplicationContext(), R.string.spSettings_DiscountPercentValueError_FloorLimit);
                return;
            } else if (getData().commissionRate.doubleValue() > 0.3) {
                ToastUtils.show(getApplicationContext(), R.string.spSettings_DiscountPercentValueError_UpperLimit);
                return;
            }
        }

        // Loading is turned on only after every early return, and onComplete turns it off again.
        setLoadingContentViewsVisibility(true);

        // Blanks are replaced with "0" only after the bounds check above, so a blank rate still
        // triggers that check.
        if (StringUtils.isNullOrWhiteSpace(checkRequest.commissionRate))
            checkRequest.commissionRate = "0";
        if (StringUtils.isNullOrWhiteSpace(checkRequest.commissionValue))
            checkRequest.commissionValue = "0";

        EbkSender.instance().sendCheckPromotionPrice4APPService(getApplicationContext(), checkRequest, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return openSubmitFragment(context, (EbkBaseResponse) response);
            }

            // Opens the submit fragment with the request built in submitAction and the current
            // rooms; the check response itself is not read.
            public boolean openSubmitFragment(Context context, @NonNull EbkBaseResponse response) {
                SalesPromotionSettingsSubmitFragment submitFragment = SalesPromotionSettingsSubmitFragment.newInstance(getData().getCurrency(), request, getData().chooseData);
                EbkActivityFactory.openTranslucentActivity(getActivity(), submitFragment, true);
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                // Sets the inherited durationLong flag, then falls back to the default failure
                // handling.
                durationLong = true;
                return super.onFail(context, e);
            }

            @Override
            public boolean onComplete(Context context) {
                // Clears the loading state set before the send.
                setLoadingContentViewsVisibility(false);
                return super.onComplete(context);
            }
        });
    }

    /**
     * Runs only for RESULT_OK with REQUEST_CODE, and reads the room list as JSON from the
     * "Extra_Data" extra. The selection is cleared before parsing, so a parse failure, which is
     * only logged, leaves no rooms chosen. setRoomType then redraws in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                String calendarJson = data.getExtras().getString("Extra_Data");
                try {
                    getData().chooseData.clear();

                    Type type = new TypeToken<List<SalesPromotionRoom>>() {
                    }.getType();
                    List<SalesPromotionRoom> roomList = new Gson().fromJson(calendarJson, type);
                    if (roomList != null && !roomList.isEmpty()) {
                        getData().chooseData.addAll(roomList);
                    }
                } catch (Exception e) {
                    Logger.d(e);
                }
                setRoomType();
            }
        }
    }
}
