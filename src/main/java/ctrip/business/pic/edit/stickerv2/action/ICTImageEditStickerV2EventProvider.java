/*
 * Declares what a sticker edit view asks of its host: reports of a removed sticker, an edit-state
 * change and a chosen popup option, plus the popup's options, its outside-touch behaviour, and the
 * source and map used for logging.
 */
package ctrip.business.pic.edit.stickerv2.action;

import ctrip.business.pic.edit.stickerv2.action.pop.StickerV2PopupWindowOptionsView;
import ctrip.business.pic.edit.stickerv2.model.StickerItemModel;
import ctrip.business.pic.edit.stickerv2.model.StickerLogFrom;

import java.util.List;
import java.util.Map;

public interface ICTImageEditStickerV2EventProvider {

    void onRemoveStickerItem(StickerItemModel appBackdropStickerItemData);

    void onStickerEditStateChange(CTImageEditEditStickerV2View currentAppBackdropView, boolean isEdit);

    void onDoOtherOption(StickerV2PopupWindowOptionsView.Option option, CTImageEditEditStickerV2View mCurrentAppStickerTextView);

    boolean isPopOutsideTouchDismiss();

    List<StickerV2PopupWindowOptionsView.Option> getPopOptions();

    StickerLogFrom logFrom();

    Map logMap();
}
