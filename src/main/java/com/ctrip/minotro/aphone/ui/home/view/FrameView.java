/*
 * Hides this image view when a one-shot frame animation finishes. setAnim hands it the
 * AnimationDrawable to watch. On each draw, onDraw uses reflection to read that drawable's private
 * current-frame index and sets the view GONE once the index reaches the last frame.
 */
package com.ctrip.minotro.aphone.ui.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Field;

public class FrameView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AnimationDrawable animDrawable;

    public FrameView(Context context) {super(context);}

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Hot-patch redirect check: when the proxy reports it handled the call, the original body
        // is skipped entirely, including super.onDraw.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8794, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3296);
        try {
            Class c = AnimationDrawable.class;
            // mCurFrame is a private field of the platform AnimationDrawable. If it is not found,
            // or animDrawable is still null, the exception is caught below and the frame is drawn
            // as usual.
            Field field = c.getDeclaredField("mCurFrame");
            field.setAccessible(true);

            // hide the view once the animation reaches its last frame
            int mCurFrame = field.getInt(animDrawable);
            int count = animDrawable.getNumberOfFrames();
            // With 5 frames, count - 1 is 4, so the view hides while frame index 4 is being drawn.
            if(mCurFrame == count - 1)
                setVisibility(GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs even after the view has just been set GONE, so the final frame is still drawn in
        // this pass.
        super.onDraw(canvas);
        AppMethodBeat.o(3296);
    }

    /**
     * Must be called before the first draw. Until then, every onDraw throws inside the try block
     * and only prints a stack trace.
     */
    public void setAnim(AnimationDrawable anim) {
        animDrawable = anim;
    }
}
