/*
 * Hides an app id and key inside a translated string using invisible characters, and later turns
 * such marked strings into HTML-like tags. encode writes each code point as base-seven digits
 * drawn from seven invisible characters, with a separator between code points; decode reverses
 * that. encodePluginTranslate wraps the text between start, encode-start and end markers.
 * decodePluginTranslate finds those markers with a regex and replaces each marked span with an i
 * element carrying data-key and data-appid attributes.
 */
package com.ctrip.ibu.localization.shark.sharkeditor;

import com.ctrip.ibu.localization.util.LogcatUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZeroWidthEncoder {

    /**
     * Receives the whole match, the wrapped text and the still-encoded key part.
     */
    public interface MatchHandler {
        String handle(String fullMatch, String interLabel, String key);
    }

    /**
     * The index in this array is the digit value, so the order matters to both encode and decode.
     */
    private static final String[] ZeroWidth = new String[]{
            "\u200B", // 0
            "\u200C", // 1
            "\u200D", // 2
            "\uFEFF", // 3
            "\u2060", // 4
            "\u2061", // 5
            "\u2062", // 6
    };

    /**
     * Seven, the base used for encoding.
     */
    private static final int NumSystem = ZeroWidth.length;

    /**
     * Ends each encoded code point and also pads the three markers; encoded data never holds three
     * in a row, so such runs appear only in markers.
     */
    private static final String Separator = "\u2063";


    /**
     * The three markers differ only in the middle digit character, which sits between three
     * separators and two separators.
     */
    private static final String ZERO_WIDTH_STA = Separator + Separator + Separator + ZeroWidth[0] + Separator + Separator;
    private static final String ENCODE_STA = Separator + Separator + Separator + ZeroWidth[1] + Separator + Separator;
    private static final String ZERO_WIDTH_END = Separator + Separator + Separator + ZeroWidth[2] + Separator + Separator;

    /**
     * Converted to regex unicode escapes so the markers match literally inside the pattern.
     */
    private static final String ZERO_WIDTH_STA_REG_STR = strToUnicodeEscape(ZERO_WIDTH_STA);
    private static final String ENCODE_STA_REG_STR = strToUnicodeEscape(ENCODE_STA);
    private static final String ZERO_WIDTH_END_REG_STR = strToUnicodeEscape(ZERO_WIDTH_END);


    private static final String ENCODE_STR_REG_STR;

    private static final Pattern TextReg;


    static {
        StringBuilder sb = new StringBuilder();
        for (String s : ZeroWidth) {
            sb.append(charToUnicodeEscape(s.charAt(0)));
        }
        sb.append(charToUnicodeEscape(Separator.charAt(0)));

        // A lazy run of digit or separator characters, capturing the encoded key.
        ENCODE_STR_REG_STR = "([" + sb.toString() + "]+?)";

        // Group 1 is the wrapped text. Its lookahead lets the match start only at the last start
        // marker in the input, so nested spans are handled innermost-last first. Group 2 stops at
        // the first end marker, which cannot appear early because encoded data never holds three
        // separators in a row.
        TextReg = Pattern.compile(
                ZERO_WIDTH_STA_REG_STR +
                        "((?!.*" + ZERO_WIDTH_STA_REG_STR + ")[\\s\\S]*?)" +
                        ENCODE_STA_REG_STR +
                        ENCODE_STR_REG_STR +
                        ZERO_WIDTH_END_REG_STR,
                Pattern.DOTALL
        );
    }

    private static String charToUnicodeEscape(char c) {
        // Lowercase hex, zero-padded to four digits, in the backslash-u form that Pattern reads as
        // the character itself.
        return String.format("\\u%04x", (int) c);
    }

    private static String strToUnicodeEscape(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(charToUnicodeEscape(text.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * Null gives an empty string, and so does an empty string, since nothing is appended.
     */
    public static String encode(String source) {
        if (source == null) return "";

        StringBuilder result = new StringBuilder();
        int i = 0;
        while (i < source.length()) {
            // Walks code points, so a surrogate pair becomes a single encoded value.
            int unicodeValue = Character.codePointAt(source, i);
            i += Character.charCount(unicodeValue);
            String encoded;
            // The digit loop produces nothing for zero, so zero is written as a single zero digit.
            if (unicodeValue == 0) {
                encoded = "0";
            } else {
                StringBuilder base = new StringBuilder();
                // Builds base-seven digits, most significant first: 'A' (65) gives 1, 2, 2,
                // written with the characters at indices 1, 2 and 2.
                while (unicodeValue > 0) {
                    base.insert(0, unicodeValue % ZeroWidthEncoder.NumSystem);
                    unicodeValue /= ZeroWidthEncoder.NumSystem;
                }
                encoded = base.toString();
            }
            for (char digit : encoded.toCharArray()) {
                result.append(ZeroWidthEncoder.ZeroWidth[digit - '0']);
            }
            result.append(ZeroWidthEncoder.Separator);
        }
        // Drops the separator after the last code point.
        if (result.length() > 0) result.setLength(result.length() - 1);
        return result.toString();
    }

    /**
     * Splits on the separator and skips empty pieces. Each character maps back to its index, and
     * the digits are parsed in base seven into one code point; any other character throws
     * IllegalArgumentException.
     */
    public static String decode(String encodedValue) {
        if (encodedValue == null || encodedValue.isEmpty()) return "";
        String[] segments = encodedValue.split(Pattern.quote(ZeroWidthEncoder.Separator));
        StringBuilder resultBuilder = new StringBuilder();
        for (String segment : segments) {
            if (segment.isEmpty()) continue;
            StringBuilder digits = new StringBuilder();
            for (int i = 0; i < segment.length(); i++) {
                char c = segment.charAt(i);
                int digit = -1;
                for (int j = 0; j < ZeroWidthEncoder.ZeroWidth.length; j++) {
                    if (ZeroWidthEncoder.ZeroWidth[j].charAt(0) == c) {
                        digit = j;
                        break;
                    }
                }
                if (digit == -1) {
                    throw new IllegalArgumentException("Invalid zero-width character: " + c);
                }
                digits.append(digit);
            }
            int unicodeValue = Integer.parseInt(digits.toString(), ZeroWidthEncoder.NumSystem);
            resultBuilder.append(Character.toChars(unicodeValue));
        }
        return resultBuilder.toString();
    }

    public static String encodePluginTranslate(String translatedText, String appId, String key) {
        try {
            // App id and key are joined with an ampersand; decoding splits at the first one, so a
            // key may contain ampersands but an app id may not.
            String encodedValue = encode(appId + "&" + key);
            String result = ZERO_WIDTH_STA + translatedText + ENCODE_STA + encodedValue + ZERO_WIDTH_END;
            return result;
        } catch (Exception e) {
            LogcatUtil.logWarn("ZeroWidthEncoder", "encodePluginTranslate error: " + e.getMessage());
            return translatedText;
        }
    }


    /**
     * Applies handler to every match; quoteReplacement keeps dollar signs and backslashes in the
     * handler's output literal.
     */
    private static String replaceMatches(String text, Pattern pattern, MatchHandler handler) {
        StringBuffer sb = new StringBuffer();
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String fullMatch = matcher.group(0);
            String interLabel = matcher.group(1);
            String key = matcher.group(2);
            String replacement = handler.handle(fullMatch, interLabel, key);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }


    public static String decodePluginTranslate(String translatedText) {
        // The contains check avoids running the regex on text with no start marker.
        if (translatedText == null || translatedText.isEmpty() || !translatedText.contains(ZERO_WIDTH_STA)) {
            return translatedText;
        }

        // A start marker without a complete match leaves the text unchanged, which also ends the
        // recursion.
        if (!TextReg.matcher(translatedText).find()) {
            return translatedText;
        }

        String replaceInfoText = replaceMatches(translatedText, TextReg, (fullMatch, interLabel, key) -> {
            String text = interLabel;
            // The wrapped text is decoded recursively first; then the key part is decoded and
            // split into app id and key.
            text = decodePluginTranslate(text);
            String keyStr = decode(key);
            String[] keyArr = keyStr.split("&", 2);
            String appId = keyArr.length > 0 ? keyArr[0] : "";
            String keyValue = keyArr.length > 1 ? keyArr[1] : "";
            // For example, app id "100", key "k" and text "Hi" give an i element with data-key
            // 'k', data-appid '100' and body Hi.
            return String.format("<i data-key='%s' data-appid='%s'>%s</i>", keyValue, appId, text);
        });
        // Runs again on the result, so that spans earlier in the string, which the lookahead
        // skipped, are replaced in later passes.
        return decodePluginTranslate(replaceInfoText);

    }
}
