/*
 * Row for a file message that shows the file name, formatted size, a type icon and an upload
 * spinner, and posts a click event when the file block is tapped. bindData records the message's
 * localId. The holder registers itself on the event bus in its constructor, so onEvent receives
 * IMFileUploadEvent broadcasts and toggles the spinner only when an event's localId matches the
 * one last bound. The spinner's starting state comes from IMSendMessageManager.isUploading at bind
 * time, and later events keep it current.
 */
package com.chat.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.chat.EbkChatEventBusHelper;
import com.chat.model.even.EbkChatFileMessageClickEvent;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imlib.sdk.event.IMFileUploadEvent;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.msg.IMSendMessageManager;
import ctrip.android.imlib.sdk.utils.FileUtil;

import org.greenrobot.eventbus.Subscribe;

public class EbkChatFileMessageHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView mFileName;
    private TextView mFileSize;
    private ImageView mFileTypeImg;
    private View content;
    private ProgressBar mFileUploading;
    /**
     * localId of the message bound last. onEvent ignores events for any other id, so a recycled
     * holder follows only its current message.
     */
    private String localId;

    public EbkChatFileMessageHolder(Context itemView, boolean isSelf) {
        super(itemView, isSelf);
        AppMethodBeat.i(6650);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        // Registration happens before mFileUploading is assigned, and onEvent checks that field
        // for null before using it.
        EventBusManager.register(this);
        content = mItemView.findViewById(R.id.file_layout);
        mFileName = (TextView) mItemView.findViewById(R.id.file_name);
        mFileSize = (TextView) mItemView.findViewById(R.id.file_size);
        mFileTypeImg = (ImageView) mItemView.findViewById(R.id.file_type_img);
        mFileUploading = (ProgressBar) mItemView.findViewById(R.id.file_uploading);
        AppMethodBeat.o(6650);
    }

    /**
     * Maps a file type to an icon, ignoring case: doc or docx gives the Word icon, xls or xlsx the
     * Excel icon and pdf the PDF icon. Any other type, such as PNG (lowered to png), or an empty
     * one gets the default image drawable. If a patch redirect supports the call, its result is
     * returned instead.
     */
    public static int generateImg(String fileTypeName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fileTypeName}, null, changeQuickRedirect, true, 6852, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        AppMethodBeat.i(6703);
        if (TextUtils.isEmpty(fileTypeName)) {
            AppMethodBeat.o(6703);
            return R.drawable.imkit_image_default;
        }
        // Lower-casing lets DOCX match docx.
        fileTypeName = fileTypeName.toLowerCase();
        if (TextUtils.equals(fileTypeName, "doc") || TextUtils.equals(fileTypeName, "docx")) {
            AppMethodBeat.o(6703);
            return R.mipmap.imkit_file_message_word;
        } else if (TextUtils.equals(fileTypeName, "xls") || TextUtils.equals(fileTypeName, "xlsx")) {
            AppMethodBeat.o(6703);
            return R.mipmap.imkit_file_message_excel;
        } else if (TextUtils.equals(fileTypeName, "pdf")) {
            AppMethodBeat.o(6703);
            return R.mipmap.imkit_file_message_pdf;
        }
        AppMethodBeat.o(6703);
        return R.drawable.imkit_image_default;
    }

    @Override
    public void bindData(EbkChatMessage chatMessage, IMMessageContent messageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6854, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        bindData(chatMessage, (IMFileMessage) messageContent);
    }

    @Override
    public void handleViewVisible(EbkChatMessage chatMessage) {
        if (PatchProxy.proxy(new Object[]{chatMessage}, this, changeQuickRedirect, false, 6853, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6712);
        super.handleViewVisible(chatMessage);
        AppMethodBeat.o(6712);
    }

    @Subscribe
    public void onEvent(IMFileUploadEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6851, new Class[]{IMFileUploadEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6691);
        // Only the user's own messages show upload progress, and events without a localId are
        // ignored.
        if (isSelf && event != null && !TextUtils.isEmpty(event.localId)) {
            LogUtil.d("uploadAndSendFileMessage & localId = " + event.localId + ", uploading = " + event.isUploading);

            // If nothing has been bound yet, this.localId is null and never equals the non-empty
            // event id, so the event is dropped.
            if (!TextUtils.equals(this.localId, event.localId)) {
                AppMethodBeat.o(6691);
                return;
            }

            if (mFileUploading != null) {
                // isUploading true shows the spinner, and false removes it from layout with GONE.
                mFileUploading.setVisibility(event.isUploading ? View.VISIBLE : View.GONE);
            }
        }
        AppMethodBeat.o(6691);
    }

    public void bindData(EbkChatMessage chatMessage, IMFileMessage messageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6850, new Class[]{EbkChatMessage.class, IMFileMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6665);
        super.bindData(chatMessage, (IMMessageContent) messageContent);
        // Requires a non-null chatMessage. The id is stored first so that upload events arriving
        // after this bind match this message.
        this.localId = chatMessage.getLocalId();
        IMFileMessage fileMessage = messageContent;

        mFileName.setText(fileMessage.getFileName());
        mFileSize.setText(FileUtil.formatFileSize(fileMessage.getFileSize()));
        // generateImg receives whatever type FileUtil derives from the name, and unknown or empty
        // types get the default icon.
        int imgId = generateImg(FileUtil.getFileType(fileMessage.getFileName()));
        if (imgId != -1) {
            mFileTypeImg.setImageResource(imgId);
        }
        if (mFileUploading != null) {
            // Sets the spinner from the send manager's current state, so a re-bound row is correct
            // before any further upload event arrives.
            mFileUploading.setVisibility(IMSendMessageManager.isUploading(chatMessage.getLocalId()) ? View.VISIBLE : View.GONE);
        }

        // Each bind installs a new listener that captures that bind's chatMessage, replacing the
        // listener left by an earlier message.
        content.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{chatMessage, view}, this, changeQuickRedirect, false, 6855, new Class[]{EbkChatMessage.class, View.class}).isSupported) {
                return;
            }
            // Only posts the message and its side. Any reaction happens in whoever subscribes to
            // this event.
            EbkChatEventBusHelper.post(new EbkChatFileMessageClickEvent(chatMessage, isSelf));
        });

        AppMethodBeat.o(6665);
    }

    @Override
    public int contentResId() {
        // isSelf selects the right or left file layout.
        return isSelf ? R.layout.imkit_chat_item_file_right : R.layout.imkit_chat_item_file_left;
    }
}
