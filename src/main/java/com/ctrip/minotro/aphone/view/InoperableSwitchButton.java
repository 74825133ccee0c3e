/*
 * A SwitchButton whose touch handling stays off until setTouchable(true) is called. While it is
 * off, onTouchEvent returns false before reaching the parent class, so touches cannot flip the
 * switch and the events are left for other views.
 */
package com.ctrip.minotro.aphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class InoperableSwitchButton extends SwitchButton {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean touchable = false;// 默认不支持触摸

    public InoperableSwitchButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public InoperableSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InoperableSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InoperableSwitchButton(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 14004, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!touchable) {// 不能触摸进入更新状态
            // Returning false also means this view does not consume the gesture, so later events
            // of that gesture are not delivered to it.
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置是否支持触摸：支持点击参与更新状态，否则不支持
     */
    public void setTouchable(boolean touchable) {
        // Takes effect from the next touch event; the current switch state is left as it is.
        this.touchable = touchable;
    }
}
