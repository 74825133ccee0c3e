/*
 * Shows a confirmation screen for a sales promotion before it is created. newInstance packs the
 * currency, the request and the room list into arguments as JSON strings, and onCreate decodes
 * them. onViewCreated builds a header row summarizing the first price entry, plus one row per
 * room. Submit sends the stored request: on success with no failures it finishes the activity,
 * pops the settings screen and posts an event to the list screen, and otherwise it toasts the
 * failure description. When the request has no prices, onCreate finishes the activity and
 * onViewCreated skips all setup.
 */
package com.ctrip.minotro.aphone.ui.promotion;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.promotion.PromotionPriceInfoEntity;
import com.Hotel.MinoTro.sender.model.request.promotion.CreatePromotion4APPRequest;
import com.Hotel.MinoTro.sender.model.response.promotion.CreatePromotion4APPResponse;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.UnitConverterUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.TextViewSpanUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.common.model.SalesPromotionRoom;
import com.ctrip.minotro.common.model.view.ViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;
import common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

@EbkContentViewRes(R.layout.fragment_promotion_settings_submint)
public class SalesPromotionSettingsSubmitFragment extends EbkBaseFragment<ViewModel> {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    /**
     * Suffix appended to amounts in the header text; replaced with "RMB" when the argument is null
     * or blank.
     */
    private String mCurrency;
    /**
     * Decoded once in onCreate and sent as is by submitAction; its first price entry drives the
     * header text.
     */
    private CreatePromotion4APPRequest createPromotionReq;
    /**
     * Rows of the list; set to an empty list in onCreate when the argument is missing or fails to
     * parse.
     */
    private List<SalesPromotionRoom> roomList;

