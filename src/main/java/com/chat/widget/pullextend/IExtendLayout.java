/*
 * Contract for a pull-to-extend layout. An implementer keeps a State, reacts to pull offsets
 * through onPull, and reports its content view height.
 */
package com.chat.widget.pullextend;

import com.meituan.robust.ChangeQuickRedirect;

public interface IExtendLayout {
	
	public enum State {
		NONE,
		RESET,
		
		beyondListHeight,//下拉超过list滚动范围
		startShowList,//第一次在滚动List的时候
		arrivedListHeight;//下拉刚好到达List滚动范围

		public static ChangeQuickRedirect changeQuickRedirect;
	}

	public State getState();

	public void setState(State state);

	public void onPull(int scrollToY);

	/**
	 * 拿到ContentView的Height
	 */
	public int getContentSize();

}
