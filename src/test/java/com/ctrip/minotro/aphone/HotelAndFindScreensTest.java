package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelBasicInfoDto;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDetailInfoDto;
import com.Hotel.MinoTro.sender.model.request.hotelinfo.ModifyHotelBasicInfoRequestType;
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetHotelBasicInfoResponseType;
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetHotelDetailInfoResponseType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.dialog.app.EbkHandleInfoDialogFragment;
import com.ctrip.minotro.aphone.ui.ctripUniversity.CtripUniversityWebActivity;
import com.ctrip.minotro.aphone.ui.hotelinfo.HotelBasicInfoModifyKt;
import com.ctrip.minotro.aphone.ui.hotelinfo.HotelDetailInfoActivity;
import com.ctrip.minotro.aphone.ui.hotelinfo.HotelDetailInfoModifyActivity;
import com.ctrip.minotro.common.storage.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hotel information (/homepage/infoMation and the detail and modify screens it leads to) and a question's answers (/find/questionDetail). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HotelAndFindScreensTest {

    @Before
    public void start() {
        ScreenRoutes.startApp();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void hotelDetailShowsTheServersInfoAndOpensItForEditing() {
        GetHotelDetailInfoResponseType detail = new GetHotelDetailInfoResponseType();
        detail.hotelDetailInfo = new HotelDetailInfoDto();
        detail.hotelDetailInfo.saleFax = "021-555";
        detail.hotelDetailInfo.hotelDescription = "<p>Near the <b>sea</b></p>";
        ScreenRoutes.answer("getHotelDetailInfo", detail);

        Activity maintain = ScreenRoutes.route("/homepage/infoMation");
        maintain.findViewById(R.id.hotelInfoDetailLayout).performClick();
        Activity shown = ScreenRoutes.start(shadowOf(maintain).getNextStartedActivity());
        assertEquals(HotelDetailInfoActivity.class, shown.getClass());
        assertEquals("021-555", text(shown, R.id.tvHotelDetailInfoSaleFax));
        // no business fax: the "no data" text; the description loses its HTML
        assertEquals(shown.getString(R.string.hotelInfo_item_no_data), text(shown, R.id.tvHotelDetailInfoBusinessFax));
        assertEquals("Near the sea", text(shown, R.id.tvHotelDetailHotelDescription).trim());
        assertEquals(View.GONE, shown.findViewById(R.id.btnHotelDetailInfoSave).getVisibility());

        shown.findViewById(R.id.titleBarMenuView).performClick();
        Activity modify = ScreenRoutes.start(shadowOf(shown).getNextStartedActivity());
        assertEquals(HotelDetailInfoModifyActivity.class, modify.getClass());
        assertEquals(View.VISIBLE, modify.findViewById(R.id.btnHotelDetailInfoSave).getVisibility());
        assertTrue(modify.findViewById(R.id.edtHotelDetailTotalRooms).isEnabled());
        assertEquals("021-555", text(modify, R.id.tvHotelDetailInfoSaleFax));
    }

    @Test
    public void addressUnderAuditIsSavedWithoutItsStatusText() throws Exception {
        Screens.start(); // keeps the requests the screen sends
        GetHotelBasicInfoResponseType info = new GetHotelBasicInfoResponseType();
        info.hotelBasicInfo = new HotelBasicInfoDto();
        info.hotelBasicInfo.hotelAddress = "1 Bund Road";
        info.hotelBasicInfo.hotelAddressAuditStatus = "In review";
        info.hotelBasicInfo.nearbyStreet = "Bund";
        HotelBasicInfoModifyKt.openHotelBasicInfoModify(RuntimeEnvironment.getApplication(), info);
        androidx.fragment.app.FragmentActivity modify = (androidx.fragment.app.FragmentActivity)
                ScreenRoutes.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("1 Bund Road(In review)", text(modify, R.id.edtHotelBasicAddress));

        modify.findViewById(R.id.btnHotelBasicInfoSave).performClick();
        Screens.idle();
        for (androidx.fragment.app.Fragment fragment : modify.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EbkHandleInfoDialogFragment) {
                ((Button) ReflectionHelpers.getField(fragment, "positiveButton")).performClick();
            }
        }
        Screens.idle();
        ModifyHotelBasicInfoRequestType sent = (ModifyHotelBasicInfoRequestType) Screens.request("modifyHotelBasicInfo").getBodyData();
        assertEquals("1 Bund Road", sent.hotelAddressNewValue);
        assertEquals("Bund", sent.nearbyStreetNewValue);
    }

    @Test
    public void collegeBridgeAnswersThePortalShownAtTheCall() {
        Activity college = ScreenRoutes.route("/homepage/hotelCollege");
        android.webkit.WebView view = college.findViewById(R.id.ctrip_university_webview);
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        CtripUniversityWebActivity.AndroidJs bridge = (CtripUniversityWebActivity.AndroidJs) shadowOf(view).getJavascriptInterface("AndroidJs");
        String portal = ctrip.android.basebusiness.env.Env.isFAT()
                ? "https://m-test.hotelportal.example/JHotelUniv/index.jsp" : "https://m.hotelportal.example/JHotelUniv/index.jsp";
        // the web view loads and shows the portal, then a page of another site the user opened from it
        view.loadUrl(portal);
        client.onPageStarted(view, portal, null);
        assertEquals(com.Hotel.MinoTro.sender.EbkSenderHandler.getSToken(), bridge.ebkToken());
        view.loadUrl("https://news.example/today");
        client.onPageStarted(view, "https://news.example/today", null);
        assertEquals("", bridge.ebkToken());

        // that page begins a load of the portal and is still shown
        client.onPageStarted(view, portal, null);
        assertEquals("", bridge.ebkToken());
    }

    private static com.Hotel.MinoTro.sender.model.response.find.GetEbkRepliesByQuestionIdResponseType replies(com.Hotel.MinoTro.sender.model.entity.find.EbkReplyEntity... replies) {
        com.Hotel.MinoTro.sender.model.response.find.GetEbkRepliesByQuestionIdResponseType response =
                new com.Hotel.MinoTro.sender.model.response.find.GetEbkRepliesByQuestionIdResponseType();
        response.question = new com.Hotel.MinoTro.sender.model.entity.find.EbkQuestionEntity();
        response.question.questionId = 42;
        response.question.title = "Is there parking?";
        response.question.replyNum = replies.length;
        response.replies = new ArrayList<>(java.util.Arrays.asList(replies));
        return response;
    }

    private static Activity openQuestion() {
        com.Hotel.MinoTro.sender.model.entity.find.EbkQuestionEntity question = new com.Hotel.MinoTro.sender.model.entity.find.EbkQuestionEntity();
        question.questionId = 42;
        ARouter.getInstance().build("/find/questionDetail").withSerializable("currentFragment_question", question)
                .navigation(RuntimeEnvironment.getApplication());
        ScreenRoutes.idle();
        return ScreenRoutes.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void questionWithoutAnswersShowsTheEmptyReplyPart() {
        ScreenRoutes.answer("getEbkRepliesByQuestionId", replies());
        Activity question = openQuestion();
        assertEquals("Is there parking?", text(question, R.id.question_title_tv));
        assertEquals(View.GONE, question.findViewById(R.id.question_content_tv).getVisibility());
        assertEquals(View.VISIBLE, question.findViewById(R.id.empty_reply_layout).getVisibility());
        assertEquals(View.GONE, question.findViewById(R.id.answered_layout).getVisibility());
    }

    @Test
    public void ownAcceptableAnswerShowsTheAcceptTip() {
        Storage.setHuid("77");
        com.Hotel.MinoTro.sender.model.entity.find.EbkReplyEntity own = new com.Hotel.MinoTro.sender.model.entity.find.EbkReplyEntity();
        own.huid = 77;
        own.enableAccept = true;
        own.status = "W";
        own.content = "Yes, free.";
        own.submitDate = new common.android.sender.retrofit2.lang.RetGMTCalendar(java.util.Calendar.getInstance()); // as every reply has
        ScreenRoutes.answer("getEbkRepliesByQuestionId", replies(own));
        Activity question = openQuestion();
        assertEquals(View.VISIBLE, question.findViewById(R.id.answered_layout).getVisibility());
        assertEquals(View.VISIBLE, question.findViewById(R.id.answer_accept_tip).getVisibility());
    }
}
