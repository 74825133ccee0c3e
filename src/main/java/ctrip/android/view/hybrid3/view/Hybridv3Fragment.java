/*
 * Hosts a page of the hybrid runtime by taking an already rendered WebView out of the RenderHelper
 * cache and placing it in this fragment's layout. onActivityCreated reads the launch arguments and
 * finds the cached view by its guid through displaywebview. It then sends "onLoad" to the JS side,
 * registers a connectivity receiver and styles the title bar. Lifecycle callbacks pass page events
 * to JS through the JSCoreEvent singleton: appear and receive-data on start, "onResume" only after
 * a stop, disappear on pause, and "onHide" on stop. The back key and onDestroy both go through
 * destroyWebView, which frees the cached view and unregisters the receiver that onActivityCreated
 * registered.
 */
package ctrip.android.view.hybrid3.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.iconfont.IconFontView;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.basebusiness.utils.Tick;
import ctrip.android.pkg.util.PackageCacheUtil;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.business.pic.album.utils.CheckDoubleClick;
import ctrip.android.view.h5.HybridConfig;
import ctrip.android.view.h5.R;
import ctrip.android.view.h5.interfaces.H5BusinessEventListener;
import ctrip.android.view.h5.interfaces.H5CalendarEventListener;
import ctrip.android.view.h5.interfaces.H5LocateEventListener;
import ctrip.android.view.h5.interfaces.H5UtilEventListener;
import ctrip.android.view.h5.util.H5Global;
import ctrip.android.view.h5.util.H5MemMonitorState;
import ctrip.android.view.h5.util.H5MemoryMonitor;
import ctrip.android.view.h5.util.H5Util;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.android.view.h5.view.H5TitleBarEnum;
import ctrip.android.view.h5.view.H5WebView;
import ctrip.android.view.hybrid3.bridge.JSExecuterHelper;
import ctrip.android.view.hybrid3.bridge.RenderHelper;
import ctrip.android.view.hybrid3.common.PageStack;
import ctrip.android.view.hybrid3.common.RenderView;
import ctrip.android.view.hybrid3.plugin.JSCoreBridgePlugin;
import ctrip.android.view.hybrid3.plugin.JSCoreEvent;
import ctrip.android.view.hybrid3.plugin.JSCorePlugin;
import ctrip.android.view.hybrid3.util.Hybridv3LogUtils;
import ctrip.android.reactnative.views.CtripLoadingLayout;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEventBase;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Hybrid3 核心Fragment
 */
public class Hybridv3Fragment extends Fragment implements CtripHandleDialogFragmentEventBase {

    /**
     * Static redirect passed to every PatchProxy.proxy guard in this class. When the guard's
     * result reports isSupported, the method returns that result, or simply returns for void
     * methods, and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog tags from here down are matched case-insensitively in onPositiveBtnClick and
     * onNegtiveBtnClick and forwarded to dialogFragmentEventHandler.
     */
    public static final String KEY_NET_UNCONNECT_DIALOG = "H5UtilPlugin_NetWork_Unconnect";
    public static final String TAG_GO_WEIXIN_DIALOG = "H5UtilPlugin_go_weixin";
    /**
     * Request code that onActivityResult checks to route a picked contact URI to
     * businessEventListener.
     */
    public static final int REQUEST_CODE_obtain_contacts = 0xff01;
    public static final int REQUEST_CODE_HY_obtain_contacts = 0xff02;
    public ViewGroup mLayoutShadowBg;
    private View mH5TitleLine;
    private View mH5TitleShadow;
    public static final String TAG_MD5CHECK_FAIL = "md5_check_fail";
    /**
     * Set only by displaywebview from the render cache. It stays null when no cached view matches
     * the guid, and destroyWebView sets it back to null.
     */
    public Hybridv3WebView mWebview = null;
    public static final String TAG = "CtripHybrid3-Hybridv3Fragment";
    public static final int MENU_ORDER = 4103;
    private H5BusinessEventListener businessEventListener;
    /**
     * Key used to find the cached RenderView and to tag the events and bridge callbacks sent to
     * JS. onActivityCreated replaces the empty default with the GUID argument.
     */
    protected String mWebviewGuid = "";
    public static final String TAG_NEW_VERSION_ZERO = "NEW_VERSION_ZERO_TAG";
    /**
     * The five page fields below are overwritten from the fragment arguments in onActivityCreated.
     * A key missing from the bundle leaves the field null.
     */
    protected String pageLoadUrl = "";
    protected String pageLoadType = "";
    protected String pageLoadCallbackid = "";
    protected String pageName = "";
    protected String loadTitle = "";
    public final static String TAG_UPDATE_NATIVE_PAGE = "TAG_UPDATE_NATIVE_PAGE";
    public final static String TAG_DOWNLOAD_FOR_ABOUT = "TAG_DOWNLOAD_FOR_ABOUT";
    public final static String TAG_UPDATE_VERSION_DIALOG = "update_version_dialog";
    public final static String FORCE_UPDATE_TAG = "FORCE_UPDATE_TAG";
    /**
     * setNavBarStyle treats any value other than the white or gray bar names as the blue style, so
     * this default and an unknown name give the same result.
     */
    protected String titleBarStyle = "blue";
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Argument keys read by onActivityCreated. HIDE_NAVBAR_FLAG holds a boolean; all the others
     * hold strings.
     */
    public final static String LOADURL = "url";
    public final static String LOADTITLE = "title";
    public final static String PAGELOADTYPE = "type";
    public final static String PAGENAME = "pagename";
    public final static String CALLBACKID = "callbackid";
    public final static String GUID = "guid";
    public final static String NAVBARSTYLE = "navBarStyle";
    public final static String HIDE_NAVBAR_FLAG = "hide nav bar flag";
    private final static String kHomeURLSchemaKey = "ctrip://wireless/";
    public static final String TAG_COPY_STRING_BROADCAST = "TAG_COPY_STRING_BROADCAST";
    private LayoutInflater layoutInflater;
    //request code used to distinguish the login result in Native
    public static final int LOGIN_TAG = 0x4001;
    /**
     * The field initializer is true, but onCreate sets it to false and onStop sets it to true. As
     * a result, onResume sends "onResume" to JS only when the page comes back after being stopped,
     * never on its first display.
     */
    private boolean triggerOnResume = true;
    /**
     * One-shot tip text. showLoadingView() shows it once and then resets it to empty.
     */
    public String loadingTipMessage = "";
    /**
     * onActivityCreated may set this from the arguments. setNavBarStyle reads it to choose between
     * the styled and the default status bar colour.
     */
    private boolean isHideNavBar = false;
    /**
     * Pairs the registerReceiver call in onActivityCreated with the unregisterReceiver call in
     * destroyWebView. The receiver is registered at most once, and it is unregistered only when it
     * is registered.
     */
    private boolean mBroadcastRegisterTag = false;
    /**
     * Maps a session id to the most recent local id handed to cancelOtherSession.
     */
    protected HashMap<String, String> serverMap = new HashMap<String, String>();
    public ImageView mLeftBtn;
    public IconFontView mLeftBtnForLoading;
    public IconFontView mBackArrowBtn;
    public IconFontView mLeftBtnIconfont;
    public TextView mCenterTitle;
    public TextView mSetBtn;
    public ViewGroup mTitleView;

