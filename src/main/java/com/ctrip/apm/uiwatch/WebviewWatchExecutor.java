/*
 * Injects a first-screen render check into WebViews and turns the script's callbacks into results
 * for the shared Watch tracker. addWatchJSInterface binds a WatchJSObject, keyed by the activity's
 * hash code, under the name the script looks for. buildUIWatchJS produces the script text, either
 * from a provider (cached in this singleton) or from the built-in fallback, with the caller's
 * options spliced in. The script polls the page on animation frames and calls back one bridge
 * method, which copies its data into the WatchEntry's extra params and finishes or times out that
 * watch. debugLog mirrors progress to a toast and an optional console sink when debugging is on.
 */
package com.ctrip.apm.uiwatch;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * H5页面首屏检测 （include hybrid, rn)
 */
public class WebviewWatchExecutor {
    public boolean enabled = false;
    /**
     * Last script text returned by the provider; it is reused while immediate refetching is
     * switched off, and is only ever set when a provider exists.
     */
    private String cachedJS;
    /**
     * Null until setJSProvider is called; while null, buildUIWatchJS never fetches and falls back
     * to the built-in script.
     */
    private UIWatchJSProvider jsProvider;
    /**
     * Optional sink that also receives each debug message, at level 4, when debug output is
     * enabled.
     */
    public WebConsoleLog consoleLog;

    /**
     * Private so that the only instance is the one created by Holder.
     */
    private WebviewWatchExecutor() {
    }

    /**
     * Lazy-holder singleton: INSTANCE is created when Holder is first initialized, which the JVM
     * does once and thread-safely on the first getInstance call.
     */
    public static class Holder {
        private final static WebviewWatchExecutor INSTANCE = new WebviewWatchExecutor();

        private Holder() {
        }

        static WebviewWatchExecutor getInstance() {
            return INSTANCE;
        }
    }

    public static WebviewWatchExecutor getInstance() {
        return Holder.getInstance();
    }

    /**
     * Object exposed to page JavaScript; each instance is bound to one watch id and captures that
     * watch's start time once, at construction.
     */
    public static class WatchJSObject {
        int watchId;
        long startTime;

        /**
         * Reads the start time from the entry already registered under watchId, so the watch for
         * that id is expected to exist before the interface is added.
         */
        public WatchJSObject(int watchId) {
            this.watchId = watchId;
            this.startTime = Watch.getInstance().getEntry(watchId).getStartTime();
        }


        /**
         * Bridge methods run on the WebView's JavaScript thread, not the UI thread. Handles the
         * plain-text callback sent by the built-in script.
         */
        @JavascriptInterface
        public void reportWatchEnd(final String payload) {
            WebviewWatchExecutor.getInstance().debugLog("TTI检测结束reportWatchEnd:" + payload);
            WatchEntry watchEntry = Watch.getInstance().getEntry(watchId);

            Map<String, String> map = new HashMap<>();
            map.put("scanTextsForH5", payload);
            // The built-in script sends texts joined by "-,-", then "-@-", end time, "-@-", last
            // frame gap. For example "Hello-,-World-@-12345-@-16" splits into ["Hello-,-World",
            // "12345", "16"], giving deviation "16" and finish time 12345.
            final String[] parts = payload.split("-@-");
            if (parts != null && parts.length > 2) {
                map.put("deviation", parts[2]);
                // A zero end time means the script never recorded one, so the watch is finished at
                // the current time instead of the reported one.
                if (Long.parseLong(parts[1]) != 0) {
                    map.put("finishTime", parts[1]);
                    // Merges into existing extra params so values set earlier on the entry are
                    // kept; the other branches replace the map entirely.
                    if (watchEntry.getExtParams() != null) {
                        watchEntry.getExtParams().putAll(map);
                    } else {
                        watchEntry.setExtParams(map);
                    }

                    Watch.getInstance().finishWatchAt(watchId, Long.parseLong(parts[1]));
                    LogUtil.e("CTUIWatch", "H5 JS检测：" + payload + "," + (Long.parseLong(parts[1]) - startTime));
                } else {
                    watchEntry.setExtParams(map);
                    Watch.getInstance().finishWatch(watchId);
                    LogUtil.e("CTUIWatch", "H5 JS检测：" + payload + "," + (System.currentTimeMillis() - startTime));
                }
            } else {
                // Payloads without two "-@-" separators carry no timing, so only the raw text is
                // stored and the watch ends now.
                watchEntry.setExtParams(map);
                Watch.getInstance().finishWatch(watchId);
                LogUtil.e("CTUIWatch", "H5 JS检测：" + payload + "," + (System.currentTimeMillis() - startTime));
            }
        }

