/*
 * Shows a chat message that carries an image, using the self or other layout picked in the
 * constructor through contentResId. The constructor finds the status views and the image view, and
 * wires a long press to the shared operation handler and a tap to an event bus post. The generic
 * bindData casts the content to an image message and goes to the typed overload. That overload
 * lets the base class bind first, then resolves which URL to show, sizes the image view from the
 * screen width, and loads the image into it.
 */
package com.chat.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.util.CommonUtils;
import com.chat.EbkChatEventBusHelper;
import com.chat.EbkChatImageLoaderHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.model.even.EbkChatImageMessageClickEvent;
import com.chat.richtext.EbkChatMessage;
import com.chat.widget.EbkChatOverlayImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

public class EbkChatImageMessageViewHolder extends EbkChatBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final EbkChatOverlayImageView mChatImage;


    public EbkChatImageMessageViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(6648);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = mItemView.findViewById(R.id.loading_bar);
        mChatImage = mItemView.findViewById(R.id.chat_message_image);
        // A tap posts the message the holder is bound to at the moment of the tap, through
        // getData(), so a recycled holder reports what it now shows rather than what it showed
        // when built.
        setOnLongClickOperationListener(mChatImage);
        mChatImage.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6863, new Class[]{View.class}).isSupported) {
                return;
            }
            EbkChatEventBusHelper.post(new EbkChatImageMessageClickEvent(getData(),v));
        });
        AppMethodBeat.o(6648);
    }

    @Override
    public void bindData(EbkChatMessage data, IMMessageContent message) {
        if (PatchProxy.proxy(new Object[]{data, message}, this, changeQuickRedirect, false, 6862, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // The cast throws ClassCastException if this holder is handed content that is not an
        // IMImageMessage; a null message passes through and is handled in the overload.
        bindData(data, (IMImageMessage) message);
    }

    @Override
    public void handleViewVisible(EbkChatMessage data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6860, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6670);
        super.handleViewVisible(data);
        AppMethodBeat.o(6670);
    }

    @Override
    int contentResId() {
        return isSelf ? R.layout.ebk_chat_view_chat_item_image_self : R.layout.ebk_chat_view_chat_item_image_other;
    }

    @Override
    public void intOperationActions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6859, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6664);
        // Empties the inherited action list, so this holder adds no operation entries of its own.
        mOperationActions.clear();
        AppMethodBeat.o(6664);
    }

    public void bindData(EbkChatMessage data, IMImageMessage message) {
        if (PatchProxy.proxy(new Object[]{data, message}, this, changeQuickRedirect, false, 6861, new Class[]{EbkChatMessage.class, IMImageMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6687);
        // The base class binds first, so the status views found in the constructor are set before
        // the image is loaded.
        super.bindData(data, message);
        String thumbUrl = message != null ? message.getThumbUrl() : null;
        String imgUrl = message != null ? message.getImageUrl() : null;
        String imgPath = message != null ? message.getImagePath() : null;
        // The helper picks the address that is finally shown from the local path, the full URL,
        // the thumbnail and the sender; its result replaces imgUrl.
        imgUrl = EbkChatMessageHelper.getImageMessageThumbUrl(imgPath, imgUrl, imgPath, thumbUrl, getSenderJId());

        try {
            // Width is 110/375 of the screen width, height keeps a 6:10 ratio
            ViewGroup.LayoutParams layoutParams = mChatImage.getLayoutParams();
            // A context that is not an Activity makes the cast throw; the catch below then leaves
            // the view at its layout size and the image is still loaded. A screen 750 pixels wide
            // gives a size of 220, so the view is 220 wide and 366 high.
            float size = (float)(CommonUtils.getWidthPixels((Activity) mContext) * 110 / 375);
            layoutParams.height = (int) (size * 10 / 6);
            layoutParams.width = (int) size;
            mChatImage.setLayoutParams(layoutParams);
        } catch (Exception e) {
            Logger.d(e);
        }
        EbkChatImageLoaderHelper.displayImage(imgUrl, mChatImage);
        AppMethodBeat.o(6687);
    }
}
