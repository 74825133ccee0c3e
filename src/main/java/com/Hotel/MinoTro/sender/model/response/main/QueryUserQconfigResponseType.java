/*
 * Holds two user-level configuration strings with plain getters and setters and no logic of its
 * own; both are kept as raw strings, and nothing here parses or checks them.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class QueryUserQconfigResponseType extends EbkBFFBaseResponse {
    /**
     * Robust patch hook; no method in this class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 绕行停权
     */
    private String closeAppJigsaw;

    /**
     * 绕行名单
     */
    private String closeAppJigsawUsername;

    public String getCloseAppJigsaw() {
        return closeAppJigsaw;
    }

    public void setCloseAppJigsaw(String closeAppJigsaw) {
        this.closeAppJigsaw = closeAppJigsaw;
    }

    public String getCloseAppJigsawUsername() {
        return closeAppJigsawUsername;
    }

    public void setCloseAppJigsawUsername(String closeAppJigsawUsername) {
        this.closeAppJigsawUsername = closeAppJigsawUsername;
    }
}
