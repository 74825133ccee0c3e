/*
 * Marks a stretch of text as tappable, forwarding taps to a supplied click listener and drawing it
 * in a configured color, optionally fake-bold and never underlined.
 */
package com.chat.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkChatClickableSpan extends ClickableSpan
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private View.OnClickListener mListener;
    /**
     * Parsed with Color.parseColor only at draw time, so a malformed string given to a constructor
     * fails when the span is drawn, not when it is built.
     */
    private String color = "#007aff";
    private boolean isBold = false;

    public EbkChatClickableSpan(String color, boolean isBold,View.OnClickListener listener) {
        this.color = color;
        this.isBold = isBold;
        this.mListener = listener;
    }

    public EbkChatClickableSpan(String color, View.OnClickListener listener) {
        this.color = color;
        this.mListener = listener;
    }

    public EbkChatClickableSpan(View.OnClickListener listener) {

        this.mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        if(PatchProxy.proxy(new Object[]{widget},this,changeQuickRedirect,false,6955,new Class[]{View.class}).isSupported){return;}
        AppMethodBeat.i(6925);
        // A null listener makes taps do nothing rather than fail.
        if(mListener != null){
            mListener.onClick(widget);
        }
        AppMethodBeat.o(6925);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if(PatchProxy.proxy(new Object[]{ds},this,changeQuickRedirect,false,6954,new Class[]{TextPaint.class}).isSupported){return;}
        AppMethodBeat.i(6916);
        // The superclass sets link color and underline first; the lines after it override both, so
        // this span's color and the no-underline setting win.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor(color));
        ds.setFakeBoldText(isBold);
        ds.setUnderlineText(false);
        AppMethodBeat.o(6916);
    }
}
