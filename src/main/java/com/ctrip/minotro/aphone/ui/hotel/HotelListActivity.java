/*
 * Shows a paged, searchable list of hotels and lets the user switch the active hotel. onStart,
 * pull-to-refresh, the keyboard search action and scrolling to the bottom reset or advance
 * pageIndex and then call loadHotelList. loadHotelList sets the loading flag and calls
 * getHotelList, which either uses a one-time cached response from the intent or asks the server
 * for a page of 20. handleRespData then fills the adapter, updates the hotel total and noMoreData,
 * and clears loading. Tapping a row calls chooseHotel, which reports the choice to the server,
 * stores it, posts home-refresh events and finishes; a login-started screen also closes the login
 * screen and picks a lone result automatically. Most methods first return early when the
 * PatchProxy check reports the call as handled.
 */
package com.ctrip.minotro.aphone.ui.hotel;

import com.ctrip.minotro.common.storage.CrnStorage;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.ChangeHotelForEbkAppRequestType;
import com.Hotel.MinoTro.sender.model.request.QueryUserHotelListRequestType;
import com.Hotel.MinoTro.sender.model.response.QueryHotelListResponseType;
import com.Hotel.MinoTro.sender.model.response.main.ChangeHotelForEbkAppResponseType;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.pulltorefresh.library.PullToRefreshBase;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.ImeUtils;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.MyValueAnimator;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.TextWatcherAfterTextChanged;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.ui.home.event.EbkRefreshHomePageByNewtabEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkRefreshHomePageEvent;
import com.ctrip.minotro.aphone.ui.home.helper.CanaryManager;
import com.ctrip.minotro.aphone.ui.login.LoginActivity;
import com.ctrip.minotro.common.model.ApiResultPageList;
import com.ctrip.minotro.common.model.ChooseHotelResult;
import com.ctrip.minotro.common.model.GetHotelListResult;
import com.ctrip.minotro.common.model.Hotel;
import com.ctrip.minotro.common.storage.Storage;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import android.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;

import java.util.HashMap;

/**
 * The title comes from the annotation. needLogin is overridden to return false and hasLoginRecord
 * to return true, for the base activity to read.
 */
@EbkTitle(R.string.title_choose_hotel)
public class HotelListActivity extends EbkBaseActivity {
    /**
     * Intent extra key read in onCreate into fromLogin. When true, a single-hotel result is chosen
     * automatically and a successful choice also finishes the login screen and goes home.
     */
    public static final String EXTRA_IS_FROM_LOGIN = "From_Login";
    /**
     * Read by each PatchProxy.proxy call in the instance and static methods below; each anonymous
     * listener declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PullToRefreshListView listView;

    /**
     * Parsed from the "Extra_Data" intent extra in onCreate. getHotelList hands it to
     * handleRespData in place of one network request and then sets it to null, so it is shown at
     * most once.
     */
    private QueryHotelListResponseType cachedResponse;
    private EditText searchEditText;
    private HotelListAdapter adapter;
    /**
     * From the "Extra_Key" intent extra; it is passed to the adapter. When true, handleRespData
     * inserts a null placeholder at adapter index 0 on the first page.
     */
    private boolean hasHeaderItem;
    /**
     * Set by the keyboard search action and cleared when a search-bar animation ends. When the bar
     * closes with this still set, the unfiltered list is reloaded.
     */
    private boolean searchSubmitted;
    /**
     * One-based page number sent with each request. resetPaging sets it back to 1, and the scroll
     * listener increments it before loading the next page.
     */
    private int pageIndex = 1;
    /**
     * Guard against overlapping loads. loadHotelList sets it and handleRespData or a failed
     * request clears it.
     */
    private boolean loading;
    /**
     * Becomes true when a page comes back short or empty, or when a request fails while the
     * adapter is empty. It stops the scroll listener from requesting more pages until resetPaging
     * clears it.
     */
    private boolean noMoreData;
    /**
     * Adapter index of the tapped row, stored before the change request so the success callback
     * can highlight the same row.
     */
    private int selectedPosition;
    /**
     * Copied from EXTRA_IS_FROM_LOGIN in onCreate; read in handleRespData and the chooseHotel
     * success callback.
     */
    private boolean fromLogin;

