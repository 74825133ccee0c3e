/*
 * Supplies the pages of a paged media selector. Page count and page types come from the models
 * copied in at construction, and each created holder wraps a newly built page view that is also
 * appended to mPageViews. Binding does nothing, so every later operation (album loading, paging,
 * selection, refresh, idle and destroy notices) reaches the pages through mPageViews. That list
 * holds pages in the order their holders were created, and only pages created so far are reached.
 * Each public-facing method first checks a redirect through PatchProxy and returns its result when
 * supported.
 */
package ctrip.base.ui.mediatools.selector.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.selector.listener.OnLoadNexPageDataListener;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorAlbumInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorGroupType;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorImageInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorVideoInfo;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter
 */
public class MediaSelectorViewPager2Adapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final IMessageChannel mIMessageChannel;
    /**
     * Own copy of the page models. It decides getItemCount and getItemViewType, and it is filled
     * only in the constructor.
     */
    private final List<PageItemModel> mPageModels = new ArrayList<>();
    /**
     * Page views in creation order. Methods that use an index, such as onPageSelected, match
     * positions against this order.
     */
    private final List<MediaListBasePageView> mPageViews;
    private final Context mContext;
    private final int VIEW_TYPE_ALL = 0 ;
    private final int VIEW_TYPE_IMAGE = 1 ;
    private final int VIEW_TYPE_VIDEO = 2 ;

    public MediaSelectorViewPager2Adapter(Context context, List<PageItemModel> models, IMessageChannel channel) {
        mPageViews = new ArrayList<>();
        mContext = context;
        this.mIMessageChannel = channel;
        mPageViews.clear();
        mPageModels.clear();
        // The models are copied into this adapter's own list, so adding to or removing from the
        // caller's list later does not change the page count.
        mPageModels.addAll(models);
    }

    /**
     * 创建pageView
     * */
    private MediaListBasePageView createPageView(int pageType){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pageType)}, this, changeQuickRedirect, false, 33834, new Class[]{Integer.TYPE});
        if (result.isSupported) return (MediaListBasePageView) result.result;

        MediaListBasePageView pageView;
        if(pageType == VIEW_TYPE_ALL){
            pageView =  new AllMediaListPageView(mContext, mIMessageChannel);
        }else if(pageType == VIEW_TYPE_VIDEO){
            pageView =  new VideoListPageView(mContext, mIMessageChannel);
        }else{
            pageView =  new ImageListPageView(mContext, mIMessageChannel);
        }
        return pageView;
    }

    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33832, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mPageModels.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 33833, new Class[]{Integer.TYPE});
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Maps each model's group type to a view type. Any type other than ALL or VIDEO becomes
        // VIEW_TYPE_IMAGE.
        PageItemModel pageItemModel = mPageModels.get(position);
        if(pageItemModel.getType() == CTMediaSelectorGroupType.ALL){
            return VIEW_TYPE_ALL ;
        }else if(pageItemModel.getType() == CTMediaSelectorGroupType.VIDEO){
            return VIEW_TYPE_VIDEO ;
        } else{
            return VIEW_TYPE_IMAGE ;
        }
    }

    /**
     * ViewPagerItem 被勾选的媒体数
     * */
    public int getCurrentMediaCount() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33846, new Class[0]);
        if (proxyResult.isSupported) return (Integer) proxyResult.result;

        // If any All page exists, its count is returned whether or not it is selected.
        for (MediaListBasePageView pageView : mPageViews) {
            if(pageView instanceof AllMediaListPageView) {
                return ((AllMediaListPageView)pageView).getCurrentMediaCount();
            }
        }
        int result = 0 ;
        // Without an All page, the count of the first selected page is used, and the result is 0
        // when no page is selected or no page exists yet.
        for (MediaListBasePageView pageView : mPageViews) {
            if(pageView.isFragmentSelected()){
                result = pageView.getCurrentMediaCount();
                break;
            }
        }
        return result;
    }

    public PageViewHolder createPageViewHolder(@NonNull ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 33831, new Class[]{ViewGroup.class, Integer.TYPE});
        if (result.isSupported) return (PageViewHolder) result.result;

        // 渲染一个ViewGroup作为容器
        ViewGroup layout = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.common_media_tools_selector_item_page_view, container, false);
        // The second argument received here is the view type RecyclerView passes to
        // onCreateViewHolder, which is why createPageView compares it with the VIEW_TYPE
        // constants.
        MediaListBasePageView pageView = createPageView(position);
        mPageViews.add(pageView);
        // The page view fills the inflated container, which becomes the holder's item view.
        layout.addView(pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageViewHolder(layout);
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 根据index 获取对应fragment的MediaType
     * */
    CTMediaSelectorGroupType getMediaTypeByIndex(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 33840, new Class[]{Integer.TYPE});
        if (result.isSupported) {
            return (CTMediaSelectorGroupType) result.result;
        }

        // Walking the list instead of calling get means an index outside the models returns null
        // rather than throwing.
        for (int i = 0; i < mPageModels.size(); i++) {
            if (index == i) {
                return mPageModels.get(i).getType();
            }
        }
        return null;
    }

    /**
     * 获取指定MediaType对应fragment的位置索引
     * */
    int getIndexByMediaType(CTMediaSelectorGroupType mediaType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mediaType}, this, changeQuickRedirect, false, 33839, new Class[]{CTMediaSelectorGroupType.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Returns the first model index with that type, or -1 when no model has it.
        for (int i = 0; i < mPageModels.size(); i++) {
            if (mediaType == mPageModels.get(i).getType()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 加载指定相册下数据
     * @param mediaType mediaType
     * @param albumId albumId 属于哪个相册
     * */
    void loadAlbum(CTMediaSelectorGroupType mediaType, String albumId, CTMediaSelectorAlbumInfo currentAlbumInfo){
        if(PatchProxy.proxy(new Object[]{mediaType, albumId, currentAlbumInfo}, this, changeQuickRedirect, false, 33837, new Class[]{CTMediaSelectorGroupType.class, String.class, CTMediaSelectorAlbumInfo.class}).isSupported) return;
        // Every created page receives the same album id and album info.
        for (MediaListBasePageView pageView : mPageViews) {
            pageView.loadAlbumWithId(albumId,currentAlbumInfo);
        }
    }

    /**
     * 加载下一页分页数据
     * */
    void loadNexPage(CTMediaSelectorGroupType mediaType, OnLoadNexPageDataListener listener){
        if(PatchProxy.proxy(new Object[]{mediaType, listener}, this, changeQuickRedirect, false, 33838, new Class[]{CTMediaSelectorGroupType.class, OnLoadNexPageDataListener.class}).isSupported) return;
        // The page is found by its own getGroupType rather than by model index. If no page of that
        // type has been created yet, nothing is loaded and the listener is not called.
        MediaListBasePageView pageView = getFragmentByMediaType(mediaType);
        if(null != pageView){
            pageView.loadNexPage(listener);
        }
    }
    /**
     * 获取指定mediaType对应fragment
     * */
    private MediaListBasePageView getFragmentByMediaType(CTMediaSelectorGroupType mediaType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mediaType}, this, changeQuickRedirect, false, 33841, new Class[]{CTMediaSelectorGroupType.class});
        if (result.isSupported) {
            return (MediaListBasePageView) result.result;
        }

        for (MediaListBasePageView pageView : mPageViews) {
            if (mediaType == pageView.getGroupType()) {
                return pageView;
            }
        }
        return null;
    }

    /**
     * 当选中外部数据变化时，刷新所有fragment
     * @param allCollectData allCollectData
     * */
    void refreshAllCollections(List<CTMediaSelectorMediaInfo> allCollectData){
        if(PatchProxy.proxy(new Object[]{allCollectData}, this, changeQuickRedirect, false, 33845, new Class[]{List.class}).isSupported) return;
        // A null list leaves every page unchanged, while an empty list is still passed on to each
        // page.
        if(null == allCollectData)
            return;
        List<CTMediaSelectorMediaInfo> image = new ArrayList<>();
        List<CTMediaSelectorMediaInfo> video = new ArrayList<>();

        // Items are split by runtime class. Items that are neither images nor videos only reach
        // the All page.
        for (CTMediaSelectorMediaInfo item : allCollectData) {
            if(item instanceof CTMediaSelectorImageInfo){
                image.add(item);
            }else if(item instanceof CTMediaSelectorVideoInfo){
                video.add(item);
            }
        }

        for (MediaListBasePageView pageView : mPageViews) {
            if (pageView instanceof AllMediaListPageView) {
                pageView.loadAlbumWithOutsideData(allCollectData);
            }else if (pageView instanceof ImageListPageView){
                pageView.loadAlbumWithOutsideData(image);
            }else if (pageView instanceof VideoListPageView){
                pageView.loadAlbumWithOutsideData(video);
            }
        }
    }

    /**
     * 重新加载所有页面，未选中的页面延迟加载
     * */
    void reloadAllFragmentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33835, new Class[0]).isSupported) {
            return;
        }

        // The selected page reloads at once. Every other page is posted to the UI thread with a
        // delay argument of 100, so the visible page is served first.
        for (final MediaListBasePageView fragment : mPageViews) {
            if(fragment.isFragmentSelected()){
                fragment.reload();
            }else{
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33850, new Class[0]).isSupported) {
                            return;
                        }

                        fragment.reload();
                    }
                }, 100);
            }
        }
    }

    /**
     * 刷新所有页面，未选中的页面延迟刷新
     * */
    void refreshAllFragmentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33836, new Class[0]).isSupported) {
            return;
        }

        // Same split as reloadAllFragmentView, but the pages only refresh their views instead of
        // reloading.
        for (final MediaListBasePageView pageView : mPageViews) {
            if(pageView.isFragmentSelected()){
                pageView.refreshView();
            }else{
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33851, new Class[0]).isSupported) {
                            return;
                        }

                        pageView.refreshView();
                    }
                }, 100);
            }
        }
    }

    void onPageScrollStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 33843, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }

        for (int i = 0; i < mPageViews.size(); i++) {
            // Only state 0, the idle scroll state, is acted on, and then every created page is
            // told it is idle. Other states are ignored.
            if(state == 0){
                mPageViews.get(i).onPageIDLE();
            }
        }
    }

    void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 33842, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }

        // Each page is notified. Only the page whose index in mPageViews equals position receives
        // true.
        for (int i = 0; i < mPageViews.size(); i++) {
            MediaListBasePageView pageView = mPageViews.get(i);
            if(position == i){
                pageView.onPageSelectedChange(true);
            }else{
                pageView.onPageSelectedChange(false);
            }
        }
    }

    void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33847, new Class[0]).isSupported) {
            return;
        }

        // Each page is told to destroy its view. The list itself is kept.
        for (int i = 0; i < mPageViews.size(); i++) {
            mPageViews.get(i).onDestroyView();
        }
    }

    /**
     * 通知pageview 改变列表底部高度
     * */
    void setListContentMarginBottom(int listMarginBottom) {
        if(PatchProxy.proxy(new Object[]{new Integer(listMarginBottom)}, this, changeQuickRedirect, false, 33844, new Class[]{Integer.TYPE}).isSupported) return;

        // The value is not stored, so pages created after this call do not receive it.
        for (MediaListBasePageView pageView : mPageViews) {
            pageView.setListContentMarginBottom(listMarginBottom);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 33848, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}).isSupported) {
            return;
        }

        // The cast holds because every holder comes from createPageViewHolder.
        onBindViewHolder((PageViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(position)}, this, changeQuickRedirect, false, 33849, new Class[]{ViewGroup.class, Integer.TYPE});
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        // The int argument is the view type produced by getItemViewType.
        return createPageViewHolder(viewGroup, position);
    }
}
