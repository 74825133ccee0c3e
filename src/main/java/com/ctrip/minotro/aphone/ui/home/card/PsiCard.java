/*
 * Shows a hotel's PSI score card: the constructor inflates and binds the views, then initData
 * sends two requests whose callbacks fill them. The score callback sets the total score, rank,
 * detail scores and up to three promotion entries. The reward callback feeds the horizontal guide
 * list through PsiGuideAdapter and sums a reward total. Taps on sections open fixed scheme
 * addresses through SchemeFilter and mostly log a click event. While the card is attached to a
 * window, home scroll events log each section's first exposure, once per card instance.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.Hotel.MinoTro.sender.model.request.main.QueryRewardActivityRequestType;
import com.Hotel.MinoTro.sender.model.response.main.GetHotelPsiResponseType;
import com.Hotel.MinoTro.sender.model.response.main.QueryRewardActivityResponseType;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.event.EbkHomeScrollEvent;
import com.ctrip.minotro.aphone.ui.home.view.WaveCircleView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 商家PSI相关 */
public class PsiCard extends LinearLayout implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy check below; when a check reports isSupported, the method
     * returns at once (with the proxied result where it returns a value) and its own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept from the constructor; the nav methods cast it to Activity, so the card must be built
     * with an Activity context or a tap throws ClassCastException.
     */
    Context context;
    View       root;

    /**
     * Created in initViews with an empty list and refilled by the reward-activity callback in
     * initData.
     */
    PsiGuideAdapter guideAdapter;

    RecyclerView guideList;
    WaveCircleView waveCircle;
    TextView rank;
    LinearLayout rankLayout;
    TextView rankError;
    TextView rankLabel;

    TextView basicScore;
    TextView totalBasicScore;
    TextView rewardScore;
    TextView totalRewardScore;
    TextView totalPunishScore;

    LinearLayout processHonestScoreLayout;
    TextView processHonestScore;

    TextView promotionGot;
    TextView promotionTips;
    LinearLayout promotionLayout;
    LinearLayout promotionTotalLayout;

    LinearLayout rewardLayout;
    LinearLayout historyScoreLayout;
    ImageView scoreList;

    LinearLayout basicScoreLayout;
    LinearLayout rewardScoreLayout;
    LinearLayout punishScoreLayout;
    TextView punishScoreWatch;
    LinearLayout watchPromotionLayout;

    /**
     * initViews must run before initData, because the network callbacks write straight into the
     * fields that initViews binds.
     */
    public PsiCard(Context context) {
        super(context);
        this.context = context;
        this.root = this;
        initViews();
        initData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10548, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflates into this card itself, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.psi_card, this);

        waveCircle = (WaveCircleView) findViewById(R.id.wave_circle);
        rank = (TextView) findViewById(R.id.rank);
        rankLabel = (TextView) findViewById(R.id.rank_text);
        basicScore = (TextView) findViewById(R.id.basic_score);
        totalBasicScore = (TextView) findViewById(R.id.total_basic_score);
        rewardScore = (TextView) findViewById(R.id.reward_score);
        totalRewardScore = (TextView) findViewById(R.id.total_reward_score);
        totalPunishScore = (TextView) findViewById(R.id.total_punish_score);
        processHonestScoreLayout = (LinearLayout) findViewById(R.id.process_honest_score_ll);
        processHonestScore = (TextView) findViewById(R.id.process_honest_score);
        promotionGot = (TextView) findViewById(R.id.promotion_got);
        promotionTips = (TextView) findViewById(R.id.promotion_tips);
        promotionLayout = (LinearLayout) findViewById(R.id.promotion_ll);
        promotionTotalLayout = (LinearLayout) findViewById(R.id.promotion_total_ll);
        rewardLayout = (LinearLayout) findViewById(R.id.reward_ll);
        historyScoreLayout = (LinearLayout) findViewById(R.id.history_score_ll);
        scoreList = (ImageView) findViewById(R.id.score_list);
        basicScoreLayout = (LinearLayout) findViewById(R.id.basic_score_ll);
        rewardScoreLayout = (LinearLayout) findViewById(R.id.reward_score_ll);
        punishScoreLayout = (LinearLayout) findViewById(R.id.punish_score_ll);
        punishScoreWatch = (TextView) findViewById(R.id.punish_score_watch);
        watchPromotionLayout = (LinearLayout) findViewById(R.id.watch_promotion_ll);
        rankLayout = (LinearLayout) findViewById(R.id.rank_ll);
        rankError = (TextView) findViewById(R.id.rank_error);

        // Both sections start hidden; only the score callback (promotions) and the reward callback
        // (guidance) make them visible, and only when the response has entries.
        promotionTotalLayout.setVisibility(View.GONE);
        rewardLayout.setVisibility(View.GONE);
        // Each listener forwards the tapped view to a nav method; the view argument is used only
        // for the patch check.
        historyScoreLayout.setOnClickListener(v -> navHistoryScore(v));
        scoreList.setOnClickListener(v -> navScoreRank(v));
        basicScoreLayout.setOnClickListener(v -> navBasicScore(v));
        rewardScoreLayout.setOnClickListener(v -> navRewardScore(v));
        punishScoreLayout.setOnClickListener(v -> navPunishScore(v));
        punishScoreWatch.setOnClickListener(v -> navPunishNotice(v));
        watchPromotionLayout.setOnClickListener(v -> navAllBenefits(v));

        guideList = (RecyclerView) findViewById(R.id.psi_card_rv);
        // The manager is switched to horizontal after being attached; the guide items scroll
        // sideways inside the card.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        guideList.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        guideAdapter = new PsiGuideAdapter(context);
        guideList.setAdapter(guideAdapter);

    }

    // Registered for scroll events while attached so exposure tracking can run.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EbkEventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the register in onAttachedToWindow, so scroll events stop reaching a detached
        // card.
        EbkEventBus.unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Each nav method opens its own fixed scheme in the hosting Activity and then logs a named
     * click event.
     */
    private void navHistoryScore(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10558, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        SchemeFilter.INSTANCE.navScheme((Activity) context, "ctripebk://wireless/statistics/PSI_HistoryScore");
        EbkAppGlobal.homeUbtClickNew("PSI_ViewHistoryScore");
    }

    /**
     * Unlike its siblings, this one logs no click event.
     */
    private void navScoreRank(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10557, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        SchemeFilter.INSTANCE.navScheme((Activity) context, "ctripebk://wireless/statistics/PSI_ScoreRank");
    }

    private void navBasicScore(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10556, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        SchemeFilter.INSTANCE.navScheme((Activity) context, "ctripebk://wireless/statistics/PSI_BasicScore");
        EbkAppGlobal.homeUbtClickNew("PSI_BasicScore");
    }

    private void navRewardScore(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10555, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        SchemeFilter.INSTANCE.navScheme((Activity) context, "ctripebk://wireless/statistics/PSI_RewardScore");
        EbkAppGlobal.homeUbtClickNew("PSI_RewardScore");
    }

    private void navPunishScore(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10554, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        SchemeFilter.INSTANCE.navScheme((Activity) context, "ctripebk://wireless/statistics/PSI_PunishScore");
        EbkAppGlobal.homeUbtClickNew("PSI_PenaltyScore");
    }

    /**
     * Opens the same scheme as navPunishScore but logs a different event name.
     */
    private void navPunishNotice(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10553, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        SchemeFilter.INSTANCE.navScheme((Activity) context, "ctripebk://wireless/statistics/PSI_PunishScore");
        EbkAppGlobal.homeUbtClickNew("PSI_ViewNotice");
    }

    private void navAllBenefits(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10552, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        SchemeFilter.INSTANCE.navScheme((Activity) context, "ctripebk://wireless/statistics/PSI_AllEquity");
        EbkAppGlobal.homeUbtClickNew("PSI_ViewAllBenefits");
    }

    /**
     * Public so it can be called again to refresh; every call sends both requests, and each
     * callback updates only its own part of the card.
     */
    public void initData(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The request goes through the application context, while the views are updated through
        // the captured card fields.
        EbkSender.INSTANCE.getHotelPsi(EbkAppGlobal.getApplicationContext(), new EbkBaseRequest(), new EbkSenderCallback() {
            public boolean handleHotelPsi(Context context, @NonNull GetHotelPsiResponseType result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, result}, this, changeQuickRedirect, false, 10559, new Class[]{Context.class, GetHotelPsiResponseType.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // A missing hotelPsiData hides promotions and shows the rank error; that is the
                // same state the onFail callback sets.
                if (result.hotelPsiData != null){
                    if(result.hotelPsiData.hotelPsiItem != null){
                        // Swaps the error text for the rank block; this is reversed when a later
                        // response lacks hotelPsiItem.
                        rankLayout.setVisibility(View.VISIBLE);
                        rankError.setVisibility(View.GONE);
                        GetHotelPsiResponseType.HotelPsiItem hotelPsiItem = result.hotelPsiData.hotelPsiItem;
                        // Scores are shown with two decimals, for example 87.456 becomes "87.46"
                        // (String.format uses the default locale).
                        waveCircle.setText(String.format("%.2f", hotelPsiItem.totalScore));
                        // The "0%" pattern multiplies by 100 and rounds to a whole percent, for
                        // example 0.853 gives "85%".
                        DecimalFormat df = new DecimalFormat("0%");
                        // rank is handled as a fraction. With rank 0.15 and rankTarget 0.30, the
                        // card shows the "ahead" label and 1 - 0.15 = "85%". With rank 0.40 it
                        // shows the "behind" label and "40%".
                        if(hotelPsiItem.rank <= hotelPsiItem.rankTarget){
                            rankLabel.setText("超过于竞争圈");
                            rank.setText("" + df.format(1- hotelPsiItem.rank));
                        }else{
                            rankLabel.setText("落后于竞争圈");
                            rank.setText("" + df.format(hotelPsiItem.rank));
                        }
                        basicScore.setText(String.format("%.2f",hotelPsiItem.basicScore));
                        totalBasicScore.setText("/" + String.format("%.2f",hotelPsiItem.totalBasicScore));
                        rewardScore.setText("+" + String.format("%.2f",hotelPsiItem.rewardScore));
                        totalPunishScore.setText(String.format("%.2f", hotelPsiItem.totalPunishScore));
                        // processHonestScore can be null, in which case its row is hidden rather
                        // than showing an empty value.
                        if(hotelPsiItem.processHonestScore != null){
                            processHonestScoreLayout.setVisibility(View.VISIBLE);
                            processHonestScore.setText(PsiCard.this.context.getString(R.string.psi_process_honest_tips, String.format("%.2f",hotelPsiItem.processHonestScore)));
                        }else{
                            processHonestScoreLayout.setVisibility(View.GONE);
                        }
                    } else{
                        rankLayout.setVisibility(View.GONE);
                        rankError.setVisibility(View.VISIBLE);
                    }

                    // A null or empty promotion list hides the whole promotion block.
                    if(result.hotelPsiData.equityPromotionList != null && result.hotelPsiData.equityPromotionList.size() > 0){
                        promotionTotalLayout.setVisibility(View.VISIBLE);
                        // Clears the views from any earlier load, so a refresh does not stack
                        // duplicates.
                        promotionLayout.removeAllViews();
                        int got = 0;
                        int more = 0;
                        int i = 0;
                        // Only the first three promotions get a view, but all of them are counted.
                        // For example, statuses 0,1,1,0,0 produce three views, got = 2 and more =
                        // 3.
                        for (GetHotelPsiResponseType.EquityPromotionItem item : result.hotelPsiData.equityPromotionList){
                            // only the first three promotions get a view; all are counted
                            if(i<3){
                                i++;
                                View merchantView = LayoutInflater.from(PsiCard.this.context).inflate(R.layout.psi_promotion, null);
                                TextView btn = (TextView) merchantView.findViewById(R.id.promotion_btn);
                                ImageView icon = (ImageView) merchantView.findViewById(R.id.promotion_icon);
                                TextView title = (TextView) merchantView.findViewById(R.id.promotion_title);
                                // The button shows only when actTitle is non-empty and the item is
                                // not id 2 with status 0; an id 2 item with status 0 stays hidden
                                // even if it has a title.
                                if(!StringUtils.isEmptyOrNull(item.actTitle) && (item.id != 2 || item.status !=0)){
                                    btn.setVisibility(View.VISIBLE);
                                } else {
                                    btn.setVisibility(View.GONE);
                                }
                                btn.setText(item.actTitle);
                                // The lambda captures this loop's item, so each button opens its
                                // own promotion.
                                btn.setOnClickListener(v -> navPromotionItem(item, v));
                                // Status 0 items use a bundled icon chosen by categoryId (1 or any
                                // other value); all other statuses load appIcon through Glide with
                                // the application context.
                                if(item.status == 0){
                                    if(item.categoryId == 1){
                                        icon.setImageDrawable(PsiCard.this.context.getDrawable(R.drawable.psi_right_icon1));
                                    }else{
                                        icon.setImageDrawable(PsiCard.this.context.getDrawable(R.drawable.psi_right_icon2));
                                    }
                                }else{
                                    Glide.with(EbkAppGlobal.getApplicationContext()).load(item.appIcon).into(icon);
                                }
                                title.setText(item.name);

                                // The view was inflated without a parent, so params are supplied
                                // here: weight 1 lets up to three entries share the row width
                                // evenly.
                                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                                promotionLayout.addView(merchantView, llp);
                            }
                            // Status 0 counts toward "more" (shown in the tips text); every other
                            // status counts as got.
                            if (item.status == 0) {
                                more ++;
                            } else {
                                got ++;
                            }
                        }
                        promotionGot.setText("" + got);
                        promotionTips.setText(PsiCard.this.context.getString(R.string.psi_promotion_tips, "" + more));
                    }else{
                        promotionTotalLayout.setVisibility(View.GONE);
                    }
                }else{
                    // The remaining views are left as they were.
                    promotionTotalLayout.setVisibility(View.GONE);
                    rankLayout.setVisibility(View.GONE);
                    rankError.setVisibility(View.VISIBLE);
                }
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException exception) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, exception}, this, changeQuickRedirect, false, 10560, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // On failure the card shows the same fallback as a response without data:
                // promotions hidden and the rank error shown.
                promotionTotalLayout.setVisibility(View.GONE);
                rankLayout.setVisibility(View.GONE);
                rankError.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 10561, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // The response is cast to GetHotelPsiResponseType, so this callback must only
                // receive that request's result. It returns whatever the handler returns, which is
                // false.
                return handleHotelPsi(context, (GetHotelPsiResponseType) response);
            }
        });

        EbkSender.INSTANCE.queryRewardActivity(EbkAppGlobal.getApplicationContext(), new QueryRewardActivityRequestType(), new EbkSenderCallback() {
            public boolean handleRewardActivities(Context context, @NonNull QueryRewardActivityResponseType result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, result}, this, changeQuickRedirect, false, 10563, new Class[]{Context.class, QueryRewardActivityResponseType.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // A null or empty activity list hides the reward block and leaves the adapter's
                // items unchanged.
                if ((result.activities != null) && (result.activities.size() > 0)){
                    rewardLayout.setVisibility(View.VISIBLE);
                    // The list keeps type 4 items with state 1 and all type 3 items, at most
                    // three, in response order. For example, (type 4, state 1), (type 4, state 0),
                    // (type 3) keeps the first and the third.
                    List<QueryRewardActivityResponseType.RewardActivityDto> list = Stream.of(result.activities)
                            .filter(dto -> (dto.type == 4 && dto.state == 1) || (dto.type == 3))
                            .limit(3).toList();
                    guideAdapter.setItems(list);
                    guideAdapter.notifyDataSetChanged();
                    // A one-element array lets the lambda add to the total. The sum covers every
                    // type 4 activity whatever its state, so in the example above rewards 2.5 and
                    // 1.0 show "/3.50".
                    final double[] totalRewardScores = {0};
                    Stream.of(result.activities).filter(dto -> dto.type == 4).forEach(dto -> totalRewardScores[0] += dto.expectReward);
                    totalRewardScore.setText("/" + String.format("%.2f", totalRewardScores[0]));
                }else{
                    // Only the visibility changes; the adapter keeps the items from any earlier
                    // success.
                    rewardLayout.setVisibility(View.GONE);
                }


                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException exception) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, exception}, this, changeQuickRedirect, false, 10564, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                rewardLayout.setVisibility(View.GONE);
                return true;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 10565, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return handleRewardActivities(context, (QueryRewardActivityResponseType) response);
            }
        });
    }

    /**
     * Does nothing when appActUrl is empty or null, so neither navigation nor the click event
     * happens.
     */
    private void navPromotionItem(GetHotelPsiResponseType.EquityPromotionItem item, View v) {
        if (PatchProxy.proxy(new Object[]{item, v}, this, changeQuickRedirect, false, 10562, new Class[]{GetHotelPsiResponseType.EquityPromotionItem.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if(!StringUtils.isEmptyOrNull(item.appActUrl)){
            SchemeFilter.INSTANCE.navScheme((Activity) context, item.appActUrl);
            EbkAppGlobal.homeUbtClickNew("PSI_ClickBenefits", item.name);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10550, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {

        }
    }

    /**
     * Exposure flags, each set once its section is first seen and never reset, so each event is
     * logged at most once per card instance.
     */
    public boolean isPsiScoreShow = false;
    public boolean isPsiDetailShow = false;
    public boolean isPsiBenefitsShow = false;
    public boolean isPsiGuidanceShow = false;

    /**
     * Delivered on the main thread, because the handler reads view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onHomeScrollEventBus(EbkHomeScrollEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10551, new Class[]{EbkHomeScrollEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each check is independent, so one scroll can log several sections, and later scrolls
        // skip any section already logged.
        if (EbkAppGlobal.isVisibleLocal(waveCircle) && !isPsiScoreShow) {
            EbkAppGlobal.homeUbtShowNew("PSI_Score");
            isPsiScoreShow = true;
        }
        if (EbkAppGlobal.isVisibleLocal(basicScore) && !isPsiDetailShow) {
            EbkAppGlobal.homeUbtShowNew("PSI_Detail");
            isPsiDetailShow = true;
        }
        if (EbkAppGlobal.isVisibleLocal(promotionTotalLayout) && !isPsiBenefitsShow) {
            EbkAppGlobal.homeUbtShowNew("PSI_Benefits");
            isPsiBenefitsShow = true;
        }
        if (EbkAppGlobal.isVisibleLocal(rewardLayout) && !isPsiGuidanceShow) {
            EbkAppGlobal.homeUbtShowNew("PSI_Guidance");
            isPsiGuidanceShow = true;
        }
    }
}
