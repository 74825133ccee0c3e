/*
 * Combines two number wheels from an inflated layout into an hour-and-minute picker that keeps the
 * chosen time in its own hour and minute fields. When the user turns a wheel, its change callback
 * asks the time-changed listener whether the new time is allowed, then either keeps the new value
 * or restores the old one and moves the wheel to match. The public setters store a value, refresh
 * the wheel (converting the hour for 12-hour display when that mode is active) and notify the
 * listener, while the "WithoutOnTimeChanged" variants skip the listener. The time survives view
 * recreation through the nested SavedState parcel. Nearly every method first offers the call to
 * PatchProxy and returns the patch's result instead of running its own body when isSupported is
 * true.
 */
package ctrip.android.basebusiness.ui.picker;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusinessui.R;

import java.util.Calendar;

public class CtripSimpleTimePicker
        extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Accepts every change. The constructor installs it before setting the initial time so that
     * start-up never rejects a value.
     */
    private static final OnCtripTimeChangedListener NO_OP_CHANGE_LISTENER = new OnCtripTimeChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean onTimeChanged(CtripSimpleTimePicker picker, int hour, int minute) {
            return true;
        }
    };
    /**
     * The hour wheel may show a 12-hour value, while nCurrentHour always holds the value as it was
     * set.
     */
    private final CtripSimpleNumberPicker mHourPicker;
    private final CtripSimpleNumberPicker mMinutePicker;
    /**
     * Starts as true, so configurePickerRanges in the constructor sets the hour wheel to 0–23.
     */
    private boolean bIs24HourView = true;
    /**
     * Both fields start at 0, which matters to setCurrentHour and setCurrentMinute: they only
     * refresh when the new value differs. If the constructor runs at hour 0, setCurrentHour(0)
     * does nothing and the hour wheel is never set explicitly.
     */
    private int nCurrentHour = 0;
    private int nCurrentMinute = 0;
    private OnCtripTimeChangedListener mOnTimeChangedListener;

    public CtripSimpleTimePicker(Context context) {
        this(context, null);
    }

    public CtripSimpleTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this FrameLayout, wires both wheels, then sets the time to the
     * device's current hour and minute. The wheels must be found before configurePickerRanges and
     * the setters run, because those methods use them.
     */
    public CtripSimpleTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.common_simple_time_picker, this, true);
        this.mHourPicker = ((CtripSimpleNumberPicker) findViewById(R.id.hour));
        this.mHourPicker.setOnChangeListener(new CtripSimpleNumberPicker.OnChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(CtripSimpleNumberPicker picker, int oldValue, int newValue) {
                Object[] args = new Object[3];
                args[0] = picker;
                args[1] = Integer.valueOf(oldValue);
                args[2] = Integer.valueOf(newValue);
                ChangeQuickRedirect redirect = changeQuickRedirect;
                Class[] paramTypes = new Class[3];
                paramTypes[0] = CtripSimpleNumberPicker.class;
                paramTypes[1] = Integer.TYPE;
                paramTypes[2] = Integer.TYPE;
                // When a patch handles the call, the body is skipped and neither nCurrentHour nor
                // the wheel changes.
                if (PatchProxy.proxy(args, this, redirect, false, 17446, paramTypes, void.class).isSupported) {
                    return;
                }
                // Keep the new hour only if the time-changed listener accepts it
                if (CtripSimpleTimePicker.this.onTimeChanged(newValue, CtripSimpleTimePicker.this.nCurrentMinute)) {
                    nCurrentHour = newValue;
                } else {
                    nCurrentHour = oldValue;
                }
                // Writing the result back is what moves the wheel to oldValue after a rejection.
                // On acceptance it just sets the value the wheel already shows.
                CtripSimpleTimePicker.this.mHourPicker.setCurrent(CtripSimpleTimePicker.this.nCurrentHour);
            }
        });
        this.mMinutePicker = ((CtripSimpleNumberPicker) findViewById(R.id.minute));
        // Two-digit formatting makes minute 5 read as 05.
        this.mMinutePicker.setFormatter(CtripSimpleNumberPicker.TWO_DIGIT_FORMATTER);
        this.mMinutePicker.setRange(0, 50);
        this.mMinutePicker.setSpeed(100L);
        this.mMinutePicker.setOnChangeListener(new CtripSimpleNumberPicker.OnChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(CtripSimpleNumberPicker picker, int oldValue, int newValue) {
                Object[] args = new Object[3];
                args[0] = picker;
                args[1] = Integer.valueOf(oldValue);
                args[2] = Integer.valueOf(newValue);
                ChangeQuickRedirect redirect = changeQuickRedirect;
                Class[] paramTypes = new Class[3];
                paramTypes[0] = CtripSimpleNumberPicker.class;
                paramTypes[1] = Integer.TYPE;
                paramTypes[2] = Integer.TYPE;
                if (PatchProxy.proxy(args, this, redirect, false, 17447, paramTypes, void.class).isSupported) {
                    return;
                }
                // Keep the new minute only if the time-changed listener accepts it
                if (CtripSimpleTimePicker.this.onTimeChanged(CtripSimpleTimePicker.this.nCurrentHour, newValue)) {
                    nCurrentMinute = newValue;
                } else {
                    nCurrentMinute = oldValue;
                }
                // Same write-back as for the hour wheel: on a veto the wheel returns to oldValue,
                // so the field and the display stay in step.
                CtripSimpleTimePicker.this.mMinutePicker.setCurrent(CtripSimpleTimePicker.this.nCurrentMinute);
            }
        });
        configurePickerRanges();
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY (0–23) and Calendar.MINUTE. The hour is
        // therefore always a 24-hour value when the constructor stores it.
        Calendar calendar = Calendar.getInstance();
        setOnTimeChangedListener(NO_OP_CHANGE_LISTENER);
        setCurrentHour(calendar.get(11));
        setCurrentMinute(calendar.get(12));
        // Copies a disabled state that the view already has after super construction down to both
        // wheels, which setEnabled does and super construction does not.
        if (!isEnabled()) {
            setEnabled(false);
        }
    }

    /**
     * Changes only the hour wheel and only in 24-hour mode, giving it the range 0–23 with
     * two-digit labels. In 12-hour mode it leaves the hour wheel's range as it is.
     */
    private void configurePickerRanges() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17438, new Class[0], void.class).isSupported) {
            return;
        }
        if (bIs24HourView) {
            this.mHourPicker.setRange(0, 23);
            this.mHourPicker.setFormatter(CtripSimpleNumberPicker.TWO_DIGIT_FORMATTER);
        }
    }

    /**
     * Central veto point for the wheel callbacks: the listener's boolean is the answer, and with
     * no listener, for example after setOnTimeChangedListener(null), every time is accepted.
     */
    private boolean onTimeChanged(int hour, int minute) {
        Object[] args = new Object[2];
        args[0] = Integer.valueOf(hour);
        args[1] = Integer.valueOf(minute);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        paramTypes[0] = Integer.TYPE;
        paramTypes[1] = Integer.TYPE;
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 17439, paramTypes, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (mOnTimeChangedListener != null) {
            return mOnTimeChangedListener.onTimeChanged(this, hour, minute);
        }
        return true;
    }

    /**
     * Shows nCurrentHour on the hour wheel. Outside 24-hour mode it maps 13–23 to 1–11 and 0 to
     * 12, leaving 1–12 unchanged, so 15 shows as 3 and 0 shows as 12. It then notifies the
     * listener with the shown hour, and the listener's answer does not change any state here.
     */
    private void updateHourDisplay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17437, new Class[0], void.class).isSupported) {
            return;
        }
        int hour = nCurrentHour;
        // Convert to 12-hour display when not in 24-hour mode
        if (!bIs24HourView) {
            if (hour > 12) {
                hour -= 12;
            } else if (hour == 0) {
                hour = 12;
            }
        }
        mHourPicker.setCurrent(hour);
        // The return value is ignored, so a listener cannot reject a time set through the setters.
        onTimeChanged(hour, nCurrentMinute);
    }

    private void updateMinuteDisplay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17440, new Class[0], void.class).isSupported) {
            return;
        }
        // Minutes need no conversion. The listener's answer is again ignored.
        mMinutePicker.setCurrent(nCurrentMinute);
        onTimeChanged(nCurrentHour, nCurrentMinute);
    }

    /**
     * Reporting the hour wheel's baseline lets this picker line up with neighbouring text in
     * baseline-aligned layouts.
     */
    public int getBaseline() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17432, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mHourPicker.getBaseline();
    }

    /**
     * Returns the stored hour, not the wheel's label. In 12-hour mode after setCurrentHour(15) the
     * wheel shows 3, but this returns 15.
     */
    public Integer getCurrentHour() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17427, new Class[0], Integer.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return Integer.valueOf(nCurrentHour);
    }

    public Integer getCurrentMinute() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17430, new Class[0], Integer.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return Integer.valueOf(nCurrentMinute);
    }

    public boolean is24HourView() {
        return bIs24HourView;
    }

    /**
     * Expects the SavedState produced by onSaveInstanceState, and the cast fails for any other
     * Parcelable. The restore goes through the setters, so the wheels refresh and the listener is
     * told only for a value that differs from the current one.
     */
    public void onRestoreInstanceState(Parcelable parcelable) {
        if (PatchProxy.proxy(new Object[]{parcelable}, this, changeQuickRedirect, false, 17426, new Class[]{Parcelable.class}, void.class).isSupported) {
            return;
        }
        SavedState state = (SavedState) parcelable;
        // The superclass state has to be handed back to View first, so that View's own saved state
        // is restored along with the time.
        super.onRestoreInstanceState(state.getSuperState());
        setCurrentHour(state.getHour());
        setCurrentMinute(state.getMinute());
    }

    public Parcelable onSaveInstanceState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17425, new Class[0], Parcelable.class);
        if (result.isSupported) {
            return (Parcelable) result.result;
        }
        // Saves the stored hour, not the 12-hour wheel label, so restoring brings back the same
        // value.
        return new SavedState(super.onSaveInstanceState(), nCurrentHour, nCurrentMinute);
    }

    /**
     * Does nothing when the hour is unchanged. The hour is not checked against the wheel's range
     * here, and any value is stored as given before the display is updated.
     */
    public void setCurrentHour(int hour) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(hour)}, this, changeQuickRedirect, false, 17428, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        if (nCurrentHour != hour) {
            nCurrentHour = hour;
            updateHourDisplay();
        }
    }

    public void setCurrentMinute(int minute) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(minute)}, this, changeQuickRedirect, false, 17431, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        if (nCurrentMinute != minute) {
            nCurrentMinute = minute;
            updateMinuteDisplay();
        }
    }

    /**
     * Propagates the state to both wheels, because disabling only the FrameLayout would leave the
     * child wheels interactive.
     */
    public void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17424, new Class[]{Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        super.setEnabled(enabled);
        mMinutePicker.setEnabled(enabled);
        mHourPicker.setEnabled(enabled);
    }

    /**
     * A null listener is ignored, which keeps the wheel's current listener in place.
     */
    public void setHourPickerChangeListener(CtripSimpleNumberPicker.OnChangedListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 17441, new Class[]{CtripSimpleNumberPicker.OnChangedListener.class}, void.class).isSupported) {
            return;
        }
        if (listener != null) {
            mHourPicker.setOnChangeListener(listener);
        }
    }

    /**
     * Changes only the wheel's range. nCurrentHour is not adjusted, so it can lie outside the new
     * range until the wheel reports a change.
     */
    public void setHourRange(int start, int end) {
        Object[] args = new Object[2];
        args[0] = Integer.valueOf(start);
        args[1] = Integer.valueOf(end);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        paramTypes[0] = Integer.TYPE;
        paramTypes[1] = Integer.TYPE;
        if (PatchProxy.proxy(args, this, redirect, false, 17433, paramTypes, void.class).isSupported) {
            return;
        }
        mHourPicker.setRange(start, end);
    }

    /**
     * Passes a current value to the wheel along with the range, but does not copy it into
     * nCurrentHour.
     */
    public void setHourRange(int start, int end, int current) {
        Object[] args = new Object[3];
        args[0] = Integer.valueOf(start);
        args[1] = Integer.valueOf(end);
        args[2] = Integer.valueOf(current);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[3];
        paramTypes[0] = Integer.TYPE;
        paramTypes[1] = Integer.TYPE;
        paramTypes[2] = Integer.TYPE;
        if (PatchProxy.proxy(args, this, redirect, false, 17434, paramTypes, void.class).isSupported) {
            return;
        }
        mHourPicker.setRange(start, end, current);
    }

    /**
     * Acts only when asked for 24-hour view while the picker is in 12-hour view. It then applies
     * the 0–23 range and redraws the stored hour unconverted. A request for false changes nothing.
     */
    public void setIs24HourView(boolean is24HourView) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(is24HourView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17429, new Class[]{Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        if ((is24HourView) && (bIs24HourView != is24HourView)) {
            bIs24HourView = is24HourView;
            configurePickerRanges();
            updateHourDisplay();
        }
    }

    public void setMinutePickerChangeListener(CtripSimpleNumberPicker.OnChangedListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 17442, new Class[]{CtripSimpleNumberPicker.OnChangedListener.class}, void.class).isSupported) {
            return;
        }
        if (listener != null) {
            mMinutePicker.setOnChangeListener(listener);
        }
    }

    /**
     * Like setHourRange, this leaves nCurrentMinute untouched.
     */
    public void setMinuteRange(int start, int end) {
        Object[] args = new Object[2];
        args[0] = Integer.valueOf(start);
        args[1] = Integer.valueOf(end);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        paramTypes[0] = Integer.TYPE;
        paramTypes[1] = Integer.TYPE;
        if (PatchProxy.proxy(args, this, redirect, false, 17435, paramTypes, void.class).isSupported) {
            return;
        }
        mMinutePicker.setRange(start, end);
    }

    /**
     * Returns whatever the minute wheel's setRange returns, or the patch's integer when a patch
     * handles the call.
     */
    public int setMinuteRange(int start, int end, int current) {
        Object[] args = new Object[3];
        args[0] = Integer.valueOf(start);
        args[1] = Integer.valueOf(end);
        args[2] = Integer.valueOf(current);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[3];
        paramTypes[0] = Integer.TYPE;
        paramTypes[1] = Integer.TYPE;
        paramTypes[2] = Integer.TYPE;
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 17436, paramTypes, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mMinutePicker.setRange(start, end, current);
    }

    /**
     * Not routed through PatchProxy. The listener replaces the previous one, and null is allowed
     * and means every change is accepted.
     */
    public void setOnTimeChangedListener(OnCtripTimeChangedListener listener) {
        mOnTimeChangedListener = listener;
    }

    /**
     * Stores the hour and updates the wheel with the same 12-hour mapping as updateHourDisplay,
     * but with no equality check and no listener notification. It suits syncing the display from
     * code without triggering a veto round.
     */
    public void updateHourDisplayWithoutOnTimeChanged(int hour) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(hour)}, this, changeQuickRedirect, false, 17443, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        nCurrentHour = hour;
        if (!bIs24HourView) {
            if (hour > 12) {
                hour -= 12;
            } else if (hour == 0) {
                hour = 12;
            }
        }
        mHourPicker.setCurrent(hour);
    }

    /**
     * Stores the minute and updates the wheel with no equality check and no listener notification.
     */
    public void updateMinuteDisplayWithoutOnTimeChanged(int minute) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(minute)}, this, changeQuickRedirect, false, 17444, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        nCurrentMinute = minute;
        mMinutePicker.setCurrent(minute);
    }

    /**
     * The boolean return acts as a veto only inside the wheel change callbacks. The setters ignore
     * it.
     */
    public static abstract interface OnCtripTimeChangedListener {
        public abstract boolean onTimeChanged(CtripSimpleTimePicker picker, int hour, int minute);
    }

    /**
     * Carries the stored hour and minute across view recreation on top of View's own saved state.
     */
    public static class SavedState
            extends View.BaseSavedState {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The Parcel-based constructor is private, so this creator is the only way to rebuild a
         * SavedState from a parcel. Each untyped method delegates to its typed helper unless a
         * patch answers first.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public Object createFromParcel(Parcel parcel) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 17451, new Class[]{Parcel.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return createFromParcel_2(parcel);
            }

            public CtripSimpleTimePicker.SavedState createFromParcel_2(Parcel parcel) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 17449, new Class[]{Parcel.class}, CtripSimpleTimePicker.SavedState.class);
                if (result.isSupported) {
                    return (CtripSimpleTimePicker.SavedState) result.result;
                }
                return new CtripSimpleTimePicker.SavedState(parcel);
            }

            public Object[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(size)}, this, changeQuickRedirect, false, 17450, new Class[]{Integer.TYPE}, Object[].class);
                if (result.isSupported) {
                    return (Object[]) result.result;
                }
                return newArray_2(size);
            }

            public CtripSimpleTimePicker.SavedState[] newArray_2(int size) {
                return new CtripSimpleTimePicker.SavedState[size];
            }
        };
        private final int nHour;
        private final int nMinute;

        /**
         * Reads the hour and then the minute after View's state. This must match the write order
         * in writeToParcel, or the two values arrive swapped or misread.
         */
        private SavedState(Parcel parcel) {
            super(parcel);
            nHour = parcel.readInt();
            nMinute = parcel.readInt();
        }

        private SavedState(Parcelable superState, int hour, int minute) {
            super(superState);
            nHour = hour;
            nMinute = minute;
        }

        public int getHour() {
            return nHour;
        }

        public int getMinute() {
            return nMinute;
        }

        /**
         * Writes View's state first, then the hour, then the minute, in the same order the Parcel
         * constructor reads them back.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 17448, new Class[]{Parcel.class, Integer.TYPE}, void.class).isSupported) {
                return;
            }
            super.writeToParcel(parcel, flags);
            parcel.writeInt(nHour);
            parcel.writeInt(nMinute);
        }
    }
}
