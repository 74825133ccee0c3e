/*
 * Builds a question-and-answer style custom message as a vertical run of image and text views.
 * bindData parses the "ext" JSON array of the content into an EbkChatQAMessageModel, clears the
 * message layout, and adds one child per decorate entry. An image entry becomes an ImageView that
 * loads its URL and posts an EbkChatUrlSchemeEvent with that URL when tapped. A text entry becomes
 * a 12sp TextView whose links are handled by EbkChatLinkMovementMethod.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.utils.view.ViewUtils;

import ctrip.android.minotro.chat.EbkChatEventBusHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.model.EbkChatDecorateShowModel;
import ctrip.android.minotro.chat.model.EbkChatQAMessageModel;
import ctrip.android.minotro.chat.model.even.EbkChatUrlSchemeEvent;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.minotro.chat.widget.EbkChatLinkMovementMethod;
import ctrip.android.imlib.sdk.model.IMCustomMessage;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * Description: 图文+url 类型 CUSTOM，包括图片和文本
 * </p>
 */
public class EbkChatImageTextUrlMessageViewHolder extends EbkChatBaseViewHolder<IMCustomMessage> {

    /**
     * Holds the model parsed by the most recent bind.
     */
    private EbkChatQAMessageModel qaModel;

    private final LinearLayout messageLayout;

    public EbkChatImageTextUrlMessageViewHolder(Context context, boolean isSelfMessage) {
        super(context, isSelfMessage);
        messageLayout=(LinearLayout) mItemView.findViewById(R.id.message_layout);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
    }

    @Override
    int contentResId() {
        return isSelf ? R.layout.ebk_chat_view_chat_item_image_text_url_self : R.layout.ebk_chat_view_chat_item_image_text_url_other;
    }

    @Override
    public void bindData(EbkChatMessage ebkChatMessage, IMCustomMessage chatPictureMessage) {
        super.bindData(ebkChatMessage, chatPictureMessage);
        // With null content the method returns after the base binding, and any child views from an
        // earlier bind stay in the layout.
        if (chatPictureMessage == null) {
            return;
        }
        try {
            JSONObject contentJson = new JSONObject(chatPictureMessage.getContent());
            // optJSONArray gives null when ext is missing or is not an array, and that null is
            // passed straight to parseJson.
            JSONArray extJson = contentJson.optJSONArray("ext");
            qaModel = EbkChatQAMessageModel.parseJson(extJson);
            // One LayoutParams instance is shared by every child: full width, wrapped height, and
            // a 6dp bottom margin converted to pixels for the screen density.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.bottomMargin = HUIDisplayHelper.dpToPx(6);
            // Removing the old children first keeps views from a previous bind from piling up
            // ahead of the new ones.
            messageLayout.removeAllViews();
            for (final EbkChatDecorateShowModel decorateModel : qaModel.decoratesShow) {
                if(decorateModel.isImage){
                    ImageView image = new ImageView(mContext);
                    // addView(image, textParams) replaces these params, so images are laid out
                    // with the shared full-width params as well.
                    LinearLayout.LayoutParams imgPrams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    image.setLayoutParams(imgPrams);
                    ImageLoader.getInstance().displayImage(decorateModel.imgUrl, image);
                    image.setOnClickListener((v) -> {
                        // decorateModel is final per iteration, so each image's listener posts its
                        // own entry's URL.
                        EbkChatEventBusHelper.post(new EbkChatUrlSchemeEvent(decorateModel.imgUrl));
                    });
                    messageLayout.addView(image,textParams);
                } else {
                    TextView textView = new TextView(mContext);
                    ViewUtils.setText(textView, decorateModel.text);
                    // setTextSize(int) treats the value as scaled sp, so the text follows the
                    // user's font-size setting.
                    textView.setTextSize(12);
                    textView.setMovementMethod(EbkChatLinkMovementMethod.Instance());
                    messageLayout.addView(textView,textParams);
                }
            }
        } catch (Exception ignored) {
        }
    }
    @Override
    public void handleViewVisible(EbkChatMessage message) {
        super.handleViewVisible(message);
    }
}
