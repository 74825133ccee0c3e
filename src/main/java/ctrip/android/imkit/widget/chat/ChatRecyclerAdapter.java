/*
 * Feeds a RecyclerView with chat messages plus up to two loading rows: one at position 0 while
 * head loading is on, and one after the last message while needLoading allows another page.
 * getItemCount, getItemViewType and the typed onBindViewHolder share this position mapping and
 * shift message indexes by one when the head row is present. Holders come from
 * ChatMessageHolderFactory and receive the chat id, presenter and listeners when they are created.
 * setMessages and showHeadLoading post their refresh to the UI thread. The row of the last read
 * message shows the read time.
 */
package ctrip.android.imkit.widget.chat;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.contract.IAudioController;
import ctrip.android.imkit.contract.OnAvatarLongClickedListener;
import ctrip.android.imkit.contract.OnReSendClickedListener;
import ctrip.android.imkit.extend.ChatExtendObject;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.TimeUtil;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatRecyclerAdapter extends RecyclerView.Adapter implements OnReSendClickedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected IAudioController audioController;
    private String chatId;
    /**
     * Together with lastReadTime, picks the one row that shows a read time. Both are replaced only
     * when refreshReadTag gets a non-empty id and a positive time.
     */
    protected String lastReadMessageID;
    protected long lastReadTime;
    /**
     * Replaced only inside the runnable that setMessages posts, and handed out as is by
     * getMessages.
     */
    private final List<ImkitChatMessage> messages = new ArrayList<>();
    private boolean needLoadAtFront = false;
    /**
     * Starts true. enableLoadMore changes it without a refresh, so the trailing row appears or
     * goes away on the next notify.
     */
    private boolean needLoadMore = true;
    /**
     * Page size: the trailing loading row is offered only once at least this many messages are
     * loaded.
     */
    private int onePageMessageCount;
    private OnAvatarLongClickedListener onAvatarLongClickedListener;
    private OnReSendClickedListener onReSendClickedListener;
    protected ChatDetailContact.IPresenter presenter;
    private ChatExtendObject translateExtendOb;

    public ChatRecyclerAdapter(int onePageMessageCount, String chatId, ChatDetailContact.IPresenter presenter) {
        AppMethodBeat.i(17097);
        this.onePageMessageCount = onePageMessageCount;
        this.chatId = chatId;
        this.presenter = presenter;
        AppMethodBeat.o(17097);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19327, new Class[0]);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(17113);
        // Example: 20 messages, a page size of 20, load-more on and head loading on give 22 rows.
        int size = this.messages.size() + (needLoading() ? 1 : 0) + (this.needLoadAtFront ? 1 : 0);
        AppMethodBeat.o(17113);
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19329, new Class[]{Integer.TYPE});
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(17116);
        if (position < 0) {
            AppMethodBeat.o(17116);
            // -2 marks a negative position; -1 marks either loading row.
            return -2;
        } else if (position == this.messages.size() + (this.needLoadAtFront ? 1 : 0)) {
            // The index just past the messages is the trailing row. With the head row and 3
            // messages, 0 is loading, 1 to 3 are messages 0 to 2, and 4 is loading when it is
            // counted.
            AppMethodBeat.o(17116);
            return -1;
        } else if (this.needLoadAtFront) {
            if (position == 0) {
                AppMethodBeat.o(17116);
                return -1;
            }
            int viewType = ChatMessageHolderFactory.getViewType(this.messages.get(position - 1));
            AppMethodBeat.o(17116);
            return viewType;
        } else {
            int viewType = ChatMessageHolderFactory.getViewType(this.messages.get(position));
            AppMethodBeat.o(17116);
            return viewType;
        }
    }

    public boolean needLoading() {
        boolean showLoading = true;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19328, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(17115);
        // With a page size of 20, 19 messages give false and 20 give true while load-more is on.
        // The empty check matters when the page size is zero or less.
        if (this.messages.size() < this.onePageMessageCount || this.messages.size() == 0 || !this.needLoadMore) {
            showLoading = false;
        }
        AppMethodBeat.o(17115);
        return showLoading;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 19331, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}).isSupported) {
            return;
        }
        // Every holder from onCreateViewHolder_2 is a BaseChatHolder, the loading holder included,
        // so the cast holds for all rows.
        onBindViewHolder((BaseChatHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 19332, new Class[]{ViewGroup.class, Integer.TYPE});
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        return onCreateViewHolder_2(viewGroup, viewType);
    }

    @Override
    public void onReSend(IMMessage iMMessage) {
        if (PatchProxy.proxy(new Object[]{iMMessage}, this, changeQuickRedirect, false, 19330, new Class[]{IMMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17118);
        // The status flips to sending and every row redraws before the outer listener runs, so the
        // retry shows at once. Each user message holder gets this adapter as its resend listener,
        // so the adapter sits between the holders and the listener set through
        // setOnReSendClickedListener.
        iMMessage.setSendStatus(MessageSendStatus.SENDING);
        notifyDataSetChanged();
        OnReSendClickedListener listener = this.onReSendClickedListener;
        if (listener != null) {
            listener.onReSend(iMMessage);
        }
        AppMethodBeat.o(17118);
    }

    public void refreshReadTag(String lastReadMessageID, long lastReadTime, boolean refresh) {
        if (PatchProxy.proxy(new Object[]{lastReadMessageID, new Long(lastReadTime), new Byte(refresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 19323, new Class[]{String.class, Long.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(17101);
        // An empty id or a time of zero or less is ignored, and the previous read tag stays. With
        // refresh false, the values are stored and the next bind picks them up.
        if (!TextUtils.isEmpty(lastReadMessageID) && lastReadTime > 0) {
            this.lastReadMessageID = lastReadMessageID;
            this.lastReadTime = lastReadTime;
            if (refresh) {
                notifyDataSetChanged();
            }
            AppMethodBeat.o(17101);
        } else {
            AppMethodBeat.o(17101);
        }
    }

    public void setMessages(List<ImkitChatMessage> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 19322, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17099);
        // The copy is taken on the caller's thread, so later changes to the caller's list do not
        // reach the adapter. A null list throws here.
        final List<ImkitChatMessage> copy = new ArrayList<>(list);
        // The list update and notify are posted to the UI thread, so this may be called from a background thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ChatRecyclerAdapter.this.messages.clear();
                ChatRecyclerAdapter.this.messages.addAll(copy);
                ChatRecyclerAdapter.this.notifyDataSetChanged();
            }
        });
        AppMethodBeat.o(17099);
    }

    public void showHeadLoading(boolean needLoadAtFront) {
        if (PatchProxy.proxy(new Object[]{new Byte(needLoadAtFront ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 19324, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(17102);
        // The flag changes at once on the calling thread, while the refresh runs later on the UI
        // thread.
        this.needLoadAtFront = needLoadAtFront;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ChatRecyclerAdapter.this.notifyDataSetChanged();
            }
        });
        AppMethodBeat.o(17102);
    }

    public void onBindViewHolder(BaseChatHolder baseChatHolder, int position) {
        if (PatchProxy.proxy(new Object[]{baseChatHolder, new Integer(position)}, this, changeQuickRedirect, false, 19326, new Class[]{BaseChatHolder.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(17110);
        // Skips the trailing loading row and, with head loading on, the head row at 0, so only
        // message rows get data.
        if (position < this.messages.size() + (this.needLoadAtFront ? 1 : 0) && position >= 0) {
            if (!this.needLoadAtFront || position != 0) {
                List<ImkitChatMessage> list = this.messages;
                if (this.needLoadAtFront) {
                    // Shifts past the head row, so position 1 reads message 0.
                    position--;
                }
                ImkitChatMessage imkitChatMessage = list.get(position);
                baseChatHolder.setData(imkitChatMessage, imkitChatMessage.getContent());
                if (baseChatHolder instanceof BaseChatUserMessageHolder) {
                    BaseChatUserMessageHolder baseChatUserMessageHolder = (BaseChatUserMessageHolder) baseChatHolder;
                    TextView textView = baseChatUserMessageHolder.readTag;
                    if (textView != null) {
                        // Holders are reused, so every path sets the tag text and clears it on
                        // rows other than the last read message. The id match ignores case.
                        if (TextUtils.isEmpty(this.lastReadMessageID) || this.lastReadTime <= 0) {
                            textView.setText("");
                        } else if (this.lastReadMessageID.equalsIgnoreCase(imkitChatMessage.getMessageId())) {
                            String readTime = TimeUtil.buildSimpleTimeStringForChat(textView.getContext(), this.lastReadTime);
                            if (!TextUtils.isEmpty(readTime)) {
                                // The formatted time is followed by a fixed suffix, and an empty
                                // formatted time leaves the tag blank.
                                textView.setText(readTime + " 已读");
                            } else {
                                textView.setText("");
                            }
                        } else {
                            textView.setText("");
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(17110);
    }

    public BaseChatHolder onCreateViewHolder_2(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 19325, new Class[]{ViewGroup.class, Integer.TYPE});
        if (proxy.isSupported) {
            return (BaseChatHolder) proxy.result;
        }
        AppMethodBeat.i(17105);
        // -1 gets a loading holder with no chat id or listeners, and every other type, -2
        // included, goes to the factory.
        if (viewType == -1) {
            ChatLoadingHolder chatLoadingHolder = new ChatLoadingHolder(viewGroup.getContext());
            AppMethodBeat.o(17105);
            return chatLoadingHolder;
        }
        // The translate object, presenter, listeners and audio controller are read now, so setting
        // them after holders exist does not reach those holders.
        BaseChatHolder createChatHolder = ChatMessageHolderFactory.createChatHolder(this.translateExtendOb, viewGroup.getContext(), viewType);
        createChatHolder.setChatId(this.chatId);
        // A holder of this type takes only this branch, so only audio holders outside this type
        // get the audio controller.
        if (createChatHolder instanceof BaseChatUserMessageHolder) {
            BaseChatUserMessageHolder baseChatUserMessageHolder = (BaseChatUserMessageHolder) createChatHolder;
            baseChatUserMessageHolder.setOnReSendClickedListener(this);
            baseChatUserMessageHolder.setPresenter(this.presenter);
            baseChatUserMessageHolder.setOnAvatarLongClickedListener(this.onAvatarLongClickedListener);
        } else if (createChatHolder instanceof ChatUserAudioMessageHolder) {
            ((ChatUserAudioMessageHolder) createChatHolder).setAudioController(this.audioController);
        }
        AppMethodBeat.o(17105);
        return createChatHolder;
    }

    public void enableLoadMore(boolean needLoadMore) {
        this.needLoadMore = needLoadMore;
    }

    /**
     * Returns the live list, not a copy. Changes made through it show only after a notify, and a
     * later setMessages clears it on the UI thread.
     */
    public List<ImkitChatMessage> getMessages() {
        return this.messages;
    }

    public void setAudioController(IAudioController iAudioController) {
        this.audioController = iAudioController;
    }

    public void setOnAvatarLongClickedListener(OnAvatarLongClickedListener listener) {
        this.onAvatarLongClickedListener = listener;
    }

    public void setOnReSendClickedListener(OnReSendClickedListener listener) {
        this.onReSendClickedListener = listener;
    }

    public void setTranslateExtendOb(ChatExtendObject chatExtendObject) {
        this.translateExtendOb = chatExtendObject;
    }
}
