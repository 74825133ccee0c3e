/*
 * A FrameLayout subclass whose one- and two-argument constructors chain to the three-argument
 * constructor, which calls initialize to create an EditorPlayerMeasureHelper.
 */
package ctrip.base.ui.videoeditorv2.player.tx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.base.ui.videoeditorv2.player.EditorPlayerMeasureHelper;

public class TXEditorPlayerRenderView extends FrameLayout {
    private static final String TAG = "TXEditorPlayerRenderView";
    public static ChangeQuickRedirect changeQuickRedirect;

    private EditorPlayerMeasureHelper mMeasureHelper;

    public TXEditorPlayerRenderView(Context context) {
        this(context, null);
    }

    public TXEditorPlayerRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TXEditorPlayerRenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        if(PatchProxy.proxy(new Object[]{context},this,changeQuickRedirect,false,35643,new Class[]{Context.class}).isSupported)
            return;
        // Created once for each view, since every constructor path runs initialize exactly once
        // unless the proxy takes the call.
        mMeasureHelper = new EditorPlayerMeasureHelper();
    }

    public void setVideoSize(int videoWidth, int videoHeight, int envVideoRotation) {
    }
}
