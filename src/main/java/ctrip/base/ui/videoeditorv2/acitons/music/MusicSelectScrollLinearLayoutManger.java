/*
 * Makes a LinearLayoutManager whose smoothScrollToPosition builds a fresh LinearSmoothScroller on
 * each call. The scroller reads two flags set through setIsScrollCenter. isScrollCenter centres
 * the target item instead of snapping it to the start. isFast lowers the time per pixel from 100
 * to 30 divided by densityDpi. Set the flags before scrolling, because they are read while the
 * scroll is being computed.
 */
package ctrip.base.ui.videoeditorv2.acitons.music;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MusicSelectScrollLinearLayoutManger extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This flag is cleared by calculateTimeForScrolling when it times a distance of 300 px or
     * less, and it stays off until setIsScrollCenter is called again.
     */
    private boolean isFast;
    private boolean isScrollCenter;

    public MusicSelectScrollLinearLayoutManger(Context context, int orientation, boolean isScroll) {
        super(context, orientation, isScroll);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        if (PatchProxy.proxy(new Object[]{recyclerView, state, new Integer(position)}, this, changeQuickRedirect, false, 35274, new Class[]{RecyclerView.class, RecyclerView.State.class, int.class}).isSupported) {
            return;
        }

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewStart), new Integer(viewEnd), new Integer(boxStart), new Integer(boxEnd), new Integer(snapPreference)}, this, changeQuickRedirect, false, 35276, new Class[]{int.class, int.class, int.class, int.class, int.class});
                if (result.isSupported) {
                    return (Integer) result.result;
                }

                // align the centre of the item with the centre of the list
                if (isScrollCenter) {
                    // The result is the box centre minus the view centre. For example, box 0..1000
                    // (centre 500) and view 700..900 (centre 800) give -300, which moves the view
                    // back 300 px so its centre lands on 500.
                    return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
                }
                // Without centring, the base class aligns using the SNAP_TO_START preferences
                // below.
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

                if (isFast) {
                    // This is milliseconds per pixel: at 480 dpi fast mode gives 0.0625 ms/px,
                    // while normal mode gives about 0.208 ms/px.
                    return 30f / displayMetrics.densityDpi;
                } else {
                    return 100f / displayMetrics.densityDpi;
                }
            }

            @Override
            public int calculateTimeForScrolling(int dx) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dx)}, this, changeQuickRedirect, false, 35275, new Class[]{int.class});
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // A short distance turns fast mode off, and it is not turned back on here.
                if (dx <= 300) {
                    isFast = false;
                }
                // Distances above 5000 px are timed as 5000 px, which caps the duration of long
                // jumps; for example, 8000 px takes as long as 5000 px.
                int value = dx >= 5000 ? 5000 : dx;
                return super.calculateTimeForScrolling(value);

            }

            // Both axes snap the target to the start edge whenever centring is off.
            @Override
            public int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            public int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setIsScrollCenter(boolean isScrollCenter, boolean isFast) {
        this.isScrollCenter = isScrollCenter;
        this.isFast = isFast;
    }
}
