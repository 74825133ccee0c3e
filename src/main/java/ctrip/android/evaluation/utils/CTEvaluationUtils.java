/*
 * Static helpers for an in-app evaluation SDK. They build the H5 and React Native (URS) URLs that
 * carry scene, page and caller pass-data; turn the first scene rule's layout strings into heights,
 * margins and countdowns; and check whether an Activity can still host UI. They also load images
 * with a placeholder, format check-scene results for logs, and send dev traces and window-state
 * events. getSceneRule supplies the rule to most parsers and falls back to an empty rule, so
 * callers need no null checks. The debug flag lives in CTStorage, and showDebugToast reads it on
 * every call before showing anything.
 */
package ctrip.android.evaluation.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.evaluation.model.BusinessCustomParams;
import ctrip.android.evaluation.model.CheckSceneResponseType;
import ctrip.android.evaluation.model.ResponseHeader;
import ctrip.android.evaluation.model.SceneInfoType;
import ctrip.android.evaluation.model.SceneRuleData;
import ctrip.android.evaluation.utils.polling.PollingTask;
import ctrip.android.evaluation.widget.CTDebugToastView;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通用工具类
 *
 * <p>
 *   - 提供SDK通用的工具方法
 *   - 处理UI相关的工具方法（如图片加载、布局适配等）
 *   - 管理调试相关的工具方法
 *   - 提供SDK运行所需的辅助功能
 */
public class CTEvaluationUtils {
    private static final String TAG = "CTEvaluationUtils";
    /**
     * Together with DEBUG_MODE_KEY, this locates the persisted debug flag in CTStorage; the flag
     * is stored as "1" or "0".
     */
    private static final String DOMAIN_KEY = "CTEvaluation";
    private static final String DEBUG_MODE_KEY = "debug_mode";
    public static final String URS_PACKAGE_NAME = "rn_ipoll_urs_sdk_ctrip";

    /**
     * Always adds a Base64 "passdata" parameter, even without usable custom params; in that case
     * it is just {"pageId": pageId}. "dynParams" is added only when the params are usable for this
     * scene and non-empty. url is reassigned step by step, so an exception returns whatever was
     * appended before it.
     */
    public static String buildH5Url(Long sceneId, String urlBase, String pageId, BusinessCustomParams businessCustomParams) {
        String url = urlBase;
        try {
            if (businessCustomParams != null && businessCustomParams.usable(sceneId)) {
                url = CTURLBuildUtil.addBase64EncodedQueryParam(url, "passdata", rebuildPassData(businessCustomParams.getPassData(), pageId), true);
                if (!TextUtils.isEmpty(businessCustomParams.getDynParams())) {
                    url = CTURLBuildUtil.addQueryParam(url, "dynParams", businessCustomParams.getDynParams(), true);
                }
            } else {
                url = CTURLBuildUtil.addBase64EncodedQueryParam(url, "passdata", rebuildPassData("", pageId), true);
            }
        } catch (Exception e) {
            Log.e(TAG, "buildH5Url, error: " + e);
        }
        return url;
    }

