/*
 * Footer view for a React Native scroll container that reports its drag offset and state to
 * JavaScript and supplies drag limits. Both getters scale one cached height to give the release
 * height and the maximum drag height: one uses the touch-off factor and the other the max-drag
 * factor, and the setters keep both factors within valid ranges. The offset and state callbacks
 * drop repeated values and otherwise send a direct event through the React event dispatcher for
 * this view's id. Size changes are passed to an optional listener.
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

public class ScrollFooter extends ReactViewGroup {
    /**
     * Hot-patch hook: a method that consults PatchProxy returns early with the proxy's result when
     * the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean mAllowDrag = true;
    private int mUpdatedWidth;
    private int mUpdatedHeight;
    /**
     * Fraction of the height used for the release height; setTouchOffFactor keeps it strictly
     * between 0 and 1.
     */
    private double mTouchOffFactor = 0.75;
    private double mMaxDragFactor = 0.999;
    /**
     * Last values sent to JavaScript; because they start at -1, the first call fires unless its
     * value is -1.
     */
    private int mLastScrollState = -1;
    private int mLastBottomOffset = -1;
    /**
     * Cached height; it stays 0 until a getter first finds a positive measured height or falls
     * back to 72, and nothing here refreshes it afterwards.
     */
    private int mMeasureHeight;

    private ComponentSizeChangedListener mSizeChangedListener;

    /**
     * max height allow to drag
     */
    public int getMaxDragHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26400, new Class[0]);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Example: a measured height of 0 falls back to 72, giving (int)(72 * 0.999) = 71; a
        // measured height of 100 gives 99.
        if (mMeasureHeight < 1) {
            mMeasureHeight = getMeasuredHeight();
        }
        if (mMeasureHeight < 1) {
            // set default value
            mMeasureHeight = 72;
        }
        return (int) (mMeasureHeight * mMaxDragFactor);
    }

    /**
     * height offset released after dragging
     */
    public int getReleaseHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26399, new Class[0]);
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
        // With the fallback height and the default factor, (int)(72 * 0.75) = 54.
        return (int) (mMeasureHeight * mTouchOffFactor);
    }

    public void onFooterOffsetChange(int offset) {
        if (PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 26402, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        // Repeated offsets are dropped, so JavaScript only receives changes.
        if (mLastBottomOffset == offset) {
            return;
        }
        mLastBottomOffset = offset;
        WritableNativeMap event = new WritableNativeMap();
        event.putInt("offset", mLastBottomOffset);
        // The context must be a ReactContext, as the manager's ThemedReactContext is; the event
        // goes to the dispatcher that owns this view's tag.
        ReactContext reactContext = (ReactContext) getContext();
        int id = getId();
        int surfaceId = UIManagerHelper.getSurfaceId(reactContext);
        // Sent as topFooterOffsetChange, which the manager exports under the JavaScript name
        // onFooterOffsetChange.
        CommonScrollEvent event2 = new CommonScrollEvent(surfaceId, id, ScrollFooterManager.EVENT_OFFSET_CHANGE_TOP, event);
        UIManagerHelper.getEventDispatcherForReactTag(reactContext, id).dispatchEvent(event2);
    }

    public void onFooterStateChange(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 26401, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        if (mLastScrollState == state) {
            return;
        }
        mLastScrollState = state;
        WritableNativeMap event = new WritableNativeMap();
        // The state is sent as a string, so state 2 becomes "2", while the offset stays an int.
        event.putString("state", Integer.toString(mLastScrollState));
        ReactContext reactContext = (ReactContext) getContext();
        int id = getId();
        int surfaceId = UIManagerHelper.getSurfaceId(reactContext);
        CommonScrollEvent event2 = new CommonScrollEvent(surfaceId, id, ScrollFooterManager.EVENT_STATE_CHANGE_TOP, event);
        UIManagerHelper.getEventDispatcherForReactTag(reactContext, id).dispatchEvent(event2);
    }

    public ScrollFooter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 26397, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSizeChangedListener != null) {
            mSizeChangedListener.onChanged(w, h, oldw, oldh);
        }
    }

    public void update(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 26398, new Class[]{Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        mUpdatedWidth = width;
        mUpdatedHeight = height;
        requestLayout();
    }

    public boolean enableDrag() {
        return mAllowDrag;
    }

    public void setEnableDrag(boolean enable) {
        mAllowDrag = enable;
    }

    public void setMaxDragFactor(double maxDragFactor) {
        // The check uses the touch-off factor in effect at this call, so a later setTouchOffFactor
        // does not recheck it. Values above 1, below 0 or below that factor reset to 0.999, and 1
        // itself is kept. Example: with touch-off 0.75, a value of 0.5 becomes 0.999.
        this.mMaxDragFactor = maxDragFactor > 1 || maxDragFactor < 0 || maxDragFactor < mTouchOffFactor ? 0.999 : maxDragFactor;
    }

    public void setSizeChangedListener(ComponentSizeChangedListener listener) {
        this.mSizeChangedListener = listener;
    }

    public void setTouchOffFactor(double touchOffFactor) {
        // Only values strictly between 0 and 1 are kept; 0, 1 or negative values reset to 0.75.
        this.mTouchOffFactor = touchOffFactor >= 1 || touchOffFactor <= 0 ? 0.75 : touchOffFactor;
    }
}
