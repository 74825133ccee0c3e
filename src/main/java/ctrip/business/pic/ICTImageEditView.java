/*
 * Defines an image editing view: callers read its frame rectangle, signal an edit, switch the
 * editing mode and list its V2 sticker views.
 */
package ctrip.business.pic;

import android.graphics.RectF;

import ctrip.business.pic.edit.CTImageEditMode;
import ctrip.business.pic.edit.stickerv2.action.CTImageEditEditStickerV2View;

import java.util.List;

public interface ICTImageEditView {

    RectF getFrame();

    void onEdit();

    void setMode(CTImageEditMode mode);

    List<CTImageEditEditStickerV2View> getAllStickersV2();
}
