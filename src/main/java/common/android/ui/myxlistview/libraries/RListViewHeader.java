package common.android.ui.myxlistview.libraries;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import common.android.ui.myxlistview.R;

/**
 * The pull-to-refresh header of the list views in this package. Its visible height follows the
 * pull; the state says whether letting go refreshes (0 normal, 1 ready, 2 refreshing).
 */
public class RListViewHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    private final LinearLayout container;
    private final ImageView arrow;
    private final ProgressBar progressBar;
    private final TextView hintText;
    private final boolean singleStyle;
    private int state = STATE_NORMAL;

    public RListViewHeader(Context context) {
        this(context, null);
    }

    public RListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated without a parent, then added with height 0, so it starts hidden and the pull
        // makes it visible.
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.rlistview_header, null);
        // starts hidden: the pull makes it visible
        addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);
        arrow = container.findViewById(R.id.header_arrow);
        progressBar = container.findViewById(R.id.header_progressbar);
        hintText = container.findViewById(R.id.headerText);
        TextView subHeader = container.findViewById(R.id.subHeaderText);
        // singleStyle is set when the layout has no sub header text.
        singleStyle = subHeader == null;
        if (subHeader != null) {
            subHeader.setVisibility(View.GONE);
        }
        setState(STATE_NORMAL);
    }

    /** true when the header has no second (sub header) line */
    public boolean isSingleStyle() {
        return singleStyle;
    }

    public int getState() {
        return state;
    }

    /**
     * There is no range check. Only REFRESHING shows the progress bar, and only READY turns the
     * arrow 180°.
     */
    public void setState(int state) {
        this.state = state;
        if (progressBar != null) {
            progressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        }
        if (arrow != null) {
            arrow.setVisibility(state == STATE_REFRESHING ? View.GONE : View.VISIBLE);
            arrow.setRotation(state == STATE_READY ? 180f : 0f);
        }
        if (hintText != null) {
            hintText.setText(state == STATE_REFRESHING ? R.string.main_refresh_info : R.string.main_refresh_tips);
        }
    }

    public void setVisiableHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        // Negative heights are clamped to 0. The list views rely on this when an upward drag would
        // close the header past 0.
        lp.height = Math.max(0, height);
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Reads the layout param height, which changes at once, not the measured height after
        // layout.
        return container.getLayoutParams().height;
    }
}
