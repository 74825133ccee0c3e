package ctrip.business.videoupload.plugin;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import ctrip.business.videoupload.bean.VideoEditorResult;

import static org.junit.Assert.assertEquals;

/** The VideoSplitUpload module as a page calls it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeVideoSplitUploadModuleTest {

    @Test
    public void compressWithoutAFileAnswersParamError() {
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        ctrip.foundation.FoundationContextHolder.setContext(RuntimeEnvironment.getApplication());
        List<Object[]> answers = new ArrayList<>();
        WritableMap params = Arguments.createMap();
        params.putString("bizType", "hotel");
        params.putString("channel", "ebk");
        new NativeVideoSplitUploadModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()))
                .compressVideo(params, answers::add);
        assertEquals(1, answers.size());
        ReadableMap result = (ReadableMap) answers.get(0)[1];
        assertEquals(VideoEditorResult.VIDEO_EDITOR_RESULT_FAILED.message, result.getString("result"));
        assertEquals("\"PARAM_ERROR\"", result.getString("data"));
    }
}
