package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.request.comment.SetCommentReplyRequestType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ctrip.minotro.aphone.ui.reviews.AskFragment;
import com.ctrip.minotro.aphone.ui.reviews.CommentFragment;
import com.ctrip.minotro.aphone.ui.reviews.ReviewsActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Guest reviews (/homepage/comment → ReviewsActivity): the reviews the server sends, a reply to one of them, the Q&A tab,
 * the page recreated.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReviewsScreenTest {

    private static final String OK = "\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultStatus\":{\"resultCode\":0},";

    @Test
    public void aReplyGoesOutForTheReviewItAnswersAndTheQuestionsTabOpens() throws Exception {
        Activity reviews = openReviews("");
        RecyclerView list = reviews.findViewById(R.id.reviewCommentList_rv);
        assertEquals(Arrays.asList("Quiet room", "Late check-in"), shownReviews(list));
        List<View> replies = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View reply = list.getChildAt(i).findViewById(R.id.floor_item_reply);
            if (reply != null) {
                replies.add(reply);
            }
        }

        // the second review answered
        replies.get(1).performClick();
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_text)).setText("  Sorry for the wait  ");
        dialog.findViewById(R.id.dialog_send_btn).performClick();
        SetCommentReplyRequestType sent = (SetCommentReplyRequestType) Screens.request("setCommentReply").getBodyData();
        assertEquals(Long.valueOf(502), sent.commentid);
        assertEquals(Long.valueOf(9002), sent.orderid);
        assertEquals("Sorry for the wait", sent.content);

        // the questions tab, by a tap
        ((RadioButton) reviews.findViewById(R.id.reviewsToolbarCheckAsking_rb)).performClick();
        Screens.idle();
        Fragment shownFragment = null;
        for (Fragment fragment : ((FragmentActivity) reviews).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shownFragment = fragment;
            }
        }
        assertTrue(shownFragment instanceof AskFragment);
    }

    @Test
    public void aReviewWithAPictureLeavesRoomForTheNextReview() throws Exception {
        Activity reviews = openReviews(",\"picturelist\":[{\"pictureid\":1,\"path\":\"https://img.example/room.jpg\"}]");
        // the picture row (its images have no height yet) must not push the second review off a tall screen
        assertEquals(Arrays.asList("Quiet room", "Late check-in"), shownReviews(reviews.findViewById(R.id.reviewCommentList_rv)));
    }

    @Test
    public void aRecreatedReviewsPageHoldsOneReviewList() {
        Screens.start();
        ActivityController<ReviewsActivity> page = Robolectric.buildActivity(ReviewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReviewsActivity.class)).setup();
        page.recreate();
        Screens.idle();
        int lists = 0;
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommentFragment) {
                lists++;
            }
        }
        assertEquals(1, lists);
    }

    /**
     * Opens the reviews page, answers it with two reviews (the first with the given extra fields) and lays it out on a
     * 480 x 4000 screen.
     */
    private static Activity openReviews(String firstReviewExtra) throws Exception {
        Activity host = Screens.start();
        ARouter.getInstance().build("/homepage/comment").navigation(RuntimeEnvironment.getApplication());
        Activity reviews = Screens.follow(host);
        Screens.answer("getHasThreePartComment", "{" + OK + "\"hasctripmapping\":true,\"hasqunarmapping\":false,"
                + "\"haselongmapping\":false,\"ctripunreplycount\":2}");
        Screens.answer("getThreePartCommentList", "{" + OK + "\"pagecount\":1,\"currentpageindex\":1,\"commentlist\":["
                + "{\"commentid\":501,\"content\":\"Quiet room\",\"sourceid\":1,\"orderid\":9001,\"userid\":\"u1\"" + firstReviewExtra + "},"
                + "{\"commentid\":502,\"content\":\"Late check-in\",\"sourceid\":1,\"orderid\":9002,\"userid\":\"u2\"}]}");
        View screen = reviews.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 4000);
        return reviews;
    }

    /** The texts of the reviews that the list shows, top to bottom. */
    private static List<String> shownReviews(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.main_item_content);
            if (content != null) {
                shown.add(content.getText().toString());
            }
        }
        return shown;
    }
}
