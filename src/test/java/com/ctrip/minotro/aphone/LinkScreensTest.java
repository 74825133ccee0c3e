package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Hotel.MinoTro.sender.model.request.main.ChangeUserRoleRequestType;
import com.ctrip.ebooking.aphone.router.SchemeFilterActivity;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.ui.WebActivity;
import com.ctrip.minotro.aphone.ui.home.activity.RoleSelectActivity;
import com.ctrip.minotro.aphone.ui.login.LoginActivity;
import com.ctrip.minotro.common.storage.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import ctrip.android.reactnative.utils.RNUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * Links from outside the app (a browser, a message, a push) and pictures shared into it: the package manager hands
 * them to SchemeFilterActivity, which opens the native screen, the CRN page or the web page the link names.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LinkScreensTest {

    @Before
    public void start() {
        Screens.start();
    }

    /** The activity that the package manager picks for the intent, started with it; then what that one started. */
    private static Intent follow(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(SchemeFilterActivity.class.getName(), info.activityInfo.name);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity filter = ScreenRoutes.start(intent);
        Intent next = shadowOf(filter).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    @Test
    public void staffRoleLinkOpensTheRolesAndTheChosenRoleIsSent() throws Exception {
        RoleSelectActivity roles = (RoleSelectActivity) ScreenRoutes.start(follow(link("ctripebk://wireless/homepage/roleSelect")));
        Screens.answer("getUserRoles", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"userRoleList\":["
                + "{\"key\":\"frontDesk\",\"name\":\"Front desk\"},{\"key\":\"manager\",\"name\":\"Manager\"}]}");
        roles.mRoles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        roles.mRoles.layout(0, 0, 1080, 1920);
        item(roles.mRoles, "Manager").performClick();
        Screens.idle();

        assertEquals("manager", Storage.getCurrentRole());
        ChangeUserRoleRequestType change = (ChangeUserRoleRequestType) Screens.request("changeUserRole").getBodyData();
        assertEquals("manager", change.role);
        assertEquals("Manager", change.name);
    }

    /** The list's row that shows the text. */
    private static View item(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void tabLinkOpensMainOnTheNamedTab() {
        Intent main = follow(link("ctripebk://wireless/tabswitch?currentTab=order"));
        assertEquals("com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity", main.getComponent().getClassName());
        assertEquals("order", main.getStringExtra("selectTab"));
    }

    @Test
    public void nativeScreenLinkWithAQueryOpensTheScreenWithIt() {
        Intent check = follow(link("ctripebk://wireless/setting/settingCheck?from=push"));
        assertEquals("com.ctrip.minotro.aphone.ui.settings.PushAbnormalSelfCheckActivity", check.getComponent().getClassName());
        assertEquals("push", check.getStringExtra("from"));
    }

    @Test
    public void crnLinkOpensItsPage() {
        Intent page = follow(link("ctripebk://wireless/homepage/comment?hotelId=1001"));
        String url = RNUtils.getCRNURLFromIntent(page).getUrl();
        assertTrue(url, url.contains("/rn_ebkComment/main.js"));
        assertTrue(url, url.contains("CommentPage"));
        assertTrue(url, url.contains("hotelId=1001"));
    }

    @Test
    public void crnLinkOpenedByAPageKeepsItsEncodedValues() {
        Activity page = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        com.facebook.react.bridge.ReactApplicationContext context = new com.facebook.react.bridge.ReactApplicationContext(page);
        context.onHostResume(page);
        new com.ctrip.minotro.crn.plugin.NativeURLModule(context).openURL("/rn_ebkComment/main.js?CRNModuleName=rn_ebkComment&CRNType=1"
                + "&backUrl=" + Uri.encode("https://m.example/notice?id=3"), null);
        ScreenRoutes.idle();

        String url = RNUtils.getCRNURLFromIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getUrl();
        assertTrue(url, url.contains("backUrl=https%3A%2F%2Fm.example%2Fnotice%3Fid%3D3"));
    }

    @Test
    public void pageLinkOpensLoginWhenLoggedOutThoughItsQueryNamesAPageOpenToAll() {
        Storage.setToken(RuntimeEnvironment.getApplication(), "");
        Intent next = follow(link("ctripebk://wireless/homepage/comment?hotelId=1001&from=wechat"));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void webLinkOpensTheWebPageWithItsUrl() {
        Intent web = follow(link("ctripebk://wireless/web/web?url=" + Uri.encode("https://m.example/notice?id=3&from=push")));
        Activity page = ScreenRoutes.start(web);
        assertEquals("https://m.example/notice?id=3&from=push", shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void webPageOpenedWithATitleShowsIt() {
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        EbkActivityFactory.openWebActivity(host, new WebActivity.Params.Builder().title("Hotel notice").url("https://m.example/notice").build());
        Activity page = ScreenRoutes.start(shadowOf(host).getNextStartedActivity());
        assertTrue(Screens.shows(page.getWindow().getDecorView(), "Hotel notice"));
    }

    @Test
    public void webPageBridgeAnswersThePagesOfItsOwnHostOnly() {
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        EbkActivityFactory.openWebActivity(host, new WebActivity.Params.Builder().title("Hotel notice").url("https://m.example/notice").build());
        android.webkit.WebView view = webView(ScreenRoutes.start(shadowOf(host).getNextStartedActivity()).getWindow().getDecorView());
        WebActivity.AndroidJs bridge = (WebActivity.AndroidJs) shadowOf(view).getJavascriptInterface("AndroidJs");
        assertEquals(com.Hotel.MinoTro.sender.EbkSenderHandler.getSToken(), bridge.ebkToken());

        // the user follows a link of the notice to another site
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://news.example/today");
        assertEquals("", bridge.ebkToken());
    }

    private static android.webkit.WebView webView(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void picturesSharedInAreHandedToTheLinkFilter() {
        Intent one = new Intent(Intent.ACTION_SEND).setType("image/jpeg");
        Intent many = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png");
        Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain");
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        assertEquals(SchemeFilterActivity.class.getName(), pm.resolveActivity(one, 0).activityInfo.name);
        assertEquals(SchemeFilterActivity.class.getName(), pm.resolveActivity(many, 0).activityInfo.name);
        assertNull(pm.resolveActivity(text, 0));
    }
}
