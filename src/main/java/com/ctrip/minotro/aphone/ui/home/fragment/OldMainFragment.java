/*
 * Home-screen fragment with three parts: a header (hotel name, first notice, red-pack, sign-in and
 * question icons), a four-metric real-time data panel, and a vertical stack of cards inside a
 * pull-to-refresh nested scroll view. initViews binds the views, adds the fixed cards and starts
 * the module-list and server-card requests. The first lazyLoad also fetches the notice, the
 * real-time data and the sign-in entrance, and a pull-to-refresh fetches them again along with
 * every card's data. Network callbacks write straight into the views and share a few fields:
 * bgHeight is the background's resting height used by the pull-down stretch, isRefreshing is set
 * by a pull and cleared when the real-time request completes, and noticeDesc feeds the explanation
 * dialog. EventBus subscribers toggle card visibility, open the college page, reload cards and
 * apply permission-dependent layout.
 */
package com.ctrip.minotro.aphone.ui.home.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.InModuleListRequestType;
import com.Hotel.MinoTro.sender.model.InModuleListResponseType;
import com.Hotel.MinoTro.sender.model.entity.main.HomePageCardEntity;
import com.Hotel.MinoTro.sender.model.response.GetNoticeResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetHomePageCardsResponseType;
import com.Hotel.MinoTro.sender.model.response.main.QueryRealTimeDataResponseType;
import com.Hotel.MinoTro.sender.model.response.main.ShowSignInEntranceResponseType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.imageloader.PhotoGalleryFactory;
import com.android.common.pulltorefresh.library.PullToRefreshBase;
import com.android.common.utils.ResourceUtilsKtKt;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.activity.HomeActivity;
import com.ctrip.minotro.aphone.ui.home.card.BannerCard;
import com.ctrip.minotro.aphone.ui.home.card.HomePageCard;
import com.ctrip.minotro.aphone.ui.home.card.HotelCollegeCard;
import com.ctrip.minotro.aphone.ui.home.card.HotelNoticeCard;
import com.ctrip.minotro.aphone.ui.home.card.OldMainTabCard;
import com.ctrip.minotro.aphone.ui.home.card.QuestionnaireCard;
import com.ctrip.minotro.aphone.ui.home.event.EbkControlCardsShowEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkJumpHotelCollegeEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkOnRefreshCardsEvent;
import com.ctrip.minotro.aphone.ui.hotelStatistics.ExplanationDialog;
import com.ctrip.minotro.aphone.view.PullToRefreshNestedScrollView;
import com.ctrip.minotro.common.model.Permission;
import com.ctrip.minotro.common.model.event.EbkGetPermissionListEvent;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper;
import com.ctrip.ibu.localization.Shark;

import common.android.sender.retrofit2.RetApiException;
import common.android.ui.myxlistview.utils.XRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页旧版主页 fragment.
 */
@EbkContentViewRes(R.layout.old_fragment_main)
public class OldMainFragment extends MainBaseFragment {
    /**
     * Cards are appended here in display order: tab, banner, notice, questionnaire, college
     * (non-overseas only), then the server-defined cards. The server cards always come last
     * because their request starts only after the fixed cards are added.
     */
    private LinearLayout cardsContainer;
    private TextView hotelNameText;

    private ImageView questionIcon;
    private ImageView signInIcon;
    private ImageView redPackIcon;
    private TextView hotelTipsText;
    private LinearLayout hotelTipsLayout;
    private ImageView hotelTipsImage;
    private LinearLayout hotelNameLayout;
    private TextView realDataRefreshTimeText;
    private TextView watchMoreText;
    private TextView coinTypeText;
    private TextView refreshTimeText;
    /**
     * The four metric slots each have a key, a value and a rank text; slots 1 to 3 also have a
     * trend icon, slot 4 has none.
     */
    private TextView marketKey1Text;
    private TextView marketValue1Text;
    private ImageView marketRankIcon1;
    private TextView marketRankValue1Text;
    private TextView marketKey2Text;
    private TextView marketValue2Text;
    private ImageView marketRankIcon2;
    private TextView marketRankValue2Text;
    private TextView marketKey3Text;
    private TextView marketValue3Text;
    private ImageView marketRankIcon3;
    private TextView marketRankValue3Text;
    private TextView marketKey4Text;
    private TextView marketValue4Text;
    private TextView marketRankValue4Text;
    /**
     * Pull-to-refresh wrapper; setupScrollListeners casts its refreshable view to
     * NestedScrollView.
     */
    private PullToRefreshNestedScrollView refreshScrollView;
    /**
     * Header background: the scroll listener scrolls it, the pull listener resizes it, and
     * loadNotice and applyDataCenterPermission reset its height.
     */
    private ImageView mainBgImage;
    private LinearLayout topTitleLayout;
    private LinearLayout marketDataLayout;
    /**
     * Resting background height in px; the pull-down listener sets the height to bgHeight - y.
     * updateBgHeight (after first layout), loadNotice(false) (280 or 315 dp) and
     * applyDataCenterPermission (140 dp) each overwrite it, so the last one to run wins.
     */
    private int bgHeight;
    /**
     * Set by onPullRefresh and cleared in the real-time request's onComplete; while it is true, a
     * successful real-time response shows a toast.
     */
    private boolean isRefreshing;
    /**
     * Built lazily on the first unsigned-task response and reused for every later one.
     */
    private Animation signInAnimation;
    /**
     * Description of the first notice, shown by showExplanationDialog. It is only written when a
     * non-empty description arrives; otherwise the tips layout is made non-clickable instead.
     */
    private String noticeDesc;

