/*
 * A two-button vertical floating panel whose taps switch the editor provided by SharkEditor
 * between off, find-all-keys and find-single-key modes. A caller passes a screen-level touch to
 * setFindMode, which hit-tests it against both buttons by raw screen coordinates. It then updates
 * SharkEditor's enable and find-all flags, tells the registered listener when editing turns on or
 * off, and recolours the buttons from SharkEditor's state. currentMode remembers the last button
 * tapped, so a repeat tap can tell "turn off" apart from "switch mode".
 */
package com.ctrip.ibu.localization.shark.sharkeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ctrip.ubt.mobile.util.PxDipUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class FloatView extends LinearLayout {

    /**
     * Each drawable is one instance shared as the background of both buttons. The selected one
     * uses the same tint for stroke and fill, so its border blends into the fill.
     */
    private GradientDrawable selectDrawable;
    private GradientDrawable normalDrawable;

    private TextView findAllKeysMode;
    private TextView findSingleKeyMode;


    public FloatView(Context context) {
        super(context);
        AppMethodBeat.i(14893);
        init();
        AppMethodBeat.o(14893);
    }

    public FloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(14895);
        init();
        AppMethodBeat.o(14895);
    }

    public FloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(14897);
        init();
        AppMethodBeat.o(14897);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AppMethodBeat.i(14898);
        init();
        AppMethodBeat.o(14898);
    }

    /**
     * Called only when the editor's enabled state flips, never when it merely switches between the
     * two find modes.
     */
    private SharkEditFloatingWindow.OnSharkEditorSingleTapListener onSingleTapListener;

    /**
     * Starts at 0, then holds the last tapped button: 1 for single key and 2 for all keys. It is
     * only consulted while the editor is already enabled.
     */
    int currentMode = 0;

    public void setOnSingleTapListener(SharkEditFloatingWindow.OnSharkEditorSingleTapListener onSingleTapListener) {
        this.onSingleTapListener = onSingleTapListener;
    }

    /**
     * Example: editor off, tap "Find all keys" gives mode 2, so the editor is enabled in find-all
     * mode and the listener gets true. A second tap on it disables the editor and the listener
     * gets false. A tap on the other button instead switches to single-key mode without notifying.
     */
    public void setFindMode(MotionEvent event) {
        AppMethodBeat.i(14906);
        final float touchX = event.getRawX();
        final float touchY = event.getRawY();
        // getRawX/getRawY are screen coordinates, so the button rectangles must be screen
        // rectangles too, not view-local bounds.
        final RectF findAllKeyLocation = SharkEditViewHandler.Companion.calcViewScreenLocation(findAllKeysMode);
        final RectF findSingleKeyLocation = SharkEditViewHandler.Companion.calcViewScreenLocation(findSingleKeyMode);
        int mode = 0;

        if (findAllKeyLocation.contains(touchX,touchY)) {
            mode = 2;
        } else if(findSingleKeyLocation.contains(touchX, touchY)) {
            mode = 1;
        }
        // A touch outside both buttons leaves the editor, colours and currentMode unchanged.
        if (mode == 0) {
            AppMethodBeat.o(14906);
            return;
        }
        final SharkEditor sharkEditor = SharkEditor.INSTANCE;
        if (!sharkEditor.getEnable()) {
            sharkEditor.setEnable(true);
            sharkEditor.setFindAllMode(mode == 2);
            if (onSingleTapListener != null) {
                onSingleTapListener.onEditorEnable(true);
            }
        } else {
            // When the editor was enabled elsewhere before any tap, currentMode is 0, so the first
            // tap switches mode rather than disabling.
            if (currentMode == mode) {
                sharkEditor.setEnable(false);
                if (onSingleTapListener != null) {
                    onSingleTapListener.onEditorEnable(false);
                }
            } else {
                sharkEditor.setFindAllMode(mode == 2);
            }
        }
        // Must run after the SharkEditor updates above, since it reads the enable and find-all
        // flags back from SharkEditor.
        handleBackgroundColor();
        // Also stored when disabling, but the disabled branch ignores it, so the next tap always
        // re-enables.
        currentMode = mode;
        AppMethodBeat.o(14906);
    }

    private void handleBackgroundColor() {
        AppMethodBeat.i(14908);
        final SharkEditor sharkEditor = SharkEditor.INSTANCE;
        if (sharkEditor.getEnable()) {
            if (sharkEditor.getFindAllMode()) {
                findAllKeysMode.setBackground(selectDrawable);
                findSingleKeyMode.setBackground(normalDrawable);
            } else {
                findSingleKeyMode.setBackground(selectDrawable);
                findAllKeysMode.setBackground(normalDrawable);
            }
        } else {
            findAllKeysMode.setBackground(normalDrawable);
            findSingleKeyMode.setBackground(normalDrawable);
        }
        AppMethodBeat.o(14908);
    }

    /**
     * Builds both 75 x 37.5 dp buttons in code, find-all above single-key, each starting with the
     * unselected background.
     */
    private void init() {
        AppMethodBeat.i(14905);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        normalDrawable = new GradientDrawable();
        normalDrawable.setStroke(PxDipUtil.dip2px(getContext(), 1), Color.BLACK);
        normalDrawable.setColor(Color.WHITE);

        selectDrawable = new GradientDrawable();
        selectDrawable.setStroke(PxDipUtil.dip2px(getContext(), 1), Color.parseColor("#d9e7d6"));
        selectDrawable.setColor(Color.parseColor("#d9e7d6"));

        findAllKeysMode = new TextView(getContext());
        findAllKeysMode.setText("Find all keys");
        findAllKeysMode.setGravity(Gravity.CENTER);
        findAllKeysMode.setBackground(normalDrawable);
        LayoutParams params = new LayoutParams(PxDipUtil.dip2px(getContext(), 75), PxDipUtil.dip2px(getContext(), 37.5f));
        addView(findAllKeysMode, params);


        findSingleKeyMode = new TextView(getContext());
        findSingleKeyMode.setText("find single key");
        findSingleKeyMode.setGravity(Gravity.CENTER);
        findSingleKeyMode.setBackground(normalDrawable);
        LayoutParams params1 = new LayoutParams(PxDipUtil.dip2px(getContext(), 75), PxDipUtil.dip2px(getContext(), 37.5f));
        addView(findSingleKeyMode, params1);
        AppMethodBeat.o(14905);
    }
}
