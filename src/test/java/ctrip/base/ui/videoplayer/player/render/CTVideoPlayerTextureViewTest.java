package ctrip.base.ui.videoplayer.player.render;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The video view as a player sizes it for each video it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CTVideoPlayerTextureViewTest {

    @Test
    public void aNextVideoOfTheSameWidthButAnotherHeightTakesItsOwnShape() {
        CTVideoPlayerTextureView view = new CTVideoPlayerTextureView(RuntimeEnvironment.getApplication());
        int square = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        view.adaptVideoSize(1920, 1080);
        view.measure(square, square);
        assertEquals(607, view.getMeasuredHeight());
        // the next video is as wide but lower (2.4 : 1)
        view.adaptVideoSize(1920, 800);
        view.measure(square, square);
        assertEquals(1080, view.getMeasuredWidth());
        assertEquals(450, view.getMeasuredHeight());
    }
}
