/*
 * Drives in-app survey invitations: it fetches scene configs on a timer, follows page views
 * reported by the UBT page-view listener, and decides when a scene's rule is met. A rule hit can
 * come from time spent on a page, a return to a page, or an event-driven AI polling result. Each
 * hit goes through the server checkScene call, and a scene that is not tired is shown either as an
 * invite window (dialog, bar or bubble) added as a sub-panel over the current activity, or
 * directly as a survey. Accepting an invite opens the survey as a URS card window or an H5
 * activity. All state is static and shared: currentScene, isShowingInvite and isShowingEvaluate
 * make the second check turn away a second window, and the last three relevant page ids feed the
 * return rule. State changes are reported to the sceneAction service, to trace logs and as
 * window-state events.
 */
package ctrip.android.evaluation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ctrip.ubt.mobile.UBTBusinessManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.evaluation.activity.EvaluateDialogActivity;
import ctrip.android.evaluation.listener.DialogEventListener;
import ctrip.android.evaluation.model.BusinessCustomParams;
import ctrip.android.evaluation.model.CheckSceneResponseType;
import ctrip.android.evaluation.model.GetSceneConfigResponseType;
import ctrip.android.evaluation.model.SceneInfoType;
import ctrip.android.evaluation.model.SceneRuleData;
import ctrip.android.evaluation.utils.AITaskConfig;
import ctrip.android.evaluation.utils.CTEvaluationAIUtils;
import ctrip.android.evaluation.utils.CTEvaluationConfigUtils;
import ctrip.android.evaluation.utils.CTEvaluationHelper;
import ctrip.android.evaluation.utils.CTEvaluationUtils;
import ctrip.android.evaluation.utils.polling.PollingTaskType;
import ctrip.android.evaluation.widget.CRNCustomView;
import ctrip.android.evaluation.widget.CTFloatInviteBarView;
import ctrip.android.evaluation.widget.CTFloatInviteBubbleView;
import ctrip.android.evaluation.widget.CTFloatInviteDialogView;
import ctrip.android.evaluation.widget.CTFloatURSAnswerView;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.json.JSONObject;

@ProguardKeep
public class InviteWindowManager {

    /**
     * Robust patch hook read by every PatchProxy.proxy guard in this class; when a loaded patch
     * reports isSupported, the guarded method returns at once, or returns the patch's result, and
     * its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds ten minutes (10 × 60 × 1000 = 600000 ms), whatever the name says; it is the delay
     * before the config runnable fetches scene configs again.
     */
    public static final long HALF_HOUR_MILLIONS = 10 * 60 * 1000L;        // 10min
    /**
     * Event names and window types passed to CTEvaluationUtils.sendWindowStateEvent when an invite
     * (InviteDialog) or a survey (SurveyDialog) window opens or closes.
     */
    public static final String CLOSE_WINDOW_EVENT = "InstantSurveyCloseWindowEvent";
    public static final String OPEN_WINDOW_EVENT = "InstantSurveyOpenWindowEvent";
    public static final String WINDOW_TYPE_SURVEY = "SurveyDialog";
    public static final String WINDOW_TYPE_INVITE = "InviteDialog";
    // 事件类型：BOX_OPEN-邀请弹框展示成功、ATTEND_INVITE-参与邀约
    // CLOSED_INVITE-主动关闭邀约、AUTO_CLOSE_INVITE-自动关闭邀约、PAGEID_NOTMATCH-pageId不匹配
    public static final String BOX_OPEN = "BOX_OPEN";
    /**
     * Sent by showEvaluateDialog when its second check fails, while PAGEID_NOTMATCH below is sent
     * by initInviteWindow for the invite; both are sent for any failure reason, not only a page
     * mismatch.
     */
    public static final String POLL_PAGEID_NOTMATCH = "POLL_PAGEID_NOTMATCH";
    public static final String ATTEND_INVITE = "ATTEND_INVITE";
    public static final String CLOSED_INVITE = "CLOSED_INVITE";
    public static final String AUTO_CLOSE_INVITE = "AUTO_CLOSE_INVITE";
    /**
     * Reported when a survey is closed without submitting, that is when logCloseEvaluate gets
     * sendClosedPoll = true.
     */
    public static final String CLOSED_POLL = "CLOSED_POLL";
    public static final String PAGEID_NOTMATCH = "PAGEID_NOTMATCH";
    private static final String TAG = "InviteWindowManager";
    /**
     * Values of wenDaoStatus, compared case-insensitively: voiceInputing blocks both invites and
     * surveys and closes an invite that is showing, while wendaoPage blocks only H5 surveys (rule
     * content type 0).
     */
    private static final String WEN_DAO_PAGE = "wendaoPage";
    private static final String WEN_DAO_VOICE = "voiceInputing";
    private static final String InlineURSTAG = "内嵌URS调研";
    private static final String PopUpTAG = "弹窗调研";

    /**
     * Last page id accepted by the UBT listener; sent with checkScene and sceneAction requests,
     * written into traces, and compared with a scene's popup pages in the second check. It stays
     * null until the first accepted page view.
     */
    private static String gCurrentPageId;
    private static String gPrePageId;
    /**
     * Set by init() from the activity about to show a window; while it is null, every show path
     * falls into its invalid_context branch instead of adding a view.
     */
    private static WindowManager windowManager;


    /**
     * Countdown of the dialog-style invite only; cancelled and cleared by hideInviteView and again
     * by showEvaluateDialog, so its onFinish cannot auto-close after the invite was accepted.
     */
    private static CountDownTimer sCountDownTimer;
    /**
     * Delayed UI-thread tasks of the bar and bubble invites (auto close, expand, shrink); each
     * clears its own field when it runs, and hideInviteView removes any still pending so none
     * fires on a hidden view.
     */
    private static Runnable autoCloseInviteRunnable;
    private static Runnable startExpandAnimationRunnable;
    private static Runnable startShrinkAnimationRunnable;

    /**
     * isShowingInvite follows logShowInvite and logCloseInvite, isShowingEvaluate follows
     * logOpenEvaluate and logCloseEvaluate; either flag being true makes the second check refuse a
     * new window and lets a page change close the current one.
     */
    private static boolean isShowingInvite = false;
    private static boolean isShowingEvaluate = false;
    /**
     * Set from the scene's publish status ("test") when a stay or return rule hits and kept until
     * the next such hit; while true, the second check skips the page-id match.
     */
    private static boolean sIsTest;
    /**
     * Set by the preview service so showInviteDialog shows even when the scene id is not in the
     * list; cleared at the end of showEvaluateDialog.
     */
    private static boolean sIsPreView;

    /**
     * Scene and custom params of the invite or survey in progress; set in showInviteDialog and
     * cleared by clearCurrentScene on submit, on auto close, and on a user close that comes with a
     * real view.
     */
    private static SceneInfoType currentScene;
    private static BusinessCustomParams currentCustomParams;
    /**
     * Replaced only when a fetch returns a non-empty list, so a failed or empty response keeps the
     * previous scenes.
     */
    private static List<SceneInfoType> sceneInfoList = new ArrayList<>();
    /**
     * Union of the target and source page ids of every scene's first rule; a page view outside
     * this set empties pageRuleList.
     */
    private static final Set<String> allPageIdSet = new HashSet<>();
    /**
     * Sliding window of at most three relevant page ids, oldest first, used by the return rule
     * (type 2).
     */
    private static final List<String> pageRuleList = new ArrayList<>();
    /**
     * At most one stay timer exists; a new stay-rule hit cancels the old one and a page change
     * cancels it.
     */
    private static TriggerTimer triggerTimer;
    private static Runnable sGetScreenConfigRunnable;
    private static String wenDaoStatus;
    /**
     * Close handler of the invite now on screen; calling it with a null view (WenDao voice input,
     * page change) hides the invite but keeps currentScene so the scene can be shown again on the
     * next page. hideInviteView sets it back to null.
     */
    private static View.OnClickListener closeInviteCallback;
    /**
     * Close handler of the URS survey card; set back to null once the card is submitted or closed.
     */
    private static View.OnClickListener closeURSCallback;
    public static WeakReference<EvaluateDialogActivity> curEvaluateActivity;
    // 键盘隐藏时 URS 浮层根视图在屏幕上的顶部位置，MIN_VALUE 表示未记录
    private static int sUrsFloatRootScreenTopWhenImeHidden = Integer.MIN_VALUE;

