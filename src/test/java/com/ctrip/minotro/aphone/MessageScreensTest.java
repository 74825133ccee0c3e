package com.ctrip.minotro.aphone;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.response.main.GetImIndexResponseType;
import com.ctrip.minotro.aphone.ui.message.CompletedMessageActivity;
import com.ctrip.minotro.aphone.ui.message.MessageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import common.xrecyclerview.XRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message tab of the home screen: its IM score header and its list, which leads to the completed sessions. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MessageScreensTest {

    @Before
    public void start() {
        ScreenRoutes.startApp();
    }

    @Test
    public void messageTabShowsTheImScoreAndOpensTheCompletedSessions() {
        GetImIndexResponseType index = new GetImIndexResponseType();
        index.imScore = 87;
        index.imScoreHtlrank = 3;
        index.cpNum = 20;
        ScreenRoutes.answer("getImIndex", index);

        // the home screen holds the tab in its container, as HomeActivity does
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, MessageFragment.newInstance()).commitNow();
        AppStart.idle();
        XRecyclerView list = home.findViewById(R.id.message_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // the score header above the list
        assertEquals("87", ((TextView) list.findViewById(R.id.score)).getText().toString());
        assertEquals("竞争圈排名 3/20", ((TextView) list.findViewById(R.id.rank)).getText().toString());

        // the list's own row: the completed sessions
        View completed = list.findViewById(R.id.tv_hint);
        ((View) completed.getParent()).performClick();
        assertEquals(CompletedMessageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
