package ctrip.flipper.format;

import java.util.List;

/**
 * 网络请求/响应信息的载体，由业务层填入后交给端控台和 Http 上报者。
 */
public class CTNetworkReporter {

  /**
   * 一条请求的信息，requestId 用于和之后的响应对应。
   */
  public static class RequestInfo {
    /**
     * Equal to ResponseInfo.requestId of the matching response; that is how the two are paired.
     */
    public String requestId;
    public String type;
    public String serverCode;
    public long timeStamp;
    public List<Header> headers;
    public String method;
    public String uri;
    public byte[] body;
  }

  /**
   * 一条响应的信息，requestId 与请求的相同。
   */
  public static class ResponseInfo {
    public String requestId;
    public String type;
    public String serverCode;
    public long timeStamp;
    public int statusCode;
    public List<Header> headers;
    public byte[] body;
    public String extInfo;
    public String gatewayTime;
  }

  /**
   * 用于查找 mock 响应的部分请求信息。
   */
  public static class PartialRequestInfo {
  }

  /**
   * 一个请求头或响应头。
   */
  public static class Header {
    public final String name;
    public final String value;

    /**
     * The key parameter becomes name; neither argument is checked for null.
     */
    public Header(String key, String value) {
      this.name = key;
      this.value = value;
    }
  }
}