        /**
         * Called by the script after its frame limit is reached without finding enough rendered
         * text; no extra params are attached.
         */
        @JavascriptInterface
        public void reportWatchEndTimeout() {
            WebviewWatchExecutor.getInstance().debugLog("TTI检测结束reportWatchEndTimeout");
            Watch.getInstance().onCheckTimeout(watchId, "");
        }

        /**
         * Timeout variant carrying data: the raw string is stored under timeoutTextsForH5 and each
         * non-null top-level JSON value is copied as a string. If parsing fails, only the raw
         * string is stored, and the entry's params are replaced rather than merged before the
         * timeout is reported.
         */
        @JavascriptInterface
        public void reportWatchEndTimeoutWithJSONParam(String params) {
            WebviewWatchExecutor.getInstance().debugLog("TTI检测结束reportWatchEndTimeoutWithJSONParam");
            WatchEntry watchEntry = Watch.getInstance().getEntry(watchId);

            Map<String, String> map = new HashMap<>();
            map.put("timeoutTextsForH5", params);
            try {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(params);
                for (String key : jsonObject.keySet()) {
                    Object value = jsonObject.get(key);
                    if (value != null) {
                        map.put(key, value.toString());
                    }
                }
            } catch (Exception e) {
                //JSON数据出错
            }

            watchEntry.setExtParams(map);
            Watch.getInstance().onCheckTimeout(watchId, "");
        }

        /**
         * JSON variant of reportWatchEnd. When params is empty, the method returns without
         * touching the entry or finishing the watch. Any exception while parsing or reading
         * fields, such as malformed JSON, falls to the catch block, which stores the raw text and
         * finishes the watch at the current time.
         */
        @JavascriptInterface
        public void reportWatchEndWithJSONParam(final String params) {
            WebviewWatchExecutor.getInstance().debugLog("TTI检测结束reportWatchEndWithJSONParam:" + params);
            WatchEntry watchEntry = Watch.getInstance().getEntry(watchId);

            Map<String, String> map = new HashMap<>();
            map.put("scanTextsForH5", params);
            try {
                if (!TextUtils.isEmpty(params)) {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(params);
                    // lastTime is the gap between the last two checks, reported as the deviation
                    // just as the third field is in the plain-text callback.
                    map.put("deviation", jsonObject.getString("lastTime"));
                    watchEntry.setIgnoreOnlyPicInH5("1".equalsIgnoreCase(jsonObject.getString("ignoreOnlyPicInH5")));
                    // Scripts that send JSON divide their millisecond end time by 1,000,000, so
                    // multiplying restores it; for example endTime 1.5 becomes 1500000. The cast
                    // truncates any fraction.
                    long finishTime = (long) (jsonObject.getDouble("endTime") * 1E06);
                    String finishTimeStr = String.valueOf(finishTime);
                    // Every non-null top-level value is also copied as a string, so a key sent by
                    // the page can overwrite deviation or scanTextsForH5 set above.
                    for (String key : jsonObject.keySet()) {
                        Object value = jsonObject.get(key);
                        if (value != null) {
                            map.put(key, value.toString());
                        }
                    }

                    // As in reportWatchEnd, a zero end time finishes the watch at call time and
                    // replaces the params instead of merging them.
                    if (finishTime != 0) {
                        map.put("finishTime", finishTimeStr);
                        if (watchEntry.getExtParams() != null) {
                            watchEntry.getExtParams().putAll(map);
                        } else {
                            watchEntry.setExtParams(map);
                        }

                        Watch.getInstance().finishWatchAt(watchId, finishTime);
                        LogUtil.e("CTUIWatch", "H5 JS检测：" + params + "," + (finishTime - startTime));
                    } else {
                        watchEntry.setExtParams(map);
                        Watch.getInstance().finishWatch(watchId);
                        LogUtil.e("CTUIWatch", "H5 JS检测：" + params + "," + (System.currentTimeMillis() - startTime));
                    }
                }
            } catch (Exception e) {
                //JSON数据出错
                e.printStackTrace();

                watchEntry.setExtParams(map);
                Watch.getInstance().finishWatch(watchId);
                LogUtil.e("CTUIWatch", "H5 JS检测：" + params + "," + (System.currentTimeMillis() - startTime));
            }
        }
    }

