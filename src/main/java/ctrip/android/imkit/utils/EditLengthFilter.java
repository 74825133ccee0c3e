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

/**
 * Limits input to MAX_EN units. A character matching regEx counts as 3 (its length of 1 plus 2
 * from getChineseCount); others count 1. For example, "ab中" counts 5.
 */
public class EditLengthFilter implements InputFilter {
  public static ChangeQuickRedirect changeQuickRedirect;
  String regEx = "[一-龥]";
  int MAX_EN;

  public EditLengthFilter(int max_en) {
    this.MAX_EN = max_en;
  }

  // Each Chinese character adds 2 to the count.
  private int getChineseCount(String str) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 18998, new Class[]{String.class});
    if (proxy.isSupported) {
      return (Integer) proxy.result;
    }
    AppMethodBeat.i(15283);
    // groupCount() is 0 for this pattern, so the inner loop runs once per match.
    Matcher matcher = Pattern.compile(this.regEx).matcher(str);
    int i = 0;
    while (matcher.find()) {
      for (int group = 0; group <= matcher.groupCount(); group++) {
        i += 2;
      }
    }
    AppMethodBeat.o(15283);
    return i;
  }

  private int stringCharLength(String str) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 19000, new Class[]{String.class});
    if (proxy.isSupported) {
      return (Integer) proxy.result;
    }
    AppMethodBeat.i(15287);
    if (TextUtils.isEmpty(str)) {
      AppMethodBeat.o(15287);
      return 0;
    }
    int length = str.length() + getChineseCount(str);
    AppMethodBeat.o(15287);
    return length;
  }

  /**
   * Returns str unchanged when it fits. A non-positive budget gives "". Otherwise it trims from
   * the end until the weighted length is at most maxLength. For example, "中中" with budget 4 first
   * becomes "中" (3).
   */
  private String sub30Char(String str, int charLength, int maxLength) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Integer(charLength), new Integer(maxLength)}, this, changeQuickRedirect, false, 18999, new Class[]{String.class, Integer.TYPE, Integer.TYPE});
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    AppMethodBeat.i(15285);
    if (maxLength <= 0) {
      AppMethodBeat.o(15285);
      return "";
    } else if (charLength <= maxLength) {
      AppMethodBeat.o(15285);
      return str;
    } else {
      try {
        if (str.length() > maxLength) {
          str = str.substring(0, maxLength);
        }
        for (int stringCharLength = stringCharLength(str); stringCharLength > maxLength; stringCharLength = stringCharLength(str)) {
          str = str.substring(0, str.length() - 1);
        }
        AppMethodBeat.o(15285);
        return str;
      } catch (Exception unused) {
        AppMethodBeat.o(15285);
        return "";
      }
    }
  }

  @Override
  public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{charSequence, new Integer(start), new Integer(end), spanned, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 18997, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE});
    if (proxy.isSupported) {
      return (CharSequence) proxy.result;
    }
    AppMethodBeat.i(15279);
    int stringCharLength = stringCharLength(spanned.toString()) - stringCharLength(spanned.subSequence(dstart, dend).toString());
    int sourceLength = stringCharLength(charSequence.toString());
    int maxLength = this.MAX_EN;
    // At or over the limit, the inserted text is cut to the remaining budget (MAX_EN minus the
    // existing weighted length). The part being replaced by dstart..dend is not counted.
    if (stringCharLength + sourceLength >= maxLength) {
      String sub30Char = sub30Char(charSequence.toString(), sourceLength, maxLength - stringCharLength);
      AppMethodBeat.o(15279);
      return sub30Char;
    }
    AppMethodBeat.o(15279);
    return charSequence;
  }
}
