package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.view.View;

import com.Hotel.MinoTro.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;

/** The order list (route /homepage/orderList): its three tabs and the filter panel each tab shows. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrderListScreenTest {

    @Test
    public void tabsInTheirOrderAndOnlyTheAllTabShowsItsFilter() {
        ScreenRoutes.startApp();
        Activity screen = ScreenRoutes.route("/homepage/orderList");
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(screen.getString(R.string.order_Tab_UnProcess), tabs.getTabAt(0).getTag());
        assertEquals(screen.getString(R.string.order_Tab_UnArrive), tabs.getTabAt(1).getTag());
        assertEquals(screen.getString(R.string.order_Tab_All), tabs.getTabAt(2).getTag());

        tabs.selectTab(tabs.getTabAt(2));
        ScreenRoutes.idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.filter_rv).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.autoOrderTip_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.filter_unArrival_rv).getVisibility());
    }
}
