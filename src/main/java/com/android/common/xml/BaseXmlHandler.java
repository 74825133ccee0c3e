/*
 * Fetches an XML document with an HTTP GET and parses it with SAX, with this object as the
 * handler, so subclasses override the DefaultHandler callbacks to collect data while the parse
 * runs. A call runs these steps in order: apply the shared timeouts and any caller headers,
 * execute, unwrap a gzip body, then parse on the calling thread. When the call ends, the stream is
 * closed, the request aborted and the client's connection manager shut down.
 */
package com.android.common.xml;

import com.android.common.utils.EBHttpUtils;
import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 类描述：xml类解析
 */
public class BaseXmlHandler extends DefaultHandler {
    /**
     * Static, so one assignment changes the timeouts for every handler and subclass on its next
     * request; 30000 ms is 30 seconds.
     */
    protected static int connectionTimeout = 30000;// 连接超时时间 单位是毫秒
    protected static int socketTimeout = 30000;// 读数据超时时间 单位是毫秒

    /**
     * A null map skips the header loop, so the request goes out with no extra headers.
     */
    public boolean parseRemoteXML(String url) {
        return parseRemoteXML(url, null);
    }


    /**
     * Fetches the url with GET and feeds the body to this handler's SAX callbacks. Every exception
     * is caught and logged here and returns false, as some callbacks may already have run before
     * parsing stopped; a whole parse returns true.
     */
    public boolean parseRemoteXML(String url, Map<String, String> headerMap) {
        Logger.d((Object) ("url:" + url));
        HttpClient httpClient = EBHttpUtils.getHttpClient(url);
        HttpParams params = httpClient.getParams();
        // 请求连接超时
        HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
        // 读取数据超时
        HttpConnectionParams.setSoTimeout(params, socketTimeout);
        HttpGet httpGet = new HttpGet(url);
        // Each map entry becomes one request header, added in the map's iteration order.
        if (headerMap != null && headerMap.size() > 0) {
            for (String key : headerMap.keySet()) {
                httpGet.addHeader(key, headerMap.get(key));
            }
        }
        // Declared outside the try so the finally block can close whichever stream is current;
        // after gzip wrapping, closing the wrapper also closes the entity stream.
        InputStream in = null;
        try {
            HttpResponse res = httpClient.execute(httpGet);
            in = res.getEntity().getContent();
            Header header = res.getFirstHeader("Content-Encoding");
            // Lower-cased substring match, so "GZIP" and "x-gzip" both select decompression.
            if (header != null && header.getValue().toLowerCase().indexOf("gzip") > -1) {
                in = new GZIPInputStream(in);
            }
            InputSource is = new InputSource(new BufferedInputStream(in));
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // 禁止解析外部实体
            try {
                // The features must be set before newSAXParser() so the parser is built with them;
                // if the factory rejects one, the exception is only logged and parsing goes on
                // with the factory's defaults.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception e) {
                Logger.d(e);
            }
            // 创建SAXParser对象
            SAXParser xmlParser = factory.newSAXParser();
            // Blocks until the document ends, calling this object's callbacks along the way.
            xmlParser.parse(is, this);// 解析InputSource
            // The finally block still runs before true reaches the caller.
            return true;
        } catch (Exception e) {
            Logger.d(e);
        } finally {
            // Cleanup has its own try, so a failure while closing cannot replace the method's
            // result.
            try {
                if (in != null) {
                    in.close();
                }
                httpGet.abort();
                httpClient.getConnectionManager().shutdown();
            } catch (Exception e) {
                Logger.d(e);
            }
        }
        // Reached only after an exception was caught and logged.
        return false;
    }
}