    /**
     * Merges pageId into the caller's JSON pass-data, overwriting any existing pageId: "{\"a\":1}"
     * with "p1" gives {"a":1,"pageId":"p1"}, and empty input gives {"pageId":"p1"}. Text that is
     * not a JSON object is returned unchanged, without pageId.
     */
    private static String rebuildPassData(String rawPassData, String pageId) {
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(rawPassData)) {
            try {
                json = new JSONObject(rawPassData);
            } catch (Exception e) {
                Log.e(TAG, "rebuildPassData, parse json error: " + e);
                return rawPassData;
            }
        }
        try {
            json.put("pageId", pageId);
        } catch (Exception e) {
            Log.e(TAG, "rebuildPassData, change json error:" + e);
        }
        return json.toString();
    }

    /**
     * Packs all URS settings into one JSON object, turning a null pageId or theme into "".
     * passData and dynParams are copied only when usable for this scene and non-empty. A JSON
     * error is logged and the URL is still built from the props put so far.
     */
    public static String buildURSUrl(Long sceneId, int contentWidth, String pageId, String theme, BusinessCustomParams businessCustomParams) {
        JSONObject ursProps = new JSONObject();
        try {
            ursProps.put("sceneId", String.valueOf(sceneId));
            ursProps.put("env", CTEvaluationHelper.getEnvironmentTag());
            ursProps.put("locale", CTEvaluationHelper.getAppLocale());

            ursProps.put("pageId", TextUtils.isEmpty(pageId) ? "" : pageId);
            ursProps.put("mode", "sdk");
            ursProps.put("theme", TextUtils.isEmpty(theme) ? "" : theme);
            JSONObject viewStyle = new JSONObject();
            viewStyle.put("width", contentWidth);
            ursProps.put("viewStyle", viewStyle);

            if (businessCustomParams != null && businessCustomParams.usable(sceneId)) {
                if (!TextUtils.isEmpty(businessCustomParams.getPassData())) {
                    ursProps.put("passData", businessCustomParams.getPassData());
                }
                if (!TextUtils.isEmpty(businessCustomParams.getDynParams())) {
                    ursProps.put("dynParams", businessCustomParams.getDynParams());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "buildURSUrl, exception: " + e.getMessage());
        }
        // Bundle path and module name point at the URS package, with CRNType fixed at 1.
        String url = "/" + "rn_ipoll_urs_sdk_ctrip" + "/index.ios.js?" + "CRNModuleName" + "=" + "rn_ipoll_urs_sdk_ctrip" + "&" + "CRNType" + "=" + 1;
        // The whole props object travels as a single "ursProps" query value.
        return CTURLBuildUtil.addQueryParam(url, "ursProps", ursProps.toString(), false);
    }

    /**
     * Returns "" for a null or empty map, but null when the map lacks "rootmessageid"; string
     * concatenation in callers then prints "null".
     */
    public static String getRootMessageId(Map<String, String> requestHeaders) {
        if (requestHeaders == null || requestHeaders.isEmpty()) {
            return "";
        }
        return requestHeaders.get("rootmessageid");
    }

    /**
     * Caches on disk and in memory, disables WebP and AVIF decoding, and shows the bitmap without
     * a fade.
     */
    private static DisplayImageOptions defaultDisplayImageOptions() {
        return new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).setWebpEnable(false).setAvifEnable(false).setFadeDuration(0).build();
    }

    /**
     * Only an Activity counts as valid; an application or service context returns false. The
     * Activity must not be finishing, destroyed or mid configuration change, and its decor view
     * must still hold a window token.
     */
    public static boolean isValidContext(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            boolean invalidActivity = activity.isFinishing() || activity.isDestroyed() || activity.isChangingConfigurations();
            // 检查 Activity 的 Window 是否已经 detach
            View decorView = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
            boolean windowDetach = decorView == null || decorView.getWindowToken() == null;
            return !invalidActivity && !windowDetach;
        }
        return false;
    }

    /**
     * 按比例换算内容高度，优先使用sceneRule下发的contentHeight
     *
     * @return float 类型的内容高度
     */
    public static float parseContentHeightConfig(SceneInfoType sceneInfo) {
        // The result mixes units: fractions such as 0.7 for percent values, and truncated pixel
        // counts such as 480.0 for "px" values. 0.6 is the fallback fraction.
        if (sceneInfo == null) {
            return 0.6f;
        }
        int layerHeightPercent = sceneInfo.getLayerHeightPercent();
        SceneRuleData sceneRuleData = getSceneRule(sceneInfo);
        // A non-empty contentHeight in the rule always wins; layerHeightPercent is used only when
        // that string is empty and the percent is 40..95, so 70 gives 0.7 and 30 gives 0.6.
        if (layerHeightPercent >= 40 && layerHeightPercent <= 95) {
            if (TextUtils.isEmpty(sceneRuleData.getContentHeight())) {
                return layerHeightPercent / 100.0f;
            }
        } else {
            if (TextUtils.isEmpty(sceneRuleData.getContentHeight())) {
                return 0.6f;
            }
        }
        String value = sceneRuleData.getContentHeight();
        boolean isPercent = false;
        // Any value containing "px" is a pixel value, with "%" also stripped, so "50px%" gives 50
        // pixels. A bare number such as "50" is read as a percent.
        if (value.contains("px")) {
            value = value.replaceAll("px", "").replaceAll("%", "").trim();
            isPercent = false;
        } else {
            isPercent = true;
        }
        if (value.contains("%")) {
            value = value.replaceAll("px", "").replaceAll("%", "").trim();
        }
        if (TextUtils.isEmpty(value)) {
            return 0.6f;
        }
        try {
            float contentHeightInPx = Float.parseFloat(value);
            if (contentHeightInPx > 0) {
                // Percent results: "50%" gives 0.5, while "120%" exceeds 95 and falls back to 0.6.
                // Zero, negative and unparseable values also reach the 0.6 fallback.
                if (isPercent) {
                    if (contentHeightInPx <= 95) {
                        return contentHeightInPx / 100.0f;
                    } else {
                        return 0.6f;
                    }
                } else {
                    return (int) contentHeightInPx;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "parseContentHeightConfig, parse failed: " + e);
        }
        return 0.6f;
    }

    /**
     * Same unit rules as parseContentHeightConfig, but the fallback is 120 and zero is accepted:
     * "0" gives 0.0, "16px" gives 16, "10%" gives 0.1, and "200%" gives 120.
     */
    public static float parseMarginBottomConfig(SceneInfoType sceneInfo) {
        if (sceneInfo == null) {
            return 120;
        }
        if (sceneInfo.getSceneRuleList() == null || sceneInfo.getSceneRuleList().isEmpty()) {
            return 120;
        }
        // Reads the first rule directly, the same one getSceneRule would pick.
        SceneRuleData sceneRuleData = sceneInfo.getSceneRuleList().get(0);
        if (TextUtils.isEmpty(sceneRuleData.getMarginBottom())) {
            return 120;
        }
        String value = sceneRuleData.getMarginBottom();
        boolean isPercent = false;
        if (value.contains("px")) {
            value = value.replaceAll("px", "").replaceAll("%", "").trim();
            isPercent = false;
        } else {
            isPercent = true;
        }
        if (value.contains("%")) {
            value = value.replaceAll("px", "").replaceAll("%", "").trim();
        }
        if (TextUtils.isEmpty(value)) {
            return 120;
        }
        try {
            float marginBottomInPx = Float.parseFloat(value);
            if (marginBottomInPx >= 0) {
                if (isPercent) {
                    if (marginBottomInPx <= 95) {
                        return marginBottomInPx / 100.0f;
                    } else {
                        return 120;
                    }
                } else {
                    return (int) marginBottomInPx;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "parseMarginBottomConfig, parse failed: " + e);
        }
        return 120;
    }

    /**
     * Only the first rule is used. A new empty SceneRuleData stands in when the info or its list
     * is null or empty, so getters can be called without null checks.
     */
    public static SceneRuleData getSceneRule(SceneInfoType sceneInfo) {
        if (sceneInfo == null || sceneInfo.getSceneRuleList() == null || sceneInfo.getSceneRuleList().isEmpty()) {
            return new SceneRuleData();
        }
        SceneRuleData sceneRuleData = sceneInfo.getSceneRuleList().get(0);
        return sceneRuleData;
    }

    /**
     * Floors the countdown at 1 second when bubble animation is on and at 5 seconds otherwise: 3
     * stays 3 with the bubble and becomes 5 without it. The rule must be non-null.
     */
    public static int parseCountDownTime(SceneRuleData sceneRuleData) {
        int countDownTimeInSecs = sceneRuleData.getCountdownTime();
        return sceneRuleData.isBubbleAnimationEnabled() ? Math.max(countDownTimeInSecs, 1) : Math.max(countDownTimeInSecs, 5);
    }

    /**
     * The placeholder is set before loading starts so the view does not keep an old image. An
     * empty url stops after the placeholder. The callbacks write to the captured targetImageView,
     * not to the view argument, and a failure puts the placeholder back.
     */
    public static void loadImageWithPlaceholder(ImageView targetImageView, String url, final int placeholderResId) {
        if (targetImageView == null) {
            return;
        }
        if (placeholderResId != 0) {
            targetImageView.setImageResource(placeholderResId);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CtripImageLoader.getInstance().loadBitmap(url, defaultDisplayImageOptions(), new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String itemUrl, ImageView view) {
            }

            @Override
            public void onLoadingComplete(String url, ImageView view, Bitmap loadedImage) {
                targetImageView.setImageBitmap(loadedImage);
                Log.d(TAG, "onLoadingComplete, url: " + url + ", width: " + loadedImage.getWidth() + ", height: " + loadedImage.getHeight());
            }

            @Override
            public void onLoadingFailed(String url, ImageView view, Throwable failure) {
                if (placeholderResId != 0) {
                    targetImageView.setImageResource(placeholderResId);
                }
                Log.e(TAG, "loadImageWithPlaceholder, onLoadingFailed: " + url + ", error: " + failure);
            }
        });
    }

    /**
     * A non-empty list takes precedence and the single pageId is used only as a fallback, so ("A",
     * ["B","C"]) gives [B, C]. With both empty the result is an empty list. The result is always a
     * new list, so changing it leaves the input list intact.
     */
    public static List<String> mixPageIdList(String pageId, List<String> pageIdList) {
        List<String> mixedPageIds = new ArrayList<>();
        if (pageIdList != null && !pageIdList.isEmpty()) {
            mixedPageIds.addAll(pageIdList);
        } else if (!TextUtils.isEmpty(pageId)) {
            mixedPageIds.add(pageId);
        }
        return mixedPageIds;
    }

    /**
     * True only when multi-page display is not forbidden by config and both the scene's page and
     * the current activity name are among the rule's targets. With targets [A, B], scene page "A"
     * and activity "B" give true, but activity "C" gives false.
     */
    public static boolean nextPageContinueShowCurrentScene(SceneInfoType sceneInfo, String scenePageId, String curActivityName) {
        if (sceneInfo == null || TextUtils.isEmpty(scenePageId)) {
            return false;
        }
        if (CTEvaluationConfigUtils.forbidShowInviteOnMultiplePage()) {
            return false;
        }
        SceneRuleData sceneRule = getSceneRule(sceneInfo);
        List<String> mixedPageIds = mixPageIdList(sceneRule.getTargetPageId(), sceneRule.getTargetPageIdList());
        return mixedPageIds.contains(scenePageId) && mixedPageIds.contains(curActivityName);
    }

    /**
     * A URS card needs rule contentType 1 and the scene not being configured for the old UI.
     */
    public static boolean shouldShowURSCard(SceneInfoType sceneInfo) {
        return getSceneRule(sceneInfo).getContentType() == 1 && !CTEvaluationConfigUtils.shouldUseOldUI(sceneInfo.getSceneId());
    }

    /**
     * Produces a one-line log summary. Scene ids 101 and 102 give "Get Scene: 101,102,
     * rootMessageId: X". Any exception while formatting falls back to printing the whole response.
     */
    public static String buildCheckSceneMessage(CheckSceneResponseType response, Map<String, String> requestHeaders) {
        if (response == null) {
            return "Invalid Response, rootMessageId: " + getRootMessageId(requestHeaders);
        }

        try {
            // 1. 处理成功情况（有场景信息）
            if (response.getSceneInfoList() != null && !response.getSceneInfoList().isEmpty()) {
                return "Get Scene: " + response.getSceneInfoList().stream()
                        .map(sceneInfo -> Long.toString(sceneInfo.getSceneId()))
                        .collect(Collectors.joining(",")) + ", rootMessageId: " + getRootMessageId(requestHeaders);
            }

            // 2. 处理无场景情况（需要解析消息）
            String messageToLog = "";
            ResponseHeader header = response.getHeader();
            if (header != null) {
                // 判断是否为无场景的正常情况
                boolean isNoSceneCaseRight = "success".equalsIgnoreCase(header.getMessage())
                        && "success".equalsIgnoreCase(header.getErrorCode());

                if (!isNoSceneCaseRight) {
                    // 有问题的情况，需要记录详细信息
                    messageToLog += "Header: " + response.getHeader() + "\n";
                }
            }

            // With neither a bad header nor result codes, the message reduces to " rootMessageId:
            // X", with a leading space.
            List<CheckSceneResponseType.SceneResultCode> resultCodes = response.getResultCodes();

            // 3. 处理不同的ResultCodes情况
            if (resultCodes != null && !resultCodes.isEmpty()) {
                messageToLog += "ResultCodes: [" + resultCodes.stream()
                        .map(CheckSceneResponseType.SceneResultCode::buildReadableMsg)
                        .collect(Collectors.joining(",")) + "]";
            }

            // 4. 拼接请求头ID
            return messageToLog + " rootMessageId: " + getRootMessageId(requestHeaders);
        } catch (Exception e) {
            Log.e(TAG, "buildCheckSceneMessage, error: " + e);
            return "Response: " + response + ", rootMessageId: " + getRootMessageId(requestHeaders);
        }
    }

    /**
     * A missing key defaults to "0", and only the exact value "1" enables debug mode.
     */
    public static boolean getDebugMode() {
        return "1".equals(CTStorage.getInstance().get(DOMAIN_KEY, DEBUG_MODE_KEY, "0"));
    }

    /**
     * Writes "1" or "0", the only values getDebugMode distinguishes.
     */
    public static void setDebugMode(boolean debugMode) {
        CTStorage.getInstance().set(DOMAIN_KEY, DEBUG_MODE_KEY, debugMode ? "1" : "0", -1);
    }

    /**
     * Logging and the dev trace happen on every call; only the on-screen toast depends on debug
     * mode. msg must be non-null because replaceAll is called on it. Only the first centered flag
     * is read, and it defaults to false.
     */
    public static void showDebugToast(String title, String msg, boolean... centered) {
        Log.d(TAG, "showDebugToast, title: [" + title + "], msg: " + msg.replaceAll("\n", "; "));
        logDebugTrace("CTEvaluationUtils_showDebugToast", title, msg);
        if (!getDebugMode()) {
            return;
        }
        // After a 250 ms delay, the toast attaches to whatever Activity is current when it runs;
        // failures are only logged.
        ThreadUtils.postDelayed(() -> {
            try {
                CTDebugToastView.showToast(FoundationContextHolder.getCurrentActivity(), title, msg, centered != null && centered.length > 0 && centered[0]);
            } catch (Exception e) {
                Log.e(TAG, "showDebugToast, error: " + e);
            }
        }, 250);
    }

    /**
     * Maps domain, title and message to the trace fields action, result and message.
     */
    public static void logDebugTrace(String domain, String title, String message) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("action", domain);
        properties.put("result", title);
        properties.put("message", message);
        UBTLogUtil.logDevTrace("o_ipoll_sdk_dev_trace", properties);
    }

    /**
     * action is put first and the caller's map is copied over it, so a caller-supplied "action"
     * replaces domain.
     */
    public static void logErrorTrace(String domain, Map<String, Object> properties) {
        HashMap<String, Object> errorProperties = new HashMap<>();
        errorProperties.put("action", domain);
        if (properties != null) {
            errorProperties.putAll(properties);
        }
        UBTLogUtil.logDevTrace("o_ipoll_sdk_error_trace", errorProperties);
    }

    /**
     * Flattens a polling task's timing and count settings into one trace. The state history
     * becomes enum names joined by "->", for example two states as "FIRST->SECOND".
     */
    public static void logPollingTaskTrace(PollingTask task) {
        if (task == null) {
            return;
        }
        HashMap<String, Object> pollingTaskProperties = new HashMap<>();
        pollingTaskProperties.put("pollingId", task.getPollingId());
        pollingTaskProperties.put("type", task.getType().name());
        pollingTaskProperties.put("taskDelay", task.getDelayMs());
        pollingTaskProperties.put("taskDuration", task.getDurationMs());
        pollingTaskProperties.put("pollingCount", task.getPollCount());
        pollingTaskProperties.put("pollingInterval", task.getPollIntervalMs());
        pollingTaskProperties.put("pollingTimeout", task.getMaxPollTimeoutMs());
        pollingTaskProperties.put("pollingInitialDelay", task.getInitialDelayMs());
        pollingTaskProperties.put("stateHistory", task.getStateHistory().stream().map(Enum::name).collect(Collectors.joining("->")));
        pollingTaskProperties.put("disableAITaskQueue", task.isDisableAITaskQueue());
        Log.d(TAG, "logPollingTaskTrace, map: " + pollingTaskProperties);
        UBTLogUtil.logDevTrace("o_ipoll_sdk_polling_task", pollingTaskProperties);
    }

    /**
     * pollDelay is in milliseconds and is shown in seconds: 1500 becomes "1.5". A null config, a
     * null delay or 0 yields the start-immediately text.
     */
    public static String eventTriggerMsg(boolean success, AITaskConfig aiTaskConfig) {
        if (success) {
            float pollDelayInSec = 0;
            if (aiTaskConfig != null && aiTaskConfig.pollDelay != null) {
                pollDelayInSec = aiTaskConfig.pollDelay / 1000.0f;
            }
            if (pollDelayInSec == 0) {
                return "立即开始轮询";
            } else {
                return "轮询将在 " + pollDelayInSec + " 秒后开始";
            }
        } else {
            return "【轮询启动失败】";
        }
    }

    /**
     * Extra entries go in first, so "type", "sceneId" and "contentId" overwrite same-named extra
     * keys. Any exception, including a null scene, is logged, and no event or toast follows it.
     */
    public static void sendWindowStateEvent(String eventName, String type, SceneInfoType scene, Map<String, Object> extra) {
        try {
            JSONObject detail = new JSONObject();
            if (extra != null) {
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    detail.put(entry.getKey(), entry.getValue());
                }
            }
            detail.put("type", type);
            detail.put("sceneId", scene.getSceneId());
            detail.put("contentId", scene.getContentId());
            // The debug toast follows the send, so it shows only after the event was sent.
            CtripEventCenter.getInstance().sendMessage(eventName, detail);
            showDebugToast("触发弹窗通知:\n" + eventName, detail.toString());
        } catch (Exception e) {
            Log.e(TAG, "sendWindowStateEvent fail: " + e);
        }
    }

    /**
     * Flattens one level: JSON null becomes Java null, nested objects and arrays become their JSON
     * text, and other values are kept. {"a":1,"b":{"c":2},"d":null} with removeFields {"a"} gives
     * {b="{\"c\":2}", d=null}. A null input gives an empty map.
     */
    public static Map<String, Object> convertToMap(JSONObject jsonObject, Set<String> removeFields) {
        Map<String, Object> mappedData = new HashMap<>();
        if (jsonObject == null) {
            return mappedData;
        }
        try {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String keyName = iterator.next();
                if (removeFields != null && removeFields.contains(keyName)) {
                    continue;
                }
                Object value = jsonObject.opt(keyName);
                if (value == JSONObject.NULL) {
                    mappedData.put(keyName, null);
                } else if (value instanceof JSONObject || value instanceof JSONArray) {
                    mappedData.put(keyName, value.toString());
                } else {
                    mappedData.put(keyName, value);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "convertToMap, error: " + e);
        }
        return mappedData;
    }
}
