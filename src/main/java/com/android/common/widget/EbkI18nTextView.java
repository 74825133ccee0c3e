/*
 * Thin I18nTextView subclass whose three constructors delegate unchanged; its only change is a
 * fixed string returned from defaultSharkApplicationId.
 */
package com.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ctrip.ibu.localization.shark.widget.I18nTextView;
import com.meituan.robust.ChangeQuickRedirect;

public class EbkI18nTextView extends I18nTextView {

	public static ChangeQuickRedirect changeQuickRedirect;

	public EbkI18nTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EbkI18nTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EbkI18nTextView(Context context) {
		super(context);
	}

	@Override
	public String defaultSharkApplicationId() {
		// Every instance returns this same constant.
		return "YOUR_SHARK_APPLICATION_ID";
	}

}
