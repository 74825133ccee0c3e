/*
 * Wraps another PagerAdapter and forwards each PagerAdapter call it overrides to that inner
 * adapter. A ViewPager therefore sees the inner adapter's pages, counts, titles, widths and saved
 * state unchanged. Each override first hands its arguments to PatchProxy.proxy with the shared
 * static changeQuickRedirect. When the returned result reports isSupported, that result (or a bare
 * return for void methods) replaces the forwarded call. Data-set observers are registered on the
 * inner adapter, not on the wrapper, and getInnerAdapter gives the wrapped instance back.
 */
package ctrip.base.ui.mediatools.widget.viewpager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PagerAdapterWrapper extends PagerAdapter {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class; whenever a call's result is
     * not isSupported, the method falls through to plain delegation.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final PagerAdapter adapter;

    public PagerAdapterWrapper(@NonNull PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Primitive arguments are boxed into the argument array, and the Class array lists the
        // declared parameter types, with Integer.TYPE standing for the int position; every
        // override repeats this pattern.
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 34288, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}).isSupported) {
            return;
        }
        adapter.destroyItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 34296, new Class[]{ViewGroup.class}).isSupported) {
            return;
        }
        adapter.finishUpdate(container);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34282, new Class[0]);
        // A supported proxy result is cast to Integer before unboxing, so a replacement result of
        // any other type throws ClassCastException.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : adapter.getCount();
    }

    @Override
    public int getItemPosition(Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 34286, new Class[]{Object.class});
        // Forwarding keeps the inner adapter's POSITION_UNCHANGED or POSITION_NONE answers, which
        // decide whether ViewPager keeps or recreates a page after a data change.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : adapter.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 34284, new Class[]{Integer.TYPE});
        return proxy.isSupported ? (CharSequence) proxy.result : adapter.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 34285, new Class[]{Integer.TYPE});
        return proxy.isSupported ? ((Float) proxy.result).floatValue() : adapter.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 34287, new Class[]{ViewGroup.class, Integer.TYPE});
        // Returns whatever key object the inner adapter produced; isViewFromObject and destroyItem
        // later receive that same object, so all three stay delegated together.
        return proxy.isSupported ? proxy.result : adapter.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, 34283, new Class[]{View.class, Object.class});
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : adapter.isViewFromObject(view, object);
    }

    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34290, new Class[0]).isSupported) {
            return;
        }
        // Reaches the observers that registerDataSetObserver below attached to the inner adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 34291, new Class[]{DataSetObserver.class}).isSupported) {
            return;
        }
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (PatchProxy.proxy(new Object[]{state, loader}, this, changeQuickRedirect, false, 34294, new Class[]{Parcelable.class, ClassLoader.class}).isSupported) {
            return;
        }
        adapter.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34293, new Class[0]);
        return proxy.isSupported ? (Parcelable) proxy.result : adapter.saveState();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 34289, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}).isSupported) {
            return;
        }
        adapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 34295, new Class[]{ViewGroup.class}).isSupported) {
            return;
        }
        adapter.startUpdate(container);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 34292, new Class[]{DataSetObserver.class}).isSupported) {
            return;
        }
        adapter.unregisterDataSetObserver(observer);
    }

    @NonNull
    public PagerAdapter getInnerAdapter() {
        // Gives callers the wrapped adapter so they can use its own methods that the wrapper does
        // not forward.
        return adapter;
    }
}
