/*
 * Image button that shows a back arrow and, when tapped, closes a screen through ActivityStack.
 * The constructor sets the light icon and the click listener. A click runs onBackClicked and then
 * navigateBack, which pops the hosting Activity if the view's context is one, and otherwise pops
 * the top of the stack. setImageResource(boolean) switches between the light and dark arrow
 * drawables. Each method except the constructor first asks PatchProxy whether a patch handles the
 * call and returns early if so, and most methods wrap their body in AppMethodBeat i/o calls that
 * share one number.
 */
package com.ctrip.minotro.aphone.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 返回按钮
 */
public class BackButton extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the only constructor, the one used for XML inflation, so the icon and click handler
     * are set exactly once, at inflation.
     */
    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(4236);
        initIconAndClick();
        AppMethodBeat.o(4236);
    }


    /**
     * When the view's context is an Activity, that exact Activity is passed to pop rather than
     * whatever is on top. Any exception from the stack is caught and logged at debug level, so a
     * failed pop never crashes the click handler.
     */
    private void navigateBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10071, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4264);
        try {
            Context ctx = getContext();
            if (ctx instanceof Activity) {
                ActivityStack.Instance().pop((Activity) ctx);
            } else {
                if (ActivityStack.Instance().curr() != null) { //为防当前为空时也多执行了
                    ActivityStack.Instance().pop();
                }
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(4264);
    }


    private void initIconAndClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10068, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4242);
        // The light arrow is the default; callers switch to the dark one with
        // setImageResource(true).
        setImageResource(R.drawable.icon_back_vector);

        setOnClickListener(this::onBackClicked);
        AppMethodBeat.o(4242);
    }


    private void onBackClicked(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10072, new Class[]{View.class}).isSupported) {
            return;
        }
        navigateBack();
    }


    /**
     * 设置图片资源
     *
     * @param resource 图片资源id
     */
    @Override
    public final void setImageResource(@DrawableRes int resource) {
        // Declared final, so subclasses cannot change what the constructor's icon call does; the
        // body only adds the patch check and tracing around the platform call.
        if (PatchProxy.proxy(new Object[]{new Integer(resource)}, this, changeQuickRedirect, false, 10069,
                new Class[]{int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4245);
        super.setImageResource(resource);
        AppMethodBeat.o(4245);
    }

    /**
     * 设置图片资源, 区分明暗色
     *
     * @param isDark 是否为暗色
     */
    public final void setImageResource(boolean isDark) {
        if (PatchProxy.proxy(new Object[]{new Byte(isDark ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10070,
                new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4256);
        // true selects icon_back_vector_dark and false the default icon_back_vector; both go
        // through the final int overload above.
        if (isDark) {
            setImageResource(R.drawable.icon_back_vector_dark);
        } else {
            setImageResource(R.drawable.icon_back_vector);
        }
        AppMethodBeat.o(4256);
    }

}
