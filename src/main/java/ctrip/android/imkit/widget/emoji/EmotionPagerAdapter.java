/*
 * Serves a fixed list of prebuilt GridViews as ViewPager pages, one grid per page. Each page's
 * view is also its key: instantiateItem adds grid i to the container and returns it,
 * isViewFromObject matches by identity, and destroyItem removes grid i again, so the same grid
 * objects are reused as pages scroll in and out.
 */
package ctrip.android.imkit.widget.emoji;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class EmotionPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Positions index straight into this list, so its size and order must not change while the
     * pager is using it.
     */
    private final List<GridView> gvs;

    public EmotionPagerAdapter(List<GridView> gvs) {
        this.gvs = gvs;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19540, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(17542);
        // The page count is just the list size; an empty list gives a pager with no pages.
        int size = gvs.size();
        AppMethodBeat.o(17542);
        return size;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 19541, new Class[]{Object.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(17544);
        // The default PagerAdapter answer is POSITION_UNCHANGED, so notifyDataSetChanged keeps
        // existing pages instead of rebuilding them.
        int itemPosition = super.getItemPosition(object);
        AppMethodBeat.o(17544);
        return itemPosition;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 19542, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17546);
        container.removeView(gvs.get(position));
        AppMethodBeat.o(17546);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 19543, new Class[]{ViewGroup.class, Integer.TYPE});
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(17548);
        // The grid must have no parent when it is added here; destroyItem removes it from the
        // container when its page is dropped, which lets it be added again later.
        container.addView(gvs.get(position));
        GridView gridView = gvs.get(position);
        AppMethodBeat.o(17548);
        return gridView;
    }
}
