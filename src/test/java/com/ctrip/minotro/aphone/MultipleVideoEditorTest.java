package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import ctrip.base.ui.videoeditorv2.CTMultipleVideoEditorActivity;
import ctrip.base.ui.videoeditorv2.CTMultipleVideoEditorConfig;
import ctrip.base.ui.videoeditorv2.callback.CTMultipleVideoEditorResultCallbackModel;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorAssetItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The multiple video editor started with its config: next without an edit, after an edit, no video. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MultipleVideoEditorTest {

    private static CTMultipleVideoEditorActivity start(String videoPath) {
        CTMultipleVideoEditorConfig config = new CTMultipleVideoEditorConfig();
        config.setBiztype("ebk");
        ArrayList<CTMultipleVideoEditorAssetItem> assets = new ArrayList<>();
        if (videoPath != null) {
            CTMultipleVideoEditorAssetItem item = new CTMultipleVideoEditorAssetItem();
            item.setAssetPath(videoPath);
            assets.add(item);
        }
        config.setVideoAssets(assets);
        Intent intent = new Intent(AppStart.startProcess(), CTMultipleVideoEditorActivity.class)
                .putExtra(CTMultipleVideoEditorActivity.KEY_CONFIG, config);
        CTMultipleVideoEditorActivity activity = Robolectric.buildActivity(CTMultipleVideoEditorActivity.class, intent).setup().get();
        AppStart.idle();
        return activity;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pressNext(Activity activity) {
        findText(activity.getWindow().getDecorView(), activity.getString(android.R.string.ok)).performClick();
        AppStart.idle();
    }

    @Test
    public void nextWithoutEditHandsBackTheOriginalVideo() {
        CTMultipleVideoEditorActivity activity = start("/sdcard/DCIM/room.mp4");
        assertFalse(activity.isFinishing());
        pressNext(activity);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CTMultipleVideoEditorResultCallbackModel result = (CTMultipleVideoEditorResultCallbackModel) shadow.getResultIntent()
                .getSerializableExtra(CTMultipleVideoEditorActivity.KEY_RESULT);
        assertEquals("/sdcard/DCIM/room.mp4", result.getVideoPath());
        assertNull(result.getMusic());
    }

    @Test
    public void editedVideoThatFailsToGenerateKeepsTheEditorOpen() {
        CTMultipleVideoEditorActivity activity = start("/sdcard/DCIM/room.mp4");
        activity.hasEditAction();
        pressNext(activity);
        assertFalse(activity.isFinishing());
        assertFalse(activity.getPlayerController().isGenerateVideoing());
    }

    @Test
    public void noVideoClosesTheEditor() {
        assertTrue(start(null).isFinishing());
    }
}
