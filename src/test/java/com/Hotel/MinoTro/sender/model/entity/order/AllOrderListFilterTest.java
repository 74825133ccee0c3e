package com.Hotel.MinoTro.sender.model.entity.order;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** The date range and status that the order list filter sends with the order search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AllOrderListFilterTest {

    private AllOrderListFilterEntity filter;

    @Before
    public void setUp() {
        // as on a device; the method tracing in these classes hooks it
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        filter = new AllOrderListFilterEntity(RuntimeEnvironment.getApplication());
    }

    @Test
    public void presetRangesEndTodayAndCountToday() {
        String today = LocalDate.now().toString();
        // Index 0 with child 0 is today only. With child 1 the range starts at today minus 2,
        // three days counting today. Under index 1, child 1 starts at today minus 89, 90 days
        // counting today.
        filter.mOrderDateIndex = 0;
        filter.mOrderDateChildIndex = 0;
        assertEquals(today, filter.getStartDate());
        assertEquals(today, filter.getEndDate());
        filter.mOrderDateChildIndex = 1;
        assertEquals(LocalDate.now().minusDays(2).toString(), filter.getStartDate());
        filter.mOrderDateIndex = 1;
        filter.mOrderDateChildIndex = 1;
        assertEquals(LocalDate.now().minusDays(89).toString(), filter.getStartDate());
        assertEquals(today, filter.getEndDate());
    }

    @Test
    public void noChoiceOrCleanedFilterSendsNoDatesAndNoStatus() {
        // A fresh filter has no date chosen and sends empty strings.
        assertEquals("", filter.getStartDate());
        filter.mOrderDateIndex = 0;
        filter.mOrderDateChildIndex = 2;
        // Status index 1 is sent as "U".
        filter.mFromStatusIndex = 1;
        assertEquals("U", filter.getFormStatus());
        // clean() resets the date choice and the status, so all three values go back to empty.
        filter.clean();
        assertEquals("", filter.getStartDate());
        assertEquals("", filter.getEndDate());
        assertEquals("", filter.getFormStatus());
    }

    @Test
    public void stagedValuesWinWhileTheTemporaryPlanIsOn() {
        filter.mOrderDateIndex = 0;
        filter.mOrderDateChildIndex = 0;
        // With the temporary plan on, the staged dates replace those of the chosen range.
        filter.useTemporaryPlan = true;
        filter.tmpStartDate = "2026-01-01";
        filter.tmpEndDate = "2026-01-31";
        assertEquals("2026-01-01", filter.getStartDate());
        assertEquals("2026-01-31", filter.getEndDate());
    }
}