    /**
     * Builds the pull-to-refresh list: transparent selector, one-pixel divider, adapter, and the
     * click, scroll and refresh listeners. onCreate runs it before onStart, so adapter and
     * listView exist before the first handleRespData uses them.
     */
    private void initListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8936, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3961);

        listView = findViewById(R.id.ptrlv);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ((ListView) listView.getRefreshableView()).setSelector(new ColorDrawable(Color.TRANSPARENT));
        ((ListView) listView.getRefreshableView()).setDivider(ContextCompat.getDrawable(this.getApplicationContext(), com.ctrip.ebk.ui.R.drawable.divider_line));
        ((ListView) listView.getRefreshableView()).setDividerHeight(1);
        // When the stored flag is set, adapter row 0 is marked selected before any data arrives.
        boolean flag = Storage.isCrnFlagA();
        // hasHeaderItem must already be read from the intent here, because the adapter receives it
        // at construction.
        adapter = new HotelListAdapter(this, hasHeaderItem, null);
        if (flag) {
            adapter.setSelectedPosition(0);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onHotelItemClick(parent, view, position, id));
        ((ListView) listView.getRefreshableView()).setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 8959, new Class[]{AbsListView.class, Integer.TYPE}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3888);

                // Paging fires on a scroll-state change once the last row is visible. With 20
                // rows, last visible position 19 >= 20 - 1, so pageIndex goes from 1 to 2 and the
                // next page loads.
                if (view.getLastVisiblePosition() >= view.getCount() - 1) {
                    // The nested checks skip paging while a load is running, when the adapter is
                    // missing or empty, and after noMoreData is set.
                    if (!isLoading()) {
                        if (adapter != null) {
                            if (!adapter.isEmpty()) {
                                if (!noMoreData) {
                                    pageIndex++;
                                    loadHotelList();
                                }
                            }
                        }
                    }
                }

                AppMethodBeat.o(3888);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Only pulling from the top is enabled. A pull resets to page 1 and reloads with the
        // current keyword.
        listView.setOnRefreshListener(refreshView -> onListRefresh(refreshView));

        AppMethodBeat.o(3961);
    }

    private void initSearchBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8937, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3973);

        searchEditText = findViewById(R.id.et);
        // Shows the clear icon only while the box holds non-blank text; text of just spaces counts
        // as empty and hides the icon.
        searchEditText.addTextChangedListener(new TextWatcherAfterTextChanged() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 8960, new Class[]{Editable.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3890);

                findViewById(R.id.iv_clear).setVisibility(TextUtils.isEmpty(searchEditText.getText().toString().trim()) ? View.INVISIBLE : View.VISIBLE);

                AppMethodBeat.o(3890);
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        searchEditText.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));

        AppMethodBeat.o(3973);
    }

    private boolean isLoading() {
        return loading;
    }

    /**
     * Maps the tapped list position to an adapter item, hides the keyboard, starts the
     * asynchronous change request and logs a click trace. The trace is sent without waiting for
     * the request to finish.
     */
    private void onHotelItemClick(AdapterView parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 8951, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}).isSupported) {
            return;
        }
        if (adapter == null) {
            return;
        }

        // The list position is shifted down by one before indexing the adapter, so list position 1
        // maps to adapter item 0.
        selectedPosition = position - 1;
        ImeUtils.hideImeThen(this);
        chooseHotel(adapter.getItem(selectedPosition));

        // The trace carries the user id from Storage, the tapped hotel's HotelCode and the login
        // type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("huid", String.valueOf(Storage.getHuid()));
        params.put("hotelid", adapter.getItem(selectedPosition).HotelCode);
        params.put("usertype", CrnStorage.getLoginType());
        EbkUBTAgent.logTrace("htl_app_hotel_click", params);
    }

    /**
     * Pull-to-refresh handler. While a load is already running, the pull indicator is dismissed at
     * once and the running load is left to finish.
     */
    private void onListRefresh(PullToRefreshBase refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 8950, new Class[]{PullToRefreshBase.class}).isSupported) {
            return;
        }
        if (isLoading()) {
            listView.onRefreshComplete();
            return;
        }

        // The keyword is kept (clearText is false), so a refresh reloads page 1 of the current
        // search.
        resetPaging(false);
        loadHotelList();
    }

    /**
     * Runs for any editor action from the search box. It marks a search as submitted and reloads
     * from page 1 with the typed keyword. Returning false lets the text view's default action
     * handling run as well.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 8949, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class});
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        searchSubmitted = true;
        resetPaging(false);
        loadHotelList();

        return false;
    }

    /**
     * Shows the keyboard when the search box gains focus and hides it when focus leaves.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8948, new Class[]{View.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (hasFocus) {
            ImeUtils.showIme(searchEditText);
        } else {
            ImeUtils.hideIme(searchEditText);
        }
    }

    private void onClearSearchClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8954, new Class[]{View.class}).isSupported) {
            return;
        }

        // Emptying the text fires afterTextChanged, which hides the clear icon. No reload happens
        // here.
        searchEditText.setText("");
    }

    private void onSearchStartClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8953, new Class[]{View.class}).isSupported) {
            return;
        }

        // Tapping the stub in the app bar slides the bar up to reveal the search input.
        animateSearchBar(true);
    }

    private void onCancelSearchClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8952, new Class[]{View.class}).isSupported) {
            return;
        }
        // Slides the bar back and, once the animation ends, clears the keyword.
        animateSearchBar(false);
    }

    /**
     * Called for every animator frame. It moves the app bar and the content by the same offset, so
     * both slide together.
     */
    private void onSearchAnimationUpdate(AppBarLayout appBarLayout, View contentView, boolean showSearch, float offsetBegin, float offseEnd, ValueAnimator animation) {
        Object[] objArr = {appBarLayout, contentView, new Byte(showSearch ? (byte) 1 : (byte) 0), new Float(offsetBegin), new Float(offseEnd), animation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[6];
        clsArr[0] = AppBarLayout.class;
        clsArr[1] = View.class;
        clsArr[2] = Boolean.TYPE;
        Class cls = Float.TYPE;
        clsArr[3] = cls;
        clsArr[4] = cls;
        clsArr[5] = ValueAnimator.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 8947, clsArr).isSupported) {
            return;
        }

        float offset = (float) animation.getAnimatedValue();
        ViewHelper.setTranslationY(appBarLayout, offset);
        ViewHelper.setTranslationY(contentView, offset);

        // When hiding, the toolbar becomes visible again on the first frame (offset equals the
        // start value), so it slides into view rather than appearing at the end.
        if (!showSearch && NumberUtils.isEquals(offset, offsetBegin)) {
            findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        }

        // On the final frame the views swap: while search is open the toolbar is invisible, the
        // stub is gone, and the input and cancel button are shown; closing reverses this.
        if (NumberUtils.isEquals(offset, offseEnd)) {
            findViewById(R.id.toolbar).setVisibility(showSearch ? View.INVISIBLE : View.VISIBLE);
            findViewById(R.id.layout_stub).setVisibility(showSearch ? View.GONE : View.VISIBLE);
            findViewById(R.id.layout_input).setVisibility(showSearch ? View.VISIBLE : View.GONE);
            findViewById(R.id.tv_cancel_search).setVisibility(showSearch ? View.VISIBLE : View.GONE);

            // Closing clears the keyword and paging (clearText is true); opening only resets
            // paging and keeps the text. After closing, the list reloads only if a search was
            // submitted, because otherwise it still holds the unfiltered data.
            resetPaging(!showSearch);
            if (!showSearch && searchSubmitted) {
                loadHotelList();
            }

            searchSubmitted = false;

            if (showSearch) {
                // Focusing the box triggers onSearchFocusChanged, which opens the keyboard.
                searchEditText.requestFocus();
            }
        }
    }

    /**
     * Every finish plays the pull-up exit transition, including the one after a successful hotel
     * change and the one from the back key.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8941, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4018);

        super.finish();
        overridePendingTransition(com.ctrip.ebk.ui.R.anim.activity_pullup_enter_in, com.ctrip.ebk.ui.R.anim.activity_pullup_back_out);

        AppMethodBeat.o(4018);
    }

    /**
     * Sends the asynchronous change-hotel request. The master hotel id is turned into a string by
     * concatenation, and the hotel code and master flag are copied from the given Hotel.
     */
    private void chooseHotel(Hotel hotel) {
        if (PatchProxy.proxy(new Object[]{hotel}, this, changeQuickRedirect, false, 8944, new Class[]{Hotel.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4062);

        ChangeHotelForEbkAppRequestType request = new ChangeHotelForEbkAppRequestType();
        request.setMasterHotelId("" + hotel.MasterHotelID);
        request.setHotelId(hotel.HotelCode);
        request.setMasterHotel(hotel.isMasterHotel);
        EbkSender.changeHotelForEbkApp(getApplicationContext(), request, new EbkSenderCallback<ChangeHotelForEbkAppResponseType>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(Context context, @NonNull ChangeHotelForEbkAppResponseType response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8963, new Class[]{Context.class, IRetResponse.class});
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                return handleSuccess(context, (ChangeHotelForEbkAppResponseType) response);
            }

            public boolean handleSuccess(Context context, @NonNull ChangeHotelForEbkAppResponseType response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8961, new Class[]{Context.class, ChangeHotelForEbkAppResponseType.class});
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                AppMethodBeat.i(3906);

                // Highlights the row stored in selectedPosition before the screen closes.
                if (adapter != null) {
                    adapter.setSelectedPosition(selectedPosition);
                    adapter.notifyDataSetChanged();
                }

                // The response is converted and saved before the refresh events are posted and
                // before finish runs.
                ChooseHotelResult result = response.changeRspToOldEntity();
                Storage.saveChooseHotelResult(getActivity(), result);

                // When opened from login, the login screen is looked up in ActivityStack and
                // finished if it is still there, and then goHome(false, null) is called.
                if (fromLogin) {
                    LoginActivity loginActivity = (LoginActivity) ActivityStack.Instance().get(LoginActivity.class);
                    if (loginActivity != null) {
                        loginActivity.finish();
                    }
                    goHome(false, null);
                }

                // Sends the "rebuild_main" message, posts both home-refresh bus events and reloads
                // the canary config, in that order.
                CtripEventCenter.getInstance().sendMessage("rebuild_main", null);
                EbkEventBus.post(new EbkRefreshHomePageEvent());
                CanaryManager.loadCanaryConfig();
                EbkEventBus.post(new EbkRefreshHomePageByNewtabEvent());

                finish();

                AppMethodBeat.o(3906);
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException exception) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, exception}, this, changeQuickRedirect, false, 8962, new Class[]{Context.class, RetApiException.class});
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                AppMethodBeat.i(3917);

                super.onFail(context, exception);
                // The toast shows the exception message, or the choose_hotel_failed string when
                // that message is null or blank.
                ToastUtils.show(getApplicationContext(), StringUtils.isNullOrWhiteSpace(exception.getMessage()) ? getString(R.string.choose_hotel_failed) : exception.getMessage());

                AppMethodBeat.o(3917);
                return true;
            }
        });

        AppMethodBeat.o(4062);
    }

    /**
     * While the cancel-search button is visible, back closes the search bar by clicking that
     * button. Otherwise the screen finishes with RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8942, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4029);

        if (findViewById(R.id.tv_cancel_search).getVisibility() == View.VISIBLE) {
            findViewById(R.id.tv_cancel_search).performClick();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

        AppMethodBeat.o(4029);
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    /**
     * The intent extras are read before initListView because the adapter takes hasHeaderItem. The
     * first data load is left to onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8935, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3937);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_list_activity);
        fromLogin = getIntent().getBooleanExtra(EXTRA_IS_FROM_LOGIN, false);
        hasHeaderItem = getIntent().getBooleanExtra("Extra_Key", false);
        String s = getIntent().getStringExtra("Extra_Data");
        if (!StringUtils.isEmptyOrNull(s)) {
            // A null or empty "Extra_Data" leaves cachedResponse null, so the first load goes to
            // the network.
            cachedResponse = (QueryHotelListResponseType) JSONUtils.fromJson(s, new TypeToken<QueryHotelListResponseType>() {
            }.getType());
        }

        TextView subtitleTv = (TextView) findViewById(R.id.titleBarSubtitleTv);
        // The subtitle comes from the "SubTitle" extra and is hidden when that text is null or
        // blank.
        String text = getIntent().getStringExtra("SubTitle");
        ViewUtils.setText(subtitleTv, text);
        ViewUtils.setVisibility(subtitleTv, !StringUtils.isNullOrWhiteSpace(text));

        // Any exception from the title-bar adjustments is printed and creation continues.
        try {
            getTitleBar().getBackTextView().setVisibility(View.GONE);
            getTitleBar().getTitleBarTitleView().setPadding(0, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initListView();
        initSearchBar();

        // The back text view was hidden above, but it still routes clicks to onBackPressed.
        getTitleBar().getBackTextView().setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8955, new Class[]{View.class}).isSupported) {
                return;
            }
            onBackPressed();
        });
        findViewById(R.id.iv_clear).setOnClickListener(v -> onClearSearchClick(v));
        findViewById(R.id.layout_stub).setOnClickListener(v -> onSearchStartClick(v));
        findViewById(R.id.tv_cancel_search).setOnClickListener(v -> onCancelSearchClick(v));

        AppMethodBeat.o(3937);
    }

    /**
     * Each start, including a return from another screen, resets to page 1 with the keyword kept
     * and loads. The cached intent response is used on the first of these loads.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8938, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3981);

        super.onStart();
        resetPaging(false);
        loadHotelList();

        AppMethodBeat.o(3981);
    }

    /**
     * The only place that sets loading. A call made while a load is running is dropped, not
     * queued.
     */
    private void loadHotelList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8940, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4013);
        if (isLoading()) {
            AppMethodBeat.o(4013);
            return;
        }
        loading = true;

        getHotelList();

        AppMethodBeat.o(4013);
    }

    /**
     * Clears noMoreData and sets pageIndex to 1, and with clearText also empties the search box.
     * It leaves adapter rows alone; handleRespData replaces them when page 1 arrives.
     */
    private void resetPaging(boolean clearText) {
        if (PatchProxy.proxy(new Object[]{new Byte(clearText ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8939, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(3997);

        if (clearText) {
            searchEditText.setText("");
        }
        noMoreData = false;
        pageIndex = 1;

        AppMethodBeat.o(3997);
    }

    /**
     * Animates the app bar between resting and raised by its height minus the status-bar height.
     * For example, a 168 px bar with a 72 px status bar gives 0 to -96 when showing and -96 to 0
     * when hiding.
     */
    private void animateSearchBar(final boolean showSearch) {
        if (PatchProxy.proxy(new Object[]{new Byte(showSearch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8943, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(4051);

        View contentLayout = findViewById(R.id.content_layout);
        AppBarLayout appBar = findViewById(R.id.appBar);

        final float start, end;
        int height = StatusBarUtils.getStatusBarHeight(getApplicationContext());
        start = showSearch ? 0 : -(appBar.getHeight() - height);
        end = showSearch ? -(appBar.getHeight() - height) : 0;

        // Each frame calls onSearchAnimationUpdate with the fixed start and end, which it compares
        // against the current value.
        MyValueAnimator.startValueAnimatorShortTime(this, 0,
            animation -> onSearchAnimationUpdate(appBar, contentLayout, showSearch, start, end, animation),
            start, end);

        AppMethodBeat.o(4051);
    }

    /**
     * Uses the one-time cached response when present. Otherwise it requests page pageIndex with
     * page size 20 and the current search text as keyword, and the callback passes the result to
     * handleRespData.
     */
    public void getHotelList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8945, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4077);

        // The cached list replaces one network request and is used only once. The scroll listener
        // advances pageIndex before the next page is requested.
        if (cachedResponse != null) {
            handleRespData(cachedResponse);
            cachedResponse = null;
        } else {
            QueryUserHotelListRequestType request = new QueryUserHotelListRequestType();
            request.setPageIndex(pageIndex);
            request.setPageSize(20);
            request.setKeyword(StringUtils.changeNullOrWhiteSpace(searchEditText.getText()).toString());
            EbkSender.queryHotelListForEbkApp(getApplicationContext(), request, new EbkSenderCallback<QueryHotelListResponseType>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(Context context, @NonNull QueryHotelListResponseType response) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8966, new Class[]{Context.class, IRetResponse.class});
                    if (proxyResult.isSupported) {
                        return (boolean) proxyResult.result;
                    }
                    return handleSuccess(context, (QueryHotelListResponseType) response);
                }

                public boolean handleSuccess(Context context, @NonNull QueryHotelListResponseType response) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8964, new Class[]{Context.class, QueryHotelListResponseType.class});
                    if (proxyResult.isSupported) {
                        return (boolean) proxyResult.result;
                    }
                    AppMethodBeat.i(3897);

                    handleRespData(response);

                    AppMethodBeat.o(3897);
                    return false;
                }

                @Override
                public boolean onFail(Context context, RetApiException exception) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, exception}, this, changeQuickRedirect, false, 8965, new Class[]{Context.class, RetApiException.class});
                    if (proxyResult.isSupported) {
                        return (boolean) proxyResult.result;
                    }
                    AppMethodBeat.i(3908);

                    // A failure clears loading. noMoreData is set only when the adapter is empty,
                    // so after a failed later page, scrolling to the bottom can try that page
                    // again.
                    loading = false;
                    if (adapter == null || adapter.isEmpty()) {
                        noMoreData = true;
                    }

                    AppMethodBeat.o(3908);
                    return true;
                }
            });
        }

        AppMethodBeat.o(4077);
    }

    /**
     * Handles both cached and network responses. It clears loading, ends the refresh indicator,
     * updates noMoreData and the title-bar total, then replaces or appends rows.
     */
    public void handleRespData(QueryHotelListResponseType response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8946, new Class[]{QueryHotelListResponseType.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4118);

        loading = false;
        listView.onRefreshComplete();

        // A null list or fewer than 19 hotels marks the end. For example, 20 hotels keep paging
        // open, while 12 set noMoreData.
        if (response.hotelList == null || response.hotelList != null && response.hotelList.size() < 19) {
            noMoreData = true;// 数量不足一页,说明没有更多数据了
        } else {
            noMoreData = false;
        }

        // Whether this is the first page is decided from pageIndex at the moment the response
        // arrives.
        boolean isFirstPage = pageIndex <= 1;
        ApiResultPageList result = response.changeRspToOldEntity();
        TextView menuTv = getTitleBar().getMenuTextView();
        // The total-hotels menu text uses TotalCount and is hidden when TotalCount is zero.
        menuTv.setText(String.format(getString(R.string.total_x_hotels), ((GetHotelListResult.Data) result.data).TotalCount + ""));
        if (((GetHotelListResult.Data) result.data).TotalCount == 0) {
            menuTv.setVisibility(View.GONE);
        } else {
            menuTv.setVisibility(View.VISIBLE);
        }

        // An empty page always sets noMoreData. On page 1 it also removes old rows, so results
        // from an earlier keyword do not stay visible.
        if (((GetHotelListResult.Data) result.data).PagerData.isEmpty()) {
            noMoreData = true;

            if (isFirstPage) {
                if (adapter != null && !adapter.isEmpty()) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Page 1 replaces the rows and later pages append. The change notification waits until
            // the header placeholder is in place.
            if (isFirstPage) {
                if (adapter != null && !adapter.isEmpty()) {
                    adapter.clear();
                }
            }

            if (adapter != null) {
                adapter.addAll(((GetHotelListResult.Data) result.data).PagerData);
            }

            if (isFirstPage) {
                // The null header placeholder is added only when page 1 produced at least one row.
                if (hasHeaderItem) {
                    if (adapter != null && !adapter.isEmpty()) {
                        adapter.add(0, null);
                    }
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // From login, if the adapter's data list holds exactly one entry, row 0 is selected
            // and chosen at once without a tap.
            if (fromLogin) {
                if (adapter != null) {
                    if (adapter.getDataList().size() == 1) {
                        adapter.setSelectedPosition(0);
                        chooseHotel(adapter.getSelectedHotel());
                    }
                }
            }
        }

        AppMethodBeat.o(4118);
    }

    @Override
    public boolean hasLoginRecord() {
        return true;
    }

    /**
     * Static pass-through to isLoading, with its own patch check.
     */
    static boolean access$4700(HotelListActivity hotelListActivity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hotelListActivity}, null, changeQuickRedirect, true, 8956, new Class[]{HotelListActivity.class});
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return hotelListActivity.isLoading();
    }

    /**
     * Static pass-through to loadHotelList, with the same loading guard.
     */
    static void access$5200(HotelListActivity hotelListActivity) {
        if (PatchProxy.proxy(new Object[]{hotelListActivity}, null, changeQuickRedirect, true, 8957, new Class[]{HotelListActivity.class}).isSupported) {
            return;
        }
        hotelListActivity.loadHotelList();
    }

    /**
     * Static pass-through to the inherited goHome with the given flag and intent.
     */
    static void access$5600(HotelListActivity hotelListActivity, boolean fromMainActivity, Intent intent) {
        if (PatchProxy.proxy(new Object[]{hotelListActivity, new Byte(fromMainActivity ? (byte) 1 : (byte) 0), intent}, null, changeQuickRedirect, true, 8958, new Class[]{HotelListActivity.class, Boolean.TYPE, Intent.class}).isSupported) {
            return;
        }
        hotelListActivity.goHome(fromMainActivity, intent);
    }
}
