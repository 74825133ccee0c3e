/*
 * Shows an in-app notification banner with a title and body, inflated from a layout into this
 * FrameLayout. The top spacer is sized to clear the status bar. Callers fill the text through
 * setTitle and setContent and register a PushTopCancelListener. onTouchEvent records where a press
 * starts and, when it is released, calls the listener if the finger moved far enough upward.
 */
package com.ctrip.minotro.aphone.push.top;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.app.trace.DebugTrace;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.utils.StringUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.DensityUtils;

public class TopPushView extends FrameLayout {
    private TextView tvTpTitle;
    private TextView tvTpContent;
    /**
     * Y of the last ACTION_DOWN in view coordinates; reset to 0 after each ACTION_UP and otherwise
     * only overwritten by the next ACTION_DOWN.
     */
    float mPosY = 0;
    public TopPushView(Context context) {
        this(context, null);
    }

    public TopPushView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so every instance inflates its layout exactly once.
     */
    public TopPushView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(4282);
        initView(context);
        AppMethodBeat.o(4282);
    }

    private void initView(Context context) {
        AppMethodBeat.i(4320);
        try {
            // Inflating with this as root attaches the layout's children directly to this view,
            // which is why the findViewById calls below can find them.
            LayoutInflater.from(context).inflate(R.layout.top_push_normal_nofitication_layout,this);
            // The spacer's params are cast to LinearLayout.LayoutParams, so its parent in the
            // layout must be a LinearLayout. Its height becomes status bar height plus 10dp, e.g.
            // 72px + 30px at density 3 = 102px.
            RelativeLayout rlStatusBarHeight = (RelativeLayout) findViewById(R.id.rlStatusBarHeight);
            tvTpTitle = (TextView) findViewById(R.id.tvTpTitle);
            tvTpContent = (TextView) findViewById(R.id.tvTpContent);
            ((LinearLayout.LayoutParams)rlStatusBarHeight.getLayoutParams()).height = HUIDisplayHelper.getStatusBarHeight(context) + DensityUtils.dp2px(getContext(),10);
        } catch (Exception e) {
            // On failure the text views may still be null, which is why both setters check for
            // null.
            DebugTrace.traceException(e);
        }
        AppMethodBeat.o(4320);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppMethodBeat.i(4309);
        try {
            // Only DOWN and UP are handled; MOVE and CANCEL fall through, so a cancelled gesture
            // leaves mPosY until the next DOWN.
            int eventAction = event.getAction();
            switch (eventAction){
                case MotionEvent.ACTION_DOWN:
                    mPosY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // an upward swipe of more than 25px dismisses the notification
                    float deltaY = event.getY() - mPosY;
                    // Example: down at y=80, up at y=40 gives deltaY=-40, and 40 > 25, so cancel
                    // fires. Up at y=60 gives -20, which is not enough, and any downward move
                    // never fires.
                    if(deltaY < 0 && Math.abs(event.getY() - mPosY) > 25){
                        if(pushTopCancelListener != null){
                            pushTopCancelListener.cancel();
                        }
                    }
                    mPosY = 0;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event is always passed on to FrameLayout, so the swipe check never consumes it. The
        // return value is FrameLayout's, and a later UP is only delivered if DOWN returned true.
        boolean touchEvent = super.onTouchEvent(event);
        AppMethodBeat.o(4309);
        return touchEvent;
    }

    public void setTitle(String title){
        AppMethodBeat.i(4332);
        try {
            // A title rejected by StringUtils.isNull leaves the current text unchanged instead of
            // clearing it.
            if(tvTpTitle != null && !StringUtils.isNull(title)){
                tvTpTitle.setText(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(4332);
    }

    public void setContent(String content){
        AppMethodBeat.i(4338);
        try {
            // As in setTitle, a content value rejected by StringUtils.isNull keeps the previous
            // text.
            if(tvTpContent != null && !StringUtils.isNull(content)){
                tvTpContent.setText(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(4338);
    }
    /**
     * Stays null until set; onTouchEvent checks for null before calling cancel.
     */
    private PushTopCancelListener pushTopCancelListener;

    public void setPushTopCancelListener(PushTopCancelListener pushTopCancelListener) {
        this.pushTopCancelListener = pushTopCancelListener;
    }
}
