/*
 * Shows a browse-history panel as a full-width dialog anchored to the top-left of the window.
 * show() stores the query parameters, registers the dialog on the event bus, slides the content
 * view into place, switches to the loading state and requests the history 200 ms later. The result
 * arrives in onGetBrowserHistory on the main thread, which picks a HistoryStatus and updates the
 * pager, the visible state view and the title counter. An upward drag, a tap on an entry or hide()
 * ends in cancel(), which unregisters from the bus and slides the content up by its first measured
 * height before dismissing.
 */
package ctrip.android.view.h5.view.history;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.view.h5.HybridConfig;
import ctrip.android.view.h5.R;
import ctrip.android.view.h5.view.history.services.GetBrowseHistory;
import ctrip.android.view.h5.view.history.services.GetBrowserHistoryEvent;
import ctrip.android.view.h5.view.history.services.HistoryInfo;
import ctrip.android.view.h5.view.history.services.HistoryInfosManager;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> bizTypes;
    private View contentView;
    private int contentViewInitHeight;
    private int departCityId;
    private View emptyLayout;
    private HistoryInfoListener historyInfoListeners;
    private HistoryViewPager historyViewPager;
    private boolean hideAnimateFlag;
    private TextView refreshTextView;
    private View llContainer;
    private View loadFailedLayout;
    private float lastTouchY;
    private String productId;
    private ProgressBar progressView;
    private String sailingId;
    private int saleCityId;
    private TextView titleView;
    private TextView tvNotLoginHint;
    /**
     * Upward drag, in dp, that dispatchTouchEvent needs before it hides the dialog; converted to
     * pixels on each move event.
     */
    private static final float DISMISS_SNAP_HEIGHT = 20.0f;
    /**
     * Static, so every instance shares it; each constructor overwrites it with the pixel value of
     * its own dip argument.
     */
    private static int MIN_SNAP_VALUE = 0;
    /**
     * Order must match HistoryStatus ordinals (SUCCESS pager, LOADING progress, FAILED failure
     * layout, EMPTY empty layout), because updateHistoryStatus shows the view whose index equals
     * the status ordinal.
     */
    private View[] viewsForShowAndHide;

    public enum HistoryStatus {
        SUCCESS,
        LOADING,
        FAILED,
        EMPTY;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public HistoryDialog(Context context, float f) {
        super(context, R.style.HistoryDialog);
        this.contentViewInitHeight = -1;
        this.lastTouchY = -1.0f;
        this.hideAnimateFlag = false;
        init();
        // Set after init(), which is fine because the touch listener reads it only when a touch
        // happens.
        MIN_SNAP_VALUE = DeviceUtil.getPixelFromDip(f);
    }

    private void init() {
        // When the PatchProxy call reports isSupported, the redirect on changeQuickRedirect has
        // handled the call and the local body is skipped; other methods here follow the same
        // pattern.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28256, new Class[0]).isSupported) {
            return;
        }
        setContentView(R.layout.pull_history_layout);
        this.contentView = findViewById(R.id.history_content);
        this.llContainer = findViewById(R.id.llContainer);
        this.tvNotLoginHint = (TextView) findViewById(R.id.tvNotLoginHint);
        this.titleView = (TextView) findViewById(R.id.title);
        this.progressView = (ProgressBar) findViewById(R.id.progress);
        this.emptyLayout = findViewById(R.id.empty_history_layout);
        this.loadFailedLayout = findViewById(R.id.load_failed_layout);
        this.refreshTextView = (TextView) findViewById(R.id.refresh_text);
        this.historyViewPager = (HistoryViewPager) findViewById(R.id.history_view_pager);
        this.viewsForShowAndHide = new View[]{this.historyViewPager, this.progressView, this.loadFailedLayout, this.emptyLayout};
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = (int) getContext().getResources().getDisplayMetrics().widthPixels;
        // 51 is Gravity.TOP | Gravity.LEFT, so the window sits at the top-left corner and spans
        // the display width.
        attributes.gravity = 51;
        getWindow().setAttributes(attributes);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setupViewPager();
        setupContentView();
        // Retry path: shows the progress view, then issues the same request with the parameters
        // stored by show().
        this.loadFailedLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28270, new Class[]{View.class}).isSupported) {
                    return;
                }
                updateHistoryStatus(HistoryStatus.LOADING);
                reloadHistory();
            }
        });
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ResoucesUtils.getString(R.string.history_refresh));
        // Appends a retry prompt in main_blue after the refresh text, so the whole failure layout
        // acts as the retry button.
        spannableStringBuilder.append(ResoucesUtils.getColorString("点击重试", ResoucesUtils.getColor(R.color.main_blue)));
        this.refreshTextView.setText(spannableStringBuilder);
    }

    /**
     * Does nothing when no listener is set.
     */
    private void notifyHistoryListener(HistoryInfo historyInfo) {
        if (PatchProxy.proxy(new Object[]{historyInfo}, this, changeQuickRedirect, false, 28269, new Class[]{HistoryInfo.class}).isSupported) {
            return;
        }
        if (this.historyInfoListeners != null) {
            this.historyInfoListeners.onHistoryInfoClicked(historyInfo);
        }
    }

    private void reloadHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28262, new Class[0]).isSupported) {
            return;
        }
        // Nothing is returned here; this class gets the outcome only through onGetBrowserHistory.
        HistoryInfosManager.getBrowerHistorys(this.bizTypes, this.productId, this.saleCityId, this.departCityId, this.sailingId);
    }

    private void setupContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28260, new Class[0]).isSupported) {
            return;
        }
        this.contentView.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Raw Y of the last ACTION_DOWN; set to -1 after a hide so that later moves in the
            // same gesture give a negative difference and do not hide again.
            float lastY;

            public boolean onTouch(View view, MotionEvent motionEvent) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 28273, new Class[]{View.class, MotionEvent.class});
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                switch (motionEvent.getAction()) {
                    case 0:
                        this.lastY = motionEvent.getRawY();
                        break;
                    // ACTION_MOVE: an upward drag longer than MIN_SNAP_VALUE starts the exit. With
                    // MIN_SNAP_VALUE 60 px, a down at 500 and a move to 430 give 70 > 60, so
                    // hide() runs.
                    case 2:
                        if (this.lastY - motionEvent.getRawY() > ((float) HistoryDialog.MIN_SNAP_VALUE)) {
                            // hideAnimateFlag is true while the exit animation runs, which keeps
                            // repeated moves from starting a second one.
                            if (!HistoryDialog.this.hideAnimateFlag) {
                                HistoryDialog.this.hide();
                            }
                            this.lastY = -1.0f;
                            break;
                        }
                        break;
                }
                // Consumes every event, so touches on the content view do not reach views behind
                // it.
                return true;
            }
        });
        this.contentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4), new Integer(i5), new Integer(i6), new Integer(i7), new Integer(i8)}, this, changeQuickRedirect, false, 28274, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
                    return;
                }
                // Remember the first measured height, used as the slide-out distance
                if (HistoryDialog.this.contentViewInitHeight == -1) {
                    HistoryDialog.this.contentViewInitHeight = HistoryDialog.this.contentView.getMeasuredHeight();
                    HistoryDialog.this.contentView.removeOnLayoutChangeListener(this);
                }
            }
        });
    }

    private void setupViewPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28259, new Class[0]).isSupported) {
            return;
        }
        this.historyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPageScrollStateChanged(int i) {
            }

            public void onPageScrolled(int i, float f, int i2) {
            }

            public void onPageSelected(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 28271, new Class[]{Integer.TYPE}).isSupported) {
                    return;
                }
                // Page indices are zero-based, so selecting page 2 shows "(3/n)".
                updateHistoryTitle(i + 1);
            }
        });
        this.historyViewPager.setHistoryInfoListener(new HistoryInfoListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onHistoryInfoClicked(HistoryInfo historyInfo) {
                if (PatchProxy.proxy(new Object[]{historyInfo}, this, changeQuickRedirect, false, 28272, new Class[]{HistoryInfo.class}).isSupported) {
                    return;
                }
                // The listener runs before the exit animation starts.
                notifyHistoryListener(historyInfo);
                HistoryDialog.this.cancel();
            }
        });
    }

    private void updateHistoryStatus(HistoryStatus historyStatus) {
        if (PatchProxy.proxy(new Object[]{historyStatus}, this, changeQuickRedirect, false, 28267, new Class[]{HistoryStatus.class}).isSupported) {
            return;
        }
        // Skipped entirely while the dialog is not showing, so a late result changes no view;
        // show() therefore calls super.show() before setting LOADING.
        if (historyStatus != null && isShowing() && this.viewsForShowAndHide != null) {
            // Only the view at the status' ordinal is visible
            for (int i = 0; i < this.viewsForShowAndHide.length; i++) {
                ResoucesUtils.setVisibility(this.viewsForShowAndHide[i], i == historyStatus.ordinal() ? 0 : 8);
            }
            switch (historyStatus) {
                case LOADING:
                case FAILED:
                    // -1 makes the title show only its label, with no counter.
                    updateHistoryTitle(-1);
                    return;
                case SUCCESS:
                    // A successful load always starts on the first page, so the counter reads
                    // "(1/n)".
                    updateHistoryTitle(1);
                    return;
                case EMPTY:
                    updateHistoryTitle(0);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * For i >= 0 it appends "(i/count)" in 12-size text, where count comes from the pager's
     * adapter, which must be set by then; negative values leave only the label.
     */
    private void updateHistoryTitle(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 28268, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getContext().getResources().getString(R.string.history_count) + " ");
        if (i >= 0) {
            spannableStringBuilder.append((CharSequence) ResoucesUtils.getSizeString("(" + i + "/" + this.historyViewPager.getAdapter().getCount() + ")", 12));
        }
        this.titleView.setText(spannableStringBuilder);
    }

    private void updateHistoryViewPager(List<HistoryInfo> list, HistoryStatus historyStatus) {
        if (PatchProxy.proxy(new Object[]{list, historyStatus}, this, changeQuickRedirect, false, 28266, new Class[]{List.class, HistoryStatus.class}).isSupported) {
            return;
        }
        // The list is handed to the pager even when the status update that follows is skipped
        // because the dialog is hidden.
        this.historyViewPager.setHistoryInfos(list);
        updateHistoryStatus(historyStatus);
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28264, new Class[0]).isSupported) {
            return;
        }
        // Unregistered first, so a history result that arrives during or after the exit animation
        // is not delivered here.
        CtripEventBus.unregister(this);
        // Moves the content up by its first measured height, e.g. 800 px gives a target
        // translationY of -800, which takes it off the top edge.
        Animator ofFloat = ObjectAnimator.ofFloat(this.contentView, "translationY", new float[]{(float) (-this.contentViewInitHeight)});
        ofFloat.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onAnimationCancel(Animator animator) {
                HistoryDialog.this.hideAnimateFlag = false;
            }

            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 28276, new Class[]{Animator.class}).isSupported) {
                    return;
                }
                // The dialog is dismissed only once the slide has finished; a cancelled animation
                // only clears the flag and leaves the dialog open.
                HistoryDialog.this.dismiss();
                HistoryDialog.this.hideAnimateFlag = false;
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
                HistoryDialog.this.hideAnimateFlag = true;
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{ofFloat});
        animatorSet.start();
    }

    /**
     * Watches drags over the whole window, not just the content view, and always passes the event
     * on to super so child views still receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 28258, new Class[]{MotionEvent.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        switch (motionEvent.getAction()) {
            case 0:
                this.lastTouchY = motionEvent.getRawY();
                break;
            case 2:
                // A move with no recorded start (lastTouchY is -1) adopts the current position as
                // the start instead of comparing.
                if (this.lastTouchY != -1.0f) {
                    // Threshold is 20 dp in pixels, e.g. 60 px at density 3; unlike the content
                    // listener, this path does not check hideAnimateFlag.
                    if (this.lastTouchY - motionEvent.getRawY() > ((float) DeviceUtil.getPixelFromDip(DISMISS_SNAP_HEIGHT))) {
                        hide();
                        break;
                    }
                } else {
                    this.lastTouchY = motionEvent.getRawY();
                    break;
                }
                break;
            default:
                // Up, cancel and any other action reset the start so the next gesture measures
                // from its own down event.
                this.lastTouchY = -1.0f;
                break;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28263, new Class[0]).isSupported) {
            return;
        }
        // Routes hide() through cancel(), so hiding always plays the exit animation and ends in
        // dismiss.
        cancel();
    }

    public void modifyDialogStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28257, new Class[0]).isSupported) {
            return;
        }
        // Re-initialises the pager and reapplies the same full-width, top-left window attributes
        // as init(), using the current display width.
        this.historyViewPager.init();
        this.historyViewPager.requestLayout();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = (int) getContext().getResources().getDisplayMetrics().widthPixels;
        attributes.gravity = 51;
        getWindow().setAttributes(attributes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBrowserHistory(GetBrowserHistoryEvent getBrowserHistoryEvent) {
        List<HistoryInfo> list;
        // This initial value is replaced in every branch below.
        HistoryStatus historyStatus = HistoryStatus.EMPTY;
        if (PatchProxy.proxy(new Object[]{getBrowserHistoryEvent}, this, changeQuickRedirect, false, 28265, new Class[]{GetBrowserHistoryEvent.class}).isSupported) {
            return;
        }
        // A null response passes a null list on to the pager.
        if (getBrowserHistoryEvent.response == null) {
            list = null;
        } else {
            list = getBrowserHistoryEvent.response.historyInfos;
        }
        // A failed request is FAILED regardless of the response; a success with a null response or
        // an empty list is EMPTY; anything else is SUCCESS. Only successful loads are logged.
        if (!getBrowserHistoryEvent.success) {
            historyStatus = HistoryStatus.FAILED;
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("bizTypes", this.bizTypes);
            UBTLogUtil.logDevTrace("history_component_loaded", hashMap);
            if (getBrowserHistoryEvent.response == null || CommonUtil.isListEmpty(getBrowserHistoryEvent.response.historyInfos)) {
                historyStatus = HistoryStatus.EMPTY;
            } else {
                historyStatus = HistoryStatus.SUCCESS;
            }
        }
        updateHistoryViewPager(list, historyStatus);
    }

    public void show(String str, String str2, int i, int i2, String str3) {
        if (PatchProxy.proxy(new Object[]{str, str2, new Integer(i), new Integer(i2), str3}, this, changeQuickRedirect, false, 28261, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}).isSupported) {
            return;
        }
        // Shown first so that isShowing() is true when the LOADING state is applied below.
        super.show();
        // bizTypes is either a JSON array of strings or a single plain value
        ArrayList arrayList = new ArrayList();
        try {
            // "[\"a\",\"b\"]" yields [a, b]; a value that fails to parse, such as a bare word, is
            // kept whole as the single entry.
            arrayList.addAll(JSON.parseArray(str, String.class));
        } catch (Exception e) {
            arrayList.add(str);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("bizTypes", arrayList);
        UBTLogUtil.logDevTrace("history_component_init", hashMap);
        this.productId = str2;
        this.bizTypes = arrayList;
        this.saleCityId = i;
        this.departCityId = i2;
        this.sailingId = str3;
        // Registered before the request is issued, so the result event cannot arrive before the
        // subscriber exists.
        CtripEventBus.register(this);
        // Returns the content to its laid-out position, undoing the upward offset left by an
        // earlier cancel().
        Animator ofFloat = ObjectAnimator.ofFloat(this.contentView, "translationY", new float[]{0.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{ofFloat});
        animatorSet.start();
        updateHistoryStatus(HistoryStatus.LOADING);
        // When no member is logged in, the hint replaces the list container, but the history
        // request below is still made.
        if (!HybridConfig.getHybridBusinessConfig().isMemberLogin()) {
            this.llContainer.setVisibility(8);
            this.tvNotLoginHint.setVisibility(0);
        } else {
            this.llContainer.setVisibility(0);
            this.tvNotLoginHint.setVisibility(8);
        }
        // Posted on the pager with a 200 ms delay, so the request runs after the show animation
        // has started; reloadHistory uses the fields set just above.
        this.historyViewPager.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28275, new Class[0]).isSupported) {
                    return;
                }
                reloadHistory();
            }
        }, 200);
    }

    /**
     * Holds a single listener; a new call replaces the previous one and null clears it.
     */
    public void setHistoryInfoListener(HistoryInfoListener historyInfoListener) {
        this.historyInfoListeners = historyInfoListener;
    }
}
