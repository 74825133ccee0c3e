/*
 * Pager adapter giving one sticker list page per sticker group, each built from the group data and
 * the shared click and scroll listeners. Pages are cached by position and reused when the pager
 * instantiates them again, so data and listeners are set only when a page is first created.
 * destroyItem detaches a page but keeps it cached, and onSelectedPosition scrolls a cached page
 * back to its top.
 */
package ctrip.base.ui.imageeditor.multipleedit.stickerv2.menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import ctrip.business.pic.edit.stickerv2.model.StickerGroupModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerPageViewAdapter extends PagerAdapter {

    private List<StickerGroupModel> mDataList;

    private CTImageEditStickerListItemView.OnScrolledChangedListener mOnScrolledChangedListener;

    private StickerListAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Cache of created pages keyed by position; entries are never removed, so a page keeps its
     * state after leaving the screen.
     */
    private Map<Integer, CTImageEditStickerListItemView> viewMap = new HashMap<>();

    public StickerPageViewAdapter(List<StickerGroupModel> dataList, StickerListAdapter.OnItemClickListener listener,CTImageEditStickerListItemView.OnScrolledChangedListener onScrolledChangedListener) {
        this.mDataList = dataList;
        this.mOnScrolledChangedListener = onScrolledChangedListener;
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object returned by instantiateItem is the view itself.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        StickerGroupModel data = mDataList.get(position);
        CTImageEditStickerListItemView view;
        // A cached page is reused as it is, without applying the group data again.
        if (viewMap.get(position) != null) {
            view = viewMap.get(position);
        } else {
            view = new CTImageEditStickerListItemView(container.getContext());
            view.setData(data,mOnItemClickListener);
            view.setOnScrolledChangedListener(mOnScrolledChangedListener);
            viewMap.put(position, view);
        }

        // Index -1 appends the page, and the width and height of -1 make it match the container.
        container.addView(view,-1,-1);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // ViewPager 销毁界面 类似 ListView的 removeItemView
        container.removeView((View) object);
    }

    /**
     * Does nothing for a position whose page has not been created yet.
     */
    public void onSelectedPosition(int position) {
        CTImageEditStickerListItemView view = viewMap.get(position);
        if (view != null) {
            view.scrollToTop();
        }
    }

    public void setOnItemClickListener(StickerListAdapter.OnItemClickListener onItemClickListener) {

    }
}
