/*
 * Shows the bill list screen with an expense tab and an income tab. Each tab has a fragment that
 * is created on first use and swapped into a single container. onCreate restores the selected tab
 * index from saved state before setupTabs runs, so the correct tab starts selected, and
 * onSaveInstanceState writes the index back. The hotel name header comes from Storage flags and
 * values through getSelectedHotelName. Most methods first ask the Robust PatchProxy whether a
 * patch replaces them, and return early if so.
 */
package com.ctrip.minotro.aphone.ui.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.ui.bill.fragment.BillListExpensePinnedListFragment;
import com.ctrip.minotro.aphone.ui.bill.fragment.BillListIncomePinnedListFragment;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.utils.EBKTrace;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@EbkTitle(R.string.bill_title)
@Route(path = "/financial/billList")
public class BillListActivity extends EbkBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tab positions. Titles are added expense first, so position 0 is expense and position 1 is
     * income.
     */
    private final int expenseTabIndex = 0;
    private final int incomeTabIndex = 1 ;

    @BindView(com.android.common.R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Position of the current tab. onCreate restores it from "extra_type" and onSaveInstanceState
     * stores it there; addTab uses it to choose which tab starts selected.
     */
    private int selectedTab = 0;

    /**
     * Fragment cache indexed by tab position. A slot is filled on first selection, so switching
     * back reuses the same instance. Its length of 2 matches the two titles.
     */
    private EbkBaseFragment[] fragments = new EbkBaseFragment[2];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7693,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // This is read before super.onCreate and setupTabs, so addTab can select the saved tab
        // when it is added. It defaults to 0, the expense tab.
        if (savedInstanceState != null && savedInstanceState.containsKey("extra_type")) {
            selectedTab = savedInstanceState.getInt("extra_type", 0);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bill_list_activity);
        StatusBarUtils.setTitleBarPadding(findViewById(R.id.toolbar));

        updateHotelName();
        // The listener is attached before the tabs are added. Adding the initially selected tab
        // therefore fires onTabSelected, which loads its fragment.
        setupTabs();

        EBKTrace.tracePageLoad(this.getClass());

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 7694,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        if (null != outState) {
            outState.putInt("extra_type", selectedTab);
        }
        super.onSaveInstanceState(outState);
    }

    private void setupTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7695, new Class[0], void.class).isSupported) {
            return;
        }
        String[] titles = {getString(R.string.expense), getString(R.string.income)};
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 7699,
                        new Class[]{TabLayout.Tab.class}, void.class).isSupported) {
                    return;
                }
                // Position 0 builds the expense fragment; any other position builds the income
                // fragment.
                selectedTab = tab.getPosition();
                if (fragments[selectedTab] == null) {
                    fragments[selectedTab] = selectedTab == expenseTabIndex ? new BillListExpensePinnedListFragment() : new BillListIncomePinnedListFragment();
                }
                // replace swaps out whatever fragment is in frag_layout, while the instance stays
                // in fragments for reuse.
                getSupportFragmentManager().beginTransaction().replace(R.id.frag_layout, fragments[selectedTab]).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tabs are added in title order, which keeps the positions aligned with expenseTabIndex
        // and incomeTabIndex.
        Stream.of(titles).forEachIndexed((index, title) -> addTab(index, title));
    }

    private void addTab(int index, String title) {
        if (PatchProxy.proxy(new Object[]{index, title}, this, changeQuickRedirect, false, 7698,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // Only the tab whose index equals selectedTab is added as selected. For example, a
        // restored value of 1 selects income and loads the income fragment.
        tabLayout.addTab(tabLayout.newTab().setText(title), index == selectedTab);
    }

    private void updateHotelName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7696, new Class[0], void.class).isSupported) {
            return;
        }
        String hotelName = getSelectedHotelName();
        // Null becomes "" so setText never receives null. A blank or whitespace-only name then
        // hides the view.
        if (hotelName == null) {
            hotelName = "";
        }
        ((TextView) findViewById(R.id.tv_hotel_name)).setText(hotelName);
        ViewUtils.setVisibility(findViewById(R.id.tv_hotel_name), !StringUtils.isNullOrWhiteSpace(hotelName));
    }

    /**
     * Returns the header text chosen from Storage. When the Robust proxy reports a supported
     * result, that result replaces the method entirely.
     */
    public String getSelectedHotelName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7697,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // When both storage flags hold, this returns "" and the hotel name view stays hidden; when
        // only isChooseAll holds, it shows the "all hotels" label.
        if (Storage.isHotelListDisabled() && Storage.isChooseAll()) {
            return "";
        }
        if (Storage.isChooseAll()) {
            return getString(R.string.order_hotel_all);
        }
        // Name and code are combined only when both are non-empty; for example, "Sea View" and
        // "123" give "Sea View(123)". Otherwise the bare stored name is returned, and
        // updateHotelName hides the view if it is null or blank.
        String hotelName = Storage.getHotelName();
        String hotelId = Storage.getHotelCode();
        if (!TextUtils.isEmpty(hotelName) && !TextUtils.isEmpty(hotelId)) {
            hotelName = hotelName + "(" + hotelId + ")";
        }
        return hotelName;
    }
}
