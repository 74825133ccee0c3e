/*
 * A home-page tab strip with to-do, check-in audit and learning-map tabs, plus an edit button that
 * opens the work-table page. The constructor registers the view on the event bus, and
 * onPageDestroy unregisters it. refreshSetting decides which tabs show from stored settings and
 * permissions, then selects the first visible one. Clicks and bus events restyle the tabs and call
 * MainHelper to switch content and load data. The audit tab has a yesterday/today/tomorrow filter
 * held in dateOffset; the previous and next buttons move it and setAuditFilter applies it.
 */
package com.ctrip.minotro.aphone.ui.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.Hotel.MinoTro.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.trace.DebugTrace;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.home.event.EbkDecreaseToDoNumEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkRefreshAuditListEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkRefreshToDoListEvent;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.common.model.Permission;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.DateUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * OnPageLifecycle supplies onPageDestroy. The owning page must call it, or the event bus keeps a
 * reference to this view.
 */
public class HomeWorkTabView extends LinearLayout implements OnPageLifecycle {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout workTabLayout;
    private LinearLayout todoRoot;
    private TextView todoText;
    private TextView todoNum;
    private View todoIndicator;

    private LinearLayout auditRoot;
    private TextView auditText;
    private TextView auditNum;
    private View auditIndicator;

    private LinearLayout learnRoot;
    private TextView learnText;
    private View learnDot;
    private View learnIndicator;

    private LinearLayout auditFilterLayout;
    private LinearLayout auditLastLayout;
    private LinearLayout auditNextLayout;
    private TextView auditCurrentText;

    private ImageView editWorkTableView;

    private Context context;

    public HomeWorkTabView(Context context) {
        super(context);
        AppMethodBeat.i(3264);
        // Must be set before initViews, which inflates the layout through this context.
        this.context = context;
        // Registration is what delivers the three @Subscribe handlers below. It stays active until
        // onPageDestroy.
        EbkEventBus.register(this);
        initViews();
        initData();
        DebugTrace.traceHomeLifecycle("HomeWorkTabView", "HomeWorkTabView");
        AppMethodBeat.o(3264);
    }

    public void initData(){
    }

    /**
     * Highlights the audit tab (17dip, bold, blue) and resets the other tabs to 14dip, normal,
     * grey. It also shows the date filter. selectTodoTab and selectLearnTab follow the same
     * pattern, so a style change has to be made in all three.
     */
    private void selectAuditTab(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8804, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3364);
        todoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        todoText.setTextColor(Color.parseColor("#4C5A75"));
        todoText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        todoNum.setTextColor(Color.parseColor("#4C5A75"));
        todoNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        todoIndicator.setVisibility(GONE);

        auditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        auditText.setTextColor(Color.parseColor("#1658DC"));
        auditText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        auditFilterLayout.setVisibility(VISIBLE);
        auditIndicator.setVisibility(VISIBLE);

