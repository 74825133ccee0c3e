/*
 * Woven into React Native's StatusBarModule.setStyle to decide whether the original status bar
 * update runs. Outside EBKMainActivity, or when EBKAPPSwitchUtil.isStatusBarSetStyle is off, the
 * original always runs. On that activity with the switch on, isStatusBarIgnoreCall can skip it.
 * Every branch records a step through HookDebugTrace, and AppMethodBeat.i and o bracket the work.
 */
package com.ctrip.minotro.common.aop;

import android.app.Activity;

import com.android.common.utils.StringUtils;
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity;
import com.ctrip.minotro.common.utils.EBKAPPSwitchUtil;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.Scope;
import com.knightboost.lancet.api.annotations.Insert;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.Weaver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;

@Weaver
public class ReactJavaHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inserted into React Native's StatusBarModule.setStyle; Origin.callVoid() runs the original method
     * body.
     */
    @Insert
    @TargetClass(scope = Scope.SELF, value = "com.facebook.react.modules.statusbar.StatusBarModule")
    @TargetMethod(methodName = "setStyle")
    public void setStatusBarStyle(String statusBarStyle) {
        // A Robust patch claiming this method skips it entirely, including the original setStyle.
        if (PatchProxy.proxy(new Object[]{statusBarStyle}, this, changeQuickRedirect, false, 10599, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5199);
        try {
            Activity currentActivity = FoundationContextHolder.getCurrentActivity();
            if (currentActivity instanceof EBKMainActivity) {

                if (EBKAPPSwitchUtil.isStatusBarSetStyle()) {
                    HookDebugTrace.traceStatusBarStyle("HIT_AND_HOME", StringUtils.changeNullOrWhiteSpace(statusBarStyle));
                    // statusBarStyle2 is chosen from the current tab and only sent to the trace;
                    // Origin.callVoid still applies the statusBarStyle that was passed in.
                    String statusBarStyle2 = "dark-content";
                    // The home page id is only compared once a tab has been recorded.
                    if (UBTLogUtilHook.currentTab != null && StringUtils.equals(UBTLogUtilHook.currentTab.getPageId(), "10650092971")) {
                        statusBarStyle2 = "light-content";
                    } else {
                        statusBarStyle2 = "dark-content";
                    }

                    if (EBKAPPSwitchUtil.isStatusBarIgnoreCall()) {
                        HookDebugTrace.traceStatusBarStep("IGNORE_CALL");
                    } else {
                        Origin.callVoid();
                        HookDebugTrace.traceStatusBarStyle("HOME_HIT_CALL", StringUtils.changeNullOrWhiteSpace(statusBarStyle2));
                    }

                } else {
                    Origin.callVoid();
                    HookDebugTrace.traceStatusBarStep("HOME_NO_HIT_CALL");
                }
            }
            else {
                Origin.callVoid();
                HookDebugTrace.traceStatusBarStep("NO_HOME_CALL");
            }


        } catch (Exception exception) {
            // Exceptions, including any thrown by the original method, are traced as ERROR and
            // swallowed, and AppMethodBeat.o still runs after the catch.
            HookDebugTrace.traceStatusBarStep("ERROR");
        }
        AppMethodBeat.o(5199);
    }
}
