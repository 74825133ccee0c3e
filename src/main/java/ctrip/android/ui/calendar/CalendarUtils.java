/*
 * Static helpers for the calendar views: a same-day test for two Calendars, a fixed row height
 * derived from the screen width, and a smooth scroll of a list to a given position. The scroll
 * helper works with getChildAtPosition to skip lists already in place. Otherwise it uses a
 * one-shot scroll listener and posted Runnables to smooth-scroll and then snap to the exact
 * position once scrolling stops.
 */
package ctrip.android.ui.calendar;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.util.DeviceUtil;

import java.util.Calendar;

public final class CalendarUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 日历每一行高度 */
    private static int sCalendarLineHeight = 11 * DeviceUtil.getWindowWidth() / 10 / 7;

    CalendarUtils() {
    }

    /**
     * Compares YEAR and DAY_OF_YEAR only, so times of day are ignored; a null argument gives
     * false. Each field is read in its own Calendar's time zone.
     */
    public static boolean calendarsIsSameDay(Calendar c1, Calendar c2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{c1, c2}, null, changeQuickRedirect, true, 29476, new Class[]{Calendar.class, Calendar.class}, Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }

        return c1 != null && c2 != null
                && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && (c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR));
    }

    // 获取指定位置的View
    private static View getChildAtPosition(final AdapterView view,
            final int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(position)}, null, changeQuickRedirect, true, 29475, new Class[]{AdapterView.class, Integer.TYPE}, View.class);
        if(result.isSupported) {
            return (View) result.result;
        }

        // Children hold only the visible rows. For example, with first visible position 5,
        // position 8 maps to child 3, and that child is returned only if at least 4 children
        // exist; positions off screen give null.
        final int index = position - view.getFirstVisiblePosition();
        if ((index >= 0) && (index < view.getChildCount())) {
            return view.getChildAt(index);
        } else {
            return null;
        }
    }

    static int getLineHeight() {
        return sCalendarLineHeight;
    }

    // 平滑滚动到指定位置
    static void smoothScrollToPositionFromTop(
            final AbsListView view, final int position, final int duration) {
        if(PatchProxy.proxy(new Object[]{view, new Integer(position), new Integer(duration)}, null, changeQuickRedirect, true, 29474, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        final View child = getChildAtPosition(view, position);
        // Returns early when the target row is already on screen with its top at 0, or sits lower
        // but the list cannot scroll further down, so scrolling would not move it.
        if (child != null
                && (child.getTop() == 0 || (child.getTop() > 0 && !view
                        .canScrollVertically(1)))) {
            return;
        }
        // Takes the list's single scroll-listener slot. When scrolling goes idle, the listener
        // clears itself and posts setSelection, which snaps the row exactly into place after the
        // smooth scroll.
        view.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(final AbsListView view,
                    final int scrollState) {
                if(PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 29477, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                if (scrollState == SCROLL_STATE_IDLE) {
                    view.setOnScrollListener(null);
                    // new Handler() binds to the calling thread's Looper, so this helper must run
                    // on a thread that has one, normally the UI thread.
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29478, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            view.setSelection(position);
                        }
                    });
                }
            }

            @Override
            public void onScroll(final AbsListView view,
                    final int firstVisibleItem, final int visibleItemCount,
                    final int totalItemCount) {
            }
        });
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29479, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // A duration of zero or less falls back to the platform's default scroll speed.
                if (duration <= 0) {
                    view.smoothScrollToPositionFromTop(position, 0);
                } else {
                    view.smoothScrollToPositionFromTop(position, 0, duration);
                }
            }
        });
    }
}