    public void addWatchJSInterface(Activity activity, WebView webView) {
        // The activity's hash code is the watch id, so the watch for this activity must be
        // registered under the same value. The name "__CTUIWatch__" is the global that the script
        // checks for before reporting.
        webView.addJavascriptInterface(new WatchJSObject(activity.hashCode()), "__CTUIWatch__");
    }

    /**
     * Reads the validImmediately flag from the "HybridHistoryFix" mobile config. It returns true
     * when the config model, its JSON or the key is absent, so by default the script is fetched
     * again on every build.
     */
    private boolean isImmediateValidEnabled() {
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("HybridHistoryFix");
        if (configModel != null) {
            JSONObject object = configModel.configJSON();
            if (object != null) {
                return object.optBoolean("validImmediately", true);
            }
        }
        return true;
    }

    /**
     * Returns the render-check script with options inserted as the argument to its top-level
     * function, so options should be a JavaScript expression such as an object literal.
     */
    public String buildUIWatchJS(String options) {
        //是否支持H5历史修复，如开启，改成每次都拉JS
        if (jsProvider != null && (isImmediateValidEnabled() || TextUtils.isEmpty(cachedJS))) {
            try {
                cachedJS = jsProvider.getUIWatchJS();
            } catch (Exception e) {
                LogUtil.e("error when getUiwatchJS ", e.getMessage());
            }
        }

        // Falls back to the built-in script. That script checks visible text every sixth animation
        // frame, gives up after 900 frames through reportWatchEndTimeout, and otherwise reports
        // through reportWatchEnd.
        String uiwatchJS = !TextUtils.isEmpty(cachedJS) ? cachedJS : WebviewWatchExecutor.renderCheckScript;

        // The pattern matches the literal $OPTION$ placeholder. Because options is used as a regex
        // replacement, any $ or backslash in it is interpreted by Matcher rather than copied
        // as-is. For example, options "{clientWidth:360}" yields "...}({clientWidth:360})".
        return uiwatchJS.replaceFirst("\\$OPTION\\$", options);
    }

