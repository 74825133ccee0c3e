/*
 * Sets up on-device collection of analytics messages once remote features and configuration are
 * available. initAiCollect first fetches feature info and, only when that succeeds, asks for the
 * AICollectConfig category. That config decides whether the UBT message listener is registered and
 * how old stored data must be before it is purged on a background thread. The registered listener
 * forwards every non-null message to CollectUtil, together with whether a member or non-member
 * user is logged in.
 */
package com.ctrip.minotro.common.init;

import androidx.annotation.Nullable;

import com.ctrip.ubt.mobile.UBTBusinessManager;
import com.ctrip.ubt.mobile.common.Message;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.ai.datacollect.AIDBManager;
import ctrip.android.ai.datacollect.CollectUtil;
import ctrip.android.ai.feature.FeatureCenter;
import ctrip.android.ai.log.TraceUtil;
import ctrip.android.login.User;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.List;

import org.json.JSONObject;

public class CTAIInit {
    /**
     * Fallback retention window of one day in milliseconds (24 × 3,600,000 = 86,400,000). It is
     * used when the config omits outTime or gives zero or less.
     */
    private static final long DEFAULT_OUT_TIME_MS = 24 * 3600000;

    /**
     * Package-level entry point that only delegates to registerUbtListener.
     */
    static void initUbtListener() {
        registerUbtListener();
    }

    /**
     * Passes the retention window, in milliseconds, to AIDBManager's deleteData.
     */
    private static void deleteAiData(long outTime) {
        AppMethodBeat.i(5226);
        AIDBManager.Companion.getInstance().deleteData(outTime);
        AppMethodBeat.o(5226);
    }

    public static void initAiCollect() {
        AppMethodBeat.i(5211);
        // Nothing is set up when the feature fetch fails: onError is empty, so neither the
        // listener nor the purge happens.
        FeatureCenter.Companion.getInstance().fetchFeatureInfo(new FeatureCenter.OnFeatureGot() {
            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onGet() {
                AppMethodBeat.i(5215);
                // The config request waits until mobile config is ready, and a null model skips
                // all setup below.
                CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("AICollectConfig", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
                    @Override
                    public void getCtripMobileConfigModel(@Nullable CtripMobileConfigManager.CtripMobileConfigModel ctripMobileConfigModel) {
                        AppMethodBeat.i(5212);
                        if (ctripMobileConfigModel != null) {
                            JSONObject configJSON = ctripMobileConfigModel.configJSON();
                            try {
                                // optBoolean returns false when enable is missing or not a
                                // boolean, so collection stays off by default.
                                if (configJSON.optBoolean("enable")) {
                                    initUbtListener();
                                }
                                // optLong yields 0 for a missing key, and the check below turns
                                // that into the one-day default; a value of -5 likewise becomes
                                // 86,400,000.
                                long outTimeMs = configJSON.optLong("outTime");
                                if (outTimeMs <= 0) {
                                    outTimeMs = DEFAULT_OUT_TIME_MS;
                                }
                                // Copied to an effectively final local because the lambda cannot
                                // capture outTimeMs, which is reassigned above.
                                long finalOutTimeMs = outTimeMs;
                                // Table tracing and then the purge run off the calling thread; the
                                // purge runs even when enable is false.
                                ThreadUtils.runOnBackgroundThread(() -> {
                                    TraceUtil.traceTableInfo();
                                    deleteAiData(finalOutTimeMs);
                                });
                            }catch (Throwable ignored){

                            }
                        }
                        AppMethodBeat.o(5212);
                    }
                });
                AppMethodBeat.o(5215);
            }
        });
        AppMethodBeat.o(5211);
    }

    private static void registerUbtListener() {
        AppMethodBeat.i(5220);
        // The data message feed is switched on before the listener is added.
        UBTBusinessManager.getInstance().openUBTDataMessageListener(true);
        UBTBusinessManager.getInstance().addDataMessageListener(new UBTBusinessManager.IUBTDataMessageListener() {
            @Override
            public void onMessage(List<Message> messages) {
                AppMethodBeat.i(5208);
                // Login state is read once per batch, so every message in one call shares the same
                // flag.
                boolean isLogin = User.isMemberLogin() || User.isNonMemberLogin();
                for (Message message : messages) {
                    // Each message has its own try, so one failing message does not stop the rest
                    // of the batch.
                    try {
                        if (message != null) {
                            CollectUtil.collectUBTData(isLogin, message);
                        }
                    } catch (Throwable ignored) {

                    }
                }
                AppMethodBeat.o(5208);
            }
        });
        AppMethodBeat.o(5220);
    }
}
