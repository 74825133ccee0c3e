/*
 * Runs a bill payment in a WebView. onCreate reads the amount, type, token, hotel id and batch or
 * settlement ids from the intent, sets up the WebView, and then fetches an auth value. When that
 * auth is non-empty, loadPaymentPage either opens a caller-supplied pay URL directly or builds an
 * entry URL with query parameters and asks the server for a redirect address, which the WebView
 * then loads. The inner WebViewClient hands wallet-app schemes to external apps and passes
 * navigations through handlePaymentUrl, which closes the screen on payment error, completion,
 * cancel or known exit pages. Each finish marks the bill lists stale, and onDestroy tears down the
 * WebView, resets the language wrapping and clears cookies.
 */
package com.ctrip.minotro.aphone.ui.bill;

import com.ctrip.minotro.common.storage.CrnStorage;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.GetHTRedirectPageRequestType;
import com.Hotel.MinoTro.sender.model.response.GetHTRedirectPageResponseType;
import com.Hotel.MinoTro.sender.model.response.settlement.GetH5AuthResponseType;
import com.android.app.trace.DebugTrace;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.dialog.EbkAlertDialog;
import com.android.common.dialog.EbkAlertDialogModel;
import com.android.common.utils.AppUtils;
import com.android.common.utils.NetWorkUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.utils.EBKTrace;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.login.CtripCookieManager;
import ctrip.foundation.util.LogUtil;

import java.util.HashMap;

/**
 * 支付页
 */

@EbkTitle(R.string.payment_title)
public class BillPaymentActivity extends EbkBaseActivity {
    /**
     * handleRedirectResponse and the payUrl branch of loadPaymentPage look up this same view again
     * by its id rather than using the field.
     */
    @BindView(R.id.payment_wview)
    WebView mWebView;

    private String amount; // 支付总金额
    /**
     * Only "commission" or "multicommission" add CommissionBatchids to the query, and only
     * "quickPay" adds SettlementIds; any other value adds neither.
     */
    private String type; // 支付内容 commission表示佣金
    private String token; // 酒店token
    private String hotelId; // 酒店id
    private String settlementIds;// 代表快速付款的参数
    private String commissionBatchIds;// 代表佣金相关支付的参数
    /**
     * Set only from the getH5Auth response, and loadPaymentPage is reached only after this has
     * been checked as non-empty.
     */
    private String auth;
    /**
     * Holds the built entry URL that copy and email share; it stays null when payUrl is given,
     * because that branch never builds it.
     */
    String paymentUrl;
    /**
     * When non-empty, this URL is loaded as is, skipping both the built query and the redirect
     * request.
     */
    private String payUrl;

    /**
     * Both start true and are overwritten in onCreate; the WebViewClient reads them to decide
     * whether a wallet scheme can go to an external app.
     */
    private boolean aliPayInstalled = true;
    private boolean weChatInstalled = true;

    private long requestTime;

