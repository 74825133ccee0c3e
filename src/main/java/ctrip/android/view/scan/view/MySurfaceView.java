/*
 * A SurfaceView whose onDraw offers the canvas to PatchProxy.proxy and, unless the result reports
 * isSupported, defers to SurfaceView's own drawing between AppMethodBeat.i and AppMethodBeat.o
 * calls. The three constructors pass their arguments straight to the matching super constructors.
 */
package ctrip.android.view.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class MySurfaceView extends SurfaceView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MySurfaceView(Context context) {
        super(context);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29265, new Class[]{Canvas.class}).isSupported) {
            AppMethodBeat.i(12279);
            super.onDraw(canvas);
            AppMethodBeat.o(12279);
        }
    }
}
