package ctrip.android.imkit.widget.pulltorefresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.pulltorefresh.interfaces.PtrUIListener;
import ctrip.android.imkit.widget.pulltorefresh.support.PtrFrameLayout;
import ctrip.android.imkit.widget.pulltorefresh.support.PtrPositionIndicator;

/**
 * The header of PullToRefreshLayout: an arrow that turns when the pull is far enough, a spinner
 * while refreshing, a tip and the time of the last refresh (kept per key in preferences).
 */
public class DefaultHeaderView extends FrameLayout implements PtrUIListener {

    /**
     * A single preference file; entries inside it are keyed by the caller's key.
     */
    private static final String SHARED_PREFERENCE_NAME = "imkit_ptr_last_update";

    private final View arrowView;
    private final ProgressBar progressBar;
    private final TextView tipText;
    private final TextView updateTimeText;
    private String lastUpdateTimeKey;
    /**
     * -1 means not yet read from preferences. It is read on the first show and kept after a
     * refresh.
     */
    private long lastUpdateTime = -1;

    public DefaultHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.imkit_widget_ptr_header, this);
        arrowView = findViewById(R.id.ptr_header_c);
        progressBar = findViewById(R.id.ptr_header_progress_bar);
        tipText = findViewById(R.id.ptr_header_tip_text);
        updateTimeText = findViewById(R.id.ptr_header_update_time_text);
        // Only the arrow and spinner are reset; the tip and time text keep their layout values
        // until the first prepare.
        resetView();
    }

    /** The preference key the last refresh time is kept under; none, no time is shown. */
    public void setLastUpdateTimeKey(String key) {
        // A null or empty key is ignored, and any earlier key stays.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        lastUpdateTimeKey = key;
    }

    /** Keeps the last refresh time under the class name of the object. */
    public void setLastUpdateTimeRelateObject(Object object) {
        // The object must be non-null. All instances of one class share a key, and so share a
        // time.
        setLastUpdateTimeKey(object.getClass().getName());
    }

    private SharedPreferences preferences() {
        return getContext().getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private void resetView() {
        progressBar.setVisibility(INVISIBLE);
        arrowView.setVisibility(VISIBLE);
        arrowView.setRotation(0);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progressBar.setVisibility(INVISIBLE);
        arrowView.setVisibility(VISIBLE);
        tipText.setVisibility(VISIBLE);
        tipText.setText("下拉刷新");
        showLastUpdateTime();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        arrowView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        tipText.setVisibility(VISIBLE);
        tipText.setText("正在刷新...");
        showLastUpdateTime();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        arrowView.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
        tipText.setVisibility(VISIBLE);
        tipText.setText("刷新完成");
        // A time is stored only when a key is set. apply() writes in the background, and the field
        // is updated right away.
        if (!TextUtils.isEmpty(lastUpdateTimeKey)) {
            lastUpdateTime = System.currentTimeMillis();
            preferences().edit().putLong(lastUpdateTimeKey, lastUpdateTime).apply();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrPositionIndicator indicator) {
        // The arrow and tip change only in the prepare (pulling) state.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE) {
            return;
        }
        // It turns down only while the finger is on the screen. Crossing back up turns it back
        // even after release.
        if (indicator.crossRefreshLineFromTopToBottom() && isUnderTouch) {
            tipText.setText("释放立即刷新");
            arrowView.animate().rotation(180).setDuration(150).start();
        } else if (indicator.crossRefreshLineFromBottomToTop()) {
            tipText.setText("下拉刷新");
            arrowView.animate().rotation(0).setDuration(150).start();
        }
    }

    private void showLastUpdateTime() {
        if (TextUtils.isEmpty(lastUpdateTimeKey)) {
            updateTimeText.setVisibility(GONE);
            return;
        }
        // A missing entry gives -1, so it is read again on the next show. 0 or less hides the
        // line.
        if (lastUpdateTime < 0) {
            lastUpdateTime = preferences().getLong(lastUpdateTimeKey, -1);
        }
        if (lastUpdateTime <= 0) {
            updateTimeText.setVisibility(GONE);
            return;
        }
        updateTimeText.setVisibility(VISIBLE);
        // Month-day and 24-hour time in the default locale, with no year.
        updateTimeText.setText("上次更新: " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(lastUpdateTime)));
    }
}
