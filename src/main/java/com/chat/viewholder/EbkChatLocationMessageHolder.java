/*
 * Renders a shared location as a place-name label and a map thumbnail, using a layout chosen by
 * sender. The constructor also fills the base class's message-status fields from that layout.
 * Binding sets the text, loads the thumbnail with Glide, and makes a tap on the image build a
 * MapModel from the message and open it through EbkChatMapHelper.
 */
package com.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.bumptech.glide.Glide;
import com.chat.EbkChatMapHelper;
import com.chat.map.CTIMLatLng;
import com.chat.map.MapModel;
import com.chat.richtext.EbkChatMessage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

public class EbkChatLocationMessageHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    IMLocationMessage messageContent;
    TextView locationText;
    ImageView locationImage;

    @Override
    public int contentResId() {
        // The view IDs looked up in the constructor must exist in both layouts.
        return isSelf ? R.layout.ebk_chat_view_chat_item_location_self : R.layout.ebk_chat_view_chat_item_location_other;
    }

    public EbkChatLocationMessageHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(6677);
        locationText = (TextView) itemView.findViewById(R.id.location_text);
        locationImage = (ImageView) itemView.findViewById(R.id.location_image);
        // Status views come from this holder's own layout and are stored in the fields the base
        // class declares.
        this.mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        this.mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        this.mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        this.mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        AppMethodBeat.o(6677);
    }

    @Override
    public void bindData(EbkChatMessage chatMessage, IMMessageContent messageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6883, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // The cast throws if the content is not an IMLocationMessage.
        bindData(chatMessage, (IMLocationMessage) messageContent);
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 6882, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6710);
        super.handleViewVisible(message);
        AppMethodBeat.o(6710);
    }

    public void bindData(EbkChatMessage chatMessage, IMLocationMessage messageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6881, new Class[]{EbkChatMessage.class, IMLocationMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6694);
        super.bindData(chatMessage, messageContent);
        locationText.setText(messageContent.getPoiname());
        // Loading with the application context means the request is not bound to an Activity's
        // lifecycle.
        Glide.with(EbkAppGlobal.getApplicationContext()).load(messageContent.getThumburl()).into(locationImage);
        // The field keeps the latest content, but the click listener below uses the captured
        // parameter instead.
        this.messageContent = messageContent;
        // The listener is replaced on every bind, so a recycled holder always opens the location
        // it currently shows.
        locationImage.setOnClickListener((view) -> {
                    if (PatchProxy.proxy(new Object[]{messageContent,view}, this, changeQuickRedirect, false, 6884, new Class[]{IMLocationMessage.class,View.class}).isSupported) {
                        return;
                    }
                    MapModel mapModel = new MapModel();
                    // The coordinate type from the message decides how CTIMLatLng reads the
                    // latitude and longitude.
                    mapModel.position = new CTIMLatLng(messageContent.getLat(), messageContent.getLng(), CTIMLatLng.LatLngType.getLatLngType(messageContent.getCooType()));
                    mapModel.poiName = messageContent.getPoiname();
                    mapModel.address = messageContent.getAddress();
                    mapModel.city = messageContent.getCity();
                    mapModel.imageUrl = messageContent.getThumburl();
                    mapModel.country = messageContent.getCountry();
                    // The map helper is obtained per tap from mContext and shown with the same
                    // context.
                    EbkChatMapHelper.getInstance(mContext).showLocation(mContext, mapModel);
                }
        );
        AppMethodBeat.o(6694);
    }
}
