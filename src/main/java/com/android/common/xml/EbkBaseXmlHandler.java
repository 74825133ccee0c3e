/*
 * A base SAX handler that downloads an XML document with HTTP GET and parses it into itself;
 * subclasses supply the element callbacks inherited from DefaultHandler and collect results as
 * parsing runs. The one-argument overload forwards to the two-argument one with no extra headers.
 * The two-argument overload sets timeouts from the shared static values, adds the headers, unzips
 * gzip bodies and turns off external entity and DTD loading before it parses. After the try block,
 * whatever its outcome, the stream, request and client connection manager are released.
 */
package com.android.common.xml;

import com.android.common.utils.EbkHttpUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.xml.sax.InputSource;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.helpers.DefaultHandler;

public class EbkBaseXmlHandler extends DefaultHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are protected statics shared by all instances and given in milliseconds (30,000 = 30
     * s), so a change made by one subclass affects every later parse.
     */
    protected static int connectTimeout = 30 * 1000;
    protected static int socketTimeout = 30 * 1000;

    public boolean parseRemoteXML(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 7633, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return parseRemoteXML(url, null);
    }

    public boolean parseRemoteXML(String url, Map<String, String> headParam) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, headParam}, this, changeQuickRedirect, false, 7634, new Class[]{String.class, Map.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Every failure, whether network, decoding or parsing, is logged and returns false, so
        // callers can tell a failed (or partly run) parse from a whole one, which returns true.
        Logger.d("url:" + url);
        HttpClient client = EbkHttpUtils.getHttpClient(url);
        HttpParams httpParams = client.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
        HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
        HttpGet httpGet = new HttpGet(url);
        // A null map means no extra headers. Each entry becomes one request header, and addHeader
        // keeps a header already present rather than replacing one of the same name.
        if (headParam != null) {
            for (String key : headParam.keySet()) {
                httpGet.addHeader(key, headParam.get(key));
            }
        }
        InputStream is = null;
        try {
            HttpResponse resp = client.execute(httpGet);
            is = resp.getEntity().getContent();
            Header contentEncoding = resp.getFirstHeader("Content-Encoding");
            // The match ignores case and looks for a substring, so "GZIP" or "x-gzip" also
            // triggers unzipping; any other encoding reaches the parser unchanged.
            if (contentEncoding != null && contentEncoding.getValue().toLowerCase().indexOf("gzip") > -1) {
                is = new GZIPInputStream(is);
            }
            InputSource inputSource = new InputSource(new BufferedInputStream(is));
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Each feature is turned off on its own, so a parser that does not know one of these
            // names can still parse. The parser then does not fetch external entities or external
            // DTDs named in the downloaded document.
            disableFeature(factory, "http://xml.org/sax/features/external-general-entities");
            disableFeature(factory, "http://xml.org/sax/features/external-parameter-entities");
            disableFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
            // Parsing calls back into this object, so any state a subclass builds in its callbacks
            // is complete before true is returned.
            factory.newSAXParser().parse(inputSource, this);
            return true;
        } catch (Exception e) {
            Logger.d(e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                // Aborting the request and shutting down the connection manager closes the
                // connection after success or failure. An error here is only logged and does not
                // change the returned value.
                httpGet.abort();
                client.getConnectionManager().shutdown();
            } catch (Exception e) {
                Logger.d(e);
            }
        }
        return false;
    }

    /**
     * Only unrecognised or unsupported feature errors are caught here. A
     * ParserConfigurationException still propagates to parseRemoteXML's catch, which makes that
     * method return false.
     */
    private static void disableFeature(SAXParserFactory factory, String name) throws ParserConfigurationException {
        try {
            factory.setFeature(name, false);
        } catch (SAXNotRecognizedException | SAXNotSupportedException e) {
            Logger.d(e);
        }
    }
}
