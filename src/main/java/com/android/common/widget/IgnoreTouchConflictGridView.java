/*
 * GridView placed inside a ScrollView: once given that scroll view it registers itself as its own
 * touch listener and, during a gesture, asks the scroll view not to intercept touches, so the
 * grid's own scrolling is not taken over by the outer view.
 */
package com.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class IgnoreTouchConflictGridView extends GridView implements View.OnTouchListener{

    public static ChangeQuickRedirect changeQuickRedirect;

    private ScrollView parentScrollView;

    public IgnoreTouchConflictGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IgnoreTouchConflictGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgnoreTouchConflictGridView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 5569, new Class[]{View.class, MotionEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(18793);
        // With no scroll view set, nothing is requested.
        if (parentScrollView == null)
        {
        	AppMethodBeat.o(18793);
        	return false;
        }

        // Only ACTION_UP releases the parent; every other action, including moves and
        // ACTION_CANCEL, keeps interception blocked.
        if(event.getAction()== android.view.MotionEvent.ACTION_UP) {
            parentScrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            parentScrollView.requestDisallowInterceptTouchEvent(true);
        }
        AppMethodBeat.o(18793);
        // Returning false leaves the event to the grid's normal touch handling.
        return false;
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        if (PatchProxy.proxy(new Object[]{parentScrollView}, this, changeQuickRedirect, false, 5568, new Class[]{ScrollView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18792);
        this.parentScrollView = parentScrollView;
        // The listener is installed only here, so onTouch never runs until a scroll view has been
        // set.
        setOnTouchListener(this);
        AppMethodBeat.o(18792);
    }
}
