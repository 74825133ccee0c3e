/*
 * Renders a chat message whose custom content is a JSON card, either as a tappable mall product
 * card or as plain text. Binding parses the content once to decide whether ext.type matches
 * "hmall". That result switches between the product layout and the system-type layout, and the
 * content is then parsed again to fill the chosen one. Product fields come from
 * EbkChatMallProductMessageModel. Tapping the card navigates to its jump URL. Every public entry
 * first asks the patch proxy whether it handles the call, and returns early if so; each
 * AppMethodBeat begin id is closed on every return path.
 */
package com.chat.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.trace.DebugIMTrace;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.model.EbkChatMallProductMessageModel;
import com.chat.richtext.EbkChatMessage;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.business.imageloader.CtripImageLoader;

import java.util.List;

import org.json.JSONObject;

/* 商品卡片 */
public class EbkChatCustomProductCardMessageViewHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Views looked up once in the constructor; each id must exist in both layouts returned by
     * contentResId, or the lookup yields null and binding fails.
     */
    private final LinearLayout messageLayout;
    private final ConstraintLayout llProduct;
    private final ImageView ivProduct;
    private final TextView tvName;
    private final TextView tvTag;
    private final TextView tvPrice;
    private final TextView tvPriceTail;
    private final TextView tvPriceDel;
    private final LinearLayout llSystemType;
    private final TextView message_tv;

    public EbkChatCustomProductCardMessageViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(6566);
        messageLayout = mItemView.findViewById(R.id.message_layout);
        // Inherited status views are assigned here from this holder's own inflated layout.
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = mItemView.findViewById(R.id.loading_bar);

        llProduct = mItemView.findViewById(R.id.llProduct);
        ivProduct = mItemView.findViewById(R.id.ivProduct);
        tvName = mItemView.findViewById(R.id.tvName);
        tvTag = mItemView.findViewById(R.id.tvTag);
        tvPrice = mItemView.findViewById(R.id.tvPrice);
        tvPriceTail = mItemView.findViewById(R.id.tvPriceTail);
        tvPriceDel = mItemView.findViewById(R.id.tvPriceDel);
        llSystemType = mItemView.findViewById(R.id.llSystemType);
        message_tv = mItemView.findViewById(R.id.message_tv);

        // Marks the original, pre-discount price as struck through.
        tvPriceDel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        AppMethodBeat.o(6566);
    }

    /**
     * Generic entry point: casts to IMCustomMessage and forwards to the typed overload, so any
     * other content type throws ClassCastException here.
     */
    @Override
    public void bindData(EbkChatMessage chatMessage, IMMessageContent messageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6822,
                new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        bindData(chatMessage, (IMCustomMessage) messageContent);
    }

    @Override
    int contentResId() {
        // Sent messages and received messages use different layouts with the same view ids.
        return isSelf ? R.layout.ebk_chat_view_chat_item_product_card_self : R.layout.ebk_chat_view_chat_item_product_card_other;
    }

    /**
     * Prefixes the yuan sign, e.g. "199" becomes "¥199"; a null or blank price becomes "¥--", so
     * the main price label is never empty.
     */
    private String getPriceWithPre(String price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 6819,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(6607);
        if (StringUtils.isNullOrWhiteSpace(price)) {
            AppMethodBeat.o(6607);
            return "¥--";
        }
        price = "¥" + price;
        AppMethodBeat.o(6607);
        return price;
    }

    /**
     * Same prefixing for the struck-through price, but blank input gives "", so no lone "¥" is
     * shown when there is no original price.
     */
    private String getPriceWithPreDel(String price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 6818,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(6600);
        if (StringUtils.isNullOrWhiteSpace(price)) {
            AppMethodBeat.o(6600);
            return "";
        }
        price = "¥" + price;
        AppMethodBeat.o(6600);
        return price;
    }

    /**
     * Returns the card's "title" field, or "" if it is absent. Returns null when there is no
     * content or its JSON cannot be parsed. It reads mMessageContent, not a parameter.
     */
    @Override
    public CharSequence getMessageText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6821, new Class[0]);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        AppMethodBeat.i(6620);
        if(mMessageContent == null) {
            AppMethodBeat.o(6620);
            return null;
        }
        try {
            String contentStr = ((IMCustomMessage) mMessageContent).getContent();
            JSONObject jsonObject = new JSONObject(contentStr);
            String cardTitle = jsonObject.optString("title", "");
            AppMethodBeat.o(6620);
            return cardTitle;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(6620);
            return null;
        }
    }

    /**
     * Adds no behaviour beyond the base class apart from the patch check and tracing.
     */
    @Override
    public void handleViewVisible(EbkChatMessage chatMessage) {
        if (PatchProxy.proxy(new Object[]{chatMessage}, this, changeQuickRedirect, false, 6820,
                new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6613);
        super.handleViewVisible(chatMessage);
        AppMethodBeat.o(6613);
    }

    /**
     * Typed binding. Base binding runs first, then the layout is chosen and filled.
     */
    public void bindData(EbkChatMessage chatMessage, IMCustomMessage messageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6817,
                new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6591);
        super.bindData(chatMessage, messageContent);

        // Stays false for null content, missing ext, a missing type, or malformed JSON, so all of
        // those fall back to the text layout.
        boolean isHmall = false;
        try {
            if (messageContent != null) {
                JSONObject cardObj = new JSONObject(messageContent.getContent());
                JSONObject ext = cardObj.has("ext") ? cardObj.optJSONObject("ext") : null;
                if(ext != null) {
                    String type = ext.has("type") ? ext.optString("type") : "";
                    isHmall = StringUtils.equalsStr(type, "hmall", true);
                }
            }
        } catch (Exception ignore) {
        }

        // Visibility is set before the null check, so a null message still hides the product card.
        ViewUtils.setVisibility(llProduct, isHmall);
        ViewUtils.setVisibility(llSystemType, !isHmall);

        if(messageContent == null) {
            AppMethodBeat.o(6591);
            return;
        }

        if(isHmall) {
            try {
                // Parsed a second time because the first parse's ext is scoped to its try block.
                // Any failure from here on is swallowed and leaves the card views as they were.
                JSONObject cardObj = new JSONObject(messageContent.getContent());
                JSONObject ext = cardObj.optJSONObject("ext");
                EbkChatMallProductMessageModel model = EbkChatMallProductMessageModel.parseJson(ext);
                if(model != null) {
                    CtripImageLoader.getInstance().displayImage(model.getProductImg(), ivProduct);
                    tvName.setText(StringUtils.changeNullOrWhiteSpace(model.getProductTitle()));
                    tvPrice.setText(getPriceWithPre(StringUtils.changeNullOrWhiteSpace(model.getAmount())));
                    tvPriceDel.setText(getPriceWithPreDel(StringUtils.changeNullOrWhiteSpace(model.getDelAmount())));
                    // Suffix text after the price comes from a localized string key, with the
                    // literal as fallback.
                    String priceTail = EbkSharkHelper.getNativeString("key.ebk.native.im.card.hmall.price.tail", "起");
                    tvPriceTail.setText(priceTail);
                    // Only the first tag is displayed; an empty list hides the tag view.
                    List<String> tags = model.getTags();
                    if(tags.isEmpty()) {
                        ViewUtils.setVisibility(tvTag, false);
                    }
                    else {
                        ViewUtils.setVisibility(tvTag, true);
                        String tag = StringUtils.changeNullOrWhiteSpace(tags.get(0));
                        tvTag.setText(tag);
                    }

                    // A new listener replaces the previous one on each bind. It captures this
                    // binding's model, so a reused holder opens the current card's URL.
                    llProduct.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6823,
                                    new Class[]{View.class}).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(6560);
                            String url = StringUtils.changeNullOrWhiteSpace(model.getAppJumpUrl());
                            // Navigates from whichever activity ActivityStack reports as current,
                            // then records the click under the "HMALL_PRODUCT" card type.
                            SchemeFilter.navScheme(ActivityStack.Instance().curr(), url);
                            DebugIMTrace.clickIMCard("HMALL_PRODUCT", url);
                            AppMethodBeat.o(6560);
                        }
                    });
                }
            }
            catch (Exception ignore) { }
        }
        else {
            // Non-mall cards show only their title text in message_tv.
            ViewUtils.setText(message_tv, StringUtils.changeNullOrWhiteSpace(getMessageText()));
        }

        AppMethodBeat.o(6591);
    }
}
