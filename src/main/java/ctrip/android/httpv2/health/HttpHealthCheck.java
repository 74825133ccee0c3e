/*
 * Flags HTTP requests that never finish. checkBegin records a request under its tag and schedules
 * a check on the shared health timer, and removeRequest drops that entry when the request
 * completes. If the timer fires while the tag is still mapped, callBackCheck removes the entry and
 * logs a dev trace with the URL, tag, trace ID, wait time and timeout. Requests are only tracked
 * while the config switch read by requestLogEnable is on. The map is touched by caller threads and
 * by the timer thread.
 */
package ctrip.android.httpv2.health;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class HttpHealthCheck {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class InstanceHolder {
        public static final HttpHealthCheck instance = new HttpHealthCheck();

        private InstanceHolder() {
        }
    }

    public static HttpHealthCheck getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Pending requests keyed by tag. A second request with the same tag replaces the first, and
     * the earlier request's timer then checks the newer entry.
     */
    private ConcurrentHashMap<String, CTHTTPRequest> httpRequestMapping = new ConcurrentHashMap<>();
    /**
     * Cached switch: null means the config has not been read yet. requestLogEnable sets it to true
     * or false and never clears it.
     */
    private Boolean requestLogEnable = null;


    /**
     * Runs on the timer thread once the delay has passed. Only a request still mapped at that
     * point is logged, and remove hands the entry to just one caller. Any throwable is swallowed
     * here.
     */
    private void callBackCheck(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 17921, new Class[]{String.class}).isSupported) {
            return;
        }
        try {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            if (httpRequestMapping != null && httpRequestMapping.containsKey(key)) {
                CTHTTPRequest remove = httpRequestMapping.remove(key);
                if (remove != null) {
                    logNoCallBackHttpRequest(remove);
                }
            }
        } catch (Throwable e) {
        }
    }


    private void logNoCallBackHttpRequest(CTHTTPRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 17922, new Class[]{CTHTTPRequest.class}).isSupported) {
            return;
        }
        if (request == null) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("url", request.getUrl());
            map.put("requestAPIStartTime", String.valueOf(request.requestAPIStartTime));
            map.put("requestTag", request.getRequestTag());
            map.put("requestTraceIDV2", request.traceIDV2);
            map.put("testStep", request.getTestStep());
            // Seconds since the request started; a request started 42000 ms before the check logs
            // "42.0".
            map.put("waitTime", "" + (System.currentTimeMillis() - request.requestAPIStartTime) / 1000f);
            map.put("requestTimeout", "" + request.getTimeout() / 1000f);
            map.put("log_from", "Native");
            // Counted after this request's entry was removed, so only the other pending requests
            // are included.
            map.put("currentRequestMappingSize", String.valueOf(httpRequestMapping != null ? httpRequestMapping.size() : 0));
            UBTLogUtil.logDevTrace("o_http_health_check_log", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkBegin(final CTHTTPRequest httpRequest) {
        if (PatchProxy.proxy(new Object[]{httpRequest}, this, changeQuickRedirect, false, 17918, new Class[]{CTHTTPRequest.class}).isSupported) {
            return;
        }
        if (httpRequest == null) {
            return;
        }
        try {
            // With the switch off, nothing is stored and no timer is scheduled.
            if (!requestLogEnable()) {
                return;
            }
            // A request without a tag can never be matched by removeRequest, so it is not tracked.
            if (TextUtils.isEmpty(httpRequest.getRequestTag())) {
                return;
            }
            httpRequestMapping.put(httpRequest.getRequestTag(), httpRequest);
            // Twice the timeout plus 10 s; a 15000 ms timeout gives 30000 + 10000 = 40000 ms. The
            // 2L makes the arithmetic long.
            long delay = httpRequest.getTimeout() * 2L + 1000 * 10;
            HealthTimerHandler.getInstance().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17924, new Class[0]).isSupported) {
                        return;
                    }
                    callBackCheck(httpRequest.getRequestTag());
                }
            }, delay);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null request or an empty tag is ignored. Otherwise the call is passed to the string
     * overload, which also checks the switch.
     */
    public void removeRequest(CTHTTPRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 17919, new Class[]{CTHTTPRequest.class}).isSupported) {
            return;
        }
        if (request == null) {
            return;
        }
        if (!TextUtils.isEmpty(request.getRequestTag())) {
            removeRequest(request.getRequestTag());
        }
    }

    /**
     * Reads "enable" from the HttpHealthCheckConfig mobile config category on first use and caches
     * the result. A missing provider, category or key, or an exception, leaves false cached, so
     * config that arrives later is never read.
     */
    public boolean requestLogEnable() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17923, new Class[0]);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        try {
            if (requestLogEnable != null) {
                return requestLogEnable.booleanValue();
            }
            if (FoundationLibConfig.getBaseInfoProvider() != null) {
                JSONObject mobileConfigModelByCategory = FoundationLibConfig.getBaseInfoProvider().getMobileConfigModelByCategory("HttpHealthCheckConfig");
                if (mobileConfigModelByCategory != null) {
                    requestLogEnable = mobileConfigModelByCategory.optBoolean("enable", false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (requestLogEnable == null) {
            requestLogEnable = false;
        }
        return requestLogEnable;
    }

    /**
     * Called when a request finishes. Removing its tag before the timer fires is what keeps it out
     * of the log.
     */
    public void removeRequest(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 17920, new Class[]{String.class}).isSupported) {
            return;
        }
        try {
            if (!requestLogEnable()) {
                return;
            }
            if (TextUtils.isEmpty(key)) {
                return;
            }
            if (httpRequestMapping != null && httpRequestMapping.containsKey(key)) {
                httpRequestMapping.remove(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