    /**
     * Every card is added with this same instance: match-parent width, wrap-content height and a
     * 13 dp bottom margin. Mutating it later therefore changes the spacing of all cards.
     */
    private LinearLayout.LayoutParams cardLayoutParams;

    private OldMainTabCard tabCard;
    private HotelNoticeCard noticeCard;
    private QuestionnaireCard questionnaireCard;
    private HotelCollegeCard collegeCard;
    private BannerCard bannerCard;
    /**
     * Stays null until getHomePageCards returns a non-empty list, so when it is non-null it has at
     * least one entry, which trackCardExposure relies on for get(0).
     */
    private List<HomePageCard> homePageCards;

    /**
     * Once-per-visibility exposure flags: onVisible clears all four, and trackCardExposure sets
     * the notice, college and Q&A flags after it reports that card.
     */
    public boolean noticeShownTracked = false;
    public boolean kanbanShownTracked = false;
    public boolean collegeShownTracked = false;
    public boolean qaShownTracked = false;

    /**
     * Factory that attaches the given bundle as the fragment arguments.
     */
    public static OldMainFragment newInstance(Bundle bundle) {
        OldMainFragment fragment = new OldMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHomeActivityAttached(@NonNull HomeActivity activity) {

    }

    /**
     * Binds every view, sizes the header for the status bar, wires the click, refresh and scroll
     * listeners, adds the fixed cards, and starts the module-list and server-card requests.
     */
    @Override
    public void initViews(@NonNull View rootView) {
        super.initViews(rootView);
        cardsContainer = rootView.findViewById(R.id.cards_ll);
        hotelNameText = rootView.findViewById(R.id.hotel_name_tv);
        redPackIcon = rootView.findViewById(R.id.red_pack_iv);
        signInIcon = rootView.findViewById(R.id.sign_in_iv);
        questionIcon = rootView.findViewById(R.id.question_iv);
        hotelTipsText = rootView.findViewById(R.id.hotel_tips_tv);
        hotelTipsLayout = rootView.findViewById(R.id.hotel_tips_layout);
        hotelTipsImage = rootView.findViewById(R.id.hotel_tips_img);
        hotelNameLayout = rootView.findViewById(R.id.hotel_name_layout);
        realDataRefreshTimeText = rootView.findViewById(R.id.market_realDataRefreshTime);
        watchMoreText = rootView.findViewById(R.id.watch_more);
        coinTypeText = rootView.findViewById(R.id.market_coinType);
        refreshTimeText = rootView.findViewById(R.id.refresh_time);
        marketKey1Text = rootView.findViewById(R.id.market_key1);
        marketValue1Text = rootView.findViewById(R.id.market_value1);
        marketRankIcon1 = rootView.findViewById(R.id.market_rank_key1);
        marketRankValue1Text = rootView.findViewById(R.id.market_rank_value1);
        marketKey2Text = rootView.findViewById(R.id.market_key2);
        marketValue2Text = rootView.findViewById(R.id.market_value2);
        marketRankIcon2 = rootView.findViewById(R.id.market_rank_key2);
        marketRankValue2Text = rootView.findViewById(R.id.market_rank_value2);
        marketKey3Text = rootView.findViewById(R.id.market_key3);
        marketValue3Text = rootView.findViewById(R.id.market_value3);
        marketRankIcon3 = rootView.findViewById(R.id.market_rank_key3);
        marketRankValue3Text = rootView.findViewById(R.id.market_rank_value3);
        marketKey4Text = rootView.findViewById(R.id.market_key4);
        marketValue4Text = rootView.findViewById(R.id.market_value4);
        marketRankValue4Text = rootView.findViewById(R.id.market_rank_value4);
        refreshScrollView = rootView.findViewById(R.id.main_sv);
        mainBgImage = rootView.findViewById(R.id.main_bg);

        // Overseas hotels switch the background image before it is measured.
        if (EbkHotelInfoHelper.isOverseasHotel()) {
            mainBgImage.setImageResource(R.mipmap.main_bg_overseas);
        }
        // Posting defers the read until after layout; read directly here, getHeight would still be
        // 0.
        mainBgImage.post(() -> updateBgHeight());
        topTitleLayout = rootView.findViewById(R.id.top_title_layout);
        marketDataLayout = rootView.findViewById(R.id.market_data);
        refreshScrollView.getLoadingLayoutProxy().setLoadingDrawable(XRefreshHelper.getLoadingDrawable(getApplicationContext()));

        marketDataLayout.setOnClickListener(this::onMarketDataClick);
        // A status bar height of 0 dp gets a fixed 30 dp top padding. Otherwise the padding is the
        // status bar height plus 7 dp; for example, a 72 px bar at density 3 gives 72 + 21 = 93
        // px.
        if (HUIDisplayHelper.pxToDp(StatusBarUtils.getStatusBarHeight(getContext())) == 0) {
            topTitleLayout.setPadding(HUIDisplayHelper.dpToPx(15), HUIDisplayHelper.dpToPx(30), HUIDisplayHelper.dpToPx(10), 0);
        } else {
            int statusHeight = StatusBarUtils.getStatusBarHeight(getContext());
            topTitleLayout.setPadding(HUIDisplayHelper.dpToPx(15), statusHeight + HUIDisplayHelper.dpToPx(7), HUIDisplayHelper.dpToPx(10), 0);
        }

        // Asynchronous; its callback shows or hides redPackIcon.
        loadInModuleList();

        // Opens the dialog with noticeDesc; loadNotice decides whether this layout is clickable.
        ViewUtils.setOnClickListener(rootView.findViewById(R.id.hotel_tips_layout), this::showExplanationDialog);
        refreshScrollView.setOnRefreshListener(this::onPullRefresh);
        // Also called on every pull-to-refresh. NestedScrollView keeps a single scroll-change
        // listener, so calling it again replaces that listener rather than adding a second.
        setupScrollListeners();
        rootView.findViewById(R.id.hotel_name_layout).setOnClickListener(this::onHotelNameClick);

        // The 13 dp bottom margin spaces consecutive cards apart.
        cardLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardLayoutParams.bottomMargin = HUIDisplayHelper.dpToPx(13);

        tabCard = new OldMainTabCard(getActivity());
        cardsContainer.addView(tabCard, cardLayoutParams);

        bannerCard = new BannerCard(getActivity());
        cardsContainer.addView(bannerCard, cardLayoutParams);

        noticeCard = new HotelNoticeCard(getActivity());
        cardsContainer.addView(noticeCard, cardLayoutParams);

        questionnaireCard = new QuestionnaireCard(getActivity());
        cardsContainer.addView(questionnaireCard, cardLayoutParams);

        //海外酒店不添加酒店大学卡片
        if (!EbkHotelInfoHelper.isOverseasHotel()) {
            // collegeCard stays null for overseas hotels; initCardsData checks the same flag, and
            // isViewFullyVisible returns false for null.
            collegeCard = new HotelCollegeCard(getActivity());
            cardsContainer.addView(collegeCard, cardLayoutParams);
        }
        //添加新版首页主页卡片
        loadHomePageCards();
        // Does nothing for overseas and Hong Kong/Macao/Taiwan hotels.
        refreshCircleRedPoint();
    }

    //向服务器请求主页卡片数据
    public void loadHomePageCards() {
        // On success, builds one HomePageCard per entity in response order and appends each one
        // after the fixed cards. It keeps them in a new homePageCards list so initCardsData and
        // trackCardExposure can reach them.
        EbkSender.INSTANCE.getHomePageCards(EbkAppGlobal.getApplicationContext(), new EbkSenderCallback<GetHomePageCardsResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull GetHomePageCardsResponseType responseType) {
                // The response may arrive after the fragment is finishing; views are then left
                // untouched.
                if (isFinishingOrDestroyed()) {
                    return false;
                }

                //新版首页卡片展示
                if (responseType.cards != null && responseType.cards.size() > 0 && getActivity() != null) {
                    homePageCards = new ArrayList<HomePageCard>();
                    for (int i = 0; i < responseType.cards.size(); i++) {
                        HomePageCardEntity card = responseType.cards.get(i);
                        HomePageCard homePageCard = new HomePageCard(getActivity(), card);
                        cardsContainer.addView(homePageCard, cardLayoutParams);
                        homePageCards.add(homePageCard);
                    }
                }
                return false;
            }
        });
    }


    /**
     * The first call fetches the notice (resetting the background height), the real-time data and
     * the sign-in entrance, then clears isFirstLoad. Every call, including the one inside
     * onPullRefresh, runs loadData.
     */
    @Override
    public void lazyLoad() {
        if (isFirstLoad) {
            loadNotice(false);
            isFirstLoad = false;
            loadRealTimeData();
            loadSignInEntrance();
        }
        loadData();
    }

    /**
     * Marks the banner as not shown while the fragment is hidden; trackCardExposure marks it shown
     * again.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        bannerCard.setShow(false);
    }

    /**
     * Each resume refreshes the title and reloads the notice with isReflush false, which also
     * resets the background height to 280 or 315 dp. The tab card reloads only while this fragment
     * is the current one.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshTitle();
        loadNotice(false);

        if (getCurrentFragment() instanceof OldMainFragment) {
            tabCard.initData(false);
        }
    }

    /**
     * Same banner reset as onInvisible, for when the host stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        bannerCard.setShow(false);
    }

    /**
     * Clears the exposure flags so this visibility period reports afresh. It logs the hotel name,
     * plus sign-in and data panel when visible, then checks cards already on screen.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        noticeShownTracked = false;
        kanbanShownTracked = false;
        collegeShownTracked = false;
        qaShownTracked = false;
        EbkAppGlobal.homeUbtShow(1, "Hotelname");
        if (signInIcon.getVisibility() == View.VISIBLE) {
            EbkAppGlobal.homeUbtShow(1, "Signin");
        }
        if (marketDataLayout.getVisibility() == View.VISIBLE) {
            EbkAppGlobal.homeUbtShow(1, "Kanban");
        }
        trackCardExposure();
    }

    /**
     * Needs the notice card that initViews creates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        noticeCard.releaseResources();
    }

    /**
     * Shows or hides whatever view the event carries (VISIBLE or GONE); a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onControlArticleCardEventBus(EbkControlCardsShowEvent obj) {
        if (obj == null)
            return;
        if (obj.show) {
            ViewUtils.setVisibility(obj.view, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(obj.view, View.GONE);
        }
    }

    /**
     * Opens the hotel community main page from the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onJumpHotelCollegeEventBus(EbkJumpHotelCollegeEvent obj) {
        EbkActivityFactory.openHTLCommunityMain(getActivity());
    }

    /**
     * Reloads every card, the same way a pull-to-refresh does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onRefreshCardsData(EbkOnRefreshCardsEvent obj) {
        initCardsData();
    }

    /**
     * Runs on the main thread once the permission list event arrives; both handlers read the
     * permissions from Storage themselves.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onEbkGetPermissionListEventBus(EbkGetPermissionListEvent event) {
        //运营数据权限
        applyDataCenterPermission();
        //订单权限
        applyOrderPermission();
    }

    //刷新圆点
    private void refreshCircleRedPoint() {
        // For other hotels, the red dot is fetched by the host HomeActivity.
        if (EbkHotelInfoHelper.isOverseasHotel() || EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan()) return;
        getHomeActivity().getCircleRedPoint();
    }

    /**
     * Reloads the tab card and, for overseas hotels only, ends the refresh spinner here. It then
     * follows a pending external scheme and overwrites it in Storage, so each stored link is
     * followed once.
     */
    private void loadData() {
        tabCard.initData(false);

        if (EbkHotelInfoHelper.isOverseasHotel()) {
            refreshScrollView.onRefreshComplete();
        }

        checkFragmentAdded();

        String deeplink = Storage.getOutUrlScheme();
        if (!StringUtils.isEmpty(deeplink)) {
            SchemeFilter.INSTANCE.navScheme(getActivity(), deeplink);
            Storage.setOutUrlScheme("");
        }
    }

    /**
     * Shows the red-pack icon when the response flag is true; tapping it routes to "/web/common"
     * with type "redpack". Any other answer hides the icon.
     */
    public void loadInModuleList() {
        EbkSender.INSTANCE.inModuleList(getApplicationContext(),
                new InModuleListRequestType(),
                new EbkSenderCallback<InModuleListResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull InModuleListResponseType response) {
                        if (isFinishingOrDestroyed()) {
                            return false;
                        }

                        StringBuffer strBuff = new StringBuffer();
                        strBuff.append("" + response.getInModuleList());
                        if (response != null && response.getInModuleList()) {
                            //显示活动抢红包功能
                            redPackIcon.setVisibility(View.VISIBLE);
                            // Rebinding the listener on each success replaces the previous one.
                            redPackIcon.setOnClickListener(view -> {
                                ARouter.getInstance().build("/web/common")
                                        .withString("type", "redpack")
                                        .navigation(getActivity());
                            });
                        } else {
                            redPackIcon.setVisibility(View.GONE);
                        }
                        return false;
                    }
                });
    }

    /**
     * When both cached values exist (the casts require Strings), the question icon shows the
     * cached image and links to the cached scheme. In that case the method returns without asking
     * about sign-in, so signInIcon keeps its previous visibility. Otherwise the question icon is
     * hidden and the sign-in entrance is requested.
     */
    public void loadSignInEntrance() {
        if (Storage.getCachedValue("homeTopRightUrl") != null && Storage.getCachedValue("homeTopRightImgURL") != null) {
            String imgUrl = (String) Storage.getCachedValue("homeTopRightImgURL");
            String url = (String) Storage.getCachedValue("homeTopRightUrl");
            ViewUtils.setVisibility(questionIcon, View.VISIBLE);
            PhotoGalleryFactory.displayImage(imgUrl, questionIcon, R.mipmap.gv_fail);
            questionIcon.setOnClickListener(view1 -> navigateScheme(url, view1));
            return;
        }

        ViewUtils.setVisibility(questionIcon, View.GONE);
        EbkSender.INSTANCE.showSignInEntrance(EbkAppGlobal.getApplicationContext(), new EbkSenderCallback<ShowSignInEntranceResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull ShowSignInEntranceResponseType response) {
                // A true showEntrance shows the sign-in icon and logs its exposure; false hides
                // it.
                if (response.showEntrance) {
                    ViewUtils.setVisibility(signInIcon, View.VISIBLE);
                    //埋点首页签到显示
                    EbkAppGlobal.homeUbtShow(1, "Signin");

                    // The shake runs only when a task exists and is not yet signed.
                    if (response.task != null && !response.task.isSigned) {
                        //开启签到动画
                        if (signInAnimation == null) {
                            // Rotates between -12 and 12 degrees about the centre, 80 ms per pass,
                            // reversing, repeated 20 times: 21 passes, about 1680 ms in all.
                            signInAnimation = new RotateAnimation(-12f, 12f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            signInAnimation.setDuration(80);
                            signInAnimation.setRepeatMode(Animation.REVERSE);
                            signInAnimation.setRepeatCount(20);
                        }
                        // Clears a running animation before the shared instance restarts.
                        if (signInIcon != null && signInIcon.getAnimation() != null) {
                            signInIcon.clearAnimation();

                        }
                        signInIcon.startAnimation(signInAnimation);
                    }
                    // The click opens the sign-in page and logs the click.
                    signInIcon.setOnClickListener(view -> onSignInClick(view));
                } else {
                    ViewUtils.setVisibility(signInIcon, View.GONE);
                }
                return false;
            }

            private void onSignInClick(View view) {
                EbkCRNJumpHelper.INSTANCE.jumpSignInPage(getActivity());
                EbkAppGlobal.homeUbtClick(1, "Signin");
            }
        });
    }

    /**
     * On success, shows the update time as HH:mm. If the list holds at least four entries, it maps
     * the keys and fills the four slots, then toasts when the response came from a pull. Any
     * exception, such as a non-numeric value string, is swallowed, so slots filled before the
     * failure keep their new values and later slots keep their old ones.
     */
    public void loadRealTimeData() {
        EbkSender.INSTANCE.queryRealTimeData(getApplicationContext(), new EbkSenderCallback<QueryRealTimeDataResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull QueryRealTimeDataResponseType response) {
                try {
                    if (response.updateTime != null) {
                        refreshTimeText.setText(response.updateTime.getFormatterDate(null, "HH:mm"));
                    }
                    if (response.realTimeDataList != null && response.realTimeDataList.size() >= 4) {
                        response.keyChineseMapping();
                        updateMarketData(response.realTimeDataList);
                    }

                    if (isRefreshing) {
                        ToastUtils.show(getContext(), R.string.main_refresh_info);
                    }
                } catch (Exception e) {

                }
                return false;
            }

            // Ends the pull-to-refresh state and its spinner.
            @Override
            public boolean onComplete(Context context) {
                super.onComplete(context);
                isRefreshing = false;
                refreshScrollView.onRefreshComplete();
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                super.onFail(context, e);
                return false;
            }
        });
    }

    /**
     * The caller guarantees at least four entries and reads slots by index 0 to 3. Slot 1 parses
     * value as a double: a value of 0 shows special2 text with no icon. Otherwise rank 100 shows
     * special6, rank -100 shows special7, and any other rank shows an icon (icon2 for rank >= 0,
     * icon1 for negative ranks, printed as absolute values). For example, rank "-15" shows icon1
     * with "15%".
     */
    private void updateMarketData(List<QueryRealTimeDataResponseType.RealTimeDataDto> realTimeDataList) {
        marketKey1Text.setText(realTimeDataList.get(0).keyChinese);
        marketValue1Text.setText(realTimeDataList.get(0).value != null ? realTimeDataList.get(0).value : "--");
        // Currency defaults to CNY when the field is null.
        coinTypeText.setText(realTimeDataList.get(0).currency != null ? realTimeDataList.get(0).currency : "CNY");
        if (Double.valueOf(Double.parseDouble(realTimeDataList.get(0).value != null ? realTimeDataList.get(0).value : "0.0")) == 0.0) {
            ViewUtils.setVisibility(marketRankIcon1, View.GONE);
            marketRankValue1Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips_special2));
        } else {
            // A null rank parses as 0, takes the non-negative icon, and is printed as "--%" rather
            // than "0%".
            Integer rank = Integer.parseInt(realTimeDataList.get(0).rank != null ? realTimeDataList.get(0).rank : "0");
            if (rank == 100) {
                ViewUtils.setVisibility(marketRankIcon1, View.GONE);
                marketRankValue1Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips_special6));
            } else if (rank == -100) {
                ViewUtils.setVisibility(marketRankIcon1, View.GONE);
                marketRankValue1Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips_special7));
            } else {
                ViewUtils.setVisibility(marketRankIcon1, View.VISIBLE);
                if (rank >= 0) {
                    marketRankIcon1.setImageResource(R.mipmap.market_rank_icon2);
                } else {
                    rank = Math.abs(rank);
                    marketRankIcon1.setImageResource(R.mipmap.market_rank_icon1);
                }
                marketRankValue1Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips, realTimeDataList.get(0).rank != null ? rank.toString() + "%" : "--%"));
            }
        }

        marketKey2Text.setText(realTimeDataList.get(1).keyChinese);
        marketValue2Text.setText(realTimeDataList.get(1).value != null ? realTimeDataList.get(1).value : "--");
        // Slots 2 and 3 parse value as an int, so a decimal string such as "3.5" throws
        // NumberFormatException, which the caller swallows, and the remaining slots are not
        // updated. A value of 0 shows special3 (slot 2) or special4 (slot 3).
        Integer rature = Integer.valueOf(Integer.parseInt(realTimeDataList.get(1).value != null ? realTimeDataList.get(1).value : "0"));
        if (rature == 0) {
            ViewUtils.setVisibility(marketRankIcon2, View.GONE);
            marketRankValue2Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips_special3));
        } else {
            Integer rank2 = Integer.parseInt(realTimeDataList.get(1).rank != null ? realTimeDataList.get(1).rank : "0");
            if (rank2 == 100) {
                ViewUtils.setVisibility(marketRankIcon2, View.GONE);
                marketRankValue2Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips_special6));
            } else if (rank2 == -100) {
                ViewUtils.setVisibility(marketRankIcon2, View.GONE);
                marketRankValue2Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips_special8));
            } else {
                ViewUtils.setVisibility(marketRankIcon2, View.VISIBLE);
                if (rank2 >= 0) {
                    marketRankIcon2.setImageResource(R.mipmap.market_rank_icon2);
                } else {
                    rank2 = Math.abs(rank2);
                    marketRankIcon2.setImageResource(R.mipmap.market_rank_icon1);
                }
                marketRankValue2Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips, realTimeDataList.get(1).rank != null ? rank2.toString() + "%" : "--%"));
            }
        }

        // Same rules as slot 2, with special4 and special9 texts; rature is reused.
        marketKey3Text.setText(realTimeDataList.get(2).keyChinese);
        marketValue3Text.setText(realTimeDataList.get(2).value != null ? realTimeDataList.get(2).value : "--");
        rature = Integer.valueOf(Integer.parseInt(realTimeDataList.get(2).value != null ? realTimeDataList.get(2).value : "0"));
        if (rature == 0) {
            ViewUtils.setVisibility(marketRankIcon3, View.GONE);
            marketRankValue3Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips_special4));
        } else {
            Integer rank3 = Integer.parseInt(realTimeDataList.get(2).rank != null ? realTimeDataList.get(2).rank : "0");
            if (rank3 == 100) {
                ViewUtils.setVisibility(marketRankIcon3, View.GONE);
                marketRankValue3Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips_special6));
            } else if (rank3 == -100) {
                ViewUtils.setVisibility(marketRankIcon3, View.GONE);
                marketRankValue3Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips_special9));
            } else {
                ViewUtils.setVisibility(marketRankIcon3, View.VISIBLE);
                if (rank3 >= 0) {
                    marketRankIcon3.setImageResource(R.mipmap.market_rank_icon2);
                } else {
                    rank3 = Math.abs(rank3);
                    marketRankIcon3.setImageResource(R.mipmap.market_rank_icon1);
                }
                marketRankValue3Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips, realTimeDataList.get(2).rank != null ? rank3.toString() + "%" : "--%"));
            }
        }

        marketKey4Text.setText(realTimeDataList.get(3).keyChinese);
        marketValue4Text.setText(realTimeDataList.get(3).value != null ? realTimeDataList.get(3).value : "--");
        // Slot 4 has no icon. A score of exactly 5 shows special1 and 0 shows special5. Otherwise
        // ranks 100 and -100 show special6 and special10, and any other rank shows the rank2 field
        // (not rank), or "--".
        Double score = Double.parseDouble(realTimeDataList.get(3).value != null ? realTimeDataList.get(3).value : "0.0");
        if (score == 5) {
            marketRankValue4Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips_special1));
        } else if (score == 0) {
            marketRankValue4Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips_special5));
        } else {
            Integer rank4 = Integer.parseInt(realTimeDataList.get(3).rank != null ? realTimeDataList.get(3).rank : "0");
            if (rank4 == 100) {
                marketRankValue4Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips_special6));
            } else if (rank4 == -100) {
                marketRankValue4Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips_special10));
            } else {
                marketRankValue4Text.setText(ResourceUtilsKtKt.getStringEx(R.string.market_rank_tips_rank, realTimeDataList.get(3).rank2 != null ? realTimeDataList.get(3).rank2 : "--"));
            }
        }

    }

    /**
     * Looks for a "Data_Center" module, ignoring case. If it is missing, the background switches
     * image; non-overseas hotels also hide the data panel and shrink the background to 140 dp,
     * which becomes the new bgHeight. Overseas hotels always get the panel back with
     * Shark-localized labels and no rank icons, rank texts or watch-more link. Any exception, such
     * as a null module name, ends the method silently.
     */
    public void applyDataCenterPermission() {
        try {
            boolean flag = false;
            List<Permission> list = Storage.getPermissions();
            for (Permission permission : list) {
                if (permission.ModuleName.equalsIgnoreCase("Data_Center")) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                mainBgImage.setImageResource(R.mipmap.main_bg_overseas);
                if (!EbkHotelInfoHelper.isOverseasHotel()) {
                    ViewUtils.setVisibility(marketDataLayout, View.GONE);
                    ViewGroup.LayoutParams linearParams = mainBgImage.getLayoutParams(); //取背景图当前的布局参数
                    linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    linearParams.height = HUIDisplayHelper.dpToPx(140);
                    // A later loadNotice(false) (for example from onResume) overwrites this with
                    // 280 or 315 dp.
                    bgHeight = linearParams.height;
                    mainBgImage.setLayoutParams(linearParams); //将布局参数应用到背景图
                }
            }

            if (EbkHotelInfoHelper.isOverseasHotel()) {
                ViewUtils.setVisibility(marketDataLayout, View.VISIBLE);
                realDataRefreshTimeText.setText(Shark.getString("APP_ID_PLACEHOLDER",
                    "key.ebk.others.signInPage.real_time_data_today", "今日实时数据 更新时间:"));
                marketKey1Text.setText(Shark.getString("APP_ID_PLACEHOLDER",
                    "key.ebk.native.home.booking_sales", "预订销售额"));
                marketKey2Text.setText(Shark.getString("APP_ID_PLACEHOLDER",
                    "key.ebk.native.home.night_volume_between_stores", "在店间夜量"));
                marketKey3Text.setText(Shark.getString("APP_ID_PLACEHOLDER",
                    "key.ebk.native.home.visitor_volume", "APP访客量"));
                marketKey4Text.setText(Shark.getString("APP_ID_PLACEHOLDER",
                    "key.ebk.native.home.point_grading", "点评分"));

                ViewUtils.setVisibility(watchMoreText, View.GONE);
                ViewUtils.setVisibility(marketRankIcon1, View.GONE);
                ViewUtils.setVisibility(marketRankIcon2, View.GONE);
                ViewUtils.setVisibility(marketRankIcon3, View.GONE);
                ViewUtils.setVisibility(marketRankValue1Text, View.GONE);
                ViewUtils.setVisibility(marketRankValue2Text, View.GONE);
                ViewUtils.setVisibility(marketRankValue3Text, View.GONE);
                ViewUtils.setVisibility(marketRankValue4Text, View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stores whether an "ORDER_PROCESS" module (case-insensitive) is present. If an exception is
     * swallowed, the previously stored value stays.
     */
    public void applyOrderPermission() {
        try {
            boolean flag = false;
            List<Permission> list = Storage.getPermissions();
            for (Permission permission : list) {
                if (permission.ModuleName.equalsIgnoreCase("ORDER_PROCESS")) {
                    flag = true;
                    break;
                }
            }
            if (!(flag)) {
                // 记录是否有订单权限
                EbkChatStorage.setOrderPermission(false);
            } else {
                EbkChatStorage.setOrderPermission(true);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the hotel name alone when the storage flag says so. Otherwise it builds prefix + "("
     * + branch + ")" + name; for example, prefix "A", branch "B" and name "C" give "A(B)C". An
     * empty branch drops the parentheses, and a blank prefix is omitted.
     */
    @Override
    public String getTitle() {
        if (Storage.isShowHotelNameOnly(getContext())) {
            return Storage.getHotelName();
        } else {
        String strTitle = Storage.getTitlePrefix(getContext());
        String hotelName = Storage.getHotelName();
            String hotelBranch = Storage.getHotelBranch(getContext());
            if (!TextUtils.isEmpty(hotelBranch))
                hotelName = "(" + hotelBranch + ")" + hotelName;
        if (!StringUtils.isNullOrWhiteSpace(strTitle))
            hotelName = strTitle + hotelName;
        return hotelName;
        }
    }

    /**
     * Reloads every card. The tab card gets true here, while onResume and loadData pass false. The
     * college card is skipped for overseas hotels, where it was never created.
     */
    public void initCardsData() {
        tabCard.initData(true);

        bannerCard.initData();
        noticeCard.initData();
        questionnaireCard.initData();
        //海外酒店不需要请求数据
        if (!EbkHotelInfoHelper.isOverseasHotel()) {
            collegeCard.initData();
        }
        //新版首页卡片数据初始化
        if(homePageCards != null && homePageCards.size() > 0) {
            for (HomePageCard homePageCard: homePageCards) {
                homePageCard.initData();
            }
        }
    }

    /**
     * Installs two listeners: one scrolls the background in step with the content and checks card
     * exposure, the other stretches the background while the view is pulled down.
     */
    public void setupScrollListeners() {
        //卡片的监听
        ((NestedScrollView) refreshScrollView.getRefreshableView()).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Moves the background with the content until the title bar reaches the top, at
            // maxScrollY = background height - title height. For example, with 900 and 200 px the
            // limit is 700: scrollY 300 shifts it 300, and a jump from 650 to 800 clamps it at
            // 700. Returning to 0 resets it.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollYB) {
                int mTopHeight = mainBgImage.getHeight(); //背景图片总高度
                int mHeaderHeight = topTitleLayout.getHeight(); //背景图片中标题的高度
                int maxScrollY = mTopHeight - mHeaderHeight; //背景图片可滚动的最大高度


                if (scrollY > 0 && scrollY <= maxScrollY) {
                    mainBgImage.scrollTo(0, scrollY);
                } else if (scrollY > maxScrollY && oldScrollYB < maxScrollY) {
                    mainBgImage.scrollTo(0, maxScrollY);
                } else if (scrollY <= 0 && oldScrollYB > 0) {
                    mainBgImage.scrollTo(0, 0);
                }
                trackCardExposure();
            }
        });

        refreshScrollView.setScrollViewListener(new PullToRefreshNestedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(PullToRefreshNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // A negative y is the overscroll of a pull; the height grows by that amount, so
                // bgHeight 840 and y -60 give 900.
                if (y < 0) { //下拉
                    ViewGroup.LayoutParams updateParams = mainBgImage.getLayoutParams(); //取背景图当前的布局参数
                    updateParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    updateParams.height = bgHeight - y;
                    mainBgImage.setLayoutParams(updateParams); //将布局参数应用到背景图
                }
            }
        });
    }

    /**
     * Shows the first notice's title. If that notice has a description, the layout becomes
     * clickable, shows its indicator image and stores the text in noticeDesc. With no notices the
     * strip is hidden.
     */
    private void loadNotice(final boolean isReflush) {
        EbkSender.INSTANCE.getNotice(getApplicationContext(), new EbkSenderCallback<GetNoticeResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull GetNoticeResponseType responseType) {
                if (responseType.notice == null || responseType.notice.size() == 0) {
                    ViewUtils.setVisibility(hotelTipsLayout, View.GONE);
                } else {
                    ViewUtils.setVisibility(hotelTipsLayout, View.VISIBLE);
                    hotelTipsText.setText(responseType.getNotice().get(0).getTitle());
                    if (!StringUtils.isEmptyOrNull(responseType.getNotice().get(0).getDesc())) {
                        hotelTipsLayout.setClickable(true);
                        ViewUtils.setVisibility(hotelTipsImage, View.VISIBLE);
                        noticeDesc = responseType.getNotice().get(0).getDesc();
                    } else {
                        hotelTipsLayout.setClickable(false);
                        ViewUtils.setVisibility(hotelTipsImage, View.GONE);
                    }
                }
                // Only non-refresh loads resize the background: 280 dp without a notice, 315 dp
                // with one. Pull-to-refresh passes true, so the current height stays.
                if (!isReflush) {
                    ViewGroup.LayoutParams layoutParams = mainBgImage.getLayoutParams();//取背景图当前的布局参数
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    if (responseType.notice == null || responseType.notice.size() == 0) {
                        layoutParams.height = HUIDisplayHelper.dpToPx(280);
                    } else {
                        layoutParams.height = HUIDisplayHelper.dpToPx(315);
                    }
                    bgHeight = layoutParams.height;
                    mainBgImage.setLayoutParams(layoutParams); //将布局参数应用到背景图
                }
                return false;
            }

            // Failures return true without touching any view.
            @Override
            public boolean onFail(Context context, RetApiException e) {
                return true;
            }
        });
    }

    /**
     * Shows noticeDesc as the dialog's only entry. The layout is clickable only after a
     * description has been stored.
     */
    private void showExplanationDialog(View view) {
        ExplanationDialog dialog = new ExplanationDialog(getHomeActivity());
        dialog.setContents(new String[]{noticeDesc});
        dialog.create().show();
    }

    /**
     * Sets isRefreshing first so the real-time response can toast. Then it reruns each loader:
     * loadNotice(true) keeps the background height, and the real-time request's onComplete ends
     * the spinner. It also reinstalls the scroll listeners.
     */
    private void onPullRefresh(PullToRefreshBase<?> refreshView) {
        isRefreshing = true;
        lazyLoad();
        loadNotice(true);
        loadRealTimeData();
        initCardsData();
        refreshCircleRedPoint();
        setupScrollListeners();
        loadSignInEntrance();
    }

    /**
     * Opens the hotel list and logs the click; refreshTitle disables this layout for single-hotel
     * accounts.
     */
    private void onHotelNameClick(View view) {
        EbkActivityFactory.openHotelListActivity(getActivity(), false, Storage.isSingleHotel(getContext()), null, 0);
        EbkAppGlobal.homeUbtClick(1, "Hotelname");
    }

    /**
     * Routes the scheme through SchemeFilter with the host activity.
     */
    private void navigateScheme(String url, View view) {
        SchemeFilter.INSTANCE.navScheme(getHomeActivity(), url);
    }

    //校验Fragment是否绑定
    private void checkFragmentAdded() {
        if (isAdded() == false) {
            return;
        }
    }

    //酒店数据点击
    private void onMarketDataClick(View view) {
        //海外酒店不进入运营数据页
        if (EbkHotelInfoHelper.isOverseasHotel()) {
            return;
        }
        // Non-overseas hotels open the data center page and log two click events.
        EbkCRNJumpHelper.INSTANCE.jumpDataCenterPage(getActivity());
        EbkAppGlobal.ubtTriggerClick(R.string.ebk_app_fstpage_top);
        //埋点首页酒店数据点击
        EbkAppGlobal.homeUbtClick(1, "Kanban");
    }

    //标题栏更新
    private void refreshTitle() {
        // Skipped until the view exists. Single-hotel accounts get no arrow and a disabled name
        // layout, so onHotelNameClick cannot fire; other accounts get the white right arrow and an
        // enabled layout.
        if (getView() == null) {
            return;
        }

        ViewUtils.setText(hotelNameText, getTitle());
        if (Storage.isSingleHotel(getApplicationContext())) {
            hotelNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            ViewUtils.setEnabled(hotelNameLayout, false);
        } else {
            Drawable rightDrawable = ResourceUtilsKtKt.getDrawableEx(R.mipmap.arrow_right_white);
            hotelNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            ViewUtils.setEnabled(hotelNameLayout, true);
        }
    }

    /**
     * Runs once via post after the first layout and records the measured height as the pull-down
     * baseline.
     */
    private void updateBgHeight() {
        bgHeight = mainBgImage.getHeight();
    }

    //埋点显示
    public void trackCardExposure() {
        // 轮播Banner
        if (isViewFullyVisible(bannerCard)) {
            // The banner is marked shown only while fully visible. The notice, college and Q&A
            // exposures are reported at most once per visibility period, and Q&A checks only the
            // first server card.
            bannerCard.setShow(true);
        } else if (!isViewFullyVisible(bannerCard)) {
            bannerCard.setShow(false);
        }

        // 通知公告
        if (isViewFullyVisible(noticeCard)) {
            if (!noticeShownTracked) {
                EbkAppGlobal.homeUbtShow(4, "Notice");
                noticeShownTracked = true;
            }
        }

        // 酒店大学
        if (isViewFullyVisible(collegeCard)) {
            if (!collegeShownTracked) {
                EbkAppGlobal.homeUbtShow(6, "College");
                collegeShownTracked = true;
            }
        }
        //新版首页卡片展示
        if (homePageCards != null && isViewFullyVisible(homePageCards.get(0))) {
            if (!qaShownTracked) {
                EbkAppGlobal.homeUbtShow(7, "Q&A");
                qaShownTracked = true;
            }
        }
    }

    /**
     * Treats a view as fully visible when its local visible rectangle starts at its top and covers
     * its whole height. For example, a 300 px view clipped by 40 px at the top has bounds.top 40
     * and returns false. A null or zero-height view also returns false.
     */
    public boolean isViewFullyVisible(View view) {
        Rect bounds = new Rect();
        if (view != null) {
            view.getLocalVisibleRect(bounds);
        }
        if (view != null && view.getHeight() > 0 && bounds.top == 0 && bounds.bottom >= view.getHeight()) {
            return true;
        }else {
            return false;
        }

    }
}
