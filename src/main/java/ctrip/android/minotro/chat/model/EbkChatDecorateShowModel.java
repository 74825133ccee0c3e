package ctrip.android.minotro.chat.model;

import android.text.Spannable;

/**
 * chat-qa display part, either an image or a text.
 */
public class EbkChatDecorateShowModel {

    public boolean isImage;
    public Spannable text;
    /**
     * Used only when isImage is true. Otherwise text holds the content.
     */
    public String imgUrl;
}
