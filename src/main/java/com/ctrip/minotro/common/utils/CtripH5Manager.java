/*
 * Routes a URL or inline content to the screen that should show it: an activity looked up by the
 * URL's "container" parameter, a React Native container started through the Bus, WebActivity, or
 * H5Container. Most public methods are thin wrappers that fill in default flags and funnel into
 * openUrlWithOptions, startWebActivity, startH5Container, openH5UrlWithTitle, openPageFull or
 * openHybridRoute. These share one preparation order: look up a mapped URL where the method does
 * so, append the nav bar style, consult isInterceptedUrl, then build an Intent whose string extras
 * ("load url", "url title", "show_loading", ...) the target screen reads. Query text in the URL
 * steers what happens after launch: "disableanimation=yes" removes the transition and
 * "closecurrentpage=yes" finishes the calling activity. Most methods first ask PatchProxy whether
 * a replacement body exists, and bracket their work with AppMethodBeat.i/o calls that use the same
 * id on every exit path.
 */
package com.ctrip.minotro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ctrip.minotro.aphone.ui.WebActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.Bus;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.view.h5.url.H5URL;
import ctrip.android.view.h5.util.URLMappingUtil;
import ctrip.android.view.h5v2.view.H5Container;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only static members, so it is used as a routing namespace and keeps no per-instance state;
 * the static fields are shared by every caller.
 */
public class CtripH5Manager {

    public static final int CODE_ONE = 1;
    public static final int CODE_THREE = 3;
    public static final int CODE_FIVE = 5;
    /**
     * Handed to each PatchProxy.proxy call below; when the returned result reports isSupported,
     * the method returns proxy.result (or just returns) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int CODE_SIX = 6;
    public static final int CODE_SEVEN = 7;
    public static final int CODE_NINE = 9;
    // Maps a URL's "container" parameter to the activity class that hosts it
    private static HashMap<String, String> containerClassMap;

    /**
     * Same as openUrlWithOptions with forceAnimation false, so animation can only come from a
     * "jumpanimation=fade" query in the URL.
     */
    public static boolean openUrlWithFlags(Context context, String urlstring, String title, boolean showLoading, boolean hideNavBarFlag, String loadingTips) {
        // The boolean arguments are boxed as Byte 1 or 0 in the Object[] list, while the Class[]
        // names Boolean.TYPE so the parameter types line up with this method's signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, urlstring, title, new Byte(showLoading ? (byte) 1 : (byte) 0), new Byte(hideNavBarFlag ? (byte) 1 : (byte) 0), loadingTips}, null, changeQuickRedirect, true, 11279, new Class[]{Context.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Every AppMethodBeat.i has a matching AppMethodBeat.o with the same id before each
        // return, so any new early return must call o first.
        AppMethodBeat.i(5569);
        boolean openUrlWithOptions = openUrlWithOptions(context, urlstring, title, showLoading, hideNavBarFlag, false, loadingTips);
        AppMethodBeat.o(5569);
        return openUrlWithOptions;
    }

