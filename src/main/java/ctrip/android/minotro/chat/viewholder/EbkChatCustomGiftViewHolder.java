/*
 * Renders a gift message by parsing the message content as JSON. The top-level title goes to the
 * text view, and ext.image is handed to EbkChatImageLoaderHelper for the gift image. A null
 * message and any parse failure both clear the text and reset the image through the same two
 * calls.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.common.utils.view.ViewUtils;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.EbkChatImageLoaderHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;

import org.json.JSONObject;

/**
 * 礼品
 */
public class EbkChatCustomGiftViewHolder extends EbkChatBaseViewHolder<IMCustomMessage> {
    private final TextView mMessageTv;
    private final ImageView mGiftImg;

    public EbkChatCustomGiftViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);

        mMessageTv = (TextView) mItemView.findViewById(R.id.message_tv);
        mGiftImg = (ImageView) mItemView.findViewById(R.id.gift_image);
    }

    @Override
    int contentResId() {
        return isSelf ? R.layout.ebk_chat_view_chat_item_custom_gift_right : R.layout.ebk_chat_view_chat_item_custom_gift_left;
    }

    @Override
    public void handleViewVisible(EbkChatMessage sourceMessageModel) {
        super.handleViewVisible(sourceMessageModel);
    }

    @Override
    public void bindData(EbkChatMessage sourceMessageModel, IMCustomMessage imMsg) {
        super.bindData(sourceMessageModel, imMsg);
        if (imMsg == null) {
            ViewUtils.setText(mMessageTv, "");
            // This is the same reset as the catch block, so nothing from an earlier bind stays
            // visible for an empty message.
            ViewUtils.setImageResource(mGiftImg, -1);
            return;
        }
        try {
            String content = imMsg.getContent();
            // Content that is not a JSON object throws here and falls to the catch, which blanks
            // both views.
            JSONObject jsonObject = new JSONObject(content);
            String title = "";
            if (jsonObject.has("title")) {
                title = jsonObject.optString("title", "");
            }
            ViewUtils.setText(mMessageTv, title);

            // Without an ext object the image view is left untouched. With ext but no image key,
            // displayImage is called with null.
            if (jsonObject.has("ext")) {
                // getJSONObject throws if ext is present but is not an object, which also ends in
                // the full reset below.
                JSONObject ext = jsonObject.getJSONObject("ext");
                String image = null;
                if (ext.has("image")) {
                    image = ext.getString("image");
                }
                EbkChatImageLoaderHelper.displayImage(image, mGiftImg);
            }
        } catch (Exception e) {
            Logger.d(e);

            ViewUtils.setText(mMessageTv, "");
            ViewUtils.setImageResource(mGiftImg, -1);
        }
    }
}
