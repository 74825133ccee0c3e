/*
 * Shows a loading screen while a Hybrid3 channel package is made ready, then goes to the channel
 * or shows a load error. onCreate reads channelName, originUrl and targetUrl from the intent, sets
 * up a title bar with only the back button, and shows the loading layout; onStart creates an
 * H5WebView. onResume calls loadWebview only if a web view exists and isVisible is true, as on the
 * first resume but not after an onPause. loadWebview installs the hybrid3 package, initialises
 * Hybridv3Manager and downloads the channel's newest package; the callback installs it if needed,
 * then opens the channel by path or shows an error code.
 */
package ctrip.android.view.hybrid3.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.apm.uiwatch.UIWatchIgnore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.iconfont.IconFontView;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.pkg.PackageDownloadListener;
import ctrip.android.pkg.PackageInstallManager;
import ctrip.android.pkg.PackageManager;
import ctrip.android.pkg.PackageModel;
import ctrip.android.pkg.util.PackageLogUtil;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.view.h5.R;
import ctrip.android.view.h5.debug.H5DebugTool;
import ctrip.android.view.h5.view.H5TitleBarEnum;
import ctrip.android.view.h5.view.H5WebView;
import ctrip.android.view.h5.view.LoadingViewInterface;
import ctrip.android.view.hybrid3.Hybridv3Manager;
import ctrip.android.reactnative.views.CtripLoadingLayout;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

@UIWatchIgnore
public class Hybridv3LoadingActivity extends CtripBaseActivity implements LoadingViewInterface {

    /**
     * Robust patch hook; each method's PatchProxy call passes it with its own number and returns
     * early when a patch handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Custom text for the next showLoadingView call; it is shown once and then reset to empty.
     */
    public String loadingTipMessage = "";
    private static final String tag = "CtripHybrid3-Hybridv3LoadingActivity";

    /** 常规打开方式加载url */
    public H5WebView mWebView = null;

    protected LinearLayout mWebViewContainer;

    /**
     * Starts true so the first onResume runs loadWebview; onPause sets it false, so a later
     * onResume skips the load and then sets it true again.
     */
    protected boolean isVisible = true;

    private Context context;

    public TextView mCenterTitle;

    public IconFontView mBackArrowBtn;

    private CtripLoadingLayout mLoadingLayout;

    private H5TitleBarEnum mH5TitleBarEnum;

    private View mH5TitleLine;

    private View mH5TitleShadow;

    public ImageView mLeftBtn;

    /**
     * These three come from the intent extras in onCreate, default to empty, and are passed to
     * gotoChannelByPath and shown in the debug loading tip.
     */
    private String channelName = "";
    private String originUrl ="";
    private String targetUrl = "";

