/*
 * Lets SipAudioCall.startAudio run only when the privacy manager answers listen. For any other
 * action, inject included, the call is silently skipped and the caller gets no sign that audio did
 * not start.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.net.sip;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

@Weaver
public class SipAudioCallHook {
    private static final String TAG = "SipAudioCallHook";

    private static final String TARGET_CLASS_NAME = "android.net.sip.SipAudioCall";
    private static final String START_AUDIO_METHOD = "startAudio";

    @TargetClass(TARGET_CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = START_AUDIO_METHOD)
    public void startAudio() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, START_AUDIO_METHOD);

        // No else branch: a void method has no fallback value, so dropping the call is the whole
        // blocking behaviour.
        if (ActionType.listen.equals(actionType)) {
            Origin.callVoid();
        }
    }
}
