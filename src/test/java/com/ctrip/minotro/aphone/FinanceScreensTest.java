package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPaySummaryEntity;
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPaySummaryEntityResponse;
import com.Hotel.MinoTro.sender.model.entity.settlement.SettlementPersonDto;
import com.Hotel.MinoTro.sender.model.entity.settlement.SettlementPersonGroupDto;
import com.Hotel.MinoTro.sender.model.response.settlement.GetSettlementBoardAmountResponseType;
import com.ctrip.minotro.aphone.ui.bill.BillListActivity;
import com.ctrip.minotro.aphone.ui.bill.fragment.BillListExpensePinnedListFragment;
import com.ctrip.minotro.aphone.ui.bill.fragment.BillListIncomePinnedListFragment;
import com.ctrip.minotro.aphone.ui.settlement.SettlementCollectionAccountActivity;
import com.ctrip.minotro.common.storage.CrnStorage;
import com.ctrip.minotro.common.storage.Storage;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money screens of the home page: bills (/financial/billList), quick pay (/homepage/quickPay), settlement (/homepage/financial). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FinanceScreensTest {

    @Before
    public void start() {
        ScreenRoutes.startApp();
    }

    private static Class<?> shownFragment(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.frag_layout).getClass();
    }

    @Test
    public void billListShowsTheHotelAndSwitchesBetweenExpenseAndIncome() {
        Storage.setHotelName("Sea View");
        Activity bills = ScreenRoutes.route("/financial/billList");
        assertEquals(BillListActivity.class, bills.getClass());
        assertEquals("Sea View(1001)", ((TextView) bills.findViewById(R.id.tv_hotel_name)).getText().toString());
        assertEquals(BillListExpensePinnedListFragment.class, shownFragment(bills));

        TabLayout tabs = bills.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        ScreenRoutes.idle();
        assertEquals(BillListIncomePinnedListFragment.class, shownFragment(bills));

        // the chosen tab survives the activity being recreated
        Bundle saved = new Bundle();
        ((BillListActivity) bills).onSaveInstanceState(saved);
        assertEquals(1, saved.getInt("extra_type"));
    }

    private static QuickPaySummaryEntityResponse summary(String balance, String unPay, boolean showPay) {
        QuickPaySummaryEntityResponse response = new QuickPaySummaryEntityResponse();
        response.data = new QuickPaySummaryEntity();
        response.data.balance = new BigDecimal(balance);
        response.data.unPay = new BigDecimal(unPay);
        response.data.isShowImmediatePay = showPay;
        response.data.isShowTip = true;
        response.data.tipContent = "暂停收款";
        return response;
    }

    @Test
    public void quickPayEnablesWithdrawOnlyWithABalanceAndPayOnlyForAnOfferedDebt() {
        ScreenRoutes.answer("getQuickPaySummary", summary("0", "150.00", true));
        Activity quickPay = ScreenRoutes.route("/homepage/quickPay");
        assertFalse(quickPay.findViewById(R.id.quickPayWithdraw_btn).isEnabled());
        assertTrue(quickPay.findViewById(R.id.quickPayPay_btn).isEnabled());
        assertEquals(View.VISIBLE, quickPay.findViewById(R.id.ppCloseReason_tv).getVisibility());
        assertEquals("暂停收款", ((TextView) quickPay.findViewById(R.id.ppCloseReason_tv)).getText().toString());

        ScreenRoutes.answer("getQuickPaySummary", summary("20.5", "150.00", false));
        quickPay = ScreenRoutes.route("/homepage/quickPay");
        assertTrue(quickPay.findViewById(R.id.quickPayWithdraw_btn).isEnabled());
        assertFalse(quickPay.findViewById(R.id.quickPayPay_btn).isEnabled());
    }

    @Test
    public void settlementShowsTheAmountsInTheHotelsCurrencyAndOpensTheBills() {
        GetSettlementBoardAmountResponseType board = new GetSettlementBoardAmountResponseType();
        GetSettlementBoardAmountResponseType.OtherCurrencyAmount usd = board.new OtherCurrencyAmount();
        usd.currency = "USD";
        usd.amount = "99";
        usd.batchIds = new ArrayList<>();
        GetSettlementBoardAmountResponseType.OtherCurrencyAmount rmb = board.new OtherCurrencyAmount();
        rmb.currency = "¥";
        rmb.amount = "120.5";
        rmb.batchIds = new ArrayList<>(Collections.singletonList(7));
        board.fgCurrencyAmountList = new ArrayList<>(java.util.Arrays.asList(usd, rmb));
        ScreenRoutes.answer("getSettlementBoardAmount", board);

        Activity settlement = ScreenRoutes.route("/homepage/financial");
        assertEquals("120.5", ((TextView) settlement.findViewById(R.id.settlementPaymentSum_tv)).getText().toString());
        assertEquals("0", ((TextView) settlement.findViewById(R.id.settlementCollectionSum_tv)).getText().toString());
        assertEquals(View.VISIBLE, settlement.findViewById(R.id.settlementPayment_btn).getVisibility());

        settlement.findViewById(R.id.settlementBill_ll).performClick();
        assertEquals(BillListActivity.class.getName(), shadowOf(settlement).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCollectionAccountThatArrivesAfterATabSwitchStaysWithItsHotel() throws Exception {
        // two hotels chosen: one account tab each
        new ctrip.android.minotro.crn.plugin.EBKStoragePlugin().save(null, "save", AppStart.loginEntry(CrnStorage.hotelListKey,
                "[{\"hotel\":1001,\"masterHotelId\":2001},{\"hotel\":1002,\"masterHotelId\":2001}]"), null);
        Storage.setChooseAll(true);
        ctrip.android.httpv2.CTHTTPClient.setInterceptor(Screens.server()); // answered when the test says
        Activity accounts = ScreenRoutes.start(new Intent(RuntimeEnvironment.getApplication(), SettlementCollectionAccountActivity.class));
        ctrip.android.httpv2.CTHTTPRequest<?> first = Screens.request("getBankAccountData");

        ((TabLayout) accounts.findViewById(R.id.tab_layout)).getTabAt(1).select();
        ScreenRoutes.idle();
        // hotel 1001's account arrives while hotel 1002's tab is shown, whose own account is still on its way
        Screens.answer(first, "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultStatus\":{\"resultCode\":0},\"hotelID\":\"1001\","
                + "\"hotelBankAccountInfo\":{\"accountName\":\"Sea View Ltd\",\"accountNo\":\"6222 0001\"}}");
        assertEquals("", ((TextView) accounts.findViewById(R.id.settlementCollectionAccount_tv)).getText().toString());
    }

    @Test
    public void aSettlementBannerEntryWithoutALinkGivesNoSlideToTap() {
        // the second banner entry of the app's config has no link
        Storage.putAppString("EbkConfig", "{\"financeBanner\":[{\"imageUrl\":\"https://img.example/loan.png\",\"jumpUrl\":\"https://m.example/loan\"},"
                + "{\"imageUrl\":\"https://img.example/tax.png\"}]}");
        Activity settlement = ScreenRoutes.route("/homepage/financial");

        com.youth.banner.Banner banner = settlement.findViewById(R.id.cmall_banner);
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
        }
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void aSettlementContactGroupWithItsPeopleGoesIntoABundle() {
        SettlementPersonGroupDto group = new SettlementPersonGroupDto();
        group.fGPerson = new SettlementPersonDto();
        group.fGPerson.name = "Li Lei";
        Bundle bundle = new Bundle();
        bundle.putSerializable("group", group);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        assertEquals("Li Lei", ((SettlementPersonGroupDto) read.getSerializable("group")).fGPerson.name);
    }
}