    private boolean isWebViewDestroyed = false;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29638, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            // The left button acts as a back press by feeding a synthetic KEYCODE_BACK down event,
            // whose repeat count is 0, into onKeyDown.
            if (v == mLeftBtn) {
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
            }
        }
    };

    /**
     * 销毁 webView
     */
    private void destroyWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29631, new Class[0], void.class).isSupported) {
            return;
        }
        // Clears the web view, empties the container and drops the reference; with mWebView
        // already null only the flag is set, so a second call does no harm.
        if (mWebView != null) {
            mWebView.clear();
            mWebViewContainer.removeAllViews();
            mWebView = null;
        }
        isWebViewDestroyed = true;
    }

    @Override
    public void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29633, new Class[0], void.class).isSupported) {
            return;
        }
        if (mLoadingLayout != null) {
            mLoadingLayout.hideLoading();
        }
    }

    public void loadWebview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29636, new Class[0], void.class).isSupported) {
            return;
        }
        if (mWebView != null) {
            String loadUrl = "";
            mWebView.loadUrl(loadUrl);
        }
        // The hybrid3 package is installed and the manager initialised before any channel
        // download, and this happens even when channelName is empty.
        PackageInstallManager.installPackageForProduct("hybrid3");
        Hybridv3Manager.getInstance().hybridv3Init();
        // Without a channel name no download starts and the loading view stays up, since nothing
        // then calls gotoChannelByPath or showLoadFailViewWithCode.
        if (TextUtils.isEmpty(channelName)) {
            return;
        }
        PackageManager.downloadNewestPackageWithTimeoutForProduct(channelName, true, new PackageDownloadListener() {
            @Override
            public void onPackageDownloadCallback(PackageModel data, ctrip.android.pkg.Error error) {
                if (PatchProxy.proxy(new Object[]{data, error}, this, changeQuickRedirect, false, 29639, new Class[]{PackageModel.class, ctrip.android.pkg.Error.class}, void.class).isSupported) {
                    return;
                }
                if (isInvoked()) {
                    return;
                }
                super.onPackageDownloadCallback(data, error);
                if (data != null) { // clear action
                    data.downloadCallback = null;
                }
                boolean isExist = PackageUtil.isExistWorkDirForProduct(channelName);
                // The package is installed when the channel has no work directory yet or when a
                // fresh copy came from the server without error; a cached result for an existing
                // directory skips installing.
                boolean noError = data != null && data.isDownloadedFromServer && error == null;
                if (!isExist || noError) {
                    PackageInstallManager.installHybridPackagesForProduct(context, channelName);
                }
                if (noError) { // debug
                    H5DebugTool.showDownloadTips(data, error);
                }
                // Checked again because the install above may have just created the work
                // directory.
                isExist = PackageUtil.isExistWorkDirForProduct(channelName);
                if (isExist) {
                    Hybridv3Manager.getInstance().gotoChannelByPath(channelName, originUrl, targetUrl);
                } else {
                    // A missing error or a zero code maps to -1002; for example, a download with
                    // no error that still leaves no work directory shows code -1002.
                    int errorCode = error != null ? error.code : 0;
                    if (errorCode == 0) {
                        errorCode = -1002;
                    }
                    showLoadFailViewWithCode(errorCode);
                }

            }
        });
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstance) {
        if (PatchProxy.proxy(new Object[]{savedInstance}, this, changeQuickRedirect, false, 29626, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstance);
        setContentView(R.layout.common_activity_hy3loading_layout);
        context = this;

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Absent keys give empty strings; an empty channelName later stops loadWebview before it
        // downloads anything.
        channelName = bundle.getString("channelName", "");
        originUrl = bundle.getString("originUrl", "");
        targetUrl = bundle.getString("targetUrl", "");

        mWebViewContainer = (LinearLayout) findViewById(R.id.h5_webview_container);
        mLeftBtn = (ImageView) findViewById(R.id.common_titleview_btn_left);
        mLeftBtn.setOnClickListener(clickListener);

        // The title bar style is fixed to blue here, and only its icon color is used, for the back
        // arrow.
        mH5TitleBarEnum = H5TitleBarEnum.BLUE_TITLE_BAR;

        mBackArrowBtn = (IconFontView) findViewById(R.id.left_btn_back_arrow);
        mBackArrowBtn.setTextColor(mH5TitleBarEnum.getIconColor());
        mLeftBtn.setImageResource(R.drawable.common_btn_white_back);

        mCenterTitle = (TextView) findViewById(R.id.common_titleview_text);
        mCenterTitle.setVisibility(View.GONE);

        mH5TitleLine = findViewById(R.id.view_comm_h5_title_bottom_line);
        mH5TitleShadow = findViewById(R.id.view_comm_h5_title_bottom_shadow);
        mH5TitleLine.setVisibility(View.GONE);
        mH5TitleShadow.setVisibility(View.GONE);

        CtripStatusBarUtil.setStatusBarForBlueTitleBar(this);

        View titleRightBtn1 = findViewById(R.id.common_titleview_btn_right1);
        if (null != titleRightBtn1) {
            titleRightBtn1.setVisibility(View.GONE);
        }

        View titleRightBtn2 = findViewById(R.id.common_titleview_btn_right2);
        if (null != titleRightBtn2) {
            titleRightBtn2.setVisibility(View.GONE);
        }

        // The loading layout is looked up before showLoadingView, which does nothing while this
        // field is null.
        mLoadingLayout = (CtripLoadingLayout) findViewById(R.id.promotion_loading_content);
        showLoadingView();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29630, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Runs after super.onDestroy and releases the web view created in onStart.
        destroyWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 29637, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 支持点击back键退出
            super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29629, new Class[0], void.class).isSupported) {
            return;
        }
        // Loading stops and, on API level 11 and above, the web view is paused; GINGERBREAD_MR1 is
        // API level 10.
        if (mWebView != null) {
            mWebView.stopLoading(); // 停止加载
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                mWebView.onPause();
            }
        }
        isVisible = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29628, new Class[0], void.class).isSupported) {
            return;
        }
        if (mWebView != null) {
            // onStart runs before onResume, so on a normal launch mWebView is set here and the
            // first resume starts the load.
            if (isVisible) {
                loadWebview();
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                mWebView.onResume();
            }
        }
        isVisible = true;
        super.onResume();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29627, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStart();
        // 显示web页面
        showWebView();
    }

    @Override
    public void showLoadFailViewWithCode(int errorCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 29634, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("pageCode", getPageCode());
        // Logs a dev trace tagged with the page code each time the error view is shown.
        UBTLogUtil.logDevTrace("dev_netErrorView_show", eventMap);

        String errorMessage = "加载失败，请稍后再试";
        // The message is the fixed failure text with the formatted code in parentheses, e.g. the
        // -1002 from the download callback passed through formatNetworkErrorCode.
        errorMessage = errorMessage + "(" + PackageLogUtil.formatNetworkErrorCode(errorCode) + ")";

        ResponseModel model = new ResponseModel();
        model.setErrorInfo(errorMessage);
        mCenterTitle.setText("加载失败");
        // Only the model's error info is passed on to the loading layout below.
        model.setErrorCode(90002);

        if (mLoadingLayout != null) {
            mLoadingLayout.showErrorInfo(model.getErrorInfo());
        }
    }

    @Override
    public void showLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29632, new Class[0], void.class).isSupported) {
            return;
        }
        if (mLoadingLayout != null) {
            mLoadingLayout.hideError();
            mLoadingLayout.showLoading();

            // 如果不设置loadingTipMessage则写入固定描述
            if (StringUtil.emptyOrNull(loadingTipMessage)) {
                // The default debug description, listing channelName, originUrl and targetUrl, is
                // set only when xlg logging is enabled; otherwise the tip text is left as it was.
                if (LogUtil.xlgEnabled()) {
                    mLoadingLayout.setTipsDescript("Hybrid3 测试【不是Bug】,channelName:"+channelName+";originUrl:"+originUrl+";targetUrl:"+targetUrl);
                }
            } else {
                mLoadingLayout.setTipsDescript(loadingTipMessage);
                // Reset after use so the custom tip applies to a single showLoadingView call.
                loadingTipMessage = "";
            }
        }
    }

    public void showWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29635, new Class[0], void.class).isSupported) {
            return;
        }
        // mWebView is replaced on each call, but the new view is attached only while the container
        // is empty, as on the first start or after destroyWebView removed all views.
        mWebView = new H5WebView(context);
        if (mWebViewContainer != null && mWebViewContainer.getChildCount() == 0) {
            // -1 for both width and height is MATCH_PARENT, so the web view fills the container.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
            mWebViewContainer.addView(mWebView, params);
        }
    }

}
