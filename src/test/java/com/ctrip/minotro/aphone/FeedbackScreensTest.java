package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.common.feekbacklibrary.R;
import com.android.common.shotfeedback.feedback.model.CommonFeedBack;
import com.android.common.shotfeedback.feedback.model.CommonFeedbackModel;
import com.android.common.shotfeedback.feedback.view.CTFeedbackSubmitSuccessDialog;
import com.android.common.shotfeedback.feedback.view.CtripCommonFeedBackActivity;
import com.android.common.shotfeedback.feedback.view.CtripCommonFeedBackGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library's feedback form, opened through CommonFeedBack.start, and its guide page. */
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
}