    public static boolean openUrlWithOptions(Context context, String urlstring, String title, boolean showLoading, boolean hideNavBarFlag, boolean forceAnimation, String loadingTips) {
        Object[] objArr = {context, urlstring, title, new Byte(showLoading ? (byte) 1 : (byte) 0), new Byte(hideNavBarFlag ? (byte) 1 : (byte) 0), new Byte(forceAnimation ? (byte) 1 : (byte) 0), loadingTips};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 11280, new Class[]{Context.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(5596);
        // An empty or null URL returns false before any mapping, tracing or interception.
        if (StringUtil.emptyOrNull(urlstring)) {
            AppMethodBeat.o(5596);
            return false;
        }
        boolean didOpenURL = false;
        // A non-empty mapping replaces the caller's URL (trimmed) before anything else, so every
        // later check, including the CRN test, sees the mapped URL.
        String mappingUrl = URLMappingUtil.getMappingUrl(urlstring);
        if (!StringUtil.isEmpty(mappingUrl)) {
            urlstring = StringUtil.trim(mappingUrl);
        }
        // The nav bar style is appended before the interception check and before parsing, so both
        // see the final URL that will be opened.
        String url = appendNavBarStyle(urlstring);
        // An intercepted URL counts as handled and returns true without writing the open-url
        // trace.
        if (isInterceptedUrl(url)) {
            AppMethodBeat.o(5596);
            return true;
        }
        Uri uri = Uri.parse(url);
        String lowercaseUrl = url.toLowerCase();
        boolean animation = false;
        // Animation turns on for a fade query or when the caller forces it; the next step can turn
        // it off again.
        if ((uri != null && lowercaseUrl.contains("jumpanimation=fade")) || forceAnimation) {
            animation = true;
        }
        // "disableanimation=yes" overrides both sources, e.g.
        // "...?jumpAnimation=fade&disableAnimation=yes" ends with animation false.
        if (animation) {
            animation = !lowercaseUrl.contains("disableanimation=yes");
        }
        // Only a URL with a non-empty "container" parameter takes this branch, and only when the
        // class map exists; other URLs go on to the CRN, PDF, http and "/" branches below.
        String container = uri != null && url.contains("container") && containerClassMap != null ? CtripURLUtil.getValueMap(uri).get("container") : null;
        if (!StringUtil.isEmpty(container)) {
            String className = containerClassMap.get(container);
            // Returns true as soon as this branch runs; when the map has no class for this
            // container, openBuNewContainer receives an empty name and returns without starting
            // anything.
            openBuNewContainer(context, className, url, title, showLoading, hideNavBarFlag, "");
            AppMethodBeat.o(5596);
            return true;
        } else if (CtripURLUtil.isCRNURL(url)) {
            // CRN URLs are started through the Bus; the URL counts as opened only when the call
            // returns a Boolean true, and a null or non-Boolean answer leaves didOpenURL false.
            Object crnResult = Bus.callData(context, "reactnative/START_CRN_CONTAINER", url, loadingTips);
            if ((context instanceof Activity) && animation) {
                skipActivityAnimation((Activity) context);
            }
            if (crnResult != null && (crnResult instanceof Boolean)) {
                didOpenURL = ((Boolean) crnResult).booleanValue();
            }
        } else if (uri != null && lowercaseUrl.startsWith("http") && !StringUtil.emptyOrNull(uri.getPath()) && uri.getPath().endsWith(".pdf")) {
            if (context != null) {
                // Goes through openWebUrl with empty title and page name, so the caller's title,
                // loading and nav bar flags are not used for PDFs.
                openWebUrl(context, url, "", "", false);
                didOpenURL = true;
            }
        } else if (lowercaseUrl.startsWith("http")) {
            if (context != null) {
                // The computed animation value is passed as startWebActivity's forceAnimation, so
                // a fade query forces the animated path there.
                startWebActivity(context, url, title, "", hideNavBarFlag, showLoading, animation);
                didOpenURL = true;
            }
        } else if (lowercaseUrl.startsWith("/") && context != null) {
            openHybridModule(context, url, title, hideNavBarFlag, showLoading, animation);
            didOpenURL = true;
        }
        // The "o_open_url" trace is logged for every URL that reaches this point, with success 1
        // or 0; the intercepted and container paths return earlier and log nothing.
        HashMap hashMap = new HashMap();
        hashMap.put("url", url);
        hashMap.put("success", Integer.valueOf(didOpenURL ? 1 : 0));
        UBTLogUtil.logDevTrace("o_open_url", hashMap);
        AppMethodBeat.o(5596);
        return didOpenURL;
    }

    private static void skipActivityAnimation(Activity activity) {
    }

    /**
     * Shows an HTML string in H5Container under "HTML_DATA_TO_LOAD" with a fixed "load url" and
     * loading turned off. There is no null or empty check, so context must be non-null, and since
     * FLAG_ACTIVITY_NEW_TASK is not set, the context must be an Activity.
     */
    public static void openHtmlPage(Context context, String title, String html) {
        if (PatchProxy.proxy(new Object[]{context, title, html}, null, changeQuickRedirect, true, 11285, new Class[]{Context.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5650);
        // The Intent targets H5Container through the application context; the caller's context is
        // used only to start it.
        Intent dataToLoadIntent = new Intent(FoundationContextHolder.getApplication(), H5Container.class);
        dataToLoadIntent.putExtra("load url", "http://dev-text2show.unused.me");
        dataToLoadIntent.putExtra("HTML_DATA_TO_LOAD", html);
        dataToLoadIntent.putExtra("show_loading", false);
        if (!StringUtil.emptyOrNull(title)) {
            dataToLoadIntent.putExtra("url title", title);
        }
        context.startActivity(dataToLoadIntent);
        AppMethodBeat.o(5650);
    }

    /**
     * Like openHtmlPage but the content goes under "STRING_DATA_TO_LOAD", and a null context or
     * empty data returns silently without starting anything.
     */
    public static void openStringInNewTask(Context context, String title, String data) {
        if (PatchProxy.proxy(new Object[]{context, title, data}, null, changeQuickRedirect, true, 11284, new Class[]{Context.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5640);
        if (context == null || StringUtil.emptyOrNull(data)) {
            AppMethodBeat.o(5640);
            return;
        }
        Intent miiContainerIntent = new Intent(FoundationContextHolder.getApplication(), H5Container.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context here may not be
        // an activity.
        miiContainerIntent.setFlags(miiContainerIntent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        miiContainerIntent.putExtra("load url", "http://dev-text2show.unused.me");
        miiContainerIntent.putExtra("STRING_DATA_TO_LOAD", data);
        miiContainerIntent.putExtra("show_loading", false);
        if (!StringUtil.emptyOrNull(title)) {
            miiContainerIntent.putExtra("url title", title);
        }
        context.startActivity(miiContainerIntent);
        AppMethodBeat.o(5640);
    }

    /**
     * Consulted by the URL-opening methods right after appendNavBarStyle; a true answer makes the
     * caller stop without launching, and openUrlWithOptions and openHybridRoute then report the
     * URL as handled.
     */
    public static boolean isInterceptedUrl(String url) {
        return false;
    }

    /**
     * Adds "navBarStyle=white" only to URLs containing "webapp/cchat/location", choosing "?" or
     * "&" depending on whether a query already exists: ".../webapp/cchat/location" becomes
     * ".../webapp/cchat/location?navBarStyle=white", and ".../location?a=1" becomes
     * ".../location?a=1&navBarStyle=white". The match uses the trimmed text but the suffix goes
     * onto the untrimmed url; trim on null throws, so every caller in this class checks for empty
     * first.
     */
    public static String appendNavBarStyle(String url) {
        String newURL;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 11283, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(5624);
        String trimmed = url.trim();
        if (trimmed.contains("webapp/cchat/location")) {
            if (url.contains("?")) {
                newURL = url + "&navBarStyle=white";
            } else {
                newURL = url + "?navBarStyle=white";
            }
            AppMethodBeat.o(5624);
            return newURL;
        }
        AppMethodBeat.o(5624);
        return url;
    }

    /**
     * Finishes the calling Activity after a new screen was launched, only when the URL contains
     * "closecurrentpage=yes" in any case; callers run it after startActivity so the new screen is
     * already on its way before the current one closes.
     */
    public static void closeIfRequested(String url, Context context) {
        if (PatchProxy.proxy(new Object[]{url, context}, null, changeQuickRedirect, true, 11287, new Class[]{String.class, Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5667);
        if (context != null) {
            try {
                // A plain substring test: "closeCurrentPage=YES" matches, and so does any longer
                // key that ends with the same text; a non-Activity context is ignored.
                if ((context instanceof Activity) && !StringUtil.emptyOrNull(url) && url.toLowerCase().contains("closecurrentpage=yes")) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(5667);
    }

    /**
     * Case-insensitive substring test; null or empty URLs give false, so "a?disableAnimation=Yes"
     * gives true.
     */
    public static boolean isAnimationDisabled(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 11286, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(5654);
        boolean ret = !StringUtil.isEmpty(url) && url.toLowerCase().contains("disableanimation=yes");
        AppMethodBeat.o(5654);
        return ret;
    }

    /**
     * Reads the "AboutHy3Switch" boolean from the "MyCtripSwitch" mobile config, defaulting to
     * true when there is no config, its content is empty, or reading fails.
     */
    public static boolean isAboutHy3Enabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11289, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(5687);
        boolean didEnable = true;
        CtripMobileConfigManager.CtripMobileConfigModel currentMobileConfigModel = CtripMobileConfigManager.getMobileConfigModelByCategory("MyCtripSwitch");
        if (currentMobileConfigModel != null && !StringUtil.emptyOrNull(currentMobileConfigModel.configContent)) {
            try {
                JSONObject json = currentMobileConfigModel.configJSON();
                // A missing key or a value that is not a boolean makes getBoolean throw; the catch
                // logs it and didEnable keeps its default of true.
                didEnable = json.getBoolean("AboutHy3Switch");
            } catch (Exception exception) {
                LogUtil.e("error in json", exception);
            }
        }
        AppMethodBeat.o(5687);
        return didEnable;
    }

    /**
     * Starts the activity named by className inside the caller's package, passing the same URL,
     * title, loading, nav bar and tips extras as the H5 paths. An empty class name or null context
     * returns silently, and any exception from starting, such as an unknown class, is logged at
     * debug level and swallowed.
     */
    private static void openBuNewContainer(Context context, String className, String url, String title, boolean showLoadingFlag, boolean hideNavBarFlag, String loadingTips) {
        if (PatchProxy.proxy(new Object[]{context, className, url, title, new Byte(showLoadingFlag ? (byte) 1 : (byte) 0), new Byte(hideNavBarFlag ? (byte) 1 : (byte) 0), loadingTips}, null, changeQuickRedirect, true, 11288, new Class[]{Context.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5681);
        if (StringUtil.isEmpty(className) || context == null) {
            AppMethodBeat.o(5681);
            return;
        }
        // No component is given here; setClassName below pairs className with the context's
        // package name.
        Intent buDataToLoadIntent = new Intent();
        buDataToLoadIntent.putExtra("load url", url);
        buDataToLoadIntent.putExtra("url title", title);
        buDataToLoadIntent.putExtra("show_loading", showLoadingFlag);
        buDataToLoadIntent.putExtra("hide nav bar flag", hideNavBarFlag);
        buDataToLoadIntent.putExtra("LOADING_TIPS", loadingTips);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
        buDataToLoadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        buDataToLoadIntent.setClassName(context, className);
        try {
            context.startActivity(buDataToLoadIntent);
            // overridePendingTransition must follow startActivity directly to replace the
            // transition, which is why it comes right after the launch.
            if (isAnimationDisabled(url) && (context instanceof Activity)) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
            // Inside the try, so the calling page is closed only if the launch did not throw.
            closeIfRequested(url, context);
        } catch (Exception e) {
            LogUtil.d("CtripH5Manager", "goToBuNewContainer error:" + e.getMessage());
        }
        AppMethodBeat.o(5681);
    }

    /**
     * Opens the URL in WebActivity with no title or page name, always showing the loading view.
     */
    public static void openUrl(Context context, String urlstring) {
        if (PatchProxy.proxy(new Object[]{context, urlstring}, null, changeQuickRedirect, true, 11271, new Class[]{Context.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5507);
        openWebUrl(context, urlstring, "", "", false);
        AppMethodBeat.o(5507);
    }

    /**
     * Delegates to startWebActivity with loading shown and forceAnimation false.
     */
    public static void openWebUrl(Context context, String urlstring, String title, String pageName, boolean animation) {
        if (PatchProxy.proxy(new Object[]{context, urlstring, title, pageName, new Byte(animation ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11263, new Class[]{Context.class, String.class, String.class, String.class, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(5419);
        startWebActivity(context, urlstring, title, pageName, animation, true, false);
        AppMethodBeat.o(5419);
    }

    /**
     * Like openWebUrl but lets the caller choose both flags; animation can still be suppressed by
     * "disableanimation=yes" in the URL.
     */
    public static void openWebUrlWithFlags(Context context, String urlstring, String title, String pageName, boolean hideNavBarFlag, boolean showLoadingFlag) {
        if (PatchProxy.proxy(new Object[]{context, urlstring, title, pageName, new Byte(hideNavBarFlag ? (byte) 1 : (byte) 0), new Byte(showLoadingFlag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11264, new Class[]{Context.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(5427);
        startWebActivity(context, urlstring, title, pageName, hideNavBarFlag, showLoadingFlag, false);
        AppMethodBeat.o(5427);
    }

    /**
     * Opens a URL in WebActivity without the URL mapping lookup that openPageFull does. A null
     * context or empty URL returns silently; the title falls back to the URL's "title" query
     * value.
     */
    public static void startWebActivity(Context context, String urlstring, String title, String pageName, boolean hideNavBarFlag, boolean showLoadingFlag, boolean forceAnimation) {
        if (PatchProxy.proxy(new Object[]{context, urlstring, title, pageName, new Byte(hideNavBarFlag ? (byte) 1 : (byte) 0), new Byte(showLoadingFlag ? (byte) 1 : (byte) 0), new Byte(forceAnimation ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11265, new Class[]{Context.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(5454);
        if (context == null || StringUtil.emptyOrNull(urlstring)) {
            AppMethodBeat.o(5454);
            return;
        }
        String url = appendNavBarStyle(urlstring);
        if (isInterceptedUrl(url)) {
            AppMethodBeat.o(5454);
            return;
        }
        // No FLAG_ACTIVITY_NEW_TASK is set here, unlike the H5Container paths.
        Intent dataToLoadIntent = new Intent(FoundationContextHolder.getApplication(), WebActivity.class);
        dataToLoadIntent.putExtra("load url", url);
        dataToLoadIntent.putExtra("page name", pageName);
        dataToLoadIntent.putExtra("show_loading", showLoadingFlag);
        dataToLoadIntent.putExtra("hide nav bar flag", hideNavBarFlag);
        Uri uri = Uri.parse(url);
        HashMap<String, String> valueMap = CtripURLUtil.getValueMap(uri);
        if (StringUtil.emptyOrNull(title)) {
            title = valueMap.get("title");
        }
        if (!StringUtil.emptyOrNull(title)) {
            dataToLoadIntent.putExtra("url title", title);
        }
        // The value is only logged and is not put on the Intent.
        String disableSOTPOverHttp = valueMap.get("disable_sotp_over_http");
        if (!StringUtil.emptyOrNull(disableSOTPOverHttp)) {
            LogUtil.d("disable_sotp_over_http", "disable_sotp_over_http=" + disableSOTPOverHttp);
        }
        // forceAnimation is checked before "disableanimation=yes", so forcing wins in this method;
        // openPageFull checks them in the opposite order.
        if (forceAnimation && (context instanceof Activity)) {
            context.startActivity(dataToLoadIntent);
            skipActivityAnimation((Activity) context);
        } else if (isAnimationDisabled(url) && (context instanceof Activity)) {
            // A CtripBaseActivity caller is told to ignore its default animation before the
            // launch, then overridePendingTransition(0, 0) removes the transition after it.
            if (context instanceof CtripBaseActivity) {
                ((CtripBaseActivity) context).ignoreDefaultAnim(true);
            }
            context.startActivity(dataToLoadIntent);
            ((Activity) context).overridePendingTransition(0, 0);
        } else {
            context.startActivity(dataToLoadIntent);
        }
        AppMethodBeat.o(5454);
    }

    /**
     * Opens a URL in H5Container in a new task with the nav bar shown and without the mapping
     * lookup; the title falls back to the URL's "title" query value, and the animation and close
     * flags are applied after launch.
     */
    public static void startH5Container(Context context, String urlstring, String title) {
        if (PatchProxy.proxy(new Object[]{context, urlstring, title}, null, changeQuickRedirect, true, 11270, new Class[]{Context.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5501);
        if (context == null || StringUtil.emptyOrNull(urlstring)) {
            AppMethodBeat.o(5501);
            return;
        }
        String url = appendNavBarStyle(urlstring);
        if (isInterceptedUrl(url)) {
            AppMethodBeat.o(5501);
            return;
        }
        Intent goIntent = new Intent(FoundationContextHolder.getApplication(), H5Container.class);
        goIntent.setFlags(goIntent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        goIntent.putExtra("load url", url);
        goIntent.putExtra("hide nav bar flag", false);
        Uri uri = Uri.parse(url);
        HashMap<String, String> valueMap = CtripURLUtil.getValueMap(uri);
        if (StringUtil.emptyOrNull(title)) {
            title = valueMap.get("title");
        }
        if (!StringUtil.emptyOrNull(title)) {
            goIntent.putExtra("url title", title);
        }
        context.startActivity(goIntent);
        if (isAnimationDisabled(url) && (context instanceof Activity)) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
        closeIfRequested(url, context);
        AppMethodBeat.o(5501);
    }

    /**
     * Same as openH5UrlWithTitle with a null page name.
     */
    public static void openH5Url(Context context, String urlstring, String title) {
        if (PatchProxy.proxy(new Object[]{context, urlstring, title}, null, changeQuickRedirect, true, 11273, new Class[]{Context.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5532);
        openH5UrlWithTitle(context, urlstring, title, null);
        AppMethodBeat.o(5532);
    }

    /**
     * Looks up a mapped URL first; a mapped CRN URL goes to the Bus and returns without using
     * title or page name. An empty URL does nothing, and title and pageName are put as given,
     * including null, with no query fallback.
     */
    public static void openH5UrlWithTitle(Context context, String urlstring, String title, String pageName) {
        if (PatchProxy.proxy(new Object[]{context, urlstring, title, pageName}, null, changeQuickRedirect, true, 11272, new Class[]{Context.class, String.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5526);
        if (!StringUtil.emptyOrNull(urlstring)) {
            String mappingUrl = URLMappingUtil.getMappingUrl(urlstring);
            if (!StringUtil.isEmpty(mappingUrl)) {
                if (CtripURLUtil.isCRNURL(mappingUrl)) {
                    Bus.callData(context, "reactnative/START_CRN_CONTAINER", mappingUrl);
                    AppMethodBeat.o(5526);
                    return;
                }
                urlstring = mappingUrl;
            }
            String url = appendNavBarStyle(urlstring);
            if (isInterceptedUrl(url)) {
                AppMethodBeat.o(5526);
                return;
            }
            Intent urlToLoadIntent = new Intent(FoundationContextHolder.getApplication(), H5Container.class);
            urlToLoadIntent.setFlags(urlToLoadIntent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
            urlToLoadIntent.putExtra("load url", url);
            urlToLoadIntent.putExtra("url title", title);
            urlToLoadIntent.putExtra("page name", pageName);
            context.startActivity(urlToLoadIntent);
            if (isAnimationDisabled(url) && (context instanceof Activity)) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
            closeIfRequested(url, context);
        }
        AppMethodBeat.o(5526);
    }

    /**
     * Same as openPageWithFlags with the loading view shown.
     */
    public static void openPage(Context context, String urlstring, String title, String pageName, boolean hideNavBarFlag) {
        if (PatchProxy.proxy(new Object[]{context, urlstring, title, pageName, new Byte(hideNavBarFlag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11266, new Class[]{Context.class, String.class, String.class, String.class, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(5464);
        openPageWithFlags(context, urlstring, title, pageName, hideNavBarFlag, true);
        AppMethodBeat.o(5464);
    }

    /**
     * Same as openPageWithContainer with empty loading tips.
     */
    public static void openPageWithFlags(Context context, String urlstring, String title, String pageName, boolean hideNavBarFlag, boolean showLoadingFlag) {
        if (PatchProxy.proxy(new Object[]{context, urlstring, title, pageName, new Byte(hideNavBarFlag ? (byte) 1 : (byte) 0), new Byte(showLoadingFlag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11267, new Class[]{Context.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(5470);
        openPageWithContainer(context, urlstring, title, pageName, hideNavBarFlag, showLoadingFlag, "");
        AppMethodBeat.o(5470);
    }

    /**
     * Same as openPageFull with forceAnimation false.
     */
    public static void openPageWithContainer(Context context, String urlstring, String title, String pageName, boolean hideNavBarFlag, boolean showLoadingFlag, String loadingTips) {
        if (PatchProxy.proxy(new Object[]{context, urlstring, title, pageName, new Byte(hideNavBarFlag ? (byte) 1 : (byte) 0), new Byte(showLoadingFlag ? (byte) 1 : (byte) 0), loadingTips}, null, changeQuickRedirect, true, 11268, new Class[]{Context.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5475);
        openPageFull(context, urlstring, title, pageName, hideNavBarFlag, showLoadingFlag, false, loadingTips);
        AppMethodBeat.o(5475);
    }

    /**
     * Main H5Container path: map, append nav bar style, check interception, pick a container
     * activity if the URL names one, otherwise launch H5Container in a new task. A null context or
     * empty URL returns silently.
     */
    public static void openPageFull(Context context, String urlstring, String title, String pageName, boolean hideNavBarFlag, boolean showLoadingFlag, boolean forceAnimation, String loadingTips) {
        Object[] objArr = {context, urlstring, title, pageName, new Byte(hideNavBarFlag ? (byte) 1 : (byte) 0), new Byte(showLoadingFlag ? (byte) 1 : (byte) 0), new Byte(forceAnimation ? (byte) 1 : (byte) 0), loadingTips};
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 11269, new Class[]{Context.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5489);
        if (context == null || StringUtil.emptyOrNull(urlstring)) {
            AppMethodBeat.o(5489);
            return;
        }
        // A mapped CRN URL is handed to the Bus and the method stops; any other non-empty mapping
        // replaces the URL for every later step.
        String mappingUrl = URLMappingUtil.getMappingUrl(urlstring);
        if (!StringUtil.isEmpty(mappingUrl)) {
            if (CtripURLUtil.isCRNURL(mappingUrl)) {
                Bus.callData(context, "reactnative/START_CRN_CONTAINER", mappingUrl);
                AppMethodBeat.o(5489);
                return;
            }
            urlstring = mappingUrl;
        }
        urlstring = appendNavBarStyle(urlstring);
        if (isInterceptedUrl(urlstring)) {
            AppMethodBeat.o(5489);
            return;
        }
        Intent dataToLoadIntent = new Intent(FoundationContextHolder.getApplication(), H5Container.class);
        dataToLoadIntent.setFlags(dataToLoadIntent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        dataToLoadIntent.putExtra("load url", urlstring);
        dataToLoadIntent.putExtra("show_loading", showLoadingFlag);
        dataToLoadIntent.putExtra("page name", pageName);
        dataToLoadIntent.putExtra("hide nav bar flag", hideNavBarFlag);
        dataToLoadIntent.putExtra("LOADING_TIPS", loadingTips);
        // The query is read after mapping and nav bar styling, so "title" and "container" come
        // from the final URL.
        Uri uri = Uri.parse(urlstring);
        HashMap<String, String> valueMap = CtripURLUtil.getValueMap(uri);
        if (StringUtil.emptyOrNull(title)) {
            title = valueMap.get("title");
        }
        // Unlike openUrlWithOptions, the container is read straight from the parsed query; a null
        // containerClassMap sends the URL to H5Container instead.
        String container = valueMap.get("container");
        if (!StringUtil.isEmpty(container) && containerClassMap != null) {
            String className = containerClassMap.get(container);
            // The query-derived title is passed on here, so a container screen also gets the
            // fallback title.
            openBuNewContainer(context, className, urlstring, title, showLoadingFlag, hideNavBarFlag, loadingTips);
            AppMethodBeat.o(5489);
            return;
        }
        // The title extra is set only when non-empty, so the screen sees no "url title" rather
        // than an empty one.
        if (!StringUtil.emptyOrNull(title)) {
            dataToLoadIntent.putExtra("url title", title);
        }
        context.startActivity(dataToLoadIntent);
        // "disableanimation=yes" is checked first here, so it beats forceAnimation, the reverse of
        // startWebActivity.
        if (isAnimationDisabled(urlstring) && (context instanceof Activity)) {
            ((Activity) context).overridePendingTransition(0, 0);
        } else if (forceAnimation && (context instanceof Activity)) {
            skipActivityAnimation((Activity) context);
        }
        closeIfRequested(urlstring, context);
        AppMethodBeat.o(5489);
    }

    /**
     * Same as openHybridRoute with usingAct false.
     */
    public static boolean openHybridPageDefault(Context context, String tag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, tag}, null, changeQuickRedirect, true, 11261, new Class[]{Context.class, String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(5373);
        boolean openHybridRoute = openHybridRoute(context, tag, false);
        AppMethodBeat.o(5373);
        return openHybridRoute;
    }

    public static boolean openHybridRoute(Context context, String tag, boolean usingAct) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, tag, new Byte(usingAct ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11262, new Class[]{Context.class, String.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(5411);
        if (StringUtil.emptyOrNull(tag) || context == null) {
            AppMethodBeat.o(5411);
            return false;
        }
        boolean hasToLoad = false;
        String url = appendNavBarStyle(tag);
        if (isInterceptedUrl(url)) {
            AppMethodBeat.o(5411);
            return true;
        }
        Uri uri = Uri.parse(url);
        HashMap<String, String> aliasValueMap = CtripURLUtil.getValueMap(uri);
        String path = aliasValueMap.get("path");
        String page = aliasValueMap.get("page");
        if (!StringUtil.emptyOrNull(page) && !StringUtil.emptyOrNull(path)) {
            String title = aliasValueMap.get("title");
            // The module base for the path is joined straight to the page value, with no separator
            // added here.
            String pageUrl = H5URL.getHybridModuleURL(path) + page;
            String queryString = "";
            // Every other query pair is carried over as "&key=value", concatenated without
            // re-encoding; the order follows the map's iteration order, which for a HashMap is
            // unspecified.
            for (Map.Entry<String, String> next : aliasValueMap.entrySet()) {
                String key = next.getKey();
                String value = next.getValue();
                // equalsIgnoreCase drops keys such as "PAGE" or "Path" as well as the lowercase
                // ones.
                if (!key.equalsIgnoreCase("page") && !key.equalsIgnoreCase("path")) {
                    queryString = queryString + "&" + key + "=" + value;
                }
            }
            // Each pair was prefixed with "&", so "&a=1&b=2" becomes "a=1&b=2" before it is joined
            // with "?".
            if (queryString.startsWith("&")) {
                queryString = queryString.substring(1, queryString.length());
            }
            if (!StringUtil.emptyOrNull(queryString)) {
                pageUrl = pageUrl + "?" + queryString;
            }
            // The rebuilt URL goes through the mapping again; a mapped CRN URL starts through the
            // Bus and counts as success.
            String mappingUrl = URLMappingUtil.getMappingUrl(pageUrl);
            if (!StringUtil.isEmpty(mappingUrl)) {
                if (CtripURLUtil.isCRNURL(mappingUrl)) {
                    Bus.callData(context, "reactnative/START_CRN_CONTAINER", mappingUrl);
                    AppMethodBeat.o(5411);
                    return true;
                }
                pageUrl = mappingUrl;
            }
            if (!StringUtil.emptyOrNull(pageUrl)) {
                hasToLoad = true;
            }
            if (hasToLoad) {
                // Only the URL and title are passed; page name, loading, nav bar and tips extras
                // are left unset, so H5Container uses whatever it does when they are missing.
                Intent dataToLoadIntent = new Intent(FoundationContextHolder.getApplication(), H5Container.class);
                dataToLoadIntent.putExtra("load url", pageUrl);
                dataToLoadIntent.setFlags(dataToLoadIntent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!StringUtil.emptyOrNull(title)) {
                    dataToLoadIntent.putExtra("url title", title);
                }
                context.startActivity(dataToLoadIntent);
                // usingAct is checked before "disableanimation=yes", so it takes precedence when
                // both apply.
                if (usingAct && (context instanceof Activity)) {
                    skipActivityAnimation((Activity) context);
                } else if (isAnimationDisabled(pageUrl) && (context instanceof Activity)) {
                    ((Activity) context).overridePendingTransition(0, 0);
                }
                closeIfRequested(pageUrl, context);
            }
            AppMethodBeat.o(5411);
            return hasToLoad;
        }
        AppMethodBeat.o(5411);
        return false;
    }

    /**
     * Same as openTitledPageWithFlags with the nav bar shown.
     */
    public static void openTitledPage(Context context, String urlstring, String title) {
        if (PatchProxy.proxy(new Object[]{context, urlstring, title}, null, changeQuickRedirect, true, 11274, new Class[]{Context.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5541);
        openTitledPageWithFlags(context, urlstring, title, false);
        AppMethodBeat.o(5541);
    }

    /**
     * Same as openModulePage with the loading view shown.
     */
    public static void openTitledPageWithFlags(Context context, String urlstring, String title, boolean hideNavBarFlag) {
        if (PatchProxy.proxy(new Object[]{context, urlstring, title, new Byte(hideNavBarFlag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11275, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(5547);
        openModulePage(context, urlstring, title, hideNavBarFlag, true);
        AppMethodBeat.o(5547);
    }

    /**
     * Same as openHybridModule with forceAnimation false.
     */
    public static void openModulePage(Context context, String urlstring, String title, boolean hideNavBarFlag, boolean showLoadingFlag) {
        if (PatchProxy.proxy(new Object[]{context, urlstring, title, new Byte(hideNavBarFlag ? (byte) 1 : (byte) 0), new Byte(showLoadingFlag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11276, new Class[]{Context.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(5550);
        openHybridModule(context, urlstring, title, hideNavBarFlag, showLoadingFlag, false);
        AppMethodBeat.o(5550);
    }

    /**
     * Prefixes a module-relative path with the default module URL and opens it through
     * openPageFull with empty page name and tips. Example: "/flight/index.html" becomes
     * H5URL.getHybridModuleURL(null) + "/flight/index.html", which is then mapped, styled and
     * checked for a container like any other page.
     */
    public static void openHybridModule(Context context, String urlstring, String title, boolean hideNavBarFlag, boolean showLoadingFlag, boolean forceAnimation) {
        if (PatchProxy.proxy(new Object[]{context, urlstring, title, new Byte(hideNavBarFlag ? (byte) 1 : (byte) 0), new Byte(showLoadingFlag ? (byte) 1 : (byte) 0), new Byte(forceAnimation ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11277, new Class[]{Context.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(5558);
        if (context == null || StringUtil.emptyOrNull(urlstring)) {
            AppMethodBeat.o(5558);
            return;
        }
        openPageFull(context, H5URL.getHybridModuleURL(null) + urlstring, title, "", hideNavBarFlag, showLoadingFlag, forceAnimation, "");
        AppMethodBeat.o(5558);
    }

    /**
     * Same as sendWebViewUpdateWithInfo with no user info.
     */
    public static void sendWebViewUpdate(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 11260, new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5368);
        sendWebViewUpdateWithInfo(activity, null);
        AppMethodBeat.o(5368);
    }

    /**
     * Sends an implicit "update web view" broadcast through the activity so any receiver
     * registered for that action can refresh; userInfo, when given, travels as its JSON string
     * under "userInfo". A null activity sends nothing.
     */
    public static void sendWebViewUpdateWithInfo(Activity activity, JSONObject userInfo) {
        if (PatchProxy.proxy(new Object[]{activity, userInfo}, null, changeQuickRedirect, true, 11259, new Class[]{Activity.class, JSONObject.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5362);
        if (activity == null) {
            AppMethodBeat.o(5362);
            return;
        }
        Intent update = new Intent();
        update.setAction("update web view");
        if (userInfo != null) {
            update.putExtra("userInfo", userInfo.toString());
        }
        activity.sendBroadcast(update);
        AppMethodBeat.o(5362);
    }

    /**
     * Opens through openUrlInternal with loading shown and animation false, returning whether a
     * screen was opened.
     */
    public static boolean openUrlDefault(Context context, String urlstring, String title) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, urlstring, title}, null, changeQuickRedirect, true, 11281, new Class[]{Context.class, String.class, String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(5604);
        boolean openUrlInternal = openUrlInternal(context, urlstring, title, true, false);
        AppMethodBeat.o(5604);
        return openUrlInternal;
    }

    /**
     * Like openUrlDefault but passes the caller's animation flag on to openUrlInternal.
     */
    public static boolean openUrlWithAnimation(Context context, String urlstring, String title, boolean animation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, urlstring, title, new Byte(animation ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11282, new Class[]{Context.class, String.class, String.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(5614);
        boolean openUrlInternal = openUrlInternal(context, urlstring, title, true, animation);
        AppMethodBeat.o(5614);
        return openUrlInternal;
    }

    /**
     * Hands its arguments to openUrlWithFlags with null loading tips, so the result is that of
     * openUrlWithOptions.
     */
    public static boolean openUrlInternal(Context context, String urlstring, String title, boolean showLoading, boolean animation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, urlstring, title, new Byte(showLoading ? (byte) 1 : (byte) 0), new Byte(animation ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11278, new Class[]{Context.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(5562);
        boolean openUrlWithFlags = openUrlWithFlags(context, urlstring, title, showLoading, animation, null);
        AppMethodBeat.o(5562);
        return openUrlWithFlags;
    }
}
