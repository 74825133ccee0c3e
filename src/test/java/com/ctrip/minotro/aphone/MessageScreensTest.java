package com.ctrip.minotro.aphone;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.HotelFAQEntity;
import com.Hotel.MinoTro.sender.model.response.GetHotelFAQResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetImIndexResponseType;
import com.ctrip.minotro.aphone.ui.home.HomeActivity;
import com.ctrip.minotro.aphone.ui.message.AskActivity;
import com.ctrip.minotro.aphone.ui.message.CompletedMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;

import common.xrecyclerview.XRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message tab of the older home screen (ui.home.HomeActivity): its IM score header and its list, which leads to the
 * completed sessions; and the paged list of guest questions (AskActivity).
 */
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

        HomeActivity home = (HomeActivity) ScreenRoutes.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        XRecyclerView list = home.findViewById(R.id.message_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // the score header above the list
        assertEquals("87", ((TextView) list.findViewById(R.id.score)).getText().toString());
        assertEquals("竞争圈排名 3/20", ((TextView) list.findViewById(R.id.rank)).getText().toString());

        // the list's own row: the completed sessions
        shadowOf(home).clearNextStartedActivities();
        View completed = list.findViewById(R.id.tv_hint);
        ((View) completed.getParent()).performClick();
        assertEquals(CompletedMessageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A page of 20 guest questions out of 60. */
    private static GetHotelFAQResponseType questions() {
        GetHotelFAQResponseType page = new GetHotelFAQResponseType();
        page.total = 60;
        page.hotelFAQEntities = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            page.hotelFAQEntities.add(new HotelFAQEntity());
        }
        return page;
    }

    @Test
    public void afterAFailedReloadTheQuestionsGoOnWithTheNextPage() {
        ScreenRoutes.answer("getHotelFAQ", questions());
        AskActivity ask = (AskActivity) ScreenRoutes.start(new Intent(RuntimeEnvironment.getApplication(), AskActivity.class));
        ask.loadServiceFlow(true); // the list scrolled to its end: page 1
        GetHotelFAQResponseType failed = questions();
        failed.getResultStatus().resultCode = 500;
        ScreenRoutes.answer("getHotelFAQ", failed);
        ask.subscribeReloadData(true); // a reload that fails keeps the two pages shown

        ScreenRoutes.answer("getHotelFAQ", questions());
        ask.loadServiceFlow(true);
        assertEquals(2, ask.getData().getGetHotelFAQRequest().pageIndex);
    }
}
