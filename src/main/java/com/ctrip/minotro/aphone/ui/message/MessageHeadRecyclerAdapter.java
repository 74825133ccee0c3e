/*
 * Adapts a list of MessageBean rows into message header items, each with an icon and a title.
 * onBindViewHolder chooses the title and icon from bean.type. It checks a chain of independent
 * fixed type codes, then a service business-type lookup in EbkChatStorage. It then writes the
 * displayed title back into bean.title, so the data list reflects what the user saw. The
 * list-editing methods change getData() directly and leave redrawing to the caller.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.utils.view.ViewUtils;
import com.chat.EbkChatImageLoaderHelper;
import com.chat.util.EbkChatStorage;
import com.ctrip.ebk.ui.EbkRoundImageView;
import com.ctrip.minotro.common.model.view.bean.MessageBean;

import java.util.Iterator;
import java.util.List;

public class MessageHeadRecyclerAdapter extends EbkRecyclerAdapter {

    public MessageHeadRecyclerAdapter(Context context) {
        super(context);
    }

    public MessageHeadRecyclerAdapter(Context context, List<MessageBean> list) {
        super(context, list);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.message_head_item, parent, false));
    }

    public static class Holder extends EbkBaseRecyclerViewHolder {
        @BindView(ctrip.android.tools.R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.iconSrc_img)
        EbkRoundImageView iconImageView;

        public Holder(View view) {
            super(view);
            // A new holder starts with its title hidden. resetVisibility in onBindViewHolder shows
            // it again for each bound row.
            setTitleHidden(true);
        }

        /**
         * true maps to GONE, so the title takes no space; false maps to VISIBLE.
         */
        void setTitleHidden(boolean hidden) {
            int visibility = hidden ? View.GONE : View.VISIBLE;
            ViewUtils.setVisibility(titleTv, visibility);
        }

        /**
         * Recycled holders can arrive with views hidden, so binding makes both views visible
         * first.
         */
        void resetVisibility() {
            ViewUtils.setVisibility(titleTv, true);
            ViewUtils.setVisibility(iconImageView, true);
        }
    }

    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder baseHolder, int position) {
        // The base adapter's binding runs before this one's title and icon logic.
        super.onBindViewHolder(baseHolder, position);
        Holder holder = (Holder) baseHolder;

        final MessageBean bean = getItem(position);
        // A null bean leaves the row untouched. A null holder can only come from a null
        // baseHolder, since the cast passes null through.
        if (bean == null || holder == null) return;
        // The checks below are separate ifs, not else-ifs. A type matches at most one fixed
        // constant, but the service business-type check runs last and can overwrite the result.
        holder.resetVisibility();

        // ////////////////////////////////////////// 特殊处理 ///////////////////////////////////////////
        if (K_COMPLETED.equals(bean.type)) {
            ViewUtils.setText(holder.titleTv, R.string.ebk_chat_completed_messages);
            ViewUtils.setImageResource(holder.iconImageView, R.mipmap.icon_message_completed);
        }

        if (TYPE_ORDER.equals(bean.type)) {
            // Each title is fetched from EbkSharkHelper by a key together with a local string
            // resource.
            ViewUtils.setText(holder.titleTv, EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Order", R.string.ebk_chat_SessionType_Order));
            ViewUtils.setImageResource(holder.iconImageView, R.mipmap.im_icon_order);
        }
        if (TYPE_AUDIT.equals(bean.type)) {
            ViewUtils.setText(holder.titleTv, EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Audit", R.string.ebk_chat_SessionType_Audit));
            ViewUtils.setImageResource(holder.iconImageView, R.mipmap.im_icon_audit);
        }
        if (TYPE_FINANCE.equals(bean.type)) {
            ViewUtils.setText(holder.titleTv, EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Finance", R.string.ebk_chat_SessionType_Finance));
            ViewUtils.setImageResource(holder.iconImageView, R.mipmap.im_icon_finance);
        }
        if (TYPE_ROOM.equals(bean.type)) {
            ViewUtils.setText(holder.titleTv, EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Room", R.string.ebk_chat_SessionType_Room));
            ViewUtils.setImageResource(holder.iconImageView, R.mipmap.im_icon_room);
        }
        if (TYPE_ADVICE.equals(bean.type)) {
            String advice = EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Advice", R.string.ebk_chat_SessionType_Advice);
            String other = EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Other", R.string.ebk_chat_SessionType_Other);
            // Joins two strings with a slash. For example, titles A and B become "A/B".
            ViewUtils.setText(holder.titleTv, advice + "/" + other);
            ViewUtils.setImageResource(holder.iconImageView, R.mipmap.im_icon_advice);
        }
        if (TYPE_BUSMANAGER.equals(bean.type)) {
            ViewUtils.setText(holder.titleTv, EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_BusManager", R.string.ebk_chat_SessionType_BusManager));
            ViewUtils.setImageResource(holder.iconImageView, R.mipmap.ebk_chat_business_manager_headicon);
        }

        // ////////////////////////////////////////// 订单相关 ///////////////////////////////////////
        if (TYPE_ORDERRELATED1.equals(bean.type) || TYPE_ORDERRELATED3.equals(bean.type) || TYPE_ORDERRELATED2.equals(bean.type)) {
            // Three order-related codes share one title and the order icon.
            ViewUtils.setText(holder.titleTv, EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Order_related", R.string.ebk_chat_SessionType_Order_related));
            ViewUtils.setImageResource(holder.iconImageView, R.mipmap.im_icon_order);
        }

        // ////////////////////////////////////////// 房态房价其他 ///////////////////////////////////////
        if (TYPE_ROOMOTHER1.equals(bean.type) || TYPE_ROOMOTHER3.equals(bean.type) || TYPE_ROOMOTHER2.equals(bean.type)) {
            // Three room-other codes share one title and the room icon.
            ViewUtils.setText(holder.titleTv, EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Room_other", R.string.ebk_chat_SessionType_Room_other));
            ViewUtils.setImageResource(holder.iconImageView, R.mipmap.im_icon_room);
        }

        // ////////////////////////////////////////// 财务 ///////////////////////////////////////
        if (TYPE_FINANCE1.equals(bean.type) || TYPE_FINANCE2.equals(bean.type) || TYPE_FINANCE4.equals(bean.type) || TYPE_FINANCE3.equals(bean.type)) {
            // These four codes get the same title and icon as TYPE_FINANCE.
            ViewUtils.setText(holder.titleTv, EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Finance", R.string.ebk_chat_SessionType_Finance));
            ViewUtils.setImageResource(holder.iconImageView, R.mipmap.im_icon_finance);
        }

        // 设置新消息对象名称和图标
        if (EbkChatStorage.isServiceBiztype(bean.type)){
            // Runs after every fixed-code branch, so a service business type always wins. The icon
            // is loaded from a URL looked up by type rather than from a resource. The title text
            // set here, or by an earlier branch, is then copied into bean.title.
            ViewUtils.setText(holder.titleTv, EbkChatStorage.getTitleByBiztype(bean.type));
            EbkChatImageLoaderHelper.displayCommonImg(EbkChatStorage.getImgUrlByBiztype(bean.type),holder.iconImageView);
        }
        // 记录显示的标题
        bean.title = holder.titleTv.getText().toString();
    }

    /**
     * 已完成
     */
    private static final String K_COMPLETED = "Completed";
    /**
     * 订单
     */
    private static final String TYPE_ORDER = "1361";
    /**
     * 房态房价
     */
    private static final String TYPE_ROOM = "1362";
    /**
     * 投诉建议
     */
    private static final String TYPE_ADVICE = "1363";
    /**
     * 稽核
     */
    private static final String TYPE_AUDIT = "1364";
    /**
     * 商务经理
     */
    private static final String TYPE_BUSMANAGER = "1383";
    /**
     * 财务
     */
    private static final String TYPE_FINANCE = "1365";

    /**
     * 订单相关
     */
    private static final String TYPE_ORDERRELATED1 = "1367";
    /**
     * 订单相关
     */
    private static final String TYPE_ORDERRELATED2 = "1368";
    /**
     * 订单相关
     */
    private static final String TYPE_ORDERRELATED3 = "1369";

    /**
     * 房态房价其他
     */
    private static final String TYPE_ROOMOTHER1 = "1370";
    /**
     * 房态房价其他
     */
    private static final String TYPE_ROOMOTHER2 = "1371";
    /**
     * 房态房价其他
     */
    private static final String TYPE_ROOMOTHER3 = "1372";

    /***财务****************/
    private static final String TYPE_FINANCE1 = "1373";
    /**
     * TYPE_FINANCE1 through TYPE_FINANCE4 are only ever matched together, in one branch.
     */
    private static final String TYPE_FINANCE2 = "1374";
    private static final String TYPE_FINANCE3 = "1375";
    private static final String TYPE_FINANCE4 = "1376";

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public MessageBean getItem(int position) {
        // Every element in the list must be a MessageBean, or this cast throws ClassCastException.
        return (MessageBean) super.getItem(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<MessageBean> getData() {
        // The base class's list is returned unchecked as List<MessageBean>, with no copy, so edits
        // through it change the adapter's data.
        return super.getData();
    }

    /** replaces an equal row (same type or session group) in place, else appends it; no redraw */
    @SuppressWarnings("unchecked")
    public void updateAddData(MessageBean bean) {
        // indexOf uses MessageBean.equals and returns the first match. set keeps that row's
        // position, while a new bean goes to the end.
        int index = getData().indexOf(bean);
        if (index >= 0) {
            getData().set(index, bean);
        } else {
            getData().add(bean);
        }
    }

    /** removes an equal row; no redraw */
    public void remove(MessageBean bean) {
        // List.remove(Object) removes only the first equal element and does nothing when none
        // matches.
        getData().remove(bean);
    }

    public void removeNonCompletedMessages() {
        // Removing through the iterator avoids ConcurrentModificationException. Only rows whose
        // type is K_COMPLETED survive, and an empty list is left as is.
        Iterator<MessageBean> it = getData().iterator();
        while (it.hasNext()) {
            MessageBean bean = it.next();
            if (!K_COMPLETED.equals(bean.type)) it.remove();
        }
    }
}
