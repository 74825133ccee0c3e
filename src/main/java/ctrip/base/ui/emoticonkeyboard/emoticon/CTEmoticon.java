package ctrip.base.ui.emoticonkeyboard.emoticon;

import android.widget.TextView;

import ctrip.android.imkit.widget.emoji.EmoUtils;

/**
 * Turns the emoticon codes of a text ("[Happy]") into images for a text view.
 */
public class CTEmoticon {

    public static CharSequence parseEmoticon(TextView textView, CharSequence text) {
        // Null or empty text comes back unchanged without touching the view.
        if (text == null || text.length() == 0) {
            return text;
        }
        return EmoUtils.wrapTextEmoji(textView.getContext(), text);
    }
}
