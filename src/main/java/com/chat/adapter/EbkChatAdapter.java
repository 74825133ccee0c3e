package com.chat.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.inter.EbkChatCallbacks;
import com.chat.model.EbkChatAIQuestion;
import com.chat.model.even.EbkChatCommentEvent;
import com.chat.richtext.EbkChatMessage;
import com.chat.viewholder.EbkChatBaseViewHolder;

import ctrip.android.minotro.chat.EbkChatMessageHelper;

import java.util.List;

/**
 * The chat page's message list. It shows the page's own list (the page adds to it and notifies);
 * each message gets the holder of its view type, with the page's callbacks and whether read
 * receipts are shown.
 */
public class EbkChatAdapter extends RecyclerView.Adapter<EbkChatBaseViewHolder> {
    private final Context mContext;
    /**
     * This is the caller's own list, not a copy, so the page must notify this adapter after every
     * change to it.
     */
    private final List<EbkChatMessage> mMessages;
    private final EbkChatCallbacks mCallbacks;
    private boolean supportRead;

    public EbkChatAdapter(Context context, List<EbkChatMessage> messages, EbkChatCallbacks callbacks) {
        mContext = context;
        mMessages = messages;
        mCallbacks = callbacks;
    }

    /**
     * The flag is read only when a holder is created, so holders created earlier keep the old
     * value; set it before the list first shows.
     */
    public void setSupportRead(boolean supportRead) {
        this.supportRead = supportRead;
    }

    public List<EbkChatMessage> getMessages() {
        return mMessages;
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The helper maps each message to a view type, and onCreateViewHolder passes that same
        // value back to the helper to build the matching holder.
        return EbkChatMessageHelper.getViewType(mMessages.get(position).chatMessage);
    }

    @Override
    public EbkChatBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EbkChatBaseViewHolder holder = EbkChatMessageHelper.createChatHolder(mContext, viewType);
        holder.setCallbacks(mCallbacks);
        holder.setSupportRead(supportRead);
        return holder;
    }

    @Override
    public void onBindViewHolder(EbkChatBaseViewHolder holder, int position) {
        EbkChatMessage message = mMessages.get(position);
        holder.bindData(message, message.getChatMessageContent());
    }

    public interface IPerformanceCommentListener {
        /** 评价点击提交 */
        void onCommentSubmit(EbkChatCommentEvent event);
    }

    public interface IOnClickItemArtificialListener {
        /** 人工点击 */
        void onClickItemArtificial(String aiToken);
    }

    public interface IOnClickItemQuestionListener {
        /** 问题点击 */
        void onClickItemQuestion(String aiToken, EbkChatAIQuestion question);
    }
}