    private void loadPaymentPage() {

        // AppMethodBeat.i and o bracket the method with the same id for Matrix method tracing;
        // every return path calls o first so the pair stays balanced.
        AppMethodBeat.i(3811);

        // Values are appended without URL encoding, and a null extra is appended as the text null.
        // Example: type quickPay, hotelId 5, amount 10 gives
        // ?channelType=1&type=quickPay&CompanyID=…&hotelId=5&Amount=10&Token=…&Auth=…&SettlementIds=….
        StringBuffer buffer = new StringBuffer();
        buffer.append("?channelType=");
        buffer.append("1");
        buffer.append("&type=");
        buffer.append(type);
        buffer.append("&CompanyID=");
        buffer.append(String.valueOf(CrnStorage.getHotelCompany2()));
        buffer.append("&hotelId=");
        buffer.append(hotelId);
        buffer.append("&Amount=");
        buffer.append(amount);
        buffer.append("&Token=");
        buffer.append(token);
        buffer.append("&Auth=");
        buffer.append(auth);
        if ("commission".equals(type) || "multicommission".equals(type)) {
            buffer.append("&CommissionBatchids=");
            buffer.append(commissionBatchIds);
        }
        if ("quickPay".equals(type)) {
            buffer.append("&SettlementIds=");
            buffer.append(settlementIds);
        }

        if (!StringUtils.isEmptyOrNull(payUrl)) {
            ((WebView) findViewById(R.id.payment_wview)).loadUrl(payUrl);
        } else {

            // The test environment and production use different entry hosts; both take the same
            // query suffix.
            if (Env.isFAT()) {
                paymentUrl = fatPayUrl + buffer;
            } else {
                paymentUrl = prodPayUrl + buffer;
            }

            // This local variable shadows the type field, but the query above has already been
            // built from the field, so the shadowing has no effect on it.
            GetHTRedirectPageRequestType type = new GetHTRedirectPageRequestType();
            type.targetUrl = paymentUrl;
            // The request is asynchronous and uses the application context. Only onSuccess is
            // overridden, so failures go to the base callback's default handling.
            EbkSender.getHTRedirectPage(EbkAppGlobal.getApplicationContext(), type, new EbkSenderCallback<GetHTRedirectPageResponseType>() {
                @Override
                public boolean onSuccess(Context instance, @NonNull GetHTRedirectPageResponseType response) {
                    return handleRedirectResponse(instance, (GetHTRedirectPageResponseType) response);
                }

            });
        }

        AppMethodBeat.o(3811);
    }

    /**
     * 处理跳转地址
     */
    private boolean handleRedirectResponse(Context instance, @NonNull GetHTRedirectPageResponseType redirectResponse) {
        AppMethodBeat.i(3710);

        String url = "https:" + redirectResponse.redirectUrl;
        WebView webView = (WebView) findViewById(R.id.payment_wview);
        // If the view is gone, nothing is loaded and true is returned; after a load the method
        // returns false.
        if (webView == null) {
            AppMethodBeat.o(3710);
            return true;
        }
        webView.loadUrl(url);

        AppMethodBeat.o(3710);

        return false;
    }

    /**
     * Checks run in a fixed order: error, then success, then exit pages. A true result means the
     * activity has been finished. This is called from shouldOverrideUrlLoading, onPageStarted and
     * onPageFinished, so one address can be tested more than once.
     */
    private boolean handlePaymentUrl(String url) {
        AppMethodBeat.i(3867);
        // url为空时不处理
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(3867);
            return false;
        }
        // A plain substring match, so the marker can appear anywhere in the address, query
        // included.
        if (url.contains("fgpay/payerror")) {
            // 支付失败
            String errorMsg = Uri.parse(url).getQueryParameter("errormsg");
            // Example: …/fgpay/payerror?errormsg=x shows x; if the parameter is missing, the
            // generic failure text is shown instead.
            if (errorMsg != null) {
                ToastUtils.show(BillPaymentActivity.this, errorMsg);
            } else {
                ToastUtils.show(BillPaymentActivity.this, "支付失败");
            }
            finish();
            AppMethodBeat.o(3867);
            return true;
        }

        if (url.contains("fgpay/h5Paycomplete")) {
            // 支付成功
            ToastUtils.show(BillPaymentActivity.this, "支付成功");
            finish();
            AppMethodBeat.o(3867);
            return true;
        }

        // 支付取消或跳转到其他页面时关闭
        if (url.contains("Hotel-Supplier-MinoTroAPP/Home/MessageBox.aspx") || url.contains("/Finance/PayList.aspx")
                || url.contains("Hotel-Supplier-MinoTroAPP/Home/Login.aspx") || url.contains("fgpay/payCancel")) {
            // Message box, pay list, login and pay-cancel addresses all close the screen without a
            // toast.
            finish();
            AppMethodBeat.o(3867);
            return true;
        }

