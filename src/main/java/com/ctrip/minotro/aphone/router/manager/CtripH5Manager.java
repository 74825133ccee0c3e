/*
 * Routes a URL to the right page: a React Native container reached through the Bus, one of two H5
 * web containers chosen by H5V2UrlUtil, a custom activity named in containerMap, or a local hybrid
 * page. The main openHybridUrl is the dispatcher. It drops repeats, applies URL mapping and
 * urlHandler, then hands off to goToH5AdvContainer, goToLocalHybridPage (which goes through
 * goToH5Container) or goToBuNewContainer, and traces the outcome. Every path builds an Intent with
 * URL, title, loading and nav-bar extras and starts it with FLAG_ACTIVITY_NEW_TASK. Query flags
 * such as disableanimation=yes and closecurrentpage=yes then adjust the transition and may finish
 * the calling Activity. lastURL and lastURLOpenTime are static state shared by all calls and used
 * only for the repeat check.
 */
package com.ctrip.minotro.aphone.router.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.common.utils.EBKURLUtilKt;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.Bus;
import ctrip.android.view.h5.url.H5URL;
import ctrip.android.view.h5.util.URLMappingUtil;
import ctrip.android.view.h5v2.basepage.CacheManager;
import ctrip.android.view.h5v2.util.H5V2UrlUtil;
import ctrip.android.view.h5v2.view.H5Container;
import ctrip.business.malfunctioncenter.CTMalfunctionCenter;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CtripH5Manager
{
    /**
     * Maps the value of a URL's "container" query parameter to the fully qualified name of an
     * activity class; a container counts as custom only when its entry here holds a non-empty
     * name.
     */
    private static HashMap<String, String> containerMap = null;

    static
    {
        containerMap = new HashMap<String, String>();
    }

    /**
     * Together with lastURLOpenTime, holds the last URL accepted by the main openHybridUrl and
     * when it was accepted, so a repeat within LAST_URL_INVALID_TIME can be dropped; -1 means
     * nothing has been opened yet.
     */
    private static String lastURL;
    private static long lastURLOpenTime = -1;
    /**
     * Repeat window in milliseconds: 1 * 1000 * 1 = 1000, so the same URL opened again 600 ms
     * later is swallowed, while 1200 ms later it opens normally.
     */
    private static final long LAST_URL_INVALID_TIME = 1 * 1000 * 1;

    /**
     * Case-insensitive substring test, so "...?DisableAnimation=YES" matches; a null or empty URL
     * returns false. Callers use it to zero the open transition and to pass the same choice on to
     * closeCurrentPage.
     */
    public static boolean disableAnimation(String url)
    {
        if (StringUtil.isEmpty(url)) return false;
        if (url.toLowerCase().contains("disableanimation=yes")) return true;
        return false;
    }

    /**
     * Finishes the calling Activity only when the URL contains closecurrentpage=yes in any case
     * and the Activity is not already finishing; a non-Activity context or an empty URL does
     * nothing. needAnim here means suppress: when true the finish transition is set to none.
     * Exceptions are printed and swallowed, so a failed close never undoes the open that preceded
     * it.
     */
    public static void closeCurrentPage(String url, Context context, boolean needAnim)
    {
        try
        {
            //支持对 non-Activity context 的兼容性
            if (context != null && context instanceof Activity)
            {
                if (StringUtil.emptyOrNull(url)) return;
                url = url.toLowerCase();
                if (url.contains("closecurrentpage=yes"))
                {
                    if (((Activity) context).isFinishing()) return;
                    ((Activity) context).finish();
                    if (needAnim)
                    {
                        ((Activity) context).overridePendingTransition(0, 0);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Each deprecated openHybridUrl overload fills defaults and forwards to the next, ending in
     * the twelve-argument version; this one shows loading and keeps the nav bar.
     */
    @Deprecated
    public static boolean openHybridUrl(Context context, String url, String title)
    {
        return openHybridUrl(context, url, title, true, false);
    }

    @Deprecated
    public static boolean openHybridUrl(Context context, String url, String title, boolean hideNavBar)
    {
        return openHybridUrl(context, url, title, true, hideNavBar);
    }

    @Deprecated
    public static boolean openHybridUrl(Context context, String url, String title, boolean showLoading, boolean hideNavBar)
    {
        return openHybridUrl(context, url, title, showLoading, hideNavBar, null);
    }

    /*
    *
    *
    * 后续遇到一有新参数就增加方法，要减少此处重载
    *
    *
    * */
    public static void goToH5Container(Context context, String url, String title, String pageName, boolean hideTitleBar, boolean showLoading, boolean needAnim, String loadingTips) {
        // Nothing opens for a null context or empty URL. The URL is first mapped through
        // URLMappingUtil, and only a mapped URL is checked for CRN, in which case it goes to the
        // React Native container through the Bus and no H5 page opens. An empty mapping falls back
        // to the original URL.
        if (context == null || StringUtil.emptyOrNull(url)) {
            return;
        }
        String mappingUrl = URLMappingUtil.getMappingUrl(url);
        if(!StringUtil.isEmpty(mappingUrl)){
            if (CtripURLUtil.isCRNURL(mappingUrl)) {
                Bus.callData(context, "reactnative/START_CRN_CONTAINER", EBKURLUtilKt.resolveCRNUrl(mappingUrl));
                return;
            }
        }else {
            mappingUrl = url;
        }
        // urlHandler runs before urlFilter so the filter sees the final URL; a true filter result
        // drops the open.
        String handledUrl = urlHandler(mappingUrl);
        if (urlFilter(handledUrl)) {
            return;
        }

        Intent intent;
        //根据配置选择新旧 H5 容器
        if (H5V2UrlUtil.isOpenNew(handledUrl)) {
            // The new container's base page is preloaded before launch and its loading flag is
            // forced off, so showLoading only reaches the old container.
            preLoadH5(handledUrl);
            intent = new Intent(EbkApplicationImpl.getInstance(), H5Container.class);
            showLoading = false;
        } else {
            intent = new Intent(EbkApplicationImpl.getInstance(), ctrip.android.view.h5.view.H5Container.class);
        }
        // FLAG_ACTIVITY_NEW_TASK lets the Intent start from a non-Activity context, and the Intent
        // itself is built on the application instance.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("load url", handledUrl);
        intent.putExtra("show_loading", showLoading);
        intent.putExtra("page name", pageName);
        intent.putExtra("hide nav bar flag", hideTitleBar);
        intent.putExtra("LOADING_TIPS", loadingTips);

        // An explicit title wins; otherwise the URL's "title" query value is used, and no title
        // extra is set if both are empty.
        HashMap<String, String> valueMap = CtripURLUtil.getValueMap(Uri.parse(handledUrl));
        String configTitle = "";
        if (StringUtil.emptyOrNull(title)) {
            configTitle = valueMap.get("title");
        } else {
            configTitle = title;
        }
        String container = valueMap.get("container");

        //特殊容器检查（i.e 航空）
        if (handleCustomerContainer(container)) {
            // A mapped custom container replaces the Intent built above: goToBuNewContainer starts
            // the named class with the same URL and flags but no page name, and needAnim has no
            // effect on this path.
            goToBuNewContainer(context, containerMap.get(container), handledUrl, configTitle, showLoading, hideTitleBar, loadingTips,"");
            return;
        }

        if (!StringUtil.emptyOrNull(configTitle)) {
            intent.putExtra("url title", configTitle);
        }
        // After the start, disableanimation=yes takes priority and removes the transition;
        // otherwise needAnim on an Activity plays the fade. The same flag then tells
        // closeCurrentPage to finish the caller without a transition.
        context.startActivity(intent);
        //若disableAnimation已经存在,则进入present模式
        if (disableAnimation(handledUrl) && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        } else if (needAnim && context instanceof Activity) {
            showAnimFromActivity((Activity) context);
        }
        closeCurrentPage(handledUrl, context, disableAnimation(handledUrl));
    }

    /**
     * Picks the loading flag by container type, false for the new container and true for the old
     * one, and never requests the open animation. The eight-argument version repeats the isOpenNew
     * check on the handled URL.
     */
    public static void goToH5AdvContainer(Context context, String url, String title, String pageName, boolean hideTitleBar, Map<String, String> params) {
        /**
         * 增加当URL配置在H5列表中时判断走原H5
         * */
        if (H5V2UrlUtil.isOpenNew(url))
            goToH5AdvContainer(context, url, title, pageName, hideTitleBar, false, false, params);
        else
            goToH5AdvContainer(context, url, title, pageName, hideTitleBar, true, false, params);
    }

    /**
     * 拦截指定URL，返回true时不再打开页面
     *
     * @param url
     * @return
     */
    public static boolean urlFilter(String url) {
        // Callers stop before building any Intent when this returns true, and the main
        // openHybridUrl reports such a stop as a successful open.
        return false;
    }

    /**
     * Unlike goToH5Container, no URL mapping or CRN check happens here; the main openHybridUrl
     * maps the URL before calling. isPush is what reaches the "show_loading" extra, and the new
     * container forces it to false.
     */
    public static void goToH5AdvContainer(Context context, String url, String title, String pageName, boolean hideTitleBar, boolean isPush, boolean needAnim, Map<String, String> params) {
        if (context == null || StringUtil.emptyOrNull(url)) {
            return;
        }
        String handledUrl = urlHandler(url);
        if (urlFilter(handledUrl)) {
            return;
        }

        Intent intent;
        //根据配置选择新旧 H5 容器
        if (H5V2UrlUtil.isOpenNew(handledUrl)) {
            preLoadH5(handledUrl);
            intent = new Intent(EbkApplicationImpl.getInstance(), H5Container.class);
            isPush = false;
        } else {
            intent = new Intent(EbkApplicationImpl.getInstance(), ctrip.android.view.h5.view.H5Container.class);
        }
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("load url", handledUrl);
        intent.putExtra("page name", pageName);
        intent.putExtra("show_loading", isPush);
        intent.putExtra("hide nav bar flag", hideTitleBar);
        // Extra parameters travel as one Bundle under "ext_params_bundle", added only when the map
        // has entries.
        if (params != null && !params.isEmpty()) {
            //将参数转成Bunlde传递到Extra
            Bundle bundle = formatMapToBundle(params);
            intent.putExtra("ext_params_bundle", bundle);
        }

        HashMap<String, String> valueMap = CtripURLUtil.getValueMap(Uri.parse(handledUrl));
        String configTitle = "";
        if (StringUtil.emptyOrNull(title)) {
            configTitle = valueMap.get("title");
        } else {
            configTitle = title;
        }

        if (!StringUtil.emptyOrNull(configTitle)) {
            intent.putExtra("url title", configTitle);
        }

        // A non-empty disable_sotp_over_http query value is written as-is to CTKVStorage, so it
        // persists beyond this page.
        String disableSotpOverHttp = valueMap.get("disable_sotp_over_http");//当参数有值时保存在sp中
        if (!StringUtil.emptyOrNull(disableSotpOverHttp)) {
            LogUtil.d("disable_sotp_over_http", "disable_sotp_over_http=" + disableSotpOverHttp);
            CTKVStorage.getInstance().setString("BaseNetworkHttpOverTcpStorageSP", "disable_sotp_over_http", disableSotpOverHttp);
        }

        String disableSslPinning = valueMap.get("disable_ssl_pinning");//当参数有值时保存在sp中
        if (!StringUtil.emptyOrNull(disableSslPinning) && !Boolean.parseBoolean(disableSslPinning)) {
            LogUtil.d("disable_ssl_pinning", "disable_ssl_pinning=" + disableSslPinning);
            CTKVStorage.getInstance().setBoolean("SSLPinKVConfig", "disable_ssl_pinning", Boolean.parseBoolean(disableSslPinning));
        }

        // Order differs from goToH5Container: needAnim is checked first, so a fade request
        // overrides disableanimation=yes here. A CtripBaseActivity is told through
        // ignoreDefaultAnim(true) before the start that it should not apply its default
        // transition.
        if (needAnim && context instanceof Activity) {
            context.startActivity(intent);
            showAnimFromActivity((Activity) context);
        } else if (disableAnimation(handledUrl) && context instanceof Activity) {
            /**
             * 增加判断如果是CrtipActivity,需要告诉CtripActivity自己处理切换页面的过程
             *
             * TODO 但我们认为禁止动画的方式，不是一个理想的概念，可以后续去掉为好
             */
            if (context instanceof CtripBaseActivity) {
                ((CtripBaseActivity) context).ignoreDefaultAnim(true);
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        } else {
            context.startActivity(intent);
        }

        // The caller, if finished, closes without a transition whenever no fade was requested.
        closeCurrentPage(handledUrl, context, !needAnim);
    }

    /**
     * Prefixes the URL with the base from H5URL.getHybridModuleURL(null) by plain concatenation.
     * openHybridUrl therefore passes paths starting with "/", such as "/hotel/index.html". The
     * result opens through goToH5Container with no page name or loading tips.
     */
    public static void goToLocalHybridPage(Context context, String url, String title, boolean hideTitleBar, boolean showLoading, boolean needAnim) {
        if (context == null || StringUtil.emptyOrNull(url)) {
            return;
        }
        String startWithH5URL = H5URL.getHybridModuleURL(null);
        String newURL = startWithH5URL + url;
        goToH5Container(context, newURL, title, "", hideTitleBar, showLoading, needAnim, "");
    }

    /**
     * Fade transition used for every animated open in this class.
     */
    private static void showAnimFromActivity(Activity pActivity) {
        pActivity.overridePendingTransition(R.anim.common_anim_home_alpha_in, R.anim.common_anim_home_alpha_out);
    }

    /**
     * Adds navBarStyle=white to chat location URLs, choosing the separator by whether a query
     * exists: ".../webapp/cchat/location" becomes ".../webapp/cchat/location?navBarStyle=white",
     * while "...location?id=1" gets "&navBarStyle=white". The URL must be non-null; callers in
     * this class check for empty first.
     */
    public static String urlHandler(String url) {
        if (url.trim().contains("webapp/cchat/location")) {
            if (url.contains("?"))
                url = url + "&navBarStyle=white";
            else
                url = url + "?navBarStyle=white";
        }

        return url;
    }

    /**
     * 生成默认启动
     *
     * @param context
     * @param url
     * @param title
     * @param show_loading
     * @param hide_nav_bar
     * @return
     */
    @Deprecated
    public static boolean openHybridUrl(Context context, String url, String title, boolean show_loading, boolean hide_nav_bar, String pageName) {
        // Defaults to no fade animation.
        return openHybridUrl(context, url, title, show_loading, hide_nav_bar, false, pageName);
    }

    @Deprecated
    public static boolean openHybridUrl(Context context, String url, String title, boolean show_loading, boolean hide_nav_bar, boolean isJumpAnimation, String PageName) {
        // Defaults for the rest: URL mapping on, empty loading tips and empty CRN values.
        return openHybridUrl(context, url, title, show_loading, hide_nav_bar, isJumpAnimation, PageName, true, "", "", "");
    }

    /**
     * map转bundle
     *
     * @param params
     * @return
     */
    private static Bundle formatMapToBundle(Map<String, String> params) {
        // Always returns a Bundle, empty for a null or empty map. Every value is copied as a
        // String, and if iteration fails the entries copied so far are kept.
        Bundle bundle = new Bundle();
        if (params == null || params.isEmpty()) {
            return bundle;
        }
        try {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                bundle.putString(key, params.get(key));
            }
        } catch (Exception e) {
            LogUtil.e("", "formatMapToBundle exception", e);
        }
        return bundle;

    }

    @Deprecated
    public static boolean openHybridUrl(Context context, String url, String title, boolean show_loading, boolean hide_nav_bar, boolean isJumpAnimation, String PageName, boolean urlMapEnable, String loadingTips, String crnProps, String crnExtra) {
        // Forwards with no extra parameters.
        return openHybridUrl(context, url, title, show_loading, hide_nav_bar, isJumpAnimation, PageName, urlMapEnable, loadingTips, crnProps, crnExtra, null);
    }

    /**
     * 方法的所有参数必须加默认值,后续扩展时，不再通过重载的方式
     *
     * @param context
     * @param url
     * @param title
     * @param show_loading 是否显示公共loading
     * @param hide_nav_bar 全屏加载
     * @param isJumpAnimation 页面动画
     * @param PageName 页面名称,暂时只有 某团详情页用了  “10320608133“，以后优先使用统一接口，不要重载
     * @param urlMapEnable 是否支持本地模板覆盖
     * @param loadingTips show_loading为true时专用
     * @param crnProps crn 透传参数
     * @param crnExtra crn
     * @return
     */
    @Deprecated
    public static boolean openHybridUrl(Context context, String url, String title, boolean show_loading, boolean hide_nav_bar, boolean isJumpAnimation, String PageName, boolean urlMapEnable, String loadingTips, String crnProps, String crnExtra, Map<String, String> params) {
        // An empty URL returns false before any shared state changes.
        if (StringUtil.emptyOrNull(url)) return false;

        //双击重复加载问题
        if (StringUtil.equalsIgnoreCase(url, lastURL) && Math.abs(System.currentTimeMillis() - lastURLOpenTime) < LAST_URL_INVALID_TIME)
        {
            // A case-insensitive repeat of lastURL inside the window counts as success without
            // opening anything and is traced as o_crn_open_url_repeat. Math.abs keeps the window
            // in force even if the clock steps backward.
            Map<String, Object> map = new HashMap<>();
            map.put("url", url);
            UBTLogUtil.logDevTrace("o_crn_open_url_repeat", map);
            return true;
        }
        // Recorded before dispatch, so a URL that later fails to open still blocks an immediate
        // retry for one second.
        lastURLOpenTime = System.currentTimeMillis();
        lastURL = url;

        // With urlMapEnable the mapped URL replaces the input; an empty mapping falls back to the
        // original, and a non-empty one is trimmed.
        String mappingUrl = url;
        if (urlMapEnable) {
            mappingUrl = URLMappingUtil.getMappingUrl(url);
        }
        if (StringUtil.isEmpty(mappingUrl)) {
            mappingUrl = url;
        } else {
            mappingUrl = StringUtil.trim(mappingUrl);
        }

        mappingUrl = urlHandler(mappingUrl);

        //容器内跳转拦截处理
        if (urlFilter(mappingUrl)) {
            return true;
        }

        // lowerUrl drives the scheme and flag checks so they ignore case, while mappingUrl keeps
        // its case and is what gets opened.
        Uri uri = Uri.parse(mappingUrl);
        String lowerUrl = mappingUrl.toLowerCase();
        boolean result = false;

        // Fade comes from jumpanimation=fade or isJumpAnimation, and disableanimation=yes always
        // cancels it: "?jumpAnimation=fade&disableAnimation=yes" gives no fade.
        boolean isFade = (uri != null && lowerUrl.contains("jumpanimation=fade")) || isJumpAnimation;
        isFade = isFade && !lowerUrl.contains("disableanimation=yes");

        // The substring test on "container" is only a cheap pre-check; the real value comes from
        // the parsed query. A mapped value opens the custom activity and returns true before any
        // scheme check.
        if (uri != null && mappingUrl.contains("container")) {
            HashMap<String, String> map = CtripURLUtil.getValueMap(uri);
            String container = map.get("container");
            if (handleCustomerContainer(container)) {
                goToBuNewContainer(context, containerMap.get(container), mappingUrl, title, show_loading, hide_nav_bar, "","");
                return true;
            }
        }
        if (CtripURLUtil.isCRNURL(mappingUrl)) {
            //启动react native container
            final Object data = Bus.callData(context, "reactnative/START_CRN_CONTAINER",
                    EBKURLUtilKt.resolveCRNUrl(mappingUrl), PageName, crnExtra);
            //reactnative加载进入
            if (context instanceof Activity && isFade)
                showAnimFromActivity((Activity) context);
            // The CRN open succeeds only when the Bus returns Boolean true; null, false or any
            // other type counts as failure.
            if (data != null && data instanceof Boolean)
                result = (boolean) data;
            else
                result = false;

        } else if (uri != null && lowerUrl.startsWith("http") && !StringUtil.emptyOrNull(uri.getPath()) && uri.getPath().endsWith(".pdf")) {
            // PDFs open with no title, page name or fade, and the loading flag comes from the
            // six-argument goToH5AdvContainer. The ".pdf" test on the path is case-sensitive,
            // unlike the scheme test.
            if (context != null) {
                goToH5AdvContainer(context, mappingUrl, "", "", false, params);
                result = true;
            }
        } else if (lowerUrl.startsWith("http")) {
            if (context != null) {
                goToH5AdvContainer(context, mappingUrl, title, loadingTips, hide_nav_bar, show_loading, isFade, params);
                result = true;
            }
        } else if (lowerUrl.startsWith("/")) {
            if (context != null) {
                goToLocalHybridPage(context, mappingUrl, title, hide_nav_bar, show_loading, isFade);
                result = true;
            }
        } else if (uri != null && mappingUrl.startsWith("file://")) {
            //启动h5 activity
            if (H5V2UrlUtil.isOpenNew(mappingUrl)) {
                // file URLs start the new or old H5 container class by name, as
                // H5V2UrlUtil.isOpenNew decides. They count as success even when
                // goToBuNewContainer catches a failed start.
                goToBuNewContainer(context, "ctrip.android.view.h5v2.view.H5Container", mappingUrl, title, show_loading, hide_nav_bar, crnProps,loadingTips);
            } else {
                goToBuNewContainer(context, "ctrip.android.view.h5.view.H5Container", mappingUrl, title, show_loading, hide_nav_bar, crnProps,loadingTips);
            }
            result = true;
        }
        // Every URL that reaches this point, opened or not, is traced as o_open_url with success 1
        // or 0; the early returns above skip it. Failures also go to CTMalfunctionCenter as
        // JumpFail when that is enabled.
        Map<String, Object> map = new HashMap<>();
        map.put("url", mappingUrl);
        map.put("success", result ? 1 : 0);
        UBTLogUtil.logDevTrace("o_open_url", map);

        if (!result && CTMalfunctionCenter.INSTANCE.isEnable()) {
            CTMalfunctionCenter.INSTANCE.collect("o_open_url", 1d, "JumpFail", Collections.emptyMap(), map);
        }

        return result;
    }

    /**
     * 是否是定制化容器，如H5 Activity在航旅不同的module中
     *
     * @param pContainer HOTEL:酒店,TRAFFIC:交通,FLIGHT:机票
     * @return
     */
    private static boolean handleCustomerContainer(String pContainer) {
        // True only for a non-empty key whose entry in containerMap is a non-empty class name.
        if (TextUtils.isEmpty(pContainer) || containerMap == null || TextUtils.isEmpty(containerMap.get(pContainer))) {
            return false;
        }

        return true;
    }

    /**
     * 直接打开特定类
     *
     * @param context
     * @param className
     * @param url
     * @param urlTitle
     * @param showLoading
     * @param hideNaviBar
     */
    private static void goToBuNewContainer(Context context, String className, String url, String urlTitle, boolean showLoading, boolean hideNaviBar,String loadingTips,String pageName) {
        // Starts the activity named by className directly; an empty name or null context does
        // nothing.
        if (StringUtil.isEmpty(className) || context == null) return;
        Intent intent = new Intent();
        intent.putExtra("load url", url);
        // The title extra is always put, even when empty, while the page name is added only when
        // non-empty.
        intent.putExtra("url title", urlTitle);
        intent.putExtra("show_loading", showLoading);
        intent.putExtra("hide nav bar flag", hideNaviBar);
        intent.putExtra("LOADING_TIPS", loadingTips);
        if(!TextUtils.isEmpty(pageName)){
            intent.putExtra("page name", pageName);
        }


        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(context, className);
        // If startActivity throws, for example when className names no known activity, the error
        // is logged and closeCurrentPage is skipped, so the caller stays open.
        try {
            context.startActivity(intent);
            if (disableAnimation(url) && context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
            closeCurrentPage(url, context, disableAnimation(url));
        } catch (Exception e) {
            LogUtil.d("CtripH5Manager", "goToBuNewContainer error:" + e.getMessage());
        }
    }

    /**
     * Adds the from flag to the URL through CtripURLUtil, then asks CacheManager to preload the
     * base page HTML. This runs only for URLs bound for the new container.
     */
    private static void preLoadH5(String url) {
        CacheManager.getInstance().preLoadBasePageHTMLResource(CtripURLUtil.addFromFlagForURL(url));
    }
}
