/*
 * Home-page card that loads an order summary and shows it in one of three states, chosen by the
 * order type in the response. initView binds the detail views and subscribes to a refresh event
 * that reruns initData; initData sends the card query, and its success callback passes the result
 * to handleOrderCardResponse. That method fills the views, picks the list tab opened by a click on
 * the card, and posts an expand event plus a show-tracking event. The phone button starts a second
 * request, and handleContactNumberResponse picks which number to dial.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkOrderFactory;
import com.Hotel.MinoTro.sender.model.GetOrderContactNumberRequest;
import com.Hotel.MinoTro.sender.model.GetOrderContactNumberResponse;
import com.Hotel.MinoTro.sender.model.entity.order.OrderListEntity;
import com.Hotel.MinoTro.sender.model.request.main.QueryOrderCardRequest;
import com.Hotel.MinoTro.sender.model.response.main.QueryOrderCardResponse;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.event.EbkTopCardExpandEvent;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;
import com.ctrip.minotro.aphone.ui.order.EbkOrderActionsFrameLayout;
import com.ctrip.minotro.aphone.ui.order.EbkOrderTagsFrameLayout;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.imkit.utils.ThreadUtils;

import org.json.JSONObject;

/**
 * 订单卡片
 */
public class OrderCard extends TopCard {

    public OrderCard(Context context, IndexTabItem item) {
        super(context, item);
    }

