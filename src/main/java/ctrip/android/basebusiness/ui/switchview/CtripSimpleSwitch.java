/*
 * A two-state switch built on CompoundButton that shows its state with a selector drawable on its
 * left, and changes state by a tap or by a sideways drag. The constructor installs a touch
 * listener that passes every event to a GestureDetector. The inner listener's onScroll sets the
 * state from the drag direction and raises the shared switchDragged flag. On the following
 * ACTION_UP, the touch listener sends a cancel to the view's own onTouchEvent, so the click toggle
 * cannot undo the drag. Accessibility text is picked from one of two strings by the checked state.
 */
package ctrip.android.basebusiness.ui.switchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusinessui.R;
import ctrip.foundation.util.DeviceUtil;

/**
 * 简化版 Switch，只有 on 和 off
 *
 */
public class CtripSimpleSwitch extends CompoundButton {
    /**
     * Each PatchProxy.proxy call below reads this field; the enum and each inner class declare
     * their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private GestureDetector gestureDetector;
    private OnTouchListener gestureListener;
    /**
     * Raw pixel distance along x, between the down event and the current move, that must be
     * exceeded (strictly) before onScroll treats the gesture as a drag.
     */
    private static final int SWIPE_MIN_DISTANCE = 8;
    private static final int SWIPE_MAX_OFF_PATH = 240;
    private static final int SWIPE_THRESHOLD_VELOCITY = 100;
    /**
     * Spoken text for the checked and unchecked states; an empty string leaves the node's default
     * text in place.
     */
    private String setSelectContentDescription = "";
    private String setUnSelectContentDescription = "";
    /**
     * Set by onScroll when a drag changed the state, cleared on each ACTION_DOWN and by the
     * ACTION_UP that consumes it.
     */
    private boolean switchDragged;

    public enum SwitchColor {
        Green,
        Blue;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public CtripSimpleSwitch(Context context) {
        this(context, null);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        // When PatchProxy reports the call as supported, the method returns at once, with the
        // proxy's result where a value is due, and skips the body below.
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14742, new Class[]{AccessibilityNodeInfo.class}).isSupported) {
            return;
        }
        super.onInitializeAccessibilityNodeInfo(info);
        if (isChecked()) {
            if (!setSelectContentDescription.isEmpty())
                info.setText(setSelectContentDescription);
        } else {
            if (!setUnSelectContentDescription.isEmpty())
                info.setText(setUnSelectContentDescription);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14743, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        super.setChecked(checked);
    }

    /**
     * Blue uses the blue selector at 42 by 27 dp; any other value, null included, uses the default
     * selector at 44 by 24 dp.
     */
    public void setSwitchColor(SwitchColor color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 14741, new Class[]{SwitchColor.class}).isSupported) {
            return;
        }
        if (color == SwitchColor.Blue) {
            Drawable drawable = getResources().getDrawable(R.drawable.common_ico_switch_selector_blue);
            if (drawable != null) {
                // setCompoundDrawables draws with the bounds already on the drawable, so they are
                // set first, in pixels converted from dp.
                drawable.setBounds(0, 0, DeviceUtil.getPixelFromDip(42), DeviceUtil.getPixelFromDip(27));
                setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.common_ico_switch_selector);
            if (drawable != null) {
                drawable.setBounds(0, 0, DeviceUtil.getPixelFromDip(44), DeviceUtil.getPixelFromDip(24));
                setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    public CtripSimpleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(isChecked());
        setEnabled(true);
        setClickable(true);
        setFocusable(true);
        // Same drawable and size as the non-blue branch of setSwitchColor, so a new switch looks
        // like one set to Green.
        Drawable drawable = getResources().getDrawable(R.drawable.common_ico_switch_selector);
        if (drawable != null) {
            drawable.setBounds(0, 0, DeviceUtil.getPixelFromDip(44), DeviceUtil.getPixelFromDip(24));
            setCompoundDrawables(drawable, null, null, null);
        }

        // The touch listener runs before the view's own onTouchEvent; when it returns true, the
        // built-in click handling never sees that event.
        gestureDetector = new GestureDetector(context, new CtripSimpleSwitchGestureDetector());
        gestureListener = new OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 14744, new Class[]{View.class, MotionEvent.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Reset at the start of each gesture so a drag from an earlier gesture cannot
                // affect this one.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    switchDragged = false;
                }
                // For a plain tap this is false, because onDown and onSingleTapUp keep the default
                // false, so the event falls through to onTouchEvent and the click toggles the
                // state.
                boolean handled = gestureDetector.onTouchEvent(event);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && switchDragged) {
                    // A drag already set the state, so the lift must not reach the click toggle.
                    switchDragged = false;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // Sending a cancel copy to onTouchEvent clears the pressed state set by the
                    // earlier ACTION_DOWN without performing a click.
                    onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                return handled;
            }
        };
        setOnTouchListener(gestureListener);
    }

    /**
     * Either argument may be empty to keep the default text for that state.
     */
    public void setSwitchBarContentDescription(String setSelectContentdes, String setUnSelectedContentdes) {
        setSelectContentDescription = setSelectContentdes;
        setUnSelectContentDescription = setUnSelectedContentdes;
    }

    /**
     * Only onScroll changes the state; the other callbacks keep their defaults, except onFling,
     * which reports every fling as handled.
     */
    public class CtripSimpleSwitchGestureDetector extends GestureDetector.SimpleOnGestureListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CtripSimpleSwitchGestureDetector() {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 14746, new Class[]{MotionEvent.class});
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 14745, new Class[]{MotionEvent.class});
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(distanceX), new Float(distanceY)}, this, changeQuickRedirect, false, 14747, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE});
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // a horizontal drag to the left turns the switch off, to the right turns it on
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE) {
                // Example: a down at x=100 and a move to x=90 give 10 > 8, so the switch turns
                // off; a move to x=106 (6 px) changes nothing.
                setChecked(false);
                switchDragged = true;
                return true;
            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE) {
                setChecked(true);
                switchDragged = true;
                return true;
            }
            // Moves within 8 px either way, such as mostly vertical ones, leave both the state and
            // switchDragged untouched, so the gesture can still end as a tap.
            return false;
        }
    }
}