    /**
     * H5首屏检测JS
     */
    private static String renderCheckScript = "\"use strict\";" +
            "try {" +
            "!function(params){" +
            "console.log(\"params:\",params);" +
            "console.log(\"脚本开始执行时间----------\",(new Date).getTime());" +
            "if(typeof window.requestAnimationFrame!==\"function\"){window.requestAnimationFrame=function(){};window.cancelAnimationFrame=function(){}}" +
            "var isFirstLoad=false;" +
            "var requestAnimationFrameId=null;" +
            "if(window.__isFirstHybridRenderCheckLoaded&&window.__isHybridRenderCheckLoading){" +
            "console.log(\"停止上次循环\");" +
            "window.CtripPage && typeof (window.CtripPage.stopPageRenderCheck)===\"function\"&&window.CtripPage.stopPageRenderCheck();" +
            "window.cancelAnimationFrame(window.__hybridLastTimer)" +
            "}" +
            "if(!window.__isFirstHybridRenderCheckLoaded&&window.__isHybridRenderCheckLoading){" +
            "console.log(\"取消此次循环\");" +
            "return" +
            "}" +
            "if(!window.__isNotFirstStartRenderCheck){" +
            "window.__isNotFirstStartRenderCheck=true;" +
            "isFirstLoad=true" +
            "}" +
            "if(!window.__isHybridRenderCheckLoading){" +
            "window.__isHybridRenderCheckLoading=true" +
            "}" +
            "var getDocumentHeight=function e(){" +
            "var t=0;" +
            "if(!document.body||!document.documentElement){return t}" +
            "if(document.body.clientHeight&&document.documentElement.clientHeight){" +
            "t=document.body.clientHeight<document.documentElement.clientHeight?document.documentElement.clientHeight:document.body.clientHeight" +
            "}" +
            "return t" +
            "};" +
            "var getDocumentWidth=function e(){" +
            "var t=0;" +
            "if(!document.body||!document.documentElement){return t}" +
            "if(document.body.clientWidth&&document.documentElement.clientWidth){" +
            "t=document.body.clientWidth<document.documentElement.clientWidth?document.documentElement.clientWidth:document.body.clientWidth" +
            "}" +
            "return t" +
            "};" +
            "if(!params){params={clientWidth:0,clientHeight:0}}" +
            "var clientHeight=params.clientHeight||window.innerHeight||getDocumentHeight();" +
            "var clientWidth=params.clientWidth||window.innerWidth||getDocumentWidth();" +
            "console.log(\"clientWidth:\"+clientWidth);" +
            "console.log(\"clientHeight:\"+clientHeight);" +
            "var clientRect={top:0,bottom:clientHeight,left:0,right:clientWidth,height:clientHeight,width:clientWidth};" +
            "var renderResult={data:[],time:0,rendered:false,stop:false};" +
            "var _lastTime=0;" +
            "var _endTime=0;" +
            "var sendMessage=function e(pageId){" +
            "try{" +
            "console.log('is crn params.log_from:', params.log_from);" +
            "if( params && params.log_from ){" +
            "if(window.Page_a && typeof window.Page_a.checkFinish === 'function'){" +
            "var jsonstr = JSON.stringify({content:renderResult.data,time:renderResult.time,pageId:pageId,endTime:_endTime/1000000,lastTime:_lastTime,pathname:window.location.origin + window.location.pathname,query:window.location.search,url:window.location.href});" +
            "window.Page_a.checkFinish(jsonstr);" +
            "}else if( window.Internal &&  typeof window.Internal.callNative == 'function'){" +
            "var jsonstr = JSON.stringify({content:renderResult.data,time:renderResult.time,pageId:pageId,endTime:_endTime/1000000,lastTime:_lastTime,pathname:window.location.origin + window.location.pathname,query:window.location.search,url:window.location.href});" +
            "window.Internal.callNative('Page', 'checkFinsh', jsonstr , '')}" +
            "" +
            "}else{" +
            "if( window.__CTUIWatch__ && typeof(window.__CTUIWatch__.reportWatchEnd)===\"function\" ){" +
            "window.__CTUIWatch__.reportWatchEnd(renderResult.data.join(\"-,-\")+\"-@-\"+_endTime+\"-@-\"+_lastTime);" +
            "}else{" +
            "if( window.webkit && window.webkit.messageHandlers && window.webkit.messageHandlers.kRenderHandler ){" +
            "window.webkit.messageHandlers.kRenderHandler.postMessage({content:renderResult.data,time:renderResult.time,pageId:pageId,endTime:_endTime/1000000,lastTime:_lastTime,pathname:window.location.origin + window.location.pathname,query:window.location.search,url:window.location.href});" +
            "}" +
            "}" +
            "}" +
            "}catch(e){}" +
            "};" +
            "var timeoutHandler=function e(){" +
            "console.log(\"执行超时函数\");" +
            "try{" +
            "if( window.__CTUIWatch__ && typeof(window.__CTUIWatch__.reportWatchEndTimeout)===\"function\" ){" +
            "window.__CTUIWatch__.reportWatchEndTimeout();" +
            "}" +
            "}catch(e){}" +
            "};" +
            "params.textRenderedCount=params.textRenderedCount!==0?params.textRenderedCount||4:0;" +
            "params.textBlackList=params.textBlackList||[];" +
            "params.ignoreRect=params.ignoreRect||{};" +
            "params.ignoreRect={top:params.ignoreRect.top||0.02,left:params.ignoreRect.left||0,bottom:params.ignoreRect.bottom||0,right:params.ignoreRect.right||0};" +
            "var _requestAnimationFrameTime=0;" +
            "var getRenders=function e(){" +
            "var $$render=document.querySelectorAll((params.selector?params.selector:\"body\")+\" *:not(empty):not(script):not(style):not(img):not(link)\");" +
            "var $$renderSign=document.querySelectorAll(\".hybrid_page_render_check_sign *:not(empty):not(script):not(style):not(img):not(link)\");" +
            "var renderIgnoreSign=document.querySelector(\".hybrid_page_render_check_ignore\");" +
            "if(renderIgnoreSign){" +
            "renderResult.data=[\"ignoreRender\"];" +
            "renderResult.rendered=true;" +
            "return sendMessage()" +
            "}" +
            "if($$renderSign&&$$renderSign.length>0){" +
            "$$render=$$renderSign" +
            "}" +
            "params._textRenderedCount=0;" +
            "params.data=[];" +
            "renderResult={data:[],rendered:false,time:0};" +
            "try{" +
            "if($$render&&typeof $$render.forEach===\"function\"){" +
            "$$render.forEach(function(rendered){" +
            "loopRenders(rendered);" +
            "if(renderResult.rendered){throw(\"rendered\")}" +
            "})" +
            "}" +
            "}catch(e){}" +
            "};" +
            "var loopRenders=function e($render){" +
            "if(renderResult.rendered){return}" +
            "var $renderRect=$render.getBoundingClientRect();" +
            "var j=$render.childNodes.length-1;" +
            "var ignoreRect=params.ignoreRect;" +
            "var isInVisibleRect=$renderRect.top>(1-ignoreRect.bottom)*clientRect.height&&$renderRect.bottom<ignoreRect.top*clientRect.height&&$renderRect.left>(1-ignoreRect.right)*clientRect.width&&$renderRect.right<ignoreRect.left*clientRect.width;" +
            "for(var i=0,child;i<=j;i++){" +
            "child=$render.childNodes[i];" +
            "var nextValue=(child.nodeValue||\"\").trim();" +
            "if(nextValue&&child.nodeName===\"#text\"&&$render.tagName!==\"STYLE\"){" +
            "if(!isInVisibleRect){" +
            "params._textRenderedCount++;" +
            "params.data.push(nextValue);" +
            "var isRendered=false;" +
            "if(params._textRenderedCount>=1){" +
            "params.data.map(function(data){" +
            "isRendered=(isRendered||(data||\"\").length>=20)" +
            "})" +
            "}" +
            "var resStep=\"reason3\";" +
            "if(!isRendered){" +
            "params.data.map(function(data){" +
            "var hasblackText=false;" +
            "params.textBlackList.map(function(re){hasblackText=(hasblackText||new RegExp(\"^.*?\"+re+\".*$\").test(data))});" +
            "isRendered=isRendered||(data||\"\").length>2&&!hasblackText" +
            "})" +
            "}else{" +
            "resStep=\"reason1\"" +
            "}" +
            "if(!isRendered){" +
            "var count2=0;" +
            "params.data.map(function(data){if((data||\"\").length==2)count2++});" +
            "if(count2>2){isRendered=(isRendered||true)}" +
            "}else{" +
            "resStep=\"reason2\"" +
            "}" +
            "if(isRendered){" +
            "console.log(resStep);" +
            "console.log({data:params.data,time:0,rendered:true});" +
            "renderResult={data:params.data,time:0,rendered:true};" +
            "return renderResult" +
            "}" +
            "}" +
            "return" +
            "}" +
            "}" +
            "};" +
            "var _render=function e(renderRequestAnimationFrame){" +
            "var startTime=(new Date).getTime();" +
            "getRenders();" +
            "renderResult.time=(new Date).getTime()-startTime;" +
            "console.log(renderResult.data);" +
            "console.log(renderResult.time);" +
            "_lastTime=_endTime;" +
            "_endTime=(new Date).getTime();" +
            "if(_requestAnimationFrameTime<=1){_lastTime=0}else{_lastTime=_endTime-_lastTime}" +
            "if(renderRequestAnimationFrame){" +
            "renderRequestAnimationFrame()" +
            "}" +
            "if(renderResult.rendered){" +
            "if(typeof window[\"__bfi\"]!==\"undefined\"){" +
            "sendMessage()" +
            "}else{" +
            "sendMessage()" +
            "}" +
            "window.cancelAnimationFrame(requestAnimationFrameId);window.__isHybridRenderCheckLoading=false;if(isFirstLoad){window.__isFirstHybridRenderCheckLoaded=true}" +
            "}" +
            "};" +
            "var getRendersAndRender=function e(){" +
            "_requestAnimationFrameTime++;" +
            "requestAnimationFrameId=window.requestAnimationFrame(function(){" +
            "console.log(_requestAnimationFrameTime);" +
            "if(_requestAnimationFrameTime>=900){" +
            "window.cancelAnimationFrame(requestAnimationFrameId);" +
            "console.log(\"timeout\");window.__isHybridRenderCheckLoading=false;if(isFirstLoad){window.__isFirstHybridRenderCheckLoaded=true}" +
            "return timeoutHandler()" +
            "}else{" +
            "window.cancelAnimationFrame(requestAnimationFrameId);" +
            "if(Math.floor(_requestAnimationFrameTime/6)===_requestAnimationFrameTime/6){_render()}" +
            "if(!renderResult.rendered){window.requestAnimationFrame(e)}" +
            "}" +
            "})" +
            "};" +
            "_render(getRendersAndRender);" +
            "window.__hybridLastTimer=requestAnimationFrameId;" +

