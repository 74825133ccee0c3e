/*
 * Supplies ViewPager pages, one GalleryV2ViewPagerItemView per image URL, built lazily and cached
 * by position. instantiateItem returns the cached page or builds a new one from setInfo, the URL's
 * tag model and the callback. destroyItem only removes the page from the container, so the cache
 * keeps it for reuse.
 */
package ctrip.base.ui.gallery.gallerylist;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import ctrip.base.ui.gallery.gallerylist.model.GalleryV2SetInfo;
import ctrip.base.ui.gallery.gallerylist.model.ImageFirstTagModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GalleryV2PagerAdapter extends PagerAdapter {
    private List<String> imageUrls;
    private Map<String, ImageFirstTagModel> tagModels;
    private GalleryV2SetInfo setInfo;
    /**
     * Keyed by page position; entries survive destroyItem until clearCache, so a page rebuilt at
     * the same position reuses the same view.
     */
    private Map<Integer, GalleryV2ViewPagerItemView> viewCache = new LinkedHashMap<>();
    private GalleryV2Activity.ImageItemCallBack callback;

    public GalleryV2PagerAdapter(List<String> imageUrls,
                                 Map<String, ImageFirstTagModel> tagModels, GalleryV2SetInfo setInfo,
                                 GalleryV2Activity.ImageItemCallBack callback) {
        this.setInfo = setInfo;
        this.imageUrls = imageUrls;
        this.tagModels = tagModels;
        this.callback = callback;
    }

    public void clearCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        View imageItemView = (View) object;
        view.removeView(imageItemView);
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        GalleryV2ViewPagerItemView imageItemView = null;
        // A cached view must have been removed by destroyItem before it is added again, since
        // addView throws for a view that already has a parent.
        if (viewCache != null && viewCache.get(position) != null) {
            imageItemView = viewCache.get(position);
        } else {
            String imageUrl = imageUrls.get(position);
            // A new page starts selected when its URL equals setInfo's selected tab; setInfo must
            // be non-null when a page is not cached.
            Boolean isSelected = imageUrl != null && imageUrl.equals(setInfo.getSelectedTab());
            imageItemView = new GalleryV2ViewPagerItemView(view.getContext(),
                    setInfo, isSelected, callback);
            imageItemView.setData(tagModels.get(imageUrl));
            viewCache.put(position, imageItemView);
        }
        view.addView(imageItemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageItemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager rebuild every page on notifyDataSetChanged; unless
        // clearCache runs first, the rebuilt pages come back from the cache unchanged.
        return POSITION_NONE;
    }

}
