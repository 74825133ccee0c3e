/*
 * The video page of the media selector. It reports the VIDEO group type, which the pager adapter
 * uses to route next-page loading to this page, and it builds a VideoQuery for its data. Every
 * other override first checks a PatchProxy redirect, returning the redirect's result when
 * supported, and otherwise defers to MediaListBasePageView.
 */
package ctrip.base.ui.mediatools.selector.list;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorGroupType;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;
import ctrip.base.ui.mediatools.selector.query.BaseQuery;
import ctrip.base.ui.mediatools.selector.query.VideoQuery;

/**
 * 视频列表页
 */
public class VideoListPageView extends MediaListBasePageView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public VideoListPageView(Context context, IMessageChannel messageChannel) {
        super(context, messageChannel);
    }

    /**
     * The only override without a redirect check. The adapter compares this value when it looks up
     * a page by media type.
     */
    @Override
    @NonNull
    public CTMediaSelectorGroupType getGroupType() {
        return CTMediaSelectorGroupType.VIDEO;
    }

    /**
     * The base page uses this query to read its media. Here it is always a new VideoQuery unless a
     * redirect supplies one.
     */
    @Override
    @NonNull
    public BaseQuery createQuery() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33853, new Class[0]);
        if (result.isSupported) return (BaseQuery) result.result;

        return new VideoQuery();
    }

    /**
     * 获取当前相册ID
     * */
    @Override
    public String getCurrentAlbum() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33855, new Class[0]);
        if (result.isSupported) return (String) result.result;

        return super.getCurrentAlbum();
    }

    /**
     * 当前勾选媒体数
     * */
    @Override
    public int getCurrentMediaCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33854, new Class[0]);
        if (result.isSupported) return (Integer) result.result;

        return super.getCurrentMediaCount();
    }

    /**
     * configuration改变
     * @param newConfig newConfig
     * */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 33856, new Class[]{Configuration.class}).isSupported) return;

        super.onConfigurationChanged(newConfig);
    }

    /**
     * 点击列表Item
     * @param position position
     * @param model model
     * */
    @Override
    public void onItemClick(int position, CTMediaSelectorMediaInfo model) {
        if(PatchProxy.proxy(new Object[]{new Integer(position), model}, this, changeQuickRedirect, false, 33858, new Class[]{Integer.TYPE, CTMediaSelectorMediaInfo.class}).isSupported) return;

        super.onItemClick(position, model);
    }

    /**
     * 添加监听，加载下一页数据
     * */
    @Override
    public void onScrollToLoadNexPage() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33857, new Class[0]).isSupported) return;

        super.onScrollToLoadNexPage();
    }

    /**
     * 设置底部距离
     * @param bottom bottom
     * */
    @Override
    public void setListContentMarginBottom(int bottom) {
        if(PatchProxy.proxy(new Object[]{new Integer(bottom)}, this, changeQuickRedirect, false, 33859, new Class[]{Integer.TYPE}).isSupported) return;

        super.setListContentMarginBottom(bottom);
    }

    /**
     * 当前Item闲置
     * */
    @Override
    public void onPageIDLE() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33860, new Class[0]).isSupported) return;
        super.onPageIDLE();
    }

    /**
     * selected 改变时回调
     * @param selected selected 是否被选中
     * */
    @Override
    public void onPageSelectedChange(boolean selected) {
        // The boolean is boxed as a Byte of 1 or 0 for the argument array, while the declared
        // parameter class stays Boolean.TYPE.
        if(PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33861, new Class[]{Boolean.TYPE}).isSupported) return;

        super.onPageSelectedChange(selected);
    }

    /**
     * 拦截事件
     * @param ev ev
     * */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A supported redirect decides the interception result. Otherwise the superclass decision
        // is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 33862, new Class[]{MotionEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