        learnText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        learnText.setTextColor(Color.parseColor("#4C5A75"));
        learnText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        learnIndicator.setVisibility(GONE);
        AppMethodBeat.o(3364);
    }

    // 0 = yesterday, 1 = today, 2 = tomorrow
    private int dateOffset=1;
    /**
     * Inflates main_tab_layout into this view and looks up every child. All lookups must finish
     * before refreshSetting(true), which reads them to choose the initial tab and loads the to-do
     * list.
     */
    private void initViews(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8796, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3292);
        LayoutInflater.from(context).inflate(R.layout.main_tab_layout,this);

        workTabLayout = (LinearLayout)findViewById(R.id.llWorkTab);

        todoRoot = (LinearLayout)findViewById(R.id.todo_root);
        todoText = (TextView)findViewById(R.id.todo_tx);
        todoNum = (TextView)findViewById(R.id.todo_num);
        todoIndicator = findViewById(R.id.todo_indicator);
        auditRoot = (LinearLayout)findViewById(R.id.audit_root);
        auditText = (TextView)findViewById(R.id.audit_tx);
        auditNum = (TextView)findViewById(R.id.audit_num);
        auditIndicator = findViewById(R.id.audit_indicator);

        learnRoot = (LinearLayout)findViewById(R.id.learn_root);
        learnText = (TextView)findViewById(R.id.learn_tx);
        learnDot = findViewById(R.id.learn_dot);
        learnIndicator = findViewById(R.id.learn_indicator);

        auditFilterLayout = (LinearLayout)findViewById(R.id.audit_filter_ll);
        auditLastLayout = (LinearLayout)findViewById(R.id.audit_last_ll);
        auditNextLayout = (LinearLayout)findViewById(R.id.audit_next_ll);
        auditCurrentText = (TextView)findViewById(R.id.audit_current);

        editWorkTableView = (ImageView)findViewById(R.id.edit_work_table);

        todoText.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.todo", "待办"));
        auditText.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.auditOrders", "入住审核"));
        learnText.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.learnMap", "学习地图"));

        // Runs the first tab selection. Passing true also loads the to-do list when that tab is
        // visible.
        refreshSetting(true);

        todoRoot.setOnClickListener(this::onTodoClick);
        auditRoot.setOnClickListener(this::onAuditClick);

        auditLastLayout.setOnClickListener(this::onAuditPreviousClick);
        auditNextLayout.setOnClickListener(this::onAuditNextClick);
        // Shows today's label to match the initial dateOffset of 1. It sets the text directly
        // instead of calling setAuditFilter, so no audit orders are loaded during construction.
        auditCurrentText.setText(DateUtil.CalendarStrBySimpleDateFormat(DateUtil.getCurrentDate(),17)+" "+ EbkSharkHelper.getNativeString("key.ebk.native.homePage.today", "今天"));
        // A static method reference, because opening the work-table route needs no instance state.
        editWorkTableView.setOnClickListener(HomeWorkTabView::onWorkTableClick);
        AppMethodBeat.o(3292);
    }

    /**
     * Decides whether the learning-map "new" dot shows. It reads a map from user id to the last
     * seen version and returns false only when this user's entry equals the configured
     * learnMapVersion, or "0" if no config exists. Example: config 3 and entry "3" give false; a
     * missing entry gives true.
     */
    private boolean shouldShowLearnDot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8807, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(3396);
        HashMap<String, String> map = Storage.getAppHashMap("learn_map_version") ;
        if (map.containsKey(String.valueOf(Storage.getHuid()))) {
            if (map.get(String.valueOf(Storage.getHuid())).equals(Storage.getEbkConfig("learnMapVersion") != null ? Storage.getEbkConfig("learnMapVersion").toString() : "0") ) {
                AppMethodBeat.o(3396);
                return false;
            }
        }
        AppMethodBeat.o(3396);
        return true;
    }

    private void onTodoClick(View v){
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8813, new Class[]{View.class}).isSupported) {
            return;
        }
        // Calls the refresh handler directly instead of posting an event, so the tab restyle and
        // the list load happen synchronously.
        onRefreshToDoListEventBus(new EbkRefreshToDoListEvent());
        EbkAppGlobal.homeUbtClickNew("Nav_Task");
    }

    /**
     * Switches to the audit content and loads orders for the currently selected date. It does not
     * touch the filter label, which setAuditFilter keeps in step.
     */
    private void onAuditClick(View v){
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8812, new Class[]{View.class}).isSupported) {
            return;
        }
        selectAuditTab();
        // Tab indexes passed to MainHelper here: 0 for to-do, 1 for audit, and 3 when no tab is
        // visible.
        MainHelper.getInstance().switchTab(1);
        switch(dateOffset){
            case 0:
                MainHelper.getInstance().loadAuditOrders(DateUtil.getLastDate());
                break;
            case 1:
                MainHelper.getInstance().loadAuditOrders(DateUtil.getCurrentDate());
                break;
            case 2:
                MainHelper.getInstance().loadAuditOrders(DateUtil.getNextDate());
                break;
        }
        EbkAppGlobal.homeUbtClickNew("Nav_Audit");
    }

    private void onAuditPreviousClick(View v){
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8811, new Class[]{View.class}).isSupported) {
            return;
        }
        // setAuditFilter makes this button INVISIBLE at offset 0. Invisible views get no clicks,
        // which keeps dateOffset from going below 0.
        dateOffset--;
        setAuditFilter();
        EbkAppGlobal.homeUbtClickNew("Card_Audit_Previous");
    }

    private void onAuditNextClick(View v){
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8810, new Class[]{View.class}).isSupported) {
            return;
        }
        // At offset 2 setAuditFilter hides the next button, which caps dateOffset at 2.
        dateOffset++;
        setAuditFilter();
        EbkAppGlobal.homeUbtClickNew("Card_Audit_Future");
    }

    private static void onWorkTableClick(View v){
        // A static method, so the patch check passes null as the instance and true for isStatic.
        if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 8809, new Class[]{View.class}).isSupported) {
            return;
        }
        ARouter.getInstance()
                .build("/homepage/workTable")
                .navigation();
        EbkAppGlobal.homeUbtClickNew("Nav_Add");
    }

    /**
     * Highlights the learning-map tab and hides the audit date filter, mirroring selectAuditTab.
     */
    private void selectLearnTab(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8805, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3378);
        todoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        todoText.setTextColor(Color.parseColor("#4C5A75"));
        todoText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        todoNum.setTextColor(Color.parseColor("#4C5A75"));
        todoNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        todoIndicator.setVisibility(GONE);

        auditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        auditText.setTextColor(Color.parseColor("#4C5A75"));
        auditText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        auditFilterLayout.setVisibility(GONE);
        auditIndicator.setVisibility(GONE);

        learnText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        learnText.setTextColor(Color.parseColor("#1658DC"));
        learnText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        learnIndicator.setVisibility(VISIBLE);
        AppMethodBeat.o(3378);
    }

    /**
     * Highlights the to-do label and its count together. Both return to grey when another tab is
     * selected.
     */
    private void selectTodoTab(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8803, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3350);
        todoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        todoText.setTextColor(Color.parseColor("#1658DC"));
        todoText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        todoNum.setTextColor(Color.parseColor("#1658DC"));
        todoNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        todoIndicator.setVisibility(VISIBLE);

        auditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        auditText.setTextColor(Color.parseColor("#4C5A75"));
        auditText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        auditFilterLayout.setVisibility(GONE);
        auditIndicator.setVisibility(GONE);

        learnText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        learnText.setTextColor(Color.parseColor("#4C5A75"));
        learnText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        learnIndicator.setVisibility(GONE);
        AppMethodBeat.o(3350);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onDecreaseToDoNumEventBus(EbkDecreaseToDoNumEvent e){
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 8806, new Class[]{EbkDecreaseToDoNumEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3388);
        if(e == null){
            // Each early return closes the trace bracket opened by AppMethodBeat.i, keeping the
            // i/o calls paired.
            AppMethodBeat.o(3388);
            return;
        }
        try {
            DebugTrace.traceEventBus("EbkDecreaseToDoNumEvent", "HomeWorkTabView");
        }catch (Exception exception){
            exception.printStackTrace();
        }
        MainHelper.getInstance().setToDoCount(MainHelper.getInstance().getToDoCount()-1);
        if(MainHelper.getInstance().getToDoCount()<0){
            EbkEventBus.postDelayed(new EbkRefreshToDoListEvent(), 500);
        }else{
            setToDoNum(MainHelper.getInstance().getToDoCount());
        }
        AppMethodBeat.o(3388);
    }

    @Override
    public void onPageDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8808, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3401);
        try {
            EbkEventBus.unregister(this);
        }catch (Exception exception){
            exception.printStackTrace();

        }
        DebugTrace.traceHomeLifecycle("HomeWorkTabView", "onPageDestroy");
        AppMethodBeat.o(3401);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onRefreshAuditListEventBus(EbkRefreshAuditListEvent e){
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 8802, new Class[]{EbkRefreshAuditListEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3342);
        if(e == null){
            AppMethodBeat.o(3342);
            return;
        }
        dateOffset=1;
        setAuditFilter();
        AppMethodBeat.o(3342);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onRefreshToDoListEventBus(EbkRefreshToDoListEvent e){
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 8801, new Class[]{EbkRefreshToDoListEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3339);
        if(e == null){
            AppMethodBeat.o(3339);
            return;
        }
        try {
            DebugTrace.traceEventBus("EbkRefreshToDoListEvent", "HomeWorkTabView");
        }catch (Exception exception){
            exception.printStackTrace();
        }
        selectTodoTab();
        MainHelper.getInstance().switchTab(0);
        MainHelper.getInstance().loadToDoList();
        AppMethodBeat.o(3339);
    }


    public void refreshSetting(boolean isLoadData){
        if (PatchProxy.proxy(new Object[]{isLoadData?(byte)1:(byte)0}, this, changeQuickRedirect, false, 8797, new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3315);
        boolean hasAuditPermission = false;
        if (Storage.getPermissions().size() == 0)
            hasAuditPermission = true;//空列表也当有权限
        // Any permission whose module is AUDIT grants access; the loop stops at the first match.
        for (Permission p : Storage.getPermissions()) {
            if ("AUDIT".equals(p.ModuleName)) {
                hasAuditPermission = true;
                break;
            }
        }

        boolean flag=false;
        //1.刷新待办
        if (MainHelper.getInstance().getWorkTabSetting("TODO_SHOW").equals("T")) {
            todoRoot.setVisibility(VISIBLE);
            flag = true;
        }else{
            todoRoot.setVisibility(GONE);
        }

        //2.刷新入住审核
        if (MainHelper.getInstance().getWorkTabSetting("AUDIT_SHOW").equals("T")&&hasAuditPermission && Storage.getCurrentHomeRole().permission.audit) {
            auditRoot.setVisibility(VISIBLE);
            flag = true;
        }else{
            auditRoot.setVisibility(GONE);
        }

        //3.隐藏学习地图
        learnRoot.setVisibility(GONE);
        // Reads back the visibility set just above, so to-do takes priority over audit.
        if (todoRoot.getVisibility() == View.VISIBLE) {
            editWorkTableView.setVisibility(View.VISIBLE);
            // 待办
            selectTodoTab();
            MainHelper.getInstance().switchTab(0);
            if (isLoadData) {
                MainHelper.getInstance().loadToDoList();
            }
        } else if (auditRoot.getVisibility() == View.VISIBLE) {
            editWorkTableView.setVisibility(View.VISIBLE);
            // 审核
            selectAuditTab();
            MainHelper.getInstance().switchTab(1);
        } else {
            editWorkTableView.setVisibility(View.GONE);
            auditFilterLayout.setVisibility(View.GONE);

            // With neither tab visible, the edit button and the date filter are hidden, and
            // MainHelper switches to content 3.
            MainHelper.getInstance().switchTab(3);
        }
        // flag is true when either tab is shown; otherwise the whole strip is hidden.
        ViewUtils.setVisibility(workTabLayout, flag ? VISIBLE : GONE);

        //处理学习地图New点
        if (shouldShowLearnDot()) {
            learnDot.setVisibility(VISIBLE);
        } else {
            learnDot.setVisibility(GONE);
        }
        AppMethodBeat.o(3315);
    }

    /**
     * Applies dateOffset. It hides the arrow at the range end, labels the date with yesterday,
     * today or tomorrow, and loads that day's audit orders. A value outside 0 to 2 matches no case
     * and changes nothing.
     */
    public void setAuditFilter(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8798, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3324);
        switch(dateOffset){
            case 0:
                auditLastLayout.setVisibility(View.INVISIBLE);
                auditNextLayout.setVisibility(View.VISIBLE);
                auditCurrentText.setText(DateUtil.CalendarStrBySimpleDateFormat(DateUtil.getLastDate(),17)+" "+ EbkSharkHelper.getNativeString("key.ebk.native.homePage.yesterday", "昨天"));
                MainHelper.getInstance().loadAuditOrders(DateUtil.getLastDate());
                break;
            case 1:
                auditLastLayout.setVisibility(View.VISIBLE);
                auditNextLayout.setVisibility(View.VISIBLE);
                auditCurrentText.setText(DateUtil.CalendarStrBySimpleDateFormat(DateUtil.getCurrentDate(),17)+" "+ EbkSharkHelper.getNativeString("key.ebk.native.homePage.today", "今天"));
                MainHelper.getInstance().loadAuditOrders(DateUtil.getCurrentDate());
                break;
            case 2:
                auditLastLayout.setVisibility(View.VISIBLE);
                auditNextLayout.setVisibility(View.INVISIBLE);
                auditCurrentText.setText(DateUtil.CalendarStrBySimpleDateFormat(DateUtil.getNextDate(),17)+" "+ EbkSharkHelper.getNativeString("key.ebk.native.homePage.tomorrow", "明天"));
                MainHelper.getInstance().loadAuditOrders(DateUtil.getNextDate());
                break;
        }
        AppMethodBeat.o(3324);
    }

    public void setAuditNum(int auditNumber){
        if (PatchProxy.proxy(new Object[]{auditNumber}, this, changeQuickRedirect, false, 8800, new Class[]{int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3334);
        // 审核数目前不在tab上展示
        if(auditNumber==0){
            auditNum.setVisibility(GONE);
        }else{
            auditNum.setVisibility(GONE);
            // The text is still updated, so the hidden badge holds the latest count.
            auditNum.setText(auditNumber+"");
        }
        AppMethodBeat.o(3334);
    }

    public void setToDoNum(int toDoNumber){
        if (PatchProxy.proxy(new Object[]{toDoNumber}, this, changeQuickRedirect, false, 8799, new Class[]{int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3329);
        // Zero hides the badge. A negative value would be shown, so callers such as
        // onDecreaseToDoNumEventBus avoid passing one.
        if(toDoNumber==0){
            todoNum.setVisibility(GONE);
        }else{
            todoNum.setVisibility(VISIBLE);
            todoNum.setText(toDoNumber+"");
        }
        AppMethodBeat.o(3329);
    }

}
