/*
 * Builds the "mine" tab of the home screen: it shows the user's name, a questionnaire entry with
 * unread dots, and a list of entries that open settings, help, update and other pages. lazyLoad
 * fetches user info, shows the name and then binds the returned mobile number; showing the
 * fragment fetches the questionnaire and stores its title, URL and version in fields.
 * refreshRedPoints combines the questionnaire's unread state with two Storage flags to drive the
 * home tab dot and this page's dots. The Storage keys "personal_center_redpoint" and
 * "questionnaire_version" are shared between the click handlers, the network callbacks and the
 * unread check.
 */
package com.ctrip.minotro.aphone.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.Hotel.MinoTro.sender.model.entity.EbkUserInfoEntity;
import com.Hotel.MinoTro.sender.model.request.GetEbkUserInfoRequestType;
import com.Hotel.MinoTro.sender.model.request.GetHTRedirectPageRequestType;
import com.Hotel.MinoTro.sender.model.request.main.UserBindPhoneRequestType;
import com.Hotel.MinoTro.sender.model.response.GetEbkUserInfoResponseType;
import com.Hotel.MinoTro.sender.model.response.GetHTRedirectPageResponseType;
import com.Hotel.MinoTro.sender.model.response.GetQuestionnaireResponseType;
import com.Hotel.MinoTro.sender.model.response.main.UserBindPhoneResponseType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.permission.PermissionsDispatcher;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkEventThread;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.ui.WebActivity;
import com.ctrip.minotro.aphone.ui.about.AboutActivity;
import com.ctrip.minotro.aphone.ui.home.activity.HomeActivity;
import com.ctrip.minotro.aphone.ui.home.fragment.MainBaseFragment;
import com.ctrip.minotro.aphone.ui.locate.LocateActivity;
import com.ctrip.minotro.aphone.ui.orderSetting.OrderSettingActivity;
import com.ctrip.minotro.aphone.ui.settings.SettingsLanguageActivity;
import com.ctrip.minotro.aphone.update.UpdateHelper;
import com.ctrip.minotro.common.model.view.EbkViewModel;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@EbkContentViewRes(R.layout.fragment_mine)
@EbkUseRxBus
public class MineFragment extends MainBaseFragment<EbkViewModel> {
    /**
     * Most methods start by passing their arguments, this object and a numeric id to
     * PatchProxy.proxy with this field. When the result reports isSupported, the method returns at
     * once (or returns the proxied value) instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Looked up in initViews and null before then, which is why setUserName checks it.
     */
    private TextView nameTv;
    //apk更新管理器
    private UpdateHelper updateHelper;

    //调查问卷
    private String questionnaireUrl;
    /**
     * Filled from the first questionnaire in the loadQuestionnaire response. onClickQuestionnaire
     * reads the title and URL, and refreshRedPoints reads the version.
     */
    private String questionnaireTitle;
    private String questionnaireVersion;
    private boolean questionnaireLoaded;

    /**
     * Both labels get localized text in initViews.
     */
    private TextView helpCenterTv;
    private TextView languageTv;

    /**
     * The card and the title bar below are moved in initViews to clear the status bar.
     */
    @BindView(R.id.card_rl)
    public RelativeLayout mCardRl;
    @BindView(R.id.title_ll)
    public LinearLayout mTitleLl;

