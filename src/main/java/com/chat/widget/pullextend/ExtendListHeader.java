package com.chat.widget.pullextend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;

/**
 * Header of a PullExtendLayout: a horizontal list of quick entries that the user pulls down into
 * view, with an ExpendPoint that follows the pull.
 */
public class ExtendListHeader extends FrameLayout {

    private RecyclerView recyclerView;
    private ExpendPoint expendPoint;

    public ExtendListHeader(Context context) {
        this(context, null);
    }

    public ExtendListHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ebk_chat_message_extend_header, this, true);
        recyclerView = findViewById(R.id.list);
        expendPoint = findViewById(R.id.expend_point);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ExpendPoint getExpendPoint() {
        return expendPoint;
    }

    /**
     * Called by PullExtendLayout while pulling.
     *
     * @param offset how far the header is shown, in pixels
     */
    public void onPull(int offset) {
        int height = getMeasuredHeight();
        float percent = height > 0 ? (float) offset / height : 0f;
        if (expendPoint != null) {
            expendPoint.setPercent(percent);
        }
        if (recyclerView != null) {
            recyclerView.setAlpha(Math.min(1f, percent));
        }
    }
}
