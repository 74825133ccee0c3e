/*
 * Declares five tag constants, with Default last at ordinal 4.
 */
package com.chat.sender.model;

import com.meituan.robust.ChangeQuickRedirect;

public enum TagEnum {

	Order,
	Mine,
	OnResponse,
	Reserve,
	Default;

	public static ChangeQuickRedirect changeQuickRedirect;
}
