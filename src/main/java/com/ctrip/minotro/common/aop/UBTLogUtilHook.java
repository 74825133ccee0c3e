/*
 * Replaces static calls to UBTLogUtil.logPageView with a filter for the app's tab pages. pageNames
 * maps ten tab page codes to names. A pageName found there is logged from EBKMainActivity only
 * when it matches currentTab's page id or new page id, while other activities and other page names
 * are logged unchanged. currentTab is public static state that ReactJavaHook also reads. The
 * static block fills pageNames and loads storedPages and enabled from Storage.
 */
package com.ctrip.minotro.common.aop;

import com.android.common.utils.StringUtils;
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity;
import com.ctrip.minotro.common.constant.EMainTab;
import com.ctrip.minotro.common.storage.Storage;
import com.knightboost.lancet.api.Scope;
import com.knightboost.lancet.api.annotations.ReplaceInvoke;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.Weaver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@Weaver
public class UBTLogUtilHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until assigned from outside this class; while it is null, every pageNames code logged
     * from EBKMainActivity is dropped.
     */
    public static EMainTab currentTab = null;
    public static HashMap<String, String> pageNames = new HashMap<>();
    /**
     * Filled once by the static block from Storage; stays empty if the key list cannot be read.
     */
    public static HashSet<String> storedPages = new HashSet<>();
    public static boolean enabled = false;


    public static final String HOME_PAGE_CODE = "10650092971";

    public static final String ORDER_PAGE_CODE = "10650044780";

    public static final String ROOM_INFO_PAGE_CODE = "10650059471";

    public static final String MESSAGE_PAGE_CODE = "10650108452";

    public static final String MINE_PAGE_CODE = "10650079388";



    public static final String NEW_HOME_PAGE_CODE = "10651173084";

    public static final String NEW_CALENDAR_PAGE_CODE = "10651174213";

    public static final String NEW_ORDER_PAGE_CODE = "10651175997";

    public static final String NEW_IM_PAGE_CODE = "10650134400";

    public static final String NEW_MINE_PAGE_CODE = "10651173984";





    static {
        AppMethodBeat.i(5222);
        // The filter tests only whether a code is a key here, so adding a code puts its page views
        // under the tab check.
        pageNames.put(HOME_PAGE_CODE, "MainCRNHomeFragment");
        pageNames.put(ORDER_PAGE_CODE, "MainCRNOrderFragment");
        pageNames.put(ROOM_INFO_PAGE_CODE, "MainCRNRoomInfoFragment");
        pageNames.put(MESSAGE_PAGE_CODE, "MainCRNMessageFragment");
        pageNames.put(MINE_PAGE_CODE, "MainCRNMineFragment");

        // This second group repeats the values of the NEW_ constants as literals.
        pageNames.put("10651173084", "TAB_NEW_HOME_XTARO");
        pageNames.put("10651174213", "TAB_NEW_CALENDAR_XTARO");
        pageNames.put("10651175997", "TAB_NEW_ORDER_XTARO");
        pageNames.put("10650134400", "TAB_NEW_IM_CT");
        pageNames.put("10651173984", "TAB_NEW_MINE_XTARO");


        // Any exception skips the remaining steps and is ignored, so enabled stays false whenever
        // the key list read or copy fails.
        try {
            List<String> keyList = Storage.getTraceHookKeyList();
            storedPages.clear();
            storedPages.addAll(keyList);

            enabled = Storage.isIbuExceptionHookEnabled();
        } catch (Exception e) {

        }
        AppMethodBeat.o(5222);
    }


    @ReplaceInvoke(isStatic = true)
    @TargetClass(scope = Scope.SELF, value = "ctrip.foundation.util.UBTLogUtil")
    @TargetMethod(methodName = "logPageView")
    public static void filteredLogPageView(String pageName, Map<String, Object> infoMap) {

        // A Robust patch claiming this method replaces it, so this body logs nothing in that case.
        if (PatchProxy.proxy(new Object[]{pageName, infoMap}, null, changeQuickRedirect, true, 10603, new Class[]{String.class, Map.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5204);
        // Tab页面的pageid只在EBKMainActivity当前Tab与之对应时才记录
        if (!StringUtils.isNullOrWhiteSpace(pageName) && pageNames.containsKey(pageName)) {

            //对不是EBKMainActivity的页面不做拦截
            if (FoundationContextHolder.getCurrentActivity() instanceof EBKMainActivity) {;
                // E.g. pageName "10650044780" is dropped when currentTab's two ids are other
                // values, and every pageNames code is dropped here while currentTab is null.
                if (currentTab != null && (currentTab.getPageId().equals(pageName) || currentTab.getNewPageId().equals(pageName))) {
                    UBTLogUtil.logPageView(pageName, infoMap);
                }
            } else {
                UBTLogUtil.logPageView(pageName, infoMap);
            }
            // AppMethodBeat.o runs before each return, so the trace bracket opened above is always
            // closed.
            AppMethodBeat.o(5204);
            return;
        }
        // Names missing from pageNames, including null or blank ones, are logged without any
        // check.
        UBTLogUtil.logPageView(pageName, infoMap);
        AppMethodBeat.o(5204);
    }
}
