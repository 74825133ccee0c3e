package ctrip.android.reactnative.packages;

import android.app.Activity;

import com.ctrip.minotro.aphone.Screens;
import com.ctrip.minotro.common.storage.Storage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A page's native calls: the plugins registered under one name ("EBK") each answer their own methods. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CRNNativeCallTest {

    @Test
    public void methodsOfTwoPluginsOfOneNameBothAnswer() {
        Activity page = Screens.start();
        Storage.setNewVersionName("8.9.0");

        Object[] version = Screens.callPlugin(page, "EBK", "getNewVersionName", Arguments.createMap());
        assertEquals(0, ((ReadableMap) version[0]).getInt("status"));
        assertEquals("8.9.0", ((ReadableMap) version[1]).getString("newVersionName"));

        Object[] token = Screens.callPlugin(page, "EBK", "isOver5minutes", Arguments.createMap());
        assertEquals(0, ((ReadableMap) token[0]).getInt("status"));
        assertTrue(((ReadableMap) token[1]).hasKey("isOver5minutes"));
    }
}
