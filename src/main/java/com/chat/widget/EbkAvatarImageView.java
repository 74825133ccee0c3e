package com.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A round avatar (chat senders, the comment dialog).
 */
public class EbkAvatarImageView extends AppCompatImageView {

    private final Path path = new Path();

    public EbkAvatarImageView(Context context) {
        super(context);
    }

    public EbkAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EbkAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
