package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.common.feekbacklibrary.R;
import com.android.common.shotfeedback.feedback.model.CommonFeedBack;
import com.android.common.shotfeedback.feedback.model.CommonFeedbackModel;
import com.android.common.shotfeedback.feedback.view.CTFeedbackSubmitSuccessDialog;
import com.android.common.shotfeedback.feedback.view.CtripCommonFeedBackActivity;
import com.android.common.shotfeedback.feedback.view.CtripCommonFeedBackGuideActivity;
import com.android.common.app.EbkBaseActivity;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.ui.feedback.FeedbackListActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library's feedback form, opened through CommonFeedBack.start, and its guide page; the guest reviews' date filter. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedbackScreensTest {

    @Test
    public void formNeedsAQuestionThenSendsTheFeedbackAndShowsItsSuccess() throws Exception {
        Activity host = Screens.start();
        CommonFeedBack.start(host, new CommonFeedbackModel("page-1", 3, 62));
        Activity form = Screens.follow(host);
        assertTrue(form instanceof CtripCommonFeedBackActivity);

        ((EditText) form.findViewById(R.id.feedback_content)).setText("the price is wrong");
        ((EditText) form.findViewById(R.id.feedback_phone_email)).setText("staff@hotel.test");
        form.findViewById(R.id.feedback_submit).performClick();
        assertEquals(form.getString(R.string.common_feedback_choose_question), ScreenRoutes.lastToast());
        assertTrue(Screens.sent.isEmpty());

        // the second default question type, 信息有误 (11)
        RecyclerView questions = form.findViewById(R.id.common_feedback_view);
        questions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_feedback_option).performClick();
        form.findViewById(R.id.feedback_submit).performClick();
        Map<?, ?> body = (Map<?, ?>) Screens.request("feedbackOnlineAdapter").getBodyData();
        assertEquals(11, body.get("questionId"));
        assertEquals("the price is wrong", body.get("content"));
        assertEquals("staff@hotel.test", body.get("email"));

        Screens.answer("feedbackOnlineAdapter", "{\"code\":0}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CTFeedbackSubmitSuccessDialog);
        dialog.findViewById(R.id.feedback_submit_success_confirm_btn).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void guideShowsOnlyTheGivenEntriesAndItsFirstCardOpensTheForm() {
        Activity host = Screens.start();
        CommonFeedbackModel model = new CommonFeedbackModel("page-1", 3, 62);
        model.questionInVest = "/survey/feedback";
        CommonFeedBack.start(host, model);
        Activity guide = Screens.follow(host);
        assertTrue(guide instanceof CtripCommonFeedBackGuideActivity);
        assertEquals(0, guide.findViewById(R.id.feedback_guide_b).getVisibility());
        assertEquals(8, guide.findViewById(R.id.feedback_guide_c).getVisibility());

        guide.findViewById(R.id.feedback_guide_a).performClick();
        Intent form = shadowOf(guide).getNextStartedActivity();
        assertEquals(CtripCommonFeedBackActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("/survey/feedback", ((CommonFeedbackModel) form.getSerializableExtra(CtripCommonFeedBackActivity.MODEL_TAG)).questionInVest);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void reviewsSearchSendsTheDatesPickedAndSaved() throws Exception {
        Activity host = Screens.start();
        List<String> forms = new CopyOnWriteArrayList<>();
        HttpServer server = Screens.apiServer("{\"Rcode\":\"0\",\"Data\":{\"TotalCount\":0,\"FeedBackList\":[]}}", forms);
        try {
            EbkActivityFactory.openActivity(host, FeedbackListActivity.class);
            Activity list = Screens.follow(host);
            awaitLoaded(list);

            list.findViewById(com.Hotel.MinoTro.R.id.layout_duration).performClick();
            Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
            EbkBaseActivity picker = (EbkBaseActivity) ScreenRoutes.start(open);
            // taps the first day of the month's second week, then the day a week later
            RecyclerView months = picker.findViewById(com.Hotel.MinoTro.R.id.DayPickerView);
            View month = months.getChildAt(0);
            float dp = month.getResources().getDisplayMetrics().density;
            for (float row = 1.5f; row < 3; row++) {
                month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, month.getWidth() / 14f, (44 + 28 + 52 * row) * dp, 0));
            }
            String begin = ((TextView) picker.findViewById(com.Hotel.MinoTro.R.id.tv_first)).getText().toString();
            String end = ((TextView) picker.findViewById(com.Hotel.MinoTro.R.id.tv_last)).getText().toString();
            assertTrue(begin + " " + end, begin.matches("\\d{4}-\\d{2}-\\d{2}") && end.compareTo(begin) > 0);
            picker.getTitleBar().getMenuTextView().performClick();
            assertTrue(picker.isFinishing());
            shadowOf(list).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

            list.findViewById(com.Hotel.MinoTro.R.id.tv_search).performClick();
            awaitLoaded(list);
            List<String> form = java.util.Arrays.asList(forms.get(forms.size() - 1).split("&"));
            assertTrue(form.toString(), form.contains("Method=GetFeedbackList") && form.contains("BeginDate=" + begin)
                    && form.contains("EndDate=" + end));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void reviewsSearchThatTheServerRefusesClosesItsProgressDialog() throws Exception {
        Activity host = Screens.start();
        HttpServer server = Screens.apiServer("{\"Rcode\":\"1\",\"Msg\":\"busy\"}", new CopyOnWriteArrayList<>());
        try {
            EbkActivityFactory.openActivity(host, FeedbackListActivity.class);
            Activity list = Screens.follow(host);
            awaitLoaded(list);
            list.findViewById(com.Hotel.MinoTro.R.id.tv_search).performClick();
            awaitLoaded(list);
            assertFalse(((Dialog) ReflectionHelpers.getField(list, "progressDialog")).isShowing());
        } finally {
            server.stop(0);
        }
    }

    private static void awaitLoaded(Activity list) throws InterruptedException {
        Screens.idle();
        for (int i = 0; i < 100 && ((com.android.app.os.CustomAsyncLoader<?, ?, ?>) ReflectionHelpers.getField(list, "loader")).isRunning(); i++) {
            Thread.sleep(50);
            Screens.idle();
        }
    }
}