    /**
     * Both objects travel as JSON strings under fixed keys, and onCreate reads them back with the
     * same keys, so the two must stay in step.
     */
    public static SalesPromotionSettingsSubmitFragment newInstance(String currency, CreatePromotion4APPRequest promotionReq, List<SalesPromotionRoom> list) {
        Bundle bundle = new Bundle();
        bundle.putString("Currency", currency);
        bundle.putString("Extra_Key", JSONUtils.toJson(promotionReq));
        bundle.putString("Extra_Data", JSONUtils.toJson(list));
        SalesPromotionSettingsSubmitFragment fragment
                = new SalesPromotionSettingsSubmitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrency = getArguments().getString("Currency");
        String dataObj = getArguments().getString("Extra_Data");
        // Returning here leaves roomList null and mCurrency unchecked, so later code must not use
        // them without repeating this guard.
        createPromotionReq = JSONUtils.fromJson(getArguments().getString("Extra_Key"), CreatePromotion4APPRequest.class);
        if (createPromotionReq == null || createPromotionReq.prices == null || createPromotionReq.prices.isEmpty()) {
            getActivity().finish();
            return;
        }
        // A malformed room array is only logged; roomList then stays null and is replaced by an
        // empty list below.
        try {
            roomList = new Gson().fromJson(dataObj, new TypeToken<List<SalesPromotionRoom>>() {
            }.getType());
        } catch (Exception ex) {
            Logger.d(ex);
        }

        if (StringUtils.isNullOrWhiteSpace(mCurrency)) {
            mCurrency = "RMB";
        }

        if (roomList == null) {
            roomList = new ArrayList<>();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Repeats the onCreate guard, since finish() does not stop this view from being created
        // and the code below would dereference the empty prices.
        if (createPromotionReq == null || createPromotionReq.prices == null || createPromotionReq.prices.isEmpty()) {
            return;
        }

        xRecyclerView.setMinimumHeight(UnitConverterUtils.dip2px(getContext(), 150));
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setHeaderShowProgressBar(false);
        xRecyclerView.setHeaderAnimationArrowImage(false);
        // The header reuses the room row layout, with the payment tag hidden and bold text, so it
        // lines up with the rows below.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.sales_promotion_list_item_submit, view.findViewById(android.R.id.content), false);
        TextView roomNameTv = itemView.findViewById(R.id.roomNameTv);
        roomNameTv.setTypeface(Typeface.DEFAULT_BOLD);
        itemView.findViewById(R.id.tagIconView).setVisibility(View.GONE);
        xRecyclerView.addHeaderView(itemView);
        // Only the first price entry is summarized, even if the request carries several.
        PromotionPriceInfoEntity priceInfo = createPromotionReq.prices.get(0);
        if (priceInfo != null) {
            String spannableStr = "";
            List<Pair<Integer, Integer>> pairs = new ArrayList<>();
            // A blank discountType means fixed cost and selling prices, "1" means a discount
            // amount in the currency, and "0" means a percentage. Any other value leaves
            // spannableStr empty, so no text is set.
            if (StringUtils.isNullOrWhiteSpace(priceInfo.discountType)) { //price
                String costStr = StringUtils.changeNullOrWhiteSpace(priceInfo.cost);
                String priceStr = StringUtils.changeNullOrWhiteSpace(priceInfo.price);
                spannableStr = getString(R.string.spSettings_CostPrice) + ": " + costStr + mCurrency + "  " + getString(R.string.spSettings_SellingPrice) + ": " + priceStr + mCurrency;
                // Spans are found with indexOf, that is, at the first occurrence of the value. For
                // example, with a label "Cost", cost "80" and currency "RMB", the text begins
                // "Cost: 80RMB" and the span is 6 to 8.
                Integer start = spannableStr.indexOf(costStr);
                Integer end = spannableStr.indexOf(costStr) + costStr.length();
                pairs.add(new Pair<>(start, end));
                start = spannableStr.indexOf(priceStr);
                end = spannableStr.indexOf(priceStr) + priceStr.length();
                pairs.add(new Pair<>(start, end));
            } else {
                String discountValue = StringUtils.changeNullOrWhiteSpace(priceInfo.discountValue);
                if (String.valueOf(1).equals(priceInfo.discountType)) { //value
                    spannableStr = getString(R.string.sp_PromotionLabel) + discountValue + mCurrency;
                    Integer start = spannableStr.indexOf(discountValue);
                    Integer end = spannableStr.indexOf(discountValue) + discountValue.length();
                    pairs.add(new Pair<>(start, end));
                } else if (String.valueOf(0).equals(priceInfo.discountType)) { //percent
                    spannableStr = getString(R.string.sp_DiscountLabel) + discountValue + "%";
                    Integer start = spannableStr.indexOf(discountValue);
                    // The span runs to the end of the string so that the "%" sign is coloured too.
                    // For example, a discount of "15" colours "15%".
                    Integer end = spannableStr.length();
                    pairs.add(new Pair<>(start, end));
                }
            }

            // When no branch produced text, the header's text is left as inflated.
            if (!StringUtils.isNullOrWhiteSpace(spannableStr))
                TextViewSpanUtils.foregroundColorForColorResources(roomNameTv, spannableStr, pairs, R.color.orange);
        }

        view.findViewById(R.id.submitBtn).setOnClickListener(v -> submitAction());

        view.findViewById(R.id.cancelBtn).setOnClickListener(v -> {
            // Cancel leaves without sending anything.
            ActivityStack.Instance().pop(getActivity());
        });

        SalesRoomAdapter adapter = new SalesRoomAdapter(getContext());
        adapter.setData(roomList);
        xRecyclerView.setAdapter(adapter);
    }

    /**
     * The request is sent exactly as it was decoded in onCreate; nothing on this screen edits it.
     */
    private void submitAction() {
        EbkSender.instance().sendCreatePromotion4APPService(getActivity(), createPromotionReq, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse res) {
                return handleCreateResponse(context, (CreatePromotion4APPResponse) res);
            }

            public boolean handleCreateResponse(Context context, @NonNull CreatePromotion4APPResponse res) {
                // Stops before getActivity() is used below once isDestroy() reports the fragment
                // gone.
                if (isDestroy()) return false;

                // An empty failure list counts as success; getFailureInfo() must not return null
                // here.
                if (res.getFailureInfo().isEmpty()) {
                    ToastUtils.show(getActivity(), com.Hotel.MinoTro.R.string.spSettings_CreateSuccessful);
                    getActivity().finish();
                    // 跳回列表页
                    ActivityStack.Instance().pop(SalesPromotionSettingsActivity.class);
                    // Posts code 20 with value true to SalesPromotionListActivity; what happens
                    // next depends on the receiver.
                    EbkRxBus.Instance().post(SalesPromotionListActivity.class,
                                             20,
                                             Boolean.TRUE);
                } else {
                    Pair<Integer, CharSequence> descPair = res.getFailureInfoDesc();
                    // The toast is centred when the pair's first value is 1 or less, and is
                    // otherwise left-aligned and vertically centred.
                    ToastUtils.showLong(getActivity(), descPair.second, descPair.first <= 1 ? Gravity.CENTER : Gravity.LEFT|Gravity.CENTER_VERTICAL);
                }

                // Returns false on both success and failure.
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                return super.onFail(context, e);
            }
        });
    }

    /**
     * Binds each SalesPromotionRoom to a row that shows its name and, for "PP" payment, a tag
     * icon.
     */
    public static class SalesRoomAdapter extends EbkRecyclerAdapter {

        private final boolean isEnglish;

        public SalesRoomAdapter(Context context) {
            super(context);
            isEnglish = EbkLanguage.isEnglish(context);
        }

        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.sales_promotion_list_item_submit, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Both onBindViewHolder overloads and onCreateViewHolder route to the same helpers, so
         * every binding path fills a row the same way.
         */
        @Override
        public void onBindViewHolder(EbkBaseRecyclerViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public void bindItem(ViewHolder holder, int position) {
            // The base binding runs first, before this row's text and tag are set.
            super.onBindViewHolder(holder, position);
            SalesPromotionRoom salesPromotionRoom = (SalesPromotionRoom) getItem(position);
            // The room name is rendered as HTML, and the tag is shown only when paymentType is
            // exactly "PP".
            ViewUtils.setText(holder.roomNameTv, Html.fromHtml(salesPromotionRoom.RoomName));
            ViewUtils.setVisibility(holder.tagIconView, "PP".equals(salesPromotionRoom.paymentType));
        }
    }

    /**
     * Its fields are filled by SalesPromotionSettingsSubmitFragment$ViewHolder_ViewBinding from
     * the row's item view.
     */
    static class ViewHolder extends EbkBaseRecyclerViewHolder {
        @BindView(R.id.tagIconView)
        View tagIconView;
        @BindView(R.id.roomNameTv)
        TextView roomNameTv;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
