/*
 * Holds one hotel's comment tags and derives views from them. It gives positive (tagType 1) and
 * negative (tagType 2) lists, some sorted by popularity from high to low, and a popularity sum
 * over any list a caller passes. Each method first asks PatchProxy whether a patch handles the
 * call and, if so, returns that result instead of running the body. The list methods read
 * commentTags afresh on every call.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.android.common.utils.collection.CollectionUtils;
import com.annimon.stream.Stream;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class HotelCommentTagEntity implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1866054927055635021L;
    public int masterHotelId;
    public String hotelName;
    /**
     * May be null; each list getter then returns a new empty list rather than null.
     */
    public List<CommentTagEntity> commentTags;


    /**
     * 获取负面标签列表，并排序
     */
    public List<CommentTagEntity> getNegativeCommentTags() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2418, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<CommentTagEntity> result;
        // The filter below still rejects null elements on its own, so the result holds no nulls
        // either way.
        CollectionUtils.cleanNull(commentTags);
        if (commentTags == null) {
            result = new ArrayList<>();
        } else {
            // Keeps only tagType 2 and sorts by negated popularity, so ascending keys give
            // descending popularity. For example, popularities 5, 12 and 3 give keys -5, -12 and
            // -3, and the order 12, 5, 3.
            result = Stream.of(commentTags)
                           .filter(value -> value != null && value.tagType == 2)
                           .sortBy(value -> {
                        // When the patch hook supports the call, its value replaces the negated
                        // popularity as this element's sort key.
                        PatchProxyResult sortResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 2419, new Class[]{CommentTagEntity.class}, Integer.class);
                        if (sortResult.isSupported) {
                            return (Integer) sortResult.result;
                        }
                        return -value.popularity;
                    })
                           .toList();
        }
        return result;
    }


    /**
     * 获取正面标签
     */
    public List<CommentTagEntity> getNoSortPositiveCommentTags() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2416, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<CommentTagEntity> result;
        CollectionUtils.cleanNull(commentTags);
        if (commentTags == null) {
            result = new ArrayList<>();
        } else {
            // Uses the same filter as getPositiveCommentTags but does not sort, so tags keep their
            // order from commentTags.
            result = Stream.of(commentTags)
                           .filter(value -> value != null && value.tagType == 1)
                           .toList();
        }
        return result;
    }

    /**
     * 获取正面标签总数
     */
    public int getPositiveCommentTotalCount(List<CommentTagEntity> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2417, new Class[]{List.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Sums popularity over every element of the given list without checking tagType. A null
        // list gives 0, and a null element throws NullPointerException.
        if (list == null) {
            return 0;
        }

        // An AtomicInteger is used because the lambda cannot assign a captured local. For
        // popularities 4 and 7 it ends at 11, and a sum past Integer.MAX_VALUE wraps around.
        AtomicInteger result = new AtomicInteger();
        if (list.size() == 0) {
            result.set(0);
        } else {
            Stream.of(list).forEach(value -> {
                // A supported patch here skips adding this one element.
                if (PatchProxy.proxy(new Object[]{result, value}, null, changeQuickRedirect, true, 2420, new Class[]{AtomicInteger.class, CommentTagEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                result.addAndGet(value.popularity);
            });
        }

        return result.get();
    }

    /**
     * 获取正面标签列表，并排序
     */
    public List<CommentTagEntity> getPositiveCommentTags() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2415, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<CommentTagEntity> result;
        CollectionUtils.cleanNull(commentTags);
        if (commentTags == null) {
            result = new ArrayList<>();
        } else {
            result = Stream.of(commentTags)
                           .filter(value -> value != null && value.tagType == 1)
                           .sortBy(value -> {
                        PatchProxyResult sortResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 2421, new Class[]{CommentTagEntity.class}, Integer.class);
                        if (sortResult.isSupported) {
                            return (Integer) sortResult.result;
                        }
                        return -value.popularity;
                    })
                           .toList();
        }
        return result;
    }
}