    //刷新用户数据
    private void handleUserInfo(EbkUserInfoEntity info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 11354, new Class[]{EbkUserInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity passes a null name, which setUserName treats as blank and so hides the
        // name view.
        setUserName(info != null ? info.userName : null);
    }
    //更新用户名字
    private void setUserName(String userName) {
        if (PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 11355, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Network callbacks and bus events can arrive before initViews or after destruction, so
        // those cases are ignored.
        if (nameTv == null || isDestroy()) {
            return;
        }

        if (StringUtils.isNullOrWhiteSpace(userName)) {
            // INVISIBLE rather than GONE keeps the name's space in the layout, so the card does
            // not shift when the name is missing.
            ViewUtils.setVisibility(nameTv, View.INVISIBLE);
        } else {
            ViewUtils.setText(nameTv, userName);
            ViewUtils.setVisibility(nameTv, View.VISIBLE);
        }
    }
    //绑定手机号
    private void bindPhone(String cellPhone) {
        // Blank numbers send no request.
        if (PatchProxy.proxy(new Object[]{cellPhone}, this, changeQuickRedirect, false, 11362, new Class[]{String.class}, Void.TYPE).isSupported || StringUtils.isNullOrWhiteSpace(cellPhone)) {
            return;
        }
        UserBindPhoneRequestType requestType = new UserBindPhoneRequestType();
        // Long.valueOf throws NumberFormatException for non-digit input. The caller in lazyLoad
        // wraps this call in a try/catch, so such a number ends the bind silently.
        requestType.CellPhone = Long.valueOf(cellPhone);
        requestType.processType = 2;
        // The response arrives later in this anonymous callback. onSuccess casts it and hands it
        // to handleBindPhoneResponse.
        EbkSender.INSTANCE.userBindPhone(getApplicationContext(), requestType, new EbkSenderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            //绑定结果回调处理
            public boolean handleBindPhoneResponse(Context context, @NonNull UserBindPhoneResponseType responseType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, responseType}, this, changeQuickRedirect, false, 11371, new Class[]{Context.class, UserBindPhoneResponseType.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                //绑定成功后记录个人中心红点状态
                if (responseType.processStatus) {
                    Set<String> randomCountSet = (HashSet<String>) Storage.getStringSet(getApplicationContext(), "personal_center_redpoint");
                    randomCountSet.add(String.valueOf(Storage.getHuid()));
                    Storage.putStringSet(getApplicationContext(), "personal_center_redpoint", randomCountSet);
                }
                // Runs whether or not processStatus is true, so the dots are recomputed after
                // every successful response.
                refreshRedPoints();
                return false;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse retResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, retResponse}, this, changeQuickRedirect, false, 11372, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The cast relies on the sender returning a UserBindPhoneResponseType for this
                // request.
                return handleBindPhoneResponse(context, (UserBindPhoneResponseType) retResponse);
            }

            @Override
            public boolean onFail(Context context, RetApiException apiException) {
                // Failures return true, while the success paths in this class return false. How
                // the flag is used is up to the sender's callback handling.
                return true;
            }
        });
    }

