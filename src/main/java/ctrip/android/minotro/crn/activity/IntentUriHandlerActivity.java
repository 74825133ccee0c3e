/*
 * Takes the URI carried by the launching intent, routes it by its shape, and then finishes without
 * showing anything of its own. CRN URLs go to the bus as "reactnative/START_CRN_CONTAINER". Links
 * with scheme ctripebk and host wireless have '+' turned into '&' and are parsed by
 * CtripSchemaURL; when the page name is h5, they are checked by openCtripEncodedUri, which reads
 * the still-encoded url and type parameters through getQueryParameter. Other URLs are left alone,
 * and the outcome is only logged.
 */
package ctrip.android.minotro.crn.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.bus.Bus;
import ctrip.android.minotro.crn.CtripSchemaURL;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;

// CHECKSTYLE:SKIP
public class IntentUriHandlerActivity extends CtripBaseActivity {

  private static final String TAG = "IntentUriActivity";
  /**
   * Passed to every PatchProxy.proxy call here; when a call reports isSupported, its result is
   * returned instead of running the method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Walks the raw query one '&'-separated pair at a time and returns the first matching value
   * still percent-encoded, or "" for a bare key, or null when there is no query or no match. For
   * "url=abc&type=2" and key "type", the first pair fails the length check (3 != 4), and the
   * second pair matches at index 8, giving substring(13, 14) = "2".
   */
  private static String getQueryParameter(String key, Uri uri) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{key, uri}, null, changeQuickRedirect, true, 16952,
        new Class[]{String.class, Uri.class});
    if (result.isSupported) {
      return (String) result.result;
    }
    AppMethodBeat.i(10329);
    String encodedQuery = uri.getEncodedQuery();
    if (encodedQuery == null) {
      AppMethodBeat.o(10329);
      return null;
    }

    // The key is encoded so it can be compared directly against the encoded query text.
    String encodedKey = Uri.encode(key, null);
    int encodedKeyLength = encodedKey.length();
    int encodedValueStart = encodedQuery.length();

    int encodedKeySearchIndex = 0;
    while (true) {
      // The end of the current pair is the next '&', or the end of the query for the last pair.
      int matchingKeyIndex = encodedQuery.indexOf('&', encodedKeySearchIndex);
      if (matchingKeyIndex == -1) {
        matchingKeyIndex = encodedValueStart;
      }
      // An '=' past this pair's end belongs to a later pair. For "flag&x=1", the '=' at 6 lies
      // beyond the '&' at 4, so "flag" is treated as having an empty value.
      int keyValueSeparatorIndex = encodedQuery.indexOf('=', encodedKeySearchIndex);
      if (keyValueSeparatorIndex > matchingKeyIndex
          || keyValueSeparatorIndex == -1) {
        // no '=', treat like empty value and omit '='
        keyValueSeparatorIndex = matchingKeyIndex;
      }
      if (keyValueSeparatorIndex - encodedKeySearchIndex == encodedKeyLength
          && encodedQuery.regionMatches(
          encodedKeySearchIndex, encodedKey, 0, encodedKeyLength)) {
        if (keyValueSeparatorIndex == matchingKeyIndex) {
          AppMethodBeat.o(10329);
          return "";
        }
        String ret = encodedQuery.substring(keyValueSeparatorIndex + 1, matchingKeyIndex);
        AppMethodBeat.o(10329);
        return ret;
      }
      // The last pair has been checked, so stop searching.
      if (matchingKeyIndex == encodedValueStart) {
        AppMethodBeat.o(10329);
        return null;
      }
      encodedKeySearchIndex = matchingKeyIndex + 1;
    }
  }

  /**
   * Returns true unless both url and type are present and either the url fails to Base64-decode or
   * the type is all digits outside 1 to 5. A missing url or type leaves the result true, as does a
   * non-digit type.
   */
  private static boolean openCtripEncodedUri(Uri url, final Activity abc) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{url, abc}, null, changeQuickRedirect, true, 16951,
        new Class[]{Uri.class, Activity.class});
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    AppMethodBeat.i(10328);
    boolean canHandleURL = true;
    if (url == null || abc == null) {
      AppMethodBeat.o(10328);
      return false;
    }

    // outside production MCD builds, '+' separated parameters are turned into '&' separated ones
    if (LogUtil.xlgEnabled() && (!Env.isProductEnv() || !ctrip.android.basebusiness.env.Package.isMCDPackage())) {
      String urlStr = url.toString();
      if (!TextUtils.isEmpty(urlStr) && urlStr.indexOf("+type") > 0) {
        urlStr = urlStr.replace("+url=", "&url=");
        urlStr = urlStr.replace("+type=", "&type=");
        urlStr = urlStr.replace("+needguid=", "&needguid=");
        urlStr = urlStr.replace("+GUID=", "&GUID=");
        url = Uri.parse(urlStr);
      }
    }

    // Both values are read still percent-encoded.
    String eurl = getQueryParameter("url", url);
    String etype = getQueryParameter("type", url);

    Pair<String, String> decodeData = null;
    if (!TextUtils.isEmpty(eurl) && !TextUtils.isEmpty(etype)) {
      // The result starts false here so that a throwing decode leaves it false.
      canHandleURL = false;
      try {
        byte[] urlBase64bytes = Base64.decode(eurl, Base64.DEFAULT);
        if (urlBase64bytes != null) {
          String decodeUrl = new String(urlBase64bytes, "UTF-8");
          decodeData = new Pair<>(decodeUrl, etype);
        }
        canHandleURL = true;
      } catch (Throwable e) {
      }
    }
    if (decodeData != null && TextUtils.isDigitsOnly(decodeData.second)) {
      Log.e(TAG, "final url : " + decodeData.first);
      Log.e(TAG, "type : " + decodeData.second);
      // isDigitsOnly has already passed, but a very long digit string can still make parseInt
      // throw.
      int typeInt = Integer.parseInt(decodeData.second);
      switch (typeInt) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
          break;
        default:
          canHandleURL = false;//不是有效的跳转
          break;
      }
    }
    AppMethodBeat.o(10328);
    return canHandleURL;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
      if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16950, new Class[]{Bundle.class}).isSupported) {
          return;
      }
    AppMethodBeat.i(10322);
    Log.e(TAG, "IntentUriHandlerActivity onCreate");
    // The intent and data checks follow super.onCreate, so every early exit finishes an activity
    // that has already been created.
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    if (intent == null) {
      finish();
      AppMethodBeat.o(10322);
      return;
    }

    Uri adIntentUri = intent.getData();
    if (adIntentUri == null) {
      finish();
      AppMethodBeat.o(10322);
      return;
    }
    Log.e(TAG, "IntentUriHandlerActivity catch url = " + adIntentUri.toString());
    boolean canHandleURL = false;
    HashMap<String, String> valueMap = CtripURLUtil.getValueMap(adIntentUri);
    String urlString = adIntentUri.toString();
    String scheme = adIntentUri.getScheme();
    String host = adIntentUri.getHost();
    valueMap.put("adUrl", urlString);

    // The CRN check comes first, so a CRN URL never reaches the ctripebk branch.
    if (CtripURLUtil.isCRNURL(urlString)) {
      Bus.callData(this, "reactnative/START_CRN_CONTAINER", urlString);
    }
    else if ("ctripebk".equals(scheme) && "wireless".equals(host)) {
      if (urlString.contains("+")) {
        // replaceAll takes a regex, so the '+' is escaped; every '+' becomes a parameter separator
        // before the URI is parsed again.
        urlString = urlString.replaceAll("\\+", "&");
      }
      adIntentUri = Uri.parse(urlString);

      HashMap<String, String> hashMap = CtripURLUtil.getValueMap(adIntentUri);
      hashMap.put("adUrl", urlString);

      CtripSchemaURL curl = new CtripSchemaURL(adIntentUri);
      String formatPageName = curl.getFormatedPageName();
      String formatURL = curl.getFormatedURL();
      if (!StringUtil.emptyOrNull(formatURL) && !StringUtil.emptyOrNull(
          formatPageName)) {
        LogUtil.e("jump url==" + formatURL);
        // Only the h5 page name runs the encoded-URI check; other page names keep canHandleURL
        // false.
        if ("h5".equalsIgnoreCase(formatPageName)) {
          canHandleURL = openCtripEncodedUri(adIntentUri, this);
        }
      }
    }
    else if (urlString.toLowerCase().startsWith("ctrip://")
          || urlString.toLowerCase().startsWith("http")) {
      // nothing is done for these URLs
    } else if (urlString.toLowerCase().startsWith("/")) {
      // nothing is done for relative paths
    }
    Log.e(TAG, "canHandleURL :" + canHandleURL);
    // Reached on every route, so the activity never stays open.
    finish();
    AppMethodBeat.o(10322);
  }
}
