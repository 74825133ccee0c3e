/*
 * Shows one notice fetched by the integer id passed in EXTRA_ID. onCreate reads the id and closes
 * the activity when it is 0, and onPostCreate starts the load with loadServiceFlow(false).
 * loadService asks EbkSender for the detail of that id. On success, the callback casts the
 * response and hands its tendencyItems to showNotice, which fills the title and time views and
 * renders the HTML body in the web view. initViews sets up that web view with a WebViewClient that
 * cancels SSL errors and rewrites links containing a token placeholder, and each method first
 * offers its call to PatchProxy and returns at once if a patch handled it.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.TendencyInfoEntity;
import com.Hotel.MinoTro.sender.model.response.GetTendencyDetailInfoResponseType;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.view.webkit.HWebView;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.model.IRetResponse;

/**
 * <p>
 * 公告 通知
 * </p>
 */
@EbkTitle(R.string.notice_details_title)
@EbkContentViewRes(R.layout.activity_notice_details)
@EbkAddTitleBar
public class NoticeDetailsActivity extends EbkBaseActivity {

    /**
     * Key of the int extra holding the notice id; Bundle.getInt yields 0 when the key is missing,
     * and onCreate treats 0 as no notice.
     */
    public static final String EXTRA_ID = "Notice_ID";

    /**
     * Robust hot-patch hook checked by every method here, including those of the anonymous
     * classes; when PatchProxy.proxy reports isSupported, the patch has run instead of the body
     * and the method returns at once, passing back the patch's result where a value is expected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The four view fields are package-private because NoticeDetailsActivity_ViewBinding assigns
     * them directly and sets them to null again in unbind.
     */
    @BindView(R.id.noticeTitle_tv)
    TextView mNoticeTitleTv;

    @BindView(R.id.noticeTime_tv)
    TextView mNoticeTimeTv;

    @BindView(R.id.noticeContent_tv)
    TextView mNoticeContentTv;

    /**
     * Web view that actually displays the notice body; initViews gives it its settings and client.
     */
    @BindView(R.id.noticeContent_web)
    HWebView mContentWeb;

    private int noticeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12166, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        noticeId = getExtras().getInt(EXTRA_ID);

        // With no id there is nothing to request, so the activity is closed instead of sending a
        // request.
        if (noticeId == 0) {
            finish();
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12168, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPostCreate(savedInstanceState);
        loadServiceFlow(false);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12167, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViews();

        // 0 is a fully transparent ARGB color, so the layout behind the web view shows through the
        // page.
        mContentWeb.setBackgroundColor(0); // 设置背景色
        mContentWeb.getSettings().setSupportZoom(false);// 设置缩放
        // Page text is rendered at the largest of the WebSettings text sizes, with zoom turned off
        // on the line above.
        mContentWeb.getSettings().setTextSize(WebSettings.TextSize.LARGEST);

        mContentWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 12172, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 12174, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (PatchProxy.proxy(new Object[]{view, request, error}, this, changeQuickRedirect, false, 12175, new Class[]{WebView.class, WebResourceRequest.class, WebResourceError.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 12176, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cancelling the handler stops any load that hits a certificate error instead of
                // continuing it; super is not called here.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Unlike the void callbacks, a patched result here is returned as the override
                // decision itself.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 12173, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // A "[token]" placeholder in a link is replaced with the stored token, and the
                // WebView loads the rewritten URL.
                if (url.contains("[token]")) {
                    view.loadUrl(url.replace("[token]", Storage.getToken(view.getContext())));
                    // Returning true tells the WebView the navigation was handled, so the URL with
                    // the raw placeholder is never loaded; URLs without it get the default
                    // behaviour.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public void loadService(boolean isPullToRefresh) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isPullToRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12169, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.loadService(isPullToRefresh);

        // The request uses this activity as context and the current noticeId; only success is
        // handled here, and other outcomes go to the EbkSenderCallback defaults.
        EbkSender.INSTANCE.getTendencyDetailInfo(this,
                noticeId,
                new EbkSenderCallback() {

                    // Helper called only by onSuccess below, not a callback override; it passes
                    // the single TendencyInfoEntity in tendencyItems to showNotice and returns
                    // false, which onSuccess returns in turn.
                    public boolean handleTendencyResponse(Context ctx, @NonNull GetTendencyDetailInfoResponseType response) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx, response}, this, changeQuickRedirect, false, 12177, new Class[]{Context.class, GetTendencyDetailInfoResponseType.class}, Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return (boolean) proxyResult.result;
                        }
                        showNotice(response.tendencyItems);
                        return false;
                    }

                    @Override
                    public boolean onSuccess(Context ctx, @NonNull IRetResponse response) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx, response}, this, changeQuickRedirect, false, 12178, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return (boolean) proxyResult.result;
                        }
                        // The cast assumes the sender delivers a GetTendencyDetailInfoResponseType
                        // for this request; any other IRetResponse type would throw
                        // ClassCastException here.
                        return handleTendencyResponse(ctx, (GetTendencyDetailInfoResponseType) response);
                    }
                });
    }

    private void showNotice(TendencyInfoEntity notice) {
        if (PatchProxy.proxy(new Object[]{notice}, this, changeQuickRedirect, false, 12170, new Class[]{TendencyInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (notice == null)
            return;
        ViewUtils.setText(mNoticeTitleTv, StringUtils.changeNull(notice.title));
        ViewUtils.setText(mNoticeTimeTv, StringUtils.changeNull(notice.createDate));

        Logger.d(notice.getContentHtml());
        // The body is parsed into the text view, and that view is hidden right after, so only the
        // web view shows the content.
        ViewUtils.setText(mNoticeContentTv, Html.fromHtml(StringUtils.changeNull(notice.getContentHtml())));
        ViewUtils.setVisibility(mNoticeContentTv, View.GONE);

        if (null != mContentWeb) {
            // Passing true also deletes the disk-cached files, not only the in-memory cache,
            // before the new content is loaded.
            mContentWeb.clearCache(true);
            // The raw HTML string is loaded directly and decoded as UTF-8 rather than fetched from
            // a URL; the null check skips this once the view binding has been cleared.
            mContentWeb.loadDataWithBaseURL("", notice.getContentHtml(), "",
                    "UTF-8", "");
        }
    }
}
