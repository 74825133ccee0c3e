/*
 * Shows a plus/minus stepper for a room count, using one of two inflated layouts chosen by an XML
 * attribute. The constructor must read attributes before inflating, because the attribute decides
 * which layout is used. The current value lives only in the text view's text: setValue writes it
 * and getValue parses it back. Clicks route through onClick to increment or decrement, which call
 * setValue with notification on. After each change, the minus button's enabled state is recomputed
 * against minValue.
 */
package com.ctrip.minotro.aphone.ui.room;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.utils.NumberUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RoomNumberPicker extends LinearLayout implements View.OnClickListener {
	/**
	 * Every method below first passes its arguments to PatchProxy with this field; if the result
	 * reports isSupported, the method returns early (non-void ones return the result's value) and
	 * skips its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private View subButton;
	private View plusButton;
	private TextView valueText;

	private int defaultValue;
	private int minValue;
	private int maxValue;

	private OnValueChangeListener valueChangeListener;
	/**
	 * Replaced in loadAttributes whenever the styled array is obtained, where a missing attribute
	 * yields 0 rather than 1.
	 */
	private int layoutType = 1;

	public RoomNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Must precede initViews, since layoutType chooses the layout to inflate.
		loadAttributes(context, attrs);

		initViews();
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		if (PatchProxy.proxy(new Object[]{context,attrs}, this, changeQuickRedirect, false, 12888, new Class[]{Context.class,AttributeSet.class}, Void.TYPE).isSupported) {
			return;
		}
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.RoomNumberPicker);
		if (ta != null) {
			// Reads the first RoomNumberPicker styleable entry, defaulting to 0; only a value of 2
			// selects the alternate layout.
			layoutType = ta.getInt(0, 0);
			ta.recycle();
		}
	}

	@Override
	public void onFinishInflate() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12887, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onFinishInflate();
	}

	private void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12889, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (layoutType == 2)
			LayoutInflater.from(getContext()).inflate(
					R.layout.room_number_picker_2, this);
		else
			LayoutInflater.from(getContext()).inflate(
					R.layout.room_number_picker, this);

		// Both layouts must provide these three ids, or the lookups return null and the listener
		// and text calls fail.
		subButton = findViewById(R.id.room_number_sub);
		subButton.setOnClickListener(this);

		plusButton = findViewById(R.id.room_number_plus);
		plusButton.setOnClickListener(this);

		valueText = (TextView) findViewById(R.id.room_number);
	}

	public void init(int defaultValue, int minValue, int maxValue) {
		if (PatchProxy.proxy(new Object[]{new Integer(defaultValue),new Integer(minValue),new Integer(maxValue)}, this, changeQuickRedirect, false, 12890, new Class[]{Integer.TYPE,Integer.TYPE,Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		this.defaultValue = defaultValue;
		this.minValue = minValue;
		this.maxValue = maxValue;

		// Sets the starting text without notifying the listener, so callers can seed the value
		// silently.
		setValue(defaultValue, false);
	}

	private void decrement() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12897, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		int currentValue = getValue();
		// With minValue 1 and a current value of 1, nothing changes and no callback fires.
		if (currentValue > minValue)
			setValue(currentValue - 1, true);
	}

	private boolean canDecrement() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12893, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		return getValue() > minValue;
	}

	private void increment() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12898, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		setValue(getValue() + 1, true);
	}

	public void setMinValue(int newValue) {
		if (PatchProxy.proxy(new Object[]{new Integer(newValue)}, this, changeQuickRedirect, false, 12891, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Only the minus button's enabled state is refreshed; the displayed value is left as it is
		// even if it now sits below the new minimum.
		minValue = newValue;
		updateButtonState();
	}

	private void updateButtonState() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12894, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Disabled once the parsed value reaches minValue or below.
		subButton.setEnabled(canDecrement());
	}

	private void setValue(int newValue, boolean notifyChange) {
		if (PatchProxy.proxy(new Object[]{new Integer(newValue),new Byte(notifyChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12892, new Class[]{Integer.TYPE,Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// The text is the only stored copy of the value; nothing else keeps it.
		valueText.setText("" + newValue);
		updateButtonState();
		// Only the click paths pass true, so init never triggers the callback.
		if (notifyChange && valueChangeListener != null)
			valueChangeListener.onValueChange(newValue);
	}

	public int getValue() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12895, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		// Parses the value back from the displayed text on every call.
		return NumberUtils.parseInt(valueText.getText().toString());
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12896, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		// The buttons are told apart by view id, since this one listener serves both.
		if (v.getId() == R.id.room_number_sub) {
			decrement();
		} else if (v.getId() == R.id.room_number_plus) {
			increment();
		}
	}

	public interface OnValueChangeListener {

		public void onValueChange(int newValue);
	}

	public void setOnValueChangeListener(OnValueChangeListener listener) {
		this.valueChangeListener = listener;
	}
}
