/*
 * Builds and caches the list of media albums shown by the selector. queryAlbum answers its
 * listener at once. If a refresh is asked for or nothing is cached, it gets an empty list while
 * doQuery starts a fresh query; otherwise it gets the cached list. doQuery runs AlbumQuery on a
 * background thread, puts the synthetic groups from getTopAlbum at the front, then stores the
 * result in mAlbumInfoList on the UI thread. The listener is not called again when that query
 * ends, so new albums reach a caller only on a later queryAlbum call.
 */
package ctrip.base.ui.mediatools.selector.list;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.selector.listener.OnAlbumQueryResultListener;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorAlbumInfo;
import ctrip.base.ui.mediatools.selector.query.AlbumQuery;
import ctrip.base.ui.mediatools.selector.query.CountQuery;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorPermissionsUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册查询管理器
 */
public class AlbumQueryManager {
    /**
     * Display name ("All") of the synthetic group holding every media item; getTopAlbum gives it a
     * null id.
     */
    public static final String ALL_NAME = "全部";
    /**
     * Display name ("Video") of the synthetic group holding every video, which gets the fixed id
     * all_video_album_id.
     */
    final static String ALL_VIDEO_NAME = "视频";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cache assigned only from the UI thread inside doQuery and read by queryAlbum. It stays null
     * until a query returns at least one album, and an empty result never overwrites it.
     */
    private List<CTMediaSelectorAlbumInfo> mAlbumInfoList;

    /**
     * 查询相册集合
     */
    void queryAlbum(final boolean queryAgain, OnAlbumQueryResultListener listener) {
        // When the PatchProxy redirect reports the call as supported, it stands in for the whole
        // body and the method returns at once.
        if (PatchProxy.proxy(new Object[]{new Byte(queryAgain ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect,
                false, 33715, new Class[]{boolean.class, OnAlbumQueryResultListener.class}).isSupported) {
            return;
        }
        // A refresh or an empty cache answers with a new empty list and then queries. For example,
        // a first call with queryAgain false yields [], and only a later call returns the albums
        // cached by then.
        if (queryAgain || mAlbumInfoList == null || mAlbumInfoList.isEmpty()) {
            if (listener != null) {
                listener.onAlbumQueryResult(new ArrayList<CTMediaSelectorAlbumInfo>());
            }
            // doQuery returns without querying when media permissions are missing, so the cache
            // stays as it was.
            doQuery();
        } else {
            if (listener != null) {
                // Hands out the cached list itself, so a listener that changes it changes the
                // cache.
                listener.onAlbumQueryResult(mAlbumInfoList);
            }
        }
    }

    /**
     * 查询相册并在顶部插入全部分组和视频分组，并缓存
     */
    private void doQuery() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33716, new Class[0]).isSupported) {
            return;
        }
        if (!CTMediaSelectorPermissionsUtil.hasMediaPickerPermissions()) {//如果没有权限是不能查询的，防止拿到空数据
            return;
        }
        // The media query runs off the UI thread; only the final assignment goes back to the UI
        // thread.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33718, new Class[0]).isSupported) {
                    return;
                }
                final List<CTMediaSelectorAlbumInfo> list = AlbumQuery.query();
                // Top groups go in at index 0 in the order All, then Video. For example, albums
                // [Camera, Screenshots] become [All, Video, Camera, Screenshots] when both counts
                // are positive.
                if (list != null && list.size() > 0) {//只有可以查询到数据时才可插入
                    //在集合顶部插入全部媒体和视频信息分组
                    list.addAll(0, AlbumQueryManager.getTopAlbum());
                }
                // Posting to the UI thread means the field is only ever assigned from that thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33719, new Class[0]).isSupported) {
                            return;
                        }
                        // A null or empty result keeps the earlier cached list rather than
                        // clearing it.
                        if (list != null && list.size() > 0) {//如果没有媒体数据则不更新结果
                            mAlbumInfoList = list;
                        }
                    }
                });
            }
        });
    }

    /**
     * 查询首页相册构造数据
     */
    private static List<CTMediaSelectorAlbumInfo> getTopAlbum() {
        // Returns the redirect's list when supported; otherwise it builds the groups below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33717, new Class[0]);
        if (result.isSupported) {
            return (List<CTMediaSelectorAlbumInfo>) result.result;
        }
        List<CTMediaSelectorAlbumInfo> list = new ArrayList<>();
        // Each group is added only when its count is above zero, so the result holds zero, one or
        // two entries.
        final CountQuery.CountQueryResult countQueryResult = CountQuery.queryAllCount();
        if (countQueryResult.count > 0) {
            CTMediaSelectorAlbumInfo albumInfo = new CTMediaSelectorAlbumInfo();
            albumInfo.setId(null);//相册可以没有id
            albumInfo.setCount(countQueryResult.count);
            albumInfo.setCoverPath(countQueryResult.coverPath);
            albumInfo.setName(ALL_NAME);
            list.add(albumInfo);
        }
        final CountQuery.CountQueryResult countQueryResult2 = CountQuery.queryAllVideoCount();
        if (countQueryResult2.count > 0) {
            CTMediaSelectorAlbumInfo albumInfo = new CTMediaSelectorAlbumInfo();
            // The fixed id sets this group apart from the All group, whose id is null.
            albumInfo.setId("all_video_album_id");//给一个固定id
            albumInfo.setCount(countQueryResult2.count);
            albumInfo.setCoverPath(countQueryResult2.coverPath);
            albumInfo.setName(ALL_VIDEO_NAME);
            list.add(albumInfo);
        }
        return list;
    }
}
