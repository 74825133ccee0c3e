/*
 * Backs a chat RecyclerView with the message list held in an EbkChatCacheBean. That bean is
 * fetched lazily from the EbkChatMessageHelper singleton unless one was set first. When the bean's
 * needLoadMore flag is on, position 0 is a load-more marker and every message moves down one slot,
 * so getItemCount, getItem and getItemViewType all apply that offset. Holders are built by the
 * helper from the view type and each gets the shared callbacks and cache bean; audio holders also
 * get the audio controller on every bind.
 */
package ctrip.android.minotro.chat.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.inter.EbkChatCallbacks;
import ctrip.android.minotro.chat.inter.IEbkChatAudioController;
import com.chat.model.EbkChatAIQuestion;
import com.chat.richtext.EbkChatMessage;
import com.chat.util.EbkChatCacheBean;
import com.chat.viewholder.EbkChatAudioMessageViewHolder;
import com.chat.viewholder.EbkChatBaseViewHolder;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import java.util.List;

/**
 * 会话   适配器
 */
public class EbkChatAdapter extends RecyclerView.Adapter<EbkChatBaseViewHolder> {
    public final Context mContext;
    public final EbkChatCallbacks mCallbacks;//事件反馈

    public EbkChatAdapter(Context context, EbkChatCallbacks callbacks) {
        mContext = context;
        mCallbacks = callbacks;
    }

    /**
     * Call this before the first adapter access so getChatCacheBean does not fall back to the
     * helper's bean; holders created earlier keep the bean they were handed.
     */
    public void setChatCacheBean(EbkChatCacheBean chatCacheBean) {
        this.mChatCacheBean = chatCacheBean;
    }

    private IEbkChatAudioController mAudioController;
    private EbkChatCacheBean mChatCacheBean;
    public void setAudioController(IEbkChatAudioController audioController) {
        this.mAudioController = audioController;
    }

    /**
     * Fills mChatCacheBean from EbkChatMessageHelper on first access, which is why the other
     * methods call this instead of reading the field.
     */
    public EbkChatCacheBean getChatCacheBean() {
        if (mChatCacheBean == null) {
            mChatCacheBean = EbkChatMessageHelper.Instance().getChatCacheBean();
        }
        return mChatCacheBean;
    }


    public List<EbkChatMessage> getMessages() {
        return getChatCacheBean().messageItems;
    }

    /**
     * Synchronized on the adapter, as is addAll, while reads through getMessages are not; neither
     * method calls a notify method here, so the RecyclerView must be told about the change
     * separately.
     */
    public synchronized void add(EbkChatMessage messageItem) {
        getChatCacheBean().add(messageItem);
    }

    public synchronized void addAll(List<EbkChatMessage> messageItems) {
        getChatCacheBean().addAll(messageItems);
    }

    public EbkChatMessage getLastMessageItem() {
        return getChatCacheBean().getLastMessageItem();
    }

    public IMMessage getFirstMessage() {
        return getChatCacheBean().getFirstMessage();
    }

    /**
     * 获取总共的条目数量
     */
    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (getChatCacheBean() != null) {
            itemCount = getChatCacheBean().messageItems.size();
        }
        // The extra slot is the load-more row: 10 messages with needLoadMore on gives 11 items.
        return getChatCacheBean().needLoadMore ? itemCount + 1 : itemCount;
    }

    //获取某一item
    public EbkChatMessage getItem(int position) {
        int itemCount = getChatCacheBean().messageItems.size();
        if (getChatCacheBean().needLoadMore) {
            position--;// 需要加载更多时第一项为加载更多标记，position回退一格
        }
        // With needLoadMore on, position 3 reads message index 2, while position 0 becomes -1;
        // that index, like any other out of range, yields a fresh empty EbkChatMessage instead of
        // null.
        EbkChatMessage messageItem = (position >= 0 && position < itemCount) ? getChatCacheBean().messageItems.get(position) : null;
        if (messageItem == null) {
            messageItem = new EbkChatMessage();
        }

        return messageItem;
    }

    public final IMMessage getChatMessage(int position) {
        EbkChatMessage item = getItem(position);
        return item != null ? item.chatMessage : null;
    }

    @Override
    public EbkChatBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType returned by getItemViewType decides which holder class the helper builds.
        EbkChatBaseViewHolder chatHolder = EbkChatMessageHelper.createChatHolder(mContext, viewType);
        chatHolder.setCallbacks(mCallbacks);
        chatHolder.setChatCacheBean(getChatCacheBean());
        return chatHolder;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 0) {//不知道为什么会小于0写了在判断一手儿
            return -1;
        }

        //显示刷新的更多历史 仅仅在第一条添加标记，便于做点击处理时标记
        if (getChatCacheBean().needLoadMore && position == 0) {
            return 1;
        }
        // Past the marker, the type comes from the message at the shifted position.
        return EbkChatMessageHelper.getViewType(getChatMessage(position));
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when messages are inserted before it or
        // the marker is toggled.
        return position;
    }

    @Override
    public void onBindViewHolder(EbkChatBaseViewHolder holder, int position) {
        try {
            EbkChatMessage messageItem = getItem(position);
            IMMessageContent msgContent = messageItem.getChatMessageContent();
            // The controller is set again on every bind, so a recycled audio holder always uses
            // the adapter's current controller.
            if(holder instanceof EbkChatAudioMessageViewHolder){
                ((EbkChatAudioMessageViewHolder)holder).setAudioController(mAudioController);//设置语音控制器
            }
            holder.bindData(messageItem, msgContent);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public interface IPerformanceCommentListener {
        //评价点击提交
        void onCommentSubmit(EbkChatMessage messageItem, int score, String text, boolean isAnomyous);
    }

    public interface IOnClickItemArtificialListener {
        //人工点击
        public void onClickItemArtificial();
    }

    public interface IOnClickItemQuestionListener {
        //问题点击
        public void onClickItemQuestion(EbkChatMessage messageItem, EbkChatAIQuestion item);
    }
}