    public static MineFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11336, new Class[0], MineFragment.class);
        if (result.isSupported) {
            return (MineFragment) result.result;
        }
        // The arguments bundle is empty; the fragment takes no parameters.
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }
    //接收昵称修改
    @EbkSubscribe(code = 22, thread = EbkEventThread.MAIN_THREAD)
    public void onUserNameEvent(String userName) {
        // Events that arrive after destruction are dropped before setUserName runs.
        if (PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 11353, new Class[]{String.class}, Void.TYPE).isSupported || isDestroy()) {
            return;
        }
        setUserName(userName);
    }

    @Override //获取页面title
    public String getTitle() {
        // The tab shows no title text.
        return "";
    }

    @Override
    public void setHomeActivity(@NonNull HomeActivity activity) {

    }

    @Override
    public void initViews(@NonNull View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 11338, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class runs first; the lookups below need rootView.
        super.initViews(rootView);
        nameTv = rootView.findViewById(R.id.name_tv);

        helpCenterTv = rootView.findViewById(R.id.help_center_tv);
        // Text comes from EbkSharkHelper by key, with a string resource as the fallback argument.
        ViewUtils.setText(helpCenterTv, EbkSharkHelper.getNativeString("key.ebk.native.mine.helpCenter", R.string.help_center));
        languageTv = rootView.findViewById(R.id.language_tv);
        ViewUtils.setText(languageTv, EbkSharkHelper.getNativeString("key.ebk.native.language", "\u8bed\u8a00"));

        // Order setting visibility is decided once, when the views are created. It is not
        // evaluated again in onResume.
        updateOrderSettingVisibility(rootView.findViewById(R.id.orderSetting_view));
        //根据状态栏高度调整标题栏和头像卡片的位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCardRl.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        // If the status bar height converts to 0 dp, fixed offsets are used: 30 dp of title
        // padding and a 65 dp card margin.
        if (HUIDisplayHelper.pxToDp(statusBarHeight) == 0) {
            int marginTop = HUIDisplayHelper.dpToPx(30);
            mTitleLl.setPadding(0, marginTop, 0, 0);
            params.topMargin = HUIDisplayHelper.dpToPx(65);
        } else {
            // Otherwise the offsets are relative to the bar. For a 72 px bar on a 3x-density
            // screen, the title padding is 72 + 21 = 93 px and the card margin is 72 + 126 = 198
            // px.
            mTitleLl.setPadding(0, statusBarHeight + HUIDisplayHelper.dpToPx(7), 0, 0);
            params.topMargin = statusBarHeight + HUIDisplayHelper.dpToPx(42);
        }
        // Setting the params back makes the changed topMargin take effect in the layout.
        mCardRl.setLayoutParams(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 11337, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // checkUpdate dereferences updateHelper, so it must not be called before this point.
        updateHelper = new UpdateHelper(getActivity());
    }

    @Override
    public void onVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only defers to the base class; the data loading happens in lazyLoad and onHiddenChanged.
        super.onVisible();
    }
    @Override
    public void lazyLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11356, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //获取用户信息并更新
        EbkSender.INSTANCE.getEbkUserInfo(getApplicationContext(), new GetEbkUserInfoRequestType(), new EbkSenderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean handleUserInfoResponse(Context context, @NonNull GetEbkUserInfoResponseType type) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, type}, this, changeQuickRedirect, false, 11367, new Class[]{Context.class, GetEbkUserInfoResponseType.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A response that arrives after destruction changes nothing.
                if (isDestroy()) {
                    return false;
                }
                EbkUserInfoEntity userInfo = type.getUserInfo();
                handleUserInfo(userInfo);
                // The catch swallows anything bindPhone or this lookup throws. For example, a null
                // userInfo (the name is simply hidden first) or a mobile value that is not
                // numeric.
                try {
                    bindPhone(type.getUserInfo().mobile);
                } catch (Exception ignore) {
                }
                return false;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse retResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, retResponse}, this, changeQuickRedirect, false, 11368, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The cast relies on the sender returning a GetEbkUserInfoResponseType for this
                // request.
                return handleUserInfoResponse(context, (GetEbkUserInfoResponseType) retResponse);
            }

            @Override
            public boolean onFail(Context context, RetApiException apiException) {
                return true;
            }
        });
    }
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Without a view the whole refresh is skipped, including the home tab dot.
        if (getView() != null) {
            refreshRedPoints();
        }
    }
    //点击头像
    @OnClick(R.id.avator_iv)
    public void onClickAvator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11340, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        //记录当前用户已查看个人中心
        Set<String> randomCountSet = (HashSet<String>) Storage.getStringSet(getApplicationContext(), "personal_center_redpoint");
        randomCountSet.add(String.valueOf(Storage.getHuid()));
        Storage.putStringSet(getApplicationContext(), "personal_center_redpoint", randomCountSet);

        // The RN personal center opens only when the config value exists and is true. A missing or
        // false value opens the native PersonalCenterActivity.
        if (Storage.getEbkConfig("isRNPersonalCenter") != null && ((Boolean) Storage.getEbkConfig("isRNPersonalCenter"))) {
            EbkCRNJumpHelper.INSTANCE.jumpPersonalCenterPage(getContext());
        } else {
            startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
        }
    }
    //电话提醒设置
    @OnClick(R.id.phoneReminderSetting_view)
    public void onClickPhoneReminderSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startActivity(new Intent(getActivity(), OrderSettingActivity.class));
    }
    //订单设置：仅国内酒店且开关打开时展示
    private void updateOrderSettingVisibility(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 11344, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Overseas hotels always hide the entry. Domestic hotels show it only while the Storage
        // switch is on.
        if (!EbkHotelInfoHelper.isOverseasHotel()) {
            ViewUtils.setVisibility(itemView, Storage.isOrderSettingEnabled(getApplicationContext()) ? View.VISIBLE : View.GONE);
        } else {
            ViewUtils.setVisibility(itemView, View.GONE);
        }
    }
    //打开调查问卷，并记录已读版本
    @OnClick(R.id.questionnaire_view)
    public void onClickQuestionnaire() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The current questionnaire version is stored for this huid before the page opens.
        // isQuestionnaireUnread then returns false for it, so the dot clears on the next
        // refreshRedPoints, for example in onResume after returning.
        HashMap<String, String> dataMap = Storage.getAppHashMap("questionnaire_version");
        dataMap.put(String.valueOf(Storage.getHuid()), questionnaireVersion);
        Storage.putHashMap(getContext(), "questionnaire_version", dataMap);
        WebActivity.Params.Builder builder = new WebActivity.Params.Builder();
        builder.title(questionnaireTitle);
        String unReadUrl = null;
        try {
            // URL-encoding keeps characters such as + or / in the token intact as a single query
            // value. If encoding throws, unReadUrl stays null.
            unReadUrl = URLEncoder.encode(EbkSenderHandler.getSToken(), "UTF-8");
        } catch (Exception e) {
            // ignore
        }
        // The token is appended with '&', so questionnaireUrl is used as a URL that already
        // carries a query string.
        builder.url(questionnaireUrl + "&sToken=" + unReadUrl);
        EbkActivityFactory.openWebActivity(getHomeActivity(), builder.build());
    }
    //接收版本信息
    @EbkSubscribe(code = 21, thread = EbkEventThread.MAIN_THREAD)
    public void onVersionEvent(String versionName) {
        if (PatchProxy.proxy(new Object[]{versionName}, this, changeQuickRedirect, false, 11352, new Class[]{String.class}, Void.TYPE).isSupported || getView() == null || isDestroy()) {
            return;
        }

        ViewUtils.setText((TextView) getView().findViewById(R.id.versionCode_tv), StringUtils.changeNullOrWhiteSpace(versionName));

        //有新版本时显示标签
        ViewUtils.setVisibility(getView().findViewById(R.id.newTag_tv), !StringUtils.isNullOrWhiteSpace(versionName));
    }
    //检查更新
    @OnClick(R.id.checkUpdate_view)
    public void onClickCheckUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11347, new Class[0], Void.TYPE).isSupported) {
            return;
        };
        // On API 23 and above, the storage permissions are requested with request code 105. When
        // the call reports that a request was made, this click stops here and checkUpdate does not
        // run from it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getBaseActivity() != null) {
            boolean isRequest = getBaseActivity().requestPermissions(
                    105, false, EbkAppGlobal.getStoragePermissionList());
            if (isRequest) {
                return;
            }
        }

        checkUpdate();
        // Dismissed after the check has started, so a leftover permission settings dialog does not
        // stay over the update flow.
        PermissionsDispatcher.dismissPermissionSettingDialog();
    }

    //联系携程
    @OnClick(R.id.contactCtrip_view)
    public void onClickContactCtrip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11345, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Opens the contact page through the CRN jump helper rather than a native activity.
        EbkCRNJumpHelper.INSTANCE.jumpContactUsPage(getActivity());
    }
    //定位
    @OnClick(R.id.location_view)
    public void onClickLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same pattern as onClickCheckUpdate, with the location permissions and request code 102.
        // LocateActivity opens only when no request was needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getBaseActivity() != null) {
            boolean isRequest = getBaseActivity().requestPermissions(
                    102, false, EbkAppGlobal.getLocationPermissionList());
            if (isRequest) {
                return;
            }
        }

        PermissionsDispatcher.dismissPermissionSettingDialog();
        startActivity(new Intent(getActivity(), LocateActivity.class));
    }

    public void checkUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //正在下载时只提示，否则检查更新
        if (Storage.getBoolean(getContext(), "apk_isDownloading", false)) {
            ToastUtils.show(getContext(), R.string.update_download_in_progress_msg, Toast.LENGTH_LONG);
        } else {
            updateHelper.check(false);
        }
        // Posted in both branches: FALSE goes to HomeActivity on code 10 after every check
        // attempt.
        EbkRxBus.Instance().post(HomeActivity.class, 10, Boolean.FALSE);
    }

    //帮助中心
    @OnClick(R.id.helpCenter_view)
    public void onClickHelpCenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11350, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        GetHTRedirectPageRequestType getHTRedirectPageRequestType = new GetHTRedirectPageRequestType();
        // Only a relative target path is sent; the server answers with the page to open in
        // redirectUrl.
        getHTRedirectPageRequestType.targetUrl = "/ebkdevelopment/helpcenter/indexnew?vis=0&param=app";
        EbkSender.INSTANCE.getHTRedirectPage(EbkAppGlobal.getApplicationContext(),
                getHTRedirectPageRequestType, new EbkSenderCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public boolean handleHelpCenterResponse(Context context, @NonNull GetHTRedirectPageResponseType responseType) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, responseType}, this, changeQuickRedirect, false, 11365, new Class[]{Context.class, GetHTRedirectPageResponseType.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // The response URL carries no scheme, so "https:" is prefixed. A value
                        // that starts with "//" becomes an https URL.
                        String url = "https:" + responseType.redirectUrl;
                        //通过路由用统一webview打开帮助中心
                        ARouter.getInstance().build("/web/common")
                                .withString("url", url)
                                .withString("title", EbkSharkHelper.getNativeString("key.ebk.native.mine.helpCenter", R.string.help_center))
                                .navigation();
                        return false;
                    }

                    @Override
                    public boolean onSuccess(Context context, @NonNull IRetResponse retResponse) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, retResponse}, this, changeQuickRedirect, false, 11366, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        return handleHelpCenterResponse(context, (GetHTRedirectPageResponseType) retResponse);
                    }
                });
    }
    //语言设置
    @OnClick(R.id.language_view)
    public void onClickLanguage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The language entry opens its page through EbkActivityFactory rather than startActivity.
        EbkActivityFactory.openActivity(getActivity(), SettingsLanguageActivity.class);
    }
    //关于
    @OnClick(R.id.about_view)
    public void onClickAbout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    @OnClick(R.id.myhelper_view)
    public void onClickMySettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This entry opens the debug activity, not a settings page.
        EbkActivityFactory.openDebugActivity();
    }
    //刷新首页和本页的红点
    public void refreshRedPoints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check keeps the questionnaire dots hidden until loadQuestionnaire has filled in
        // a version.
        boolean questionnaireUnread = questionnaireVersion != null && isQuestionnaireUnread(questionnaireVersion);
        // The home activity's tab dot is updated before the view check, so it still changes when
        // this fragment has no view.
        if (getHomeActivity() != null) {
            // The home tab dot here is shown when any of the three sources is set.
            if (questionnaireUnread || Storage.hasCurrentRecordRedPoint() || Storage.hasPersonalRedPoint()) {
                getHomeActivity().setShowMineRedPoint(true);
            } else {
                getHomeActivity().setShowMineRedPoint(false);
            }
        }
        // From here on only this page's own dots are updated, which needs the view.
        if (getView() == null) {
            return;
        }
        // Each page dot follows its own source independently. For example, with an unread
        // questionnaire and no Storage flags, only the questionnaire dot shows, while the home tab
        // dot is still on.
        if (questionnaireUnread) {
            getView().findViewById(R.id.questionnaire_red_point_tv).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.questionnaire_red_point_tv).setVisibility(View.GONE);
        }
        if (Storage.hasCurrentRecordRedPoint()) {
            getView().findViewById(R.id.current_record_red_point_tv).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.current_record_red_point_tv).setVisibility(View.GONE);
        }
        if (Storage.hasPersonalRedPoint()) {
            getView().findViewById(R.id.personal_red_point_tv).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.personal_red_point_tv).setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11358, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        };
        super.onHiddenChanged(hidden);
        // The questionnaire loads when this fragment is shown, so the data is current while the
        // page is displayed.
        if (!hidden) {
            loadQuestionnaire();
        }
    }

    //加载调查问卷
    private void loadQuestionnaire() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fetches the questionnaire list. The callback stores the first entry in fields and then
        // recomputes the dots.
        EbkSender.INSTANCE.getQuestionnaireUrl(getApplicationContext(), new EbkSenderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean handleQuestionnaireResponse(Context context, @NonNull GetQuestionnaireResponseType responseType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, responseType}, this, changeQuickRedirect, false, 11369, new Class[]{Context.class, GetQuestionnaireResponseType.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // If the view is gone, neither the entry nor the fields are touched.
                if (getView() == null) {
                    return false;
                }
                // A null or empty list hides the entry and returns without clearing the fields, so
                // they keep any values from an earlier load and the dots are not refreshed.
                if (null == responseType.questionnaire || responseType.questionnaire.size() == 0) {
                    getView().findViewById(R.id.questionnaire_view).setVisibility(View.GONE);//隐藏调查问卷
                    return false;
                }

                getView().findViewById(R.id.questionnaire_view).setVisibility(View.VISIBLE);//显示调查问卷

                // Only the first questionnaire in the list is used; any further entries are
                // ignored.
                questionnaireTitle = responseType.questionnaire.get(0).getTitle();
                questionnaireUrl = responseType.questionnaire.get(0).getUrl();
                // The version is turned into a string because the stored map and
                // isQuestionnaireUnread compare string values.
                questionnaireVersion = String.valueOf(responseType.questionnaire.get(0).getVersion());
                // The fields are set before this call, so the dots use the new version.
                refreshRedPoints();
                return false;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse retResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, retResponse}, this, changeQuickRedirect, false, 11370, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return handleQuestionnaireResponse(context, (GetQuestionnaireResponseType) retResponse);
            }

            @Override
            public boolean onFail(Context context, RetApiException apiException) {
                return true;
            }
        });
    }
    //当前用户是否未读过该版本问卷
    private boolean isQuestionnaireUnread(String version) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{version}, this, changeQuickRedirect, false, 11361, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        HashMap<String, String> dataMap = Storage.getAppHashMap("questionnaire_version");
        // The questionnaire is unread when this huid has no stored version, or its stored version
        // differs from the given one. For example, with the stored map {"7":"2"} and huid 7,
        // version "3" is unread and "2" is read; a huid missing from the map is always unread.
        return !dataMap.containsKey(String.valueOf(Storage.getHuid())) || !dataMap.get(String.valueOf(Storage.getHuid())).equals(version);
    }
}
