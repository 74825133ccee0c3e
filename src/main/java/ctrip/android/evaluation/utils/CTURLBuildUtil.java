/*
 * Adds or replaces a query parameter on a hierarchical URL using android.net.Uri. getUri parses
 * the string. addQueryParam then either appends the pair or, when overriding an existing key,
 * rebuilds the whole query, with keepQueryForKey copying every other key's values.
 * addBase64EncodedQueryParam encodes the value first and delegates to addQueryParam. An empty
 * value or key, or an opaque or unparsed URL, returns the input string (a null or empty URL
 * becomes ""). Each method defers to the Robust PatchProxy hook when it reports isSupported.
 */
package ctrip.android.evaluation.utils;

import android.net.Uri;
import android.net.Uri.Builder;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CTURLBuildUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CTURLBuildUtil() {
    }

    public static String addBase64EncodedQueryParam(String url, String paramKey, String paramValue, boolean encodeIfExists) {
        Object[] args = new Object[]{url, paramKey, paramValue, encodeIfExists ? (byte)1 : 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{String.class, String.class, String.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, (Object)null, redirect, true, 17271, paramTypes);
        if (result.isSupported) {
            return (String)result.result;
        } else if (TextUtils.isEmpty(paramValue)) {
            return url;
        } else {
            // Flags 10 are Base64.URL_SAFE (8) plus NO_WRAP (2): '-' and '_' replace '+' and '/',
            // no line break is added, and '=' padding stays. getBytes uses the platform default
            // charset.
            String base64ParamValue = Base64.encodeToString(paramValue.getBytes(), 10);
            return addQueryParam(url, paramKey, base64ParamValue, encodeIfExists);
        }
    }

    public static String addQueryParam(String url, String paramKey, String paramValue, boolean override) {
        Object[] args = new Object[]{url, paramKey, paramValue, override ? (byte)1 : 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{String.class, String.class, String.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, (Object)null, redirect, true, 17270, paramTypes);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            String rawURL = TextUtils.isEmpty(url) ? "" : url;
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramKey)) {
                Uri uri = getUri(url);
                // Opaque URIs such as mailto:a@b have no editable query, so the input string is
                // returned as is.
                if (uri != null && !uri.isOpaque()) {
                    Builder builder = uri.buildUpon();
                    Set<String> paramKeySet = uri.getQueryParameterNames();
                    // With override false, an existing key gets a second value appended instead,
                    // e.g. ?x=1 plus x=9 gives ?x=1&x=9.
                    if (paramKeySet.contains(paramKey) && override) {
                        // Clearing the query and re-adding by name keeps the other keys. Example:
                        // ?x=1&y=2&x=3 with x=9 and override becomes ?x=9&y=2, because the name
                        // set holds x once and all old x values are dropped.
                        builder.clearQuery();
                        Iterator<String> it = paramKeySet.iterator();

                        while(it.hasNext()) {
                            String key = it.next();
                            if (paramKey.equals(key)) {
                                builder.appendQueryParameter(paramKey, paramValue);
                            } else {
                                keepQueryForKey(uri, key, builder);
                            }
                        }
                    } else {
                        builder.appendQueryParameter(paramKey, paramValue);
                    }

                    return builder.build().toString();
                } else {
                    return rawURL;
                }
            } else {
                return rawURL;
            }
        }
    }

    public static Uri getUri(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, (Object)null, changeQuickRedirect, true, 17268, new Class[]{String.class});
        if (result.isSupported) {
            return (Uri)result.result;
        } else if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            try {
                // Uri.parse does little validation, so most strings yield a Uri; the catch turns
                // any thrown exception into null.
                return Uri.parse(url);
            } catch (Exception e) {
                return null;
            }
        }
    }

    private static void keepQueryForKey(Uri uri, String key, Builder builder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key, builder}, (Object)null, changeQuickRedirect, true, 17269, new Class[]{Uri.class, String.class, Builder.class});
        if (!result.isSupported) {
            try {
                // getQueryParameters returns decoded values and appendQueryParameter encodes them
                // again, so every value of a repeated key is kept in its order.
                List<String> paramVals = uri.getQueryParameters(key);
                if (paramVals == null || paramVals.isEmpty()) {
                    return;
                }

                Iterator<String> it = paramVals.iterator();

                while(it.hasNext()) {
                    String val = it.next();
                    builder.appendQueryParameter(key, val);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
