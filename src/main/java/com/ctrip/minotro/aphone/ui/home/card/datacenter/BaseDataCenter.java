/*
 * Common base for the home data-center cards: a LinearLayout that also receives page lifecycle
 * callbacks and must load its own data in initData. MainHeader calls initData on refresh and when
 * a role permission makes the card visible again.
 */
package com.ctrip.minotro.aphone.ui.home.card.datacenter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ctrip.minotro.aphone.ui.home.view.OnPageLifecycle;

public abstract class BaseDataCenter extends LinearLayout implements OnPageLifecycle {

    public BaseDataCenter(Context context) {
        super(context);
    }

    public BaseDataCenter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDataCenter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseDataCenter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Called repeatedly over the card's life, so implementations must tolerate being run more than
     * once.
     */
    public abstract void initData() ;
}
