/*
 * Configures the evaluation helper with a locale provider and then starts the screen configuration
 * service. The provider returns EbkLanguage's current locale as a string each time getAppLocale is
 * called. The value therefore follows later language changes rather than being fixed at init.
 */
package com.ctrip.minotro.common.init;

import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.evaluation.InviteWindowManager;
import ctrip.android.evaluation.utils.CTEvaluationConfigProvider;
import ctrip.android.evaluation.utils.CTEvaluationHelper;

public class CTEvaluationHelperInit {
    public static void initEvaluationHelper() {
        AppMethodBeat.i(5228);
        CTEvaluationHelper.setAppConfig(new CTEvaluationConfigProvider() {
            @Override
            public String getAppLocale() {
                AppMethodBeat.i(5217);
                String currentLanguage = EbkLanguage.getCurrentLocale().toString();
                AppMethodBeat.o(5217);
                return currentLanguage;
            }
        });
        InviteWindowManager.startGetScreenConfigService();
        AppMethodBeat.o(5228);
    }
}
