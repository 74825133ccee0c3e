/*
 * Turns commands sent by the JS core as JSON arrays into native work. Element 0 names the command,
 * and the later elements carry options, a target guid or a callback id. call() is the single entry
 * point. Work that touches WebViews or activities is posted to a main-looper Handler, while
 * queries such as readFileSync, screenInfo, setTimeout, cInfo and the user agent return their
 * string result directly. Navigation starts Hybridv3Container activities and keeps PageStack in
 * step, and results go back to the JS core through actionCallbackInvoke or to a WebView as a
 * pageload or message trigger. State is held in static fields shared by every instance: the loaded
 * flag, the back-navigation values and the tag-to-callback-id map that bridgeCall fills and the
 * lookup and removal methods read.
 */
package ctrip.android.view.hybrid3.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.ActivityStack;
import ctrip.android.basebusiness.utils.Tick;
import ctrip.android.view.h5.view.VideoEnabledWebView;
import ctrip.android.view.hybrid3.Hybridv3JSCoreWrapper;
import ctrip.android.view.hybrid3.Hybridv3Manager;
import ctrip.android.view.hybrid3.bridge.JSCoreHelper;
import ctrip.android.view.hybrid3.bridge.RenderHelper;
import ctrip.android.view.hybrid3.common.JSCore;
import ctrip.android.view.hybrid3.common.PageInfo;
import ctrip.android.view.hybrid3.common.PageStack;
import ctrip.android.view.hybrid3.common.RenderView;
import ctrip.android.view.hybrid3.util.Hybridv3LogUtils;
import ctrip.android.view.hybrid3.view.Hybridv3Container;
import ctrip.android.view.hybrid3.view.Hybridv3LoadingActivity;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.config.AppInfoConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 主要用于JSBridge调用
 */

public class JSCorePlugin {
    /**
     * Passed to every PatchProxy.proxy call below, so the redirect can stand in for any guarded
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag for everything this class logs, except JS core console output, which uses its own
     * tag in the "log" command.
     */
    private static final String tag = "CtripHybrid3-JSCorePlugin";
    /**
     * Bound to the main looper, so the runnables that call() posts run on the UI thread whatever
     * thread call() is invoked on, and only after call() has returned.
     */
    private Handler mHandler;
    /**
     * Keyed by command type, holding the last callback id received for bridgeInAdvance,
     * navigateTo, redirectTo or navigateBack; a later command of the same type overwrites the
     * earlier id.
     */
    private static Map<String,String> callbackMap = new HashMap<>();
    /**
     * Set by loaded() and not reset anywhere in this class.
     */
    private static boolean jscoreIsReady = false;
    /**
     * Counts sendMessage commands; the count only feeds the Tick label.
     */
    private static long times=0;
    /**
     * Taken from the third element of finishBackAction and exposed through getNeedJSBack().
     */
    private static boolean needJSBack = false;
    /**
     * JSON text of the last navigateBack "params" object; a navigateBack without params leaves the
     * previous value in place, and reading it does not clear it.
     */
    private static String navigateBackParams = "";

    /**
     * Keys have the form tag + "_" + guid and values are JS callback ids. The concurrent map lets
     * removeCallbackIDByTagNameGUID remove entries while it iterates.
     */
    private static Map<String, String> callbackTagIDMap = new ConcurrentHashMap<>(); //存储各个webview注册的回调的tagname，主要用于bridgeCall回调处理

    /**
     * Holder idiom: INSTANCE is created on first access to the holder class, through class
     * initialization, so getInstance needs no locking.
     */
    public static class JSCorePluginHolder{
        private static JSCorePlugin INSTANCE = new JSCorePlugin();

        private JSCorePluginHolder(){}
    }

    public static JSCorePlugin getInstance(){
        // When the redirect reports isSupported, its result replaces the method body and nothing
        // below runs; every guarded method in this class follows the same pattern.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29442, new Class[0], JSCorePlugin.class);
        if(proxyResult.isSupported){
            return (JSCorePlugin) proxyResult.result;
        }

        // The constructor is public, so other instances can exist, but they all share the static
        // state above.
        return JSCorePluginHolder.INSTANCE;
    }

    public JSCorePlugin(){
        // Each instance gets its own Handler, but all of them post to the main thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reached from the JS core through the "loaded" command.
     */
    public void loaded(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29443, new Class[0], void.class).isSupported){
            return;
        }

