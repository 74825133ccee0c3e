/*
 * Shows a custom gift chat message as a title line plus an image, both read from the message's
 * JSON content. The constructor looks up the status and content views in the inflated item.
 * bindData parses the title and the ext.image address, and clears both views when the content is
 * null or cannot be parsed. contentResId picks the right-side layout when isSelf is true and the
 * left-side one otherwise.
 */
package com.chat.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.utils.view.ViewUtils;
import com.chat.EbkChatImageLoaderHelper;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import org.json.JSONObject;

public class EbkChatCustomGiftViewHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ImageView mGiftImg;
    private final TextView  mMessageTv;

    public EbkChatCustomGiftViewHolder(Context c, boolean isSelf) {
        super(c, isSelf);
        AppMethodBeat.i(6476);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        mMessageTv = (TextView) mItemView.findViewById(R.id.message_tv);
        mGiftImg = (ImageView) mItemView.findViewById(R.id.gift_image);
        AppMethodBeat.o(6476);
    }

    @Override
    public void bindData(EbkChatMessage data, IMMessageContent content) {
        if (PatchProxy.proxy(new Object[]{data, content}, this, changeQuickRedirect, false, 6787,
                new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // Any content that is not an IMCustomMessage makes this cast throw ClassCastException.
        bindData(data, (IMCustomMessage) content);
    }

    public void bindData(EbkChatMessage data, IMCustomMessage content) {
        if (PatchProxy.proxy(new Object[]{data, content}, this, changeQuickRedirect, false, 6786,
                new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6509);
        super.bindData(data, content);
        // A null content clears the text and image the same way the parse-failure path below does.
        if (content == null) {
            ViewUtils.setText(mMessageTv, "");
            ViewUtils.setImageResource(mGiftImg, -1);
            AppMethodBeat.o(6509);
            return;
        }
        try {
            String contentStr = content.getContent();
            JSONObject object = new JSONObject(contentStr);
            // A missing or empty title leaves the text view empty.
            String title = object.has("title") ? object.optString("title", "") : "";
            ViewUtils.setText(mMessageTv, title);
            if (object.has("ext")) {
                JSONObject extObject = object.getJSONObject("ext");
                // Without an image key the loader gets null; without an ext object the loader is
                // not called at all and the image view is left as it was.
                String img = extObject.has("image") ? extObject.getString("image") : null;
                EbkChatImageLoaderHelper.displayImage(img, mGiftImg);
            }
        } catch (Exception e) {
            Logger.d(e);
            ViewUtils.setText(mMessageTv, "");
            ViewUtils.setImageResource(mGiftImg, -1);
        }
        AppMethodBeat.o(6509);
    }

    @Override
    public void handleViewVisible(EbkChatMessage imMessage) {
        if (PatchProxy.proxy(new Object[]{imMessage}, this, changeQuickRedirect, false, 6785,
                new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6492);
        // Adds nothing beyond the base visibility handling, so the avatar and nickname stay under
        // the base class's control.
        super.handleViewVisible(imMessage);
        AppMethodBeat.o(6492);
    }

    @Override
    int contentResId() {
        // isSelf, set at construction, fixes the bubble side for the life of the holder.
        return isSelf ? R.layout.ebk_chat_view_chat_item_custom_gift_right : R.layout.ebk_chat_view_chat_item_custom_gift_left;
    }
}
