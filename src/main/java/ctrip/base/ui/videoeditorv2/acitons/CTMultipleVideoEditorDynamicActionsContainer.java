package ctrip.base.ui.videoeditorv2.acitons;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import ctrip.base.ui.videoeditorv2.acitons.sticker.CTMultipleVideoEditorStickerRangeWidget;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The area at the bottom of the editor holding the tools' panels, one per tab name. A panel pops
 * up (its height grows from 0 to its content's height) and down again; one panel is up at a time.
 */
public class CTMultipleVideoEditorDynamicActionsContainer extends FrameLayout {
    private static final long POP_DURATION = 200;
    /**
     * Insertion order keeps the panels in the order their tabs were created.
     */
    private final Map<String, View> mPanels = new LinkedHashMap<>();

    public CTMultipleVideoEditorDynamicActionsContainer(Context context) {
        this(context, null);
    }

    public CTMultipleVideoEditorDynamicActionsContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the sticker panel under the tab name and puts it in the container.
     */
    public CTMultipleVideoEditorStickerRangeWidget createStickerRangeWidget(String tab) {
        CTMultipleVideoEditorStickerRangeWidget widget = new CTMultipleVideoEditorStickerRangeWidget(getContext());
        widget.setActionsContainer(this, tab);
        addView(widget, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPanels.put(tab, widget);
        return widget;
    }

    /**
     * Pops the tab's panel up (isShow) or down; popping one up takes the others down at once.
     */
    public void startViewPopAnimal(String tab, boolean isShow) {
        final View panel = mPanels.get(tab);
        if (panel == null) {
            return;
        }
        if (isShow) {
            for (View other : mPanels.values()) {
                // The other panels drop to height 0 at once, without animation.
                if (other != panel) {
                    setPanelHeight(other, 0);
                }
            }
        }
        // Before the first layout the width is 0, so the screen width is measured against instead.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels, MeasureSpec.EXACTLY);
        // An unspecified height yields the full height of the panel's content.
        panel.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // WRAP_CONTENT counts as fully shown, so the animation starts from the measured height.
        int from = panel.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT ? panel.getMeasuredHeight() : panel.getLayoutParams().height;
        int to = isShow ? panel.getMeasuredHeight() : 0;
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(POP_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPanelHeight(panel, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private static void setPanelHeight(View panel, int height) {
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        // Height 0 hides the panel while keeping it in the layout.
        params.height = height;
        panel.setLayoutParams(params);
    }
}