            "}($OPTION$)" +
            "}" +
            "catch(e){}\n";

    /**
     * Does nothing unless both xlog and the debug-toast switch are enabled. The toast is posted to
     * the UI thread because bridge methods call this from the JavaScript thread, while the console
     * sink is called directly on the caller's thread.
     */
    public void debugLog(final String log) {
        if (LogUtil.xlgEnabled() && CTUIWatchUtil.isDebugToastEnabled()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(FoundationContextHolder.getContext(), log, Toast.LENGTH_SHORT).show();
                }
            });
            if (consoleLog != null) {
                consoleLog.log(4, log);
            }
        }
    }

    /**
     * 获取js内容接口回调
     */
    public interface UIWatchJSProvider {
        /**
         * 获取首屏检测js
         * @return js内容
         */
        String getUIWatchJS();
    }

    /**
     * Later buildUIWatchJS calls fetch from this provider; setting null makes them use the cached
     * or built-in script.
     */
    public void setJSProvider(UIWatchJSProvider provider) {
        this.jsProvider = provider;
    }

    /**
     * Sink for debug messages; level is a value supplied by the caller.
     */
    public interface WebConsoleLog {
        /**
         * debugLog always passes level 4; other callers choose their own level.
         */
        void log(int level, String msg);
    }
}
