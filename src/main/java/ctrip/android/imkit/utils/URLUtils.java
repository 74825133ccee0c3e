package ctrip.android.imkit.utils;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Links in chat text.
 */
public class URLUtils {

    private static final Pattern NET_URL = Pattern.compile("^(https?)://\\S+$", Pattern.CASE_INSENSITIVE);

    /** Shows the text with its web addresses and phone numbers as links. */
    public static void changeHttpOrTelURLView(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Whether the text is an http(s) address. */
    public static boolean isNetUrl(String url) {
        return url != null && NET_URL.matcher(url.trim()).matches();
    }
}