        jscoreIsReady = true;
        Hybridv3LogUtils.log(tag,"jscore is loaded....");
    }

    /**
     * Parses json with fastjson and switches on element 0. For example, ["readFileSync","a.js"]
     * returns NativePlugin.readFileSync("a.js"), while posting commands such as navigateTo return
     * "". Malformed JSON, a missing index or a bad options object throws and is caught below, so
     * the method returns "" and the command has no effect. Exceptions thrown inside posted
     * runnables happen later on the main thread and are not caught here.
     */
    public String call(String json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 29444, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported){
            return (String) proxyResult.result;
        }

        String  result  = "";
        Hybridv3LogUtils.log(tag,"json is:"+json);
        try{
            com.alibaba.fastjson.JSONArray jsonArray = JSON.parseArray(json);
            // A null first element throws here and ends the call through the outer catch.
            String type = jsonArray.get(0).toString();

            switch (type){
                case "bridgeInAdvance":
                    // Fetched before anything else, but used only to report the new guid to the
                    // debug IDE.
                    JSCore activeCore = JSCoreHelper.getInstance().getActiveJSCore();

                    // Element 1 must be JSON object text; otherwise the JSONObject constructor
                    // throws and the outer catch returns "".
                    String opt = jsonArray.get(1).toString();
                    Tick.start("bridgeInAdvance");
                    JSONObject jsonObject = new JSONObject(opt);
                    String url = jsonObject.optString("url");
                    JSONObject reqParamsJson = jsonObject.optJSONObject("params");
                    String startCoreTime = jsonObject.optString("_startCoreTime");
                    // optBoolean yields false when "animation" is absent.
                    Boolean animation = jsonObject.optBoolean("animation");
                    String callbackid = "";
                    // The callback id is optional and only read when a third element exists.
                    if(jsonArray.size() >= 3){
                        callbackid = jsonArray.get(2).toString();
                        callbackMap.put(type,callbackid);
                    }
                    String guid = "";
                    // The guid comes from the render view RenderHelper hands out. If there is
                    // none, guid stays "" and the posted pageLoadInvoke returns early.
                    RenderView renderView = RenderHelper.getInstance().getRenderViewInstance();
                    if(renderView != null){
                        guid = renderView.getmGuid();
                    }

                    // The debug callback is only sent when there is both a callback id and an
                    // active core; otherwise the guid is still used for pageload.
                    if(callbackid != null && callbackid.length() >= 1 && activeCore != null){//debug模式下，回传新生成的guid给debug服务
                        JSONObject resultObj = new JSONObject();
                        resultObj.put("guid",guid);
                        Hybridv3Manager.getInstance().sendToDebugIDE(activeCore, "__bridgeInAdvance__callback", callbackid, null, resultObj);
                    }

                    final String finalWebviewGuid = guid;
                    // Five string entries, later serialized by fastjson. "params" holds the
                    // request params as a JSON string rather than a nested object, so {"a":1}
                    // arrives as "params":"{\"a\":1}"; with no or empty params the value is "".
                    HashMap<String,String> pageloadParams = new HashMap<>(8);
                    pageloadParams.put("guid",guid);
                    pageloadParams.put("url",url);
                    pageloadParams.put("_startCoreTime",startCoreTime);
                    pageloadParams.put("animation", String.valueOf(animation));
                    pageloadParams.put("params",(reqParamsJson != null && reqParamsJson.length() > 0) ? reqParamsJson.toString() : "");

                    // Posted so the pageload trigger reaches the WebView on the UI thread.
                    this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pageLoadInvoke(finalWebviewGuid,JSON.toJSONString(pageloadParams));
                        }
                    });

                    // Closes the span opened by Tick.start above.
                    Tick.end();
                    Hybridv3LogUtils.log(tag,"call bridgeInAdvance over....opt is:"+opt+";url is:"+url+";callbackid is:"+callbackid+";new webview guid is:"+guid);
                    break;
                case "navigateTo":
                    // Failures in this case are logged by its own catch, and the switch then
                    // breaks normally.
                    try{
                        String opt2 = jsonArray.get(1).toString();
                        Tick.start("jscore navigateTo");
                        JSONObject jsonObject1 = new JSONObject(opt2);
                        final String url2 = jsonObject1.optString("url");
                        final String guid2 = jsonObject1.optString("guid");
                        final String pageName = jsonObject1.optString("pageName");
                        final boolean isHideNavBar = jsonObject1.optBoolean("isHideNavBar",false);
                        jsonObject1.optString("headers");
                        final String navBarStyle = jsonObject1.optString("navBarStyle");
                        String callbackid2 = "";
                        if(jsonArray.size() >= 3){
                            callbackid2 = jsonArray.get(2).toString();
                            callbackMap.put(type,callbackid2);
                        }
                        final String finalCallbackid = callbackid2;
                        // Uses the seven-argument overload, so isHideNavBar and navBarStyle reach
                        // the container intent.
                        this.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                startFragmentPage(type,url2,guid2,finalCallbackid,pageName,isHideNavBar,navBarStyle);
                            }
                        });
                        Tick.end();
                        Hybridv3LogUtils.log(tag,"call navigateTo over....opt is:"+opt2+";url is:"+url2+";callbackid is:"+callbackid2);
                    }catch (Exception e){
                        e.printStackTrace();
                        Hybridv3LogUtils.log(tag,e.getMessage());
                    }
                    break;
                case "redirectTo":
                    // Unlike navigateTo, a parse failure here goes to the outer catch.
                    String opt3 = jsonArray.get(1).toString();
                    JSONObject jsonObject2 = new JSONObject(opt3);
                    final  String url3 = jsonObject2.optString("url");
                    final String guid3 = jsonObject2.optString("guid");
                    final String pagename = jsonObject2.optString("pageName");

                    String callbackid3 = "";
                    if(jsonArray.size() >= 3){
                        callbackid3 = jsonArray.get(2).toString();
                        callbackMap.put(type,callbackid3);
                    }
                    final String finalCallbackid1 = callbackid3;
                    this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The five-argument overload fills in isHideNavBar false and
                            // navBarStyle "".
                            startFragmentPage(type,url3,guid3,finalCallbackid1,pagename);
                        }
                    });

                    Hybridv3LogUtils.log(tag,"call redirectTo over...");
                    break;
                case "navigateBack":
                    // With no argument, only the current page is popped (see backToLastPage).
                    if(jsonArray.size() == 1){
                        backToLastPage();
                    }else if(jsonArray.size() >= 2){ //传入了参数
                        //获取参数
                        String opt4 = jsonArray.get(1).toString();
                        JSONObject jsonObject3 = new JSONObject(opt4);
                        String url4 = jsonObject3.optString("url");
                        String pageName = jsonObject3.optString("pageName");

                        // Stored for getNavigateBackParams; an absent object leaves the earlier
                        // value untouched.
                        JSONObject changePropState = jsonObject3.optJSONObject("params");
                        if(changePropState != null){
                            navigateBackParams = changePropState.toString();
                        }

                        String callbackid4 = "";
                        // The callback id is only recorded when the array has exactly three
                        // elements; a fourth element means none is recorded.
                        if(jsonArray.size() == 3){
                            callbackid4 = jsonArray.get(2).toString();
                            callbackMap.put(type,callbackid4);
                        }

                        // The loop pops the entries above the named page, which stays on top. If
                        // the page was checked to exist but the loop runs out first, nothing
                        // navigates.
                        if(PageStack.pageIsExist(pageName)){//如果找得到该页面,页面栈逐个出栈直到该页面，并回退到该页面
                            // Example: with pages A, B, C (C on top) and pageName "A", the loop
                            // pops C, pops B, finds A and calls ActivityStack.goBack with "A".
                            PageInfo pageInfo = PageStack.peekPage();
                            while (pageInfo != null) {
                                String page = pageInfo.getPageName();
                                if(pageName.equals(page)){
                                    ActivityStack.goBack(FoundationContextHolder.getContext(),pageName);
                                    break;
                                }
                                PageStack.popPage();
                                pageInfo = PageStack.peekPage();
                            }
                        }else{//如果找不到这个页面,执行上一页关闭动作
                            // An unknown pageName behaves like navigateBack without arguments.
                            backToLastPage();
                        }
                    }
                    Hybridv3LogUtils.log(tag,"call navigateBack over....");
                    break;
                case "finishBackAction":
                    // Element 1 is only logged.
                    String opt5 = jsonArray.get(1).toString();
                    // Boolean.valueOf yields true only for "true" in any letter case; any other
                    // text gives false. A missing third element throws first, leaving needJSBack
                    // unchanged.
                    boolean isHide = Boolean.valueOf(jsonArray.get(2).toString());
                    needJSBack = isHide;
                    Hybridv3LogUtils.log(tag,"call finishBackAction over....opt is:"+opt5+";isHide is:"+isHide);
                    break;
                case "sendMessage":
                    // The counter is incremented before any parsing, so malformed sendMessage
                    // commands are counted too.
                    times ++;
                    Tick.start("jscore sendMessage to Webview times:"+String.valueOf(times)+";TS:"+System.currentTimeMillis());
                    String opt6 = jsonArray.get(1).toString();
                    JSONObject jsonObject4 = new JSONObject(opt6);
                    // The target WebView is taken from "toGuid", and the whole object, toGuid
                    // included, becomes the argument of CLIB.__trigger('message', ...).
                    final String fromGuid = jsonObject4.optString("toGuid");
                    final String jsStr = "javascript:CLIB.__trigger('message',"+jsonObject4.toString()+")";
                    this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The lookup runs inside the runnable, so a view that is gone by then
                            // is skipped silently.
                            RenderView renderView = RenderHelper.getInstance().getRenderViewFromGuid(fromGuid);
                            if(renderView != null){
                                // Doubling % as %25 keeps a literal % in the payload through the
                                // URL decoding that loadUrl applies to javascript: URLs.
                                renderView.getmWebView().loadUrl(jsStr.replace("%", "%25"));
                            }
                        }
                    });
                    Tick.end();
                    break;
                case "sendMergedMessage":
                    // Same delivery path as sendMessage, without the counter or timing span.
                    String opt7 = jsonArray.get(1).toString();
                    JSONObject jsonObject5 = new JSONObject(opt7);
                    final String fromGuid2 = jsonObject5.optString("toGuid");
                    final String jsStr2 = "javascript:CLIB.__trigger('message',"+jsonObject5.toString()+")";

                    this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            RenderView renderView = RenderHelper.getInstance().getRenderViewFromGuid(fromGuid2);
                            if(renderView != null){
                                renderView.getmWebView().loadUrl(jsStr2.replace("%", "%25"));
                            }
                        }
                    });
                    break;
                case "sendJsonArrayMessage":
                    // The array text is parsed later, on the main thread, by
                    // jsonArrayMessageToWebview.
                    final String opt8 = jsonArray.get(1).toString();
                    this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            jsonArrayMessageToWebview(opt8);
                        }
                    });

                    break;
                case "sendJsonArrayMessageWithGuid":
                    // Element 1 is the target guid and element 2 the raw message text; both are
                    // checked and converted in guidMessageToWebview.
                    final String guid8 = jsonArray.get(1).toString();
                    final String message2 = jsonArray.get(2).toString();
                    this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            guidMessageToWebview(guid8,message2);
                        }
                    });

                    break;
                case "loaded":
                    loaded();
                    break;
                case "log":
                    String msg9 = jsonArray.get(1).toString();
                    // JS core console output goes to its own log tag.
                    Hybridv3LogUtils.log("CtripHybrid3-JSCoreConsole",msg9);
                    break;
                case "fetch":
                    // Element 1 is the URL and element 2 the callback, which must be present;
                    // options are only read from a fourth element.
                    String url11 = jsonArray.get(1).toString();
                    String callback11 = jsonArray.get(2).toString();
                    String options11 = "";
                    if (jsonArray.size() >= 4){
                        options11 = jsonArray.get(3).toString();
                    }
                    NativePlugin.getInstance().ctripHttpFetch(url11,callback11,options11);
                    break;
                case "readFileAsync":
                    String fileName11 = jsonArray.get(1).toString();
                    String filePath11 = "";
                    String callback12 = "";
                    // Both values are only read when four elements exist. With fewer, the callback
                    // handed to NativePlugin stays "".
                    if (jsonArray.size() >= 4){
                        filePath11 = jsonArray.get(2).toString();
                        callback12 = jsonArray.get(3).toString();
                    }
                    NativePlugin.getInstance().ctripHttpReadFile(fileName11,callback12);
                    break;
                case "readFileSync":
                    String fileName12 = jsonArray.get(1).toString();
                    // One of the few commands whose result is returned synchronously to the JS
                    // core.
                    result = NativePlugin.getInstance().readFileSync(fileName12);
                    break;
                case "screenInfo":
                    result = NativePlugin.getInstance().screenInfo();
                    Hybridv3LogUtils.log(tag,"screenInfo result is:"+result);
                    break;
                case "showLoading":
                    NativePlugin.getInstance().showLoading();

                    break;
                case "hideLoading":
                    NativePlugin.getInstance().hideLoading();

                    break;
                case "toast":
                    String msg14 = jsonArray.get(1).toString();
                    String durationString14 = jsonArray.get(2).toString();
                    // The duration falls back to 10 when the text is not an integer: "abc" gives
                    // 10 and "2000" gives 2000. A missing element throws before the fallback
                    // applies.
                    int duration14 = 10;
                    try{
                        duration14 = Integer.parseInt(durationString14);
                    }catch (NumberFormatException e){}

                    NativePlugin.getInstance().toast(msg14,duration14);
                    break;
                case "setTimeout":
                    String callback15 = jsonArray.get(1).toString();
                    String timeString15 = jsonArray.get(2).toString();
                    // Same fallback of 10 as toast; the value returned by NativePlugin is handed
                    // back to the caller of call().
                    int time15 = 10;
                    try{
                        time15 = Integer.parseInt(timeString15);
                    }catch (NumberFormatException e){}
                    result = NativePlugin.getInstance().setTimeout(callback15,time15);
                    break;
                case "clearTimeout":
                    // Element 1 is passed as the identifier of the timer to clear; clearInterval
                    // below works the same way.
                    String timerType16 = jsonArray.get(1).toString();
                    NativePlugin.getInstance().clearTimeout(timerType16);
                    break;
                case "setInterval":
                    String callback17 = jsonArray.get(1).toString();
                    String timeString17 = jsonArray.get(2).toString();
                    int time17 = 10;
                    try{
                        time17 = Integer.parseInt(timeString17);
                    }catch (NumberFormatException e){}
                    result = NativePlugin.getInstance().setInterval(callback17,time17);
                    break;
                case "clearInterval":
                    String timerType18 = jsonArray.get(1).toString();
                    NativePlugin.getInstance().clearInterval(timerType18);
                    break;
                case "bridgeCall":
                    // Element 1 holds the bridge request and element 2, which is required here,
                    // the JS callback id.
                    String opt20 = jsonArray.get(1).toString();
                    JSONObject jsonObject20 = new JSONObject(opt20);
                    String service20 = jsonObject20.optString("service");
                    String action20 = jsonObject20.optString("action");
                    String toGUID20 = jsonObject20.optString("toGUID");
                    String callback_tagname20 = jsonObject20.optString("callback_tagname");
                    JSONArray tagnames = jsonObject20.optJSONArray("allTagnames");
                    String callbackid20 = jsonArray.get(2).toString();

                    // optString returns "" for a missing key, so the length check catches the
                    // absent case. Example: callback id "cb7", toGUID "g1" and no tag gives tag
                    // "cb7" and map key "cb7_g1".
                    if(callback_tagname20 == null || callback_tagname20.length() < 1){//jscore没有传入回调tag，以回调ID作为tag
                        callback_tagname20 = callbackid20;
                        jsonObject20.put("callback_tagname",callback_tagname20);
                    }
                    // The request forwarded below carries isHybridv3BridgeCall:true along with the
                    // possibly filled-in callback_tagname.
                    jsonObject20.put("isHybridv3BridgeCall",true);
                    //整理JSCore传入的回调tag跟回调ID对应
                    callbackTagIDMap.put(callback_tagname20+"_"+toGUID20,callbackid20);
                    //整理业务方传入需要关联的回调tag，这些tag对应同一个回调ID
                    if(tagnames != null && tagnames.length() > 0){
                        // Each extra tag is keyed with the same guid and points to the same
                        // callback id; a tag already present for that guid is overwritten with the
                        // newer id.
                        for(int i = 0; i < tagnames.length(); i++ ){
                            callbackTagIDMap.put(tagnames.optString(i)+"_"+toGUID20,callbackid20);
                        }
                    }

                    // Forwards the rewritten request JSON, not the original text from element 1.
                    JSCoreBridgePlugin.getInstance().hybridBridge(service20,action20,toGUID20,jsonObject20.toString());
                    break;
                case "cInfo":
                    result = NativePlugin.getInstance().getcInfo();
                    break;
                case "customUserAgent":
                    // Returned synchronously, like cInfo above.
                    result = AppInfoConfig.getAppUserAgent();
                    break;
                case "sendUBT":
                    String opt25 = jsonArray.get(1).toString();
                    // Forwarded as the Business/trackUBTJSLog bridge action with an empty target
                    // guid.
                    JSCoreBridgePlugin.getInstance().hybridBridge("Business", "trackUBTJSLog", "", opt25.toString());
                    break;
                case "setTitle":
                    // Both values are only logged; no title is changed here.
                    final String opt26 = jsonArray.get(1).toString();
                    String guid26 = "";
                    if(jsonArray.size() >= 3){
                        guid26 = jsonArray.get(2).toString();
                    }
                    Hybridv3LogUtils.log(tag,"setTitle opt is:"+opt26+";guid is:"+guid26);
                    break;
            }
        }catch (Exception e){
            // Any exception from parsing or dispatch ends here, and result keeps whatever value it
            // had, normally "".
            e.printStackTrace();
            Hybridv3LogUtils.log(tag,e.getMessage());
        }

        // "" unless one of the synchronous commands set result.
        return result;
    }

    /**
     * Delegates with isHideNavBar false, which in turn adds navBarStyle "".
     */
    public void startFragmentPage(String type,String url ,String guid,String callbackid,String pageName){
        if (PatchProxy.proxy(new Object[]{type,url,guid,callbackid,pageName}, this, changeQuickRedirect, false, 29448,
                new Class[]{String.class, String.class, String.class, String.class, String.class}, void.class).isSupported){
            return;
        }

        startFragmentPage(type,url,guid,callbackid,pageName,false);
    }

    /**
     * Delegates with an empty navBarStyle.
     */
    public void startFragmentPage(String type,String url ,String guid,String callbackid,String pageName,boolean isHideNavBar){
        if (PatchProxy.proxy(new Object[]{type,url,guid,callbackid,pageName,new Byte(isHideNavBar ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 29449,
                new Class[]{String.class, String.class, String.class, String.class, String.class, boolean.class},
                void.class).isSupported){
            return;
        }

        startFragmentPage(type,url,guid,callbackid,pageName,isHideNavBar,"");
    }

    /**
     * Does nothing unless there is an active JS core. For "navigateTo" it resolves a guid, reports
     * it to the JS core, starts a Hybridv3Container and pushes the page. For "redirectTo" it
     * pushes the page and sends pageload without starting an activity; other types do nothing.
     * Callers in this class post it to the main thread. Errors are logged and dropped.
     */
    public void startFragmentPage(String type,String url ,String guid,String callbackid,String pageName,boolean isHideNavBar, String navBarStyle){
        if (PatchProxy.proxy(new Object[]{type,url,guid,callbackid,pageName,new Byte(isHideNavBar ? (byte) 1 : (byte) 0),navBarStyle}, this,
                changeQuickRedirect, false, 29450,
                new Class[]{String.class, String.class, String.class, String.class, String.class, boolean.class,
                String.class}, void.class).isSupported){
            return;
        }

        try {
            Intent hybridv3ContainerIntent = new Intent(FoundationContextHolder.getContext(), Hybridv3Container.class);
            hybridv3ContainerIntent.putExtra("pagename",pageName);
            hybridv3ContainerIntent.putExtra("url",url);
            hybridv3ContainerIntent.putExtra("hide nav bar flag", isHideNavBar);
            hybridv3ContainerIntent.putExtra("navBarStyle", navBarStyle);

            JSCore activeCore = JSCoreHelper.getInstance().getActiveJSCore();
            // Without an active core the intent is built but never started and no page is pushed.
            if(activeCore != null){
                JSONObject resultObj = new JSONObject();
                resultObj.put("guid",guid);
                resultObj.put("url",url);
                // resultObj is both the callback payload and, when a guid has to be generated, the
                // pageload argument.
                resultObj.put("channelName",activeCore.getJscoreChannelName());

                if("navigateTo".equals(type)) {
                    // If the render view is also missing, guid stays empty, and the callback,
                    // intent and PageInfo all carry the empty value.
                    if(guid == null || guid.length() < 1){
                        RenderView renderView = RenderHelper.getInstance().getRenderViewInstance();
                        if(renderView != null){
                            guid = renderView.getmGuid();
                            //回传guid给JSCore
                            resultObj.put("guid",guid);
                            Hybridv3LogUtils.log(tag,"type:"+type+";param webview guid is null, so will create new webview guid is:"+guid);
                            pageLoadInvoke(guid,resultObj.toString());
                        }
                    }
                    // The JS core callback fires before the activity is started.
                    actionCallbackInvoke(type,callbackid,resultObj);
                    hybridv3ContainerIntent.putExtra("guid",guid);
                    // Needed because the context from FoundationContextHolder.getContext() is not
                    // guaranteed to be an Activity, and starting an activity from a non-Activity
                    // context requires a new task.
                    hybridv3ContainerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    FoundationContextHolder.getContext().startActivity(hybridv3ContainerIntent);
                    //将页面放入页面栈
                    PageInfo pageInfo = new PageInfo(url,guid,callbackid,pageName);
                    // The page is pushed right after startActivity returns, so PageStack reflects
                    // the new page before the container is shown.
                    PageStack.pushPage(pageInfo);
                    Activity currActivity = FoundationContextHolder.getCurrentActivity();
                    // A Hybridv3LoadingActivity in front is finished with no transition, so the
                    // new container takes its place; the instanceof test already excludes null.
                    if(currActivity != null && currActivity instanceof Hybridv3LoadingActivity){
                        currActivity.overridePendingTransition(0, 0);
                        currActivity.finish();
                    }
                }else if ("redirectTo".equals(type)) {//重定向流程
                    // A new entry is pushed on top of the current one. No activity starts, so the
                    // WebView with that guid only learns of the change through pageload.
                    PageInfo pageInfo = new PageInfo(url,guid,callbackid,pageName);
                    PageStack.pushPage(pageInfo);
                    // Unlike navigateTo, an empty guid is not replaced here, so pageLoadInvoke
                    // returns early for it.
                    pageLoadInvoke(guid,resultObj.toString());
                }

            }
        }catch (Exception e){
            e.printStackTrace();
            Hybridv3LogUtils.log(tag,e.getMessage());
        }
    }

    /**
     * Finds the first cached render view whose guid matches and runs CLIB.__trigger('pageload',
     * params) in its WebView. params is inserted as JavaScript source, so it must be valid JSON
     * text. An empty guid or no match does nothing.
     */
    public void pageLoadInvoke(String guid,String params){
        if (PatchProxy.proxy(new Object[]{guid,params}, this, changeQuickRedirect, false, 29452,
                new Class[]{String.class, String.class}, void.class).isSupported){
            return;
        }

        Hybridv3LogUtils.log(tag,"pageLoadInvoke begin......guid is:"+guid+";params is:"+params);
        if(guid == null || guid.length() < 1){
            Hybridv3LogUtils.log(tag,"pageLoadInvoke return due to guid is null.");
            return;
        }
        for(RenderView renderView : RenderHelper.getInstance().getCachedRenderViewInstanceListList()){
            if(guid.equals(renderView.getmGuid())){
                VideoEnabledWebView enabledWebView = renderView.getmWebView();
                if(enabledWebView != null){
                    // Same % doubling as in sendMessage, applied to the params text only.
                    enabledWebView.loadUrl("javascript:CLIB.__trigger('pageload',"+params.replace("%", "%25")+")");
                }
                break;
            }
        }
    }

    /**
     * An empty callback id means nothing is sent. In worker mode the payload goes to
     * sendToDebugIDE under "__navigateTo__callback", whatever actionName is. Otherwise the script
     * is run in the active core's context. Example: actionName "navigateTo", id "cb1", params
     * {"guid":"g"} gives CLIB.__trigger('__navigateTo__callback',"cb1",'',{"guid":"g"}).
     */
    public void actionCallbackInvoke(String actionName,String callbackid,JSONObject params){
        if (PatchProxy.proxy(new Object[]{actionName,callbackid,params}, this, changeQuickRedirect, false, 29451,
                new Class[]{String.class, String.class, JSONObject.class}, void.class).isSupported){
            return;
        }

        Hybridv3LogUtils.log(tag,"actionCallbackInvoke....");
        if(callbackid != null && callbackid.length() >= 1){

            if(Hybridv3Manager.getInstance().getUsingJSCoreWorker()){ //使用独立线程回调
                final String finalCallbackid = callbackid;
                final JSONObject finalParams = params;
                // The active core is looked up when the worker runs, not when the task is queued.
                JSCoreWorker.getInstance().work(new Runnable() {
                    @Override
                    public void run() {
                        JSCore jsCore = JSCoreHelper.getInstance().getActiveJSCore();
                        if(jsCore != null){
                            Hybridv3Manager.getInstance().sendToDebugIDE(jsCore, "__navigateTo__callback", finalCallbackid, null, finalParams);
                        }else{
                            Hybridv3LogUtils.log(tag,"JSCore is null....");
                        }
                    }
                });

            }else{
                // JSON.toJSONString quotes and escapes the id, so it is a valid JavaScript string
                // literal.
                String param = String.format("CLIB.__trigger('__%s__callback',%s,'',%s)",actionName, JSON.toJSONString(callbackid),params.toString());
                JSCore jsCore = JSCoreHelper.getInstance().getActiveJSCore();
                if(jsCore != null){
                    Hybridv3JSCoreWrapper.getInstance().execJSWithContext(jsCore.getmJscore(), param);
                }else{
                    Hybridv3LogUtils.log(tag,"JSCore is null....");
                }
            }

        }
    }

    /**
     * Reports the value last set by a finishBackAction command.
     */
    public boolean getNeedJSBack(){
        return needJSBack;
    }

    /**
     * Empty until a navigateBack with a params object arrives.
     */
    public String getNavigateBackParams(){
        return  navigateBackParams;
    }

    /**
     * Pops the current page, then goes back to the page now on top by name, or with "" when the
     * stack is empty. With an empty stack nothing is popped and nothing navigates.
     */
    private void backToLastPage(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29445, new Class[0], void.class).isSupported){
            return;
        }

        PageInfo curInfo = PageStack.popPage();
        if(curInfo != null){
            PageInfo targetInfo = PageStack.peekPage();
            if(targetInfo != null){
                ActivityStack.goBack(FoundationContextHolder.getContext(),targetInfo.getPageName());
            }else{
                ActivityStack.goBack(FoundationContextHolder.getContext(),"");
            }
        }
    }

    private void guidMessageToWebview(String guid,String message){
        if (PatchProxy.proxy(new Object[]{guid,message}, this, changeQuickRedirect, false, 29447,
                new Class[]{String.class, String.class}, void.class).isSupported){
            return;
        }

        // An empty or null guid or message drops the message without logging.
        if(!(guid == null || message == null || guid.length() <= 0 || message.length() <= 0)){
            String messageLiteral;
            try {
                // Message text that is not a JSON value is logged, and the message is dropped.
                messageLiteral = toJSONLiteral(message);
            } catch (JSONException e) {
                Hybridv3LogUtils.log(tag, e.getMessage(), e);
                return;
            }
            String jsStr = "javascript:CLIB.__trigger('message'," + messageLiteral + ")";
            RenderView renderView = RenderHelper.getInstance().getRenderViewFromGuid(guid);
            if (renderView != null) {
                // evaluateJavascript (API 19 and later) runs the script directly; older devices
                // fall back to loadUrl.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    renderView.getmWebView().evaluateJavascript(jsStr, null);
                }else {
                    renderView.getmWebView().loadUrl(jsStr);
                }
            }
        }
    }

    /**
     * JSONTokener.nextValue reads a single JSON value. A string value is quoted again with
     * JSONObject.quote, so it becomes a JavaScript string literal; objects, arrays, numbers and
     * booleans are rendered by toString. Example: {"a":1} stays {"a":1}, and "hi" in quotes comes
     * back as "hi" in quotes.
     */
    private static String toJSONLiteral(String message) throws JSONException {
        Object value = new JSONTokener(message).nextValue();
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        return String.valueOf(value);
    }

    //jscore调用jsbridge，jsbridge回调后，jscore用于感知对应的回调
    public void removeCallbackIDByTagNameGUID(String guid){
        if (PatchProxy.proxy(new Object[]{guid}, this, changeQuickRedirect, false, 29454, new Class[]{String.class},
                void.class).isSupported){
            return;
        }

        // Removes every entry whose key contains "_" + guid, so guid "g1" removes "cb7_g1" and
        // "tagA_g1". A key such as "x_g12" also contains "_g1" and is removed as well.
        Hybridv3LogUtils.log(tag,"removeCallbackIDByTagNameGUID guid is:" + guid);
        if(guid != null && guid.length() >= 1 && !callbackTagIDMap.isEmpty()){
            guid = "_"+guid;

            // Iterating a ConcurrentHashMap while removing from it does not throw
            // ConcurrentModificationException.
            for(Map.Entry<String, String> map:callbackTagIDMap.entrySet()){
                if(map.getKey().contains(guid)){
                    callbackTagIDMap.remove(map.getKey());
                }
            }
        }
    }

    //jscore调用jsbridge，jsbridge回调后，jscore用于感知对应的回调
    public String getCallbackIDByTagName(String tagName){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tagName}, this, changeQuickRedirect, false, 29453,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported){
            return (String) proxyResult.result;
        }

        // Expects the full key in the form tag + "_" + guid, as bridgeCall builds it, for example
        // "cb7_g1". Returns "" for an empty name or an empty map, and null when a non-empty map
        // lacks the key.
        Hybridv3LogUtils.log(tag,"getCallbackIDByTagName tagName is:" + tagName);
        String callbackid = "";
        if(tagName != null && tagName.length() >= 1 && !callbackTagIDMap.isEmpty()){
            callbackid = callbackTagIDMap.get(tagName);
        }
        return callbackid;
    }

    private void jsonArrayMessageToWebview(String message){
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 29446, new Class[]{String.class}, void.class).isSupported){
            return;
        }

        // An empty payload is ignored before any parsing.
        if(message == null || message.length() < 1){
            return;
        }

        try{
            JSONArray arrayObj = new JSONArray(message);
            for(int i = 0; i < arrayObj.length(); i++){
                // Each element must be a JSON object. Any other element throws, the catch below
                // logs it and the remaining elements are not delivered.
                JSONObject jsonObject = (JSONObject)arrayObj.get(i);
                String jsStr = "";
                // Each element is routed by its own "toGuid", so a single array can reach several
                // WebViews.
                String fromGuid = jsonObject.optString("toGuid");

                jsStr = "javascript:CLIB.__trigger('message'," + jsonObject.toString() + ")";
                RenderView renderView = RenderHelper.getInstance().getRenderViewFromGuid(fromGuid);
                // An element whose guid has no render view is skipped, and the loop continues with
                // the next one.
                if(renderView != null){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        renderView.getmWebView().evaluateJavascript(jsStr, null);
                    }else {
                        renderView.getmWebView().loadUrl(jsStr);
                    }
                }
            }
        }catch (Exception e){
            // Errors are only logged. Elements delivered before the failure stay delivered.
            Hybridv3LogUtils.log(tag,e.getMessage(),e);
        }
    }


}
