/*
 * Static helpers that react to server anti-bot outcomes on the current top activity.
 * showSlideCheck opens a slider check, and on success verifyAntibotToken sends its token and rid
 * to the server. The two toast methods warn about request speed or system load. The shared
 * antiBotShowing flag keeps one slider check pending per activity: it is set when a check opens,
 * and cleared when the check fails, when the sender's success callback runs, or when a different
 * activity class becomes current. Each toast method throttles through its own last-shown
 * timestamp, so hits within three seconds of the last toast show nothing.
 */
package com.ctrip.minotro.common.network;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.VerifyAntibotTokenRequestType;
import com.Hotel.MinoTro.sender.model.response.main.VerifyAntibotTokenResponse;
import com.android.app.trace.DebugTrace;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.ui.login.safe.SafeManager;
import com.ctrip.minotro.aphone.ui.login.safe.SlideCheckCallback;

import common.android.sender.retrofit2.model.IRetResponse;

public class EbkAntiBotHelper {

    public static final String CODE_429 = "429";
    public static final String CODE_430 = "430";
    public static final String CODE_431 = "431";
    public static final String CODE_432 = "432";

    private static final long FAST_TOAST_INTERVAL_MS = 3_000L; // 3秒提示间隔
    /**
     * Wall-clock time in milliseconds of the last "too fast" toast actually shown; read and
     * written only by showTooFastToast.
     */
    private static long lastFastToastTime;
    private static final long LIMIT_TOAST_INTERVAL_MS = 3_000L; // 3秒提示间隔
    private static long lastLimitToastTime;
    /**
     * Class name of the activity that the last showSlideCheck call found on top, compared
     * case-insensitively to detect a switch of activity.
     */
    private static String lastActivityName = "";

    /**
     * True while a slider check is open or its token is awaiting verification; it is public and
     * static, so any code can read or reset it.
     */
    public static boolean antiBotShowing;

    public static void verifyAntibotToken(String token, String rid, Activity activity) {
        try {
            VerifyAntibotTokenRequestType requestType = new VerifyAntibotTokenRequestType();
            requestType.setToken(token);
            requestType.setRid(rid);
            EbkSender.antibotVerifyToken(activity, requestType, new EbkSenderCallback<VerifyAntibotTokenResponse>(){
                @Override
                public boolean onSuccess(Context context, @NonNull VerifyAntibotTokenResponse response) {
                    return handleVerifyResult(context, response);
                }

                // Clears antiBotShowing even when the response reports failure, so a rejected
                // token lets the next hit open the slider again.
                public boolean handleVerifyResult(Context context, @NonNull VerifyAntibotTokenResponse response) {
                    try {
                        if (response.isSuccessful()) {
                            // Shows the toast on the activity captured when the check started, not
                            // on the callback's context.
                            ToastUtils.show(activity, "验证通过，请刷新页面或重新启动APP");
                        }
                        antiBotShowing = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示滑块验证码
    public static void showSlideCheck() {
        try {
            // With no activity on top, nothing opens and the flag is left as it was.
            final Activity activity = ActivityStack.Instance().curr();
            if (activity == null) {
                return;
            }
            // Activity发生变更，重置反爬弹窗状态
            String name = activity.getClass().getName();
            // For example, a check left pending on activity A does not block a new check once
            // activity B is current, because B's name differs and the flag is reset.
            if (!name.equalsIgnoreCase(lastActivityName)) {
                antiBotShowing = false;
            }
            lastActivityName = name;
            // Same activity and a check already pending: return, so repeated blocked requests open
            // only one slider.
            if (antiBotShowing) {
                return;
            }
            // Set before starting the check so that a second hit arriving while the slider is up
            // is ignored.
            antiBotShowing = true;
            DebugTrace.traceAntibotHit("antibot");
            SafeManager.startAntiBotCheck(activity, new SlideCheckCallback() {
                @Override
                public void onSuccess(String token, String rid) {
                    // The flag stays set through verification and is cleared only in the response
                    // callback.
                    verifyAntibotToken(token, rid, activity);
                }

                @Override
                public void onFail(String token) {
                    // Clearing here lets the next anti-bot hit show the slider again.
                    antiBotShowing = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTooFastToast() {
        try {
            // For example, with the last toast at 10 000 ms, a call at 12 000 ms (difference 2 000
            // < 3 000) returns silently, while a call at 13 000 ms shows the toast again.
            // Throttled calls are also not traced.
            if (System.currentTimeMillis() - lastFastToastTime < FAST_TOAST_INTERVAL_MS) {
                return; // 3秒内已经提示过，没必要再提示
            }
            DebugTrace.traceAntibotHit("fast");
            final Activity activity = ActivityStack.Instance().curr();
            if (activity == null) {
                return;
            }
            // The timestamp is updated only when a toast is really shown, so a call with no
            // activity on top does not start the quiet interval.
            lastFastToastTime = System.currentTimeMillis();
            ToastUtils.show(activity, "您访问的太快了，休息一下吧");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showBusyToast() {
        try {
            // Uses a timestamp separate from the "too fast" toast, so a busy toast can follow a
            // speed toast at once.
            if (System.currentTimeMillis() - lastLimitToastTime < LIMIT_TOAST_INTERVAL_MS) {
                return; // 3秒内已经提示过，没必要再提示
            }
            DebugTrace.traceAntibotHit("limit");
            final Activity activity = ActivityStack.Instance().curr();
            if (activity == null) {
                return;
            }
            lastLimitToastTime = System.currentTimeMillis();
            ToastUtils.show(activity, "现在系统繁忙，请稍后再试");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
