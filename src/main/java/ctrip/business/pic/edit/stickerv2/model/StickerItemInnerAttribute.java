/*
 * Per-item runtime state: a selection flag, false by default, and the sticker's view.
 */
package ctrip.business.pic.edit.stickerv2.model;

import ctrip.business.pic.edit.stickerv2.action.CTImageEditEditStickerV2View;

public class StickerItemInnerAttribute
{
    public boolean isSelected;

    public CTImageEditEditStickerV2View stickerV2View;
}
