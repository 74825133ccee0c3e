/*
 * Settings screen for the home work tab, where the user picks which entries to show. initViews
 * reads each saved "T"/"F" setting through MainHelper, shows the matching switch and radio states,
 * and only then attaches listeners. Each handler marks the screen as changed, saves its new value
 * right away, and logs a click with homeUbtClickNew. The three to-do child flags and the to-do
 * switch keep each other in step. Leaving through the back button or the back key refreshes the
 * work tab view, but only if something changed.
 */
package com.ctrip.minotro.aphone.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.utils.StatusBarUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.aphone.view.SwitchButton;
import com.ctrip.minotro.common.model.Permission;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

@Route(path = "/homepage/workTable")
@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_work_table)
public class WorkTableActivity extends EbkBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * WorkTableActivity_ViewBinding fills each of these fields from the id in its BindView
     * annotation and nulls them all again in unbind.
     */
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.title_bar)
    LinearLayout mTitleBar;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.todo_sb)
    SwitchButton todoSb;
    @BindView(R.id.todo_child_ll)
    LinearLayout todoChildLl;
    @BindView(R.id.order_ll)
    LinearLayout orderLl;
    @BindView(R.id.order_iv)
    ImageView orderIv;
    @BindView(R.id.comment_ll)
    LinearLayout commentLl;
    @BindView(R.id.comment_iv)
    ImageView commentIv;
    @BindView(R.id.notify_ll)
    LinearLayout notifyLl;
    @BindView(R.id.notify_iv)
    ImageView notifyIv;
    @BindView(R.id.audit_ll)
    LinearLayout auditLl;
    @BindView(R.id.audit_sb)
    SwitchButton auditSb;
    @BindView(R.id.learn_ll)
    LinearLayout learnLl;
    @BindView(R.id.learn_sb)
    SwitchButton learnSb;
    @BindView(R.id.todo_tv)
    TextView todoTv;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.notify_tv)
    TextView notifyTv;
    @BindView(R.id.audit_tv)
    TextView auditTv;
    @BindView(R.id.learn_tv)
    TextView learnTv;
    /**
     * In-memory copies of ORDER_SHOW, COMMENT_SHOW and NOTIFY_SHOW. They start as true until
     * initViews loads the saved values, and they decide the radio icons and updateTodoSwitch.
     */
    public boolean isOrderCheck = true;
    public boolean isCommentCheck = true;
    public boolean isNotifyCheck = true;
    // 标记设置是否发生改变
    private boolean settingChanged = false;

    /**
     * Reports false to the base class; this screen's back control is the mBack view from its own
     * layout.
     */
    @Override
    public boolean isNeedAddTitleBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The same PatchProxy check opens most methods here; when it reports supported, the
        // original body does not run.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8350, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3194);
        // super is not called; the work tab is refreshed first and the activity then finishes
        // itself, the same as the mBack click.
        applySettingsIfChanged();
        finish();
        AppMethodBeat.o(3194);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Override
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8348, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3185);
        super.onCreate(savedInstanceState);
        // A status bar height that rounds to 0 dp gets a fixed 32 dp top padding. Otherwise the
        // padding is 8 dp plus the bar's height, both in pixels. For example, at density 3 with a
        // 72 px bar, the top padding is 24 + 72 = 96 px.
        if (HUIDisplayHelper.pxToDp(StatusBarUtils.getStatusBarHeight(this)) == 0) {
            mRoot.setPadding(HUIDisplayHelper.dpToPx(8), HUIDisplayHelper.dpToPx(32),
                    HUIDisplayHelper.dpToPx(8), 0);
        } else {
            mRoot.setPadding(HUIDisplayHelper.dpToPx(8),
                    HUIDisplayHelper.dpToPx(8) + StatusBarUtils.getStatusBarHeight(getActivity()),
                    HUIDisplayHelper.dpToPx(8), 0);
        }
        // Same exit path as onBackPressed, so a changed setting reaches the work tab whichever way
        // the user leaves.
        mBack.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8360, new Class[]{View.class}).isSupported) {
                return;
            }
            applySettingsIfChanged();
            finish();
        });
        AppMethodBeat.o(3185);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8349, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3189);
        super.onResume();
        AppMethodBeat.o(3189);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8352, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3243);
        // Base setup runs first; the bound views are used only after it.
        super.initViews();
        // Each label is looked up by key, with a Chinese default text passed as the second
        // argument.
        todoTv.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.todo", "待办"));
        auditTv.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.auditOrders", "入住审核"));
        learnTv.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.learnMap", "学习地图"));
        orderTv.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.unProcessOrder", "未处理订单"));
        commentTv.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.unReplyComment", "未回复点评"));
        notifyTv.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.importantMessage", "重要消息"));
        // The loop only ever sets rows VISIBLE, and only when the permission list holds the module
        // and the current role's flag is also set. With an empty list, or no match, these rows
        // keep their existing visibility; duplicate modules just set VISIBLE again.
        for (Permission permission : Storage.getPermissions()) {
            if ("ORDER_PROCESS".equals(permission.ModuleName) && Storage.getCurrentHomeRole().permission.order) {
                orderLl.setVisibility(View.VISIBLE);
            }
            if ("HOTEL_FEEDBACK".equals(permission.ModuleName) && Storage.getCurrentHomeRole().permission.comment) {
                commentLl.setVisibility(View.VISIBLE);
            }
            if ("AUDIT".equals(permission.ModuleName) && Storage.getCurrentHomeRole().permission.audit) {
                auditLl.setVisibility(View.VISIBLE);
            }
        }
        // The learn-map row is always hidden, while the notify row depends only on the role flag
        // and not on the permission list.
        learnLl.setVisibility(View.GONE);
        if (Storage.getCurrentHomeRole().permission.notify) {
            notifyLl.setVisibility(View.VISIBLE);
        } else {
            notifyLl.setVisibility(View.GONE);
        }
        // Only the exact value "T" counts as checked; "F" or any other stored text reads as false.
        isOrderCheck = MainHelper.getInstance().getWorkTabSetting("ORDER_SHOW").equals("T");
        isCommentCheck = MainHelper.getInstance().getWorkTabSetting("COMMENT_SHOW").equals("T");
        isNotifyCheck = MainHelper.getInstance().getWorkTabSetting("NOTIFY_SHOW").equals("T");
        if (isOrderCheck) {
            orderIv.setImageResource(R.mipmap.radio_checked);
        } else {
            orderIv.setImageResource(R.mipmap.radio_unchecked);
        }
        if (isCommentCheck) {
            commentIv.setImageResource(R.mipmap.radio_checked);
        } else {
            commentIv.setImageResource(R.mipmap.radio_unchecked);
        }
        if (isNotifyCheck) {
            notifyIv.setImageResource(R.mipmap.radio_checked);
        } else {
            notifyIv.setImageResource(R.mipmap.radio_unchecked);
        }
        // These initial states are set before the listeners below are attached, so loading them is
        // never handled as a user change and nothing is saved or logged.
        todoSb.setChecked(MainHelper.getInstance().getWorkTabSetting("TODO_SHOW").equals("T"));
        auditSb.setChecked(MainHelper.getInstance().getWorkTabSetting("AUDIT_SHOW").equals("T"));
        learnSb.setChecked(MainHelper.getInstance().getWorkTabSetting("LEARNMAP_SHOW").equals("T"));
        if (MainHelper.getInstance().getWorkTabSetting("TODO_SHOW").equals("T")) {
            todoChildLl.setVisibility(View.VISIBLE);
        } else {
            todoChildLl.setVisibility(View.GONE);
        }
        todoSb.setOnCheckedChangeListener((buttonView, isChecked) -> onTodoSwitchChanged(buttonView, isChecked));
        auditSb.setOnCheckedChangeListener((buttonView, isChecked) -> onAuditSwitchChanged(buttonView, isChecked));
        learnSb.setOnCheckedChangeListener((buttonView, isChecked) -> onLearnMapSwitchChanged(buttonView, isChecked));
        orderIv.setOnClickListener(view -> toggleOrderCheck(view));
        commentIv.setOnClickListener(view -> toggleCommentCheck(view));
        notifyIv.setOnClickListener(view -> toggleNotifyCheck(view));
        AppMethodBeat.o(3243);
    }

    // 待办入口开关状态变更处理
    private void onTodoSwitchChanged(SwitchButton buttonView, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8359, new Class[]{SwitchButton.class, Boolean.TYPE}).isSupported) {
            return;
        }
        markSettingChanged();
        MainHelper.getInstance().saveWorkTabSetting("TODO_SHOW", isChecked ? "T" : "F");
        EbkAppGlobal.homeUbtClickNew("Nav_Setting_Todo", isChecked ? "T" : "F");
        // Turning on resets all three children to checked, in memory, in the icons and in storage.
        // Turning off only hides the children and leaves their saved values as they were, so a
        // later on always starts from all three checked.
        if (isChecked) {
            todoChildLl.setVisibility(View.VISIBLE);
            isOrderCheck = true;
            isCommentCheck = true;
            isNotifyCheck = true;
            orderIv.setImageResource(R.mipmap.radio_checked);
            commentIv.setImageResource(R.mipmap.radio_checked);
            notifyIv.setImageResource(R.mipmap.radio_checked);
            MainHelper.getInstance().saveWorkTabSetting("ORDER_SHOW", "T");
            MainHelper.getInstance().saveWorkTabSetting("COMMENT_SHOW", "T");
            MainHelper.getInstance().saveWorkTabSetting("NOTIFY_SHOW", "T");
        } else {
            todoChildLl.setVisibility(View.GONE);
        }
    }

    // 入住审核开关状态变更处理
    private void onAuditSwitchChanged(SwitchButton buttonView, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8358, new Class[]{SwitchButton.class, Boolean.TYPE}).isSupported) {
            return;
        }
        markSettingChanged();
        // Saves and logs the audit switch state as is; nothing else on the screen depends on it.
        MainHelper.getInstance().saveWorkTabSetting("AUDIT_SHOW", isChecked ? "T" : "F");
        EbkAppGlobal.homeUbtClickNew("Nav_Setting_Audit", isChecked ? "T" : "F");
    }

    // 学习地图入口开关状态变更（默认隐藏，仅保存不显示）
    private void onLearnMapSwitchChanged(SwitchButton buttonView, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8357, new Class[]{SwitchButton.class, Boolean.TYPE}).isSupported) {
            return;
        }
        markSettingChanged();
        // LEARNMAP_SHOW is stored as "F" whatever the switch shows; only the logged value carries
        // the switch state.
        MainHelper.getInstance().saveWorkTabSetting("LEARNMAP_SHOW", "F");
        EbkAppGlobal.homeUbtClickNew("Nav_Setting_Map", isChecked ? "T" : "F");
    }

    private void toggleOrderCheck(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8356, new Class[]{View.class}).isSupported) {
            return;
        }
        markSettingChanged();
        // Flip, redraw the icon, let updateTodoSwitch react, then save and log the new value; the
        // two methods below follow the same order.
        isOrderCheck = !isOrderCheck;
        if (isOrderCheck) {
            orderIv.setImageResource(R.mipmap.radio_checked);
        } else {
            orderIv.setImageResource(R.mipmap.radio_unchecked);
        }
        // If order was the last checked child, the to-do switch is turned off here before
        // ORDER_SHOW is saved.
        updateTodoSwitch();
        MainHelper.getInstance().saveWorkTabSetting("ORDER_SHOW", isOrderCheck ? "T" : "F");
        EbkAppGlobal.homeUbtClickNew("Nav_Setting_Todo_Order", isOrderCheck ? "T" : "F");
    }

    private void toggleCommentCheck(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8355, new Class[]{View.class}).isSupported) {
            return;
        }
        markSettingChanged();
        isCommentCheck = !isCommentCheck;
        if (isCommentCheck) {
            commentIv.setImageResource(R.mipmap.radio_checked);
        } else {
            commentIv.setImageResource(R.mipmap.radio_unchecked);
        }
        // Same as for order: clearing the last checked child turns the to-do switch off.
        updateTodoSwitch();
        MainHelper.getInstance().saveWorkTabSetting("COMMENT_SHOW", isCommentCheck ? "T" : "F");
        EbkAppGlobal.homeUbtClickNew("Nav_Setting_Todo_Comment", isCommentCheck ? "T" : "F");
    }

    private void toggleNotifyCheck(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8354, new Class[]{View.class}).isSupported) {
            return;
        }
        markSettingChanged();
        isNotifyCheck = !isNotifyCheck;
        if (isNotifyCheck) {
            notifyIv.setImageResource(R.mipmap.radio_checked);
        } else {
            notifyIv.setImageResource(R.mipmap.radio_unchecked);
        }
        // Same as for order: clearing the last checked child turns the to-do switch off.
        updateTodoSwitch();
        MainHelper.getInstance().saveWorkTabSetting("NOTIFY_SHOW", isNotifyCheck ? "T" : "F");
        EbkAppGlobal.homeUbtClickNew("Nav_Setting_Todo_Notice", isNotifyCheck ? "T" : "F");
    }

    private void updateTodoSwitch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8353, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3256);
        if (!isOrderCheck && !isCommentCheck && !isNotifyCheck) {
            todoSb.setChecked(false);
        }
        AppMethodBeat.o(3256);
    }

    private void applySettingsIfChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8351, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3204);
        // Any handler run sets the flag, so toggling something and toggling it back still triggers
        // the refresh.
        if (settingChanged) {
            MainHelper.getInstance().getWorkTabView().refreshSetting(true);
        }
        AppMethodBeat.o(3204);
    }

    private void markSettingChanged() {
        // Never reset in this class, so once set it stays true for the life of the activity.
        settingChanged = true;
    }
}
