/*
 * A custom FrameLayout that shows a guide tip. Each constructor funnels into the three-argument
 * one, which inflates the tip layout into this view and caches its text view. setContentTv then
 * changes that text, so it relies on initView having run during construction.
 */
package ctrip.base.ui.videoeditorv2.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.commoncomponent.R;

public class GuideTipsView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuideTipsView(@NonNull Context context) {
        // Chaining the constructors means the inflation in the three-argument constructor runs
        // exactly once, whichever constructor the framework or the code calls.
        this(context, null);
    }

    public GuideTipsView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideTipsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(33899);
        initView();
        AppMethodBeat.o(33899);
    }

    private TextView contentTv;

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33441, new Class[0],
                void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(33901);
        // With attachToRoot set to true, the layout's views become children of this FrameLayout,
        // which lets findViewById find the text view.
        LayoutInflater.from(getContext()).inflate(R.layout.common_multiple_video_editor_guide_tips_layout, this, true);
        contentTv = (TextView) findViewById(R.id.guide_tips_content_tv);
        AppMethodBeat.o(33901);
    }

    public void setContentTv(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 33442, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(33903);
        // The text is replaced rather than appended; a null content shows as empty text.
        contentTv.setText(content);
        AppMethodBeat.o(33903);
    }
}
