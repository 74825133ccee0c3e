/*
 * Abstracts the sticker option popup: show it centered on an anchor with given options, register a
 * listener, and check or close it.
 */
package ctrip.business.pic.edit.stickerv2.action.pop;

import android.view.View;

import java.util.List;

public interface IStickerV2PopupWindow {

    void showAsDropDownCenter(View anchor, List<StickerV2PopupWindowOptionsView.Option> options);

    void setOnStickerV2PopupWindowListener(CTImageEditStickerV2PopupWindow.OnStickerV2PopupWindowListener listener);

    boolean isShowing();

    void dismiss();
}