    protected LinearLayout mWebViewContainer;
    private View contentV;
    private ViewGroup videoLayout;
    private ViewGroup mainLayout;
    private CtripLoadingLayout mLoadingLayout;
    protected Activity currentActivity;
    /**
     * Receives the login result that onActivityResult gets for LOGIN_TAG.
     */
    public H5Fragment.H5MemberLoginInterface memberLoginInterface;
    public H5Fragment.QRScanResultInterface scanResultInterface;
    private Fragment mFragment;
    private H5CalendarEventListener calendarEventListener;
    private H5LocateEventListener locateEventListener;
    private H5TitleBarEnum mH5TitleBarEnum;
    /**
     * Receives every dialog button click that this fragment accepts. When it is null, the clicks
     * are dropped.
     */
    private CtripHandleDialogFragmentEventBase dialogFragmentEventHandler;
    public H5UtilEventListener h5UtilEventListener;
    /**
     * The three title-bar back buttons imitate a hardware back press through the host activity's
     * onKeyDown, so both follow the same back path. When the host is not a CtripBaseActivity, a
     * click does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29622, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            if ((view == mLeftBtn || view == mLeftBtnForLoading || view == mLeftBtnIconfont) && getActivity() instanceof CtripBaseActivity) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                ((CtripBaseActivity) getActivity()).onKeyDown(KeyEvent.KEYCODE_BACK, event);
            }
        }
    };
    private View.OnClickListener refreshOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29623, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            // Drops the second tap of a fast double tap. A valid tap only hides the error state;
            // it does not reload anything.
            if (CheckDoubleClick.isFastDoubleClick()) {
                return;
            }
            if (mLoadingLayout != null) {
                mLoadingLayout.hideError();
            }
        }
    };

    /**
     * The framework needs a public no-argument constructor to re-create the fragment. A fragment
     * re-created this way has arguments only if the framework restores them.
     */
    public Hybridv3Fragment() {
    }

    @SuppressLint("ValidFragment")
    public Hybridv3Fragment(Bundle bundle) {
        super();
        // With a null bundle no arguments are set, so onActivityCreated skips parsing the
        // arguments and looking up the WebView.
        if (bundle != null)
            setArguments(bundle);
    }