    /**
     * Starts scene-config loading. The first call registers the page-view listener and the
     * event-center listeners and builds a runnable that fetches configs and then reposts itself
     * every ten minutes; every call posts that runnable to run one second later.
     */
    public static void startGetScreenConfigService() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17039, new Class[0]).isSupported) {
            return;
        }
        // The null check keeps listener registration and runnable creation to the first call;
        // later calls only post the same runnable again.
        if (sGetScreenConfigRunnable == null) {
            LogUtil.addUBTPageViewListener(iUbtExtraKeyDataListener);
            sGetScreenConfigRunnable = () -> {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17096, new Class[0]).isSupported) {
                    return;
                }
                // The user id is read on each run, so a login or logout between runs changes the
                // uid sent with the next fetch.
                String uid = AppInfoConfig.getUserId();
                InviteRequest pollRequest = new InviteRequest(uid);
                CTHTTPRequest hrequest = CTHTTPRequest.buildHTTPRequest(pollRequest.getUrl(), pollRequest, GetSceneConfigResponseType.class);
                CTHTTPClient.getInstance().sendRequest(hrequest, new CTHTTPCallback<GetSceneConfigResponseType>() {
                    @Override
                    public void onError(CTHTTPError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 17111, new Class[]{CTHTTPError.class}).isSupported) {
                            return;
                        }
                        // A failed fetch is only logged and toasted; sceneInfoList and
                        // allPageIdSet keep their previous contents.
                        logSceneConfigResponse(null, error, "getSceneConfig_onError");
                    }

                    @Override
                    public void onResponse(CTHTTPResponse<GetSceneConfigResponseType> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17110, new Class[]{CTHTTPResponse.class}).isSupported) {
                            return;
                        }
                        try {
                            logSceneConfigResponse(response, null, "getSceneConfig_onResponse");
                            if (response != null && response.responseBean != null) {
                                GetSceneConfigResponseType configResp = response.responseBean;
                                if (configResp.getSceneInfoList() != null && !configResp.getSceneInfoList().isEmpty()) {
                                    // The list and the page-id set are rebuilt together, because
                                    // the page-view listener uses allPageIdSet to decide which
                                    // pages can match a rule.
                                    sceneInfoList = configResp.getSceneInfoList();
                                    buildRelatedPageIdList(sceneInfoList);
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "startGetScreenConfigService, exception: " + e);
                        }
                    }

                });
                // Reposted as soon as the request is sent, not when it returns, so fetches keep
                // repeating every ten minutes whatever the outcome.
                ThreadUtils.runOnBackgroundThread(sGetScreenConfigRunnable, HALF_HOUR_MILLIONS);
            };
            registerEventListener();
        }
        // Runs for every call, the first included; the one-second delay lets the listeners
        // registered above be in place first.
        ThreadUtils.runOnBackgroundThread(sGetScreenConfigRunnable, 1000L);
    }

    /**
     * Loads configs for one scene from the given URL in preview mode and shows that scene at once,
     * with no tired check and no page-id check (it is passed as a test).
     */
    public static void startGetScreenPreConfigService(String url, String sceneId) {
        if (PatchProxy.proxy(new Object[]{url, sceneId}, null, changeQuickRedirect, true, 17038, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        // Set before the request so showInviteDialog accepts the scene even if the preview
        // response does not list its id; showEvaluateDialog clears it.
        sIsPreView = true;
        Log.d(TAG, "startGetScreenPreConfigService, sceneId: " + sceneId + ", url: " + url);
        String uid = AppInfoConfig.getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("sceneId", sceneId);
        params.put("locale", CTEvaluationHelper.getAppLocale());
        CTHTTPRequest preRequest = CTHTTPRequest.buildHTTPRequest(url, params, GetSceneConfigResponseType.class);
        CTHTTPClient.getInstance().sendRequest(preRequest, new CTHTTPCallback<GetSceneConfigResponseType>() {
            @Override
            public void onError(CTHTTPError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 17109, new Class[]{CTHTTPError.class}).isSupported) {
                    return;
                }
                logSceneConfigResponse(null, error, "getScenePreviewConfig_onError");
            }

            @Override
            public void onResponse(CTHTTPResponse<GetSceneConfigResponseType> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17108, new Class[]{CTHTTPResponse.class}).isSupported) {
                    return;
                }
                try {
                    logSceneConfigResponse(response, null, "getScenePreviewConfig_onResponse");
                    if (response != null && response.responseBean != null) {
                        GetSceneConfigResponseType configResp = response.responseBean;
                        if (configResp.getSceneInfoList() != null && !configResp.getSceneInfoList().isEmpty()) {
                            sceneInfoList = configResp.getSceneInfoList();
                            buildRelatedPageIdList(sceneInfoList);
                            // sceneId comes in as a String; a value that is not a number throws
                            // NumberFormatException, which the catch below only logs. The trailing
                            // true makes isTripPoll true, which skips the page-id check and logs
                            // the trip-poll trigger trace.
                            showInviteDialog(false, Long.parseLong(sceneId), sceneInfoList, null, true);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "startGetScreenPreConfigService, exception: " + e);
                }
            }

        });
    }

    /**
     * Shared logger for both config requests: it sorts the result into request error, empty scene
     * list or invalid response, and on success writes a debug trace and a toast listing all scene
     * ids and the ids of AI-triggered scenes (rule type 4).
     */
    private static void logSceneConfigResponse(CTHTTPResponse<GetSceneConfigResponseType> response, CTHTTPError error, String message) {
        if (PatchProxy.proxy(new Object[]{response, error, message}, null, changeQuickRedirect, true, 17041, new Class[]{CTHTTPResponse.class, CTHTTPError.class, String.class}).isSupported) {
            return;
        }
        String currentLocale = CTEvaluationHelper.getAppLocale();
        // Local list that hides the static sceneInfoList; this method only reads the response and
        // never changes the cached scenes.
        List<SceneInfoType> sceneInfoList = Collections.emptyList();
        String rootMessageId = "";
        String toastMsg = "";
        if (error != null) {
            toastMsg = "Error: " + error;
        } else if (response != null && response.responseBean != null) {
            rootMessageId = CTEvaluationUtils.getRootMessageId(response.headers);
            sceneInfoList = response.responseBean.getSceneInfoList();
            if (sceneInfoList == null || sceneInfoList.isEmpty()) {
                toastMsg = "Fail: SceneInfoList is empty! " + "rootMessageId: " + rootMessageId;
            }
        } else {
            toastMsg = "Fail: Invalid Response";
        }

        if (TextUtils.isEmpty(toastMsg) && sceneInfoList != null) {
            Log.d(TAG, message + ": sceneInfoList: " + sceneInfoList + ", rootMessageId: " + rootMessageId);
            // Sorting the ids before turning them into strings gives numeric order: ids 100 and 20
            // print as "20,100", where string order would give "100,20".
            String scenes = sceneInfoList.stream().map(SceneInfoType::getSceneId).sorted().map(String::valueOf).collect(Collectors.joining(","));
            String aiScenes = sceneInfoList.stream().filter(sceneInfo -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sceneInfo}, null, changeQuickRedirect, true, 17095, new Class[]{SceneInfoType.class});
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                SceneRuleData rule = CTEvaluationUtils.getSceneRule(sceneInfo);
                // Rule type 4 is the AI/event trigger handled by registerAIEvent; e.g. scenes 12
                // (type 1) and 30 (type 4) give scenes "12,30" and aiScenes "30".
                return rule.getRuleType() == 4;
            }).map(SceneInfoType::getSceneId).map(String::valueOf).collect(Collectors.joining(","));
            CTEvaluationUtils.logDebugTrace("loadScenes", message, "sceneList: [" + scenes + "], aiSceneIds: [" + aiScenes + "], rootMessageId: " + rootMessageId);
            StringBuilder sb = new StringBuilder();
            sb.append("总计 ").append(sceneInfoList.size()).append(" 个调研").append("\n");
            sb.append(scenes).append("\n\n");
            if (TextUtils.isEmpty(aiScenes)) {
                sb.append("无端侧触发调研场景");
            } else {
                sb.append("端侧触发的调研：[").append(aiScenes).append("]");
            }
            CTEvaluationUtils.showDebugToast("拉取调研列表成功: " + currentLocale, sb.toString(), true);
        } else {
            Log.e(TAG, message + ", " + toastMsg);
            CTEvaluationUtils.logDebugTrace("loadScenes", message, toastMsg);
            CTEvaluationUtils.showDebugToast("拉取调研列表失败: " + currentLocale, toastMsg, true);
        }
    }

    /**
     * Request body for the checkScene call; fields are serialized as they are, and getPath returns
     * the service path handed to buildHTTPRequest. The locale is read once, when the object is
     * built.
     */
    @ProguardKeep
    public static class CheckSceneRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Long> sceneIdList;
        public ArrayList<Map<String, Object>> parameterList = new ArrayList<>();
        public String locale;

        public CheckSceneRequest(List<Long> sceneIdList) {
            this.sceneIdList = sceneIdList;
            this.locale = CTEvaluationHelper.getAppLocale();
        }

        public String getPath() {
            return "22015/checkScene";
        }
    }

    /**
     * Result of the checkScene call: isTired true means the scene must not show, sceneInfoList is
     * the list the server still counts as active, and detail is text for logs.
     */
    public interface TiredCallBack {
        void isTired(boolean isTired, List<SceneInfoType> sceneInfoList, String detail);
    }

    /**
     * Wraps isTired with tracing: it logs a box trace before the request, hands the result to the
     * caller first, then logs a show or unshow trace and, when tired, shows a debug toast with the
     * reason.
     */
    public static void isTiredWrapper(TiredCallBack isTiredCallBack, long sceneId, String ipollext) {
        if (PatchProxy.proxy(new Object[]{isTiredCallBack, new Long(sceneId), ipollext}, null, changeQuickRedirect, true, 17037, new Class[]{TiredCallBack.class, long.class, String.class}).isSupported) {
            return;
        }
        logTraceInvite("c_ipoll_Invi_box");
        Log.d(TAG, "isTiredWrapper, sceneId: " + sceneId + ", ipollext: " + ipollext);
        isTired((isTired, sceneInfoList, detail) -> {
            if (PatchProxy.proxy(new Object[]{new Long(sceneId), isTiredCallBack, new Byte(isTired ? (byte) 1 : (byte) 0), sceneInfoList, detail}, null, changeQuickRedirect, true, 17097, new Class[]{long.class, TiredCallBack.class, boolean.class, List.class, String.class}).isSupported) {
                return;
            }
            Log.d(TAG, "isTiredWrapper, sceneId: " + sceneId + ", isTired: " + isTired + ", sceneInfoList: " + sceneInfoList + ", detail: " + detail);
            isTiredCallBack.isTired(isTired, sceneInfoList, detail);

            String tired = isTired ? "c_ipoll_Invi_box_unshow" : "c_ipoll_Invi_box_show";
            String action = isTired ? "[Tired]" : "[Active]";
            logTraceInvite(tired, "sceneId: " + sceneId + " " + action +
                    ", detail = {" + detail + "}");
            if (isTired) {
                // Cuts the detail before "rootMessageId:" for the toast; e.g. "limit reached,
                // rootMessageId: x" becomes "limit reached, ". When the marker is missing, or sits
                // at index 0, the whole string is kept.
                int index = detail.indexOf("rootMessageId:");
                String subStr = detail.substring(0, index > 0 ? index : detail.length());
                CTEvaluationUtils.showDebugToast("弹窗调研已疲劳:" + sceneId, "原因: " + subStr);
            }
        }, sceneId, ipollext);
    }

    /**
     * 检查信息是否已经填写过,
     *
     * @param isTiredCallBack，isTired:已填写过为true,sceneInfoList:cms接口返回的活跃数据
     */
    private static void isTired(TiredCallBack isTiredCallBack, long sceneId, String ipollext) {
        if (PatchProxy.proxy(new Object[]{isTiredCallBack, new Long(sceneId), ipollext}, null, changeQuickRedirect, true, 17036, new Class[]{TiredCallBack.class, Long.TYPE, String.class}).isSupported) {
            return;
        }
        // Asks about this single scene; the current page id goes both into the body's
        // parameterList and into an SOA extension, next to the caller's ipollext value.
        CheckSceneRequest hotelRequest = new CheckSceneRequest(Collections.singletonList(sceneId));
        hotelRequest.parameterList.add(createParamItem("pageId", gCurrentPageId));
        CTHTTPRequest hrequest = CTHTTPRequest.buildHTTPRequest(hotelRequest.getPath(), hotelRequest, CheckSceneResponseType.class);
        ArrayList<CTHTTPRequest.SOAExtension> soaExtensions = new ArrayList<>();
        soaExtensions.add(new CTHTTPRequest.SOAExtension("ipollext", ipollext));
        soaExtensions.add(new CTHTTPRequest.SOAExtension("pageId", gCurrentPageId));
        hrequest.setSOAExtensions(soaExtensions);
        CTHTTPClient.getInstance().sendRequest(hrequest, new CTHTTPCallback<CheckSceneResponseType>() {
            @Override
            public void onError(CTHTTPError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 17107, new Class[]{CTHTTPError.class}).isSupported) {
                    return;
                }
                // A network error counts as tired, so a failed check never shows the invite.
                isTiredCallBack.isTired(true, null, "Request Error: " + error);
            }

            @Override
            public void onResponse(CTHTTPResponse<CheckSceneResponseType> checkSceneResp) {
                if (PatchProxy.proxy(new Object[]{checkSceneResp}, this, changeQuickRedirect, false, 17106, new Class[]{CTHTTPResponse.class}).isSupported) {
                    return;
                }
                try {
                    if (checkSceneResp == null || checkSceneResp.responseBean == null) {
                        isTiredCallBack.isTired(true, null, "Invalid Response");
                        return;
                    }

                    CheckSceneResponseType responseType = checkSceneResp.responseBean;
                    // Tired exactly when the server returns no active scenes; otherwise its list
                    // goes on to showInviteDialog, which then looks the scene up in this fresh
                    // list rather than in the cached one.
                    boolean isTired = responseType.getSceneInfoList() == null || responseType.getSceneInfoList().isEmpty();
                    String detail = CTEvaluationUtils.buildCheckSceneMessage(responseType, checkSceneResp.headers);
                    isTiredCallBack.isTired(isTired, responseType.getSceneInfoList(), detail);
                } catch (Exception e) {
                    // Any exception while reading the response also counts as tired, with the
                    // exception message as detail.
                    isTiredCallBack.isTired(true, null, "Exception: " + e.getMessage());
                }
            }

        });
    }

    /**
     * 展示浮层调研逻辑
     */
    public static boolean showInviteDialog(boolean isTired, long sceneId, List<SceneInfoType> sceneInfoList, BusinessCustomParams customParams, boolean... isTest) {
        Object[] proxyParams = {new Byte(isTired ? (byte) 1 : (byte) 0), new Long(sceneId), sceneInfoList, customParams, isTest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] argsType = {Boolean.TYPE, Long.TYPE, List.class, BusinessCustomParams.class, boolean[].class};
        PatchProxyResult proxyResult = PatchProxy.proxy(proxyParams, null, changeQuickRedirect2, true, 17042, argsType);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // canShow becomes true only when the scene id is found in the list or preview mode is on;
        // it is also the return value.
        boolean canShow = false;
        // Tired or non-positive scene ids return false before the list is touched.
        if (isTired || sceneId <= 0) return false;
        // A null list falls back to the cached scenes; an empty result on either side returns
        // false.
        sceneInfoList = sceneInfoList != null ? sceneInfoList : InviteWindowManager.sceneInfoList;
        if (sceneInfoList == null || sceneInfoList.isEmpty()) return false;
        try {
            // Starts as an empty object so that, in preview mode with no matching id,
            // getContentStyle and the show paths work on a default scene instead of null.
            SceneInfoType sceneInfoType = new SceneInfoType();
            for (SceneInfoType temp : sceneInfoList) {
                if (sceneId == temp.getSceneId()) {
                    sceneInfoType = temp;
                    canShow = true;
                    break;
                }
            }
            canShow = canShow || sIsPreView;
            int contentStyle = sceneInfoType.getContentStyle();
            Log.d(TAG, "showInviteDialog, sceneId: " + sceneId + ", canShow: " + canShow + ", contentStyle: " + contentStyle);

            if (canShow) {
                // 用于保存当前的场景数据信息
                currentScene = sceneInfoType;
                currentCustomParams = customParams;
                // Only the first varargs element counts; callers that pass nothing get false.
                boolean isTripPoll = (isTest != null && isTest.length > 0) ? isTest[0] : false;

                // Content style 1 skips the invite and opens the survey straight away on the UI
                // thread; every other style first shows an invite window whose accept listener
                // opens the survey.
                if (contentStyle == 1) {
                    SceneInfoType showScene = sceneInfoType;
                    ThreadUtils.runOnUiThread(() -> {
                        if (PatchProxy.proxy(new Object[]{showScene, customParams, new Byte(isTripPoll ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17094, new Class[]{SceneInfoType.class, BusinessCustomParams.class, Boolean.TYPE}).isSupported) {
                            return;
                        }
                        showEvaluateDialog(showScene, customParams, isTripPoll);
                    });
                } else {
                    acShow(sceneInfoType, customParams, isTripPoll);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "showInviteDialog, catch error = " + e);
        }
        // True means a show was started, not that a window appeared: the second check and the
        // addView guards can still refuse it later on the UI thread.
        return canShow;
    }

    /**
     * Shows the invite on the UI thread over whatever activity is current when the task runs; the
     * listener built here opens the survey once the user accepts.
     */
    private static void acShow(SceneInfoType sceneInfoType, BusinessCustomParams customParams, boolean isTripPoll) {
        if (PatchProxy.proxy(new Object[]{sceneInfoType, customParams, new Byte(isTripPoll ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17043, new Class[]{SceneInfoType.class, BusinessCustomParams.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (isTripPoll) {
            logTraceInvite("instant_trippoll_invitation_trigger");
        }
        ThreadUtils.runOnUiThread(() -> {
            if (PatchProxy.proxy(new Object[]{sceneInfoType, customParams, new Byte(isTripPoll ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17092, new Class[]{SceneInfoType.class, BusinessCustomParams.class, Boolean.TYPE}).isSupported) {
                return;
            }
            Activity activity = FoundationContextHolder.getCurrentActivity();
            DialogEventListener listener = view -> {
                if (PatchProxy.proxy(new Object[]{sceneInfoType, customParams, new Byte(isTripPoll ? (byte) 1 : (byte) 0), view}, null, changeQuickRedirect, true, 17093, new Class[]{SceneInfoType.class, BusinessCustomParams.class, Boolean.TYPE, View.class}).isSupported) {
                    return;
                }
                showEvaluateDialog(sceneInfoType, customParams, isTripPoll);
            };
            initInviteWindow(activity, sceneInfoType, listener, isTripPoll);
        });
    }

    /**
     * Registers two event-center listeners under this class's simple name: one forwards
     * scene-action reports sent by other modules, the other tracks the WenDao status and closes a
     * showing invite during voice input.
     */
    private static void registerEventListener() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17071, new Class[0]).isSupported) {
            return;
        }
        CtripEventCenter.getInstance().register(InviteWindowManager.class.getSimpleName(), "SEND_EVALUATION_ACTION_EVENT", (eventType, json) -> {
            if (PatchProxy.proxy(new Object[]{eventType, json}, null, changeQuickRedirect, true, 17075, new Class[]{String.class, JSONObject.class}).isSupported) {
                return;
            }
            if (json != null) {
                try {
                    String action = json.optString("action", "");
                    long sceneId = json.optLong("sceneId", -1);
                    // Both a non-empty action and a positive scene id are needed; -1 is the
                    // default when the key is missing.
                    if (!TextUtils.isEmpty(action) && sceneId > 0) {
                        sendSceneAction(action, sceneId);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "registerEventListener1, catch error: " + e);
                }
            }
        });

        CtripEventCenter.getInstance().register(InviteWindowManager.class.getSimpleName(), "cct_ai_bar_status_change_notification", (eventType, json) -> {
            if (PatchProxy.proxy(new Object[]{eventType, json}, null, changeQuickRedirect, true, 17073, new Class[]{String.class, JSONObject.class}).isSupported) {
                return;
            }
            try {
                // When blocking is turned off in config, wenDaoStatus is not updated either, so
                // the second check keeps whatever status was stored last.
                if (json == null || CTEvaluationConfigUtils.disableWenDaoBlocking()) return;

                // Stored whether or not an invite is showing; the second check reads it before
                // every later show.
                wenDaoStatus = json.optString("value", "");
                Log.d(TAG, "registerEventListener, receive WenDao event, status: " + wenDaoStatus);
                if (isShowingInvite && WEN_DAO_VOICE.equalsIgnoreCase(wenDaoStatus)) {
                    ThreadUtils.runOnUiThread(() -> {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17074, new Class[0]).isSupported) {
                            return;
                        }
                        try {
                            if (closeInviteCallback != null) {
                                long sceneId = currentScene != null ? currentScene.getSceneId() : -1;
                                logWenDaoBlocking(sceneId, WEN_DAO_VOICE, "showingInvite");
                                // A null view makes the close handler keep currentScene, and
                                // logCloseInvite records this as a user close.
                                closeInviteCallback.onClick(null);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "registerEventListener2, callback error: " + e);
                        }
                    });
                }
            } catch (Exception e) {
                Log.e(TAG, "registerEventListener2, catch error: " + e);
            }
        });
    }

    /**
     * Marks a survey as showing and reports the open; called after the URS card window has been
     * added.
     */
    public static void logOpenEvaluate(SceneInfoType sceneInfoType) {
        if (PatchProxy.proxy(new Object[]{sceneInfoType}, null, changeQuickRedirect, true, 17063, new Class[]{SceneInfoType.class}).isSupported) {
            return;
        }
        isShowingEvaluate = true;
        Log.d(TAG, "open Evaluate, sceneId: " + sceneInfoType.getSceneId());
        logTraceInvite("instant_trippoll_open", sceneInfoType);
        CTEvaluationUtils.sendWindowStateEvent(OPEN_WINDOW_EVENT, WINDOW_TYPE_SURVEY, sceneInfoType, null);
    }

    /**
     * Sets isShowingInvite to the outcome, so a failed show also clears the flag. Success reports
     * BOX_OPEN and the open event; failure logs the reason and shows a debug toast.
     */
    public static void logShowInvite(SceneInfoType sceneInfoType, boolean success, String reason) {
        if (PatchProxy.proxy(new Object[]{sceneInfoType, new Byte(success ? (byte) 1 : (byte) 0), reason}, null, changeQuickRedirect, true, 17061, new Class[]{SceneInfoType.class, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        Log.d(TAG, "show Invite, success: " + success);
        isShowingInvite = success;
        if (success) {
            logTraceInvite("instant_trippoll_invitation_open");
            sendSceneAction(BOX_OPEN, sceneInfoType.getSceneId());
            CTEvaluationUtils.sendWindowStateEvent(OPEN_WINDOW_EVENT, WINDOW_TYPE_INVITE, sceneInfoType, null);
        } else {
            // 邀约展示失败，将详细的原因暴露出来
            logTraceInvite("c_ipoll_Invi_box_unshow", reason);
            String msg = "sceneId=" + sceneInfoType.getSceneId() + "\n原因：" + reason;
            CTEvaluationUtils.showDebugToast("邀约无法展示", msg);
        }
    }

    /**
     * Records how an invite ended; openEvaluate wins over autoClose, which wins over a user close.
     * Accepting keeps currentScene for the survey, auto close clears it, and a user close leaves
     * clearing to the caller.
     */
    public static void logCloseInvite(SceneInfoType sceneInfoType, boolean openEvaluate, boolean autoClose) {
        if (PatchProxy.proxy(new Object[]{sceneInfoType, new Byte(openEvaluate ? (byte) 1 : (byte) 0), new Byte(autoClose ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17062, new Class[]{SceneInfoType.class, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        isShowingInvite = false;
        String closeReason = openEvaluate ? "openEvaluate" : (autoClose ? "autoClose" : "userClose");
        Log.d(TAG, "close Invite, Action: " + closeReason);
        String action = CLOSED_INVITE;
        if (openEvaluate) {
            action = ATTEND_INVITE;
            logTraceInvite("c_ipoll_Invi_box_click");
            sendSceneAction(action, sceneInfoType.getSceneId());
        } else if (autoClose) {
            action = AUTO_CLOSE_INVITE;
            logTraceInvite("c_ipoll_Invi_box_autoclose");
            sendSceneAction(action, sceneInfoType.getSceneId());
            clearCurrentScene();
        } else {
            logTraceInvite("c_ipoll_Invi_box_close");
            sendSceneAction(action, sceneInfoType.getSceneId());
        }
        // The window-close event goes out for all three outcomes, with openSurvey telling
        // listeners whether a survey follows.
        Map<String, Object> ext = new HashMap<>();
        ext.put("openSurvey", openEvaluate);
        CTEvaluationUtils.sendWindowStateEvent(CLOSE_WINDOW_EVENT, WINDOW_TYPE_INVITE, sceneInfoType, ext);
    }

    /**
     * Records how a survey ended: a submit clears the current scene, sendClosedPoll reports
     * CLOSED_POLL, and the close event carries the caller's ext map plus submitSuccess.
     */
    public static void logCloseEvaluate(SceneInfoType sceneInfoType, boolean sendClosedPoll, boolean submitSuccess, Map<String, Object> ext) {
        if (PatchProxy.proxy(new Object[]{sceneInfoType, new Byte(sendClosedPoll ? (byte) 1 : (byte) 0), new Byte(submitSuccess ? (byte) 1 : (byte) 0), ext}, null, changeQuickRedirect, true, 17064, new Class[]{SceneInfoType.class, Boolean.TYPE, Boolean.TYPE, Map.class}).isSupported) {
            return;
        }
        isShowingEvaluate = false;
        String closeReason = submitSuccess ? "submit" : "userClose";
        Log.d(TAG, "close Evaluate, sceneId: " + sceneInfoType.getSceneId() + ", Action: " + closeReason);
        if (submitSuccess) {
            clearCurrentScene();
        }
        if (sendClosedPoll) {
            sendSceneAction(CLOSED_POLL, sceneInfoType.getSceneId());
        }
        logTraceInvite(submitSuccess ? "instant_trippoll_submit" : "instant_trippoll_close", sceneInfoType);
        Map<String, Object> params = new HashMap<>();
        if (ext != null) {
            params.putAll(ext);
        }
        // Written after putAll, so it overrides any submitSuccess key that the ext map brought in.
        params.put("submitSuccess", submitSuccess);
        CTEvaluationUtils.sendWindowStateEvent(CLOSE_WINDOW_EVENT, WINDOW_TYPE_SURVEY, sceneInfoType, params);
    }

    /**
     * Trace overloads: the shorter forms fill in currentScene and a null message, and all of them
     * end in the four-argument form below.
     */
    public static void logTraceInvite(String errorCode) {
        if (PatchProxy.proxy(new Object[]{errorCode}, null, changeQuickRedirect, true, 17065, new Class[]{String.class}).isSupported) {
            return;
        }
        logTraceInvite(errorCode, currentScene);
    }

    public static void logTraceInvite(String errorCode, String message) {
        if (PatchProxy.proxy(new Object[]{errorCode, message}, null, changeQuickRedirect, true, 17066, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        logTraceInvite(errorCode, currentScene, message);
    }

    public static void logTraceInvite(String errorCode, SceneInfoType sceneInfoType) {
        if (PatchProxy.proxy(new Object[]{errorCode, sceneInfoType}, null, changeQuickRedirect, true, 17067, new Class[]{String.class, SceneInfoType.class}).isSupported) {
            return;
        }
        logTraceInvite(errorCode, sceneInfoType, null);
    }

    public static void logTraceInvite(String errorCode, SceneInfoType sceneInfoType, String message) {
        if (PatchProxy.proxy(new Object[]{errorCode, sceneInfoType, message}, null, changeQuickRedirect, true, 17068, new Class[]{String.class, SceneInfoType.class, String.class}).isSupported) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        // With no scene the trace carries sceneId -1 and contentId 0, e.g. for traces written
        // before any scene was picked.
        paramMap.put("sceneId", sceneInfoType != null ? sceneInfoType.getSceneId() : -1L);
        paramMap.put("contentId", sceneInfoType != null ? sceneInfoType.getContentId() : 0);
        paramMap.put("locale", CTEvaluationHelper.getAppLocale());
        paramMap.put("curPageId", gCurrentPageId);
        paramMap.put("prePageId", gPrePageId);
        // Snapshot of the page window as text, e.g. "[A, B, A]", taken when the trace is written.
        paramMap.put("pageRuleList", pageRuleList.toString());
        if (!TextUtils.isEmpty(message)) {
            paramMap.put("message", message);
        }
        UBTLogUtil.logTrace(CTEvaluationHelper.getLogTraceKey(errorCode), paramMap);
    }

    /**
     * Reports an action for a scene to the sceneAction service without waiting for it: the
     * response is ignored and errors are only logged, so callers go on at once.
     */
    public static void sendSceneAction(String action, long sceneId) {
        if (PatchProxy.proxy(new Object[]{action, new Long(sceneId)}, null, changeQuickRedirect, true, 17069, new Class[]{String.class, Long.TYPE}).isSupported) {
            return;
        }
        Log.d(TAG, "sendSceneAction: action: " + action + ", sceneId: " + sceneId);
        SceneActionRequest actionRequest = new SceneActionRequest();
        actionRequest.action = action;
        actionRequest.sceneId = sceneId;
        actionRequest.locale = CTEvaluationHelper.getAppLocale();
        actionRequest.parameterList.add(createParamItem("pageId", gCurrentPageId));
        CTHTTPRequest actionReq = CTHTTPRequest.buildHTTPRequest(actionRequest.getPath(), actionRequest, SceneActionResponseType.class);
        actionReq.setSOAExtensions(Collections.singletonList(new CTHTTPRequest.SOAExtension("pageId", gCurrentPageId)));
        CTHTTPClient.getInstance().sendRequest(actionReq, new CTHTTPCallback<SceneActionResponseType>() {
            @Override
            public void onError(CTHTTPError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 17115, new Class[]{CTHTTPError.class}).isSupported) {
                    return;
                }
                Log.e(TAG, "sendSceneAction onError: " + error);
            }

            @Override
            public void onResponse(CTHTTPResponse<SceneActionResponseType> response) {
            }

        });
    }

    /**
     * Request body for sceneAction; like CheckSceneRequest it carries locale and the pageId
     * parameter, and getPath gives the service path.
     */
    @ProguardKeep
    public static class SceneActionRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String action;
        public long sceneId;
        public String locale;
        public ArrayList<Map<String, Object>> parameterList = new ArrayList<>();

        public String getPath() {
            return "22015/sceneAction";
        }
    }

    /**
     * Empty on purpose: the response body is never read, but buildHTTPRequest needs a class to
     * deserialize into.
     */
    @ProguardKeep
    public static class SceneActionResponseType {
    }

    /**
     * Runs the second check on the UI thread before an invite; on failure it toasts, traces and
     * reports PAGEID_NOTMATCH whatever the reason, otherwise it binds windowManager to this
     * activity and builds the invite. It always passes true for isTest to showInviteViews, which
     * turns on the window animations.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "ClickableViewAccessibility"})
    private static void initInviteWindow(Activity activity, SceneInfoType sceneInfoType, DialogEventListener listener, boolean isTest) {
        if (PatchProxy.proxy(new Object[]{activity, sceneInfoType, listener, new Byte(isTest ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17054, new Class[]{Activity.class, SceneInfoType.class, DialogEventListener.class, Boolean.TYPE}).isSupported) {
            return;
        }
        String secondCheck = secondCheckBeforeShowDialog(activity, sceneInfoType, isTest, true);
        if (secondCheck != null) {
            String msg = "sceneId=" + sceneInfoType.getSceneId() + "\n原因：" + secondCheck;
            CTEvaluationUtils.showDebugToast("邀约二次校验未通过", msg);
            CTEvaluationUtils.logDebugTrace("InviteWindowManager_initInviteWindow", "sceneId: " + sceneInfoType.getSceneId(), "secondCheckError: " + secondCheck);
            sendSceneAction(PAGEID_NOTMATCH, sceneInfoType.getSceneId());
            return;
        }
        init(activity);
        // currentScene was set by showInviteDialog just before this task was posted, so here it is
        // the same scene as sceneInfoType.
        Log.d(TAG, "initInviteWindow: sceneId: " + currentScene.getSceneId() + ", contentId: " + currentScene.getContentId());
        try {
            // Errors thrown while building or adding the views (e.g. a bad window token) are
            // caught, traced with the scene and page, and toasted, so the UI thread keeps running.
            showInviteViews(activity, sceneInfoType, listener, true);
        } catch (Exception e) {
            Log.e(TAG, "initInviteWindow, showInviteViews catch error: " + e);
            Map<String, Object> ext = new HashMap<>();
            ext.put("sceneId", sceneInfoType.getSceneId());
            ext.put("pageId", gCurrentPageId);
            ext.put("message", e.getMessage());
            CTEvaluationUtils.logErrorTrace("InviteWindowManager_showInviteViewError", ext);
            CTEvaluationUtils.showDebugToast("邀约展示过程报错", "sceneId=" + sceneInfoType.getSceneId() + "\n错误信息：" + e.getMessage());
        }
    }

    /**
     * 二次校验逻辑，在即将展示前进行校验
     * 1. Context是否合法
     * 2. isShowingEvaluate || isShowingInvite，优先展示第一个弹窗
     * 3. wendaoPage || voiceInputing，被文导弹框请求阻断
     * 4. 测试场景不校验pageId，其余场景校验当前pageId是否在popupPageIdList中
     */
    private static String secondCheckBeforeShowDialog(Activity context, SceneInfoType sceneInfo, boolean isTest, boolean isInvite) {
        Object[] proxyParams = {context, sceneInfo, new Byte(isTest ? (byte) 1 : (byte) 0), new Byte(isInvite ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] argsType = {Activity.class, SceneInfoType.class, Boolean.TYPE, Boolean.TYPE};
        PatchProxyResult proxyResult = PatchProxy.proxy(proxyParams, null, changeQuickRedirect2, true, 17052, argsType);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // null means the scene may show; any other value is the reason it may not. Checks run in
        // order: context, scene, another window showing, WenDao status, page match.
        String msg = null;

        if (!CTEvaluationUtils.isValidContext(context)) {
            msg = "Invalid context";
        } else if (sceneInfo == null) {
            msg = "Invalid Info";
        } else if (isShowingEvaluate || isShowingInvite) {
            msg = "Another scene is showing " + (isShowingInvite ? "[Invite]" : "[Evaluate]");
        } else {
            // WenDao voice input blocks every invite and survey; the WenDao page blocks only
            // surveys whose rule content type is 0, and invites are left alone.
            if (!TextUtils.isEmpty(wenDaoStatus) && !CTEvaluationConfigUtils.disableWenDaoBlocking()) {
                if (WEN_DAO_VOICE.equalsIgnoreCase(wenDaoStatus)) {
                    String type = isInvite ? "Invite" : "Evaluate";
                    logWenDaoBlocking(sceneInfo.getSceneId(), WEN_DAO_VOICE, "before" + type);
                    return "WenDao voice input block all " + type + " dialog";
                } else if (WEN_DAO_PAGE.equalsIgnoreCase(wenDaoStatus) && !isInvite) {
                    SceneRuleData sceneRule = CTEvaluationUtils.getSceneRule(sceneInfo);
                    if (sceneRule.getContentType() == 0) {
                        logWenDaoBlocking(sceneInfo.getSceneId(), WEN_DAO_PAGE, "beforeInvite");
                        return "WenDao page block h5 Evaluate dialog";
                    }
                }
            }
            // Test scenes and test calls pass without a page match.
            if (sIsTest || isTest) {
                // test分支，不校验pageId
            } else {
                String curPageId = gCurrentPageId;
                // With no page recorded yet, or a scene with no popup pages, there is nothing to
                // compare against, so the check passes.
                if (TextUtils.isEmpty(curPageId)) return null;
                List<String> pageIdList = CTEvaluationUtils.mixPageIdList(sceneInfo.getPopupPageId(), sceneInfo.getPopupPageIdList());
                if (pageIdList.isEmpty()) return null;
                // Example: popup pages [A, B] with current page C gives the mismatch reason;
                // current page A passes.
                if (!pageIdList.contains(curPageId)) {
                    msg = "PageId not match! curPageId: " + curPageId + ", popupPageIdList: " + pageIdList;
                }
            }
        }
        return msg;
    }

    /**
     * Dev trace written each time WenDao blocks or closes an invite or survey, with the status
     * that caused it and the step it happened in.
     */
    private static void logWenDaoBlocking(Long sceneId, String status, String source) {
        if (PatchProxy.proxy(new Object[]{sceneId, status, source}, null, changeQuickRedirect, true, 17072, new Class[]{Long.class, String.class, String.class}).isSupported) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("sceneId", sceneId);
        param.put("wenDaoStatus", status);
        param.put("ipollStatus", source);
        param.put("curPageId", gCurrentPageId);
        UBTLogUtil.logDevTrace("iPoll_IN_WENDAO_INVITE_DISMISS", param);
    }

    /**
     * Binds windowManager to the given context each time it is called, replacing the previous one,
     * so later addView and removeView calls go through the current activity's manager.
     */
    private static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17053, new Class[]{Context.class}).isSupported) {
            return;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Chooses the invite style: scenes set to the old UI always get the dialog; otherwise
     * inviteType -1 is the dialog, 0 the bar and 1 the bubble. Any other value shows nothing and
     * calls no logShowInvite, so isShowingInvite stays false.
     */
    private static void showInviteViews(Activity activity, SceneInfoType sceneInfo, DialogEventListener listener, boolean isTest) {
        if (PatchProxy.proxy(new Object[]{activity, sceneInfo, listener, new Byte(isTest ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17055, new Class[]{Activity.class, SceneInfoType.class, DialogEventListener.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (sceneInfo == null) return;
        if (CTEvaluationConfigUtils.shouldUseOldUI(sceneInfo.getSceneId())) {
            String msg = "sceneId=" + sceneInfo.getSceneId();
            CTEvaluationUtils.showDebugToast("邀约使用老样式", msg);
            showInviteDialogView(activity, sceneInfo, listener, isTest);
            return;
        }
        SceneRuleData sceneRule = CTEvaluationUtils.getSceneRule(sceneInfo);
        switch (sceneRule.getInviteType()) {
            case -1:
                showInviteDialogView(activity, sceneInfo, listener, isTest);
                break;
            case 0:
                showInviteBarView(activity, sceneInfo, listener, isTest);
                break;
            case 1:
                showInviteBubbleView(activity, sceneInfo, listener, isTest);
                break;
        }
    }

    /**
     * Builds the dialog invite: a full-screen transparent layer holding a card near the bottom,
     * closed by the close icon, by a tap on the layer, or by a countdown that also shows the
     * seconds left in the button text.
     */
    @SuppressLint("ClickableViewAccessibility")
    private static void showInviteDialogView(Activity activity, SceneInfoType sceneInfo, DialogEventListener listener, boolean isTest) {
        if (PatchProxy.proxy(new Object[]{activity, sceneInfo, listener, new Byte(isTest ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17056, new Class[]{Activity.class, SceneInfoType.class, DialogEventListener.class, Boolean.TYPE}).isSupported) {
            return;
        }
        ViewGroup rootLayout = new RelativeLayout(activity);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CTFloatInviteDialogView popView = new CTFloatInviteDialogView(activity);
        popView.setMainTitle(sceneInfo.getTitle());
        popView.setSubTitle(sceneInfo.getSubTitle());
        popView.setInviteBtnTitle(sceneInfo.getButtonTitle());
        popView.setInviteIcon(sceneInfo.getIcon());

        // 参与调研点击(跳转到表单页)
        popView.setInviteClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{rootLayout, sceneInfo, listener, view}, null, changeQuickRedirect, true, 17086, new Class[]{ViewGroup.class, SceneInfoType.class, DialogEventListener.class, View.class}).isSupported) {
                return;
            }
            hideInviteView(rootLayout);
            logCloseInvite(sceneInfo, true, false);
            if (listener != null) {
                listener.startEvaluate(view);
            }
        });
        // 主动关闭调研回调
        closeInviteCallback = view -> {
            if (PatchProxy.proxy(new Object[]{rootLayout, sceneInfo, view}, null, changeQuickRedirect, true, 17085, new Class[]{ViewGroup.class, SceneInfoType.class, View.class}).isSupported) {
                return;
            }
            hideInviteView(rootLayout);
            logCloseInvite(sceneInfo, false, false);
            if (view != null) {
                clearCurrentScene();
            }
        };
        popView.setCloseClickListener(closeInviteCallback); // 关闭图标

        // 调研样式屏幕宽度90%，高度自适应
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Example: on a 1080 × 2400 screen the card is 972 px wide (1080 × 9 / 10) and sits 240 px
        // (2400 / 10) above the bottom.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (metrics.widthPixels * 9 / 10), ViewGroup.LayoutParams.WRAP_CONTENT); // height 自适应
        layoutParams.bottomMargin = metrics.heightPixels / 10;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        popView.setLayoutParams(layoutParams);
        rootLayout.addView(popView);

        // 手势检测器，监听单次点击事件
        GestureDetector gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 17112, new Class[]{MotionEvent.class});
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // 单击浮层，关闭弹窗
                hideInviteView(rootLayout);
                logCloseInvite(sceneInfo, false, false);
                clearCurrentScene();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }
        });

        // 将触摸事件交给 gestureDetector 处理
        rootLayout.setOnTouchListener((v, event) -> {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gestureDetector, v, event}, null, changeQuickRedirect, true, 17084, new Class[]{GestureDetector.class, View.class, MotionEvent.class});
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            return gestureDetector.onTouchEvent(event);
        });

        // 展示弹框
        long closeTime = 15 * 1000L;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // A sub-panel attached to the activity's window token that never takes focus and lets
        // touches outside its bounds reach the window below.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |           // 不获取焦点，不接收按键输入
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;          // 窗口外的触摸事件传递给下层窗口
        params.token = activity.getWindow().getDecorView().getWindowToken();
        if (isTest) {
            params.windowAnimations = R.style.dialogWindowAnim; // 设置动画
        }
        params.format = PixelFormat.RGBA_8888;
        // The view is added only when a window manager exists, the layer is not attached yet and
        // the activity is still usable; otherwise the failure is logged as invalid_context.
        if (windowManager != null && !rootLayout.isAttachedToWindow() && CTEvaluationUtils.isValidContext(activity)) {
            windowManager.addView(rootLayout, params);
            logShowInvite(sceneInfo, true, null);
        } else {
            logShowInvite(sceneInfo, false, "invalid_context");
        }
        // Example: countDown 8 gives 8000 ms; countDown 3 is under the 5-second floor, so the
        // 15000 ms default stays.
        long countDownSeconds = sceneInfo.getCountDown();
        if (countDownSeconds >= 5) {
            closeTime = countDownSeconds * 1000L;
        }
        // 定时关闭倒计时
        sCountDownTimer = new CountDownTimer(closeTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 17113, new Class[]{Long.TYPE}).isSupported) {
                    return;
                }
                @SuppressLint("SetTextI18n") String btnTitle = sceneInfo.getButtonTitle() + "(" + millisUntilFinished / 1000 + "s)";
                popView.setInviteBtnTitle(btnTitle);
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17114, new Class[0]).isSupported) {
                    return;
                }
                // Hides the layer and reports an auto close, which also clears the scene.
                hideInviteView(rootLayout);
                logCloseInvite(sceneInfo, false, true);
            }
        };
        sCountDownTimer.start();
    }

    /**
     * Builds the bar invite: a full-width bar 76 dp high at the bottom, with a default button
     * title when none is configured, auto-closed after the rule's countdown.
     */
    private static void showInviteBarView(Activity activity, SceneInfoType sceneInfo, DialogEventListener listener, boolean isTest) {
        if (PatchProxy.proxy(new Object[]{activity, sceneInfo, listener, new Byte(isTest ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17057, new Class[]{Activity.class, SceneInfoType.class, DialogEventListener.class, Boolean.TYPE}).isSupported) {
            return;
        }
        ViewGroup rootLayout = new RelativeLayout(activity);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        CTFloatInviteBarView popView = new CTFloatInviteBarView(activity);
        popView.setTitles(sceneInfo.getTitle(), sceneInfo.getSubTitle());
        String inviteBtnTitle = TextUtils.isEmpty(sceneInfo.getButtonTitle()) ? "去填写" : sceneInfo.getButtonTitle();
        popView.setInviteBtnTitle(inviteBtnTitle);
        popView.setContentImage(sceneInfo.getIcon());

        popView.setInviteClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{rootLayout, sceneInfo, listener, view}, null, changeQuickRedirect, true, 17083, new Class[]{ViewGroup.class, SceneInfoType.class, DialogEventListener.class, View.class}).isSupported) {
                return;
            }
            hideInviteView(rootLayout);
            logCloseInvite(sceneInfo, true, false);
            if (listener != null) {
                listener.startEvaluate(view);
            }
        });
        // Same null-view rule as the dialog: only a close through the icon clears currentScene.
        closeInviteCallback = view -> {
            if (PatchProxy.proxy(new Object[]{rootLayout, sceneInfo, view}, null, changeQuickRedirect, true, 17082, new Class[]{ViewGroup.class, SceneInfoType.class, View.class}).isSupported) {
                return;
            }
            hideInviteView(rootLayout);
            logCloseInvite(sceneInfo, false, false);
            if (view != null) {
                clearCurrentScene();
            }
        };
        popView.setCloseClickListener(closeInviteCallback);

        // 调研样式横向铺满屏幕
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, popView.dp2px(76.0F)); // 高度固定76dp
        popView.setLayoutParams(layoutParams);
        rootLayout.addView(popView);

        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        float bottomMargin = CTEvaluationUtils.parseMarginBottomConfig(sceneInfo);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;     // 窗口宽度(铺满)
        params.height = layoutParams.height;                    // 窗口高度(与内容一致)
        params.gravity = Gravity.BOTTOM;                                // 位于底部
        // A margin above 1 is taken as dp, a margin of 1 or less as a fraction of screen height;
        // e.g. 0.1 on a 2400 px screen gives y = 240 px, and 20 gives dp2px(20).
        params.y = (bottomMargin > 1) ? popView.dp2px(bottomMargin) : Math.round(bottomMargin * screenHeight);   // 与底部之间的距离
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;    // 类型：悬浮层
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |      // 不获取焦点，不接收按键输入
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;            // 窗口外的触摸事件传递给下层窗口
        params.token = activity.getWindow().getDecorView().getWindowToken();
        if (isTest) {
            // 设置动画
            params.windowAnimations = R.style.dialogWindowAnim;
        }
        params.format = PixelFormat.RGBA_8888;
        if (windowManager != null && !rootLayout.isAttachedToWindow() && CTEvaluationUtils.isValidContext(activity)) {
            windowManager.addView(rootLayout, params);
            logShowInvite(sceneInfo, true, null);
        } else {
            logShowInvite(sceneInfo, false, "invalid_context");
        }

        // 定时关闭倒计时
        SceneRuleData ruleData = CTEvaluationUtils.getSceneRule(sceneInfo);
        // A countdown time of at least 5 seconds is used in seconds, e.g. 6 → 6000 ms; a smaller
        // value falls back to CTFloatInviteBarView.AUTO_HIDE_DELAY_MILLS.
        long countDown = ruleData.getCountdownTime() >= 5 ? ruleData.getCountdownTime() * 1000L : CTFloatInviteBarView.AUTO_HIDE_DELAY_MILLS;
        autoCloseInviteRunnable = () -> {
            if (PatchProxy.proxy(new Object[]{rootLayout, sceneInfo}, null, changeQuickRedirect, true, 17081, new Class[]{ViewGroup.class, SceneInfoType.class}).isSupported) {
                return;
            }
            // The attached check keeps a bar already removed by the user from being logged as an
            // auto close.
            if (rootLayout.isAttachedToWindow()) {
                hideInviteView(rootLayout);
                logCloseInvite(sceneInfo, false, true);
            }
            autoCloseInviteRunnable = null;
        };
        ThreadUtils.runOnUiThread(autoCloseInviteRunnable, countDown);
    }

    /**
     * Builds the bubble invite at the bottom-right, 15 dp from the end edge, with optional expand
     * and shrink animations before a timed auto close.
     */
    private static void showInviteBubbleView(Activity activity, SceneInfoType sceneInfo, DialogEventListener listener, boolean isTest) {
        if (PatchProxy.proxy(new Object[]{activity, sceneInfo, listener, new Byte(isTest ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17058, new Class[]{Activity.class, SceneInfoType.class, DialogEventListener.class, Boolean.TYPE}).isSupported) {
            return;
        }
        SceneRuleData ruleData = CTEvaluationUtils.getSceneRule(sceneInfo);
        CTFloatInviteBubbleView bubbleView = new CTFloatInviteBubbleView(activity);
        bubbleView.setMainTitle(ruleData.getInviteText());
        bubbleView.setContentImage(sceneInfo.getIcon());

        bubbleView.setInviteClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{bubbleView, sceneInfo, listener, view}, null, changeQuickRedirect, true, 17080, new Class[]{CTFloatInviteBubbleView.class, SceneInfoType.class, DialogEventListener.class, View.class}).isSupported) {
                return;
            }
            bubbleView.stopAnimation();   // 立马停止动画（缩小）
            hideInviteView(bubbleView);
            logCloseInvite(sceneInfo, true, false);
            if (listener != null) {
                listener.startEvaluate(view);
            }
        });
        closeInviteCallback = view -> {
            if (PatchProxy.proxy(new Object[]{bubbleView, sceneInfo, view}, null, changeQuickRedirect, true, 17079, new Class[]{CTFloatInviteBubbleView.class, SceneInfoType.class, View.class}).isSupported) {
                return;
            }
            bubbleView.stopAnimation(); // 立马停止动画（缩小）
            hideInviteView(bubbleView);
            logCloseInvite(sceneInfo, false, false);
            if (view != null) {
                clearCurrentScene();
            }
        };
        bubbleView.setCloseClickListener(closeInviteCallback);

        int height = activity.getResources().getDisplayMetrics().heightPixels;
        float bottomMargin = CTEvaluationUtils.parseMarginBottomConfig(sceneInfo);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = bubbleView.getNormalWidth();         // 展示宽度
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度自适应
        // Same margin rule as the bar: a value above 1 is dp, a value of 1 or less is a fraction
        // of screen height.
        params.y = (bottomMargin > 1) ? bubbleView.dp2px(bottomMargin) : Math.round(bottomMargin * height);         // 距离底部高度
        params.gravity = Gravity.END | Gravity.BOTTOM;            // 位于右下
        params.x = bubbleView.dp2px(15.0F);
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |          // 不获取焦点，不接收按键输入
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;                // 窗口外的触摸事件传递给下层窗口
        params.token = activity.getWindow().getDecorView().getWindowToken();
        if (isTest) {
            params.windowAnimations = R.style.bubbleWindowAnim; // 设置动画
        }
        params.format = PixelFormat.RGBA_8888;
        // 将窗口参数传给气泡视图
        bubbleView.setWindowParams(windowManager, params);

        if (windowManager != null && !bubbleView.isAttachedToWindow() && CTEvaluationUtils.isValidContext(activity)) {
            windowManager.addView(bubbleView, params);
            logShowInvite(sceneInfo, true, null);
        } else {
            logShowInvite(sceneInfo, false, "invalid_context");
        }

        // 定时展开、缩小逻辑
        long expandDelay = 0;
        // Animations run only when the rule enables them and isTest is true, which holds on the
        // initInviteWindow path and not when an invite is shown again on a new page.
        if (ruleData.isBubbleAnimationEnabled() && isTest) {
            startExpandAnimationRunnable = () -> {
                if (PatchProxy.proxy(new Object[]{bubbleView, activity}, null, changeQuickRedirect, true, 17078, new Class[]{CTFloatInviteBubbleView.class, Activity.class}).isSupported) {
                    return;
                }
                if (bubbleView.isAttachedToWindow() && CTEvaluationUtils.isValidContext(activity)) {
                    bubbleView.setMode(CTFloatInviteBubbleView.Mode.Expand_Animation);
                }
                startExpandAnimationRunnable = null;
            };
            // Expand starts 500 ms after the add, and shrink at 500 ms +
            // SHRINK_AFTER_EXPAND_MILLS; the auto-close delay below counts from that point.
            long startDelay = 500L;
            ThreadUtils.runOnUiThread(startExpandAnimationRunnable, startDelay);  // 开始动画
            // 展开后自动缩小
            long shinkAfterDelay = CTFloatInviteBubbleView.SHRINK_AFTER_EXPAND_MILLS;
            startShrinkAnimationRunnable = () -> {
                if (PatchProxy.proxy(new Object[]{bubbleView, activity}, null, changeQuickRedirect, true, 17077, new Class[]{CTFloatInviteBubbleView.class, Activity.class}).isSupported) {
                    return;
                }
                if (bubbleView.isAttachedToWindow() && CTEvaluationUtils.isValidContext(activity)) {
                    bubbleView.setMode(CTFloatInviteBubbleView.Mode.Shrink_Animation);
                }
                startShrinkAnimationRunnable = null;
            };
            expandDelay = startDelay + shinkAfterDelay;
            ThreadUtils.runOnUiThread(startShrinkAnimationRunnable, expandDelay);
        }

        // 定时关闭倒计时
        long closeDelay = expandDelay + 1000L * CTEvaluationUtils.parseCountDownTime(ruleData);
        autoCloseInviteRunnable = () -> {
            if (PatchProxy.proxy(new Object[]{bubbleView, sceneInfo}, null, changeQuickRedirect, true, 17076, new Class[]{CTFloatInviteBubbleView.class, SceneInfoType.class}).isSupported) {
                return;
            }
            if (bubbleView.isAttachedToWindow()) {
                hideInviteView(bubbleView);
                logCloseInvite(sceneInfo, false, true);
            }
            autoCloseInviteRunnable = null;
        };
        ThreadUtils.runOnUiThread(autoCloseInviteRunnable, closeDelay);
    }

    /**
     * Walks the scenes in list order and acts on the first rule that matches the new page, then
     * stops. Type 1 starts a stay timer, type 2 checks the three-page return pattern, type 4
     * registers an AI event listener; other types are ignored.
     */
    public static void checkSceneRuleSatisfied(@NonNull String curPageId, String prePageId, List<SceneInfoType> sceneInfoList) {
        if (PatchProxy.proxy(new Object[]{curPageId, prePageId, sceneInfoList}, null, changeQuickRedirect, true, 17033, new Class[]{String.class, String.class, List.class}).isSupported) {
            return;
        }
        // A null list gives -1, so null and empty both return at once.
        int size = sceneInfoList == null ? -1 : sceneInfoList.size();
        Log.d(TAG, "checkSceneRuleSatisfied Start, curPage: " + curPageId + ", prePage: " + prePageId + ", sceneInfoList.size: " + size);
        if (size <= 0) {
            // 规则列表为空时，直接返回
            return;
        }
        for (SceneInfoType sceneInfo : sceneInfoList) {
            SceneRuleData sceneRule = CTEvaluationUtils.getSceneRule(sceneInfo);
            int ruleType = sceneRule.getRuleType();
            List<String> targetPageIds = CTEvaluationUtils.mixPageIdList(sceneRule.getTargetPageId(), sceneRule.getTargetPageIdList());
            List<String> sourcePageIds = CTEvaluationUtils.mixPageIdList("", sceneRule.getSourcePageIdList());
            // Stay rule: when the current page is one of the targets, a timer of stoodTime seconds
            // runs; it fires only if no page change cancels it first.
            if (1 == ruleType) {
                if (targetPageIds.contains(curPageId)) {
                    // 规则一：命中目标pageid，设置计时器
                    sIsTest = TextUtils.equals("test", sceneInfo.getScenePublishStatus());
                    if (triggerTimer != null) {
                        triggerTimer.cancel();
                    }
                    int intervalMillis = sceneRule.getStoodTime();
                    // stoodTime is in seconds with 1-second ticks, e.g. 30 → 30000 ms.
                    triggerTimer = new TriggerTimer(intervalMillis * 1000L, 1000L);
                    triggerTimer.setPageName(curPageId);
                    triggerTimer.setSceneId(sceneRule.getSceneInfoId());
                    triggerTimer.start();
                    Log.d(TAG, "checkSceneRuleSatisfied && ruleType == 1, hitRule: " + sceneRule);
                    String msg = "sceneId=" + sceneRule.getSceneInfoId() + "\ntargetPageId=" + curPageId + "\n停留时长=" + intervalMillis + "s";
                    CTEvaluationUtils.showDebugToast("页面停留触发-弹窗调研", msg);
                    preloadCRNPackageIfNeed(sceneInfo);
                    break;
                }
            } else if (2 == ruleType) {
                // Return rule, example: pages A → B → A give pageRuleList [A, B, A]; it fires when
                // A is a target, B is a source, the current page is A and the reported previous
                // page is B.
                if (pageRuleList.size() == 3) {
                    // 例如: A -> B -> A，则 pageRuleList: [A, B, A]
                    String sourcePageId = pageRuleList.get(0);
                    String tempPageId = pageRuleList.get(1);
                    String targetPageId = pageRuleList.get(2);
                    // 页面返回触发
                    // sourcePageId -> tempPageId -> sourcePageId，则在第三个页面触发弹窗
                    if (TextUtils.equals(sourcePageId, targetPageId) && sourcePageIds.contains(tempPageId) && targetPageIds.contains(sourcePageId)) {
                        if (TextUtils.equals(sourcePageId, curPageId) && TextUtils.equals(tempPageId, prePageId)) {
                            sIsTest = TextUtils.equals("test", sceneInfo.getScenePublishStatus());
                            long sceneInfoId = sceneRule.getSceneInfoId();
                            Log.d(TAG, "checkSceneRuleSatisfied && ruleType == 2, hitRule: " + sceneRule);
                            String msg = "sceneId=" + sceneInfoId + "\ntargetPageId=" + curPageId + "\nsourcePageId=" + tempPageId;
                            CTEvaluationUtils.showDebugToast("页面返回触发-弹窗调研", msg);
                            preloadCRNPackageIfNeed(sceneInfo);
                            // Unlike the stay rule, the return rule checks tiredness at once and
                            // shows right after, with an empty ipollext.
                            isTiredWrapper((isTired, sceneInfoList1, detail) -> {
                                if (PatchProxy.proxy(new Object[]{new Long(sceneInfoId), new Byte(isTired ? (byte) 1 : (byte) 0), sceneInfoList1, detail}, null, changeQuickRedirect, true, 17101, new Class[]{Long.TYPE, Boolean.TYPE, List.class, String.class}).isSupported) {
                                    return;
                                }
                                showInviteDialog(isTired, sceneInfoId, sceneInfoList1, null);
                            }, sceneInfoId, "");
                            break;
                        }
                    }
                }
            } else if (4 == ruleType) {
                // Event rule: entering a source page registers the AI event listener, unless AI is
                // turned off in config or a polling task is already running; in those cases the
                // loop goes on to the next scene instead of stopping.
                long sceneId = sceneInfo.getSceneId();
                if (sourcePageIds.contains(curPageId)) {
                    if (CTEvaluationConfigUtils.disableAIFeature()) {
                        continue;
                    }
                    Map<String, Object> traceMap = new HashMap<>();
                    // The trace id joins scene, page and time, e.g. "scene=30&page=P1&time=…";
                    // registerAIEvent reads it back from traceMap.
                    traceMap.put("traceId", "scene=" + sceneId + "&page=" + curPageId + "&time=" + System.currentTimeMillis());
                    traceMap.put("sceneId", sceneId);
                    CTEvaluationAIUtils.logStepDevTrace("o_ipoll_ai_step_1_pageId_match", traceMap);
                    if (CTEvaluationAIUtils.isAITaskPolling()) {
                        CTEvaluationUtils.showDebugToast("端侧触发-弹窗调研", "Step1: 轮询进行中，不再注册事件监听");
                        continue;
                    }
                    Log.d(TAG, "checkSceneRuleSatisfied && ruleType == 4, hitRule: " + sceneRule);
                    String msg = "sceneId=" + sceneId + "\nsourcePageId=" + curPageId;
                    CTEvaluationUtils.showDebugToast("端侧触发-弹窗调研", "Step1: 注册事件监听\n" + msg);
                    registerAIEvent(sceneRule, sceneId, traceMap);
                    preloadCRNPackageIfNeed(sceneInfo);
                    break;
                }
            }
        }
    }

    /**
     * Runs on a page change: if an invite or survey is showing, it calls the stored close handlers
     * with a null view on the UI thread, so the invite is hidden and logged as a user close while
     * currentScene is kept, and an H5 survey (content type 0) gets a close report.
     */
    private static void closeCurrentFloatWindow() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17031, new Class[0]).isSupported) {
            return;
        }
        if (isShowingInvite || isShowingEvaluate) {
            ThreadUtils.runOnUiThread(() -> {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17104, new Class[0]).isSupported) {
                    return;
                }
                try {
                    long sceneId = (currentScene != null) ? currentScene.getSceneId() : 0;
                    Log.d(TAG, "closeCurrentFloatWindow, sceneId: " + sceneId);
                    if (closeInviteCallback != null) {
                        closeInviteCallback.onClick(null);
                    }
                    if (closeURSCallback != null) {
                        closeURSCallback.onClick(null);
                    }
                    SceneRuleData sceneRule = CTEvaluationUtils.getSceneRule(currentScene);
                    if (isShowingEvaluate && currentScene != null && sceneRule.getContentType() == 0) {
                        InviteWindowManager.logCloseEvaluate(currentScene, true, false, null);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "closeCurrentFloatWindow, error: " + e);
                }
            });
        }
    }

    /**
     * Shows the kept scene's invite again on the new page after 200 ms; it calls showInviteViews
     * directly, so there is no second check, windowManager is not refreshed, and isTest is false,
     * which means no window animation.
     */
    private static void continueShowCurrentSceneOnNewPage() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17032, new Class[0]).isSupported) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17102, new Class[0]).isSupported) {
                return;
            }
            Activity activity = FoundationContextHolder.getCurrentActivity();
            DialogEventListener listener = view -> {
                if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 17103, new Class[]{View.class}).isSupported) {
                    return;
                }
                showEvaluateDialog(currentScene, currentCustomParams, false);
            };
            showInviteViews(activity, currentScene, listener, false);
        }, 200L);
    }

    /**
     * Drops the scene and its custom params; afterwards traces report sceneId -1 and a page change
     * can no longer show this scene again.
     */
    private static void clearCurrentScene() {
        currentScene = null;
        currentCustomParams = null;
    }

    /**
     * Stops all timers and delayed tasks of the invite before removing it, so none of them fires
     * later on a detached view, and drops the close handler so a later page change or WenDao event
     * cannot close it twice.
     */
    private static void hideInviteView(ViewGroup rootLayout) {
        if (PatchProxy.proxy(new Object[]{rootLayout}, null, changeQuickRedirect, true, 17059, new Class[]{ViewGroup.class}).isSupported) {
            return;
        }
        if (sCountDownTimer != null) {
            sCountDownTimer.cancel();
            sCountDownTimer = null;
        }
        if (autoCloseInviteRunnable != null) {
            ThreadUtils.removeCallback(autoCloseInviteRunnable);
            autoCloseInviteRunnable = null;
        }
        if (startExpandAnimationRunnable != null) {
            ThreadUtils.removeCallback(startExpandAnimationRunnable);
            startExpandAnimationRunnable = null;
        }
        if (startShrinkAnimationRunnable != null) {
            ThreadUtils.removeCallback(startShrinkAnimationRunnable);
            startShrinkAnimationRunnable = null;
        }
        if (closeInviteCallback != null) {
            closeInviteCallback = null;
        }
        removeFloatView(rootLayout, WINDOW_TYPE_INVITE);
    }

    /**
     * Removes the view only when it is still attached, so a second call for the same view does
     * nothing.
     */
    private static void removeFloatView(View inviteView, String viewType) {
        if (PatchProxy.proxy(new Object[]{inviteView, viewType}, null, changeQuickRedirect, true, 17060, new Class[]{View.class, String.class}).isSupported) {
            return;
        }
        if (windowManager != null && inviteView != null && inviteView.isAttachedToWindow()) {
            windowManager.removeView(inviteView);
            long sceneId = (currentScene != null) ? currentScene.getSceneId() : 0;
            Log.d(TAG, "removeFloatView, sceneId: " + sceneId + ", viewType: " + viewType);
        }
    }

    /**
     * Stay timer of the stay rule: ticks do nothing, and when it finishes the scene goes through
     * the tired check and, if active, is shown; a page change cancels it before that.
     */
    public static class TriggerTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;
        long sceneId;
        String pageName;

        public TriggerTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17116, new Class[0]).isSupported) {
                return;
            }
            Log.d(TAG, "TriggerTimer onFinish: sceneId: " + sceneId + ", pageName: " + pageName);
            isTiredWrapper((isTired, sceneInfoList, detail) -> {
                if (PatchProxy.proxy(new Object[]{new Byte(isTired ? (byte) 1 : (byte) 0), sceneInfoList, detail}, this, changeQuickRedirect, false, 17117, new Class[]{Boolean.TYPE, List.class, String.class}).isSupported) {
                    return;
                }
                showInviteDialog(isTired, sceneId, sceneInfoList, null);
            }, sceneId, "");
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setSceneId(long sceneId) {
            this.sceneId = sceneId;
        }
    }

    /**
     * Opens the survey for a scene after a second check that treats it as a survey (WenDao page
     * blocking applies). It shows either a URS card window or the H5 survey activity, and
     * afterwards ends preview mode and stops any dialog countdown.
     */
    private static void showEvaluateDialog(SceneInfoType sceneInfo, BusinessCustomParams customParams, boolean isTest) {
        if (PatchProxy.proxy(new Object[]{sceneInfo, customParams, new Byte(isTest ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17045, new Class[]{SceneInfoType.class, BusinessCustomParams.class, Boolean.TYPE}).isSupported) {
            return;
        }
        Log.d(TAG, "showEvaluateDialog: sceneInfoType: " + sceneInfo);
        Activity activity = FoundationContextHolder.getCurrentActivity();
        String secondCheck = InviteWindowManager.secondCheckBeforeShowDialog(activity, sceneInfo, isTest, false);
        if (secondCheck != null) {
            String msg = "sceneId=" + sceneInfo.getSceneId() + "\n原因：" + secondCheck;
            CTEvaluationUtils.showDebugToast("问卷弹窗二次校验未通过", msg);
            CTEvaluationUtils.logDebugTrace("InviteWindowManager_showEvaluateDialog", "sceneId=" + sceneInfo.getSceneId(), "secondCheckError=" + secondCheck);
            // Reported for any failure of the second check, not only a page mismatch.
            sendSceneAction(POLL_PAGEID_NOTMATCH, sceneInfo.getSceneId());
            return;
        }
        try {
            if (CTEvaluationUtils.shouldShowURSCard(sceneInfo)) {
                // init runs here because the direct survey path (content style 1) never went
                // through initInviteWindow.
                init(activity); // 确保window已初始化
                showEvaluateURS(activity, sceneInfo, customParams);
            } else {
                // The H5 URL carries the scene, content URL, current page and custom params; it
                // goes into the bundle under both "h5Url" and "load url".
                String questionConfigUrl = CTEvaluationUtils.buildH5Url(sceneInfo.getSceneId(), sceneInfo.getContentUrl(), gCurrentPageId, customParams);
                Intent intent = new Intent(activity, EvaluateDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("sceneInfo", sceneInfo);
                bundle.putString("h5Url", questionConfigUrl);
                bundle.putString("load url", questionConfigUrl);
                bundle.putBoolean("hide_navbar_and_back_always", true);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.common_anim_gallery_bottom_in, 0);
            }
        } catch (Exception e) {
            Log.e(TAG, "showEvaluateDialog, exception: " + e.getMessage());
            Map<String, Object> ext = new HashMap<>();
            ext.put("sceneId", sceneInfo.getSceneId());
            ext.put("pageId", gCurrentPageId);
            ext.put("message", e.getMessage());
            CTEvaluationUtils.logErrorTrace("InviteWindowManager_showEvaluateDialogError", ext);
            CTEvaluationUtils.showDebugToast("问卷弹窗展示过程报错", "sceneId=" + sceneInfo.getSceneId() + "\n错误信息：" + e.getMessage());
        }
        // Runs after success and after a caught error alike, so one preview shows once and a
        // countdown left from the dialog invite cannot fire after the survey opened.
        sIsPreView = false;
        if (sCountDownTimer != null) {
            sCountDownTimer.cancel();
            sCountDownTimer = null;
        }
    }

    /**
     * Shows the URS survey card at the bottom as its own window, inside a full-screen translucent
     * dark layer when the rule enables a mask, or on its own otherwise. Submit and close both
     * remove the insets listener, the window and the card's resources.
     */
    private static void showEvaluateURS(Activity activity, SceneInfoType sceneInfo, BusinessCustomParams customParams) {
        if (PatchProxy.proxy(new Object[]{activity, sceneInfo, customParams}, null, changeQuickRedirect, true, 17046, new Class[]{Activity.class, SceneInfoType.class, BusinessCustomParams.class}).isSupported) {
            return;
        }
        SceneRuleData sceneRule = CTEvaluationUtils.getSceneRule(sceneInfo);
        boolean enableMask = sceneRule.isMaskEnabled();
        ViewGroup rootLayout = null;
        if (enableMask) {
            rootLayout = new RelativeLayout(activity);
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootLayout.setBackgroundColor(Color.parseColor("#B2000000"));
        }

        CTFloatURSAnswerView ursAnswerView = new CTFloatURSAnswerView(activity);
        ursAnswerView.setMainTitle("");
        ursAnswerView.setSceneId(sceneInfo.getSceneId());
        // The added window is the mask layer when there is one, otherwise the card itself;
        // viewGroup stays fixed for the listeners below.
        ViewGroup target = enableMask ? rootLayout : ursAnswerView;
        // 确保在后续使用 target 时，viewGroup 的值不会再发生变化
        final ViewGroup viewGroup = target;

        // 提交成功回调
        ursAnswerView.setSubmitClickListener(submitResult -> {
            if (PatchProxy.proxy(new Object[]{viewGroup, sceneInfo, ursAnswerView, submitResult}, null, changeQuickRedirect, true, 17091, new Class[]{ViewGroup.class, SceneInfoType.class, CTFloatURSAnswerView.class, Map.class}).isSupported) {
                return;
            }
            removeUrsWindowInsetsListener(viewGroup);
            removeFloatView(viewGroup, "URSAnswerView");
            // A submit reports success with the card's result map and no CLOSED_POLL; the close
            // icon below reports CLOSED_POLL and no success.
            InviteWindowManager.logCloseEvaluate(sceneInfo, false, true, submitResult);
            // 释放内部资源
            ursAnswerView.onDestroy();
            closeURSCallback = null;
        });
        // 用户点击关闭图标
        closeURSCallback = view -> {
            if (PatchProxy.proxy(new Object[]{viewGroup, sceneInfo, ursAnswerView, view}, null, changeQuickRedirect, true, 17090, new Class[]{ViewGroup.class, SceneInfoType.class, CTFloatURSAnswerView.class, View.class}).isSupported) {
                return;
            }
            removeUrsWindowInsetsListener(viewGroup);
            removeFloatView(viewGroup, "URSAnswerView");
            InviteWindowManager.logCloseEvaluate(sceneInfo, true, false, null);
            // 释放内部资源
            ursAnswerView.onDestroy();
            closeURSCallback = null;
        };
        ursAnswerView.setCloseClickListener(closeURSCallback);
        // URS 内容宽度（dp）
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Screen width in dp minus 32, e.g. 1080 px at density 3 → 360 − 32 = 328, passed as the
        // size when the URS URL is built.
        int maxHeightDp = Math.round(displayMetrics.widthPixels / displayMetrics.density) - 32;
        String url = CTEvaluationUtils.buildURSUrl(sceneInfo.getSceneId(), maxHeightDp, gCurrentPageId, null, customParams);
        ursAnswerView.setUrsContentUrl(activity, url);

        RelativeLayout.LayoutParams sheetParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (enableMask) {
            // 弹框内容布局固定在底部
            sheetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        ursAnswerView.setLayoutParams(sheetParams);
        if (enableMask) {
            rootLayout.addView(ursAnswerView);
        }

        // The window height copies the view's own layout height: MATCH_PARENT with the mask,
        // WRAP_CONTENT without it.
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = viewGroup.getLayoutParams().height;
        wmParams.gravity = Gravity.BOTTOM;
        wmParams.y = 0;
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        // FLAG_NOT_FOCUSABLE is left out here, unlike the invite windows, so the card can take
        // focus and bring up the keyboard for answers.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.token = activity.getWindow().getDecorView().getWindowToken();
        wmParams.windowAnimations = R.style.dialogWindowAnim;
        wmParams.format = PixelFormat.RGBA_8888;

        // The insets listener is attached only after a successful add, because it needs an
        // attached view to measure positions.
        if (windowManager != null && !viewGroup.isAttachedToWindow() && CTEvaluationUtils.isValidContext(activity)) {
            windowManager.addView(viewGroup, wmParams);
            logOpenEvaluate(sceneInfo);
            attachUrsWindowInsetsListener(activity, viewGroup, ursAnswerView, enableMask);
        } else {
            CTEvaluationUtils.logDebugTrace("InviteWindowManager_showEvaluateURS", "sceneId: " + sceneInfo.getSceneId(), "invalid_context");
            CTEvaluationUtils.showDebugToast("问卷弹窗无法展示", "sceneId=" + sceneInfo.getSceneId() + "\n原因：invalid_context");
        }
    }


    /**
     * Keeps the URS card above the keyboard: on each insets change it measures the keyboard, skips
     * its own offset when the system already moved the window, and otherwise lifts the card; when
     * the keyboard hides it resets the offset and takes a new baseline.
     */
    private static void attachUrsWindowInsetsListener(Activity activity, View viewGroup, View ursAnswerView, boolean enableMask) {
        if (PatchProxy.proxy(new Object[]{activity, viewGroup, ursAnswerView, new Byte(enableMask ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17050, new Class[]{Activity.class, View.class, View.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (activity == null || viewGroup == null || ursAnswerView == null) return;
        // Clears any earlier listener and baseline first, so only one listener and a fresh
        // baseline belong to this window.
        removeUrsWindowInsetsListener(viewGroup);
        ViewCompat.setOnApplyWindowInsetsListener(viewGroup, (v, insets) -> {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, viewGroup, ursAnswerView, new Byte(enableMask ? (byte) 1 : (byte) 0), v, insets}, null, changeQuickRedirect, true, 17088, new Class[]{Activity.class, View.class, View.class, Boolean.TYPE, View.class, WindowInsetsCompat.class});
            if (proxyResult.isSupported) {
                return (WindowInsetsCompat) proxyResult.result;
            }
            if (!CTEvaluationUtils.isValidContext(activity)) {
                return insets;
            }
            // Once the window is gone the listener removes itself and clears the baseline.
            if (!v.isAttachedToWindow()) {
                ViewCompat.setOnApplyWindowInsetsListener(v, null);
                clearUrsKeyboardAvoidanceBaseline();
                return insets;
            }
            int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            int systemBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            // The navigation bar is subtracted because the IME inset includes it, e.g. imeBottom
            // 900 and navBar 126 give 774; a negative result is clamped to 0.
            int keyboardHeight = Math.max(0, imeBottom - systemBarBottom);
            boolean imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
            // Heights of 200 px or less do not count as a keyboard, which keeps small insets from
            // moving the card.
            boolean keyboardShow = imeVisible && keyboardHeight > 200;
            Log.d(TAG, "attachUrsWindowInsetsListener， keyboardHeight: " + keyboardHeight + ", keyboardShow: " + keyboardShow);

            if (keyboardShow) {
                if (doesSystemLikelyAlreadyAvoidKeyboard(viewGroup, keyboardHeight)) {
                    Log.d(TAG, "URS IME: skip manual offset (system avoidance), keyboardHeight=" + keyboardHeight);
                    applyUrsSheetKeyboardOffset(ursAnswerView, enableMask, false, 0);
                } else {
                    applyUrsSheetKeyboardOffset(ursAnswerView, enableMask, true, keyboardHeight);
                }
            } else {
                applyUrsSheetKeyboardOffset(ursAnswerView, enableMask, false, 0);
                // Posted so the baseline is measured after the layout without the keyboard has
                // settled.
                v.post(() -> {
                    if (PatchProxy.proxy(new Object[]{viewGroup}, null, changeQuickRedirect, true, 17089, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    snapshotUrsFloatRootTopWhenImeHidden(viewGroup);
                });
            }
            return insets;
        });
        // Asks for an insets pass at once, so the listener runs even if the keyboard is already
        // up, and posts the first baseline measurement after layout.
        ViewCompat.requestApplyInsets(viewGroup);
        viewGroup.post(() -> {
            if (PatchProxy.proxy(new Object[]{viewGroup}, null, changeQuickRedirect, true, 17087, new Class[]{View.class}).isSupported) {
                return;
            }
            snapshotUrsFloatRootTopWhenImeHidden(viewGroup);
        });
    }

    /**
     * Detaches the insets listener and forgets the baseline, so a later card does not compare
     * against this window's position.
     */
    private static void removeUrsWindowInsetsListener(View viewGroup) {
        if (PatchProxy.proxy(new Object[]{viewGroup}, null, changeQuickRedirect, true, 17051, new Class[]{View.class}).isSupported) {
            return;
        }
        if (viewGroup != null) {
            ViewCompat.setOnApplyWindowInsetsListener(viewGroup, null);
        }
        clearUrsKeyboardAvoidanceBaseline();
    }

    /**
     * Moves the card by the keyboard height: inside the mask layer by changing its bottom margin
     * (translation reset to 0), and without a mask by a negative translationY. A hidden keyboard
     * gives offset 0 in both cases.
     */
    private static void applyUrsSheetKeyboardOffset(View ursAnswerView, boolean enableMask, boolean keyboardShow, int keyboardHeight) {
        Object[] objArr = {ursAnswerView, new Byte(enableMask ? (byte) 1 : (byte) 0), new Byte(keyboardShow ? (byte) 1 : (byte) 0), new Integer(keyboardHeight)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = View.class;
        clsArr[1] = Boolean.TYPE;
        clsArr[2] = Boolean.TYPE;
        clsArr[3] = Integer.TYPE;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 17049, clsArr).isSupported) {
            return;
        }
        int offset = keyboardShow ? keyboardHeight : 0;
        if (enableMask) {
            ursAnswerView.setTranslationY(0);
            ViewGroup.LayoutParams layoutParams = ursAnswerView.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) layoutParams;
                // The layout is only requested again when the margin really changes, so repeated
                // insets with the same height do not relayout.
                if (rlp.bottomMargin != offset) {
                    rlp.bottomMargin = offset;
                    ursAnswerView.setLayoutParams(rlp);
                }
            }
            return;
        }
        ursAnswerView.setTranslationY(keyboardShow ? (float) (-offset) : (float) 0);
    }

    /**
     * Stores the window's top on screen while no keyboard is shown;
     * doesSystemLikelyAlreadyAvoidKeyboard compares later positions with it.
     */
    private static void snapshotUrsFloatRootTopWhenImeHidden(View viewGroup) {
        if (PatchProxy.proxy(new Object[]{viewGroup}, null, changeQuickRedirect, true, 17047, new Class[]{View.class}).isSupported) {
            return;
        }
        if (viewGroup == null || !viewGroup.isAttachedToWindow()) return;
        int[] loc = new int[2];
        viewGroup.getLocationOnScreen(loc);
        sUrsFloatRootScreenTopWhenImeHidden = loc[1];
    }

    /**
     * Integer.MIN_VALUE is the marker for no baseline, which makes the system-avoidance check
     * return false.
     */
    private static void clearUrsKeyboardAvoidanceBaseline() {
        sUrsFloatRootScreenTopWhenImeHidden = Integer.MIN_VALUE;
    }


    /**
     * Decides whether the system already moved the window up for the keyboard: the window must
     * have risen from its baseline by at least max(48, keyboardHeight / 5) px. Example: baseline
     * top 1500, now 700, keyboard 800 → delta 800 ≥ 160, so true.
     */
    private static boolean doesSystemLikelyAlreadyAvoidKeyboard(View window, int keyboardHeight) {
        Object[] objArr = {window, new Integer(keyboardHeight)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = View.class;
        clsArr[1] = Integer.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 17048, clsArr);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (sUrsFloatRootScreenTopWhenImeHidden != Integer.MIN_VALUE && window != null && window.isAttachedToWindow()) {
            int[] loc = new int[2];
            window.getLocationOnScreen(loc);
            int delta = sUrsFloatRootScreenTopWhenImeHidden - loc[1];
            // A window that did not move, or moved down, never counts as already lifted.
            if (delta <= 0) return false;
            int expectedMinLift = Math.max(48, keyboardHeight / 5);
            return delta >= expectedMinLift;
        } else {
            return false;
        }
    }

    /**
     * Preloads the URS package only for scenes that will show a URS card, so the card loads faster
     * once the survey opens.
     */
    private static void preloadCRNPackageIfNeed(SceneInfoType sceneInfo) {
        if (PatchProxy.proxy(new Object[]{sceneInfo}, null, changeQuickRedirect, true, 17044, new Class[]{SceneInfoType.class}).isSupported) {
            return;
        }
        if (!CTEvaluationUtils.shouldShowURSCard(sceneInfo)) {
            return;
        }
        CRNCustomView.preloadPackageIfNeed("rn_ipoll_urs_sdk_ctrip");
    }

    /**
     * Event trigger of the AI rule: it registers one start-event listener for the PopUp task; when
     * the event fires it starts feature polling, and each positive poll result goes through the
     * tired check and, if active, shows the scene with the poll data as custom params.
     */
    private static void registerAIEvent(SceneRuleData sceneRule, long sceneId, Map<String, Object> traceMap) {
        if (PatchProxy.proxy(new Object[]{sceneRule, new Long(sceneId), traceMap}, null, changeQuickRedirect, true, 17034, new Class[]{SceneRuleData.class, Long.TYPE, Map.class}).isSupported) {
            return;
        }
        Object obj = traceMap.get("traceId");
        // The trace id was put into traceMap by checkSceneRuleSatisfied; requireNonNull throws if
        // a caller leaves it out.
        Objects.requireNonNull(obj);
        String traceId = obj.toString();
        PollingTaskType type = PollingTaskType.PopUp;
        AITaskConfig taskConfig = AITaskConfig.buildTaskConfig(type, traceId, sceneId, sceneRule.getInferenceConfig());
        CTEvaluationAIUtils.logStepDevTrace("o_ipoll_ai_step_2_register_event", taskConfig, traceMap);
        // Every earlier PopUp listener is removed first, so only the scene registered last is
        // listened for.
        CTEvaluationAIUtils.unregisterAllStartEventListeners(type); // 先注销所有监听
        CTEvaluationAIUtils.registerStartEventListener(taskConfig, (eventIsTrigger, eventMsg) -> {
            if (PatchProxy.proxy(new Object[]{taskConfig, traceMap, new Long(sceneId), new Byte(eventIsTrigger ? (byte) 1 : (byte) 0), eventMsg}, null, changeQuickRedirect, true, 17098, new Class[]{AITaskConfig.class, Map.class, Long.TYPE, Boolean.TYPE, String.class}).isSupported) {
                return;
            }
            // The listener removes itself on the first callback, so one registration leads to at
            // most one polling task.
            CTEvaluationAIUtils.unregisterStartEventListener(taskConfig); // 触发后注销监听
            traceMap.put("eventTriggered", eventIsTrigger);
            traceMap.put("eventMessage", eventMsg);
            CTEvaluationAIUtils.logStepDevTrace("o_ipoll_ai_step_3_event_start", taskConfig, traceMap);
            String msg = "Step2: 埋点事件触发，" + CTEvaluationUtils.eventTriggerMsg(eventIsTrigger, taskConfig) + "\n埋点信息=" + eventMsg + "\ntaskConfig=" + taskConfig;
            CTEvaluationUtils.showDebugToast("端侧触发-弹窗调研", msg);
            // 判断被观察事件是否已经发生，事件未触发不创建轮询
            if (!eventIsTrigger) return;
            // 将埋点事件关联的rowId记录到任务配置中
            long rowId = CTEvaluationAIUtils.parseLong(eventMsg, -1L);
            if (taskConfig != null && rowId >= 0) {
                taskConfig.notifyRowId = rowId;
            }
            // Counts poll rounds for the traces; the same traceMap object is filled in at every
            // step, so later traces carry the earlier keys too.
            AtomicInteger pollingTimes = new AtomicInteger();
            CTEvaluationAIUtils.startAITaskPolling(taskConfig, (featureResult, messageData) -> {
                if (PatchProxy.proxy(new Object[]{pollingTimes, traceMap, taskConfig, new Long(sceneId), new Byte(featureResult ? (byte) 1 : (byte) 0), messageData}, null, changeQuickRedirect, true, 17099, new Class[]{AtomicInteger.class, Map.class, AITaskConfig.class, Long.TYPE, Boolean.TYPE, String.class}).isSupported) {
                    return;
                }
                pollingTimes.getAndIncrement();
                traceMap.put("featureResult", featureResult);
                traceMap.put("featureMessage", messageData);
                traceMap.put("pollingTimes", pollingTimes.get());
                CTEvaluationAIUtils.logStepDevTrace("o_ipoll_ai_step_4_task_execute", taskConfig, traceMap);
                String msg1 = "Step3: 特征计算完成，计算结果=" + featureResult + "\n轮询次数=" + pollingTimes.get() + "\n特征信息=" + messageData;
                CTEvaluationUtils.showDebugToast("端侧触发-弹窗调研", msg1, true);
                if (!featureResult) return;
                // The poll message is passed as ipollext to checkScene and later as business data
                // in the custom params.
                isTiredWrapper((isTired, sceneInfoList, detail) -> {
                    if (PatchProxy.proxy(new Object[]{new Long(sceneId), messageData, traceMap, pollingTimes, taskConfig, new Byte(isTired ? (byte) 1 : (byte) 0), sceneInfoList, detail}, null, changeQuickRedirect, true, 17100, new Class[]{Long.TYPE, String.class, Map.class, AtomicInteger.class, AITaskConfig.class, Boolean.TYPE, List.class, String.class}).isSupported) {
                        return;
                    }
                    boolean isShow = showInviteDialog(isTired, sceneId, sceneInfoList, new BusinessCustomParams(Long.valueOf(sceneId), messageData, ""));
                    String msg2 = isShow ? "展示调研" : "调研疲劳/不展示";
                    CTEvaluationUtils.showDebugToast("端侧触发-弹窗调研", "Step4: " + msg2 + "\nsceneId=" + sceneId);
                    // 未展示弹框时停止轮询
                    if (!isShow) {
                        // Polling stops only when the scene was not shown; after a show the
                        // polling task is left running.
                        CTEvaluationAIUtils.stopAITaskPolling();
                    }
                    traceMap.put("sceneTired", isTired);
                    if (isTired) {
                        traceMap.put("sceneTiredMsg", detail);
                    }
                    traceMap.put("sceneShow", isShow);
                    traceMap.put("pollingTimes", pollingTimes.get());
                    CTEvaluationAIUtils.logStepDevTrace("o_ipoll_ai_step_5_show_ipoll", taskConfig, traceMap);
                }, sceneId, messageData);
            });
        });
    }

    /**
     * Builds one entry of a request's parameterList, e.g. ("pageId", "P1") → {key: "pageId",
     * value: "P1"}; the value can be null before any page was recorded.
     */
    private static Map<String, Object> createParamItem(String key, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 17070, new Class[]{String.class, String.class});
        if (proxyResult.isSupported)
            return (Map) proxyResult.result;
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("key", key);
        paramMap.put("value", value);
        return paramMap;
    }

    /**
     * Page-view pipeline: it drops invalid and back-to-back duplicate pages, records the page,
     * cancels the stay timer, closes any showing window, updates the three-page window and then
     * either shows the kept scene again or checks the rules for the new page.
     */
    private static final UBTBusinessManager.IUBTExtraKeyDataListener iUbtExtraKeyDataListener = new UBTBusinessManager.IUBTExtraKeyDataListener() {
        @Override
        public void onResult(String currentPageId, Map<String, String> pvMap) {
            if (PatchProxy.proxy(new Object[]{currentPageId, pvMap}, this, changeQuickRedirect, false, 17105, new Class[]{String.class, Map.class}).isSupported) {
                return;
            }
            // 1. 过滤无效的pageId或重复的pageId
            if (isInvalidPageId(currentPageId)) {
                Log.d(TAG, "UBT Listener, filter invalid pageId: (" + currentPageId + ")");
                return;
            }

            int size = pageRuleList.size();
            String lastRulePageId = size > 0 ? pageRuleList.get(size - 1) : "";
            // The comparison ignores case, so "PageA" right after "pagea" is treated as a repeat
            // and skipped.
            if (!TextUtils.isEmpty(lastRulePageId) && lastRulePageId.equalsIgnoreCase(currentPageId)) {
                Log.d(TAG, "UBT Listener, filter duplicate pageId: (" + currentPageId + ")");
                return;
            }

            // 2. 记录当前页面和前一个页面
            gCurrentPageId = currentPageId;
            CTEvaluationAIUtils.currentPageId = currentPageId;
            // The previous page comes from the __ubt_pre_pageID entry and is empty when no map is
            // given.
            String prePageId = (pvMap == null || pvMap.isEmpty()) ? "" : pvMap.get("__ubt_pre_pageID");
            gPrePageId = prePageId;
            Log.d(TAG, "UBT Listener, curPageId: (" + currentPageId + "), prePageId: (" + prePageId + "), isShowingInvite: " + isShowingInvite + ", isShowingEvaluate: " + isShowingEvaluate + ", pvMap: " + pvMap);

            // 3. 页面切换时取消停留计时
            if (triggerTimer != null) triggerTimer.cancel();

            // 4. 关闭当前浮层，并按配置禁用端侧触发
            boolean showInvite = isShowingInvite;
            closeCurrentFloatWindow();
            disableAIFeatureIfNeed();

            // 5. curPageId 不在规则页面集合中，清空 pageRuleList 并返回
            if (!allPageIdSet.contains(currentPageId)) {
                // A page outside every rule breaks the sequence: the window is emptied, so A → X →
                // A does not count as a return.
                pageRuleList.clear();
                return;
            }

            // 6. append curPageId
            size = pageRuleList.size();
            // Keeps the last three pages, e.g. [A, B, C] plus D gives [B, C, D].
            if (size == 0 || size == 1 || size == 2) {
                pageRuleList.add(currentPageId);
            } else if (size == 3) {
                pageRuleList.remove(0);
                pageRuleList.add(currentPageId);
            }
            Log.d(TAG, "UBT Listener, append curPageId, pageRuleList: " + pageRuleList);

            // 7. 邀约展示中切换页面时，判断是否在新页面继续展示当前场景
            if (showInvite && CTEvaluationUtils.nextPageContinueShowCurrentScene(currentScene, currentPageId, gPrePageId)) {
                Log.d(TAG, "UBT Listener, ContinueShowCurrentScene on new Page: " + currentPageId);
                continueShowCurrentSceneOnNewPage();
            } else {
                checkSceneRuleSatisfied(currentPageId, prePageId, sceneInfoList);
            }
        }
    };

    /**
     * True for empty ids and for the listed placeholder ids; one specific page id is also ignored,
     * but only while an invite or survey is showing.
     */
    private static boolean isInvalidPageId(String pageId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pageId}, null, changeQuickRedirect, true, 17030, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (TextUtils.isEmpty(pageId)) return true;
        if ("10650062602".equalsIgnoreCase(pageId) && (isShowingInvite || isShowingEvaluate)) {
            return true;
        }
        List<String> list = Arrays.asList("0", "unknown_pageid", "sdk_enter_background");
        return list.contains(pageId);
    }

    /**
     * Applies the config switches on each page change: it stops the PopUp AI listeners and polling
     * thread, and the inline URS AI listeners and poll, when each is turned off and still running.
     * Errors are traced and logged, not thrown.
     */
    private static void disableAIFeatureIfNeed() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17035, new Class[0]).isSupported) {
            return;
        }
        try {
            if (CTEvaluationConfigUtils.disableAIFeature() && CTEvaluationAIUtils.isPollActive()) {
                CTEvaluationUtils.showDebugToast("禁用端侧触发-" + PopUpTAG, "");
                CTEvaluationAIUtils.unregisterAllStartEventListeners(PollingTaskType.PopUp);
                CTEvaluationAIUtils.terminatePollingThread();
            }
            if (CTEvaluationConfigUtils.disableURSAI() && CTEvaluationAIUtils.isURSAIPollActive()) {
                CTEvaluationUtils.showDebugToast("禁用端侧触发-" + InlineURSTAG, "");
                CTEvaluationAIUtils.unregisterAllStartEventListeners(PollingTaskType.InlineURS);
                CTEvaluationAIUtils.releaseURSAIPoll();
            }
        } catch (Exception e) {
            Map<String, Object> ext = new HashMap<>();
            ext.put("pageId", gCurrentPageId);
            ext.put("message", e.getMessage());
            CTEvaluationUtils.logErrorTrace("InviteWindowManager_disableAIFeatureIfNeed", ext);
            Log.e(TAG, "disableAIFeatureIfNeed, exception: " + e);
        }
    }

    /**
     * Rebuilds allPageIdSet from the first rule of each scene, taking its target pages (single and
     * list merged) and its source pages; scenes with no rules add nothing, and a null or empty
     * input keeps the old set.
     */
    private static void buildRelatedPageIdList(List<SceneInfoType> sceneInfoList) {
        if (PatchProxy.proxy(new Object[]{sceneInfoList}, null, changeQuickRedirect, true, 17040, new Class[]{List.class}).isSupported) {
            return;
        }
        if (sceneInfoList == null || sceneInfoList.isEmpty()) {
            return;
        }
        allPageIdSet.clear();
        for (SceneInfoType sceneInfo : sceneInfoList) {
            List<SceneRuleData> sceneRuleList = sceneInfo.getSceneRuleList();
            if (sceneRuleList == null || sceneRuleList.isEmpty()) {
                continue;
            }
            SceneRuleData sceneRule = sceneRuleList.get(0);
            List<String> targetPageIds = CTEvaluationUtils.mixPageIdList(sceneRule.getTargetPageId(), sceneRule.getTargetPageIdList());
            if (!targetPageIds.isEmpty()) {
                allPageIdSet.addAll(targetPageIds);
            }
            List<String> sourcePageIds = sceneRule.getSourcePageIdList();
            if (sourcePageIds != null && !sourcePageIds.isEmpty()) {
                allPageIdSet.addAll(sourcePageIds);
            }
        }
        Log.d(TAG, "buildRelatedPageIdList, allPageIdList: " + allPageIdSet);
    }
}
