package com.ctrip.minotro.aphone.ui.room;

import androidx.viewpager.widget.ViewPager;

/**
 * Indicator bound to a ViewPager that receives page changes and can forward them to another
 * listener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	/**
	 * Bind the indicator to a ViewPager.
	 */
	void setViewPager(ViewPager view);

	/**
	 * Bind the indicator to a ViewPager.
	 */
	void setViewPager(ViewPager view, int initialPosition);

	/**
	 * Set the current page of both the ViewPager and indicator.
	 */
	void setCurrentItem(int item);

	/**
	 * Set a page change listener which will receive forwarded events.
	 */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * Notify the indicator that the data has changed.
	 */
	void notifyDataSetChanged();
}