    public static boolean isTopActivity(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 29609, new Class[]{Activity.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true only when H5Util reports a top activity whose name contains "H5Container".
        // A null name gives false.
        String topActivity = H5Util.getTopActivity(activity);
        return topActivity != null && topActivity.contains("H5Container");
    }

    /**
     * Caches the activity for later registerReceiver, unregisterReceiver and startActivity calls.
     * It also clears triggerOnResume so that the first resume does not send "onResume". The memory
     * monitor is started only from the NEED or STOPED states.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29590, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        currentActivity = getActivity();
        mFragment = this;
        triggerOnResume = false;

        if (H5MemMonitorState.getState() == H5MemMonitorState.NEED
                || H5MemMonitorState.getState() == H5MemMonitorState.STOPED) {
            LogUtil.d(TAG, " startMemoryProcess ");
            H5MemoryMonitor.startMemoryProcess();
        }
    }

    private void initLayoutView(LayoutInflater inflater) {
        if (PatchProxy.proxy(new Object[]{inflater}, this, changeQuickRedirect, false, 29595, new Class[]{LayoutInflater.class}, void.class).isSupported) {
            return;
        }
        // Inflated without a parent, so the root view stays detached. onCreateView returns it for
        // the framework to attach.
        contentV = inflater.inflate(R.layout.common_acitvity_h5container_layout, null);

        mWebViewContainer = (LinearLayout) contentV.findViewById(R.id.h5_webview_container);

        videoLayout = (ViewGroup) contentV.findViewById(R.id.h5_video_layout);

        mainLayout = (ViewGroup) contentV.findViewById(R.id.h5_main_content);

        mLeftBtn = (ImageView) contentV.findViewById(R.id.common_titleview_btn_left);
        // mLeftBtn, mLeftBtnIconfont and mLeftBtnForLoading share clickListener, so every back
        // button behaves the same way.
        mLeftBtn.setOnClickListener(clickListener);

        mLeftBtnIconfont = (IconFontView) contentV.findViewById(R.id.common_titleview_btn_left_iconfont);
        mLeftBtnIconfont.setOnClickListener(clickListener);

        mBackArrowBtn = (IconFontView) contentV.findViewById(R.id.left_btn_back_arrow);

        mCenterTitle = (TextView) contentV.findViewById(R.id.common_titleview_text);
        mH5TitleLine = contentV.findViewById(R.id.view_comm_h5_title_bottom_line);
        mH5TitleShadow = contentV.findViewById(R.id.view_comm_h5_title_bottom_shadow);

        // The two right-hand title buttons are hidden with INVISIBLE, not GONE, so they keep their
        // space and the title stays centred. Each is touched only if the layout contains it.
        View right1 = contentV.findViewById(R.id.common_titleview_btn_right1);
        if (null != right1)
            right1.setVisibility(View.INVISIBLE);

        View right2 = contentV.findViewById(R.id.common_titleview_btn_right2);
        if (null != right2)
            right2.setVisibility(View.INVISIBLE);

        mLoadingLayout = (CtripLoadingLayout) contentV.findViewById(R.id.promotion_loading_content);
        // The refresh listener only clears the error view.
        mLoadingLayout.setRefreashClickListener(refreshOnClickListener);

        mTitleView = (ViewGroup) contentV.findViewById(R.id.h5container_titleview);

        mLayoutShadowBg = (ViewGroup) contentV.findViewById(R.id.layout_shadow_bg);

        mLeftBtnForLoading = (IconFontView) contentV.findViewById(R.id.left_btn_back_arrow_2);
        mLeftBtnForLoading.setOnClickListener(clickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 29594, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Keeps the inflater and builds every view field before returning the root.
        // onActivityCreated and setNavBarStyle dereference these fields without null checks, so
        // they must run after this method.
        layoutInflater = inflater;
        initLayoutView(inflater);
        return contentV;
    }

    /**
     * Runs after onCreateView, so mWebViewContainer already exists when displaywebview adds the
     * cached WebView to it. Within the argument block the order is: attach the view, set the page
     * name and title, send "onLoad", then bump the package usage count.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29591, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        Tick.start(TAG + "-onActivityCreated");
        Bundle args = getArguments();
        if (args != null) {
            mWebviewGuid = args.getString(GUID);
            pageLoadType = args.getString(PAGELOADTYPE);
            pageLoadUrl = args.getString(LOADURL);
            pageLoadCallbackid = args.getString(CALLBACKID);
            pageName = args.getString(PAGENAME);
            this.loadTitle = args.getString(LOADTITLE);
            // When the flag is absent, the current value (false) is kept.
            this.isHideNavBar = args.getBoolean(HIDE_NAVBAR_FLAG, this.isHideNavBar);
            this.titleBarStyle = args.getString(NAVBARSTYLE, "blue");

            displaywebview();
            // Keeps pageName non-null, because it goes into the JSON payloads of the appear,
            // disappear and receive-data events.
            setPageName(TextUtils.isEmpty(pageName) ? "" : pageName);

            if (!StringUtil.emptyOrNull(loadTitle))
                mCenterTitle.setText(loadTitle);
            // "onLoad" is sent only after displaywebview has tried to attach the view, and only
            // when arguments exist.
            JSCoreEvent.getInstance().triggerBusiness(mWebviewGuid, "onLoad");

            // The usage key is the webapp root path followed by the relative URL. For example,
            // root "/w/" and URL "hotel/index.html" give "/w/hotel/index.html". destroyWebView
            // builds the same string to clear the WebView.
            if (pageLoadUrl != null && pageLoadUrl.length() > 0)
                PackageCacheUtil.increaseProductUsedCount(PackageUtil.getHybridWebappAbsolutePath() + pageLoadUrl);
        }

        // The loading-screen back button is hidden in both branches. Hiding the nav bar also hides
        // the title view and resets the status bar colour.
        if (isHideNavBar) {
            mTitleView.setVisibility(View.GONE);
            mLeftBtnForLoading.setVisibility(View.GONE);
            CtripStatusBarUtil.setDefaultStatusBarColor(getActivity());
        } else {
            mTitleView.setVisibility(View.VISIBLE);
            mLeftBtnForLoading.setVisibility(View.GONE);
        }

        // Guards against registering the same receiver twice if this callback runs again before
        // destroyWebView.
        if (!mBroadcastRegisterTag) {
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            currentActivity.registerReceiver(broadcastReceiver, intentFilter);
            mBroadcastRegisterTag = true;
        }
        // Because forceDefault is true, the styled status bar is always applied here. It replaces
        // the default colour that was set just above when the nav bar is hidden.
        setNavBarStyle(titleBarStyle, true);

        Hybridv3LogUtils.log(TAG, "Hybridv3Fragment onActivityCreated invoke, webview guid is:" + mWebviewGuid
                + ";PageName is:" + pageName + ";loadTitle is:" + loadTitle
                + ":loadUrl is:" + pageLoadUrl);
        Tick.end();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29598, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // The bridge plugin is a shared singleton, so this fragment registers itself again on
        // every resume. This matters when another page has taken over the plugin in the meantime.
        // The attached view is registered only when a WebView was found.
        JSCoreBridgePlugin.getInstance().initViewPlugin(this);
        if (null != mWebview)
            JSCoreBridgePlugin.getInstance().addPluginAttachedView(this, mWebview);

        if (triggerOnResume) {
            try {
                // The payload is {guid, params}. When there are no navigate-back params, params is
                // null, and JSONObject.put with a null value removes the key, so JS receives only
                // the guid. Malformed params JSON throws, is printed, and the event is skipped.
                JSONObject object = new JSONObject();
                object.put("guid", mWebviewGuid);
                String backParams = JSCorePlugin.getInstance().getNavigateBackParams();
                JSONObject params = backParams == null ? null : new JSONObject(backParams);
                object.put("params", params);
                JSCoreEvent.getInstance().triggerEvent(object, "onResume");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Hybridv3LogUtils.log(TAG, "Hybridv3Fragment onResume invoke, webview guid is:" + mWebviewGuid + ";triggerOnResume:" + triggerOnResume);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29597, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStart();
        // The appear event goes out first, then any data waiting in H5Global, which is delivered
        // once and then cleared.
        notifyWebviewAppear();
        callbackForWebViewOnReceiveData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 29596, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // For the login request, RESULT_OK reports success to memberLoginInterface, and every
        // other result code reports failure. Nothing is reported when no login interface is set.
        if (requestCode == LOGIN_TAG) {
            if (resultCode == Activity.RESULT_OK) {
                if (memberLoginInterface != null) {
                    memberLoginInterface.finishedMemberLogin(true);
                } else if (scanResultInterface != null) {
                }
            } else {
                if (memberLoginInterface != null) {
                    memberLoginInterface.finishedMemberLogin(false);
                }
            }
        } else if (requestCode == REQUEST_CODE_obtain_contacts && businessEventListener != null) {
            // The contact branch runs only when a business listener is set. It then always calls
            // back, passing the picked URI on success and null on cancel or when no data comes
            // back.
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                businessEventListener.callbackAddressToHybrid(data.getData());
            } else {
                businessEventListener.callbackAddressToHybrid(null);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29605, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Pops the runtime's page stack before destroyWebView releases this page's cached view.
        PageStack.releaseJSCoreAndRenderView();
        destroyWebView();
    }

    @Override
    public void onDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29607, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDetach();
        Hybridv3LogUtils.log(TAG, "Hybridv3Fragment onDetach invoke. webview guid:" + mWebviewGuid);
    }

    //h5 manage function
    public void displaywebview() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29592, new Class[0], void.class).isSupported) {
            return;
        }
        Hybridv3LogUtils.log(TAG, "Hybridv3Fragment onCreate displaywebview begin......");

        // Scans the cached render views for the one whose guid equals mWebviewGuid. For each
        // match, the WebView is taken over, detached from its old parent, given this fragment's
        // URL listener, added to the container and registered with the bridge plugin. With no
        // match, nothing is attached.
        for (RenderView renderView : RenderHelper.getInstance().getCachedRenderViewInstanceListList()) {
            if (mWebviewGuid.equals(renderView.getmGuid())) {
                mWebview = renderView.getmWebView();
                // A view can have only one parent, and addView throws for a child that is still
                // attached. The old parent is therefore emptied first, which also removes any
                // siblings the WebView had there.
                if (mWebview.getParent() != null) {
                    ((ViewGroup) mWebview.getParent()).removeAllViews();
                }
                setHybridv3WebviewEventListener();
                showWebView();
                JSCoreBridgePlugin.getInstance().initViewPlugin(this);
                JSCoreBridgePlugin.getInstance().addPluginAttachedView(this, mWebview);
            }
        }
    }

    /**
     * Releases the cache entry for this guid, clears the WebView's load at the same absolute path
     * used for the usage count, and empties the container. Both onKeyBack and onDestroy can call
     * it. On a second call mWebview is null and the flag is false, so only the cache reset runs
     * again.
     */
    private void destroyWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29606, new Class[0], void.class).isSupported) {
            return;
        }
        RenderHelper.getInstance().resetRendViewFromGuid(mWebviewGuid);
        if (mWebview != null) {
            if (null != pageLoadUrl && pageLoadUrl.length() > 0)
                mWebview.clear(PackageUtil.getHybridWebappAbsolutePath() + pageLoadUrl);
            mWebViewContainer.removeAllViews();
            mWebview = null;
        }
        if (mBroadcastRegisterTag) {
            currentActivity.unregisterReceiver(broadcastReceiver);
            mBroadcastRegisterTag = false;
        }
        Hybridv3LogUtils.log(TAG, "Hybridv3Fragment destroyWebView, mWebviewGuid is:" + mWebviewGuid);
    }

    /**
     * Does nothing before onCreateView has built the container, or when the container already
     * holds a child. Adding the same WebView twice is therefore avoided, and the view fills the
     * container in both directions.
     */
    public void showWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29593, new Class[0], void.class).isSupported) {
            return;
        }
        if (null == mWebViewContainer) {
            return;
        }
        if (mWebViewContainer.getChildCount() == 0) {
            LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mWebViewContainer.addView(mWebview, webViewParams);
            Hybridv3LogUtils.log(TAG, "Hybridv3Fragment show webview......");
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29599, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        // Sends "web_view_did_disappear" with the page name, mirroring the appear event sent from
        // onStart.
        notifyWebviewDisappear();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29604, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStop();
        Tick.start("Hybridv3Fragment onStop");

        // "onHide" is sent before triggerOnResume is armed, so the next onResume reports the
        // page's return to JS.
        JSCoreEvent.getInstance().triggerEvent(mWebviewGuid, "onHide");
        triggerOnResume = true;

        // Clears the intervals held by the JSExecuterHelper singleton when the page stops.
        JSExecuterHelper.getInstance().clearAllInterval();

        Hybridv3LogUtils.log(TAG, "Hybridv3Fragment onStop invoke. webview guid:" + mWebviewGuid);
        Tick.end();
    }

    //forwards network changes to JS
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 29624, new Class[]{Context.class, Intent.class}, void.class).isSupported) {
                return;
            }
            // Every connectivity broadcast received while registered is turned into a
            // "network_did_changed" event whose payload is H5Util's current network info.
            JSONObject netObj = H5Util.getNetworkInfo();
            JSCoreEvent.getInstance().triggerEvent(netObj, "network_did_changed");
        }
    };


    /**
     * Both branches return true, so callers treat the back key as handled. "onBack" is always sent
     * to JS first. If JS has claimed back handling, nothing else happens. Otherwise the page is
     * popped, and when the fragment is still attached, its WebView is released and the activity
     * finishes.
     */
    public boolean onKeyBack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29608, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Hybridv3LogUtils.log(TAG, "activity Hybridv3Fragment is onBackPressed invoke. webview guid:" + mWebviewGuid);
        // 给js发通知
        JSCoreEvent.getInstance().triggerBusiness(mWebviewGuid, "onBack");
        if (JSCorePlugin.getInstance().getNeedJSBack()) {
            return true;
        } else {
            // 移除当前Fragment,以及js实例
            PageStack.popPage();
            if (getActivity() != null) {
                //destroy Fragment related resources
                destroyWebView();
                getActivity().finish();
            }
            return true;
        }
    }

    @Override
    public void onPositiveBtnClick(String dialogTag) {
        if (PatchProxy.proxy(new Object[]{dialogTag}, this, changeQuickRedirect, false, 29617, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Six tags are forwarded, all to the same handler, and any other tag, or an empty or null
        // tag, is ignored. Forwarding also needs dialogFragmentEventHandler to be set.
        if (!StringUtil.emptyOrNull(dialogTag)) {
            if ((dialogTag.equalsIgnoreCase(TAG_UPDATE_VERSION_DIALOG))
                    || (dialogTag.equalsIgnoreCase(TAG_GO_WEIXIN_DIALOG))
                    || (dialogTag.equalsIgnoreCase(KEY_NET_UNCONNECT_DIALOG))) {
                if (dialogFragmentEventHandler != null) {
                    dialogFragmentEventHandler.onPositiveBtnClick(dialogTag);
                }
            } else if (dialogTag.equalsIgnoreCase(FORCE_UPDATE_TAG)) {
                if (dialogFragmentEventHandler != null) {
                    dialogFragmentEventHandler.onPositiveBtnClick(dialogTag);
                }
            } else if (dialogTag.equalsIgnoreCase(TAG_NEW_VERSION_ZERO)) {
                if (dialogFragmentEventHandler != null) {
                    dialogFragmentEventHandler.onPositiveBtnClick(dialogTag);
                }
            } else if (dialogTag.equalsIgnoreCase(TAG_MD5CHECK_FAIL)) {
                if (dialogFragmentEventHandler != null) {
                    dialogFragmentEventHandler.onPositiveBtnClick(dialogTag);
                }
            }
        }
    }

    @Override
    public void onNegtiveBtnClick(String dialogTag) {
        if (PatchProxy.proxy(new Object[]{dialogTag}, this, changeQuickRedirect, false, 29618, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Only three tags pass on the negative button: the go-weixin, force-update and
        // update-version dialogs. Any other tag is ignored.
        if(!StringUtil.emptyOrNull(dialogTag)){
            if ((dialogTag.equalsIgnoreCase(TAG_GO_WEIXIN_DIALOG))
                    || (dialogTag.equalsIgnoreCase(FORCE_UPDATE_TAG))
                    || (dialogTag.equalsIgnoreCase(TAG_UPDATE_VERSION_DIALOG))) {
                if (dialogFragmentEventHandler != null) {
                    dialogFragmentEventHandler.onNegtiveBtnClick(dialogTag);
                }
            }
        }
    }

    private void notifyWebviewAppear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29600, new Class[0], void.class).isSupported) {
            return;
        }
        // Payload {"pageName": pageName}. A JSONException from put is printed and the event is not
        // sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageName", pageName);
            JSCoreEvent.getInstance().triggerEvent(jsonObject, "web_view_did_appear");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyWebviewDisappear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29602, new Class[0], void.class).isSupported) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageName", pageName);
            JSCoreEvent.getInstance().triggerEvent(jsonObject, "web_view_did_disappear");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHybridv3WebviewEventListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29620, new Class[0], void.class).isSupported) {
            return;
        }
        // Only overrideUrlLoading does real work; it hands the URL to
        // shouldOverrideUrlLoadingForSubClass. The page, error, log and history callbacks are
        // empty, and the SSL callback returns false.
        mWebview.setWebViewEventListener(new H5WebView.IWebViewEventListener() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url, boolean isHide, boolean isRelease) {
            }

            @Override
            public boolean overrideUrlLoading(WebView view, String url) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 29625, new Class[]{WebView.class, String.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                LogUtil.d(TAG, "shouldOverrideUrlLoading");
                return shouldOverrideUrlLoadingForSubClass(url);
            }

            @Override
            public void receivedError(WebView view, int errorCode, String description,
                                      String failingUrl) {
            }

            @Override
            public boolean handleReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                return false;
            }

            @Override
            public void writeLog(String filename) {
            }

            @Override
            public void updateVisitedHistory(WebView view, String url, boolean isReload) {
            }
        });
    }

    public boolean shouldOverrideUrlLoadingForSubClass(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 29621, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        String host = uri.getHost();
        // The file-type branch starts an activity without a try block. If no app handles the
        // intent, the exception propagates. The tel, sms/smsto, mailto and payment branches catch
        // the exception and still return true.
        if ("tel".equalsIgnoreCase(uri.getScheme())) {
            Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            tel.setFlags(tel.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                currentActivity.startActivity(tel);
            } catch (Exception e) {
                LogUtil.e(TAG, "No Dial APP url:" + url);
            }
            return true;
        } else if ("sms".equalsIgnoreCase(uri.getScheme()) || "smsto".equalsIgnoreCase(uri.getScheme())) {
            Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            sms.setFlags(sms.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                currentActivity.startActivity(sms);
            } catch (Exception e) {
                LogUtil.e(TAG, "No SMS APP url:" + url);
            }
            return true;
        } else if ("mailto".equalsIgnoreCase(uri.getScheme())) {
            try {
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                mail.setFlags(mail.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
                currentActivity.startActivity(mail);
                return true;
            } catch (Exception e) {
                LogUtil.e(TAG, "No Mail APP url:" + url);
                return true;
            }
        } else if (!StringUtil.emptyOrNull(url) && (url.startsWith("alipay")||url.startsWith("weixin://wap/pay?"))) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        } else if (!StringUtil.emptyOrNull(url) && (url.startsWith("openapp.jdmobile")
                || url.startsWith("taobao")
                || url.startsWith("yanxuan")
                || url.startsWith("ddreader")
                || url.startsWith("vipshop")
                || url.startsWith("jhs")
                || url.startsWith("tmall"))) {
            return true;
        } else if (!StringUtil.emptyOrNull(url) && url.toLowerCase().startsWith("http")
                && (!StringUtil.emptyOrNull(uri.getPath()) && uri.getPath().endsWith(".pdf"))) {
            HybridConfig.getHybridUrlConfig().openUrl(currentActivity, url, "");
            return true;
        } else if (!StringUtil.emptyOrNull(host)
                && (StringUtil.isFileForUrl(url) || ("intent".equalsIgnoreCase(uri.getScheme()) && host.contains("tmall.com")))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
            currentActivity.startActivity(intent);
            return true;
        }
        return false;
    }

    public void callbackForWebViewOnReceiveData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29603, new Class[0], void.class).isSupported) {
            return;
        }
        // Reads the stored receive-data value and resets it to an empty string before sending.
        // Each stored value is therefore delivered once, and later starts send "" as the data.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageName", pageName);
            jsonObject.put("data", H5Global.getH5CallbackOnReceiveData());
            H5Global.setH5CallbackOnReceiveData("");
            JSCoreEvent.getInstance().triggerEvent(jsonObject, "web_view_did_onReceiveData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void notifyAppActiveStatus(String status) {
        if (PatchProxy.proxy(new Object[]{status}, null, changeQuickRedirect, true, 29601, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The status string itself is the event name, and the payload is always an empty JSON
        // object. A null or empty status sends nothing.
        try {
            if (!StringUtil.emptyOrNull(status))
                JSCoreEvent.getInstance().triggerEvent(new JSONObject(), status);
        } catch (Exception e) {
            LogUtil.e(TAG, "notifyAppActiveStatus exception...err:" + e.getMessage());
        }
    }

    public void cancelOtherSession(String sID, String localSID) {
        if (PatchProxy.proxy(new Object[]{sID, localSID}, this, changeQuickRedirect, false, 29619, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Cancels the thread of the previous local id stored for this session, then stores the new
        // one. For example, ("a","x") cancels nothing and stores a→x; a later ("a","y") cancels
        // "x" and stores a→y.
        String s0 = serverMap.get(sID);
        if (!StringUtil.emptyOrNull(s0)) {
            ThreadStateManager.setThreadState(s0, ThreadStateEnum.cancel);
        }
        serverMap.put(sID, localSID);
    }

    /*EventListener*/
    public H5UtilEventListener getUtilEventListener() {
        return h5UtilEventListener;
    }

    public void setUtilEventListener(H5UtilEventListener h5UtilEventListener) {
        this.h5UtilEventListener = h5UtilEventListener;
    }

    public H5LocateEventListener getLocateEventListener() {
        return this.locateEventListener;
    }

    public void setLocateEventListener(H5LocateEventListener locateEventListener) {
        this.locateEventListener = locateEventListener;
    }

    public H5CalendarEventListener getCalendarEventListener() {
        return calendarEventListener;
    }

    public void setCalendarEventListener(H5CalendarEventListener calendarEventListener) {
        this.calendarEventListener = calendarEventListener;
    }

    public H5BusinessEventListener getBusinessEventListener() {
        return businessEventListener;
    }

    public void setBusinessEventListener(H5BusinessEventListener businessEventListener) {
        this.businessEventListener = businessEventListener;
    }

    public H5TitleBarEnum getH5TitleBarEnum() {
        // Starts as blue on first read if setNavBarStyle has not run yet. setNavBarStyle assigns
        // the field directly and does not use this getter.
        if (null == mH5TitleBarEnum) {
            mH5TitleBarEnum = H5TitleBarEnum.BLUE_TITLE_BAR;
        }
        return mH5TitleBarEnum;
    }

    public void setNavBarStyle(String navBarStyle, boolean forceDefault) {
        if (PatchProxy.proxy(new Object[]{navBarStyle, new Byte(forceDefault ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29610, new Class[]{String.class, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        // The style name is compared with the white and gray names ignoring case; anything else,
        // including null, selects blue. Every branch hides the bottom line and shadow. The styled
        // status bar is applied when forceDefault is set or the nav bar is shown; otherwise the
        // default colour is used. This method needs the views from initLayoutView.
        if (StringUtil.equalsIgnoreCase(H5TitleBarEnum.WHITE_TITLE_BAR.getName(), navBarStyle)) {
            mH5TitleBarEnum = H5TitleBarEnum.WHITE_TITLE_BAR;
            mTitleView.setBackgroundColor(mH5TitleBarEnum.getBackgroundColor());
            mBackArrowBtn.setTextColor(mH5TitleBarEnum.getIconColor());
            mLeftBtn.setImageResource(R.drawable.common_btn_black_back);
            mLeftBtnIconfont.setTextColor(0xFF000000);
            mCenterTitle.setTextColor(mH5TitleBarEnum.getTitleColor());
            mH5TitleLine.setVisibility(View.GONE);
            mH5TitleShadow.setVisibility(View.GONE);
            if (forceDefault || !isHideNavBar) {
                CtripStatusBarUtil.setStatusBarForWhiteTitleBar(getActivity());
            } else {
                CtripStatusBarUtil.setDefaultStatusBarColor(getActivity());
            }
        } else if (StringUtil.equalsIgnoreCase(H5TitleBarEnum.GRAY_TITLE_BAR.getName(), navBarStyle)) {
            mH5TitleBarEnum = H5TitleBarEnum.GRAY_TITLE_BAR;
            mTitleView.setBackgroundColor(mH5TitleBarEnum.getBackgroundColor());
            mBackArrowBtn.setTextColor(mH5TitleBarEnum.getIconColor());
            mLeftBtnIconfont.setTextColor(0xFF000000);
            mLeftBtn.setImageResource(R.drawable.common_btn_black_back);
            mCenterTitle.setTextColor(mH5TitleBarEnum.getTitleColor());
            mH5TitleLine.setVisibility(View.GONE);
            mH5TitleShadow.setVisibility(View.GONE);
            if (forceDefault || !isHideNavBar) {
                CtripStatusBarUtil.setStatusBarForH5GrayThemeTitleBar(getActivity());
            } else {
                CtripStatusBarUtil.setDefaultStatusBarColor(getActivity());
            }
        } else {
            mH5TitleBarEnum = H5TitleBarEnum.BLUE_TITLE_BAR;
            mTitleView.setBackgroundColor(mH5TitleBarEnum.getBackgroundColor());
            mBackArrowBtn.setTextColor(mH5TitleBarEnum.getIconColor());
            mLeftBtn.setImageResource(R.drawable.common_btn_white_back);
            mLeftBtnIconfont.setTextColor(0xFFFFFFFF);
            mCenterTitle.setTextColor(mH5TitleBarEnum.getTitleColor());
            mH5TitleLine.setVisibility(View.GONE);
            mH5TitleShadow.setVisibility(View.GONE);
            if (forceDefault || !isHideNavBar) {
                CtripStatusBarUtil.setStatusBarForBlueTitleBar(getActivity());
            } else {
                CtripStatusBarUtil.setDefaultStatusBarColor(getActivity());
            }
        }
    }

    public void setNavBarLineAndShadow(boolean showLine, boolean showShadow, int colorShadow) {

        if (PatchProxy.proxy(new Object[]{new Byte(showLine ? (byte) 1 : (byte) 0), new Byte(showShadow ? (byte) 1 : (byte) 0), new Integer(colorShadow)}, this, changeQuickRedirect, false, 29611, new Class[]{boolean.class, boolean.class, int.class}, void.class).isSupported) {
            return;
        }
        // Only the white and gray styles react. White toggles just the bottom line. Gray also
        // toggles the shadow and recolours its background. With blue, or before any setNavBarStyle
        // call, this method changes nothing.
        if (H5TitleBarEnum.WHITE_TITLE_BAR == mH5TitleBarEnum) {
            mH5TitleLine.setVisibility((showLine ? View.VISIBLE : View.GONE));
        }
        if (H5TitleBarEnum.GRAY_TITLE_BAR == mH5TitleBarEnum) {
            mH5TitleLine.setVisibility((showLine ? View.VISIBLE : View.GONE));
            mH5TitleShadow.setVisibility((showShadow ? View.VISIBLE : View.GONE));
            mLayoutShadowBg.setBackgroundColor(colorShadow);
        }
    }

    public String getLoadURL() {
        return pageLoadUrl;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void execuBridgeCallbackJS(String callbackID, Object args) {
        if (PatchProxy.proxy(new Object[]{callbackID, args}, this, changeQuickRedirect, false, 29615, new Class[]{String.class, Object.class}, void.class).isSupported) {
            return;
        }
        // A null or empty callback id is ignored. Otherwise the call is forwarded with a null
        // status.
        if (null != callbackID && callbackID.length() >= 1) {
            execuBridgeCallbackJS(callbackID, null, args);
        }
    }

    public void execuBridgeCallbackJS(String callbackID, String status, Object args) {
        if (PatchProxy.proxy(new Object[]{callbackID, status, args}, this, changeQuickRedirect, false, 29616, new Class[]{String.class, String.class, Object.class}, void.class).isSupported) {
            return;
        }
        // The three-argument form does not check the id. It tags the callback with this page's
        // guid so the bridge can route it to the right page.
        JSCoreBridgePlugin.execuBridgeCallbackJS(callbackID, status, args, mWebviewGuid);
    }

    public CtripHandleDialogFragmentEventBase getDialogFragmentEventHandler() {
        return dialogFragmentEventHandler;
    }

    public void setDialogFragmentEventHandler(CtripHandleDialogFragmentEventBase handleDialogFragmentEventBase) {
        this.dialogFragmentEventHandler = handleDialogFragmentEventBase;

    }

    public void showLoadingView(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 29612, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // An empty message falls back to showLoadingView(), which may use loadingTipMessage. A
        // non-empty message replaces the tip text and leaves loadingTipMessage untouched.
        if (TextUtils.isEmpty(msg)) {
            showLoadingView();
        } else {
            if (mLoadingLayout != null) {
                mLoadingLayout.hideError();
                mLoadingLayout.setTipsDescript(msg);
                mLoadingLayout.showLoading();
            }
        }
    }

    public void showLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29613, new Class[0], void.class).isSupported) {
            return;
        }
        LogUtil.e("show loading view invoked........");
        // Sends a dev trace with an empty page code on every call, including when the loading
        // layout is missing.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("pageCode", "");

        UBTLogUtil.logDevTrace("dev_loadingview_show", map);
        if (mLoadingLayout != null) {
            mLoadingLayout.hideError();
            mLoadingLayout.showLoading();

            // A non-empty one-shot tip is shown and then cleared. With no tip set, a test label
            // with the page name is shown only when verbose logging is enabled; otherwise the
            // previous tip text stays.
            if (StringUtil.emptyOrNull(loadingTipMessage)) {
                if (LogUtil.xlgEnabled()) {
                    mLoadingLayout.setTipsDescript("Hybrid3 测试【不是Bug】,PageName:" + pageName);
                }
            } else {
                mLoadingLayout.setTipsDescript(loadingTipMessage);
                loadingTipMessage = "";
            }
        }

    }

    public void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29614, new Class[0], void.class).isSupported) {
            return;
        }
        // Locks the activity to portrait only while it is still alive. The loading view is hidden
        // afterwards either way, along with the back button that belongs to the loading screen.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        LogUtil.e("hide loading view invoked........");
        if (mLoadingLayout != null) {
            mLoadingLayout.hideLoading();
        }
        if (mLeftBtnForLoading != null) {
            mLeftBtnForLoading.setVisibility(View.GONE);
        }
    }

}