    @Override
    public void initView() {
        // The base class runs first, so the view hierarchy must already exist before the lookups
        // below read view ids from it.
        super.initView();

        tagsLayout = findViewById(R.id.tag);
        roomName = findViewById(R.id.room_name);
        arrivalDate = findViewById(R.id.in_day);
        departureDate = findViewById(R.id.out_day);
        roomQuantity = findViewById(R.id.room_num);
        nightsNumber = findViewById(R.id.day_num);
        currency = findViewById(R.id.currency);
        amount = findViewById(R.id.money);
        clientName = findViewById(R.id.client_name);
        phoneButton = findViewById(R.id.did_phone);
        remarkLayout = findViewById(R.id.remark_ll);
        remark = findViewById(R.id.remark);
        reconfirmLayout = findViewById(R.id.reconfirm_layout);
        reconfirmStatusImage = findViewById(R.id.reconfirmStatus_img);
        reconfirmText = findViewById(R.id.reconfirm_tv);
        actionsLayout = findViewById(R.id.actions_fl);
        operationContainer=findViewById(R.id.operationContainer_ll);
        prepayTag = findViewById(R.id.tag_prepay);
        creditTag = findViewById(R.id.tag_credit);
        arrivalDateLabel = findViewById(R.id.in_day_tx);
        departureDateLabel= findViewById(R.id.out_day_tx);
        roomQuantityLabel = findViewById(R.id.room_num_tx);
        nightsLabel = findViewById(R.id.day_num_tx);

        // 收到刷新事件后延迟重新加载卡片数据
        EbkEventBus.register(this);
        // Each refresh event reloads the whole card through initData, which both resets the global
        // load flag and sends a new query.
        CtripEventCenter.getInstance().register("Refresh_Order_Card", "Refresh_Order_Card", new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String eventName, JSONObject attachInfo) {
                // The callback is not assumed to arrive on the main thread, so initData is posted
                // back to the UI thread with a delay of 500 before it touches any views.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OrderCard.this.initData();
                    }
                }, 500);
            }
        });
    }

    @Override
    public int expandResourceId() {
        // Layout id handed to the base card for the expanded part; every id looked up in initView
        // is expected to come from it.
        return R.layout.order_card;
    }

    @Override
    public int getExpandLevel() {
        // Fixed level reported to the base card for this card type.
        return 1;
    }

    @Override
    public void initData() {
        super.initData();

        // Cleared before the request and set back to true only by handleOrderCardResponse, so it
        // stays false while a query is in flight. Only onSuccess is overridden, so a failed query
        // never sets it back from this class.
        EbkAppGlobal.isOrderCardLoadComplete = false;
        EbkSender.INSTANCE.queryOrderCard(EbkAppGlobal.getApplicationContext(), new QueryOrderCardRequest(), new EbkSenderCallback<QueryOrderCardResponse>() {
            @Override
            public boolean onSuccess(Context context, @NonNull QueryOrderCardResponse ret) {
                return handleOrderCardResponse(context, (QueryOrderCardResponse) ret);
            }
        });
    }

    /**
     * Caption views next to the dates, room count and nights; their text is reset from localized
     * strings on every response that carries an order.
     */
    TextView arrivalDateLabel,departureDateLabel, roomQuantityLabel, nightsLabel;
    /**
     * 未处理的订单卡
     */
    EbkOrderTagsFrameLayout tagsLayout;
    TextView roomName;
    TextView arrivalDate;
    TextView departureDate;
    TextView roomQuantity;
    TextView nightsNumber;
    TextView currency;
    TextView amount;
    TextView clientName;
    ImageView phoneButton;
    LinearLayout remarkLayout;
    TextView remark;
    LinearLayout reconfirmLayout;
    ImageView reconfirmStatusImage;
    TextView reconfirmText;
    /**
     * Its bindData result controls this layout, the operation container and the reconfirm row
     * together.
     */
    EbkOrderActionsFrameLayout actionsLayout;
    LinearLayout operationContainer;
    TextView prepayTag;
    TextView creditTag;

    /**
     * Reads the order type and takes one of three branches. UnProcess shows the expanded detail of
     * one order, UnCheckIn shows only the count, and any other value, null included, hides the
     * count and leads to all orders. The total is written before the branch, so it is set even
     * when the count view ends up hidden.
     */
    public boolean handleOrderCardResponse(Context context, @NonNull QueryOrderCardResponse response) {

        EbkAppGlobal.isOrderCardLoadComplete = true;

        mOrderNum.setText("" + response.total);

        if ("UnProcess".equals(response.orderType)) {
            mExpandLayout.setVisibility(View.VISIBLE);
            mOrderNum.setVisibility(View.VISIBLE);
            mStatus.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.order_UnProcess", "待处理"));

            OrderListEntity order = response.order;
            if( order !=null){
                // Tags are rebuilt from the entity, with a null second argument, before the text
                // fields are filled.
                tagsLayout.setTagsForOrderEntity(order, null);

                roomName.setText(order.roomName);
                arrivalDate.setText(order.arrivalDateString);
                departureDate.setText(order.departureDateString);
                roomQuantity.setText(order.quantity + "");
                nightsNumber.setText(order.getDaysNumber() + "");
                // A trailing space keeps the code apart from the amount. For example, currency
                // "USD" with amount "120" shows as "USD " followed by "120"; a blank currency
                // shows nothing and a blank amount shows "0".
                currency.setText(StringUtils.isNullOrWhiteSpace(order.currency) ? "" : order.currency + " ");
                amount.setText(StringUtils.isNullOrWhiteSpace(order.amount) ? "0" : order.amount);
                clientName.setText(order.clientName);
                if( StringUtils.isEmptyOrNull(order.contactNum)){
                    phoneButton.setVisibility(View.GONE);
                } else {
                    phoneButton.setVisibility(View.VISIBLE);
                }
                // The listener is attached even when the button is hidden, so showing the button
                // again later reuses it without rebinding.
                phoneButton.setOnClickListener(v -> onCallClick(order,v));

                if( StringUtils.isEmptyOrNull(order.remarks)){
                    remarkLayout.setVisibility(View.GONE);
                } else {
                    remarkLayout.setVisibility(View.VISIBLE);
                    remark.setText(order.remarks);
                }

                // first decides whether the action buttons and their container are visible; second
                // holds the reconfirm text, and an empty or null value hides the whole reconfirm
                // row.
                Pair<Boolean,String> actionsVisibleAndReconfirmText =  actionsLayout.bindData(order);
                ViewUtils.setVisibility(actionsLayout, actionsVisibleAndReconfirmText.first);
                ViewUtils.setVisibility(operationContainer, actionsVisibleAndReconfirmText.first);
                if( StringUtils.isEmptyOrNull(actionsVisibleAndReconfirmText.second)){
                    reconfirmLayout.setVisibility(View.GONE);
                }else {
                    reconfirmLayout.setVisibility(View.VISIBLE);
                    reconfirmText.setText(actionsVisibleAndReconfirmText.second);
                }

                // isPP is a nullable Boolean with three cases: null hides the payment tag, true
                // uses the prepay background, color and label, and false uses the alternative set
                // of all three.
                ViewUtils.setVisibility(prepayTag, order.isPP !=null);
                if( order.isPP !=null){
                    prepayTag.setBackground(ResourceUtils.getDrawable(mContext,order.isPP ? R.drawable.tag_icon_bg_payment_pp_stroke : R.drawable.tag_icon_bg_payment_fg_stroke));
                    prepayTag.setTextColor(ContextCompat.getColor(mContext,order.isPP ? R.color.order_tag_payment_pp : R.color.order_tag_payment_fg));
                    prepayTag.setText(mContext.getString(order.isPP ?  R.string.order_label_prepay_single : R.string.order_label_now_single));
                }

                // The null check comes first so an absent credit flag hides the tag instead of
                // failing on unboxing.
                ViewUtils.setVisibility(creditTag, order.isCreditOrder !=null && order.isCreditOrder);

                // Inside the expanded layout a click opens this order's detail, while a click on
                // the card root opens the list.
                mExpandLayout.setOnClickListener(v -> onDetailClick(order, v));
                arrivalDateLabel.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.order_arrivalDate", "入住"));
                departureDateLabel.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.order_departureDate", "离店"));
                roomQuantityLabel.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.order_quantity", "间"));
                nightsLabel .setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.order_localNights", "晚"));
            }
            mView.setOnClickListener(v->onUnProcessClick(v));

            // The unprocessed state posts false with 1, and the other two states post true with 4;
            // the tracking value is "1" only here and "0" in both other branches.
            EbkEventBus.post(new EbkTopCardExpandEvent(false, 1));
            EbkAppGlobal.homeUbtShowNew("Card_Order","1");

        } else if ("UnCheckIn".equals(response.orderType)) {
            mExpandLayout.setVisibility(View.GONE);
            mOrderNum.setVisibility(View.VISIBLE);
            mStatus.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.order_UnCheckIn", "待入住"));

            mView.setOnClickListener(v->onUnCheckInClick(v));
            EbkEventBus.post(new EbkTopCardExpandEvent(true, 4));
            EbkAppGlobal.homeUbtShowNew("Card_Order","0");

        } else {
            // Default branch for any unrecognized order type: no detail and no count, only the
            // caption for all orders.
            mExpandLayout.setVisibility(View.GONE);
            mOrderNum.setVisibility(View.GONE);
            mStatus.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.order_All", "全部订单"));

            mView.setOnClickListener(v->onAllOrdersClick(v));
            EbkEventBus.post(new EbkTopCardExpandEvent(true, 4));
            EbkAppGlobal.homeUbtShowNew("Card_Order","0");

        }
        return false;
    }

    // 未处理、未入住、全部订单的跳转
    private void onAllOrdersClick(View mView) {
        // Each list handler casts mContext to Activity, so the card must be built with an Activity
        // context or the click throws ClassCastException. The three handlers differ only in the
        // tab index.
        SchemeFilter.INSTANCE.navScheme((Activity) mContext,"ctripebk://wireless/homepage/orderList?tab=2");
        EbkAppGlobal.homeUbtClickNew("Card_Order_Enter");
    }
    private void onUnCheckInClick(View mView) {
        SchemeFilter.INSTANCE.navScheme((Activity) mContext,"ctripebk://wireless/homepage/orderList?tab=1");
        EbkAppGlobal.homeUbtClickNew("Card_Order_Enter");
    }
    private void onUnProcessClick(View v) {
        SchemeFilter.INSTANCE.navScheme((Activity) mContext,"ctripebk://wireless/homepage/orderList?tab=0");
        EbkAppGlobal.homeUbtClickNew("Card_Order_Enter");
    }

    // 点击后跳转订单详情
    private void onDetailClick(OrderListEntity order, View mUnProcessListLayout) {
        // Field names are remapped in the query: sourceType is sent as orderSource and
        // ctripSourceType as sourceType. Values are joined in unencoded.
        SchemeFilter.INSTANCE.navScheme((Activity) mContext,"ctripebk://wireless/order/detail?formID=" + order.formId + "&hotel=" + order.hotel + "&orderSource=" + order.sourceType+ "&sourceType=" + order.ctripSourceType);
        EbkAppGlobal.homeUbtClickNew("Card_Order_Enter");
    }

    private void onCallClick(OrderListEntity order,View sourceView){
        // The number is fetched on each tap rather than read from order.contactNum, which only
        // decides whether the button is visible.
        callOrderContact(order);
        EbkAppGlobal.homeUbtClickNew("Card_Order_Call");
    }

    private void callOrderContact(OrderListEntity order) {
        // The request is keyed by orderId, while the detail route uses formId.
        EbkSender.INSTANCE.getOrderContactNumber(EbkAppGlobal.getApplicationContext(), new GetOrderContactNumberRequest(order.orderId), new EbkSenderCallback<GetOrderContactNumberResponse>() {
            @Override
            public boolean onSuccess(Context context, @NonNull GetOrderContactNumberResponse ret) {
                return handleContactNumberResponse(context, ret);
            }

            @Override
            public boolean onFail(Context context, RetApiException ret) {
                // On failure, the server message is shown in a single-button dialog and true is
                // returned from the callback.
                EbkOrderFactory.didAction("11", "", ret.getMessage(), EbkDialogType.SINGLE, Boolean.FALSE, Boolean.FALSE);
                return true;
            }
        });
    }

    public boolean handleContactNumberResponse(Context context, @NonNull GetOrderContactNumberResponse ret) {
        // Both checks are needed because the flag is a nullable Boolean; a null flag falls through
        // to the later path instead of failing on unboxing.
        if (ret.getOrderContactInfo() != null && ret.getOrderContactInfo().isNotSupportVirtualNum() != null) {
            if (ret.getOrderContactInfo().isNotSupportVirtualNum()) {
                // When virtual numbers are unsupported, the real phone number and its captcha come
                // from getContactInfo(), which must be non-null here.
                EbkOrderFactory.didAction(ret.getOrderContactInfo().getContactInfo().getTel(), ret.getOrderContactInfo().getContactInfo().getTelCaptcha(), "", EbkDialogType.EXCUTE, Boolean.TRUE, Boolean.FALSE);
            } else {
                EbkOrderFactory.didAction(ret.getOrderContactInfo().getVirtualNumber(), "", "", EbkDialogType.EXCUTE, Boolean.TRUE, Boolean.FALSE);
            }
            return false;
        }
        if (ret.getOrderContactInfo() == null) {
            // No contact info means nothing is dialed and no dialog is shown.
            return false;
        }
        // Reached when the info is present but its flag is null. This path dials the virtual number with the
        // last argument set to TRUE, unlike the two branches above.
        EbkOrderFactory.didAction(ret.getOrderContactInfo().getVirtualNumber(), "", "", EbkDialogType.EXCUTE, Boolean.TRUE, Boolean.TRUE);
        return false;
    }
}
