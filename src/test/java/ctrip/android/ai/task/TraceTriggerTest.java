package ctrip.android.ai.task;

import com.ctrip.minotro.aphone.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The trace trigger, as the remote "AITrigger" config switches it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TraceTriggerTest {

    private static boolean canTrigger(String config, String key) {
        CtripMobileConfigManager.CtripMobileConfigModel model = new CtripMobileConfigManager.CtripMobileConfigModel();
        model.configContent = config;
        CtripMobileConfigManager.setLocalMobileConfig("AITrigger", model);
        try {
            return new TraceTrigger().canTrigger(key);
        } finally {
            CtripMobileConfigManager.recoverLocalMobileConfig("AITrigger");
        }
    }

    @Test
    public void aListedKeyTriggersOnlyWhileTheConfigIsEnabled() {
        AppStart.startProcess();
        assertTrue(canTrigger("{\"enable\":true,\"keys\":[\"order\"]}", "order"));
        assertFalse(canTrigger("{\"enable\":false,\"keys\":[\"order\"]}", "order"));
    }
}
