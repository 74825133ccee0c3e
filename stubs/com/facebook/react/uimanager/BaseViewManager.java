/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the view manager base that also takes the common view props; the fork adds a hook for test ids.
 */
package com.facebook.react.uimanager;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseViewManager<T extends View, C extends LayoutShadowNode> extends ViewManager<T, C> {

    /** The fork's hook: told of each testID a view gets, with the page data that came with it. */
    public interface TestIDHooker {
        void onSetTestId(View view, String testId, TestData testData, Map<String, String> extra);
    }

    /** The page data a testID comes with (the fork's). */
    public static class TestData {
        public String pageId;
        public Map<String, Object> referConfig;
    }

    private static final List<TestIDHooker> sTestIDHookers = new ArrayList<>();

    public static void addTestIDHooker(TestIDHooker hooker) {
        synchronized (sTestIDHookers) {
            sTestIDHookers.add(hooker);
        }
    }

    /** Rounds the view's corners (the radius in dp). */
    public void setBorderRadius(T view, float borderRadius) {
        final float radiusPx = PixelUtil.toPixelFromDIP(borderRadius);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radiusPx);
            }
        });
        view.setClipToOutline(radiusPx > 0);
    }

    /** Orders the view among its siblings: a higher z draws above. */
    public void setZIndex(T view, float zIndex) {
        // Sets the view's Z; React Native's rounds the index and reorders drawing instead.
        view.setZ(zIndex);
    }

    public void setTestId(T view, String testId, TestData testData, Map<String, String> extra) {
        view.setTag(testId);
        synchronized (sTestIDHookers) {
            for (TestIDHooker hooker : sTestIDHookers) {
                hooker.onSetTestId(view, testId, testData, extra);
            }
        }
    }
}
