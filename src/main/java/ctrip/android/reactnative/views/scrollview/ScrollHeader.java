/*
 * Header view for a React Native scroll container, the pull-down counterpart of the footer, that
 * reports its pull offset and state to JavaScript and supplies pull limits. Both getters scale one
 * cached height, by the touch-off and max-pull factors, to give the release height and the maximum
 * pull height. They fall back to 72 when no positive height is known. Unlike the footer, the
 * constructor posts a task to the view's message queue that records the measured height. The
 * offset and state callbacks skip repeated values and dispatch the direct events
 * topHeaderOffsetChange and topHeaderStateChange for this view's id.
 */
package ctrip.android.reactnative.views.scrollview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.views.view.ReactViewGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScrollHeader extends ReactViewGroup {
    /**
     * Hot-patch hook: a method that consults PatchProxy returns the proxy's result instead when
     * the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean mAllowRefresh = true;
    private int mUpdatedWidth;
    private int mUpdatedHeight;
    private double mTouchOffFactor = 0.75;
    private double mMaxPullFactor = 0.999;
    /**
     * Last sent state and offset; because they start at -1, the first value other than -1 is
     * always dispatched.
     */
    private int mLastScrollState = -1;
    private int mLastTopOffset = -1;
    /**
     * Set by the posted task and by the getters; if the task stores 0, the next getter call still
     * falls back to 72.
     */
    private int mMeasureHeight;
    private ComponentSizeChangedListener mSizeChangedListener;

    /**
     * max height allow to pull
     */
    public int getMaxPullHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26418, new Class[0]);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // The posted task may not have run yet, or may have stored 0, so the measured height is
        // read again here.
        if (mMeasureHeight < 1) {
            mMeasureHeight = getMeasuredHeight();
        }
        if (mMeasureHeight < 1) {
            // set default value
            mMeasureHeight = 72;
        }
        // Example: a height of 200 with the default factor 0.999 gives (int)199.8 = 199.
        return (int) (mMeasureHeight * mMaxPullFactor);
    }

    /**
     * height offset released after pulled down
     */
    public int getReleaseHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26417, new Class[0]);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        if (mMeasureHeight < 1) {
            mMeasureHeight = getMeasuredHeight();
        }
        if (mMeasureHeight < 1) {
            // set default value
            mMeasureHeight = 72;
        }
        // Example: a height of 200 with 0.75 gives 150; the 72 fallback gives 54.
        return (int) (mMeasureHeight * mTouchOffFactor);
    }

    public void onHeaderOffsetChange(int offset) {
        if (PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 26420, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        // Unchanged offsets are dropped so that JavaScript only receives changes.
        if (mLastTopOffset == offset) {
            return;
        }
        mLastTopOffset = offset;
        WritableNativeMap event = new WritableNativeMap();
        event.putInt("offset", mLastTopOffset);
        ReactContext reactContext = (ReactContext) getContext();
        int id = getId();
        int surfaceId = UIManagerHelper.getSurfaceId(reactContext);
        // This name must be registered as a direct event type for JavaScript to receive the event.
        CommonScrollEvent event2 = new CommonScrollEvent(surfaceId, id, "topHeaderOffsetChange", event);
        UIManagerHelper.getEventDispatcherForReactTag(reactContext, id).dispatchEvent(event2);
    }

    public void onHeaderStateChange(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 26419, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        if (mLastScrollState == state) {
            return;
        }
        mLastScrollState = state;
        WritableNativeMap event = new WritableNativeMap();
        // States are sent as strings, so 1 becomes "1".
        event.putString("state", Integer.toString(mLastScrollState));
        ReactContext reactContext = (ReactContext) getContext();
        int id = getId();
        int surfaceId = UIManagerHelper.getSurfaceId(reactContext);
        CommonScrollEvent event2 = new CommonScrollEvent(surfaceId, id, "topHeaderStateChange", event);
        UIManagerHelper.getEventDispatcherForReactTag(reactContext, id).dispatchEvent(event2);
    }

    public ScrollHeader(@NonNull Context context) {
        super(context);
        // Posting defers the read to a later turn of the view's message queue, when a measured
        // height may exist; read in the constructor it would still be 0.
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26421, new Class[0]).isSupported) {
                    return;
                }
                mMeasureHeight = getMeasuredHeight();
            }
        });
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 26415, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        // The optional listener is told about the change after the superclass has handled it.
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSizeChangedListener != null) {
            mSizeChangedListener.onChanged(w, h, oldw, oldh);
        }
    }

    public void update(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 26416, new Class[]{Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        mUpdatedWidth = width;
        mUpdatedHeight = height;
        requestLayout();
    }

    public boolean enableRefresh() {
        return mAllowRefresh;
    }

    public void setEnableRefresh(boolean enable) {
        mAllowRefresh = enable;
    }

    public void setMaxPullFactor(double maxPullFactor) {
        // The check uses the touch-off factor in effect at this call, so a later setTouchOffFactor
        // does not recheck it. Values above 1, below 0 or below that factor become 0.999.
        this.mMaxPullFactor = maxPullFactor > 1 || maxPullFactor < 0 || maxPullFactor < mTouchOffFactor ? 0.999 : maxPullFactor;
    }

    public void setSizeChangedListener(ComponentSizeChangedListener listener) {
        this.mSizeChangedListener = listener;
    }

    public void setTouchOffFactor(double touchOffFactor) {
        // Only values strictly between 0 and 1 are kept; for example, 1.2 or 0 becomes 0.75.
        this.mTouchOffFactor = touchOffFactor >= 1 || touchOffFactor <= 0 ? 0.75 : touchOffFactor;
    }
}
