/*
 * Carries one boolean flag on top of EbkBFFBaseResponse rather than EbkBaseResponse.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class CheckJigsawResponseType extends EbkBFFBaseResponse {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to true, so a response that never sets this flag reports that jigsaw verification
     * is needed.
     */
    private boolean needJigsawVerify = true;

    public boolean isNeedJigsawVerify() {
        return needJigsawVerify;
    }
    public void setNeedJigsawVerify(boolean needJigsawVerify) {
        this.needJigsawVerify = needJigsawVerify;
    }

}
