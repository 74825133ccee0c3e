package ctrip.android.basebusiness.ui.picker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A number picker of one column: a button above that counts up, the value, a button below that
 * counts down, wrapping around at the ends of the range. Holding a button repeats the step every
 * "speed" milliseconds. The listener hears each change with the old and the new value.
 */
public class CtripSimpleNumberPicker extends LinearLayout {

    public interface OnChangedListener {
        void onChanged(CtripSimpleNumberPicker picker, int oldValue, int newValue);
    }

    public interface Formatter {
        String toString(int value);
    }

    /** Shows values below ten with a leading zero, as clocks do (07). */
    public static final Formatter TWO_DIGIT_FORMATTER = new Formatter() {
        @Override
        public String toString(int value) {
            // Locale.US keeps ASCII digits whatever the device locale.
            return String.format(Locale.US, "%02d", value);
        }
    };

    /**
     * Main looper, so the repeater touches the views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Button mIncrementButton;
    private final Button mDecrementButton;
    private final TextView mText;
    private int mStart = 0;
    private int mEnd = 0;
    private int mCurrent = 0;
    private long mSpeed = 300L;
    private boolean mIncrementing;
    private boolean mDecrementing;
    private Formatter mFormatter;
    private OnChangedListener mListener;

    /**
     * Reposts itself while a flag is set. Clearing both flags on touch up or cancel ends the loop
     * at the next tick.
     */
    private final Runnable mRepeater = new Runnable() {
        @Override
        public void run() {
            if (mIncrementing) {
                changeCurrent(mCurrent + 1);
                // With the default of 300ms, a held button steps about three times a second.
                mHandler.postDelayed(this, mSpeed);
            } else if (mDecrementing) {
                changeCurrent(mCurrent - 1);
                mHandler.postDelayed(this, mSpeed);
            }
        }
    };

    public CtripSimpleNumberPicker(Context context) {
        this(context, null);
    }

    public CtripSimpleNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mIncrementButton = new Button(context);
        mIncrementButton.setText("+");
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mDecrementButton = new Button(context);
        mDecrementButton.setText("-");
        addView(mIncrementButton);
        addView(mText);
        addView(mDecrementButton);
        mIncrementButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCurrent(mCurrent + 1);
            }
        });
        mDecrementButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCurrent(mCurrent - 1);
            }
        });
        mIncrementButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mIncrementing = true;
                // Returning true consumes the press, so the click listener does not also step.
                mHandler.post(mRepeater);
                return true;
            }
        });
        mDecrementButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mDecrementing = true;
                mHandler.post(mRepeater);
                return true;
            }
        });
        OnTouchListener stopRepeat = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mIncrementing = false;
                    mDecrementing = false;
                }
                // Returns false, so the button still gets the event and its click and long-click
                // handling still run.
                return false;
            }
        };
        mIncrementButton.setOnTouchListener(stopRepeat);
        mDecrementButton.setOnTouchListener(stopRepeat);
        updateView();
    }

    public void setOnChangeListener(OnChangedListener listener) {
        mListener = listener;
    }

    public void setFormatter(Formatter formatter) {
        mFormatter = formatter;
        updateView();
    }

    /** The delay between two steps while a button is held, in milliseconds. */
    public void setSpeed(long speed) {
        mSpeed = speed;
    }

    public void setRange(int start, int end) {
        mStart = start;
        mEnd = end;
        // The value is pulled into the new range without telling the listener.
        mCurrent = clamp(mCurrent);
        updateView();
    }

    /** Sets the range and the current value (kept inside the range); returns the value shown. */
    public int setRange(int start, int end, int current) {
        mStart = start;
        mEnd = end;
        mCurrent = clamp(current);
        updateView();
        return mCurrent;
    }

    /** Shows the value without telling the listener. */
    public void setCurrent(int current) {
        // Not clamped: a value outside the range is shown as it is, and the next step moves it
        // back into range.
        mCurrent = current;
        updateView();
    }

    public int getCurrent() {
        return mCurrent;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mIncrementButton.setEnabled(enabled);
        mDecrementButton.setEnabled(enabled);
        mText.setEnabled(enabled);
    }

    @Override
    public int getBaseline() {
        // Aligns the picker with neighbouring text on the value's baseline rather than on the top
        // button.
        return mText.getTop() + mText.getBaseline();
    }

    private int clamp(int value) {
        if (value < mStart) {
            return mStart;
        }
        return value > mEnd ? mEnd : value;
    }

    private void changeCurrent(int current) {
        // Wraps around: stepping up from the end gives the start, and down from the start gives
        // the end. E.g. in range 0..59 with TWO_DIGIT_FORMATTER, 59 + 1 shows 00.
        if (current > mEnd) {
            current = mStart;
        } else if (current < mStart) {
            current = mEnd;
        }
        int old = mCurrent;
        mCurrent = current;
        updateView();
        // The listener hears every step, repeated ones too, even when old equals new (as in a
        // one-value range).
        if (mListener != null) {
            mListener.onChanged(this, old, current);
        }
    }

    private void updateView() {
        mText.setText(mFormatter != null ? mFormatter.toString(mCurrent) : String.valueOf(mCurrent));
    }
}
