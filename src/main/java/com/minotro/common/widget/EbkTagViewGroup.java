/*
 * Shows EbkTagItem labels in a flow tag layout through one EbkTagAdapter, which the constructor
 * creates and installs. The two-argument setTags builds the final order: an order-type tag, then
 * the caller's tags, then tags from EbkTagFactory.createOrderTag. The single-tag overload wraps
 * its tag in a list and delegates to that method. The list overload hands the result to the
 * adapter and requests a refresh. Each public method first asks PatchProxy whether the call is
 * taken over, and returns at once if so.
 */
package com.minotro.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.model.EbkTagFactory;
import com.Hotel.MinoTro.sender.model.entity.EbkTagItem;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.android.common.widget.tag.FlowTagLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签显示统一主类
 */
@Deprecated
public class EbkTagViewGroup extends FlowTagLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once in the constructor and shared by every setter, so all displayed tag data lives
     * in this adapter.
     */
    @NonNull private final EbkTagAdapter tagAdapter;

    public EbkTagViewGroup(Context context) {
        this(context, null);
    }

    public EbkTagViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EbkTagViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tagAdapter = new EbkTagAdapter(context);
        setAdapter(tagAdapter);
    }

    /**
     * 设置标签样式的最小高度
     *
     * @param minHeight 最小高度
     */
    public void setTagViewMinHeight(int minHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(minHeight)}, this, changeQuickRedirect, false, 15615,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        tagAdapter.setMinHeight(minHeight);
        // Re-installs the same adapter and marks its data invalidated, so the layout treats the
        // tags already shown as stale after the height change.
        setAdapter(tagAdapter);
        tagAdapter.notifyDataSetInvalidated();
    }

    /**
     * 设置单个标签，并显示订单标签
     *
     * @param tag       具体标签
     * @param orderInfo 订单详情
     */
    public void setTags(EbkTagItem tag, OrderDetailEntity orderInfo) {
        if (PatchProxy.proxy(new Object[]{tag, orderInfo}, this, changeQuickRedirect, false, 15616,
                new Class[]{EbkTagItem.class, OrderDetailEntity.class}, void.class).isSupported) {
            return;
        }
        List<EbkTagItem> tagItems = new ArrayList<>();
        // A null tag leaves the list empty, so only order-derived tags appear when orderInfo is
        // present.
        if (null != tag) {
            tagItems.add(tag);
        }
        setTags(tagItems, orderInfo);
    }

    /**
     * 设置多个标签，并显示订单标签
     *
     * @param tags      具体标签列表
     * @param orderInfo 订单详情
     */
    public void setTags(List<EbkTagItem> tags, OrderDetailEntity orderInfo) {
        if (PatchProxy.proxy(new Object[]{tags, orderInfo}, this, changeQuickRedirect, false, 15617,
                new Class[]{List.class, OrderDetailEntity.class}, void.class).isSupported) {
            return;
        }
        List<EbkTagItem> tagItems = new ArrayList<>();
        if (null != orderInfo) {
            // The order type fills both type and text of the first tag. For example, one caller
            // tag plus two factory tags yields [orderType, callerTag, factory1, factory2].
            EbkTagItem orderTag = new EbkTagItem((short) 1);
            orderTag.type = orderTag.text = orderInfo.orderType;
            tagItems.add(orderTag);
        }
        if (null != tags && !tags.isEmpty()) {
            tagItems.addAll(tags);
        }
        if (null != orderInfo) {
            tagItems.addAll(EbkTagFactory.createOrderTag(orderInfo, false));
        }
        setTags(tagItems);
    }

    /**
     * 清空当前内容，设置新的标签集合，刷新显示
     *
     * @param tags 标签集合
     */
    public void setTags(List<EbkTagItem> tags) {
        if (PatchProxy.proxy(new Object[]{tags}, this, changeQuickRedirect, false, 15618, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        tagAdapter.reAddData(tags);
        tagAdapter.notifyDataSetChanged();
    }
}
