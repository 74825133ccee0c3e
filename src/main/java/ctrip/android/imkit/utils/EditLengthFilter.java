/*
 * Limits typed input to a weighted length: each character counts once, plus two more for each
 * character in the 一 to 龥 range, so those characters weigh 3 and all others weigh 1. filter weighs
 * the text that stays after the edit and the incoming text. When their sum reaches MAX_EN, it
 * hands the incoming text to sub30Char, which shortens it from the end to fit the remaining
 * budget.
 */
package ctrip.android.imkit.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditLengthFilter implements InputFilter {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * A character class from 一 through 龥 with no quantifier, so each match is a single character.
   */
  String regEx = "[一-龥]";
  /**
   * Maximum weighted length, not a plain character count.
   */
  int MAX_EN;

  public EditLengthFilter(int maxLength) {
    this.MAX_EN = maxLength;
  }

  // Each Chinese character adds 2 to the count.
  private int getChineseCount(String text) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 18998, new Class[]{String.class});
    if (proxy.isSupported) {
      return (Integer) proxy.result;
    }
    AppMethodBeat.i(15283);
    Matcher matcher = Pattern.compile(this.regEx).matcher(text);
    int count = 0;
    while (matcher.find()) {
      // The pattern has no capturing groups, so groupCount() is 0 and this loop runs once per
      // match, adding exactly 2.
      for (int group = 0; group <= matcher.groupCount(); group++) {
        count += 2;
      }
    }
    AppMethodBeat.o(15283);
    return count;
  }

  private int stringCharLength(String text) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 19000, new Class[]{String.class});
    if (proxy.isSupported) {
      return (Integer) proxy.result;
    }
    AppMethodBeat.i(15287);
    if (TextUtils.isEmpty(text)) {
      AppMethodBeat.o(15287);
      return 0;
    }
    // This is the plain length plus 2 per matched character, so "a中" weighs 2 + 2 = 4.
    int length = text.length() + getChineseCount(text);
    AppMethodBeat.o(15287);
    return length;
  }

  /**
   * Returns text unchanged when it fits. A non-positive budget gives "". Otherwise it trims from
   * the end until the weighted length is at most maxLength. For example, "中中" with budget 4 first
   * becomes "中" (3).
   */
  private String sub30Char(String text, int charLength, int maxLength) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, new Integer(charLength), new Integer(maxLength)}, this, changeQuickRedirect, false, 18999, new Class[]{String.class, Integer.TYPE, Integer.TYPE});
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    AppMethodBeat.i(15285);
    if (maxLength <= 0) {
      AppMethodBeat.o(15285);
      return "";
    } else if (charLength <= maxLength) {
      AppMethodBeat.o(15285);
      return text;
    } else {
      try {
        // Each character weighs at least 1, so no prefix longer than maxLength characters can fit.
        // Cutting to maxLength first shortens the loop below.
        if (text.length() > maxLength) {
          text = text.substring(0, maxLength);
        }
        // Drops one trailing character at a time and weighs the text again. At the latest it stops
        // at the empty string, whose weight 0 fits any positive budget.
        for (int weightedLength = stringCharLength(text); weightedLength > maxLength; weightedLength = stringCharLength(text)) {
          text = text.substring(0, text.length() - 1);
        }
        AppMethodBeat.o(15285);
        return text;
      } catch (Exception unused) {
        AppMethodBeat.o(15285);
        return "";
      }
    }
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 18997, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE});
    if (proxy.isSupported) {
      return (CharSequence) proxy.result;
    }
    AppMethodBeat.i(15279);
    int keptLength = stringCharLength(dest.toString()) - stringCharLength(dest.subSequence(dstart, dend).toString());
    int sourceLength = stringCharLength(source.toString());
    int maxLength = this.MAX_EN;
    // At or over the limit, the inserted text is cut to the remaining budget (MAX_EN minus the
    // existing weighted length). The part being replaced by dstart..dend is not counted.
    if (keptLength + sourceLength >= maxLength) {
      // The returned string replaces the inserted text. With MAX_EN 10, kept "abcdefgh" (8) and
      // inserted "中" (3), the budget is 2 and the result is "", so the insertion is rejected. With
      // a kept weight of 7, the budget is 3 and "中" passes unchanged.
      String trimmed = sub30Char(source.toString(), sourceLength, maxLength - keptLength);
      AppMethodBeat.o(15279);
      return trimmed;
    }
    // Returning source as given keeps the insertion unchanged.
    AppMethodBeat.o(15279);
    return source;
  }
}
