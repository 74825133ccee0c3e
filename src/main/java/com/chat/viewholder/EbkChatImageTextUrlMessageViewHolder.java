/*
 * Shows a custom chat message whose JSON content holds an "ext" array as a vertical stack of
 * images and texts. The IMMessageContent overload casts the message and passes it to the
 * IMCustomMessage overload. That overload runs base binding, parses the array into qaModel, clears
 * messageLayout and adds one child view per decorate item, in list order. Tapping an image
 * navigates to its URL through SchemeFilter, and text items get a link movement method. The layout
 * chosen depends on isSelf.
 */
package com.chat.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.utils.view.ViewUtils;
import com.chat.model.EbkChatDecorateShowModel;
import com.chat.model.EbkChatQAMessageModel;
import com.chat.richtext.EbkChatMessage;
import com.chat.widget.EbkChatLinkMovementMethod;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import org.json.JSONArray;
import org.json.JSONObject;

public class EbkChatImageTextUrlMessageViewHolder extends EbkChatBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinearLayout messageLayout;
    /**
     * Holds the model from the latest bind and is replaced on every successful parse.
     */
    private EbkChatQAMessageModel qaModel;

    public EbkChatImageTextUrlMessageViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(6661);
        // These ids are looked up in mItemView only after the super constructor has returned.
        this.messageLayout = mItemView.findViewById(R.id.message_layout);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = mItemView.findViewById(R.id.loading_bar);
        AppMethodBeat.o(6661);
    }

    @Override
    public void bindData(EbkChatMessage data, IMMessageContent message) {
        // When the proxy reports the call as supported, the redirected code has already handled it
        // and this body is skipped.
        if (PatchProxy.proxy(new Object[]{data, message}, this, changeQuickRedirect, false, 6870, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // The cast assumes custom content, so any other IMMessageContent type throws
        // ClassCastException here.
        bindData(data, (IMCustomMessage) message);
    }

    @Override
    public void handleViewVisible(EbkChatMessage data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6869, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6696);
        super.handleViewVisible(data);
        AppMethodBeat.o(6696);
    }

    @Override
    int contentResId() {
        // The sent and received sides use separate layouts.
        return isSelf ? R.layout.ebk_chat_view_chat_item_image_text_url_self : R.layout.ebk_chat_view_chat_item_image_text_url_other;
    }

    public void bindData(EbkChatMessage data, IMCustomMessage message) {
        if (PatchProxy.proxy(new Object[]{data, message}, this, changeQuickRedirect, false, 6868, new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6683);
        super.bindData(data, message);
        // Base binding runs before this null check, so the shared views are bound even when there
        // is no message; the early return still closes the AppMethodBeat pair.
        if (message == null) {
            AppMethodBeat.o(6683);
            return;
        }
        // An exception from JSON parsing, a null decoratesShow list or view creation ends the loop
        // and leaves the views already added in place.
        try {
            JSONObject eventJson = new JSONObject(message.getContent());
            JSONArray extArray = eventJson.optJSONArray("ext");
            qaModel = EbkChatQAMessageModel.parseJson(extArray);
            // The values -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height. A single
            // params object with a 6dp bottom margin is shared by every child.
            LinearLayout.LayoutParams msgLpSp = new LinearLayout.LayoutParams(-1, -2);
            msgLpSp.bottomMargin = HUIDisplayHelper.dpToPx(6);
            // Clearing first stops a reused holder from piling up the items of earlier messages.
            messageLayout.removeAllViews();
            for (EbkChatDecorateShowModel model : qaModel.decoratesShow) {
                if (model.isImage) {
                    ImageView image = new ImageView(mContext);
                    LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    image.setLayoutParams(imgParams);
                    ImageLoader.getInstance().displayImage(model.imgUrl, image);
                    // Each lambda captures its own model, and the activity that handles navigation
                    // is whichever is current when the tap happens.
                    image.setOnClickListener(v -> {
                        if (PatchProxy.proxy(new Object[]{model, v}, null, changeQuickRedirect, true, 6871, new Class[]{EbkChatDecorateShowModel.class, View.class}).isSupported) {
                            return;
                        }
                        SchemeFilter.navScheme(ActivityStack.Instance().curr(), model.imgUrl);
                    });
                    // Calling addView with msgLpSp replaces imgParams, so the image gets
                    // match-parent width.
                    messageLayout.addView(image, msgLpSp);
                } else {
                    TextView textView = new TextView(mContext);
                    ViewUtils.setText(textView, model.text);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    // The movement method lets links inside the text respond to taps.
                    textView.setMovementMethod(EbkChatLinkMovementMethod.Instance());
                    messageLayout.addView(textView, msgLpSp);
                }
            }

        } catch (Exception e) {

        }
        AppMethodBeat.o(6683);
    }
}
