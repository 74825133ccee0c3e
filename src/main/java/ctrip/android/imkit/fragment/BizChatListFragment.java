/*
 * Chat list screen for the business app. It switches the op-status, message-list and
 * nickname-recommendation features on the main-app flag. After the activity is created it may
 * fetch recommended nicknames, and if some arrive it inflates a guide layout on the UI thread. It
 * then gives that guide the first chance to consume back presses.
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.service.IMKitServiceManager;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.widget.ChatNickSettingLayout;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BizChatListFragment extends ChatListFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until a nickname fetch succeeds and the guide stub has been inflated;
     * onBackPressed checks for that.
     */
    private ChatNickSettingLayout mNickGuide;

    @Override
    public boolean needOPStatus() {
        ChangeQuickRedirect changeQuickRedirect = BizChatListFragment.changeQuickRedirect;
        int n = 0;
        Class<?>[] arrclass = new Class[]{};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, n != 0, 18289, arrclass);
        if (patchProxyResult.isSupported) {
            return (Boolean)patchProxyResult.result;
        }
        AppMethodBeat.i(13385);
        // Op status is shown only when IMSDKConfig reports the main app.
        boolean bl = IMSDKConfig.isMainApp();
        AppMethodBeat.o(13385);
        return bl;
    }

    @Override
    public boolean needNickRecommend() {
        ChangeQuickRedirect changeQuickRedirect = BizChatListFragment.changeQuickRedirect;
        boolean n = false;
        Class<?>[] arrclass = new Class[]{};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, n, 18290, arrclass);
        if (patchProxyResult.isSupported) {
            return (Boolean)patchProxyResult.result;
        }
        AppMethodBeat.i(13387);
        // Both conditions must hold: outside the main app, needShow() is not even evaluated.
        boolean bl = IMSDKConfig.isMainApp() && ChatNickSettingLayout.needShow();
        AppMethodBeat.o(13387);
        return bl;
    }

    @Override
    public boolean needMessageList() {
        ChangeQuickRedirect changeQuickRedirect = BizChatListFragment.changeQuickRedirect;
        boolean n = false;
        Class<?>[] arrclass = new Class[]{};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, n, 18288, arrclass);
        if (patchProxyResult.isSupported) {
            return (Boolean)patchProxyResult.result;
        }
        AppMethodBeat.i(13383);
        // As with op status, the message list depends only on the main-app flag.
        boolean bl = IMSDKConfig.isMainApp();
        AppMethodBeat.o(13383);
        return bl;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ChangeQuickRedirect changeQuickRedirect = BizChatListFragment.changeQuickRedirect;
        Class<?>[] arrclass = new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class};
        boolean bl2 = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, bl2, 18286, arrclass);
        if (patchProxyResult.isSupported) {
            return (View)patchProxyResult.result;
        }
        AppMethodBeat.i(13378);
        // The layout, including mRootView used by the nickname guide, comes from ChatListFragment;
        // this override adds nothing to it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        AppMethodBeat.o(13378);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        ChangeQuickRedirect changeQuickRedirect = BizChatListFragment.changeQuickRedirect;
        Class<?>[] arrclass = new Class[]{Bundle.class};
        boolean bl2 = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, bl2, 18287, arrclass);
        if (patchProxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(13382);
        super.onActivityCreated(savedInstanceState);
        // The fetch starts only when needNickRecommend() is true. Each call is logged before the
        // request and again with "ok" or "fail" when the callback answers.
        if (this.needNickRecommend()) {
            IMActionLogUtil.logCode("get_random_nickname");
            IMKitServiceManager.getRecNickName(30, new IMResultCallBack<ArrayList<String>>(){
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResult(IMResultCallBack.ErrorCode errorCode, ArrayList<String> response, Exception exception) {
                    Class<?>[] arrclass = new Class[]{IMResultCallBack.ErrorCode.class, ArrayList.class, Exception.class};
                    boolean bl2 = false;
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{errorCode, response, exception}, this, changeQuickRedirect, bl2, 18292, arrclass);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                    AppMethodBeat.i(13374);
                    Map<String, Object> paramsMap = new HashMap<>();
                    // Only a SUCCESS code with a non-empty list counts as ok. SUCCESS with an
                    // empty list is logged as "fail".
                    if (errorCode == IMResultCallBack.ErrorCode.SUCCESS && response != null && response.size() > 0) {
                        final ArrayList<String> nicks = response;
                        // View work is posted through ThreadUtils.runOnUiThread because it touches
                        // the view tree. The "ok" log below is written right away, before the
                        // guide is shown.
                        ThreadUtils.runOnUiThread(new Runnable(){
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                Class<?>[] arrclass = new Class[0];
                                boolean bl2 = false;
                                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, bl2, 18294, arrclass);
                                if (patchProxyResult.isSupported) {
                                    return;
                                }
                                AppMethodBeat.i(13370);
                                ViewStub viewStub = (ViewStub)mRootView.findViewById(R.id.chat_list_nick_guide);
                                // After inflate() the ViewStub is replaced in the hierarchy, so a
                                // second delivery finds no stub and returns here without showing
                                // the guide twice.
                                if (viewStub == null) {
                                    AppMethodBeat.o(13370);
                                    return;
                                }
                                viewStub.inflate();
                                // The inflated guide is looked up by its own id,
                                // nick_guide_shadow, and stays null if the layout lacks that view.
                                BizChatListFragment.this.mNickGuide = BizChatListFragment.this.$(BizChatListFragment.this.mRootView, R.id.nick_guide_shadow);
                                if (BizChatListFragment.this.mNickGuide != null) {
                                    BizChatListFragment.this.mNickGuide.showNickGuideUI(nicks);
                                }
                                AppMethodBeat.o(13370);
                            }
                        });
                        paramsMap.put("result", "ok");
                        IMActionLogUtil.logCode("get_random_nickname_res", paramsMap);
                    } else {
                        paramsMap.put("result", "fail");
                        IMActionLogUtil.logCode("get_random_nickname_res", paramsMap);
                    }
                    AppMethodBeat.o(13374);
                }

            });
        }
        AppMethodBeat.o(13382);
    }

    @Override
    public boolean onBackPressed() {
        ChangeQuickRedirect changeQuickRedirect = BizChatListFragment.changeQuickRedirect;
        Class<?>[] arrclass = new Class[0];
        boolean bl2 = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, bl2, 18291, arrclass);
        if (patchProxyResult.isSupported) {
            return (Boolean)patchProxyResult.result;
        }
        AppMethodBeat.i(13390);
        // The guide gets the back press first. If its back() returns true, the press is consumed
        // and the list fragment's own handling is skipped.
        if (this.mNickGuide != null && this.mNickGuide.back()) {
            AppMethodBeat.o(13390);
            return true;
        }
        boolean bl3 = super.onBackPressed();
        AppMethodBeat.o(13390);
        return bl3;
    }
}
