/*
 * A RecyclerView whose touch handling returns the superclass result unchanged. When a redirect is
 * installed and supported, it returns the redirect's result instead.
 */
package ctrip.base.ui.mediatools.selector.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MyRecyclerView extends RecyclerView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Code construction passes null attributes, so both constructors go through the two-argument
     * superclass constructor.
     */
    public MyRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A supported redirect decides whether the event is consumed, and the superclass is not
        // called in that case.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 33852, new Class[]{MotionEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        boolean behavior = super.onTouchEvent(e);
        new StringBuilder().append("onTouchEvent= ").append(behavior);
        return behavior;
    }
}