        AppMethodBeat.o(3867);
        return false;
    }

    /**
     * 查询支付参数 auth
     */
    private void queryAuth() {
        AppMethodBeat.i(3889);
        // When offline, the screen closes and no auth request is sent.
        if (!NetWorkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.show(getApplicationContext(), getString(R.string.error_network));
            finish();
        } else {
            EbkSender.getH5Auth(getApplicationContext(), new EbkSenderCallback<GetH5AuthResponseType>() {
                @Override
                public boolean onSuccess(Context instance, @NonNull GetH5AuthResponseType response) {
                    return handleAuthResponse(instance, (GetH5AuthResponseType) response);
                }

                private boolean handleAuthResponse(Context instance, @NonNull GetH5AuthResponseType response) {
                    AppMethodBeat.i(3725);
                    try {
                        // 如果用户离开则不处理响应结果
                        if (isFinishingOrDestroyed()) {
                            AppMethodBeat.o(3725);
                            return true;
                        }

                        // The field is assigned before the emptiness check, so an empty value is
                        // still stored.
                        auth = response.auth;
                        // An empty auth closes the page without loading the payment page.
                        if (TextUtils.isEmpty(auth)) {
                            ToastUtils.showLong(getApplicationContext(), R.string.payment_auth_failed);
                            finish();
                            AppMethodBeat.o(3725);
                            return true;
                        }
                        // This is the only call site, so the payment page always loads after a
                        // usable auth has arrived.
                        loadPaymentPage();
                    } catch (Exception e) {
                        // An exception here is only logged; the activity stays open with nothing
                        // loaded.
                        LogUtil.e("queryAuthForNonUserLogin", e);
                    }

                    AppMethodBeat.o(3725);

                    return false;
                }

                @Override
                public boolean onFail(Context instance, RetApiException exception) {
                    AppMethodBeat.i(3736);
                    // The base failure handling runs first, then the auth-failed toast, and the
                    // screen closes.
                    super.onFail(instance, exception);
                    ToastUtils.showLong(getApplicationContext(), R.string.payment_auth_failed);
                    finish();
                    AppMethodBeat.o(3736);
                    return true;
                }

                @Override
                public boolean onComplete(Context instance) {
                    AppMethodBeat.i(3742);
                    super.onComplete(instance);
                    AppMethodBeat.o(3742);
                    return false;
                }
            });
        }

        AppMethodBeat.o(3889);
    }

    /**
     * A single-button dialog whose positive and negative listeners both finish the activity, so
     * dismissing it through either button closes the payment screen.
     */
    private void showWeChatNotInstalledDialog() {
        AppMethodBeat.i(3878);
        EbkAlertDialogModel.Builder builder = new EbkAlertDialogModel.Builder()
                .setSingleType(true)
                .setDialogContent(getString(R.string.pay_UnInstalledWeChat))
                .setPositiveClickListener(e -> onPositiveClick(e))
                .setNegativeClickListener(e -> onNegativeClick(e));

        EbkAlertDialog.show(getActivity(), builder.create());

        AppMethodBeat.o(3878);
    }

    private void initWebView() {
        AppMethodBeat.i(3798);
        // The custom client has to be in place before any loadUrl, which is why onCreate calls
        // this before queryAuth.
        mWebView.setWebViewClient(new WebViewClientLoad());

        WebSettings webSettings = mWebView.getSettings();
        // The payment pages run with JavaScript, auto-opened windows and DOM storage enabled.
        webSettings.setJavaScriptEnabled(true);
        DebugTrace.traceCustomLog("ebk_app_webview", "billpay_initComponentValues_setJavaScriptEnabled_true");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 告诉JavaScript自动打开窗口

        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        try {
            // Text zoom is pinned at 100 percent; any exception is only printed, and setup
            // continues.
            webSettings.setTextZoom(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        AppMethodBeat.o(3798);
    }

    /**
     * 隐藏发送邮件按钮
     */
    @SuppressLint("RestrictedApi")
    private void hideEmailButton() {
        AppMethodBeat.i(3772);
        FloatingActionButton floatingActionBtn = findViewById(R.id.emailFloatingBtn);
        floatingActionBtn.setVisibility(View.GONE);
        AppMethodBeat.o(3772);
    }

    /**
     * 输入邮箱地址的对话框
     */
    private void showEmailDialog(View view) {
        // Makes the system bars visible again, undoing the immersive flags set in copyPaymentUrl.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        EditText input = new EditText(this);
        input.setText("");
        ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtils.dp2px(this, 12);
        layoutParams.setMargins(margin, margin, margin, margin);
        input.setLayoutParams(layoutParams);

        new AlertDialog.Builder(this).setTitle("邮箱地址").setView(input)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        AppMethodBeat.i(3731);
                        // The email body is the built payment URL, with a fixed subject line.
                        String emailContent = paymentUrl;
                        String emailSubject = "支付测试";
                        String emailAddress = input.getText().toString();

                        Uri uri = Uri.parse("mailto:" + emailAddress);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                        intent.putExtra(Intent.EXTRA_TEXT, emailContent);

                        // The chooser is started from the current app activity, not from this one.
                        EbkAppGlobal.currAppActivity().startActivity(Intent.createChooser(intent, "请选择邮件类应用"));

                        AppMethodBeat.o(3731);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 复制链接
     */
    private void copyPaymentUrl(View view) {
        // Copies the payment URL, hides the navigation bar in immersive mode, and offers the email
        // dialog from the snackbar action.
        AppUtils.copyToClipboard(this, paymentUrl);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        Snackbar.make(getWindow().getDecorView(), "已经复制到剪切板", Snackbar.LENGTH_LONG)
                .setAction("发送邮件", v -> showEmailDialog(v))
                .show();
    }

    private void onPositiveClick(View v) {
        finish();
    }

    private void onNegativeClick(View v) {
        finish();
    }

    /**
     * Every payment outcome, auth failure and dialog button goes through here, so the bill lists
     * are always marked stale before the screen closes.
     */
    @Override
    public void finish() {
        AppMethodBeat.i(3818);
        Storage.setBillListsStale(this);
        super.finish();
        AppMethodBeat.o(3818);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(3829);
        // Back first walks the WebView history, and only leaves the screen when there is no page
        // to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            AppMethodBeat.o(3829);
            return;
        }

        super.onBackPressed();
        AppMethodBeat.o(3829);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(3760);
        super.onCreate(savedInstanceState);
        // The layout must contain payment_wview, payment_parent_flayout and emailFloatingBtn,
        // because later steps look them up by id.
        setContentView(R.layout.bill_payment_activity);

        // Extra keys are case-sensitive: SettlementIds and CommissionBatchids must match what the
        // launching screen puts in.
        amount = getIntent().getStringExtra("amount");
        type = getIntent().getStringExtra("type");
        token = getIntent().getStringExtra("token");
        hotelId = getIntent().getStringExtra("hotelId");
        settlementIds = getIntent().getStringExtra("SettlementIds");
        commissionBatchIds = getIntent().getStringExtra("CommissionBatchids");
        payUrl = getIntent().getStringExtra("payUrl");
        initWebView();
        // queryAuth may finish the activity at once when offline; the remaining steps of onCreate
        // still run.
        queryAuth();

        // The results feed only the wallet-scheme checks in WebViewClientLoad.
        aliPayInstalled = AppUtils.checkAliPayInstalled(getApplicationContext());
        weChatInstalled = AppUtils.checkWeChatInstalled(getApplicationContext());

        EBKTrace.tracePageLoad(getClass());

        hideEmailButton();

        AppMethodBeat.o(3760);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(3847);
        // Cache and history are cleared first. The WebView is detached and destroyed only if its
        // parent layout is found.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        FrameLayout parent = (FrameLayout) findViewById(R.id.payment_parent_flayout);
        if (parent != null) {
            parent.removeView(mWebView);
            mWebView.destroy();
        }

        // Both the application and activity contexts are re-wrapped with an empty language value,
        // and the setting is saved as false.
        EbkLanguage.wrapContextWithLanguage(getApplicationContext(), "");
        EbkLanguage.wrapContextWithLanguage(BillPaymentActivity.this, "");
        EbkLanguage.saveLanguageSetting(false);

        super.onDestroy();
        // Cookies are cleared after the base teardown, and the clear is traced under this class
        // name.
        CtripCookieManager.instance().clearCtripCookies();
        CtripCookieManager.instance().traceClearCtripCookie("BillPaymentActivity");
        AppMethodBeat.o(3847);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(3778);
        super.onResume();
        AppMethodBeat.o(3778);
    }

    /**
     * The Referer value sent with every navigation that the client loads itself.
     */
    private final String secureOrigin = "https://secure.example";
    private final String refererHeader = "Referer";
    /**
     * Flips to true on the first ordinary navigation; each branch that reads it still puts the
     * same Referer value.
     */
    private boolean refererSent = false;

    /**
     * loadPaymentPage picks between these with Env.isFAT.
     */
    private String fatPayUrl = "https://portal-test.example/ebkfinance/settlement/fgpay/payentry";
    private String prodPayUrl = "https://portal.example/ebkfinance/settlement/fgpay/payentry";

    /**
     * Routes wallet-scheme links to external apps, loads all other addresses itself with a Referer
     * header, and checks page events for payment outcomes.
     */
    public class WebViewClientLoad extends WebViewClient {
        private WebViewClientLoad() {}

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppMethodBeat.i(3729);
            HashMap<String, String> extraHeaders = new HashMap<>();
            // A blank URL gets no header and falls through to the load branch.
            if (!StringUtils.isNullOrWhiteSpace(url)) {
                if (url.contains("wx.tenpay.com"))
                    extraHeaders.put(refererHeader, secureOrigin);
                else if (!refererSent) {
                    extraHeaders.put(refererHeader, secureOrigin);
                    refererSent = true;
                } else
                    extraHeaders.put(refererHeader, secureOrigin);
            }
            // 微信和支付宝链接交给系统自带程序处理
            if (!StringUtils.isNullOrWhiteSpace(url) && (url.startsWith("alipay") || url.startsWith("weixin://wap/pay?"))) {
                // Without the app, the alipay scheme is left to the default WebView handling, and
                // no dialog is shown.
                if (url.startsWith("alipay") && !aliPayInstalled) {
                    boolean ret = super.shouldOverrideUrlLoading(view, url);
                    AppMethodBeat.o(3729);
                    return ret;
                }
                // Without the app, the dialog appears, and any button on it closes the screen.
                if (url.startsWith("weixin://wap/pay?") && !weChatInstalled) {
                    showWeChatNotInstalledDialog();
                    boolean ret = super.shouldOverrideUrlLoading(view, url);
                    AppMethodBeat.o(3729);
                    return ret;
                }
                // ACTION_VIEW hands the scheme to whichever app claims it; if none does, the
                // exception path logs it and falls back to default handling.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtil.e("WebViewClient", e);
                    if (url.startsWith("weixin://wap/pay?"))
                        showWeChatNotInstalledDialog();
                    boolean ret = super.shouldOverrideUrlLoading(view, url);
                    AppMethodBeat.o(3729);
                    return ret;
                }
                AppMethodBeat.o(3729);
                return true;
            } else {
                // The client loads the address itself so it can add headers, then returns true so
                // the WebView does not load it a second time. Both outcomes return true;
                // handlePaymentUrl matters here only for its finish side effect.
                view.loadUrl(url, extraHeaders);
                if (handlePaymentUrl(url)) {
                    AppMethodBeat.o(3729);
                    return true;
                }
                AppMethodBeat.o(3729);
                return true;
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            AppMethodBeat.i(3716);
            super.onLoadResource(view, url);
            AppMethodBeat.o(3716);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppMethodBeat.i(3744);
            super.onPageStarted(view, url, favicon);

            // Catches outcome addresses that reach the page without passing through
            // shouldOverrideUrlLoading, such as the first load.
            if (handlePaymentUrl(url)) {
                AppMethodBeat.o(3744);
                return;
            }

            LogUtil.d("onPageStarted 有页面跳转时被回调 " + url);
            AppMethodBeat.o(3744);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AppMethodBeat.i(3751);
            super.onPageFinished(view, url);
            // Checked again on finish, so an outcome address is acted on even if it was only seen
            // here.
            if (handlePaymentUrl(url)) {
                AppMethodBeat.o(3751);
                return;
            }

            LogUtil.d("onPageFinished 页面跳转结束后被回调 " + url);
            AppMethodBeat.o(3751);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            AppMethodBeat.i(3759);
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.d("onReceivedError 出错 ");
            AppMethodBeat.o(3759);
        }

        @Override
        public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
            AppMethodBeat.i(3765);
            // On any certificate error, the load is cancelled and no page is shown.
            handler.cancel();
            AppMethodBeat.o(3765);
        }
    }
}
